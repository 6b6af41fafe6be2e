/*
 * Holds one psychology-test question with three options, a score for each option and the id of the
 * factor it belongs to, passed between components as a Parcelable. The write and read sequences
 * are kept in step so each field lands back in its own slot.
 */
package com.bradanix.tool.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class TestPsychologyBean implements Parcelable {
    public int id;                 // 题目id
    public String subject;         // 题目描述
    public String answerA;         // A选项
    public String answerB;         // B选项
    public String answerC;         // C选项
    public int answerAScore;       // A选项分数
    public int answerBScore;       // B选项分数
    public int answerCScore;       // C选项分数
    public String factorId;        // 因子id
    public static final Creator<TestPsychologyBean> CREATOR = new Creator<TestPsychologyBean>() {
        @Override
        public TestPsychologyBean createFromParcel(Parcel source) {
            return new TestPsychologyBean(source);
        }

        @Override
        public TestPsychologyBean[] newArray(int size) {
            return new TestPsychologyBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Nine values go out in order: id, subject, answers A to C, scores A to C, then factorId;
        // the Parcel constructor reads the same sequence.
        dest.writeInt(id);
        dest.writeString(subject);
        dest.writeString(answerA);
        dest.writeString(answerB);
        dest.writeString(answerC);
        dest.writeInt(answerAScore);
        dest.writeInt(answerBScore);
        dest.writeInt(answerCScore);
        // factorId is a String while id is an int, so each is written and read with its own typed
        // call.
        dest.writeString(factorId);
    }

    public TestPsychologyBean(Parcel in) {
        id = in.readInt();
        subject = in.readString();
        answerA = in.readString();
        answerB = in.readString();
        answerC = in.readString();
        answerAScore = in.readInt();
        answerBScore = in.readInt();
        answerCScore = in.readInt();
        factorId = in.readString();
    }

    /**
     * Empty constructor leaves strings null and scores 0 for callers that fill fields directly.
     */
    public TestPsychologyBean() {
    }

}

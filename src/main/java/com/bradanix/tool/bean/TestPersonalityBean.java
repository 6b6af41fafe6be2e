/*
 * Holds one personality-test question with seven options A to G, a score for each option and a
 * flag, and moves it between components as a Parcelable. writeToParcel and the Parcel constructor
 * must list the fields in exactly the same order and with the same types. CREATOR supplies both
 * single instances and arrays when Android rebuilds the objects.
 */
package com.bradanix.tool.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class TestPersonalityBean implements Parcelable {
    public int id;                          // 题目id
    public String subject;                  // 题目描述
    public String answerA;                  // A选项
    public String answerB;                  // B选项
    public String answerC;                  // C选项
    public String answerD;                  // D选项
    public String answerE;                  // E选项
    public String answerF;                  // F选项
    public String answerG;                  // G选项
    public int answerAScore;                // A选项分数
    public int answerBScore;                // B选项分数
    public int answerCScore;                // C选项分数
    public int answerDScore;                // D选项分数
    public int answerEScore;                // E选项分数
    public int answerFScore;                // F选项分数
    public int answerGScore;                // G选项分数
    public int flag;                        // 题目是否填写
    /**
     * Rebuilds each instance through the Parcel constructor, and makes arrays for typed-array
     * reads.
     */
    public static final Creator<TestPersonalityBean> CREATOR = new Creator<TestPersonalityBean>() {
        @Override
        public TestPersonalityBean createFromParcel(Parcel source) {
            return new TestPersonalityBean(source);
        }

        @Override
        public TestPersonalityBean[] newArray(int size) {
            return new TestPersonalityBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Writes 17 values in a fixed order: id, subject, the seven answer strings, the seven
        // scores, then flag; a Parcel carries no field names, so reading depends on this order
        // alone.
        dest.writeInt(id);
        dest.writeString(subject);
        dest.writeString(answerA);
        dest.writeString(answerB);
        dest.writeString(answerC);
        dest.writeString(answerD);
        dest.writeString(answerE);
        dest.writeString(answerF);
        dest.writeString(answerG);
        // Scores come after all answer strings rather than beside each one, so adding an option
        // means inserting a string and an int at matching places on both sides.
        dest.writeInt(answerAScore);
        dest.writeInt(answerBScore);
        dest.writeInt(answerCScore);
        dest.writeInt(answerDScore);
        dest.writeInt(answerEScore);
        dest.writeInt(answerFScore);
        dest.writeInt(answerGScore);
        dest.writeInt(flag);
    }

    public TestPersonalityBean(Parcel in) {
        // Mirrors writeToParcel step by step; reading an int where a string was written shifts
        // every later field.
        id = in.readInt();
        subject = in.readString();
        answerA = in.readString();
        answerB = in.readString();
        answerC = in.readString();
        answerD = in.readString();
        answerE = in.readString();
        answerF = in.readString();
        answerG = in.readString();
        answerAScore = in.readInt();
        answerBScore = in.readInt();
        answerCScore = in.readInt();
        answerDScore = in.readInt();
        answerEScore = in.readInt();
        answerFScore = in.readInt();
        answerGScore = in.readInt();
        flag = in.readInt();
    }

    /**
     * Leaves strings null and ints 0, so options the caller never sets, such as answerG, stay null
     * with score 0.
     */
    public TestPersonalityBean() {
    }

}

/*
 * Pairs an item with its score, both strings, as a Parcelable, and renders them as one line
 * through toString.
 */
package com.bradanix.tool.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.bradanix.tool.R;

import app.util.SystemUtils;

// 成绩集合实体类
public class TestScoreBean implements Parcelable {
    public String item;     // 选项
    public String score;    // 分数
    public static final Creator<TestScoreBean> CREATOR = new Creator<TestScoreBean>() {
        @Override
        public TestScoreBean createFromParcel(Parcel source) {
            return new TestScoreBean(source);
        }

        @Override
        public TestScoreBean[] newArray(int size) {
            return new TestScoreBean[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        // Joins item, the tv_fraction string and score, e.g. item "A" and score "12" give "A",
        // then the separator, then "12"; null fields show as "null".
        return item + SystemUtils.getString(R.string.tv_fraction) + score;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Writes item then score; the Parcel constructor reads them back in that same order.
        dest.writeString(item);
        dest.writeString(score);
    }

    public TestScoreBean(Parcel in) {
        item = in.readString();
        score = in.readString();
    }

    public TestScoreBean() {
    }

}

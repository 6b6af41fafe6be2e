/*
 * Holds one factor result as three strings (item, score, description) in a Parcelable. toString
 * joins them with two localized separators for display.
 */
package com.bradanix.tool.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.bradanix.tool.R;

import app.util.SystemUtils;

public class TestFactoryBean implements Parcelable {
    public String item;             // 选项
    public String score;            // 得分
    public String desc;             // 描述

    public TestFactoryBean() {
    }

    /**
     * Reads item, score, desc in the order writeToParcel writes them; reordering either side
     * shifts the values into the wrong fields.
     */
    public TestFactoryBean(Parcel in) {
        item = in.readString();
        score = in.readString();
        desc = in.readString();
    }

    public static final Creator<TestFactoryBean> CREATOR = new Creator<TestFactoryBean>() {
        @Override
        public TestFactoryBean createFromParcel(Parcel in) {
            return new TestFactoryBean(in);
        }

        @Override
        public TestFactoryBean[] newArray(int size) {
            return new TestFactoryBean[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        // Concatenates item, the tv_score string, score, the tv_period string and desc; a null
        // field prints as "null".
        return item + SystemUtils.getString(R.string.tv_score) + score + SystemUtils.getString(R.string.tv_period) + desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(item);
        dest.writeString(score);
        dest.writeString(desc);
    }
}

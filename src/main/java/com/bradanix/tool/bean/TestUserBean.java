/*
 * Carries a user's name and sex as two strings inside a Parcelable.
 */
package com.bradanix.tool.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

// 用户信息数据源
public class TestUserBean implements Parcelable {
    public String name;
    public String sex;
    public static final Creator<TestUserBean> CREATOR = new Creator<TestUserBean>() {
        @Override
        public TestUserBean createFromParcel(Parcel source) {
            return new TestUserBean(source);
        }

        @Override
        public TestUserBean[] newArray(int size) {
            return new TestUserBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Order name then sex must match the reads in the Parcel constructor; since both are
        // strings, swapping one side would exchange the two values without any error.
        dest.writeString(name);
        dest.writeString(sex);
    }

    public TestUserBean(Parcel in) {
        name = in.readString();
        sex = in.readString();
    }

    public TestUserBean() {
    }

}

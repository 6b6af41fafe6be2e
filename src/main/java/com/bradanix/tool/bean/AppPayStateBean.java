/*
 * Carries one integer payment state that can be placed in a Bundle or Intent as a Parcelable.
 */
package com.bradanix.tool.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

// 支付状态
public class AppPayStateBean implements Parcelable {
    public int pay_state;
    /**
     * CREATOR is the static field the Parcelable contract looks up to rebuild instances from a
     * Parcel.
     */
    public static final Creator<AppPayStateBean> CREATOR = new Creator<AppPayStateBean>() {
        @Override
        public AppPayStateBean createFromParcel(Parcel source) {
            return new AppPayStateBean(source);
        }

        @Override
        public AppPayStateBean[] newArray(int size) {
            return new AppPayStateBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Only pay_state is written, and the Parcel constructor reads it back with one readInt, so
        // both sides must change together.
        dest.writeInt(pay_state);
    }

    public AppPayStateBean(Parcel in) {
        pay_state = in.readInt();
    }

    /**
     * Leaves pay_state at 0 until the caller sets it.
     */
    public AppPayStateBean() {
    }

}

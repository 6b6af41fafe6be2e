/*
 * Parcelable carrier for one int, pay_state, written and read as a single int.
 */
package com.bradanix.tool.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class PayStateBean implements Parcelable {
    public int pay_state;

    public PayStateBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // Must stay in step with the Parcel constructor, because fields are read back in the order
        // they are written here.
        parcel.writeInt(this.pay_state);
    }

    public PayStateBean(Parcel parcel) {
        this.pay_state = parcel.readInt();
    }

    public static final Creator<PayStateBean> CREATOR = new Creator<PayStateBean>() {
        @Override
        public PayStateBean createFromParcel(Parcel parcel) {
            return new PayStateBean(parcel);
        }

        @Override
        public PayStateBean[] newArray(int i) {
            return new PayStateBean[i];
        }
    };
}

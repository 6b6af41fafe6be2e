/*
 * Stand-in for the Umeng analytics SDK class com.umeng.commonsdk.UMConfigure. Not the SDK: a plain
 * local no-op stand-in (analytics), with only the members WelcomeActivity calls.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setEncryptEnabled(boolean enabled) {
    }
}

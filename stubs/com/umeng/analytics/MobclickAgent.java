/*
 * Stand-in for the Umeng analytics SDK class com.umeng.analytics.MobclickAgent. Not the SDK: a
 * plain local no-op stand-in (analytics), with only the members the app calls (WelcomeActivity,
 * LoginActivity, and the other versions' screens' onResume/onPause).
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}

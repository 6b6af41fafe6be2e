/*
 * Stand-in for the Mob SDK's com.mob.tools.utils.SharePrefrenceHelper (name spelled as the
 * callers spell it). Not the SDK: a plain local stand-in backed by android SharedPreferences:
 * open(name) selects the preference file of that name (MODE_PRIVATE); getLong answers 0 when
 * the key is absent. LoginActivity and SmsEventHandler keep the code-request time in it.
 */
package com.mob.tools.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefrenceHelper {

    private final Context context;
    private SharedPreferences preferences;

    public SharePrefrenceHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void open(String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public long getLong(String key) {
        return opened().getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        opened().edit().putLong(key, value).apply();
    }

    private SharedPreferences opened() {
        if (preferences == null) {
            throw new IllegalStateException("SharePrefrenceHelper: call open(name) first");
        }
        return preferences;
    }
}

/*
 * Reads and writes private SharedPreferences files, looked up by name on the global
 * BaseApplication. The fileName overloads resolve the file and delegate to the SharedPreferences
 * overloads. Writes use apply(), so they are queued and the call returns before the data reaches
 * disk.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradanix.tool.base.BaseApplication;

/**
 * 存储键值对
 */

public class PreferenceUtils {

    public static void putBoolean(String fileName, String key, boolean value) {
        // Only this overload skips a null file name or key; the other overloads pass them straight
        // on.
        if (fileName != null && key != null) {
            getSharedPreferences(fileName)
                    .edit().putBoolean(key, value).apply();
        }
    }

    public static void putString(String fileName, String key, String value) {
        putString(getSharedPreferences(fileName), key, value);
    }

    public static SharedPreferences getSharedPreferences(String fileName) {
        return BaseApplication.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getString(String fileName, String key) {
        return getString(getSharedPreferences(fileName), key);
    }

    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static String getString(SharedPreferences preferences, String key) {
        // A missing key reads as an empty string, not null.
        return preferences.getString(key, "");
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}

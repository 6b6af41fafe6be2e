/*
 * Reads package metadata through PackageManager and shields callers from its exceptions: the
 * lookups catch failures, pass them to the no-op Log, and fall back to a default ("1.0", an empty
 * string, 0 or null). isOwnPackage is a fixed allow-list check that needs no Context.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {

    /**
     * 获取指定包的版本名称，获取失败或为空时返回 1.0
     */
    public static String getAppVersionName(Context context, String packageName) {
        String versionName = "1.0";
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            // A package may declare no version name, so null and "" also fall back to "1.0". A
            // missing package throws before the assignment, so the initial "1.0" is returned.
            if (versionName == null || versionName.isEmpty()) {
                versionName = "1.0";
            }
        } catch (Exception e) {
            Log.e("AppInfo-->getAppVersionName-->" + e);
        }
        return versionName;
    }

    /**
     * 获取指定包的应用名称，获取失败时返回空串
     */
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // getApplicationInfo throws NameNotFoundException for an unknown package; that error,
            // or any error from the label lookup, ends in the empty-string return below.
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            Log.e("AppInfo-->getAppName-->" + e);
        }
        return "";
    }

    /**
     * Returns true only for an exact, case-sensitive match with one of the listed names. A null
     * name makes the string switch throw; that exception is caught, so the result is false.
     */
    public static boolean isOwnPackage(String packageName) {
        try {
            switch (packageName) {
                case "com.bxwl.house":
                case "com.bxwl.live":
                case "com.bxwl.life":
                case "com.bxwl.psych":
                case "com.bxwl.cool":
                case "com.bxwl.tool"://工具箱
                case "com.bxwl.address":
                case "com.bxwl.recipe":
                case "com.bxwl.courier":
                case "com.bxwl.birthdates":
                case "com.bxwl.money":
                case "com.bxwl.appuninstall":
                case "com.bxwl.bxtv":
                case "com.bxwl.sign":
                case "com.bxwl.music":
                case "com.bxwl.smart":
                case "com.bradanix.tool":
                    return true;
                default:
                    break;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Reads the version code of the calling app itself, not of an arbitrary package, through the
     * application context's PackageManager.
     */
    public static long getAppVersionCode(Context context) {
        long appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // From API 28 (P) the full long version code is read; older releases only offer the
            // int versionCode, which is widened to long. If the lookup fails, the result stays 0.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                appVersionCode = packageInfo.getLongVersionCode();
            } else {
                appVersionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppInfo-->getAppVersionCode-->" + e);
        }
        return appVersionCode;
    }

    /**
     * Returns null for a null context, a missing PackageManager, an app without meta-data, or any
     * exception during the lookup.
     */
    public static String getChannelName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (applicationInfo.metaData != null) {
                    // String.valueOf turns a missing key into the text "null" rather than a null
                    // reference, so callers get "null" when meta-data exists but lacks this entry.
                    return String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
                }
            }
        } catch (Exception e) {
            Log.e("AppInfo-->getChannelName-->" + e);
        }
        return null;
    }

}

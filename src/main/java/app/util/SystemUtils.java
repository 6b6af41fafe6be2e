/*
 * Static helpers over the global BaseApplication and system services: resource lookups, blank-text
 * checks, network state, the device model, a one-line counter file and activity launching.
 * saveNumberInfo and getNumberInfo share the file named in Constants: the first overwrites it with
 * "count:name", and the second parses the count back.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.ColorRes;

import com.bradanix.tool.base.BaseApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

/**
 * 系统信息
 */

public class SystemUtils {

    /**
     * 通过资源ID获取颜色值
     *
     * @param id 要查找的颜色资源的ID
     * @return 色彩
     */
    public static int getColor(@ColorRes int id) {
        // Uses the two-argument getColor with a null theme, so theme attributes are not resolved.
        return BaseApplication.getInstance().getResources().getColor(id, null);
    }

    /**
     * Parses the trimmed integer before the first colon of the file's first line, as saveNumberInfo
     * writes it, e.g. "42:a" gives 42. A missing file, an empty file or a non-number all give 0.
     */
    public static int getNumberInfo() {
        File file = new File(Constants.FILE_NAME_PARENT, Constants.UNLOAD_FILE_NAME);
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            String readLine = bufferedReader.readLine();
            String[] readLineArray = readLine.split(":");
            return Integer.parseInt(readLineArray[0].trim());
        } catch (Exception e) {
            return 0;
        }


    }

    /**
     * 通过资源ID获取字符串
     *
     * @param id 要查找的字符串资源的ID
     * @return 字符串
     */
    public static String getString(int id) {
        return BaseApplication.getInstance().getString(id);
    }

    /**
     * 判断是否为空。为空返回 true，不为空返回 false。
     */
    public static boolean isEmpty(String text) {
        // Treats null, whitespace-only text and the exact word "null" as empty. For example, "  "
        // and "null" both return true, while " null " returns false because only the exact word
        // matches.
        if (text == null || text.trim().isEmpty() || text.equals("null")) {
            return true;
        }
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char charAt = text.charAt(i);
            if ((charAt != ' ') && (charAt != '\t') && (charAt != '\r') && (charAt != '\n')) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检测网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager;
        NetworkInfo networkInfo;
        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true only when an active network exists and reports itself available; with no
        // active network the result is false.
        if (manager.getActiveNetworkInfo() != null) {
            networkInfo = manager.getActiveNetworkInfo();
            return networkInfo.isAvailable();
        }
        return false;
    }

    /**
     * Checks isConnected rather than isAvailable, so a network that is available but not yet
     * connected counts as false here.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }

    /**
     * Writes "uninstallCounter:name" to Constants.PATH, replacing any previous content. For
     * example, ("3", "demo") writes "3:demo", which getNumberInfo reads back as 3. The text uses
     * the platform default charset, and failures go only to the no-op log.
     */
    public static void saveNumberInfo(String uninstallCounter, String name) {
        try {
            File file = new File(Constants.PATH);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            String s = uninstallCounter + ":" + name;
            fileOutputStream.write(s.getBytes());
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            Log.e("SystemUtils-->saveNumberInfo-->" + e);
        }
    }

    public static void startActivitySafety(Context context, Intent intent) {
        try {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added to the caller's Intent itself.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("SystemUtils-->startActivitySafety-->" + e);
        }
    }

}

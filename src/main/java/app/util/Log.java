/*
 * Keeps the logging call sites in AppInfo, SystemUtils and elsewhere compiling while sending
 * messages nowhere; these bodies must be filled in to get any output.
 */
package app.util;

/**
 * 日志工具，各方法均为空实现
 */

public class Log {

    public static void d(String message) {
    }

    public static void e(String message) {
    }

    public static void i(String message) {
    }

    public static void v(String message) {
    }

    public static void w(String message) {
    }

    public static void error(String message) {
    }
}

/*
 * Shared constants: storage key names, fixed configuration values, event codes and the location of
 * the unload record file. FILE_NAME_PARENT and PATH are computed once, at class initialization,
 * from the external storage directory. UNLOAD_FILE_NAME and PATH are not final. PATH keeps its
 * initial value even if UNLOAD_FILE_NAME is reassigned later, while SystemUtils.getNumberInfo
 * rebuilds the path from the two parts, so the two readings agree only while the name is
 * unchanged.
 */
package app.util;

import android.os.Environment;

/**
 * 常量
 */

public class Constants {

    /**
     * 项目名字
     */
    public static final String APP = "app";

    public static final int SDK_PAY_FLAG = 100;

    /**
     * 腾讯AppID
     */
    public static final String TENCENT_APP_ID = "YOUR_TENCENT_APP_ID";
    /**
     * 用户信息的存储键
     */
    public static final String USER = "user";
    /**
     * Along with USER, these are key names for stored user data. Changing a value leaves data
     * already saved under the old key unreachable.
     */
    public static final String USER_AVATAR = "user_avatar";
    public static final String USER_NAME = "name";
    public static final String USER_PHONE = "phone";
    public static final String USER_ACCOUNT = "account";

    public static final String USER_IS_VISITOR = "isVisitor";

    /**
     * 是否同意政策
     */
    public static final String IS_AGREE_POLICY = "is_agree_policy";

    public static final String SMS_CODE = "YOUR_SMS_CODE";

    /**
     * 默认国家码
     */
    public static final String DEFAULT_COUNTRY = "86";

    /**
     * 首次启动标记
     */
    public static final String FIRST_TIME_LAUNCH = "first_time_launch";
    /**
     * 超时时长
     */
    public static final int TIMEOUT_DURATION = 900;

    public static final int TWO_THOUSAND = 2000;

    /**
     * 金额
     */
    public static final String PAY_MONEY = "6.03";

    public static final String LAST_ID = "";
    /**
     * 文本格式
     */
    public static final String UTF = "UTF-8";

    /**
     * The event codes are distinct ints between 1001 and 1014, with gaps. Keep any new code
     * different from all of these so the values still tell events apart.
     */
    public static final int BUS_SIGN_OUT = 1001;//退出登录
    public static final int BUS_LOG_OUT = 1002;//登出
    public static final int BUS_LOG_IN_SUCCESS = 1003;//登录成功
    public static final int BUS_PAY_EXPORT_CONTACTS = 1004;//交钱导出
    public static final int BUS_EXPORT_CONTACTS_SUCCESS = 1005;//导出成功
    public static final int BUS_EXPORT_CONTACTS_FAIL = 1006;//导出失败
    public static final int BUS_PAY_ENTER_CONTACTS = 1007;//交钱导入
    public static final int BUS_IMPORT_CONTACTS_SUCCESS = 1008;//导入成功
    public static final int BUS_IMPORT_CONTACTS_FAIL = 1009;//导入失败
    public static final int BUS_ALIPAY_SUPPORT_SUCCESS = 1012;//打赏
    public static final int BUS_SUPPORT_SUCCESS = 1014;//打赏

    /**
     * 第一次通知使用权限
     */
    public static final String FIRST_NOTIFY_ACCESS = "firstNotifyAccess";

    /**
     * 显示通讯信息权限
     */
    public static final String SHOW_CONTACT_INFORM_ACCESS = "showContactInformAccess";

    /**
     * 显示卸载信息权限
     */
    public static final String SHOW_UNINSTALL_INFORM_ACCESS = "showUninstallInformAccess";

    /**
     * 显示卸载单击信息权限
     */
    public static final String SHOW_UNINSTALL_CLICK_INFORM_ACCESS = "showUninstallClickInformAccess";

    /**
     * app卸载记录文件的地址
     */
    public static final String FILE_NAME_PARENT = Environment.getExternalStorageDirectory().getPath() + "/";
    /**
     * app卸载记录的文件名称
     */
    public static String UNLOAD_FILE_NAME = "system_unload_info.txt";
    /**
     * app卸载记录文件的绝对路径
     */
    public static String PATH = FILE_NAME_PARENT + UNLOAD_FILE_NAME;
}

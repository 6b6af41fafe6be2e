/*
 * Keeps the current user as a process-wide singleton whose profile fields are read from a per-user
 * preference file named "user" followed by the uid. get builds the instance on its first call and
 * returns that same instance afterwards. notifyWhenLogin later swaps in a new uid, file and
 * visitor flag, and login reports whether the uid is non-empty.
 */
package com.bradanix.tool.bean;

import android.content.SharedPreferences;

import app.util.PreferenceUtils;

public class AppLoginUser {

    public String uid;  // 用户ID
    public String name; // 姓名
    public String account;  // 账号
    public String phone;    // 手机号
    public String user_avatar;  // 用户头像
    public boolean isVisitor;   // 是否是游客
    public SharedPreferences config;    // 用户数据文件

    /**
     * volatile lets the double-checked locking in get publish a fully built instance to other
     * threads.
     */
    private static volatile AppLoginUser instance;   // 单例构建模式

    /**
     * Only the first call's uid is used; later calls return the existing instance and ignore their
     * argument, e.g. get("7") after get("") still holds an empty uid.
     */
    public static AppLoginUser get(String uid) {
        if (instance == null) {
            synchronized (AppLoginUser.class) {
                if (instance == null) {
                    instance = new AppLoginUser(uid);
                }
            }
        }
        return instance;
    }

    private AppLoginUser(String uid) {
        this.uid = uid;
        // For uid "42" this opens the file "user42"; an empty uid opens "user".
        config = PreferenceUtils.getSharedPreferences("user" + uid);
        name = PreferenceUtils.getString(config, "name");
        account = PreferenceUtils.getString(config, "account");
        phone = PreferenceUtils.getString(config, "phone");
        user_avatar = PreferenceUtils.getString(config, "user_avatar");
        // With an empty uid the default !uid.isEmpty() is false, so the visitor flag is true only
        // if stored; a logged-in user whose file lacks the key counts as not a visitor.
        if (!this.login()) {  // 无用户数据
            isVisitor = config.getBoolean("isVisitor", !uid.isEmpty()); // 游客
        } else if (!config.contains("isVisitor")) {   // 登录用户
            isVisitor = false;
        } else {
            isVisitor = config.getBoolean("isVisitor", !uid.isEmpty());
        }
    }

    // 是否已登录
    public boolean login() {
        return !this.uid.isEmpty();
    }

    // 登录后更新用户数据
    public void notifyWhenLogin() {
        // Only uid, config and isVisitor are refreshed here; name, account, phone and user_avatar
        // keep the values read at construction.
        this.uid = PreferenceUtils.getString("app", "");
        config = PreferenceUtils.getSharedPreferences("user" + uid);
        isVisitor = config.getBoolean("isVisitor", !uid.isEmpty());
    }
}

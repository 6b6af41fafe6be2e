/*
 * Keeps one process-wide profile of the signed-in user, read from a preferences store named "user"
 * plus the uid. The first get call fixes the instance, and later calls return it whatever uid they
 * pass. After that only notifyWhenLogin changes uid, store and visitor flag, and it leaves head,
 * name, account and phone as the constructor read them.
 */
package com.bradanix.tool.bean;

import android.content.SharedPreferences;

import app.util.PreferenceUtils;

public class AppUser {
    private static volatile AppUser instance = null;

    public String uid, head, name, account, phone;
    public SharedPreferences config;

    // 是否是游客
    public boolean isVisitor;

    private AppUser(String uid) {
        this.uid = uid;

        config = PreferenceUtils.getSharedPreferences("user"+uid);

        head = PreferenceUtils.getString(config,"head");
        name = PreferenceUtils.getString(config,"name");
        account = PreferenceUtils.getString(config,"account");
        phone = PreferenceUtils.getString(config,"phone");
        // With an empty uid the flag is the stored value or false; with a non-empty uid it is the
        // stored value if the key exists, otherwise false.
        if (!this.login() || config.contains("isVisitor")) {
            isVisitor = config.getBoolean("isVisitor", !uid.isEmpty());
        }else {
            isVisitor = false;
        }
    }

    public static AppUser get(String uid) {
        if (instance == null) {
            synchronized (AppUser.class) {
                if (instance == null) {
                    instance = new AppUser(uid);
                }
            }
        }
        return instance;
    }

    // 是否登录
    public boolean login() {
        return !uid.isEmpty();
    }

    // 登录后重新读取用户信息
    public void notifyWhenLogin(){
        uid = PreferenceUtils.getString("app", "");

        config = PreferenceUtils.getSharedPreferences("user"+uid);
        isVisitor = config.getBoolean("isVisitor", !uid.isEmpty());
    }
}

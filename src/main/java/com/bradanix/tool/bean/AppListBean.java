/*
 * Describes one installed app for a list: label, package name, version name and code, icon,
 * package size and install date, all fixed by the constructor.
 */
package com.bradanix.tool.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

// App列表数据源
public class AppListBean implements Serializable {
    public String app_name;
    public String package_name;
    public String version_name;
    public int version_code;
    public Drawable icon;
    public Long size;   // 应用程序安装包大小
    public Long dateInstalled;  // 安装日期

    /**
     * Copies each argument into its field as given; size and dateInstalled are boxed Longs, so
     * null is accepted for them.
     */
    public AppListBean(String app_name, String package_name, String version_name, int version_code, Drawable icon, Long size, Long dateInstalled) {
        this.app_name = app_name;
        this.package_name = package_name;
        this.version_name = version_name;
        this.version_code = version_code;
        this.icon = icon;
        this.size = size;
        this.dateInstalled = dateInstalled;
    }
}

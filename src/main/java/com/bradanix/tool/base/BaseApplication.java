package com.bradanix.tool.base;

import android.app.Application;

/**
 * Base application; keeps the running instance so utilities can reach a Context.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}

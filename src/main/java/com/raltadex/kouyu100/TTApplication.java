package com.raltadex.kouyu100;

import android.app.Application;
import android.content.pm.PackageManager;

/**
 * 应用基类：保存唯一的应用实例，提供版本号。
 */
public class TTApplication extends Application {

    protected static TTApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static TTApplication getInstance() {
        return instance;
    }

    public int getAppVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

package com.syvilio.tabscanap;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

public class SyvilioApplication extends Application {

    public static int status;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}

package com.syvilio.tabscanap;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

public class SyvilioApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}

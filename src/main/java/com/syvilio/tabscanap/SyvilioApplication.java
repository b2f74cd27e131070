/*
 * Runs once per process, before any activity is created. The results of getLanguage() and
 * getDaoSession() are discarded, so only the side effects of those calls matter here.
 */
package com.syvilio.tabscanap;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tabscanap.util.DatabaseUtil;

/** The app: sets up utilcode, the app's language from the preferences, and its database. */
public class SyvilioApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        AppPrefs.getLanguage();
        DatabaseUtil.getDaoSession();
    }
}

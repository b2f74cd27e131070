/*
 * One shared instance whose getTopActivity casts ActivityUtils' top activity; a top activity that
 * is not an AppCompatActivity throws ClassCastException, while no activity gives null.
 */
package com.syvilio.tabscanap.util;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;

/** The app's activities; the top one shows the app's dialogs. */
public final class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public AppCompatActivity getTopActivity() {
        return (AppCompatActivity) ActivityUtils.getTopActivity();
    }
}

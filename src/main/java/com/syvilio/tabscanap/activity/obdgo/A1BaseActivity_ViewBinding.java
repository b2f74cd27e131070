/*
 * The constructor and unbind() are both empty, so binding through this class leaves every field as
 * it was.
 */
package com.syvilio.tabscanap.activity.obdgo;

import android.view.View;

import butterknife.Unbinder;

/** The views every adapter screen binds: none beyond its own. */
public class A1BaseActivity_ViewBinding implements Unbinder {

    public A1BaseActivity_ViewBinding(A1BaseActivity target, View source) {
    }

    @Override
    public void unbind() {
    }
}

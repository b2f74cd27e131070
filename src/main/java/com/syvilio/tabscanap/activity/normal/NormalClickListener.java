/*
 * Stores only the activity and finishes it on each click, so one listener can serve any view on
 * that screen.
 */
package com.syvilio.tabscanap.activity.normal;

import android.app.Activity;
import android.view.View;

/** A back button: leaves the screen. */
public final class NormalClickListener implements View.OnClickListener {
    public final Activity activity;

    public NormalClickListener(int id, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

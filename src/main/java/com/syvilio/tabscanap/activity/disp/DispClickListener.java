/*
 * Finishes the activity given at construction on every click, whichever view the listener is set
 * on, returning to the previous screen in the task.
 */
package com.syvilio.tabscanap.activity.disp;

import android.app.Activity;
import android.view.View;

/** A back button: leaves the screen. */
public final class DispClickListener implements View.OnClickListener {
    public final Activity activity;

    public DispClickListener(int id, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

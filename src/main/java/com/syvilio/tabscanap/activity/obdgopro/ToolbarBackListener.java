/*
 * Finishes the activity given at construction when tapped, the same for any view it is set on.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import android.app.Activity;
import android.view.View;

/** A toolbar's back button. */
public final class ToolbarBackListener implements View.OnClickListener {
    public final Activity activity;

    public ToolbarBackListener(int id, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

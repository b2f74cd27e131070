/*
 * A click on whatever view holds this listener calls finish() on the stored activity, ending that
 * screen.
 */
package com.syvilio.tabscanap.activity.normal;

import android.app.Activity;
import android.view.View;

/** A close button: leaves the screen. */
public final class ViewClickHandler implements View.OnClickListener {
    public final Activity activity;

    public ViewClickHandler(int id, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

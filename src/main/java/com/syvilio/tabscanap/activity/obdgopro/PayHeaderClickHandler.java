/*
 * Routes the header's back button through onBackPressed, so any back handling PayPageActivity has
 * runs before the screen closes.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import android.view.View;

/** The pay page header's back button: back through the page, then out. */
public final class PayHeaderClickHandler implements View.OnClickListener {
    public final PayPageActivity activity;

    public PayHeaderClickHandler(int id, PayPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

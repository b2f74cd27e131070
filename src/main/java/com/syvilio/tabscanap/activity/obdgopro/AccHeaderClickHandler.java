/*
 * Finishes the stored ProAccChooseActivity on any click; no other state is touched.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import android.view.View;

/** The acceleration mode screen's back button. */
public final class AccHeaderClickHandler implements View.OnClickListener {
    public final ProAccChooseActivity activity;

    public AccHeaderClickHandler(int id, ProAccChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

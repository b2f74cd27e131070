/*
 * On a tap on any view, calls finish on the shared AccTrip instance.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import android.view.View;

import b3.AccTrip;

/** Stops the run and makes it wait for a new start. */
public final class ResetClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        AccTrip.INSTANCE.finish();
    }
}

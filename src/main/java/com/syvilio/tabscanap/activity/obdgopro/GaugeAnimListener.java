/*
 * Starts the shared SensorLocationTracker when its animator ends. onAnimationEnd also follows a
 * cancel, so a sweep cut short starts tracking too.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.core.SensorLocationTracker;

/** Once the meter's gauges have swept, location and heading tracking starts. */
public final class GaugeAnimListener extends AnimatorListenerAdapter {
    public final ProAccGpsMeterActivity activity;

    public GaugeAnimListener(ProAccGpsMeterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SensorLocationTracker.Holder.INSTANCE.start();
    }
}

/*
 * Passes a tap to the ProQuestionActivity given at construction, whose onRetry does the work; the
 * tapped view is ignored.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import android.view.View;

/** The FAQ screen's retry button. */
public final class RetryListener implements View.OnClickListener {
    public final ProQuestionActivity activity;

    public RetryListener(ProQuestionActivity activity, int id) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRetry();
    }
}

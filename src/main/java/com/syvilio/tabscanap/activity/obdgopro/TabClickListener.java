/*
 * Moves the activity's binding.viewPager to the page number fixed at construction, so one listener
 * is made per tab; the tapped view itself is not read.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import android.view.View;

/** A FAQ tab: shows its page. */
public final class TabClickListener implements View.OnClickListener {
    public final int page;
    public final ProQuestionActivity activity;

    public TabClickListener(int page, int id, ProQuestionActivity activity) {
        this.page = page;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.viewPager.setCurrentItem(page);
    }
}

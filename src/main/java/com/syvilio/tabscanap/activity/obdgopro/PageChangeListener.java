/*
 * sectionHolders is indexed like the pager's pages, so position 2 selects the third title and
 * deselects every other one.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import androidx.viewpager2.widget.ViewPager2;

/** Marks the tab of the page shown. */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ProQuestionActivity activity;

    public PageChangeListener(ProQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < activity.sectionHolders.size(); i++) {
            activity.sectionHolders.get(i).title.setSelected(i == position);
        }
    }
}

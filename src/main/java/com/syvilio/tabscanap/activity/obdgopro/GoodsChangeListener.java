/*
 * Adapts the ProGoodsView callback to a fragment: each onGoodsUpdated calls the stored fragment's
 * onDataChanged, so the fragment need not implement the view itself.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import com.syvilio.tabscanap.fragment.BaseBindingFragment;

import app.view.ProGoodsView;

/** Tells a screen that the goods changed. */
public final class GoodsChangeListener implements ProGoodsView {
    public final BaseBindingFragment fragment;

    public GoodsChangeListener(int id, BaseBindingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGoodsUpdated() {
        fragment.onDataChanged();
    }
}

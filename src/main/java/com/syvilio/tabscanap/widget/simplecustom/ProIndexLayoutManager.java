/*
 * A grid layout manager that only passes its context and column count on to GridLayoutManager.
 */
package com.syvilio.tabscanap.widget.simplecustom;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** The store home's goods in one column, or more on a tablet. */
public class ProIndexLayoutManager extends GridLayoutManager {
    public ProIndexLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}

/*
 * A vertical linear layout manager that reports it cannot scroll vertically, so the RecyclerView
 * does not scroll itself and vertical drags go to a scrolling parent.
 */
package com.syvilio.tabscanap.widget.simplecustom;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** A list that shows all its rows inside a scrolling page and does not scroll itself. */
public class NoScrollManager extends LinearLayoutManager {
    public NoScrollManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

/*
 * Wraps an included header view, finding its back view and title once by id. Both click setters
 * attach to that back view.
 */
package com.syvilio.tabscanap.databinding;

import android.view.View;
import android.widget.TextView;

import com.syvilio.tech.R;

/**
 * Binding of layout_header_normal_obdgo: a back button and a title. The title and the bar are
 * reached under both names the screens use.
 */
public final class LayoutHeaderNormalObdgoBinding {
    private final View root;
    public final View headerBar;
    public final View titleBar;
    public final View back;
    public final TextView titleText;
    public final TextView tvTitle;

    private LayoutHeaderNormalObdgoBinding(View root) {
        this.root = root;
        // Both bar fields are the wrapped view itself, not a child, so a change through either one
        // affects the whole header.
        headerBar = titleBar = root;
        back = root.findViewById(R.id.back);
        titleText = tvTitle = root.findViewById(R.id.title_text);
    }

    public static LayoutHeaderNormalObdgoBinding bind(View root) {
        return new LayoutHeaderNormalObdgoBinding(root);
    }

    public View getRoot() {
        return root;
    }

    public void setClickHandler(View.OnClickListener handler) {
        back.setOnClickListener(handler);
    }

    /**
     * This has the same target as setClickHandler, so the later call replaces the earlier
     * listener.
     */
    public void setOnBackClick(View.OnClickListener listener) {
        back.setOnClickListener(listener);
    }
}

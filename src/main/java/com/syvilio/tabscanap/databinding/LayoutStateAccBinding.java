/*
 * Wraps the included state strip of the acceleration screens and finds the state text and start
 * button once by id. No listener is set here, so the screen must wire the start button itself.
 */
package com.syvilio.tabscanap.databinding;

import android.view.View;
import android.widget.TextView;

import com.syvilio.tech.R;

/** Binding of layout_state_acc: the run's state and its start button. */
public final class LayoutStateAccBinding {
    private final View root;
    public final TextView tvState;
    public final View btnStart;

    private LayoutStateAccBinding(View root) {
        this.root = root;
        tvState = root.findViewById(R.id.tv_state);
        btnStart = root.findViewById(R.id.btn_start);
    }

    public static LayoutStateAccBinding bind(View root) {
        return new LayoutStateAccBinding(root);
    }

    public View getRoot() {
        return root;
    }
}

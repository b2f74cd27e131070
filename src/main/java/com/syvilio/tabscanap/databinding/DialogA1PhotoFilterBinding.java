/*
 * Inflates the content of the picture source dialog: three option rows and a cancel view, found
 * once by id, with no listeners set here.
 */
package com.syvilio.tabscanap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvilio.tech.R;

/** Binding of dialog_a1_photo_filter: the ways to pick a picture, and cancel. */
public final class DialogA1PhotoFilterBinding {
    private final View root;
    public final View llFilter0;
    public final View llFilter1;
    public final View llFilter2;
    public final View dialogCancel;

    private DialogA1PhotoFilterBinding(View root) {
        this.root = root;
        llFilter0 = root.findViewById(R.id.ll_filter0);
        llFilter1 = root.findViewById(R.id.ll_filter1);
        llFilter2 = root.findViewById(R.id.ll_filter2);
        dialogCancel = root.findViewById(R.id.dialog_cancel);
    }

    public static DialogA1PhotoFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true, inflate returns parent, so root and every lookup would cover the whole
        // parent. With false, the new layout is root and parent only supplies its layout
        // parameters.
        return new DialogA1PhotoFilterBinding(inflater.inflate(R.layout.dialog_a1_photo_filter, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}

/*
 * Reads the helper's fields at click time: it hides keyboardView first, then calls onConfirm on
 * the helper's callback only when one is set.
 */
package com.syvilio.tabscanap.util;

import android.view.View;

/** The keyboard's close button: hides the keyboard and confirms what was typed. */
public final class CloseKeyboardListener implements View.OnClickListener {
    public final LicenseKeyboardHelper helper;

    public CloseKeyboardListener(LicenseKeyboardHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.keyboardView.setVisibility(View.GONE);
        if (helper.callback != null) {
            helper.callback.onConfirm();
        }
    }
}

/*
 * Plain dialog whose window is pinned to the screen bottom at construction, skipped if no window
 * exists. Subclasses inherit this gravity.
 */
package com.syvilio.tabscanap.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

/** A dialog that sits at the bottom of the screen. */
public class BaseBottomSheetDialog extends Dialog {
    public BaseBottomSheetDialog(Context context) {
        super(context);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}

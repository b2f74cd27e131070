/*
 * Wraps an included empty tip view as is: tipContent is exactly the view given to bind, null
 * included.
 */
package com.syvilio.tabscanap.databinding;

import android.view.View;

/** Binding of layout_empty_tip. */
public final class LayoutEmptyTipBinding {
    public final View tipContent;

    private LayoutEmptyTipBinding(View root) {
        tipContent = root;
    }

    public static LayoutEmptyTipBinding bind(View root) {
        return new LayoutEmptyTipBinding(root);
    }
}

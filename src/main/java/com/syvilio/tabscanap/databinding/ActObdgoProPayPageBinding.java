/*
 * Inflates the payment page screen: a normal header, a close view and a WebView, each found once
 * by id. No listener, client or URL is set here, so the caller must configure and load the
 * WebView.
 */
package com.syvilio.tabscanap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.syvilio.tech.R;

/** Binding of act_obdgo_pro_pay_page: the pay provider's page. */
public final class ActObdgoProPayPageBinding {

    private final View root;
    public final LayoutHeaderNormalObdgoBinding header;
    public final View closeView;
    public final WebView webView;

    private ActObdgoProPayPageBinding(View root) {
        this.root = root;
        // The header is an included layout with its own binding, so its back button and title are
        // reached through header.
        header = LayoutHeaderNormalObdgoBinding.bind(root.findViewById(R.id.header));
        closeView = root.findViewById(R.id.close_view);
        webView = root.findViewById(R.id.web_view);
    }

    public static ActObdgoProPayPageBinding inflate(LayoutInflater inflater) {
        return new ActObdgoProPayPageBinding(inflater.inflate(R.layout.act_obdgo_pro_pay_page, null, false));
    }

    public View getRoot() {
        return root;
    }
}

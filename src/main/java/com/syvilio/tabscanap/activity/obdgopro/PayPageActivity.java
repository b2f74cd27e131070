/*
 * Shows a payment page in a WebView built from OrderManager's current payKey, and drives the rest
 * of the payment from the page's navigations. initContentView inflates the bindings, and initView
 * depends on them to configure and load the WebView. webViewClient sorts each navigation: it hands
 * app schemes to other apps, re-requests success callback URLs through ProHttpClient, and finishes
 * on cancel URLs. Results come back through payCallback. It is registered on the OrderManager
 * singleton in initView and removed in onDestroy.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.Utils;
import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;
import com.syvilio.tabscanap.activity.normal.ViewClickHandler;
import com.syvilio.tabscanap.bean.net.OrderGoods;
import com.syvilio.tabscanap.databinding.ActObdgoProPayPageBinding;
import com.syvilio.tabscanap.databinding.LayoutHeaderNormalObdgoBinding;
import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tabscanap.util.ResourcesHelper;
import com.syvilio.tech.R;

import app.action.ClickAction;
import app.dialog.AlertDialogBuilder;
import link.OpenLinkAction;
import app.core.OrderManager;
import app.core.PayStatusCallback;
import app.pay.PayStatusListener;
import com.gyf.immersionbar.ImmersionBar;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;

public class PayPageActivity extends BaseWithLayoutActivity {
    public static final int DEFAULT_CODE = 0;
    public AlertDialogBuilder alertDialog;
    public ActObdgoProPayPageBinding binding;
    public LayoutHeaderNormalObdgoBinding headerBinding;
    public boolean isMobilePay;
    public ProgressBar progressBar;
    public boolean weixinLaunched;
    /**
     * Listener on the shared OrderManager; onPurchased closes this page once the order is reported
     * paid.
     */
    public final PayStatusListener payCallback = new PayStatusListener() {
        @Override
        public final void onRefresh() {
            hideLoading();
            // Clears the loading shown for a callback request; only payType 3 then asks the user
            // to confirm the payment in a dialog.
            if (OrderManager.getInstance().payType == 3) {
                PayPageActivity.showPayConfirmDialog(PayPageActivity.this);
            }
        }

        @Override
        public final void onPurchased() {
            PayPageActivity.this.finish();
        }
    };
    /**
     * Draws load progress on the thin bar that initView adds inside the WebView; initView creates
     * the bar before installing this client.
     */
    public final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public final void onProgressChanged(WebView webView, int newProgress) {
            // At 100 the bar is hidden but stays in layout. Any lower value makes it visible
            // again, so a second page load shows progress again.
            if (newProgress == 100) {
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                if (progressBar.getVisibility() == View.INVISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(webView, newProgress);
        }
    };
    /**
     * Returning true stops the WebView from loading the URL itself. Every branch below does so
     * except when the activity is finishing.
     */
    public final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (PayPageActivity.this.isFinishing()) {
                return false;
            }
            // After a weixin: launch every navigation is swallowed; a WeChatLaunchedTask is posted
            // 2000 ms later on the root view.
            if (PayPageActivity.this.weixinLaunched) {
                return true;
            }
            // The close button shows only on the mobile cashier page. Alipay-scheme URLs leave the
            // current state alone, so jumping to the app does not hide it.
            if (url.contains("cashier/mobilepay")) {
                PayPageActivity.this.isMobilePay = true;
                PayPageActivity.this.binding.closeView.setVisibility(View.VISIBLE);
            } else if (!url.startsWith("alipays:") && !url.startsWith("alipay")) {
                PayPageActivity.this.isMobilePay = false;
                PayPageActivity.this.binding.closeView.setVisibility(View.GONE);
            }
            if (!url.startsWith("alipays:") && !url.startsWith("alipay")) {
                // A weixin: URL goes to whatever app handles it. If no app can, startActivity
                // throws and an install dialog is shown.
                if (url.startsWith("weixin:")) {
                    try {
                        PayPageActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        PayPageActivity.this.weixinLaunched = true;
                        PayPageActivity.this.binding.getRoot().postDelayed(new WeChatLaunchedTask(PayPageActivity.this), 2000L);
                    } catch (Exception e) {
                        PayPageActivity.this.showOpenAppDialog(R.string.open_wechat_failed, "http://short.weixin.qq.com/");
                    }
                    return true;
                } else if (url.contains("api/pay/success") || url.contains("api/alipay_callback") || url.contains("api/stripePaySuccess")) {
                    PayPageActivity.this.showLoading();
                    OrderManager orderManager = OrderManager.getInstance();
                    ProHttpClient.request(url, new HashMap<>(), OrderGoods.class, new PayStatusCallback(orderManager)).execute();
                    return true;
                } else if (url.contains("api/pay/cancel") || url.contains("api/stripePayError")) {
                    PayPageActivity.this.finish();
                    return true;
                } else {
                    // Any other http page loads inside the WebView with the same referer header
                    // used for the first load.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("referer", "http://checkout.payments.example/");
                    webView.loadUrl(url, hashMap);
                    return true;
                }
            }
            // Reached only for URLs starting with "alipays:" or "alipay". The scheme and package
            // parameters are rewritten before the intent fires. If no app takes the intent, an
            // install dialog is shown.
            try {
                // Point the Alipay callback scheme and package at this app
                String schemeReplaced = url.replace("scheme=alipays", "scheme=eucleiapay");
                PayPageActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(schemeReplaced.replace("package=com.eg.android.AlipayGphone", "package=com.syvilio.tech"))));
                return true;
            } catch (Exception e) {
                PayPageActivity.this.showOpenAppDialog(R.string.open_alipay_fail, "https://d.alipay.com");
                return true;
            }
        }
    };

    /**
     * Static helper that reuses the activity's single AlertDialogBuilder and resets its texts and
     * buttons on each call. The negative button only dismisses; the positive action is ClickAction
     * code 5.
     */
    public static void showPayConfirmDialog(PayPageActivity payPageActivity) {
        if (payPageActivity.alertDialog == null) {
            payPageActivity.alertDialog = new AlertDialogBuilder(payPageActivity);
        }
        payPageActivity.alertDialog.setTitleText(ResUtils.getString(R.string.pay_define));
        payPageActivity.alertDialog.setMessageText(ResUtils.getString(R.string.wxpay_hint));
        payPageActivity.alertDialog.setPositiveButton(ResUtils.getString(R.string.pay_complete), new ClickAction(5, payPageActivity));
        payPageActivity.alertDialog.setNegativeButton(ResUtils.getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        payPageActivity.alertDialog.show();
    }

    @Override
    public final View initContentView() {
        // Inflation and click handler setup run only once, even if this is called again; every
        // later call returns the same root.
        if (this.binding == null) {
            LayoutInflater layoutInflater = getLayoutInflater();
            this.binding = ActObdgoProPayPageBinding.inflate(layoutInflater);
            this.binding.closeView.setOnClickListener(new ViewClickHandler(4, this));
            this.headerBinding = this.binding.header;
            this.headerBinding.setClickHandler(new PayHeaderClickHandler(0, this));
        }
        return this.binding.getRoot();
    }

    @Override
    public final void initView() {
        // With no order or an empty payKey the activity finishes without loading anything.
        if (OrderManager.getInstance().order != null) {
            String payKey = OrderManager.getInstance().payKey;
            if (!TextUtils.isEmpty(payKey)) {
                // With payType 4 the header is hidden entirely. Otherwise its title is set to the
                // pay page string.
                if (OrderManager.getInstance().payType == 4) {
                    this.headerBinding.getRoot().setVisibility(View.GONE);
                } else {
                    this.headerBinding.titleText.setText(ResUtils.getString(R.string.pay_page));
                }
                OrderManager.getInstance().addListener(this.payCallback);
                WebSettings settings = this.binding.webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setSupportZoom(true);
                settings.setBuiltInZoomControls(true);
                settings.setDisplayZoomControls(false);
                if (OrderManager.getInstance().payKey.startsWith("http://") || OrderManager.getInstance().payKey.startsWith("https://")) {
                    HashMap headers = new HashMap(Collections.singletonMap("referer", "http://checkout.payments.example/"));
                    this.binding.webView.loadUrl(OrderManager.getInstance().payKey, headers);
                } else {
                    // URLDecoder also turns '+' into spaces. For example, "%3Cb%3Ehi%3C%2Fb%3E"
                    // becomes "<b>hi</b>", any "&quot;" becomes a double quote, and the result
                    // replaces the placeholder inside the fixed page body.
                    String text = URLDecoder.decode(OrderManager.getInstance().payKey).replace("&quot;", "\"");
                    this.binding.webView.loadData("<!DOCTYPE html><html lang=\"zh-cn\"><head></head><body>###text##</body></html>".replace("###text##", text), "text/html", "UTF-8");
                }
                // A horizontal bar 3 dp high, added as a child of the WebView so it sits across
                // the top of the page.
                this.progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
                this.progressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResUtils.dp2px(3)));
                this.progressBar.setBackgroundColor(ResUtils.getColor(R.color.white));
                this.progressBar.setProgressDrawable(ResUtils.getDrawable(R.color.color_blue7));
                this.binding.webView.addView(this.progressBar);
                // Both clients are installed after loading starts, so the clients handle
                // navigations that follow from it.
                this.binding.webView.setWebViewClient(this.webViewClient);
                this.binding.webView.setWebChromeClient(this.chromeClient);
                return;
            }
        }
        finish();
    }

    @Override
    public final void onBackPressed() {
        // On the mobile cashier page, back closes the activity outright. Elsewhere it first walks
        // back through WebView history, and leaves through the default path only when there is no
        // history.
        if (this.isMobilePay) {
            finish();
        } else if (this.binding.webView.canGoBack()) {
            this.binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the listener so the singleton OrderManager no longer holds this activity or
        // calls finish on it after destruction.
        OrderManager.getInstance().removeListener(this.payCallback);
        ResourcesHelper.refresh(Utils.getApp().getResources());
    }

    @Override
    public final void setupStatusBar() {
        ImmersionBar.with(this).titleBar(this.headerBinding.headerBar).init();
    }

    /**
     * Offers to open the given install link when a payment app could not be launched. The cancel
     * button has no handler, so it only closes the dialog.
     */
    public final void showOpenAppDialog(int messageId, final String url) {
        if (this.alertDialog == null) {
            this.alertDialog = new AlertDialogBuilder(this);
        }
        this.alertDialog = new AlertDialogBuilder(this);
        this.alertDialog.setMessageText(ResUtils.getString(messageId));
        this.alertDialog.setPositiveButton(ResUtils.getString(R.string.install), new OpenLinkAction(1, this, url));
        this.alertDialog.setNegativeButton(ResUtils.getString(R.string.cancel), null);
        this.alertDialog.show();
    }
}

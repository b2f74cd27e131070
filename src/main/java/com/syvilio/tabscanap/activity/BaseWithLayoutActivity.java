/*
 * Fixes the order of a screen's setup in onCreate, and forwards activity results to onCodeResult
 * by request code alone. Each link of the content chain can be overridden, and the chain ends in
 * getRootView(). The loading dialog is built once and shared by both the show names and both the
 * hide names.
 */
package com.syvilio.tabscanap.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tech.R;

/**
 * Base of the app's screens: the content comes from initContentView() (also named
 * createContentView()), then the status bar and the views are set up. Each hook calls its other
 * name, so a screen overrides the one it uses.
 */
public abstract class BaseWithLayoutActivity extends AppCompatActivity {

    /**
     * Null until the first showLoading(). After that it is kept for the activity's life, so
     * repeated shows reuse one dialog.
     */
    private Dialog loadingDialog;

    /**
     * Content is set before onLayoutReady so that view binding finds the views, and views exist
     * before listeners and data are set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLandscapeOrientation();
        setContentView(initContentView());
        onLayoutReady();
        setupStatusBar();
        initView();
        initListeners();
        initData();
    }

    /**
     * resultCode and data are dropped, so screens learn only which request returned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onCodeResult(requestCode);
    }

    public View initContentView() {
        return createContentView();
    }

    public View createContentView() {
        return getRootView();
    }

    /**
     * Last link of the content chain. A screen that overrides none of the three links shows this
     * empty View.
     */
    public View getRootView() {
        return new View(this);
    }

    public void setLandscapeOrientation() {
    }

    public void onLayoutReady() {
    }

    /** The layout as inflated; a screen that needs more arranges it itself. */
    public void applyDefaultLayout() {
    }

    public void initData() {
    }

    /** A screen this one opened has returned, with the code it was opened for. */
    public void onCodeResult(int requestCode) {
    }

    /** Opens a screen of the app; with finish, this one closes. */
    public void openActivity(Class<?> screen, boolean finish) {
        startActivity(new Intent(this, screen));
        // The new screen is started first and this one then closes, so back from the new screen
        // skips this one.
        if (finish) {
            finish();
        }
    }

    public void setupStatusBar() {
        initToolbar();
    }

    public void initToolbar() {
    }

    public void initView() {
        initViews();
    }

    public void initViews() {
    }

    public void initListeners() {
        setupListeners();
    }

    public void setupListeners() {
    }

    /** The header's back button. */
    public void handleBack() {
        finish();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = ResUtils.createLoadingDialog(getString(R.string.loading));
        }
        loadingDialog.show();
    }

    public void showLoadingDialog() {
        showLoading();
    }

    public void hideLoading() {
        // Does nothing before the first showLoading(), or when the dialog is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissLoadingDialog() {
        hideLoading();
    }
}

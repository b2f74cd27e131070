package com.syvilio.tabscanap.activity;

import android.app.Dialog;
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

    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initContentView());
        setupStatusBar();
        initView();
        initListeners();
    }

    public View initContentView() {
        return createContentView();
    }

    public View createContentView() {
        return new View(this);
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
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissLoadingDialog() {
        hideLoading();
    }
}

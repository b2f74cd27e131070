/*
 * Runs a fixed chain of hooks that subclasses override: onCreateView returns createView(),
 * onViewCreated then calls openPage, initView and loadData in that order, and every onResume calls
 * onRefresh, so onRefresh also runs once after the first load. Each default hook is empty or
 * forwards to the next, such as openPage to openNextPage, loadData to refreshData and onVciChanged
 * to onVciStatus, so a subclass overrides whichever level it needs.
 */
package com.syvilio.tabscanap.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.syvilio.tabscanap.bean.event.CdispEvent;
import com.syvilio.tabscanap.bean.event.Vci;
import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tech.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's fragments: the subclass builds its view in createView(), sets it up in
 * initView() and openPage(), and hears the adapter's status while it is started.
 */
public abstract class BaseBindingFragment extends Fragment {

    private Dialog loadingDialog;

    protected abstract View createView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        openPage();
        initView();
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, with unregister before super.onStop, so bus
        // events never reach a stopped fragment; the @Subscribe methods here let EventBus accept
        // subclasses that declare none of their own.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVciEvent(Vci vci) {
        onVciChanged(vci);
    }

    /**
     * Receives CdispEvent on the main thread and does nothing unless a subclass overrides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCdispEvent(CdispEvent event) {
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    public void initView() {
    }

    public void loadData() {
        refreshData();
    }

    public void refreshData() {
    }

    public void onRefresh() {
    }

    /** Opens a screen of the app; with finish, the host screen closes. */
    public void openActivity(Class<?> screen, boolean finish) {
        startActivity(new Intent(getContext(), screen));
        if (finish) {
            requireActivity().finish();
        }
    }

    public void openPage() {
        openNextPage();
    }

    public void openNextPage() {
    }

    public void onVciChanged(Vci vci) {
        onVciStatus(vci);
    }

    public void onVciStatus(Vci vci) {
    }

    public void onDataChanged() {
    }

    public void showLoading() {
        // Made on the first call and reused afterwards; it belongs to whatever activity was on top
        // at that time.
        if (loadingDialog == null) {
            loadingDialog = ResUtils.createLoadingDialog(getString(R.string.loading));
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void dismissLoading() {
        // Only a showing dialog is dismissed, so hiding before any show, or twice, does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}

/*
 * Builds the mine menu as a RecyclerView over the mine_menu string array, with this fragment as
 * the adapter's listener, and listens to ExplainVideoStore for as long as its view exists. When
 * videos arrive they are offered in a picker dialog, and a failed load shows a toast.
 * openPage(Class, Boolean) and navigateToLogin both end in the base class's openActivity, and the
 * login path never closes this screen.
 */
package com.syvilio.tabscanap.fragment.obdgo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.activity.obdgopro.ProLoginActivity;
import com.syvilio.tabscanap.adapter.obdgo.A1MainMineAdapter;
import com.syvilio.tabscanap.bean.net.ExplainVideoBean;
import com.syvilio.tabscanap.fragment.BaseBindingFragment;
import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tech.R;

import app.core.ExplainVideoStore;

import java.util.List;

/** The mine menu: each row opens its page. */
public class MineMainFragment extends BaseBindingFragment implements ExplainVideoStore.VideoListener {
    public A1MainMineAdapter adapter;

    @Override
    protected View createView() {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new A1MainMineAdapter(getResources().getStringArray(R.array.mine_menu));
        adapter.listener = this;
        list.setAdapter(adapter);
        // Added here and removed in onDestroyView, so the listener lives exactly as long as the
        // view.
        ExplainVideoStore.getInstance().listeners.add(this);
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ExplainVideoStore.getInstance().listeners.remove(this);
    }

    /** The videos' titles in a list; a tap opens the video's address. */
    @Override
    public void onVideosLoaded(List<ExplainVideoBean.DataResultBean> videos) {
        // Titles keep the videos' order, so the picker's which index names the same video in the
        // list.
        String[] titles = new String[videos.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = videos.get(i).getTitle();
        }
        new AlertDialog.Builder(requireContext()).setItems(titles, (dialog, which) ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videos.get(which).getAddress())))).show();
    }

    @Override
    public void onLoadFailed() {
        ResUtils.showToast(R.string.video_load_fail);
    }

    /**
     * An overload, not an override of the base openPage(); a null finish throws when it is
     * unboxed.
     */
    public void openPage(Class<?> page, Boolean finish) {
        openActivity(page, finish);
    }

    public void navigateToLogin() {
        // Set before the login screen is started, so it is already true when that screen opens.
        ProHttpClient.pendingLogin = true;
        openActivity(ProLoginActivity.class, false);
    }
}

package com.syvilio.tabscanap.fragment.obdgo;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.activity.obdgopro.ProLoginActivity;
import com.syvilio.tabscanap.adapter.obdgo.A1MainMineAdapter;
import com.syvilio.tabscanap.fragment.BaseBindingFragment;
import com.syvilio.tech.R;

/** The mine menu: each row opens its page. */
public class MineMainFragment extends BaseBindingFragment {
    public A1MainMineAdapter adapter;

    @Override
    protected View createView() {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new A1MainMineAdapter(getResources().getStringArray(R.array.mine_menu));
        adapter.listener = this;
        list.setAdapter(adapter);
        return list;
    }

    public void openPage(Class<?> page, Boolean finish) {
        openActivity(page, finish);
    }

    public void navigateToLogin() {
        ProHttpClient.pendingLogin = true;
        openActivity(ProLoginActivity.class, false);
    }
}

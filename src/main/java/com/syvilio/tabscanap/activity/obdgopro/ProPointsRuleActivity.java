/*
 * Shows the points rules list, fetched from the server in the language set in AppPrefs. initViews
 * registers rulesListener with the shared ListenerHub, attaches a LoadingHelper whose retry action
 * calls requestRules again, and makes the first request. The request's callback is a
 * ListenerBroadcaster built on that same hub. rulesListener's methods switch the LoadingHelper to
 * empty, content or error, and onDestroy removes the listener from the hub.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import click.BackClickListener;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;
import com.syvilio.tabscanap.adapter.obdgopro.ProPointsRuleAdapter;
import com.syvilio.tabscanap.bean.net.PointRule;
import com.syvilio.tabscanap.databinding.ActObdgoProPointsRuleBinding;
import com.syvilio.tabscanap.databinding.LayoutHeaderNormalObdgoBinding;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tech.R;
import app.view.ListLoadView;
import loading.LoadingHelper;
import app.core.ListenerHub;
import app.core.ListenerBroadcaster;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ProPointsRuleActivity extends BaseWithLayoutActivity {
    public ActObdgoProPointsRuleBinding binding;
    public LayoutHeaderNormalObdgoBinding headerBinding;

    public LoadingHelper loadingHelper;
    public ProPointsRuleAdapter adapter;

    public final ListLoadView rulesListener = new ListLoadView() {
        @Override
        public void onLoadFinished() {
            loadingHelper.showEmpty();
        }

        @Override
        public void onListLoaded(List<PointRule> rules) {
            // Each successful load builds a new adapter and layout manager, replacing the old
            // ones, so a retry shows only the newest list.
            loadingHelper.showContent();
            adapter = new ProPointsRuleAdapter(rules);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(Objects.requireNonNull(ProPointsRuleActivity.this)));
            binding.recyclerView.setAdapter(adapter);
        }

        @Override
        public void onLoadFailed() {
            loadingHelper.showError();
        }
    };

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The hub is created lazily here, in initViews and in requestRules, so whichever of them
        // runs first creates the one shared instance.
        if (ListenerHub.instance == null) {
            ListenerHub.instance = new ListenerHub();
        }
        ListenerHub.instance.removeListener(rulesListener);
    }

    @Override
    public final View createContentView() {
        if (binding == null) {
            binding = ActObdgoProPointsRuleBinding.inflate(getLayoutInflater());
            headerBinding = binding.header;
        }
        return binding.getRoot();
    }

    @Override
    public final void initToolbar() {
        ImmersionBar.with(this).titleBar(headerBinding.titleBar).init();
    }

    @Override
    public final void initViews() {
        headerBinding.tvTitle.setText(ResUtils.getString(R.string.points_rule));
        if (ListenerHub.instance == null) {
            ListenerHub.instance = new ListenerHub();
        }
        ListenerHub.instance.addListener(rulesListener);
        // The retry action re-runs requestRules, which shows the loading state again before
        // posting.
        loadingHelper = LoadingHelper.attach(binding.recyclerView, true, new Runnable() {
            @Override
            public void run() {
                requestRules();
            }
        });
        requestRules();
    }

    @Override
    public final void initListeners() {
        headerBinding.setOnBackClick(new BackClickListener(this, 3));
    }

    public final void requestRules() {
        // The loading state shows until one of rulesListener's callbacks switches it to content,
        // empty or error.
        loadingHelper.showLoading();
        if (ListenerHub.instance == null) {
            ListenerHub.instance = new ListenerHub();
        }
        ListenerHub presenter = ListenerHub.instance;
        HashMap map = new HashMap<>();
        // The language code is lowercased before it is sent, so a value such as "EN" goes out as
        // "en".
        map.put("language", AppPrefs.getLanguage().toLowerCase());
        ProHttpClient.postForList("api/obdgo-pro-integration-rules-list", map, PointRule.class,
                new ListenerBroadcaster(presenter)).execute();
    }
}

/*
 * Shows the user's points records grouped by day in a list that can be refreshed and paged.
 * initListeners registers scheduleListener with IntegralsPresenter and calls reset; pulling to
 * refresh also resets, and loading more raises presenter.page and loads again. Each onDataChanged
 * reads the presenter's items, page and hasMore, rebuilds or extends groupedIntegrals keyed by
 * formatted creation date, and hands the map to ProDepositGroupAdapter. LoadingHelper shows the
 * empty, content or error state, and onDestroy removes the listener.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import click.BackClickListener;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;
import com.syvilio.tabscanap.adapter.obdgopro.ProDepositGroupAdapter;
import com.syvilio.tabscanap.bean.net.Integral;
import com.syvilio.tabscanap.databinding.ActObdgoProPointsScheduleBinding;
import com.syvilio.tabscanap.databinding.LayoutHeaderNormalObdgoBinding;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tabscanap.widget.hardcustom.ClassicsFooter;
import com.syvilio.tech.R;
import app.datastream.DateFormats;
import app.view.IntegralsView;
import loading.LoadingHelper;
import app.core.IntegralsPresenter;
import refreshlistener.RefreshLoadMoreListener;
import refreshstyle.SpinnerMode;
import refreshview.RefreshLayoutView;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ProPointsScheduleActivity extends BaseWithLayoutActivity {
    public ActObdgoProPointsScheduleBinding binding;
    public LayoutHeaderNormalObdgoBinding headerBinding;

    public ProDepositGroupAdapter adapter;
    /**
     * LinkedHashMap keeps date keys in insertion order, so groups are listed in the order their
     * first record arrives.
     */
    public final LinkedHashMap<String, ArrayList<Integral>> groupedIntegrals = new LinkedHashMap();
    /**
     * The latest page of records from presenter.items, replaced on every data change.
     */
    public List<Integral> integrals;
    public LoadingHelper loadingHelper;

    public final IntegralsView scheduleListener = new IntegralsView() {
        @Override
        public void onEmpty() {
            loadingHelper.showEmpty();
        }

        @Override
        public void onDataChanged() {
            IntegralsPresenter presenter = IntegralsPresenter.instance;
            integrals = presenter.items;
            // Both finish calls run because either a refresh or a load-more may have started this
            // update.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            // When more pages exist, load-more and auto load-more are switched on with a
            // FixedBehind footer; otherwise both are off and the footer uses Translate.
            if (presenter.hasMore) {
                binding.refreshLayout.setEnableLoadMore(true);
                binding.refreshLayout.setEnableAutoLoadMore(true);
                ClassicsFooter footer = new ClassicsFooter(ProPointsScheduleActivity.this);
                footer.spinnerStyle = SpinnerMode.FixedBehind;
                binding.refreshLayout.setRefreshFooter(footer);
            } else {
                binding.refreshLayout.setEnableLoadMore(false);
                binding.refreshLayout.setEnableAutoLoadMore(false);
                ClassicsFooter footer = new ClassicsFooter(ProPointsScheduleActivity.this);
                footer.spinnerStyle = SpinnerMode.Translate;
                binding.refreshLayout.setRefreshFooter(footer);
            }
            SimpleDateFormat sdf;
            // The date pattern follows the region setting, and the group keys are text in that
            // pattern.
            if (AppPrefs.isChineseRegion()) {
                sdf = DateFormats.chineseDateFormat;
            } else {
                sdf = DateFormats.defaultDateFormat;
            }
            // A load of page 0 (the first or a refresh) starts the groups afresh, so the newest
            // day stays first; later pages add to them.
            if (presenter.page == 0) {
                groupedIntegrals.clear();
            }
            // Group the records by their formatted creation date
            for (Integral integral : integrals) {
                // Two records created on the same day format to the same key and so share one
                // list, for example two entries from one afternoon become a single group with two
                // rows.
                String key = ResUtils.formatDate(integral.getCreatedDate(), sdf);
                // contains() skips records that are already grouped.
                ArrayList list = groupedIntegrals.get(key);
                // A new list enters the map only when a record is actually added to it.
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (!list.contains(integral)) {
                    list.add(integral);
                    groupedIntegrals.put(key, list);
                    // Adding a record to a group, new or existing, sets that group's expanded
                    // state back to collapsed; on the first load the adapter is built from the map
                    // instead.
                    if (adapter != null) {
                        adapter.expandedStates.put(key, Boolean.FALSE);
                    }
                }
            }
            if (adapter == null) {
                adapter = new ProDepositGroupAdapter(groupedIntegrals);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ProPointsScheduleActivity.this);

                binding.recyclerView.setLayoutManager(linearLayoutManager);
                binding.recyclerView.setAdapter(adapter);
            } else {
                // The adapter gets the same map again, and groupKeys is rebuilt from its key set
                // so that new dates appear in order.
                adapter.groups = groupedIntegrals;
                adapter.groupKeys = new ArrayList(groupedIntegrals.keySet());
                adapter.notifyDataSetChanged();
            }
            // Content is shown only after the adapter holds the new groups.
            loadingHelper.showContent();
        }

        @Override
        public void onLoadError() {
            loadingHelper.showError();
        }
    };

    @Override
    public final void onDestroy() {
        super.onDestroy();
        IntegralsPresenter.instance.removeListener(scheduleListener);
    }

    @Override
    public final View createContentView() {
        if (binding == null) {
            binding = ActObdgoProPointsScheduleBinding.inflate(getLayoutInflater());
            headerBinding = binding.header;
        }
        return binding.getRoot();
    }

    @Override
    public final void initListeners() {
        headerBinding.setOnBackClick(new BackClickListener(4, this));
        // The retry action resets the presenter, which reloads from the first page.
        loadingHelper = LoadingHelper.attach(binding.refreshLayout, false, () -> IntegralsPresenter.instance.reset());
        binding.refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayoutView refreshLayout) {
                loadingHelper.showLoading();
                IntegralsPresenter.instance.reset();
            }

            @Override
            public void onLoadMore(RefreshLayoutView refreshLayout) {
                IntegralsPresenter presenter = IntegralsPresenter.instance;
                // page is raised before loadIntegrals, so the resulting onDataChanged sees a
                // nonzero page and keeps the existing groups.
                presenter.page++;
                presenter.loadIntegrals();
            }
        });
        IntegralsPresenter presenter = IntegralsPresenter.instance;
        // The listener is added before reset, so the first result already reaches it.
        presenter.addListener(scheduleListener);
        presenter.reset();
    }

    @Override
    public final void initToolbar() {
        ImmersionBar.with(this).titleBar(headerBinding.titleBar).init();
    }

    @Override
    public final void initViews() {
        headerBinding.tvTitle.setText(R.string.account_detail);
    }
}

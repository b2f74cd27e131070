/*
 * Inflates the points history screen: a normal header with its own binding, a RefreshLayoutView
 * around the list, and the list itself, all found once by id. No refresh listener or adapter is
 * attached here, so the caller must wire pull to refresh and fill the list.
 */
package com.syvilio.tabscanap.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvilio.tech.R;

import refreshview.RefreshLayoutView;

/** Binding of act_obdgo_pro_points_schedule: the points history. */
public final class ActObdgoProPointsScheduleBinding {
    private final View root;
    public final LayoutHeaderNormalObdgoBinding header;
    public final RefreshLayoutView refreshLayout;
    public final RecyclerView recyclerView;

    private ActObdgoProPointsScheduleBinding(View root) {
        this.root = root;
        header = LayoutHeaderNormalObdgoBinding.bind(root.findViewById(R.id.header));
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static ActObdgoProPointsScheduleBinding inflate(LayoutInflater inflater) {
        return new ActObdgoProPointsScheduleBinding(inflater.inflate(R.layout.act_obdgo_pro_points_schedule, null, false));
    }

    public View getRoot() {
        return root;
    }
}

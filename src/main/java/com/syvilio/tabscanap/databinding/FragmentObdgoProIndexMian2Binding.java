/*
 * Inflates the store home: a home header and an empty tip, each wrapped in its own binding from an
 * included view, plus a SwipeRefreshLayout around the goods list, all found once by id. Nothing
 * here sets a refresh listener or an adapter, or toggles the empty state.
 */
package com.syvilio.tabscanap.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvilio.tech.R;

/** Binding of fragment_obdgo_pro_index_mian2: the store home. */
public final class FragmentObdgoProIndexMian2Binding {
    private final View root;
    public final LayoutHeaderHomeObdgoBinding header;
    public final LayoutEmptyTipBinding emptyTip;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    private FragmentObdgoProIndexMian2Binding(View root) {
        this.root = root;
        header = LayoutHeaderHomeObdgoBinding.bind(root.findViewById(R.id.header));
        // A missing empty tip view does not fail here, because its binding just holds null.
        emptyTip = LayoutEmptyTipBinding.bind(root.findViewById(R.id.empty_tip));
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static FragmentObdgoProIndexMian2Binding inflate(LayoutInflater inflater) {
        return new FragmentObdgoProIndexMian2Binding(inflater.inflate(R.layout.fragment_obdgo_pro_index_mian2, null, false));
    }

    public View getRoot() {
        return root;
    }
}

/*
 * Inflates the points rule screen, with a normal header bound through its own binding and a list
 * found once by id. The list gets no adapter or layout manager here, so it shows nothing until the
 * caller sets both.
 */
package com.syvilio.tabscanap.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvilio.tech.R;

/** Binding of act_obdgo_pro_points_rule: the points rules. */
public final class ActObdgoProPointsRuleBinding {
    private final View root;
    public final LayoutHeaderNormalObdgoBinding header;
    public final RecyclerView recyclerView;

    private ActObdgoProPointsRuleBinding(View root) {
        this.root = root;
        header = LayoutHeaderNormalObdgoBinding.bind(root.findViewById(R.id.header));
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static ActObdgoProPointsRuleBinding inflate(LayoutInflater inflater) {
        return new ActObdgoProPointsRuleBinding(inflater.inflate(R.layout.act_obdgo_pro_points_rule, null, false));
    }

    public View getRoot() {
        return root;
    }
}

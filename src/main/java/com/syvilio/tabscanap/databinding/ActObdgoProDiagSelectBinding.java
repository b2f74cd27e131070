/*
 * Inflates the diagnosis selection screen and keeps the select-all box and the list, each found
 * once by id. No listener or adapter is set here, so whoever uses the binding must attach both.
 */
package com.syvilio.tabscanap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.syvilio.tech.R;

/** Binding of act_obdgo_pro_diag_select: a list to select from, and select all. */
public final class ActObdgoProDiagSelectBinding {
    private final View root;
    public final CheckBox selectAllBox;
    public final RecyclerView recyclerView;

    private ActObdgoProDiagSelectBinding(View root) {
        this.root = root;
        selectAllBox = root.findViewById(R.id.select_all_box);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static ActObdgoProDiagSelectBinding inflate(LayoutInflater inflater) {
        return new ActObdgoProDiagSelectBinding(inflater.inflate(R.layout.act_obdgo_pro_diag_select, null, false));
    }

    public View getRoot() {
        return root;
    }
}

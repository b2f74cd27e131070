/*
 * Inflates one goods row of the store list and keeps its icon, title, the recommend, test, open
 * and free markers and the price block, each found once by id. Nothing here sets text, image,
 * visibility or a listener, so the caller fills them for each row.
 */
package com.syvilio.tabscanap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvilio.tech.R;

/** Binding of item_obdgo_pro_index_coding2: one goods row. */
public final class ItemObdgoProIndexCoding2Binding {
    private final View root;
    public final ImageView icon;
    public final TextView title;
    public final View recommend;
    public final View test;
    public final View open;
    public final View priceLayout;
    public final View free;

    private ItemObdgoProIndexCoding2Binding(View root) {
        this.root = root;
        icon = root.findViewById(R.id.icon);
        title = root.findViewById(R.id.title);
        recommend = root.findViewById(R.id.recommend);
        test = root.findViewById(R.id.test);
        open = root.findViewById(R.id.open);
        priceLayout = root.findViewById(R.id.price_layout);
        free = root.findViewById(R.id.free);
    }

    public static ItemObdgoProIndexCoding2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Pass the list as parent with attach false. The row then takes its layout parameters from
        // the list, and the list still adds the row itself.
        return new ItemObdgoProIndexCoding2Binding(inflater.inflate(R.layout.item_obdgo_pro_index_coding2, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}

/*
 * Inflates the pay-way screen with its price and deadline texts, the region-specific pay layouts,
 * four pay-type check boxes and a confirm view. setHandler sends each box's click and the confirm
 * click to the matching PayTypeListener method. Nothing here changes the visibility of the region
 * layouts.
 */
package com.syvilio.tabscanap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvilio.tech.R;

import handler.PayTypeListener;

/** Binding of act_obdgo_pro_pay_way: the order's price, its deadline and the pay types. */
public final class ActObdgoProPayWayBinding {
    private final View root;
    public final LayoutHeaderNormalObdgoBinding header;
    public final TextView tvPrice;
    public final TextView tvPayTimeHint;
    public final View layoutOtherAreaPay;
    public final View layoutAreaOnePay;
    public final View layoutAreaOnePayExtra;
    public final View layoutHiddenPay;
    public final CheckBox cbPayType1;
    public final CheckBox cbPayType2;
    public final CheckBox cbPayType3;
    public final CheckBox cbPayType4;
    public final View confirm;

    private ActObdgoProPayWayBinding(View root) {
        this.root = root;
        // Nothing here wires the header's back button, so use the header binding's own setters.
        header = LayoutHeaderNormalObdgoBinding.bind(root.findViewById(R.id.header));
        tvPrice = root.findViewById(R.id.tv_price);
        tvPayTimeHint = root.findViewById(R.id.tv_pay_time_hint);
        layoutOtherAreaPay = root.findViewById(R.id.layout_other_area_pay);
        layoutAreaOnePay = root.findViewById(R.id.layout_area_one_pay);
        layoutAreaOnePayExtra = root.findViewById(R.id.layout_area_one_pay_extra);
        layoutHiddenPay = root.findViewById(R.id.layout_hidden_pay);
        cbPayType1 = root.findViewById(R.id.cb_pay_type1);
        cbPayType2 = root.findViewById(R.id.cb_pay_type2);
        cbPayType3 = root.findViewById(R.id.cb_pay_type3);
        cbPayType4 = root.findViewById(R.id.cb_pay_type4);
        confirm = root.findViewById(R.id.confirm);
    }

    public static ActObdgoProPayWayBinding inflate(LayoutInflater inflater) {
        return new ActObdgoProPayWayBinding(inflater.inflate(R.layout.act_obdgo_pro_pay_way, null, false));
    }

    public View getRoot() {
        return root;
    }

    /**
     * The listener methods take no argument, so a handler that needs a box's checked state must
     * read it from the box. This binding never unchecks the other boxes. Calling it again replaces
     * all five listeners with the new handler's.
     */
    public void setHandler(PayTypeListener handler) {
        cbPayType1.setOnClickListener(v -> handler.onSelectType1());
        cbPayType2.setOnClickListener(v -> handler.onSelectType2());
        cbPayType3.setOnClickListener(v -> handler.onSelectType3());
        cbPayType4.setOnClickListener(v -> handler.onSelectType4());
        confirm.setOnClickListener(v -> handler.onConfirm());
    }
}

/*
 * Inflates the FAQ screen with two tab labels, a retry view and a ViewPager2 for the pages, each
 * found once by id. Only the retry view gets a listener, through setClickHandler. The caller
 * handles tab clicks and the pager's adapter.
 */
package com.syvilio.tabscanap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.syvilio.tech.R;

/** Binding of act_obdgo_pro_question: the FAQ tabs and their pages. */
public final class ActObdgoProQuestionBinding {
    private final View root;
    public final View titleBar;
    public final TextView tvHotTab;
    public final TextView tvAllTab;
    public final View retry;
    public final ViewPager2 viewPager;

    private ActObdgoProQuestionBinding(View root) {
        this.root = root;
        titleBar = root.findViewById(R.id.title_bar);
        tvHotTab = root.findViewById(R.id.tv_hot_tab);
        tvAllTab = root.findViewById(R.id.tv_all_tab);
        retry = root.findViewById(R.id.retry);
        viewPager = root.findViewById(R.id.view_pager);
    }

    public static ActObdgoProQuestionBinding inflate(LayoutInflater inflater) {
        return new ActObdgoProQuestionBinding(inflater.inflate(R.layout.act_obdgo_pro_question, null, false));
    }

    public View getRoot() {
        return root;
    }

    /**
     * A new handler replaces the previous one, and null removes it.
     */
    public void setClickHandler(View.OnClickListener handler) {
        retry.setOnClickListener(handler);
    }
}

/*
 * Inflates the list screen for one FAQ group: a title bar with a back view and title text, and a
 * list, each found once by id. setClickHandler wires only the back view. The caller sets the title
 * text and the list's adapter.
 */
package com.syvilio.tabscanap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvilio.tech.R;

/** Binding of act_obdgo_pro_question_list: one FAQ group. */
public final class ActObdgoProQuestionListBinding {
    private final View root;
    public final View titleBar;
    public final View back;
    public final TextView tvTitle;
    public final RecyclerView recyclerView;

    private ActObdgoProQuestionListBinding(View root) {
        this.root = root;
        titleBar = root.findViewById(R.id.title_bar);
        back = root.findViewById(R.id.back);
        tvTitle = root.findViewById(R.id.tv_title);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static ActObdgoProQuestionListBinding inflate(LayoutInflater inflater) {
        return new ActObdgoProQuestionListBinding(inflater.inflate(R.layout.act_obdgo_pro_question_list, null, false));
    }

    public View getRoot() {
        return root;
    }

    public void setClickHandler(View.OnClickListener handler) {
        // Each view holds one listener, so a second call replaces the first.
        back.setOnClickListener(handler);
    }
}

/*
 * Inflates the coding page and keeps its action and help buttons, its panels, the goods and help
 * texts, the goods image and the item list, each found once by id. setClickListener sends the four
 * button clicks to a CodingOperationListener. The caller handles panel visibility, texts and the
 * list's adapter.
 */
package com.syvilio.tabscanap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvilio.tech.R;

import listener.CodingOperationListener;

/** Binding of fragment_obdgo_pro_coding_program: the coding page. */
public final class FragmentObdgoProCodingProgramBinding {
    private final View root;
    public final View firstActionButton;
    public final View secondActionButton;
    public final View thirdActionButton;
    public final View helpButton;
    public final View actionLayout;
    public final View contentLayout;
    public final View helpLayout;
    public final TextView goodsName;
    public final TextView helpTitle;
    public final TextView helpText;
    public final ImageView goodsImage;
    /**
     * Rows appear only after the caller gives this list an adapter and a layout manager.
     */
    public final RecyclerView itemList;

    private FragmentObdgoProCodingProgramBinding(View root) {
        this.root = root;
        firstActionButton = root.findViewById(R.id.first_action_button);
        secondActionButton = root.findViewById(R.id.second_action_button);
        thirdActionButton = root.findViewById(R.id.third_action_button);
        helpButton = root.findViewById(R.id.help_button);
        actionLayout = root.findViewById(R.id.action_layout);
        contentLayout = root.findViewById(R.id.content_layout);
        helpLayout = root.findViewById(R.id.help_layout);
        goodsName = root.findViewById(R.id.goods_name);
        helpTitle = root.findViewById(R.id.help_title);
        helpText = root.findViewById(R.id.help_text);
        goodsImage = root.findViewById(R.id.goods_image);
        itemList = root.findViewById(R.id.item_list);
    }

    public static FragmentObdgoProCodingProgramBinding inflate(LayoutInflater inflater) {
        return new FragmentObdgoProCodingProgramBinding(inflater.inflate(R.layout.fragment_obdgo_pro_coding_program, null, false));
    }

    public View getRoot() {
        return root;
    }

    /**
     * Buttons map by position: first to backup, second to import, third to reset. Each call
     * replaces all four listeners, and the panels and the image get none here.
     */
    public void setClickListener(CodingOperationListener listener) {
        firstActionButton.setOnClickListener(v -> listener.onBackupClick());
        secondActionButton.setOnClickListener(v -> listener.onImportClick());
        thirdActionButton.setOnClickListener(v -> listener.onResetClick());
        helpButton.setOnClickListener(v -> listener.onHelpClick());
    }
}

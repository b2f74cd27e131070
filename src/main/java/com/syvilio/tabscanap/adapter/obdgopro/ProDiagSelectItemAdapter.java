/*
 * Draws each string as a checkable row whose mark comes from the selected set of positions. Taps
 * go to a fresh ItemClickListener built with the adapter, the position and 1. SelectConfig carries
 * the screen's state; its hide flag makes the count zero, so every row vanishes without touching
 * items. The multiSelect, notifySelection and listener fields are public and are not read in this
 * class.
 */
package com.syvilio.tabscanap.adapter.obdgopro;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import app.action.DiagSelectAction;
import app.ui.click.ItemClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Rows to select, one or many; a tap toggles a row. */
public class ProDiagSelectItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The select screen's state: hidden or shown, the rows selected, and whether all are. */
    public static class SelectConfig {
        private boolean hide;
        /**
         * Starts as an empty list, so getCurrSelects never returns null unless setCurrSelects is
         * given null.
         */
        private ArrayList<Integer> currSelects = new ArrayList<>();
        private boolean selectAll;

        public boolean isHide() {
            return hide;
        }

        public void setHide(boolean hide) {
            this.hide = hide;
        }

        public ArrayList<Integer> getCurrSelects() {
            return currSelects;
        }

        public void setCurrSelects(ArrayList<Integer> currSelects) {
            this.currSelects = currSelects;
        }

        public void setSelectAll(boolean selectAll) {
            this.selectAll = selectAll;
        }
    }

    public final List<String> items;
    public final SelectConfig config = new SelectConfig();
    /**
     * Holds positions, not strings, so a row's mark stays with its index if items change order.
     */
    public final HashSet<Integer> selected = new HashSet<>();
    public boolean multiSelect;
    public boolean notifySelection = true;
    public DiagSelectAction listener;

    public ProDiagSelectItemAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckedTextView row = (CheckedTextView) holder.itemView;
        row.setText(items.get(position));
        // The check is set on every bind, so a recycled row never keeps the mark of the row it
        // showed before.
        row.setChecked(selected.contains(position));
        row.setOnClickListener(new ItemClickListener(this, position, 1));
    }

    @Override
    public int getItemCount() {
        return config.isHide() ? 0 : items.size();
    }
}

/*
 * Shows one plain text row per string in rows, with the count being the array length. Each bind
 * sets a fresh ItemClickListener carrying the adapter and the row position, so a recycled row
 * reports its new position.
 */
package com.syvilio.tabscanap.adapter.obdgo;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.ItemClickListener;

/** The mine menu's rows; a tap opens the row's page through the listener (the menu's fragment). */
public class A1MainMineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String[] rows;
    public Object listener;

    public A1MainMineAdapter(String[] rows) {
        this.rows = rows;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    /**
     * The root of simple_list_item_1 is a TextView, so the item view itself takes the text.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(rows[position]);
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, 0));
    }

    @Override
    public int getItemCount() {
        return rows.length;
    }
}

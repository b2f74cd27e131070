/*
 * Shows each item of a raw list as one text row written with String.valueOf, so any object works
 * and a null item shows as null. A null list gives zero rows rather than failing. The list is held
 * as given, so replacing items needs a notify call before the change shows.
 */
package com.syvilio.tabscanap.adapter.obdgopro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The items of a select screen of the diagnosis library, one line each. */
public class ProDiagSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List items;

    public ProDiagSelectAdapter(List items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}

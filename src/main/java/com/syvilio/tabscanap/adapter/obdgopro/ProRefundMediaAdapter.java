/*
 * Lists the media strings as text rows and gives each row an ItemClickListener built from this
 * adapter, the row's position and action code 2. Callback receives an action code and a position.
 */
package com.syvilio.tabscanap.adapter.obdgopro;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.ItemClickListener;

import java.util.List;

/** The pictures of a refund request; a tap on one is passed to the callback. */
public class ProRefundMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Callback {
        /**
         * position is an index into media.
         */
        void onItemAction(int action, int position);
    }

    public final List<String> media;
    public final Callback callback;

    public ProRefundMediaAdapter(List<String> media, Callback callback) {
        this.media = media;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(media.get(position));
        // The position is captured at bind time, so a row reports that index until it is bound
        // again. Each rebind replaces the listener.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, 2));
    }

    @Override
    public int getItemCount() {
        return media.size();
    }
}

/*
 * Flattens point records grouped by date into one list of rows: a heading string for each key,
 * followed by that day's Integral records when the key is open in expandedStates. Both the count
 * and every bind rebuild that list through rows(), so a toggle needs only notifyDataSetChanged.
 * Heading order comes from groupKeys, taken once from the LinkedHashMap's insertion order when the
 * adapter is made.
 */
package com.syvilio.tabscanap.adapter.obdgopro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvilio.tabscanap.bean.net.Integral;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Point records under their date headings. A heading shows the day and its total; a tap opens or
 * closes the day's records.
 */
public class ProDepositGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LinkedHashMap<String, ArrayList<Integral>> groups;
    public ArrayList<String> groupKeys;
    public final Map<String, Boolean> expandedStates = new HashMap<>();

    public ProDepositGroupAdapter(LinkedHashMap<String, ArrayList<Integral>> groups) {
        this.groups = groups;
        // Later changes to the keys of groups are not seen until groupKeys is rebuilt.
        this.groupKeys = new ArrayList<>(groups.keySet());
    }

    /** The rows: each heading (a String), then its records (Integral) when it is open. */
    private List<Object> rows() {
        List<Object> rows = new ArrayList<>();
        for (String key : groupKeys) {
            rows.add(key);
            // A key with no entry counts as closed. For {d1:[a,b], d2:[c]} with only d1 open, the
            // rows are d1, a, b, d2, four in all.
            if (Boolean.TRUE.equals(expandedStates.get(key))) {
                rows.addAll(groups.get(key));
            }
        }
        return rows;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows().get(position);
        TextView text = (TextView) holder.itemView;
        if (row instanceof String) {
            String key = (String) row;
            // The heading shows the day and its sum, so records of 10 and 5 under d1 give "d1
            // 15".
            int total = 0;
            for (Integral integral : groups.get(key)) {
                total += integral.getIntegral();
            }
            text.setText(key + "  " + total);
            text.setOnClickListener(v -> {
                expandedStates.put(key, !Boolean.TRUE.equals(expandedStates.get(key)));
                notifyDataSetChanged();
            });
        } else {
            text.setText("    " + ((Integral) row).getIntegral());
            // Rows are recycled between headings and records, so a record row drops any heading
            // click it carried.
            text.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }
}

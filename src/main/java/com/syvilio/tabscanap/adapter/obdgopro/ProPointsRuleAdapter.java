/*
 * Shows each rule as a text row in the platform's one-line list layout. The count comes straight
 * from rules, so changes to that list show only after the adapter is notified.
 */
package com.syvilio.tabscanap.adapter.obdgopro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvilio.tabscanap.bean.net.PointRule;

import java.util.List;

/** The points rules, one line each: what earns points and how many. */
public class ProPointsRuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<PointRule> rules;

    public ProPointsRuleAdapter(List<PointRule> rules) {
        this.rules = rules;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // That layout's root is a TextView, which the cast in onBindViewHolder needs.
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For title "Sign in" and integral 5, the row reads "Sign in  +5".
        PointRule rule = rules.get(position);
        ((TextView) holder.itemView).setText(rule.getTitle() + "  +" + rule.getIntegral());
    }

    @Override
    public int getItemCount() {
        return rules.size();
    }
}

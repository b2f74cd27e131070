/*
 * Binds a list of FAQGroupBean to two-line rows, with the question on the first line and the
 * solution on the second. The list is held as given rather than copied, so changes to it show only
 * after the owner notifies the adapter.
 */
package com.syvilio.tabscanap.adapter.obdgo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvilio.tabscanap.bean.net.FAQGroupBean;

import java.util.ArrayList;

/** Questions with their answers. */
public class A1FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<FAQGroupBean> questions;

    public A1FaqAdapter(ArrayList<FAQGroupBean> questions) {
        this.questions = questions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FAQGroupBean question = questions.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(question.question);
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(question.solution);
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }
}

/*
 * Shows one row for each question type in QuestionModel's groupMap and opens that type's questions
 * on tap. The model comes from the activity's ViewModelProvider, so this tab reads the same
 * instance as the host and the hot tab, and every new map posted replaces the whole list with a
 * fresh adapter over the map's values.
 */
package com.syvilio.tabscanap.fragment.obdgopro;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvilio.tabscanap.activity.obdgopro.ProQuestionListActivity;
import com.syvilio.tabscanap.bean.net.FAQGroupBean;
import com.syvilio.tabscanap.model.module.viewmodel.QuestionModel;

import java.util.ArrayList;

/** The FAQ screen's all tab: one row a question type, which opens that group's questions. */
public class ProQuestionAllFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        QuestionModel model = new ViewModelProvider(requireActivity(), QuestionModel.FACTORY).get(QuestionModel.class);
        // Observed with the view's lifecycle owner, so the observer ends with the view and a
        // recreated view does not add a second one.
        model.groupMap.observe(getViewLifecycleOwner(), groups -> {
            // The raw map's values are copied into a list to give them positions; a HashMap keeps
            // no set order, so rows need not follow the order the groups were put in.
            ArrayList<ArrayList<FAQGroupBean>> rows = new ArrayList<>(groups.values());
            list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(android.R.layout.simple_list_item_1, parent, false)) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    // Each group must hold at least one bean, since its first one gives the row's
                    // title.
                    ArrayList<FAQGroupBean> group = rows.get(position);
                    ((TextView) holder.itemView).setText(group.get(0).typeName);
                    // The whole group goes to the next screen as the faqlist extra.
                    holder.itemView.setOnClickListener(v -> startActivity(
                            new Intent(getContext(), ProQuestionListActivity.class).putExtra("faqlist", group)));
                }

                @Override
                public int getItemCount() {
                    return rows.size();
                }
            });
        });
        return list;
    }
}

/*
 * Lists the hot questions with A1FaqAdapter, reading them from the activity-scoped QuestionModel
 * it shares with the host and the other tab.
 */
package com.syvilio.tabscanap.fragment.obdgopro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvilio.tabscanap.adapter.obdgo.A1FaqAdapter;
import com.syvilio.tabscanap.model.module.viewmodel.QuestionModel;

/** The FAQ screen's hot tab: the hot questions with their answers. */
public class ProQuestionHotFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        QuestionModel model = new ViewModelProvider(requireActivity(), QuestionModel.FACTORY).get(QuestionModel.class);
        // Each new hot list replaces the adapter; the observer is tied to the view's lifecycle, so
        // it stops when the view is destroyed and is not doubled when the view is recreated.
        model.hotList.observe(getViewLifecycleOwner(), hot -> list.setAdapter(new A1FaqAdapter(hot)));
        return list;
    }
}

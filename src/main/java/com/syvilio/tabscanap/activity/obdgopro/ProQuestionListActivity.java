/*
 * Shows one FAQ type's questions, passed in the "faqlist" intent extra, in a list titled with the
 * first entry's typeName.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;
import com.syvilio.tabscanap.adapter.obdgo.A1FaqAdapter;
import com.syvilio.tabscanap.bean.net.FAQGroupBean;
import com.syvilio.tabscanap.databinding.ActObdgoProQuestionListBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class ProQuestionListActivity extends BaseWithLayoutActivity {
    public ActObdgoProQuestionListBinding binding;

    public A1FaqAdapter adapter;

    @Override
    public final View createContentView() {
        binding = ActObdgoProQuestionListBinding.inflate(getLayoutInflater());
        binding.setClickHandler(new ToolbarBackListener(2, this));
        return binding.getRoot();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void initViews() {
        ArrayList<FAQGroupBean> faqList = (ArrayList<FAQGroupBean>) getIntent().getSerializableExtra("faqlist");
        // A null or empty extra returns before the title and list are set, leaving the screen
        // blank.
        if (ProHttpClient.isEmpty(faqList)) return;
        // The title comes from the first entry's typeName, since each entry in the list carries
        // the same type's name.
        binding.tvTitle.setText(faqList.get(0).typeName);
        // The adapter and layout manager are built once; a later call only tells the existing
        // adapter its data changed.
        if (adapter == null) {
            adapter = new A1FaqAdapter(faqList);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void initToolbar() {
        ImmersionBar.with(this).titleBar(binding.titleBar).init();
    }
}

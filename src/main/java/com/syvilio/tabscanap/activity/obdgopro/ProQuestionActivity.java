/*
 * Runs the FAQ screen, splitting questions into a hot tab and an all tab over a ViewPager2.
 * initViews registers with QuestionLoader and starts a load. onQuestionsLoaded groups the
 * questions by type, puts the HOTSPOT group into viewModel.hotList and the rest into groupMap,
 * builds the tab headers and fragments, then sets state to 0. A failed load sets state to -1 and a
 * retry sets it to -2. onCreate observes state through QuestionsObserver.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;
import com.syvilio.tabscanap.adapter.obdgopro.BaseViewPageAdapter;
import com.syvilio.tabscanap.bean.enumeration.QuestionType;
import com.syvilio.tabscanap.bean.net.FAQGroupBean;
import com.syvilio.tabscanap.bean.net.Question;
import com.syvilio.tabscanap.databinding.ActObdgoProQuestionBinding;
import com.syvilio.tabscanap.fragment.obdgopro.ProQuestionAllFragment;
import com.syvilio.tabscanap.fragment.obdgopro.ProQuestionHotFragment;
import com.syvilio.tabscanap.model.module.viewmodel.QuestionModel;
import app.view.QuestionView;
import loading.LoadingHelper;
import observer.QuestionsObserver;
import app.core.QuestionLoader;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProQuestionActivity extends BaseWithLayoutActivity implements QuestionView {
    public ActObdgoProQuestionBinding binding;

    public LoadingHelper loadingHelper;
    public QuestionModel viewModel;
    /**
     * Maps a question type name to its FAQGroupBean list; after a load the HOTSPOT entry is
     * removed, so it holds only the types shown in the all tab.
     */
    public HashMap questionsByType;
    public ArrayList<FAQGroupBean> hotQuestions;
    /**
     * Tab headers in page order: the hot header first when hot questions exist, then the all
     * header, so each header's index matches its fragment's index.
     */
    public ArrayList<QuestionSectionHolder> sectionHolders;

    public static final class QuestionSectionHolder {
        public final TextView title;
        /**
         * Set from whether that section's list is empty.
         */
        public final boolean visible;

        public QuestionSectionHolder(TextView title, boolean visible) {
            this.title = title;
            this.visible = visible;
        }
    }

    @Override
    public final View createContentView() {
        // Inflated on every call, with no null guard, and bound to a RetryListener.
        binding = ActObdgoProQuestionBinding.inflate(getLayoutInflater());
        binding.setClickHandler(new RetryListener(this, 1));
        return binding.getRoot();
    }

    @Override
    public final void initViews() {
        QuestionLoader.getInstance().addListener(this);
        loadingHelper = LoadingHelper.attach(binding.viewPager, true, new Runnable() {
            @Override
            public void run() {
                QuestionLoader.getInstance().loadQuestions();
            }
        });
        QuestionLoader.getInstance().loadQuestions();
    }

    @Override
    public final void initToolbar() {
        ImmersionBar.with(this).titleBar(binding.titleBar).init();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from ViewModelProvider with QuestionModel.FACTORY, so it is scoped to this
        // activity and outlives configuration changes.
        viewModel = new ViewModelProvider(this, QuestionModel.FACTORY).get(QuestionModel.class);
        viewModel.state.observe(this, new QuestionsObserver(2, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        QuestionLoader.getInstance().removeListener(this);
    }

    @Override
    public void onQuestionsLoaded(List<Question> questions) {
        // The map is reused when it already exists, and beans are appended to each type's existing
        // list.
        if (questionsByType == null) {
            questionsByType = new HashMap<>();
        }
        for (Question question : questions) {
            // Questions of types A, B, A give A two beans and B one, each keeping its type name,
            // question and solution.
            String type = question.getQuestionType();
            ArrayList faqGroupBeans = (ArrayList) questionsByType.get(type);
            if (faqGroupBeans == null) {
                faqGroupBeans = new ArrayList<>();
            }
            faqGroupBeans.add(new FAQGroupBean(type, question.getQuestionTypeName(),
                    question.getQuestion(), question.getSolution()));
            questionsByType.put(type, faqGroupBeans);
        }
        // The hot group is read out before its key is removed, so the all tab's groupMap never
        // contains HOTSPOT.
        hotQuestions = (ArrayList) questionsByType.get(QuestionType.HOTSPOT.name());
        viewModel.hotList.setValue(hotQuestions);
        questionsByType.remove(QuestionType.HOTSPOT.name());
        viewModel.groupMap.setValue(questionsByType);
        if (sectionHolders == null) {
            sectionHolders = new ArrayList<>();
        }
        // The hot header is added only when hot questions exist; otherwise the all header takes
        // index 0.
        if (!ProHttpClient.isEmpty(hotQuestions))
            sectionHolders.add(new QuestionSectionHolder(binding.tvHotTab, ProHttpClient.isEmpty(hotQuestions)));
        sectionHolders.add(new QuestionSectionHolder(binding.tvAllTab, questionsByType == null || questionsByType.size() == 0));
        for (int index = 0; index < sectionHolders.size(); index++) {
            // Each header gets its own index, which the click listener uses to pick the matching
            // page.
            sectionHolders.get(index).title.setOnClickListener(new TabClickListener(index, 0, this));
        }
        ArrayList fragments = new ArrayList<>();
        // With no hot questions their header is hidden and no hot fragment is made, leaving the
        // pager with only the all page.
        if (ProHttpClient.isEmpty(hotQuestions)) {
            binding.tvHotTab.setVisibility(View.GONE);
        } else {
            fragments.add(new ProQuestionHotFragment());
        }
        fragments.add(new ProQuestionAllFragment());
        BaseViewPageAdapter adapter = new BaseViewPageAdapter(this, fragments);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.registerOnPageChangeCallback(new PageChangeListener(this));
        // state is set only after hotList, groupMap and the pager are ready, so its observer sees
        // the filled data.
        viewModel.state.setValue(0);
    }

    @Override
    public void onQuestionsFailed() {
        viewModel.state.setValue(-1);
    }

    @Override
    public void onRetry() {
        viewModel.state.setValue(-2);
    }
}

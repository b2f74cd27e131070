/*
 * Holds the FAQ screen's LiveData, made through NewInstanceFactory's no-argument constructor, and
 * the tabs share one instance by asking with the activity as owner. groupMap is a raw HashMap
 * whose values the all tab reads as lists of FAQGroupBean.
 */
package com.syvilio.tabscanap.model.module.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.syvilio.tabscanap.bean.net.FAQGroupBean;

import java.util.ArrayList;
import java.util.HashMap;

/** The FAQ screen's data, shared with its tabs: the state, the hot questions and the groups by type. */
public class QuestionModel extends ViewModel {
    public static final ViewModelProvider.Factory FACTORY = new ViewModelProvider.NewInstanceFactory();

    public final MutableLiveData<Integer> state = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<FAQGroupBean>> hotList = new MutableLiveData<>();
    public final MutableLiveData<HashMap> groupMap = new MutableLiveData<>();
}

/*
 * Accessory model selection screen built on data binding and an AccChooseViewModel.
 * initContentView inflates the layout and gets the view model from ViewModelProvider, so the view
 * model outlives configuration changes. It also sets the lifecycle owner so bound data updates the
 * views. initView hands the view model its click callback, starts the first load and sets up the
 * meter radio's images. onCodeResult triggers a reload for two codes.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.syvilio.tabscanap.databinding.ActObdgoProChooseAccBinding;
import com.syvilio.tabscanap.databinding.LayoutHeaderNormalObdgoBinding;
import com.syvilio.tabscanap.model.module.viewmodel.AccChooseViewModel;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tech.R;

import callback.DispatchCallback;
import com.gyf.immersionbar.ImmersionBar;

public class ProAccChooseActivity extends ProBaseActivity {
    public static final int DEFAULT_CODE = 0;
    public ActObdgoProChooseAccBinding binding;
    public LayoutHeaderNormalObdgoBinding headerBinding;
    public AccChooseViewModel viewModel;
    /**
     * One DispatchCallback instance (code 4) bound to this activity; initView hands it to the view
     * model as clickCallback.
     */
    public final DispatchCallback listener = new DispatchCallback(4, this);

    @Override
    public final View initContentView() {
        if (this.binding == null) {
            LayoutInflater layoutInflater = getLayoutInflater();
            this.binding = ActObdgoProChooseAccBinding.inflate(layoutInflater);
            this.viewModel = new ViewModelProvider(this).get(AccChooseViewModel.class);
            this.binding.setViewModel(this.viewModel);
            this.binding.setLifecycleOwner(this);
            this.headerBinding = this.binding.header;
            this.headerBinding.titleText.setText(R.string.acc_model_choose);
            this.headerBinding.setClickHandler(new AccHeaderClickHandler(0, this));
        }
        return this.binding.getRoot();
    }

    @Override
    public final void onCodeResult(int code) {
        // Only codes 994 and 989 reload the list; every other code is ignored.
        if (code != 994 && code != 989) {
            return;
        }
        this.viewModel.loadData();
    }

    @Override
    @SuppressLint({"UseCompatLoadingForDrawables"})
    public final void initView() {
        // The callback is set before loadData so items produced by the load already have it.
        this.viewModel.clickCallback = this.listener;
        this.viewModel.loadData();
        Drawable drawable;
        Drawable meterDrawable;
        // Both branches use the same radio drawable; only the meter image differs, with
        // ic_acc_choose_meter for "CN" and the _en variant otherwise.
        if ("CN".equals(AppPrefs.getDefaultLanguage())) {
            drawable = getResources().getDrawable(R.drawable.base_btn_radio_blue);
            meterDrawable = getResources().getDrawable(R.mipmap.ic_acc_choose_meter);
        } else {
            drawable = getResources().getDrawable(R.drawable.base_btn_radio_blue);
            meterDrawable = getResources().getDrawable(R.mipmap.ic_acc_choose_meter_en);
        }
        // setCompoundDrawables draws each drawable within its own bounds, so bounds are set to the
        // minimum size first; without them the images would take zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        meterDrawable.setBounds(0, 0, meterDrawable.getMinimumWidth(), meterDrawable.getMinimumHeight());
        this.binding.meterRadio.setCompoundDrawables(drawable, null, meterDrawable, null);
    }

    @Override
    public final void setupStatusBar() {
        ImmersionBar.with(this).titleBar(this.headerBinding.headerBar).init();
    }
}

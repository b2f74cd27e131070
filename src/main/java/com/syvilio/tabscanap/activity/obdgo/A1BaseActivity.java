/*
 * Replaces the base content chain with the layout from getLayoutId(). It binds ButterKnife in
 * onLayoutReady, which the base calls right after setContentView, so bound fields are set before
 * initView runs.
 */
package com.syvilio.tabscanap.activity.obdgo;

import android.view.View;
import android.widget.TextView;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;
import com.syvilio.tech.R;

import butterknife.ButterKnife;

/** Base of the adapter screens: a layout by id, its views bound through the screen's _ViewBinding class. */
public abstract class A1BaseActivity extends BaseWithLayoutActivity {

    public abstract int getLayoutId();

    @Override
    public View initContentView() {
        return getLayoutInflater().inflate(getLayoutId(), null);
    }

    @Override
    public void onLayoutReady() {
        ButterKnife.bind(this);
    }

    /**
     * The screen's layout must contain R.id.a1_title.
     */
    public void setTitleRes(int titleRes) {
        ((TextView) findViewById(R.id.a1_title)).setText(titleRes);
    }
}

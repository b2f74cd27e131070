package com.syvilio.tabscanap.activity.obdgo;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;

/** The explanation page. */
public class A1ExplainActivity extends BaseWithLayoutActivity {
}

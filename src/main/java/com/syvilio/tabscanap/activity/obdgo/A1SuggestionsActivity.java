package com.syvilio.tabscanap.activity.obdgo;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;

/** The suggestions page. */
public class A1SuggestionsActivity extends BaseWithLayoutActivity {
}

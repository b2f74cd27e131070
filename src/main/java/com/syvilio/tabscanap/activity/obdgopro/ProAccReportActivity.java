package com.syvilio.tabscanap.activity.obdgopro;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;

/** The report of an acceleration run. */
public class ProAccReportActivity extends BaseWithLayoutActivity {
}

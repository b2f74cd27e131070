package com.syvilio.tabscanap.activity.obdgopro;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;

/** The coding help page. */
public class ProCodingHelpActivity extends BaseWithLayoutActivity {
}

package com.syvilio.tabscanap.activity.obdgopro;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;

/** The login page. */
public class ProLoginActivity extends BaseWithLayoutActivity {
}

/*
 * Reads the shared AccTrip once in initViews and fills three labels. The page shows the run as it
 * stood when opened and does not refresh afterwards.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import android.view.View;
import android.widget.TextView;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;
import com.syvilio.tech.R;

import b3.AccTrip;

/** The report of an acceleration run: the run AccTrip holds, as the meter screens show it. */
public class ProAccReportActivity extends BaseWithLayoutActivity {

    @Override
    public View getRootView() {
        return getLayoutInflater().inflate(R.layout.act_obdgo_pro_acc_report, null);
    }

    @Override
    public void initViews() {
        // Distance is rounded to a whole number before formatting, e.g. 402.6 shows as 403.
        AccTrip trip = AccTrip.INSTANCE;
        ((TextView) findViewById(R.id.acc_label)).setText(trip.getPrefix() + trip.getFormatter().unitSuffix());
        ((TextView) findViewById(R.id.acc_time)).setText(trip.elapsedText());
        ((TextView) findViewById(R.id.acc_distance)).setText(getString(R.string.acc_distance, Math.round(trip.getDistance())));
    }
}

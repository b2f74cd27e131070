/*
 * Opens the acceleration screen for the clicked mode. The meter radio opens ProAccGpsMeterActivity
 * and any other view opens ProAccGpsRealActivity, each started for a result with its own request
 * code.
 */
package callback;

import android.content.Intent;
import android.view.View;

import com.syvilio.tabscanap.activity.obdgopro.ProAccChooseActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProAccGpsMeterActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProAccGpsRealActivity;
import com.syvilio.tech.R;

/** The picked acceleration mode: opens the GPS meter or the run with recording. */
public final class DispatchCallback implements View.OnClickListener {
    public final ProAccChooseActivity activity;

    public DispatchCallback(int id, ProAccChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View mode) {
        // The choice rests only on the clicked view's id; the id given to the constructor is not
        // kept.
        Class<?> screen = mode.getId() == R.id.meter_radio ? ProAccGpsMeterActivity.class : ProAccGpsRealActivity.class;
        // The chooser reloads its label when the mode returns with its code.
        activity.startActivityForResult(new Intent(activity, screen), mode.getId() == R.id.meter_radio ? 994 : 989);
    }
}

/*
 * A dialog button that repeats the car lookup for its VIN. It sends a fresh request whose reply
 * goes to a new CarInfoLoadCallback for that VIN; the id is not kept.
 */
package app.handler;

import android.content.DialogInterface;

import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.net.CarInfo;

import app.core.CarInfoLoadCallback;

import java.util.Collections;
import java.util.HashMap;

/** The retry button of a failed car load: asks again for the car of the same VIN. */
public final class DialogArgAction implements DialogInterface.OnClickListener {
    public final String vin;

    public DialogArgAction(int id, String vin) {
        this.vin = vin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The map is copied into a HashMap because singletonMap cannot be changed.
        ProHttpClient.get("api/car-infos/vin", new HashMap<>(Collections.singletonMap("vin", vin)), CarInfo.class,
                new CarInfoLoadCallback(vin)).execute();
    }
}

/*
 * Keeps a vertical list of the garage's cars in step with GaragePresenter while the dialog is
 * started. onStart registers the dialog as listener and asks for a refresh, onStop unregisters,
 * and every onGarageChanged rebuilds the rows from the list it receives. A row's tap fetches that
 * car's info through ProHttpClient and passes it to CarSelectCallback, and its delete button sends
 * a request for the same path to CarDeleteAction.
 */
package com.syvilio.tabscanap.dialog.obdgopro;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.net.CarInfo;
import com.syvilio.tabscanap.bean.net.GarageType;
import com.syvilio.tabscanap.database.Garage;
import com.syvilio.tech.R;

import app.core.CarDeleteAction;
import app.core.CarSelectCallback;
import app.core.GaragePresenter;
import app.request.ApiRequest;
import listener.GarageListener;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/** A dialog over the meter menu for the garage's cars: a tap selects a car, its delete button removes it. */
public class ProGarageDialog extends Dialog implements GarageListener {

    public final LinearLayout rows;

    public ProGarageDialog(Context context) {
        super(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        setContentView(rows);
    }

    @Override
    protected void onStart() {
        // Registered before the refresh is asked for, so a result that arrives at once still
        // reaches this dialog.
        GaragePresenter.INSTANCE.addListener(this);
        GaragePresenter.INSTANCE.refreshGarages(false);
    }

    @Override
    protected void onStop() {
        GaragePresenter.INSTANCE.removeListener(this);
    }

    @Override
    public void onGarageChanged(List<Garage> garages, GarageType type) {
        // Old rows are dropped first, so each change shows exactly the list passed in, with no
        // rows left over from before.
        rows.removeAllViews();
        for (Garage garage : garages) {
            // Inflated against rows for its layout parameters but not attached, since addView
            // below adds it; the text puts year, brand and model on one line and the VIN, or
            // nothing when it is null, on the next.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_obdgo_pro_garage, rows, false);
            ((TextView) row.findViewById(R.id.name)).setText(String.format("%s %s %s\n%s", garage.getYear(),
                    garage.getCarbrand(), garage.getModel(), Objects.toString(garage.getVin(), "")));
            row.setOnClickListener(v -> ProHttpClient.get("api/car-infos/" + garage.getId(), new HashMap<>(), CarInfo.class,
                    new CarSelectCallback(GaragePresenter.INSTANCE, garage)).execute());
            row.findViewById(R.id.delete).setOnClickListener(v -> {
                ApiRequest request = ProHttpClient.request("api/car-infos/" + garage.getId(), new HashMap<>(), null,
                        new CarDeleteAction(GaragePresenter.INSTANCE, garage.getId()));
                request.httpMethod = 4;
                request.execute();
            });
            rows.addView(row);
        }
    }
}

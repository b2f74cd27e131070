/*
 * Sends the typed VIN and the two mileage texts, unparsed, to the shared VehicleQuery and shows
 * its answer in one text view. The query reports back through VehicleQueryView: first a loading
 * text, then either the vehicle line or the error message, each replacing the last. The page
 * registers in initViews and unregisters in onDestroy.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;
import com.syvilio.tabscanap.bean.net.VehicleAllBean;
import com.syvilio.tech.R;

import app.core.VehicleQuery;
import app.view.VehicleQueryView;

/** The VIN query: a VIN and a mileage range in, the vehicle's brand, model and year or the reason out. */
public class ProVinQueryActivity extends BaseWithLayoutActivity implements VehicleQueryView {

    public EditText vin;
    public EditText startMiles;
    public EditText endMiles;
    public TextView result;

    @Override
    public View getRootView() {
        return getLayoutInflater().inflate(R.layout.act_obdgo_pro_vin_query, null);
    }

    @Override
    public void initViews() {
        vin = findViewById(R.id.vin);
        startMiles = findViewById(R.id.start_miles);
        endMiles = findViewById(R.id.end_miles);
        result = findViewById(R.id.result);
        VehicleQuery.instance.addListener(this);
    }

    @Override
    public void setupListeners() {
        findViewById(R.id.query).setOnClickListener(v -> VehicleQuery.instance.queryVehicle(vin.getText().toString(),
                startMiles.getText().toString(), endMiles.getText().toString()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VehicleQuery.instance.removeListener(this);
    }

    @Override
    public void onQueryStart() {
        result.setText(R.string.loading);
    }

    @Override
    public void onVehicleLoaded(VehicleAllBean vehicle) {
        // The three fields of vehicle.Result are joined with single spaces; String.format writes a
        // null field as the word null.
        result.setText(String.format("%s %s %s", vehicle.Result.brand, vehicle.Result.carMode, vehicle.Result.year));
    }

    @Override
    public void onQueryError(String msg) {
        result.setText(msg);
    }
}

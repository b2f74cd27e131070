/*
 * Inflates the meter menu fragment and keeps the speed title, five menu entries and the home
 * header, each found once by id. setClickListener sends each entry's click to its own
 * MeterMenuListener method. The speed title and the header get no listener here.
 */
package com.syvilio.tabscanap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.syvilio.tech.R;
import listener.MeterMenuListener;

/** Binding of fragment_obdgo_pro_meter_mian. */
public final class FragmentObdgoProMeterMianBinding {
    private final View root;
    public final TextView speedTitle;
    public final View acceleration;
    public final View mileage;
    public final View fuel;
    public final View meterLight;
    public final View darkCurrent;
    public final LayoutHeaderHomeObdgoBinding header;

    private FragmentObdgoProMeterMianBinding(View root) {
        this.root = root;
        speedTitle = root.findViewById(R.id.speed_title);
        acceleration = root.findViewById(R.id.acceleration);
        mileage = root.findViewById(R.id.mileage);
        fuel = root.findViewById(R.id.fuel);
        meterLight = root.findViewById(R.id.meter_light);
        darkCurrent = root.findViewById(R.id.dark_current);
        // The header binding has its own click setters, so wire the header through them.
        header = LayoutHeaderHomeObdgoBinding.bind(root.findViewById(R.id.header));
    }

    public static FragmentObdgoProMeterMianBinding inflate(LayoutInflater inflater) {
        return new FragmentObdgoProMeterMianBinding(inflater.inflate(R.layout.fragment_obdgo_pro_meter_mian, null, false));
    }

    public View getRoot() {
        return root;
    }

    /**
     * Each entry gets exactly one listener, and every call replaces all five. A null listener
     * leaves lambdas that throw when an entry is tapped.
     */
    public void setClickListener(MeterMenuListener listener) {
        acceleration.setOnClickListener(v -> listener.onAccelerationClick());
        mileage.setOnClickListener(v -> listener.onMileageClick());
        fuel.setOnClickListener(v -> listener.onFuelClick());
        meterLight.setOnClickListener(v -> listener.onMeterLightClick());
        darkCurrent.setOnClickListener(v -> listener.onDarkCurrentClick());
    }
}

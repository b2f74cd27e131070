/*
 * Inflates the acceleration meter screen and keeps a typed reference to each view it uses, so
 * screen code can update the speed, accuracy, altitude, elapsed, azimuth and gauge views without
 * searching the tree again. Each view is found once by id in the constructor. The state strip is
 * an included layout with its own binding.
 */
package com.syvilio.tabscanap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.syvilio.tabscanap.widget.simplecustom.AzimuthView;
import com.syvilio.tabscanap.widget.simplecustom.GaugeProgressView;
import com.syvilio.tabscanap.widget.simplecustom.GaugeTextView;
import com.syvilio.tech.R;

/** Binding of act_obdgo_pro_acc_meter_gps. */
public final class ActObdgoProAccMeterGpsBinding {
    private final View root;
    public final View btnBack;
    public final GaugeTextView tvSpeed;
    public final TextView tvAccuracy;
    public final TextView tvAltitude;
    public final GaugeTextView tvValue;
    public final TextView tvElapsed;
    public final TextView tvResult;
    public final GaugeTextView tvAzimuth;
    public final ImageView ivPointer;
    public final AzimuthView azimuthView;
    public final GaugeProgressView progressPrimary;
    public final GaugeProgressView progressSecondary;
    public final GaugeProgressView progressDegree;
    public final LayoutStateAccBinding layoutState;

    /**
     * Each lookup searches only beneath root, and an id missing from the layout leaves its field
     * null instead of failing here.
     */
    private ActObdgoProAccMeterGpsBinding(View root) {
        this.root = root;
        btnBack = root.findViewById(R.id.btn_back);
        tvSpeed = root.findViewById(R.id.tv_speed);
        tvAccuracy = root.findViewById(R.id.tv_accuracy);
        tvAltitude = root.findViewById(R.id.tv_altitude);
        tvValue = root.findViewById(R.id.tv_value);
        tvElapsed = root.findViewById(R.id.tv_elapsed);
        tvResult = root.findViewById(R.id.tv_result);
        tvAzimuth = root.findViewById(R.id.tv_azimuth);
        ivPointer = root.findViewById(R.id.iv_pointer);
        azimuthView = root.findViewById(R.id.azimuth_view);
        progressPrimary = root.findViewById(R.id.progress_primary);
        progressSecondary = root.findViewById(R.id.progress_secondary);
        progressDegree = root.findViewById(R.id.progress_degree);
        // The included state view must exist, because LayoutStateAccBinding looks up children on
        // the view it is given and would throw at once on null.
        layoutState = LayoutStateAccBinding.bind(root.findViewById(R.id.layout_state));
    }

    public static ActObdgoProAccMeterGpsBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout parameters are resolved only when the caller
        // attaches it.
        return new ActObdgoProAccMeterGpsBinding(inflater.inflate(R.layout.act_obdgo_pro_acc_meter_gps, null, false));
    }

    public View getRoot() {
        return root;
    }
}

/*
 * Inflates the real-time acceleration screen and keeps typed references to its buttons, readouts,
 * pointer and gauge, each found once by id in the constructor. Screen code then updates them
 * directly. The state strip is wrapped by its own binding, which is built from the included view.
 */
package com.syvilio.tabscanap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.syvilio.tabscanap.widget.simplecustom.GaugeView;
import com.syvilio.tech.R;

/** Binding of act_obdgo_pro_acc_real_gps. */
public final class ActObdgoProAccRealGpsBinding {
    private final View root;
    public final View btnBack;
    public final View btnReset;
    public final TextView tvSpeed;
    public final TextView tvAzimuth;
    public final TextView tvCount;
    public final TextView tvElapsed;
    public final TextView tvResult;
    public final ImageView ivPointer;
    public final GaugeView gaugeView;
    public final LayoutStateAccBinding layoutState;

    private ActObdgoProAccRealGpsBinding(View root) {
        this.root = root;
        btnBack = root.findViewById(R.id.btn_back);
        btnReset = root.findViewById(R.id.btn_reset);
        tvSpeed = root.findViewById(R.id.tv_speed);
        tvAzimuth = root.findViewById(R.id.tv_azimuth);
        tvCount = root.findViewById(R.id.tv_count);
        tvElapsed = root.findViewById(R.id.tv_elapsed);
        tvResult = root.findViewById(R.id.tv_result);
        ivPointer = root.findViewById(R.id.iv_pointer);
        gaugeView = root.findViewById(R.id.gauge_view);
        // This throws at once if the layout lacks the included state view, since bind looks up
        // children on the view it receives.
        layoutState = LayoutStateAccBinding.bind(root.findViewById(R.id.layout_state));
    }

    public static ActObdgoProAccRealGpsBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, the root gets its layout parameters when the caller attaches
        // it.
        return new ActObdgoProAccRealGpsBinding(inflater.inflate(R.layout.act_obdgo_pro_acc_real_gps, null, false));
    }

    public View getRoot() {
        return root;
    }
}

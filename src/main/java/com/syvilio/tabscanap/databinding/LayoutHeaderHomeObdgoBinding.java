/*
 * Wraps the included home header and finds its title bar, vehicle info, VIN text and VCI views
 * once by id. Several fields are aliases of one view, so a write through either name reaches the
 * same view. The click setters attach to existing views, and the handler is only stored.
 */
package com.syvilio.tabscanap.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvilio.tabscanap.fragment.obdgopro.HeaderHandler;
import com.syvilio.tech.R;

/** Binding of layout_header_home_obdgo: the home header with the car and the adapter status. */
public final class LayoutHeaderHomeObdgoBinding {
    private final View root;
    public final View titleBar;
    public final TextView vehicleInfo;
    public final TextView vin;
    public final View vciLayout;
    public final ImageView vciIcon;
    public final ImageView vciStatus;
    public final TextView carInfo;
    public final TextView vinText;
    public final ImageView vciStatusIcon;
    public HeaderHandler handler;

    private LayoutHeaderHomeObdgoBinding(View root) {
        this.root = root;
        titleBar = root.findViewById(R.id.title_bar);
        vehicleInfo = root.findViewById(R.id.vehicle_info);
        vin = root.findViewById(R.id.vin);
        vciLayout = root.findViewById(R.id.vci_layout);
        vciIcon = root.findViewById(R.id.vci_icon);
        // vciStatus and vciStatusIcon are one image, in the same way that carInfo and vinText
        // below are vehicleInfo and vin.
        vciStatus = vciStatusIcon = root.findViewById(R.id.vci_status);
        carInfo = vehicleInfo;
        vinText = vin;
    }

    public static LayoutHeaderHomeObdgoBinding bind(View root) {
        return new LayoutHeaderHomeObdgoBinding(root);
    }

    public View getRoot() {
        return root;
    }

    /**
     * setClickListener and setVciClickListener both target the VCI layout, so whichever runs last
     * wins.
     */
    public void setClickListener(View.OnClickListener listener) {
        vciLayout.setOnClickListener(listener);
    }

    public void setTitleClickListener(View.OnClickListener listener) {
        vehicleInfo.setOnClickListener(listener);
    }

    public void setVciClickListener(View.OnClickListener listener) {
        vciLayout.setOnClickListener(listener);
    }

    public void setHandler(HeaderHandler handler) {
        this.handler = handler;
    }
}

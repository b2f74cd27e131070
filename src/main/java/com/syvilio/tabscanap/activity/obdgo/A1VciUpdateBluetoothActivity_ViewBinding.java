/*
 * Binds A1VciUpdateBluetoothActivity's image field and attaches its two click handlers after the
 * base binding runs. Every id is required, so a layout without image, to_bluetooth or
 * how_to_connect fails during binding.
 */
package com.syvilio.tabscanap.activity.obdgo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import com.syvilio.tech.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class A1VciUpdateBluetoothActivity_ViewBinding extends A1BaseActivity_ViewBinding {

    @UiThread
    public A1VciUpdateBluetoothActivity_ViewBinding(A1VciUpdateBluetoothActivity a1VciUpdateBluetoothActivity, View view) {
        super(a1VciUpdateBluetoothActivity, view);
        a1VciUpdateBluetoothActivity.updateImage = Utils.castView(Utils.findRequiredView(view, R.id.image, "field 'updateImage'"), R.id.image, "field 'updateImage'", ImageView.class);
        // These two buttons are not kept as fields. Only their debounced listeners stay, and they
        // forward taps to onToBluetoothClicked and onHowToConnectClicked on the activity.
        Utils.findRequiredView(view, R.id.to_bluetooth, "method 'onToBluetoothClicked'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        a1VciUpdateBluetoothActivity.onToBluetoothClicked();
                    }
                });
        Utils.findRequiredView(view, R.id.how_to_connect, "method 'onHowToConnectClicked'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        a1VciUpdateBluetoothActivity.onHowToConnectClicked();
                    }
                });
    }
}

/*
 * Registers with the default EventBus only between onStart and onStop, so Vci events reach
 * onVciEvent on the main thread while the screen is visible. Subclasses override onVciEvent to
 * react.
 */
package com.syvilio.tabscanap.activity.obdgo;

import com.syvilio.tabscanap.bean.event.Vci;
import com.syvilio.tabscanap.jni.diagnostic.so.Communication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Base of the screens that connect the adapter over Bluetooth and hear its status. */
public abstract class A1BlueBaseActivity extends A1BaseActivity {

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVciEvent(Vci vci) {
    }

    /** Shows the Bluetooth screen and asks the adapter to connect. */
    public void connectBluetooth() {
        // The loading dialog and the Bluetooth screen go up before the connect call is made.
        showLoading();
        showBluetoothFragment();
        Communication.ConnectVci();
    }

    public void showBluetoothFragment() {
    }

    public void launchActivity(Class<?> screen, Boolean finish) {
        openActivity(screen, finish);
    }
}

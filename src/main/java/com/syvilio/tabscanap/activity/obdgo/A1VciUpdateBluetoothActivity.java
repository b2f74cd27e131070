/*
 * Bluetooth connection screen shown before a VCI update. Tapping to_bluetooth calls the inherited
 * connectBluetooth. The showBluetoothFragment override clears the loading indicator and shows the
 * Bluetooth dialog fragment. When a Vci event reports a connected status, the dialog is dismissed,
 * a centred success toast appears and A1VciUpdateActivity is launched. Both fragments are created
 * once per activity instance and reused each time they are shown.
 */
package com.syvilio.tabscanap.activity.obdgo;

import android.view.Gravity;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.syvilio.tabscanap.bean.event.Vci;
import com.syvilio.tabscanap.fragment.obdgo.A1BluetoothFragment;
import com.syvilio.tabscanap.fragment.obdgo.A1HowToConnectFragment;
import com.syvilio.tabscanap.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tech.R;

import image.ImageResProvider;

public class A1VciUpdateBluetoothActivity extends A1BlueBaseActivity {

    @BindView(R.id.image)
    ImageView updateImage;
    public final A1BluetoothFragment bluetoothFragment = new A1BluetoothFragment();
    public final A1HowToConnectFragment howToConnectFragment = new A1HowToConnectFragment();

    @Override
    public final int getLayoutId() {
        return R.layout.act_a1_vci_connect;
    }

    @Override
    public final void initView() {
        setTitleRes(R.string.a1_blue_connect);
        this.updateImage.setImageResource(ImageResProvider.getVciImage());
    }

    @OnClick(R.id.how_to_connect)
    public void onHowToConnectClicked() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        this.howToConnectFragment.show(supportFragmentManager, "Help");
    }

    @Override
    public final void onVciEvent(Vci vci) {
        // Only a VciStatus event while JNIConstant.VciStatus equals 1 goes on. Any other event
        // state or status value returns early, and the screen stays as it is.
        if (vci.state != Vci.State.VciStatus || JNIConstant.VciStatus != 1 || this.bluetoothFragment == null) {
            return;
        }
        this.bluetoothFragment.dismiss();
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(R.string.a1_blue_success);
        launchActivity(A1VciUpdateActivity.class, Boolean.TRUE);
    }

    @OnClick(R.id.to_bluetooth)
    public void onToBluetoothClicked() {
        connectBluetooth();
    }

    @Override
    public final void showBluetoothFragment() {
        // hideLoading runs first so the loading indicator is not left showing under the dialog.
        hideLoading();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        this.bluetoothFragment.show(supportFragmentManager, "Bluetooth");
    }
}

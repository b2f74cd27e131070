package com.syvilio.tabscanap.activity.obdgo;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvilio.tech.R;

import app.vci.VciCommand;
import image.ImageResProvider;

/** Updates the adapter's firmware. */
public class A1VciUpdateActivity extends A1BlueBaseActivity {
    public ProgressBar vciPro;
    public TextView currVer;
    public TextView newVer;
    public TextView updateBtn;
    public ImageView updateImage;

    @Override
    public int getLayoutId() {
        return R.layout.act_a1_vci_update;
    }

    @Override
    public void initView() {
        setTitleRes(R.string.a1_vci_update);
        updateImage.setImageResource(ImageResProvider.getVciImage());
    }

    public void onViewClicked() {
        VciCommand.sendCommand(VciCommand.UPDATE);
    }
}

/*
 * Shows the adapter update screen and asks SoftwareVersionManager for the latest version, putting
 * its number or a failure text in newVer. onViewClicked sends the UPDATE command through
 * VciCommand.
 */
package com.syvilio.tabscanap.activity.obdgo;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvilio.tabscanap.database.SoftwareProductVersion;
import com.syvilio.tech.R;

import app.core.SoftwareVersionManager;
import app.observer.SoftwareVersionObserver;
import app.vci.VciCommand;
import image.ImageResProvider;

/** Updates the adapter's firmware. */
public class A1VciUpdateActivity extends A1BlueBaseActivity implements SoftwareVersionObserver {
    public ProgressBar vciPro;
    public TextView currVer;
    public TextView newVer;
    public TextView updateBtn;
    public ImageView updateImage;

    @Override
    public int getLayoutId() {
        return R.layout.act_a1_vci_update;
    }

    /**
     * Overrides initView itself, so the base's initViews hook is not called. updateImage must
     * already be bound here, because it is used at once.
     */
    @Override
    public void initView() {
        setTitleRes(R.string.a1_vci_update);
        updateImage.setImageResource(ImageResProvider.getVciImage());
        SoftwareVersionManager.getInstance().addListener(this);
        // The listener is added before the fetch, so even an immediate result reaches this screen.
        SoftwareVersionManager.getInstance().fetchLatestVersion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SoftwareVersionManager.getInstance().removeListener(this);
    }

    @Override
    public void onVersionFetched(SoftwareProductVersion version) {
        newVer.setText(version.getVersionNo());
    }

    @Override
    public void onFetchFailed() {
        newVer.setText(R.string.version_fetch_fail);
    }

    public void onViewClicked() {
        VciCommand.sendCommand(VciCommand.UPDATE);
    }
}

/*
 * Shows the meter menu under a header carrying the current garage vehicle, its VIN and the VCI
 * state. Each menu entry opens its own measurement screen, while in the header the title starts
 * brand loading, the VCI area refreshes the data and the VIN text opens a garage dialog.
 * refreshData, onRefresh and RefrehTitle events all rewrite the car info, and the first two also
 * pick the speed label for the unit setting.
 */
package com.syvilio.tabscanap.fragment.obdgopro;

import android.view.View;

import app.core.GaragePresenter;
import app.core.VehicleSelectPresenter;

import com.syvilio.tabscanap.activity.obdgopro.ProAccChooseActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProFuelConsumptionActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProMeterDarkActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProMeterLightActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProMeterNumberActivity;
import com.syvilio.tabscanap.bean.enumeration.UnitType;
import com.syvilio.tabscanap.bean.event.RefrehTitle;
import com.syvilio.tabscanap.bean.event.Vci;
import com.syvilio.tabscanap.database.Garage;
import com.syvilio.tabscanap.databinding.FragmentObdgoProMeterMianBinding;
import com.syvilio.tabscanap.databinding.LayoutHeaderHomeObdgoBinding;
import com.syvilio.tabscanap.dialog.obdgopro.ProGarageDialog;
import com.syvilio.tabscanap.fragment.BaseBindingFragment;
import com.syvilio.tabscanap.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tabscanap.util.UnitSettings;
import com.syvilio.tech.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Objects;

import listener.MeterMenuListener;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Meter function menu page
 */
public class ProMeterMainFragment extends BaseBindingFragment {

    public FragmentObdgoProMeterMianBinding binding;
    public LayoutHeaderHomeObdgoBinding headerBinding;

    /**
     * Built once along with the view and shown when the VIN text is tapped.
     */
    public ProGarageDialog garageDialog;

    @Override
    public View createView() {
        // Inflates and wires the header only on the first call; later calls return the same
        // retained root.
        if (binding == null) {
            binding = FragmentObdgoProMeterMianBinding.inflate(getLayoutInflater());
            binding.setClickListener(menuListener);
            headerBinding = binding.header;
            headerBinding.setTitleClickListener(v -> VehicleSelectPresenter.instance.loadBrands());
            headerBinding.setVciClickListener(v -> refreshData());
            garageDialog = new ProGarageDialog(requireContext());
            headerBinding.vinText.setVisibility(View.VISIBLE);
            headerBinding.vinText.setOnClickListener(v -> garageDialog.show());
        }
        return binding.getRoot();
    }

    /**
     * menu click listener
     */
    public final MeterMenuListener menuListener = new MeterMenuListener() {

        @Override
        public void onAccelerationClick() {
            openActivity(ProAccChooseActivity.class, false);
        }

        @Override
        public void onMileageClick() {
            openActivity(ProMeterNumberActivity.class, false);
        }

        @Override
        public void onFuelClick() {
            openActivity(ProFuelConsumptionActivity.class, false);
        }

        @Override
        public void onMeterLightClick() {
            openActivity(ProMeterLightActivity.class, false);
        }

        @Override
        public void onDarkCurrentClick() {
            openActivity(ProMeterDarkActivity.class, false);
        }
    };

    public void updateSpeedLabel() {
        // TYPE_ME selects the 0-100 label; any other unit type gets the 0-60 label.
        if (UnitType.TYPE_ME.equals(UnitSettings.getUnitType())) {
            binding.speedTitle.setText(ResUtils.getString(R.string.speed_0_100));
        } else {
            binding.speedTitle.setText(ResUtils.getString(R.string.speed_0_60));
        }
    }

    @Override
    public void refreshData() {
        updateCarInfo();
        updateSpeedLabel();
    }

    public void updateCarInfo() {
        // Does nothing until createView has set the header binding.
        if (headerBinding == null) {
            return;
        }

        Garage garage = GaragePresenter.INSTANCE.currentGarage;
        // Without a current garage or a logged-in user, both header texts are cleared.
        if (garage == null || !AppPrefs.isLoggedIn()) {
            headerBinding.carInfo.setText("");
            headerBinding.vinText.setText("");
            return;
        }
        // Joins year, brand and model with single spaces, so year 2019 gives "2019 <brand>
        // <model>".
        headerBinding.carInfo.setText(String.format("%s %s %s", garage.getYear(),
                garage.getCarbrand(), garage.getModel()));
        // A null VIN becomes an empty string before upper-casing, and the result is placed into
        // the pdf_vin format string.
        headerBinding.vinText.setText(String.format(ResUtils.getString(R.string.pdf_vin), Objects.toString(garage.getVin(), "").toUpperCase()));
    }

    @Override
    public void onVciStatus(Vci vci) {
        // The vci argument is not read; the status icon follows JNIConstant.VciStatus, where 0
        // shows ic_vci_no and any other value ic_vci_ok.
        headerBinding.vciLayout.setVisibility(View.VISIBLE);
        headerBinding.vciIcon.setImageResource(R.drawable.ic_top_vci);
        if (JNIConstant.VciStatus == 0) {
            headerBinding.vciStatusIcon.setImageResource(R.drawable.ic_vci_no);
        } else {
            headerBinding.vciStatusIcon.setImageResource(R.drawable.ic_vci_ok);
        }
    }

    @Override
    public void onRefresh() {
        updateCarInfo();
        updateSpeedLabel();
    }

    @Override
    public void openNextPage() {
        // Registers the header's title bar with ImmersionBar, which pads it for the status bar
        // height.
        ImmersionBar.with(this).titleBar(headerBinding.titleBar).init();
    }

    /**
     * Runs on the main thread for each RefrehTitle event and refreshes only the car info, not the
     * speed label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTitle(RefrehTitle info) {
        updateCarInfo();
    }
}

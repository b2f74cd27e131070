/*
 * Moves a ProBrandSelectDialog between its INDEX, YEAR, MODEL and CONFIRM steps in answer to
 * vehicle-selection events. It reads the choice lists and the current car from the shared
 * VehicleSelectPresenter instance. Each handler does nothing once dialog is null.
 */
package app.vehicle;

import app.core.VehicleSelectPresenter;
import listener.VehicleSelectListener;

import com.syvilio.tabscanap.bean.net.CarInfo;
import com.syvilio.tabscanap.bean.net.ProBrand;
import com.syvilio.tabscanap.dialog.obdgopro.ProBrandSelectDialog;
import com.syvilio.tabscanap.jni.diagnostic.constant.JNIConstant;

public final class ProBrandDialogCallback implements VehicleSelectListener {
    public ProBrandSelectDialog dialog;

    public ProBrandDialogCallback(ProBrandSelectDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Cancel needs no dialog change here.
     */
    @Override
    public void onCancel() {
    }

    /**
     * Opens a step only when the presenter has entries for it, so an empty brand list never shows
     * a blank selector.
     */
    @Override
    public void showIndexSelector() {
        ProBrandSelectDialog dialog = this.dialog;
        if (dialog != null && VehicleSelectPresenter.instance.brands.size() != 0) {
            dialog.switchStep(ProBrandSelectDialog.Step.INDEX, true);
            dialog.show();
        }
    }

    @Override
    public void showYearSelector() {
        ProBrandSelectDialog dialog = this.dialog;
        if (dialog != null && VehicleSelectPresenter.instance.years.size() != 0) {
            dialog.switchStep(ProBrandSelectDialog.Step.YEAR, true);
            dialog.show();
        }
    }

    @Override
    public void showModelSelector() {
        ProBrandSelectDialog dialog = this.dialog;
        if (dialog != null && VehicleSelectPresenter.instance.models.size() != 0) {
            dialog.switchStep(ProBrandSelectDialog.Step.MODEL, true);
            dialog.show();
        }
    }

    /**
     * CONFIRM and YEAR end the flow by dismissing. Any other step asks the dialog to show its
     * current step again.
     */
    @Override
    public void onNextStep() {
        ProBrandSelectDialog dialog = this.dialog;
        if (dialog != null) {
            if (ProBrandSelectDialog.Step.CONFIRM.equals(dialog.currentStep)
                    || ProBrandSelectDialog.Step.YEAR.equals(dialog.currentStep)) {
                dialog.dismiss();
            } else {
                dialog.onStepShow();
            }
        }
    }

    /**
     * Switches the dialog to VIN mode. It clears the listed items, stores the VIN in upper case
     * and flags the selection as made by VIN. A null vinCode throws at toUpperCase.
     */
    @Override
    public void onInfoTextChanged(String vinCode) {
        ProBrandSelectDialog dialog = this.dialog;
        if (dialog != null) {
            dialog.items.clear();
            dialog.fromVin = true;
            dialog.vinCode = vinCode.toUpperCase();
            if (dialog.selection == null) {
                // Qualified creation syntax, because Selection is an inner class tied to this
                // dialog instance.
                dialog.selection = dialog.new Selection();
            }
            dialog.selection.byVin = true;
            VehicleSelectPresenter presenter = VehicleSelectPresenter.instance;
            ProBrand brandInfo = new ProBrand();
            // Needs a current car in carInfoManager, otherwise the getters below throw
            // NullPointerException.
            CarInfo carInfo = presenter.carInfoManager.currentCarInfo;
            brandInfo.setBrandName(carInfo.getBrand());
            brandInfo.setBrandId(carInfo.getBrandId());
            brandInfo.setModelId(carInfo.getCarModeId());
            brandInfo.setModel(carInfo.getCarMode());
            brandInfo.setYearId(carInfo.getYearId());
            brandInfo.setYear(carInfo.getYear());
            // This value is overwritten two lines below, so the brand ends up with the VIN entered
            // in the dialog.
            brandInfo.setVinCode(JNIConstant.VIN_CODE);
            dialog.brand = brandInfo;
            brandInfo.setVinCode(dialog.vinCode);
            // Jumps straight to CONFIRM using the current car's brand, model and year, skipping
            // the list steps.
            dialog.switchStep(ProBrandSelectDialog.Step.CONFIRM, false);
            dialog.show();
        }
    }
}

/*
 * Once the delete finishes, tells the GaragePresenter the garages changed with DELETE, then sets
 * its current garage to the one GarageHelper now reports.
 */
package app.core;

import com.syvilio.tabscanap.bean.net.GarageType;
import com.syvilio.tabscanap.util.CompleteCallback;
import com.syvilio.tabscanap.util.GarageHelper;

/**
 * 车辆删除
 */
public final class CarDeleteCompleteListener extends CompleteCallback {

    public final GaragePresenter view;

    public CarDeleteCompleteListener(GaragePresenter view) {
        this.view = view;
    }

    @Override
    public void onComplete() {
        //更新通知车库
        view.notifyGarageChanged(GarageType.DELETE);
        //更新选中车库
        view.setCurrentGarage(GarageHelper.getCurrentGarage());
    }
}

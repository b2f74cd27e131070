package app.core;

import app.garage.DeleteGarageTask;
import app.http.TypedHttpCallback;
import app.rx.RxTask;
import app.rxio.BackgroundSchedulers;
import app.rxmain.MainSchedulers;
import app.vehicle.CarInfoManager;
import com.syvilio.tabscanap.bean.net.GarageType;
import com.syvilio.tabscanap.util.AppConfigUtil;
import com.syvilio.tabscanap.util.AppPrefs;

/**
 * 车辆删除动作
 */
public final class CarDeleteAction extends TypedHttpCallback {

    public final GaragePresenter   view;

    public final Long              carId;

    public CarDeleteAction(GaragePresenter view , Long carId) {
        this.view = view;
        this.carId = carId;
    }

    @Override
    public void execute() {
        GaragePresenter view = this.view;
        // Deletion runs on the background scheduler, and completion is delivered on the main
        // thread to CarDeleteCompleteListener.
        RxTask.create(new DeleteGarageTask(view, carId))
                .observeOn(MainSchedulers.mainThread())
                .subscribeOn(BackgroundSchedulers.DEFAULT)
                .subscribe(new CarDeleteCompleteListener(view));
        //重新加载车辆信息
        CarInfoManager carInfoManager = VehicleSelectPresenter.instance.carStore;
        // Starts right after subscribing, not after the delete completes, so it can run before the
        // task has finished.
        carInfoManager.loadSavedCarInfo();
        if ( AppPrefs.isLoggedIn() ) carInfoManager.remoteSync.sync();
    }

    @Override
    public void onError(String msg) {
        int logLevel = AppConfigUtil.logLevel;
        // Reports ERR only and does not refresh the garage list.
        view.notifyGarageChanged(GarageType.ERR);
    }
}

/*
 * Callback for a car request made from the garage screen. When the request finishes it runs a
 * DeleteGarageTask on an RxJava io thread and hands completion to a CarDeleteCompleteListener on
 * the main thread, then reloads the saved car info, syncing it when logged in. An error reports
 * GarageType.ERR to the presenter.
 */
package app.core;

import app.garage.DeleteGarageTask;
import app.callback.ApiCallback;
import app.vehicle.CarInfoManager;
import com.syvilio.tabscanap.bean.net.GarageType;
import com.syvilio.tabscanap.util.AppPrefs;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 车辆删除动作
 */
public final class CarDeleteAction extends ApiCallback {

    public final GaragePresenter   view;

    public final Long              carId;

    public CarDeleteAction(GaragePresenter view , Long carId) {
        this.view = view;
        this.carId = carId;
    }

    @Override
    public void onFinish() {
        // subscribeOn puts the task's work on the io scheduler and observeOn delivers completion
        // on the main thread; the reload below runs right after subscribing, without waiting for
        // the task.
        Completable.create(new DeleteGarageTask(view, carId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CarDeleteCompleteListener(view));
        //重新加载车辆信息
        CarInfoManager carInfoManager = VehicleSelectPresenter.instance.carInfoManager;
        carInfoManager.loadSavedCarInfo();
        // The repository is synced only for a logged-in user.
        if ( AppPrefs.isLoggedIn() ) carInfoManager.carInfoRepository.sync();
    }

    @Override
    public void onError(String msg) {
        view.notifyGarageChanged(GarageType.ERR);
    }
}

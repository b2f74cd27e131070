/*
 * Keeps the shared garage state: the garage list handed to listeners, the current garage, and a
 * flag that blocks overlapping cloud loads. fetchCarInfos requests car infos when the user is
 * logged in, and each of its callbacks leads either to saveCarInfos or to an ERR notification.
 * saveGarage and saveCarInfos run their task on an RxJava io thread and observe completion on the
 * Android main thread. On completion they re-read the current garage from GarageHelper and notify
 * each GarageListener with the list and a GarageType.
 */
package app.core;

import android.text.TextUtils;

import com.syvilio.tabscanap.activity.obdgopro.CarInfoSyncTask;
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.event.RefrehTitle;
import com.syvilio.tabscanap.bean.net.CarInfo;
import com.syvilio.tabscanap.bean.net.GarageType;
import com.syvilio.tabscanap.database.Garage;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tabscanap.util.CompleteCallback;
import com.syvilio.tabscanap.util.GarageHelper;
import listener.GarageListener;
import task.GarageSaveTask;
import app.callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 车库管理 Presenter（注册 + 单例）
 * 管理用户车库中的车辆列表和当前选中车辆。
 */
public final class GaragePresenter extends BasePresenter<GarageListener> {

    public static final GaragePresenter INSTANCE = new GaragePresenter();

    /**
     * 当前选中的车辆
     */
    public Garage currentGarage;
    /**
     * 是否正在加载车辆数据
     */
    public boolean loadingCars;
    /**
     * 当前车库列表
     */
    public List<Garage> garages = new ArrayList<>();

    // ==================== 状态查询 ====================

    /**
     * 是否已选择车辆
     */
    public boolean hasCurrentGarage() {
        return currentGarage != null;
    }

    /**
     * 刷新车库列表
     */
    public void refreshGarages(boolean force) {
        // Example: with force false and two stored garages, listeners are only re-notified with
        // UPDATE. Force true, or an empty list, goes to the network.
        if (force || garages.size() == 0) {
            fetchCarInfos();
        } else {
            notifyGarageChanged(GarageType.UPDATE);
        }
    }

    /**
     * 保存车库信息
     */
    public void saveGarage(Garage garage, GarageType type) {
        // subscribeOn(io) runs GarageSaveTask off the main thread, and observeOn(mainThread)
        // delivers onComplete on it. The current garage is reset before listeners are notified.
        Completable.create(new GarageSaveTask(3, this, garage)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CompleteCallback() {
            @Override
            public void onComplete() {
                Garage garage = GarageHelper.getCurrentGarage();
                setCurrentGarage(garage);
                notifyGarageChanged(type);
            }
        });
    }

    /**
     * 批量保存车辆信息
     */
    public void saveCarInfos(List<CarInfo> carInfoList, GarageType type) {
        Completable.create(new CarInfoSyncTask(3, this, carInfoList)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CompleteCallback() {
            @Override
            public void onComplete() {
                // Unlike saveGarage, listeners are notified before the current garage is
                // refreshed, so during onGarageChanged currentGarage still holds the previous
                // value.
                notifyGarageChanged(type);
                Garage garage = GarageHelper.getCurrentGarage();
                setCurrentGarage(garage);
            }
        });
    }

    // ==================== 数据操作 ====================

    /**
     * 设置当前车辆
     */
    public void setCurrentGarage(Garage garage) {
        // Returns early when both garages are non-null and vin, brand, model and year all match
        // under TextUtils.equals, where two nulls count as equal, so no redundant RefrehTitle
        // event is posted. A null argument always clears the field and posts the event.
        if (garage != null && currentGarage != null
                && TextUtils.equals(currentGarage.getVin(), garage.getVin())
                && TextUtils.equals(currentGarage.getCarbrand(), garage.getCarbrand())
                && TextUtils.equals(currentGarage.getModel(), garage.getModel())
                && TextUtils.equals(currentGarage.getYear(), garage.getYear())) {
            return;
        }
        currentGarage = garage;
        EventBus.getDefault().post(new RefrehTitle());
    }

    /**
     * 通知车库列表变更
     */
    public void notifyGarageChanged(GarageType type) {
        ArrayList<GarageListener> list = getListeners();
        for (int i = 0, size = list.size(); i < size; i++) list.get(i).onGarageChanged(garages, type);
    }

    /**
     * 从云端获取车辆信息
     */
    public void fetchCarInfos() {
        // Logged-out users and a request already in flight are ignored. loadingCars is set before
        // the request, and each callback clears it so a later call can run again.
        if (!AppPrefs.isLoggedIn()) return;
        if (loadingCars) return;
        loadingCars = true;
        ProHttpClient.request("api/car-infos", new HashMap<>(), CarInfo.class, new ApiCallback() {
            @Override
            public void onFinish() {
                loadingCars = false;
                saveCarInfos(null, GarageType.UPDATE);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                loadingCars = false;
                // On error the stored list is left as it is, and listeners get ERR instead of
                // UPDATE.
                notifyGarageChanged(GarageType.ERR);
            }

            @Override
            public void onListSuccess(String msg, List list) {
                loadingCars = false;
                saveCarInfos(list, GarageType.UPDATE);
            }
        }).execute();
    }

}

/*
 * Keeps the last car list from the server and one CarInfoCallback. register replaces any earlier
 * callback, and sync reloads the list and tells that callback.
 */
package app.repo;

import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.net.CarInfo;

import app.callback.ApiCallback;
import app.contract.CarInfoCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The account's cars as the server keeps them. */
public final class CarInfoRepository {

    public List<CarInfo> carInfos = new ArrayList<>();
    public CarInfoCallback callback;

    public void register(CarInfoCallback callback) {
        this.callback = callback;
    }

    /** Loads the account's cars, then tells the registered callback. */
    public void sync() {
        ProHttpClient.request("api/car-infos", new HashMap<>(), CarInfo.class, new ApiCallback<CarInfo>() {
            @Override
            public void onListSuccess(String json, List<CarInfo> list) {
                carInfos = list;
                // The callback is used without a check, so register must come before the reply
                // arrives. Errors fall to ApiCallback's toast and leave the old list as it was.
                callback.onDataLoaded();
            }

            @Override
            public void onFinish() {
                carInfos = new ArrayList<>();
                callback.onDataLoaded();
            }
        }).execute();
    }
}

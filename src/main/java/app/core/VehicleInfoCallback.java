/*
 * Applies a vehicle-model update from the server to the local vehicle database, then reports the
 * decode result to VehicleInfoLoader's listeners. It uses the Chinese table and version key or the
 * English pair, depending on region. Models are applied only when the server version is newer than
 * the stored one. Listeners receive onLoaded with the first decode result, onEmpty when there is
 * none, or onError when the request fails.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.blankj.utilcode.util.CloseUtils;
import com.syvilio.tabscanap.bean.net.VehicleInfoDB;
import com.syvilio.tabscanap.bean.net.VehicleLevelBean;
import com.syvilio.tabscanap.database.DaoMaster;
import com.syvilio.tabscanap.database.DaoSession;

import app.callback.ApiCallback;

import java.util.ArrayList;

/**
 * Vehicle info fetch callback.
 */
public final class VehicleInfoCallback extends ApiCallback {

    /**
     * Source of the listener list that is notified after each response.
     */
    public final VehicleInfoLoader loader;

    public VehicleInfoCallback(VehicleInfoLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(Object o, String json) {
        VehicleInfoDB resp = (VehicleInfoDB) o;

        // Opens vehicle.db directly and wraps it in its own DaoSession; the database is closed
        // once the model updates are done.
        SQLiteDatabase db = com.syvilio.tabscanap.util.DatabaseUtil.openDatabase("vehicle.db");
        DaoSession session = new DaoMaster(db).newSession();

        if (com.syvilio.tabscanap.util.AppPrefs.isChineseRegion()) {
            // Example: with version 4 stored, a response carrying version 5 is applied and 5 is
            // saved, while a response carrying 4 is skipped.
            if (com.blankj.utilcode.util.SPUtils.getInstance().getLong("VehicleInfoVerC")
                    < resp.getNewVersionResult()) {
                for (String item : resp.getModelResult()) {
                    com.syvilio.tabscanap.database.VehicleModelsCN model =
                                    com.alibaba.fastjson2.JSON.parseObject(item,
                                            com.syvilio.tabscanap.database.VehicleModelsCN.class);
                    // A delete flag of "1" removes the model by id; any other value inserts the
                    // model or replaces the existing row.
                    if (TextUtils.equals(model.getDeleteFlag(), "1")) {
                        session.getVehicleModelsCNDao().deleteByKey(model.getId());
                    } else {
                        session.getVehicleModelsCNDao().insertOrReplace(model);
                    }
                }
                // The new version is written only after every item has been applied.
                com.blankj.utilcode.util.SPUtils.getInstance().put(
                        "VehicleInfoVerC", resp.getNewVersionResult());
            }
        } else {
            if (com.blankj.utilcode.util.SPUtils.getInstance().getLong("VehicleInfoVerE")
                    < resp.getNewVersionResult()) {
                for (String item : resp.getModelResult()) {
                    com.syvilio.tabscanap.database.VehicleModelsEN model =
                                    com.alibaba.fastjson2.JSON.parseObject(item,
                                            com.syvilio.tabscanap.database.VehicleModelsEN.class);
                    if (TextUtils.equals(model.getDeleteFlag(), "1")) {
                        session.getVehicleModelsENDao().deleteByKey(model.getId());
                    } else {
                        session.getVehicleModelsENDao().insertOrReplace(model);
                    }
                }
                com.blankj.utilcode.util.SPUtils.getInstance().put(
                        "VehicleInfoVerE", resp.getNewVersionResult());
            }
        }
        CloseUtils.closeIO(db);

        java.util.List<VehicleLevelBean> decodeResults = resp.getDecodeResult();
        // Only the first decode result is passed on; a null or empty list leads to onEmpty
        // instead.
        if (decodeResults != null && resp.getDecodeResult().size() != 0) {
            VehicleLevelBean result = resp.getDecodeResult().get(0);
            // Listeners are called from a clone of the list, so one that adds or removes itself
            // during the loop does not change which listeners this pass calls.
            ArrayList<VehicleInfoLoader.Listener> listeners =
                    (ArrayList<VehicleInfoLoader.Listener>) loader.listeners.clone();
            int count = listeners.size();
            for (int i = 0; i < count; i++) {
                listeners.get(i).onLoaded(result);
            }
        } else {
            ArrayList<VehicleInfoLoader.Listener> listeners =
                    (ArrayList<VehicleInfoLoader.Listener>) loader.listeners.clone();
            int count = listeners.size();
            for (int i = 0; i < count; i++) {
                listeners.get(i).onEmpty();
            }
        }
    }

    @Override
    public final void onError(String error) {
        // The database is not touched on error; listeners only get onError.
        super.onError(error);
        ArrayList<VehicleInfoLoader.Listener> listeners =
                (ArrayList<VehicleInfoLoader.Listener>) loader.listeners.clone();
        int count = listeners.size();
        for (int i = 0; i < count; i++) {
            listeners.get(i).onError();
        }
    }
}

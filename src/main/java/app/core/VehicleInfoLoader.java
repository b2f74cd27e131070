/*
 * Holds the Listener list for vehicle data and starts the update request. The reply goes to a
 * VehicleInfoCallback built with this loader.
 */
package app.core;

import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.net.VehicleInfoDB;
import com.syvilio.tabscanap.bean.net.VehicleLevelBean;
import com.syvilio.tabscanap.util.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;

/** Those who wait for a vehicle database update and its decode result. */
public final class VehicleInfoLoader {

    public final ArrayList<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onLoaded(VehicleLevelBean result);

        void onEmpty();

        void onError();
    }

    /** Asks for the vehicle-model rows newer than the stored version of the app's region. */
    public void requestUpdate() {
        boolean chinese = AppPrefs.isChineseRegion();
        HashMap<String, Object> params = new HashMap<>();
        // The region picks both the stored version key and the language: a Chinese region sends
        // the long stored under VehicleInfoVerC with CN, and any other region sends
        // VehicleInfoVerE with EN.
        params.put("version", SPUtils.getInstance().getLong(chinese ? "VehicleInfoVerC" : "VehicleInfoVerE"));
        params.put("language", chinese ? "CN" : "EN");
        ProHttpClient.get("api/vin/vehicle/update", params, VehicleInfoDB.class, new VehicleInfoCallback(this)).execute();
    }
}

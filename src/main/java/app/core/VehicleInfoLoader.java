package app.core;

import com.syvilio.tabscanap.bean.net.VehicleLevelBean;

import java.util.ArrayList;

/** Those who wait for a vehicle database update and its decode result. */
public final class VehicleInfoLoader {

    public final ArrayList<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onLoaded(VehicleLevelBean result);

        void onEmpty();

        void onError();
    }
}

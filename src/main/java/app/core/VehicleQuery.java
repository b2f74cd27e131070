/*
 * Looks up vehicle data for a VIN, optionally within a mileage range, and tells VehicleQueryView
 * listeners when the query starts, when it fails and when a result arrives. Request errors, a
 * missing Result and an Info marked unsuccessful all go through showError, each with its own
 * message. A single shared instance is created when the class loads.
 */
package app.core;

import android.text.TextUtils;

import app.callback.ApiCallback;
import app.request.ApiRequest;
import app.view.VehicleQueryView;
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.net.VehicleAllBean;
import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tech.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 车系查询
 */
public final class VehicleQuery extends BasePresenter<VehicleQueryView> {

    public final static VehicleQuery instance = new VehicleQuery();

    /**
     * Public so callers as well as the request callback can push an error message to every
     * listener.
     */
    public void showError(String err) {
        ArrayList<VehicleQueryView> cs = getListeners();
        for (int i = 0, l = cs.size(); i < l; i++) cs.get(i).onQueryError(err);
    }

    //查询车系信息
    public void queryVehicle(String vin, String startMiles, String endMiles) {
        // singletonMap is immutable, so its entry is copied into a HashMap; putting into it
        // directly would throw UnsupportedOperationException.
        HashMap<String, Object> params = new HashMap<>(Collections.singletonMap("vin", vin));
        // The mileage range is sent only when endMiles is non-empty; an empty startMiles becomes
        // "0".
        if (!TextUtils.isEmpty(endMiles)) {
            // For example, startMiles "" and endMiles "5000" send startmiles "0" and endmiles
            // "5000", while an empty endMiles sends only the VIN.
            params.put("startmiles", TextUtils.isEmpty(startMiles) ? "0" : startMiles);
            params.put("endmiles", endMiles);
        }

        ApiRequest q = ProHttpClient.get(
                "api/vin/vehicle/all",
                params,
                VehicleAllBean.class,
                new ApiCallback() {

                    @Override
                    public void onStart() {
                        ArrayList<VehicleQueryView> cs = VehicleQuery.this.getListeners();
                        for (int i = 0, sl = cs.size(); i < sl; i++) cs.get(i).onQueryStart();
                    }

                    @Override
                    public void onError(String msg) {
                        showError(msg);
                    }

                    @Override
                    public void onSuccess(Object o, String msg) {
                        VehicleAllBean vehicle = (VehicleAllBean) o;
                        VehicleAllBean.InfoBean info = vehicle.Info;
                        VehicleAllBean.ResultBean result = vehicle.Result;
                        // Result is checked first and Info is read only when Result is present;
                        // with Info.Success true the whole bean goes to listeners, otherwise
                        // Info.Desc becomes the error text.
                        if (result == null) showError(ResUtils.getString(R.string.empty_view_hint));
                        else if (info.Success) {
                            ArrayList<VehicleQueryView> cs = getListeners();
                            for (int i = 0, l = cs.size(); i < l; i++)
                                cs.get(i).onVehicleLoaded(vehicle);
                        }
                        else showError(info.Desc);
                    }
                }
        );
        q.execute();
    }
}

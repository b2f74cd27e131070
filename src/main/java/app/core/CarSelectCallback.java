/*
 * Handles the server's CarInfo reply for a Garage chosen in a GaragePresenter. Success copies the
 * server id into the garage, stores the info as the current car when it has a model id, and saves
 * the garage as CHANGE. An error reports ERR and asks the presenter to refresh its garages.
 */
package app.core;

import app.callback.ApiCallback;
import app.vehicle.CarInfoManager;
import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscanap.bean.net.CarInfo;
import com.syvilio.tabscanap.bean.net.GarageType;
import com.syvilio.tabscanap.database.Garage;
import com.syvilio.tabscanap.util.AppPrefs;

/**
 * 车辆选择回调
 */
public final class CarSelectCallback extends ApiCallback<CarInfo> {

    public final GaragePresenter   view;
    public final Garage            garage;

    public CarSelectCallback(GaragePresenter view , Garage garage) {
        this.view = view;
        this.garage = garage;
    }

    @Override
    public void onError(String msg) {
        view.notifyGarageChanged(GarageType.ERR);
        //刷新车库信息
        view.refreshGarages(true);
    }

    @Override
    public void onSuccess(CarInfo carInfo , String msg) {
        //设置车辆id
        garage.setId(carInfo.getId());
        // Without a model id the stored current car is left unchanged, but the garage is still
        // saved.
        if ( carInfo.getCarModeId() != null ) {
            //车辆存在具体型号
            SPUtils.getInstance().put("MyCarInfo", com.alibaba.fastjson2.JSON.toJSONString(carInfo));
            //重新加载
            CarInfoManager carInfoManager = VehicleSelectPresenter.instance.carInfoManager;
            carInfoManager.loadSavedCarInfo();
            if ( AppPrefs.isLoggedIn() ) carInfoManager.carInfoRepository.sync();
        }
        view.saveGarage(garage, GarageType.CHANGE);
    }
}

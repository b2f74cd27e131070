/*
 * After a successful upload, stores the server's copy of the car as JSON under MyCarInfo, then has
 * the repository reload its list. Errors fall to ApiCallback's toast.
 */
package app.repo;

import com.alibaba.fastjson2.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscanap.bean.net.CarInfo;

import app.callback.ApiCallback;

/** The reply to a car uploaded to the account: the saved car becomes the current one. */
public final class CarInfoUploadCallback extends ApiCallback<CarInfo> {
    public final CarInfoRepository repository;
    public final CarInfo carInfo;

    public CarInfoUploadCallback(CarInfoRepository repository, CarInfo carInfo) {
        this.repository = repository;
        this.carInfo = carInfo;
    }

    @Override
    public void onSuccess(CarInfo saved, String json) {
        SPUtils.getInstance().put("MyCarInfo", JSON.toJSONString(saved));
        repository.sync();
    }
}

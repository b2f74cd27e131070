/*
 * Serves two unrelated jobs chosen by how it is invoked, casting target and value to different
 * types in each. execute treats them as an EventSender and a map of message to Integer id, and
 * records every entry as a dropped event. subscribe treats them as a CarInfoManager and a CarInfo.
 * It looks up the brand code in vehicle.db, falls back to a fixed code, builds a parameter map and
 * posts it to "api/car-infos". The response goes to CarInfoUploadCallback, which holds the
 * repository and the car. Constructing the task with the wrong pair of types throws
 * ClassCastException when it runs.
 */
package app.vehicle;

import android.text.TextUtils;

import app.metrics.DropEvent;
import app.repo.CarInfoRepository;
import app.repo.CarInfoUploadCallback;
import app.sync.SyncGuard;
import app.upload.EventSender;

import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.net.CarInfo;
import com.syvilio.tabscanap.database.DaoMaster;
import com.syvilio.tabscanap.database.DaoSession;
import com.syvilio.tabscanap.database.VehicleModelsCN;
import com.syvilio.tabscanap.database.VehicleModelsCNDao;
import com.syvilio.tabscanap.database.VehicleModelsEN;
import com.syvilio.tabscanap.database.VehicleModelsENDao;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tabscanap.util.DatabaseUtil;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CarInfoSaveTask implements CompletableOnSubscribe, SyncGuard.GuardedTask {
    public final Object target;
    public final Object value;

    public CarInfoSaveTask(Object target, Serializable value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public Object execute() {
        EventSender client = (EventSender) this.target;
        Map dataSet = (Map) this.value;
        // getClass() throws NullPointerException here if target is null, before any entry is
        // processed.
        client.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) dataSet.entrySet()) {
            // Each value must be an Integer. It is widened to long for the id, and the key becomes
            // the error message.
            long commandId = ((Integer) entry.getValue()).intValue();
            // Every entry gets the same cause, whatever its content.
            DropEvent.Cause errorType = DropEvent.Cause.INVALID_PAYLOD;
            String errorMessage = (String) entry.getKey();
            client.metricsStore.recordDropped(commandId, errorType, errorMessage);
        }
        return null;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        CarInfoManager manager = (CarInfoManager) this.target;
        CarInfo carInfo = (CarInfo) this.value;
        manager.getClass();

        // Opens vehicle.db and a new DaoSession on each call.
        DaoSession daoSession = new DaoMaster(DatabaseUtil.openDatabase("vehicle.db")).newSession();
        // The region setting selects the CN or EN model table. Both are queried the same way by
        // brandId.
        if (AppPrefs.isChineseRegion()) {
            QueryBuilder queryBuilder = daoSession.getVehicleModelsCNDao().queryBuilder();
            // limit(1) keeps unique() to a single row even when several models share the brand.
            queryBuilder.limit(1);
            queryBuilder.where(VehicleModelsCNDao.Properties.BrandId.eq(carInfo.getBrandId()));

            VehicleModelsCN vehicleModels = (VehicleModelsCN) queryBuilder.build().unique();
            // The brand code already on carInfo is overwritten only when a row exists.
            if (vehicleModels != null) {
                carInfo.setBrandCode(vehicleModels.getBrandCode());
            }
        } else {
            QueryBuilder builder1 = daoSession.getVehicleModelsENDao().queryBuilder();
            builder1.limit(1);
            builder1.where(VehicleModelsENDao.Properties.BrandId.eq(carInfo.getBrandId()));

            VehicleModelsEN vehicleModels = (VehicleModelsEN) builder1.build().unique();
            if (vehicleModels != null) {
                carInfo.setBrandCode(vehicleModels.getBrandCode());
            }
        }

        // Covers both "no row found" and "row with empty code", so brandCode is never empty when
        // sent.
        if (TextUtils.isEmpty(carInfo.getBrandCode())) {
            carInfo.setBrandCode("80");
        }

        CarInfoRepository repository = manager.carInfoRepository;
        repository.getClass();

        HashMap params = new HashMap();
        // frameNumber is sent only when non-empty. Every other field is put even when null.
        if (!TextUtils.isEmpty(carInfo.getFrameNumber())) {
            params.put("frameNumber", carInfo.getFrameNumber());
        }
        params.put("brand", carInfo.getBrand());
        params.put("carMode", carInfo.getCarMode());
        params.put("year", carInfo.getYear());
        params.put("brandId", carInfo.getBrandId());
        params.put("carModeId", carInfo.getCarModeId());
        params.put("yearId", carInfo.getYearId());
        params.put("brandCode", carInfo.getBrandCode());
        // appId is always 1, and the language comes from preferences.
        params.put("appId", 1);
        params.put("language", AppPrefs.getDefaultLanguage());

        ProHttpClient.request("api/car-infos", params, CarInfo.class, new CarInfoUploadCallback(repository, carInfo)).execute();
    }
}

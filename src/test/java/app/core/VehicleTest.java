/*
 * Exercises vehicle selection through the shared VehicleSelectPresenter on Robolectric against the
 * test server: picking brand, model and year in ProBrandSelectDialog, the five-minute reuse of
 * loaded lists, saving the car to a logged-in account with a brand code from the region's model
 * table, VIN decoding through CarInfoLoadCallback, the VIN query page, and model updates handled
 * by VehicleInfoCallback. The Before method zeroes load times, drops the dialog and saved cars and
 * starts an activity, so each test starts with stale lists and no car. requests() counts server
 * hits by path to show whether a list was fetched or reused.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscanap.activity.MainActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.activity.obdgopro.ProVinQueryActivity;
import com.syvilio.tabscanap.bean.net.CarInfo;
import com.syvilio.tabscanap.bean.net.ProBrand;
import com.syvilio.tabscanap.bean.net.VehicleInfoDB;
import com.syvilio.tabscanap.bean.net.VehicleLevelBean;
import com.syvilio.tabscanap.database.DaoMaster;
import com.syvilio.tabscanap.database.DaoSession;
import com.syvilio.tabscanap.database.VehicleModelsCN;
import com.syvilio.tabscanap.database.VehicleModelsEN;
import com.syvilio.tabscanap.dialog.obdgopro.ProBrandSelectDialog;
import com.syvilio.tabscanap.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscanap.util.DatabaseUtil;
import com.syvilio.tech.R;

import app.datastream.AppConstants;
import listener.VehicleSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import testing.AppTest;
import testing.MainLooper;

/** Brand, model and year; VIN query; vehicle-model database. */
public class VehicleTest extends AppTest {

    private final VehicleSelectPresenter presenter = VehicleSelectPresenter.instance;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void freshPresenter() {
        // Zero load times make every cached list stale, so the first load in each test goes to the
        // server.
        presenter.brandsLoadTime = presenter.modelsLoadTime = presenter.yearsLoadTime = 0;
        presenter.selectDialog = null;
        presenter.carInfoManager.currentCarInfo = null;
        presenter.carInfoManager.carInfoRepository.carInfos = new ArrayList<>();
        Robolectric.buildActivity(AppCompatActivity.class).setup();
    }

    private long requests(String path) {
        return server.requests.stream().filter(path::equals).count();
    }

    private static ProBrand golf2021() {
        ProBrand car = new ProBrand();
        car.setBrandId("B01");
        car.setBrandName("Volkswagen");
        car.setModelId("M11");
        car.setModel("Golf");
        car.setYearId("Y2");
        car.setYear("2021");
        return car;
    }

    @Test
    public void aCarPickedStepByStepBecomesCurrentAndListsAreReusedFor5Minutes() {
        presenter.loadBrands();
        // The brand load creates the dialog, so the wait polls it until both brands are in.
        MainLooper.await(() -> presenter.selectDialog.items.size() == 2);
        ProBrandSelectDialog dialog = presenter.selectDialog;
        assertTrue(dialog.isShowing());
        assertEquals(List.of("Volkswagen", "Toyota"), dialog.items);
        dialog.pick(0);
        // Models come from the server after the pick, so this step is awaited.
        MainLooper.await(() -> dialog.currentStep == ProBrandSelectDialog.Step.MODEL);
        assertEquals(List.of("Golf", "Passat"), dialog.items);
        dialog.pick(0);
        // Years appear without a wait, and no year-list request is made during the picks, as
        // asserted below.
        assertEquals(ProBrandSelectDialog.Step.YEAR, dialog.currentStep);
        assertEquals(List.of("2019", "2021"), dialog.items);
        // Picking the year closes the dialog and makes the car current: key B01 + M11 + Y2 =
        // B01M11Y2, the text joins brand, model and year, and the yearId is saved under MyCarInfo.
        dialog.pick(1);

        assertFalse(dialog.isShowing());
        assertEquals("B01M11Y2", presenter.getVehicleKey());
        assertEquals("Volkswagen Golf 2021", presenter.getInfoText());
        assertTrue(SPUtils.getInstance().getString("MyCarInfo").contains("\"yearId\":\"Y2\""));
        assertEquals(0, requests("obdgo-pro-vehicle-functions-year-list"));

        // A second load within five minutes reuses the brands with no request; moving the load
        // time back six minutes makes them stale, and the reload stamps a time newer than loaded.
        presenter.loadBrands();
        assertEquals(1, requests("obdgo-pro-vehicle-brands"));
        long loaded = presenter.brandsLoadTime -= 6 * 60 * 1000L;
        presenter.loadBrands();
        MainLooper.await(() -> presenter.brandsLoadTime > loaded);
        assertEquals(2, requests("obdgo-pro-vehicle-brands"));
    }

    @Test
    public void aCarWithoutAYearGetsTheYearsOfTheModelAskedFor() {
        presenter.carInfoManager.saveCarInfo(JSON.parseObject("{\"brandId\":\"B01\",\"carModeId\":\"M11\"}", CarInfo.class));
        // The saved car has no year, so the asked model's years are loaded; asking for M12 right
        // after fetches again despite the fresh load time, since the cached years belong to M11.
        presenter.loadYears("B01", "M11");
        MainLooper.await(() -> presenter.yearsLoadTime > 0);
        presenter.loadYears("B01", "M12");
        MainLooper.await(() -> "M12".equals(presenter.years.get(0).getModelId()));
        assertEquals(2, requests("obdgo-pro-vehicle-functions-year-list"));
    }

    @Test
    public void loggedInTheCarIsSavedToTheAccountWithTheBrandCodeOfItsRegion() {
        logIn();
        // Logged in, the car becomes current only once the account save answers, so it is still
        // null right after the call; the server gives it id 1.
        presenter.selectBrand(golf2021(), false);
        assertNull(presenter.carInfoManager.currentCarInfo);
        MainLooper.await(() -> presenter.carInfoManager.currentCarInfo != null);
        assertEquals(Long.valueOf(1), presenter.carInfoManager.currentCarInfo.getId());
        // With no model row for the brand, the code sent is the one asserted here.
        assertEquals("80", server.cars.get("driver@example.com").getJSONObject(0).getString("brandCode"));

        // Rows for brand B01 in both region tables with different codes, so the code sent shows
        // which table was read: CN before the language is set, EN after.
        DaoSession vehicles = new DaoMaster(DatabaseUtil.openDatabase("vehicle.db")).newSession();
        VehicleModelsCN cn = new VehicleModelsCN();
        cn.setBrandId("B01");
        cn.setBrandCode("CN7");
        vehicles.getVehicleModelsCNDao().insert(cn);
        VehicleModelsEN en = new VehicleModelsEN();
        en.setBrandId("B01");
        en.setBrandCode("EN7");
        vehicles.getVehicleModelsENDao().insert(en);
        presenter.selectBrand(golf2021(), false);
        MainLooper.await(() -> presenter.carInfoManager.currentCarInfo.getId() == 2);
        AppConstants.language = "EN";
        presenter.selectBrand(golf2021(), false);
        MainLooper.await(() -> server.cars.get("driver@example.com").size() == 3);
        MainLooper.await(() -> presenter.carInfoManager.currentCarInfo.getId() == 3);
        assertEquals("CN7", server.cars.get("driver@example.com").getJSONObject(1).getString("brandCode"));
        assertEquals("EN7", server.cars.get("driver@example.com").getJSONObject(2).getString("brandCode"));
    }

    @Test
    public void aVinDecodeReplaysOntoTheSelectionOrOpensTheConfirmStep() {
        presenter.carInfoManager.saveCarInfo(JSON.parseObject(
                "{\"brandId\":\"B01\",\"carModeId\":\"M11\",\"yearId\":\"Y1\",\"brand\":\"Volkswagen\",\"carMode\":\"Golf\",\"year\":\"2019\"}", CarInfo.class));
        String vin = "WVWZZZ1KZAW000001";
        // The decoded car matches the saved selection, so the VIN is set on it without a confirm
        // step.
        decode(vin);
        MainLooper.await(() -> vin.equals(presenter.getVin()));

        JNIConstant.VIN_CODE = vin;
        // A result for another brand while VIN_CODE holds this VIN clears VIN_CODE and leaves the
        // presenter's VIN unchanged.
        new CarInfoLoadCallback(vin).onSuccess(JSON.parseObject("{\"brandId\":\"B02\"}", CarInfo.class), "{}");
        assertEquals("", JNIConstant.VIN_CODE);
        assertEquals(vin, presenter.getVin());

        // A lowercase VIN is shown uppercase in the confirm step, after the current car's text.
        decode("wvwzzz1kzaw000777");
        MainLooper.await(() -> presenter.selectDialog != null && presenter.selectDialog.currentStep == ProBrandSelectDialog.Step.CONFIRM);
        assertTrue(presenter.selectDialog.isShowing());
        assertEquals(List.of("Volkswagen Golf 2019 WVWZZZ1KZAW000777"), presenter.selectDialog.items);

        // A failed decode shows an alert whose positive button sends the request again, the third
        // to that path.
        new CarInfoLoadCallback(vin).onError("offline");
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.await(() -> requests("car-infos/vin") == 3);
    }

    private void decode(String vin) {
        ProHttpClient.get("api/car-infos/vin", new HashMap<>(Collections.singletonMap("vin", vin)), CarInfo.class,
                new CarInfoLoadCallback(vin)).execute();
    }

    @Test
    public void loggedInADecodedVinStaysOnTheAccountsCar() {
        logIn();
        ProBrand golf2019 = golf2021();
        golf2019.setYearId("Y1");
        golf2019.setYear("2019");
        presenter.selectBrand(golf2019, false);
        MainLooper.await(() -> presenter.carInfoManager.currentCarInfo != null);
        String vin = "WVWZZZ1KZAW000001";
        decode(vin);
        // The decode stays on the account's car: id still 1, the VIN saved as its frameNumber, and
        // no second car added.
        MainLooper.await(() -> vin.equals(presenter.getVin()) && Long.valueOf(1).equals(presenter.carInfoManager.currentCarInfo.getId()));
        assertEquals(vin, server.cars.get("driver@example.com").getJSONObject(0).getString("frameNumber"));
        assertEquals(1, server.cars.get("driver@example.com").size());
    }

    @Test
    public void theVinQueryPageTellsTheVehicleOrWhyNot() {
        ProVinQueryActivity page = Robolectric.buildActivity(ProVinQueryActivity.class).setup().get();
        // A known VIN gives the car text, an unknown one with an end mileage reports no vehicle,
        // and a three-letter VIN finds nothing.
        page.vin.setText("WVWZZZ1KZAW000001");
        page.findViewById(R.id.query).performClick();
        MainLooper.await(() -> "Volkswagen Golf 2019".equals(page.result.getText().toString()));
        page.vin.setText("WVWZZZ1KZAW000009");
        page.endMiles.setText("5000");
        page.findViewById(R.id.query).performClick();
        MainLooper.await(() -> "No vehicle for WVWZZZ1KZAW000009".equals(page.result.getText().toString()));
        page.vin.setText("WVW");
        page.findViewById(R.id.query).performClick();
        MainLooper.await(() -> "Nothing found".equals(page.result.getText().toString()));
    }

    /**
     * A model update of the given version with two rows: id 1 carries the given delete flag, id 2
     * a flag of 0; decoded chooses between one decode result and none.
     */
    private static VehicleInfoDB update(long version, String deleteFlag, boolean decoded) {
        VehicleInfoDB db = new VehicleInfoDB();
        db.setNewVersionResult(version);
        db.setModelResult(List.of("{\"id\":1,\"brandId\":\"B01\",\"brandCode\":\"C1\",\"deleteFlag\":\"" + deleteFlag + "\"}",
                "{\"id\":2,\"brandId\":\"B02\",\"brandCode\":\"C2\",\"deleteFlag\":\"0\"}"));
        db.setDecodeResult(decoded ? List.of(new VehicleLevelBean()) : List.of());
        return db;
    }

    @Test
    public void theStartDownloadsNewerVehicleModelsOnce() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Starting the home page downloads the models and stores version 4 under VehicleInfoVerC.
        MainLooper.await(() -> SPUtils.getInstance().getLong("VehicleInfoVerC") == 4);
        DaoSession vehicles = new DaoMaster(DatabaseUtil.openDatabase("vehicle.db")).newSession();
        assertEquals(2, vehicles.getVehicleModelsCNDao().count());
        vehicles.getVehicleModelsCNDao().deleteByKey(1L);
        Robolectric.buildActivity(MainActivity.class).setup();
        // After the second start's request, 300 ms more lets its reply be applied; the deleted row
        // stays gone since nothing newer than version 4 arrives.
        long replied = System.currentTimeMillis() + 300;
        MainLooper.await(() -> requests("vin/vehicle/update") == 2 && System.currentTimeMillis() > replied);
        assertEquals(1, vehicles.getVehicleModelsCNDao().count());
    }

    @Test
    public void aModelUpdateIsAppliedOnlyWhenNewerAndToTheTableOfTheRegion() {
        VehicleInfoLoader loader = new VehicleInfoLoader();
        loader.listeners.add(new VehicleInfoLoader.Listener() {
            public void onLoaded(VehicleLevelBean result) { heard.add("loaded"); }
            public void onEmpty() { heard.add("empty"); }
            public void onError() { heard.add("error"); }
        });
        VehicleInfoCallback callback = new VehicleInfoCallback(loader);
        // Version 5 with flag 0 and a decode result puts both rows into the CN table and tells
        // loaded.
        callback.onSuccess(update(5, "0", true), "{}");
        DaoSession vehicles = new DaoMaster(DatabaseUtil.openDatabase("vehicle.db")).newSession();
        assertEquals(2, vehicles.getVehicleModelsCNDao().count());
        // Version 6 with flag 1 removes row 1, and the empty decode result tells empty; the EN
        // table stays untouched.
        callback.onSuccess(update(6, "1", false), "{}");
        assertEquals(1, vehicles.getVehicleModelsCNDao().count());
        assertEquals(0, vehicles.getVehicleModelsENDao().count());

        AppConstants.language = "EN";
        // In EN, version 1 still fills the EN table although it is below 6, and VehicleInfoVerC
        // stays 6, so this update is not weighed against the CN version.
        callback.onSuccess(update(1, "0", true), "{}");
        assertEquals(2, vehicles.getVehicleModelsENDao().count());
        assertEquals(6, SPUtils.getInstance().getLong("VehicleInfoVerC"));
        // A failed request tells error, giving the listener order asserted below.
        callback.onError("offline");
        assertEquals(List.of("loaded", "empty", "loaded", "error"), heard);
    }
}

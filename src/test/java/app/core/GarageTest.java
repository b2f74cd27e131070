package app.core;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.net.CarInfo;
import com.syvilio.tabscanap.database.Garage;
import com.syvilio.tabscanap.util.DatabaseUtil;

import app.request.ApiRequest;
import listener.GarageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import testing.AppTest;
import testing.MainLooper;

/** J5 the garage: the account's cars kept as garage rows. */
public class GarageTest extends AppTest {

    private final List<String> heard = new ArrayList<>();

    @Test
    public void theAccountsCarsAreKeptSelectedAndDeleted() {
        logIn();
        server.cars.put("driver@example.com", JSON.parseArray(
                "[{\"id\":7,\"brand\":\"Volkswagen\",\"carMode\":\"Golf\",\"year\":\"2019\",\"frameNumber\":\"V7\",\"carModeId\":\"M11\"},"
                        + "{\"id\":8,\"brand\":\"Toyota\",\"carMode\":\"Corolla\",\"year\":\"2020\",\"frameNumber\":\"V8\",\"carModeId\":\"M21\"}]"));
        SPUtils.getInstance().put("MyCarInfo", "{\"id\":8}");
        GaragePresenter garages = GaragePresenter.INSTANCE;
        garages.garages = new ArrayList<>();
        GarageListener listener = (list, type) -> heard.add(type + " " + list.size());
        garages.addListener(listener);

        garages.refreshGarages(true);
        MainLooper.await(() -> heard.contains("UPDATE 2"));
        assertEquals("V8", garages.currentGarage.getVin());
        assertEquals(2, DatabaseUtil.getDaoSession().getGarageDao().count());
        garages.refreshGarages(false);
        assertEquals("UPDATE 2", heard.get(heard.size() - 1));
        assertEquals(1, server.requests.stream().filter("car-infos"::equals).count());

        Garage garage = new Garage();
        garage.setVin("V7");
        CarInfo selected = JSON.parseObject(((JSONArray) server.cars.get("driver@example.com")).getString(0), CarInfo.class);
        new CarSelectCallback(garages, garage).onSuccess(selected, "{}");
        MainLooper.await(() -> heard.contains("CHANGE 2"));
        assertEquals(Long.valueOf(7), garages.currentGarage.getId());

        ApiRequest delete = ProHttpClient.request("api/car-infos/7", new HashMap<>(), null, new CarDeleteAction(garages, 7L));
        delete.httpMethod = 4;
        delete.execute();
        MainLooper.await(() -> heard.contains("DELETE 1"));
        garages.removeListener(listener);
        assertEquals(1, server.cars.get("driver@example.com").size());
        assertEquals("V8", DatabaseUtil.getDaoSession().getGarageDao().loadAll().get(0).getVin());
    }
}

/*
 * Acts as the body of an RxJava Completable. It clears the greenDAO garage table, inserts one row
 * per CarInfo, and reloads every row into the presenter's garages before signalling completion.
 * Subscribers therefore see completion only after the list matches the table.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import app.core.GaragePresenter;

import com.syvilio.tabscanap.bean.net.CarInfo;
import com.syvilio.tabscanap.database.Garage;
import com.syvilio.tabscanap.database.GarageDao;
import com.syvilio.tabscanap.util.DatabaseUtil;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import java.util.List;

/** Replaces the garage rows with the account's cars (none for null), then reloads the list. */
public final class CarInfoSyncTask implements CompletableOnSubscribe {
    public final GaragePresenter presenter;
    public final List<CarInfo> carInfos;

    public CarInfoSyncTask(int id, GaragePresenter presenter, List<CarInfo> carInfos) {
        this.presenter = presenter;
        this.carInfos = carInfos;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        GarageDao dao = DatabaseUtil.getDaoSession().getGarageDao();
        // Deleting first removes cars that are gone from the account, so a null or empty list
        // leaves the table empty.
        dao.deleteAll();
        if (carInfos != null) {
            for (CarInfo car : carInfos) {
                Garage garage = new Garage();
                garage.setId(car.getId());
                garage.setVin(car.getFrameNumber());
                garage.setCarbrand(car.getBrand());
                garage.setModel(car.getCarMode());
                garage.setYear(car.getYear());
                dao.insert(garage);
            }
        }
        // The list is reloaded from the table rather than built from carInfos, so it holds the
        // rows in the order the database returns them.
        presenter.garages = dao.loadAll();
        emitter.onComplete();
    }
}

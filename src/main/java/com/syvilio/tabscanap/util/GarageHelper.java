/*
 * Reads the car JSON saved under "MyCarInfo", parses it into a CarInfo and loads the Garage row
 * with the same id; an empty preference, a missing id or a missing row all give null.
 */
package com.syvilio.tabscanap.util;

import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscanap.bean.net.CarInfo;
import com.syvilio.tabscanap.database.Garage;

public final class GarageHelper {

    /** The garage row of the saved car ("MyCarInfo"), or null. */
    public static Garage getCurrentGarage() {
        String json = SPUtils.getInstance().getString("MyCarInfo", "");
        CarInfo car = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, CarInfo.class);
        return car == null || car.getId() == null ? null
                : DatabaseUtil.getDaoSession().getGarageDao().load(car.getId());
    }
}

/*
 * A single-method contract for saving one CarInfo, left to implementers.
 */
package app.contract;

import com.syvilio.tabscanap.bean.net.CarInfo;

public interface CarInfoSaver {
    void saveCarInfo(CarInfo carInfo);
}

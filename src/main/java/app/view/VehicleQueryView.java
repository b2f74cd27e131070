/*
 * Told that a query has started, then the vehicle found or an error message.
 */
package app.view;

import com.syvilio.tabscanap.bean.net.VehicleAllBean;

public interface VehicleQueryView {
    void onQueryStart();

    void onVehicleLoaded(VehicleAllBean vehicle);

    void onQueryError(String msg);
}

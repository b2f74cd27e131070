/*
 * Receives the whole garage list together with a GarageType whenever the list changes.
 */
package listener;

import com.syvilio.tabscanap.bean.net.GarageType;
import com.syvilio.tabscanap.database.Garage;

import java.util.List;

public interface GarageListener {
    void onGarageChanged(List<Garage> garages, GarageType type);
}

/*
 * Builds a new map on each call from the current unit setting: the speed meter shows mph or km/h,
 * and the 'd' meter shows mi or km.
 */
package t1

import com.syvilio.tabscanap.bean.enumeration.UnitType
import com.syvilio.tabscanap.util.UnitSettings

/** The unit each meter shows in the chosen units. */
object MeterUnits {
    @JvmStatic
    fun getMeterUnitMap(): HashMap<Char, String> {
        val english = UnitType.TYPE_EN == UnitSettings.getUnitType()
        return hashMapOf(AccUnitMaps.SPEED to if (english) "mph" else "km/h", 'd' to if (english) "mi" else "km")
    }
}

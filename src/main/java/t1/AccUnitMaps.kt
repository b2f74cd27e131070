/*
 * Two maps that stay empty until init runs. After it, the speed meter spans 0 to 160 in English
 * units and 0 to 260 in metric.
 */
package t1

import com.syvilio.tabscanap.bean.diag.AccUnitBean

/** The acceleration meter's scales, by meter, in English and metric units. */
object AccUnitMaps {
    /** The speed meter's key. */
    const val SPEED = '\u0004'

    val enMap = HashMap<Char, AccUnitBean>()
    val metricMap = HashMap<Char, AccUnitBean>()

    fun init() {
        enMap[SPEED] = AccUnitBean(0f, 160f)
        metricMap[SPEED] = AccUnitBean(0f, 260f)
    }
}

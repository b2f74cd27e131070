/*
 * Base for the acceleration-test screens. At construction it picks the unit table that matches the
 * current unit setting. It builds the state holder over the subclass's state layout on first use
 * and fixes the screen to landscape with the default layout. When a screen-capture permission
 * request is accepted, it turns the result into a running recorder service. Subclasses supply the
 * layout binding and drive the trip.
 */
package com.syvilio.tabscanap.activity.obdgopro

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import b3.AccStateHolder
import com.syvilio.tabscanap.activity.BaseWithLayoutActivity
import com.syvilio.tabscanap.bean.diag.CDispDataStreamNewBeanEvent
import com.syvilio.tabscanap.bean.diag.CDispMsgBoxBeanEvent
import com.syvilio.tabscanap.bean.enumeration.UnitType
import com.syvilio.tabscanap.databinding.LayoutStateAccBinding
import com.syvilio.tabscanap.service.ScreenRecorderService
import com.syvilio.tabscanap.util.UnitSettings
import app.core.ScreenRecorder
import t1.AccUnitMaps
import t1.MeterUnits

abstract class ProAccActivity : BaseWithLayoutActivity() {
    var dataStreamEvent: CDispDataStreamNewBeanEvent? = null
    var msgBoxEvent: CDispMsgBoxBeanEvent? = null
    var captureRequested = false
    val accUnitMap: HashMap<*, *>
    val meterUnitMap: HashMap<*, *>

    init {
        // Both branches run AccUnitMaps.init() before reading a map, so the chosen map is only
        // read after init.
        this.accUnitMap = if (UnitType.TYPE_EN == UnitSettings.getUnitType()) {
            AccUnitMaps.init()
            AccUnitMaps.enMap
        } else {
            AccUnitMaps.init()
            AccUnitMaps.metricMap
        }
        this.meterUnitMap = MeterUnits.getMeterUnitMap()
    }

    /**
     * This is lazy because layoutStateBinding is abstract and comes from the subclass's binding,
     * which is not ready while this constructor runs; the holder is built on the first access to
     * stateHolder.
     */
    val stateHolderLazy: Lazy<AccStateHolder> =
        lazy { AccStateHolder(this.layoutStateBinding) }

    abstract val layoutStateBinding: LayoutStateAccBinding
    val stateHolder: AccStateHolder
        get() = this.stateHolderLazy.value
    final override fun setLandscapeOrientation() {
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    final override fun onLayoutReady() {
        this.applyDefaultLayout()
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the screen-capture permission request
        if (requestCode == 983) {
            // A refused capture request closes the screen.
            if (resultCode == Activity.RESULT_CANCELED) {
                this.finish()
                return
            }
            // The permission result code and intent are stored on the recorder singleton before
            // the service is started.
            val recorder = ScreenRecorder.InstanceHolder.instance
            recorder.resultCode = resultCode
            recorder.data = data
            // From API 26 the service is started as a foreground service; older versions use
            // startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.startForegroundService(Intent(this, ScreenRecorderService::class.java))
            } else {
                this.startService(Intent(this, ScreenRecorderService::class.java))
            }
        }
    }
}

/*
 * GPS meter screen for an acceleration run. setupListeners registers it as a location and azimuth
 * observer and gives the state holder a callback that resets and begins AccTrip on start and
 * finishes it on stop. Each location fix is fed into AccTrip, the resulting state is pushed to the
 * state holder, and speed, accuracy, altitude, elapsed time and result are shown. The next fix is
 * then requested, until the state is COMPLETE and the report screen opens. initData plays a
 * one-off sweep over the gauges and compass, and onDestroy detaches from and stops the tracker.
 */
package com.syvilio.tabscanap.activity.obdgopro

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.location.Location
import android.view.View
import b3.AccStateHolder
import b3.AccTrip
import com.syvilio.tabscanap.activity.normal.NormalClickListener
import com.syvilio.tabscanap.bean.diag.AccUnitBean
import com.syvilio.tabscanap.bean.enumeration.UnitType
import com.syvilio.tabscanap.databinding.ActObdgoProAccMeterGpsBinding
import com.syvilio.tabscanap.databinding.LayoutStateAccBinding
import com.syvilio.tabscanap.util.UnitSettings
import app.core.SensorLocationTracker
import t1.AccState
import app.observer.LocationSensorObserver

class ProAccGpsMeterActivity : ProAccActivity(), LocationSensorObserver {
    val bindingLazy: Lazy<ActObdgoProAccMeterGpsBinding> =
        lazy { ActObdgoProAccMeterGpsBinding.inflate(this.layoutInflater) }
    val binding: ActObdgoProAccMeterGpsBinding
        get() = this.bindingLazy.value

    override fun getRootView(): View {
        return this.binding.root
    }

    override fun setupListeners() {
        this.binding.btnBack.setOnClickListener(NormalClickListener(5, this))
        SensorLocationTracker.Holder.INSTANCE.addObserver(this)
        this.stateHolder.callback = object : AccStateHolder.Callback {
            override fun onStart() {
                val isEnglish = UnitType.TYPE_EN == UnitSettings.getUnitType()
                AccTrip.configure(isEnglish, true)
                // The reset runs only if AccTrip.running is true after configure; distance, start
                // time and state are then cleared before begin().
                if (AccTrip.running) {
                    AccTrip.distance = 0.0
                    AccTrip.startTime = System.currentTimeMillis()
                    AccTrip.state = AccState.IDLE
                    AccTrip.begin()
                }
            }

            override fun onStop() {
                AccTrip.finish()
            }
        }
    }

    @SuppressLint(value = ["SetTextI18n"])
    override fun onLocationChanged(location: Location) {
        val binding = this.binding
        val timestamp = System.currentTimeMillis()
        // Speed goes in as the Location speed in metres per second, and time as seconds with a
        // fraction, so 1500 ms becomes 1.5.
        AccTrip.update(location.getSpeed(), (timestamp / 1000.0))

        // The state is pushed to the holder before the texts are set, so the state layout reflects
        // this fix.
        this.stateHolder.setState(AccTrip.state)

        if (location.hasSpeed()) {
            // toInt truncates, so a speed of 12.9 shows as 12.
            binding.tvSpeed.setText("" + location.getSpeed().toInt())
        }
        if (location.hasAccuracy()) {
            binding.tvAccuracy.setText(location.getAccuracy().toInt().toString() + "m")
        }
        if (location.hasAltitude()) {
            binding.tvAltitude.setText(location.getAltitude().toInt().toString() + "m")
        }
        binding.tvValue.setText(AccTrip.value.toString())
        binding.tvElapsed.setText(AccTrip.elapsedText())
        binding.tvResult.setText("${AccTrip.prefix}${AccTrip.formatter.unitSuffix()}")
        if (AccTrip.state == AccState.COMPLETE) {
            // On COMPLETE no new fix is requested, so location updates end here and the report
            // screen opens.
            this.openActivity(ProAccReportActivity::class.java, true)
        } else {
            // The tracker gives one fix per start, so the next one is asked for once this
            // fix has been handed out.
            binding.root.post { SensorLocationTracker.Holder.INSTANCE.start() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observer is removed before the tracker is stopped.
        SensorLocationTracker.Holder.INSTANCE.removeListener(this)
        SensorLocationTracker.Holder.INSTANCE.stop()
    }

    override fun initData() {
        // When captureRequested is set, the colour setup and the gauge sweep are skipped.
        if (this.captureRequested) {
            return
        }
        val binding = this.binding
        binding.progressPrimary.setBackgroundColors(intArrayOf(-13670814, -14926234, -11391130))
        binding.progressPrimary.setProgressColors(intArrayOf(-9507357, -12480531, -4296979))
        binding.progressPrimary.invalidate()
        binding.progressSecondary.setBackgroundColors(intArrayOf(-10069217, -10076647, -10082790))
        binding.progressSecondary.setProgressColors(intArrayOf(-862391, -879557, -894659))
        binding.progressSecondary.invalidate()
        binding.progressDegree.setBackgroundColors(intArrayOf(-8412749))
        binding.progressDegree.setProgressColors(intArrayOf(-8412749))
        binding.progressDegree.setMax(360)
        binding.progressDegree.invalidate()
        // ObjectAnimator drives each view through the setter named by its property, for example
        // "ProgressInt" calls setProgressInt; each animator runs once from start to end value.
        ObjectAnimator.ofInt(binding.progressPrimary, "ProgressInt", 0, 100).apply { start() }
        ObjectAnimator.ofInt(binding.progressSecondary, "ProgressInt", 0, 100).apply { start() }
        ObjectAnimator.ofInt(binding.progressDegree, "ProgressInt", 0, 100).apply { start() }
        ObjectAnimator.ofFloat(binding.tvValue, "TextFloatValue1", 0.0f, 1.5f).apply { start() }
        // If the map holds no AccUnitBean under this key, the !! on the next line throws.
        val unit = this.accUnitMap['\u0004'] as AccUnitBean?
        ObjectAnimator.ofFloat(binding.tvSpeed, "TextFloatValue0", unit!!.getMinimum(), unit.getMaximum()).apply { start() }
        ObjectAnimator.ofFloat(binding.ivPointer, "Rotation", 0.0f, 360.0f).apply { start() }
        ObjectAnimator.ofInt(binding.azimuthView, "Azimuth", 0, 360).apply { start() }
        // GaugeAnimListener is attached only to the azimuth text animator, the last one started.
        ObjectAnimator.ofInt(binding.tvAzimuth, "TextValue", 0, 360).apply { start() }.addListener(GaugeAnimListener(this))
    }

    override val layoutStateBinding: LayoutStateAccBinding
        get() = this.binding.layoutState

    @SuppressLint(value = ["SetTextI18n"])
    override fun onAzimuthChanged(azimuth: Long, pitch: Long) {
        val binding = this.binding
        // Normalize to 0..360 and rotate by a quarter turn
        var adjust = if (azimuth < 0) azimuth + 360 else azimuth
        adjust += 90
        if (adjust > 360) {
            adjust -= 360
        }
        binding.azimuthView.setAzimuth(adjust.toInt())
        binding.tvAzimuth.setText("" + adjust + "°")
        binding.ivPointer.setRotation(adjust.toFloat())
    }
}

/*
 * Real-time GPS acceleration screen that also records the screen and speaks the result. initData
 * starts the location tracker once and asks for screen-capture permission; the base class turns an
 * accepted result into a running recorder service. The state holder's callback resets and begins
 * AccTrip and starts recording on start, and finishes the trip and stops recording on stop. Each
 * fix updates AccTrip, the state layout, the count, the elapsed time and the gauge. On COMPLETE,
 * recording stops, the result and time are spoken and the report opens. onDestroy releases speech,
 * tracker and service.
 */
package com.syvilio.tabscanap.activity.obdgopro

import android.content.Context
import android.content.Intent
import android.location.Location
import android.media.projection.MediaProjectionManager
import android.speech.tts.TextToSpeech
import android.view.View
import b3.AccStateHolder
import b3.AccTrip
import com.blankj.utilcode.util.Utils
import com.syvilio.tabscanap.activity.disp.DispClickListener
import com.syvilio.tabscanap.bean.enumeration.UnitType
import com.syvilio.tabscanap.databinding.ActObdgoProAccRealGpsBinding
import com.syvilio.tabscanap.databinding.LayoutStateAccBinding
import com.syvilio.tabscanap.service.ScreenRecorderService
import com.syvilio.tabscanap.util.UnitSettings
import app.core.ScreenRecorder
import app.core.SensorLocationTracker
import app.core.SpeechPlayer
import t1.AccState
import app.observer.LocationSensorObserver
import app.view.ScreenRecordView

class ProAccGpsRealActivity : ProAccActivity(), ScreenRecordView, LocationSensorObserver {
    val bindingLazy: Lazy<ActObdgoProAccRealGpsBinding> =
        lazy { ActObdgoProAccRealGpsBinding.inflate(this.layoutInflater) }

    override fun getRootView(): View {
        return this.bindingLazy.value.root
    }

    override fun setupListeners() {
        val tts = SpeechPlayer.InstanceHolder.INSTANCE
        tts.register(this)
        // The check and creation run under the player's lock. A new engine is made when none
        // exists or the last status is not SUCCESS, using the application context and the player
        // itself as the init listener.
        synchronized(tts) {
            if (tts.tts == null || tts.ttsStatus != TextToSpeech.SUCCESS) {
                tts.tts = TextToSpeech(Utils.getApp(), tts)
            }
        }

        SensorLocationTracker.Holder.INSTANCE.addObserver(this)

        val binding = bindingLazy.value
        binding.btnBack.setOnClickListener(DispClickListener(3, this))
        binding.btnReset.setOnClickListener(ResetClickListener())
        stateHolder.callback = object : AccStateHolder.Callback {
            override fun onStart() {
                AccTrip.configure(UnitType.TYPE_EN == UnitSettings.getUnitType(), true)
                if (AccTrip.running) {
                    AccTrip.distance = 0.0
                    AccTrip.startTime = System.currentTimeMillis()
                    AccTrip.state = AccState.IDLE
                    AccTrip.begin()
                }
                // Recording starts with every run, after the trip reset.
                ScreenRecorder.InstanceHolder.instance.start()
            }

            override fun onStop() {
                AccTrip.finish()
                // A run stopped before COMPLETE stops its recording too.
                ScreenRecorder.InstanceHolder.instance.stop()
            }
        }
    }

    override fun initData() {
        // captureRequested keeps the tracker from being started more than once across initData
        // calls; the capture request below runs on every call.
        if (!captureRequested) {
            captureRequested = true
            SensorLocationTracker.Holder.INSTANCE.start()
        }

        val projectionManager = Utils.getApp()
            .getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val data = projectionManager.createScreenCaptureIntent()
        // 983 is the request code that ProAccActivity.onActivityResult matches; a cancelled
        // request finishes this screen there.
        if (data != null) {
            // The result is handled in onActivityResult
            startActivityForResult(data, 983)
        }
    }

    /**
     * Releases the speech player, the location tracker and the recorder service started from
     * onActivityResult.
     */
    override fun onDestroy() {
        super.onDestroy()
        val tts = SpeechPlayer.InstanceHolder.INSTANCE
        tts.unregister(this)
        tts.onStop()
        // The observer is removed before the tracker is stopped.
        SensorLocationTracker.Holder.INSTANCE.removeListener(this)
        SensorLocationTracker.Holder.INSTANCE.stop()
        stopService(Intent(this, ScreenRecorderService::class.java))
    }

    override fun onAzimuthChanged(azimuth: Long, pitch: Long) {
        val binding = this.bindingLazy.value
        // Normalize to 0..360 and rotate by a quarter turn
        var adjust = if (azimuth < 0) azimuth + 360 else azimuth
        adjust += 90
        if (adjust > 360) {
            adjust -= 360
        }
        // The pointer turns against the pitch, so pitch 15 gives -15 degrees. The adjusted heading
        // is written to tvAzimuth.
        binding.tvAzimuth.setText("" + adjust + "°")
        binding.ivPointer.setRotation(-pitch.toFloat())
    }

    override val layoutStateBinding: LayoutStateAccBinding
        get() = bindingLazy.value.layoutState

    override fun onLocationChanged(location: Location) {
        val binding = this.bindingLazy.value
        // Seconds with a fraction, so 2500 ms gives 2.5.
        val timestamp = System.currentTimeMillis() / 1000.0
        AccTrip.update(location.getSpeed(), timestamp)

        stateHolder.setState(AccTrip.state)

        if (location.hasSpeed()) {
            binding.tvSpeed.setText("" + location.getSpeed().toInt())
        }
        // Unlike the meter screen, this one shows AccTrip's sample count instead of accuracy and
        // altitude.
        binding.tvCount.setText(AccTrip.sampleCount.toString())
        binding.tvElapsed.setText(AccTrip.elapsedText())
        binding.tvResult.setText("${AccTrip.prefix}${AccTrip.formatter.unitSuffix()}")
        // The gauge shows AccTrip.value converted to Float.
        binding.gaugeView.setValue(AccTrip.value.toFloat())
        if (AccTrip.state == AccState.COMPLETE) {
            // Recording stops before speech starts. The spoken text reads back tvResult and
            // tvElapsed as just set, joined by a space.
            ScreenRecorder.InstanceHolder.instance.stop()
            SpeechPlayer.InstanceHolder.INSTANCE.speak("${binding.tvResult.text} ${binding.tvElapsed.text}")
            openActivity(ProAccReportActivity::class.java, true)
        } else {
            // The tracker gives one fix per start, so the next one is asked for once this
            // fix has been handed out.
            binding.root.post { SensorLocationTracker.Holder.INSTANCE.start() }
        }
    }
}

/*
 * Exercises the acceleration meter. AccTrip is a state machine that goes from IDLE through RUNNING
 * to COMPLETE as speed samples arrive. The GPS meter screen is fed simulated location fixes and
 * sensor events. The recorded-run screen needs screen-capture consent and announces the result
 * through SpeechPlayer. The meter menu opens its screens and shows the current car. AccTrip,
 * SensorLocationTracker, ScreenRecorder, SpeechPlayer and GaragePresenter are singletons that
 * outlive a test, so fresh() resets preferences and the trip before each test.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.syvilio.tabscanap.activity.obdgopro.ProAccChooseActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProAccGpsMeterActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProAccGpsRealActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProAccReportActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProFuelConsumptionActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProMeterDarkActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProMeterLightActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProMeterNumberActivity;
import com.syvilio.tabscanap.database.Garage;
import com.syvilio.tabscanap.databinding.ActObdgoProAccRealGpsBinding;
import com.syvilio.tabscanap.fragment.obdgopro.ProMeterMainFragment;
import com.syvilio.tabscanap.service.ScreenRecorderService;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tech.R;

import b3.AccTrip;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;

import t1.AccState;

/** GPS acceleration meter, run with recording and speech, meter menu. */
@RunWith(RobolectricTestRunner.class)
public class MeterTest {

    /**
     * The shared AccTrip singleton, which every test here drives.
     */
    private final AccTrip trip = AccTrip.INSTANCE;

    @Before
    public void fresh() {
        // The "unit_type" preference picks km/h or mph labels. Clearing it gives the metric "0-100
        // km/h" label that several assertions expect.
        SPUtils.getInstance().clear();
        // Ends any trip left running by an earlier test, so each test starts from a known state.
        trip.finish();
    }

    /**
     * Builds a location fix with the given provider and speed in metres per second. Both the
     * wall-clock time and the elapsed-realtime nanos are set, because a Location lacking either
     * counts as incomplete.
     */
    private static Location fix(String provider, float speed) {
        Location location = new Location(provider);
        location.setSpeed(speed);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void aRunIsTimedFromTheFirstMoveToTheTargetSpeed() {
        // configure(false, ...) keeps metric units. With true as the first argument the suffix
        // becomes " mph", as checked at the end of this test.
        trip.configure(false, true);
        trip.begin();
        // A zero speed leaves the trip IDLE, and the first moving sample at time 11.0 starts
        // RUNNING. 27 does not reach the target but 28 does, consistent with 100 km/h being about
        // 27.8 m/s. The elapsed time is 15.5 - 11.0 = 4.50s.
        trip.update(0f, 10.0);
        assertEquals(AccState.IDLE, trip.getState());
        trip.update(5f, 11.0);
        assertEquals(AccState.RUNNING, trip.getState());
        trip.update(27f, 13.0);
        assertEquals(AccState.RUNNING, trip.getState());
        trip.update(28f, 15.5);
        assertEquals(AccState.COMPLETE, trip.getState());
        assertEquals("4.50s", trip.elapsedText());
        // A sample after completion is still accepted: five updates leave a sample count of four.
        trip.update(40f, 20.0);
        assertEquals(4, trip.getSampleCount());

        trip.configure(true, true);
        // setState(IDLE) re-arms the trip without begin(). In mph mode the target is 60 mph, about
        // 26.8 m/s, so 27 already completes.
        trip.setState(AccState.IDLE);
        trip.update(1f, 0.0);
        trip.update(27f, 3.0);
        assertEquals(AccState.COMPLETE, trip.getState());
        assertEquals(" mph", trip.getFormatter().unitSuffix());
    }

    @Test
    public void gpsFixesDriveTheMeterToItsReportAndTheSensorsGiveTheHeading() throws InterruptedException {
        // Fine location permission must be granted before the meter can request updates.
        shadowOf((Application) Utils.getApp()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A meter that is created and then destroyed. Later the test checks that it no longer
        // listens to the tracker.
        ProAccGpsMeterActivity left = Robolectric.buildActivity(ProAccGpsMeterActivity.class).setup().destroy().get();
        ProAccGpsMeterActivity meter = Robolectric.buildActivity(ProAccGpsMeterActivity.class).setup().get();
        // Runs main-looper tasks posted within the first two seconds before Start is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        meter.getBinding().layoutState.btnStart.performClick();
        // Online (as Robolectric starts), the tracker stops after each fix and the meter asks for the next.
        LocationManager locations = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        // A fix from the network provider must be ignored: no sample is recorded.
        shadowOf(locations).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 30f));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, trip.getSampleCount());
        for (float speed : new float[] {0f, 8f, 29f}) {
            // The real sleep makes each fix's System.currentTimeMillis time differ. The three GPS
            // speeds then take the trip from idle to complete, after which the meter finishes and
            // starts the report.
            Thread.sleep(200);
            shadowOf(locations).simulateLocation(fix(LocationManager.GPS_PROVIDER, speed));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(AccState.COMPLETE, trip.getState());
        assertFalse(SensorLocationTracker.Holder.INSTANCE.getListeners().contains(left));
        assertTrue(meter.isFinishing());
        ProAccReportActivity report = Robolectric.buildActivity(ProAccReportActivity.class,
                shadowOf(meter).getNextStartedActivity()).setup().get();
        assertEquals("0-100 km/h", ((TextView) report.findViewById(R.id.acc_label)).getText().toString());
        assertEquals(meter.getBinding().tvElapsed.getText().toString(), ((TextView) report.findViewById(R.id.acc_time)).getText().toString());
        // The report shows the trip distance rounded to whole metres.
        assertEquals("Distance: " + Math.round(trip.getDistance()) + " m", ((TextView) report.findViewById(R.id.acc_distance)).getText().toString());

        SensorLocationTracker tracker = SensorLocationTracker.Holder.INSTANCE;
        tracker.addObserver(meter);
        // The gravity reading on z and a magnetic vector feed the tracker's orientation. With the
        // meter added as an observer, the test expects the tracker's azimuth to be 0 and the meter
        // to show "90°".
        tracker.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {0f, 0f, 9.81f}).build());
        tracker.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
                .setValues(new float[] {0f, 20f, -40f}).build());
        // The meter is detached again so later tests do not deliver sensor callbacks to it.
        tracker.removeListener(meter);
        assertEquals(0, tracker.azimuth);
        assertEquals("90°", meter.getBinding().tvAzimuth.getText().toString());
    }

    @Test
    public void theRecordedRunNeedsTheCaptureAndSpeaksOnceSpeechIsReady() throws InterruptedException {
        // Offline, a closed screen still leaves the location manager.
        shadowOf((ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<ProAccGpsRealActivity> refused = Robolectric.buildActivity(ProAccGpsRealActivity.class).setup();
        // Cancelling the capture consent finishes the screen. After it is destroyed, the tracker
        // must no longer be registered with the location manager.
        shadowOf(refused.get()).receiveResult(shadowOf(refused.get()).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(refused.get().isFinishing());
        refused.destroy();
        LocationManager locations = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        assertFalse(shadowOf(locations).getLocationUpdateListeners().contains(SensorLocationTracker.Holder.INSTANCE));

        ActivityController<ProAccGpsRealActivity> closed = Robolectric.buildActivity(ProAccGpsRealActivity.class).setup();
        ProAccGpsRealActivity granted = closed.get();
        // Granting consent keeps the screen open, stores the result code in ScreenRecorder and
        // starts ScreenRecorderService.
        shadowOf(granted).receiveResult(shadowOf(granted).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertFalse(granted.isFinishing());
        assertEquals(Activity.RESULT_OK, ScreenRecorder.InstanceHolder.instance.resultCode);
        assertEquals(ScreenRecorderService.class.getName(),
                shadowOf((Application) Utils.getApp()).getNextStartedService().getComponent().getClassName());

        SpeechPlayer speech = SpeechPlayer.InstanceHolder.INSTANCE;
        // A speech engine that fails to initialise drops the queued texts rather than keeping
        // them.
        speech.pendingTexts.add("Go");
        speech.onInit(TextToSpeech.ERROR);
        assertTrue(speech.pendingTexts.isEmpty());

        ActObdgoProAccRealGpsBinding screen = granted.getBindingLazy().getValue();
        screen.layoutState.btnStart.performClick();
        // Each fix is handed to the tracker once, as the location manager does; the heading goes beside the speed.
        for (float speed : new float[] {0f, 8f, 29f}) {
            Thread.sleep(200);
            SensorLocationTracker.Holder.INSTANCE.onLocationChanged(fix(LocationManager.GPS_PROVIDER, speed));
            shadowOf(Looper.getMainLooper()).idle();
            // Reports azimuth 0, which the screen is expected to show as "90°" beside the speed.
            granted.onAzimuthChanged(0, 0);
        }
        assertEquals("29", screen.tvSpeed.getText().toString());
        assertEquals("90°", screen.tvAzimuth.getText().toString());
        // The elapsed text looks like "0.20s". One 200 ms sleep separates the first moving fix (8)
        // from the target one (29), so the time must fall between 0 and 1 second.
        double seconds = Double.parseDouble(screen.tvElapsed.getText().toString().replace("s", ""));
        assertTrue(seconds > 0 && seconds < 1);
        assertTrue(granted.isFinishing());
        // Once the engine is ready, the queued result is spoken as the label followed by the
        // elapsed text.
        speech.onInit(TextToSpeech.SUCCESS);
        assertEquals("0-100 km/h " + screen.tvElapsed.getText(), shadowOf(speech.tts).getLastSpokenText());
        closed.destroy();
        // After the recorded screen is destroyed and a new one is created, a later ready signal
        // must speak nothing.
        Robolectric.buildActivity(ProAccGpsRealActivity.class).setup();
        speech.onInit(TextToSpeech.SUCCESS);
        assertEquals(null, shadowOf(speech.tts).getLastSpokenText());
    }

    @Test
    public void theMeterMenuOpensItsScreensAndShowsTheCurrentCar() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Sets the current car directly. The header is expected to show "year brand model" and the
        // VIN in upper case.
        Garage garage = new Garage();
        garage.setYear("2021");
        garage.setCarbrand("Volkswagen");
        garage.setModel("Golf");
        garage.setVin("wvw1");
        GaragePresenter.INSTANCE.currentGarage = garage;
        // The header shows the car only while logged in. After logging out, refreshData empties
        // it.
        AppPrefs.saveLoginState(true);
        ProMeterMainFragment menu = new ProMeterMainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        assertEquals("2021 Volkswagen Golf", menu.headerBinding.carInfo.getText().toString());
        assertEquals("VIN: WVW1", menu.headerBinding.vinText.getText().toString());
        assertEquals("0-100 km/h", menu.binding.speedTitle.getText().toString());
        // With "TYPE_EN" units, refreshData relabels the speed title as "0-60 mph".
        SPUtils.getInstance().put("unit_type", "TYPE_EN");
        menu.refreshData();
        assertEquals("0-60 mph", menu.binding.speedTitle.getText().toString());

        for (android.view.View entry : List.of(menu.binding.acceleration, menu.binding.mileage, menu.binding.fuel,
                menu.binding.meterLight, menu.binding.darkCurrent)) {
            entry.performClick();
        }
        // getNextStartedActivity consumes the most recent intent first, so the screens are checked
        // in reverse click order: darkCurrent first, acceleration last.
        for (Class<?> screen : List.of(ProMeterDarkActivity.class, ProMeterLightActivity.class, ProFuelConsumptionActivity.class,
                ProMeterNumberActivity.class, ProAccChooseActivity.class)) {
            assertEquals(screen.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
        ProAccChooseActivity choose = Robolectric.buildActivity(ProAccChooseActivity.class).setup().get();
        assertEquals("0-60 mph", choose.binding.speedLabel.getText().toString());
        // Switched back to metric before the chooser starts its screens, so the result it receives
        // relabels it "0-100 km/h".
        SPUtils.getInstance().put("unit_type", "TYPE_ME");
        choose.binding.meterRadio.performClick();
        // Consuming the meter intent here leaves the recorded-run intent next, which is peeked and
        // then consumed to deliver RESULT_OK.
        assertEquals(ProAccGpsMeterActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        choose.binding.realRadio.performClick();
        assertEquals(ProAccGpsRealActivity.class.getName(), shadowOf(choose).peekNextStartedActivity().getComponent().getClassName());
        shadowOf(choose).receiveResult(shadowOf(choose).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals("0-100 km/h", choose.binding.speedLabel.getText().toString());

        AppPrefs.saveLoginState(false);
        menu.refreshData();
        assertEquals("", menu.headerBinding.carInfo.getText().toString());
    }
}

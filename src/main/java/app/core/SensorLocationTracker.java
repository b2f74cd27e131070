/*
 * Gets a single GPS fix and a single compass reading for observers. start() registers location
 * updates from three providers, plus the accelerometer and magnetometer. A location fix is passed
 * on only if its provider is GPS or fused. Orientation comes from the latest pair of accelerometer
 * and magnetometer readings. Because stop() removes both kinds of listener, whichever result
 * arrives first also ends the wait for the other until start() is called again.
 */
package app.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

import app.observer.LocationSensorObserver;

/**
 * GPS location and device orientation tracker.
 * Singleton pattern.
 */
public final class SensorLocationTracker extends BasePresenter<LocationSensorObserver>
        implements LocationListener, SensorEventListener {

    /**
     * The nested holder class creates the tracker the first time INSTANCE is read.
     */
    public static final class Holder {
        public static final SensorLocationTracker INSTANCE = new SensorLocationTracker();
    }

    public LocationManager locationManager;
    public SensorManager sensorManager;

    /**
     * Latest accelerometer and magnetometer values. The two flags below record whether each has
     * arrived since the last orientation was computed.
     */
    public float[] gravity;
    public float[] geomagnetic;
    public volatile boolean hasGravity;
    public volatile boolean hasGeomagnetic;
    /**
     * Whole degrees from getOrientation. Azimuth lies in -180..180 and pitch in -90..90.
     */
    public volatile long azimuth;
    public volatile long pitch;

    /* rotation matrix output buffer */
    public final float[] rotationMatrix = new float[9];
    /* orientation angles: azimuth, pitch, roll */
    public final float[] orientation = new float[3];

    /**
     * One Location object that is reused: each accepted fix is copied into it, so observers always
     * receive this same instance.
     */
    public final Location lastLocation = new Location("gps");

    // ---- SensorEventListener ----

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Step 1: Update gravity vector from accelerometer
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Cloning keeps a copy that does not depend on the event's own values array.
            gravity = event.values.clone();
            hasGravity = true;
        }
        // Step 2: Update geomagnetic field from magnetometer
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone();
            hasGeomagnetic = true;
        }

        // Step 3: Wait until both arrays are available
        if (!hasGravity || !hasGeomagnetic) return;

        // Both flags are cleared so that the next computation waits for a fresh reading from each
        // sensor.
        hasGravity = hasGeomagnetic = false;

        // Step 4: Compute rotation matrix from gravity + geomagnetic
        SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic);
        // Step 5: Extract orientation angles (azimuth, pitch, roll)
        SensorManager.getOrientation(rotationMatrix, orientation);

        // Example: an azimuth of 0.5 radians is 28.65 degrees and rounds to 29.
        azimuth = Math.round(Math.toDegrees(orientation[0]));
        pitch = Math.round(Math.toDegrees(orientation[1]));

        // Each start() delivers one reading: stop() removes the listeners.
        this.stop();
        for (LocationSensorObserver observer : this.getObservers()) {
            observer.onAzimuthChanged(azimuth, pitch);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    // ---- LocationListener ----

    @Override
    public final void onLocationChanged(@NonNull Location location) {
        // Fixes from any other provider are ignored and leave the listeners registered.
        if (LocationManager.GPS_PROVIDER.equals(location.getProvider()) ||
                LocationManager.FUSED_PROVIDER.equals(location.getProvider())) {
            lastLocation.set(location);
            // Stops before notifying, so observers see a single fix per start().
            this.stop();
            for (LocationSensorObserver observer : this.getObservers()) {
                observer.onLocationChanged(lastLocation);
            }
        }
    }

    @Override
    public final void onProviderDisabled(@NonNull String provider) {
    }

    @Override
    public final void onProviderEnabled(@NonNull String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    // ---- Start / Stop ----

    /**
     * Start tracking location updates and the accelerometer and magnetometer.
     */
    public final void start() {
        // Each provider gets minimum time 0 and minimum distance 0, and callbacks run on the main
        // looper.
        locationManager = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0F, this, Looper.getMainLooper());
        locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0.0F, this, Looper.getMainLooper());
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0.0F, this, Looper.getMainLooper());

        sensorManager = (SensorManager) Utils.getApp().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // A missing sensor makes registration return false.
        boolean isAccelRegistered = sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI, 2);
        boolean isMagRegistered = sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI, 2);
        // If either sensor fails to register, every sensor registration is dropped, but the
        // location updates stay active.
        if (!isAccelRegistered || !isMagRegistered) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public final void stop() {
        super.stop();

        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }
}

/*
 * Both hooks come from one tracker; the heading arrives as whole numbers, azimuth together with
 * pitch.
 */
package app.observer;

import android.location.Location;

/** Hears the location tracker: each accepted fix and each heading. */
public interface LocationSensorObserver {
    void onLocationChanged(Location location);

    void onAzimuthChanged(long azimuth, long pitch);
}

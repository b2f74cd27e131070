/*
 * Each menu entry's tap reaches exactly one of these callbacks, none of which takes arguments.
 */
package listener;

/** The meter menu's five entries. */
public interface MeterMenuListener {
    void onAccelerationClick();

    void onMileageClick();

    void onFuelClick();

    void onMeterLightClick();

    void onDarkCurrentClick();
}

/*
 * A single-method observer whose one hook, onIntegralChanged, takes no arguments.
 */
package app.observer;

public interface IntegralObserver {
    void onIntegralChanged();
}

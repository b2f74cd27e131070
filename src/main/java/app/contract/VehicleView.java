/*
 * A view contract with one callback, onRefresh, and nothing else.
 */
package app.contract;

public interface VehicleView {
    void onRefresh();
}

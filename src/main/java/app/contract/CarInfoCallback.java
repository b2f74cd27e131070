/*
 * Of its three hooks, CarInfoRepository.sync calls onDataLoaded after each list reply.
 */
package app.contract;

/** Told by the car-info repository when its list changes. */
public interface CarInfoCallback {
    void refresh();

    void onDataLoaded();

    void onResume();
}

/*
 * Observer with three hooks: data changed, data loaded, and nothing loaded.
 */
package app.observer;

public interface CodingDataObserver {
    void onChanged();

    void onLoaded();

    void onEmpty();
}

/*
 * Three outcomes of a load: changed data, an empty result, or an error.
 */
package app.view;

public interface IntegralsView {
    void onDataChanged();

    void onEmpty();

    void onLoadError();
}

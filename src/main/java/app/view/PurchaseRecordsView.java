/*
 * Three outcomes of loading purchase records: changed data, none, or an error.
 */
package app.view;

public interface PurchaseRecordsView {
    void onDataChanged();

    void onEmpty();

    void onLoadError();
}

/*
 * Applies a purchase records reply to PurchaseRecordsPresenter. Every path clears the loading
 * flag. A non-empty page is appended to records, and the views are told to refresh, show a load
 * error or show an empty state depending on whether records is empty.
 */
package app.core;

import app.callback.ApiCallback;
import app.view.PurchaseRecordsView;

import java.util.List;

/**
 * Handles the purchase records request result for {@link PurchaseRecordsPresenter}.
 */
public final class PurchaseRecordsCallback extends ApiCallback {

    public final PurchaseRecordsPresenter presenter;

    public PurchaseRecordsCallback(PurchaseRecordsPresenter p) {
        this.presenter = p;}

    @Override public void onListSuccess(String tag, List list) {
        // An empty page is no data, as a reply without a list.
        if (list.isEmpty()) {
            onFinish();
            return;
        }
        PurchaseRecordsPresenter p = presenter;
        // Cleared first so that a loadRecords call made while the views refresh is not ignored.
        p.loading = false;

        p.records.addAll(list);
        p.refreshViews();
    }

    @Override public void onError(String msg) {
        super.onError(msg);
        PurchaseRecordsPresenter p = presenter;
        p.loading = false;

        // Same rule as onFinish: records on hand mean a failed reload, none mean an empty state.
        if (p.records.size() > 0) {
            for (PurchaseRecordsView iface : p.getViews()) {
                iface.onLoadError();}
        } else {
            for (PurchaseRecordsView iface : p.getViews()) {
                iface.onEmpty();}
        }
    }

    @Override public void onFinish() {
        PurchaseRecordsPresenter p = presenter;
        p.loading = false;

        if (p.records.size() > 0) {
            p.refreshViews();
        } else {
            for (PurchaseRecordsView iface : p.getViews()) {
                iface.onEmpty();}
        }
    }
}

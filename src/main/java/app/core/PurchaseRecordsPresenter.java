/*
 * Fetches the first page of purchase records, up to 15 newest first, into records, and lets
 * PurchaseRecordsCallback notify the PurchaseRecordsView instances. loading blocks overlapping
 * requests until the callback clears it.
 */
package app.core;

import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.net.OrderGoods;

import app.view.PurchaseRecordsView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Presenter for the purchase records list.
 */
public final class PurchaseRecordsPresenter extends BasePresenter<PurchaseRecordsView> {

    public static final PurchaseRecordsPresenter instance = new PurchaseRecordsPresenter();

    /**
     * Holds the rows of the latest request and is emptied on each loadRecords call.
     */
    public final ArrayList records = new ArrayList();
    public boolean loading = false;

    /**
     * Clears the cached records and requests the first page, unless a request is already running.
     */
    public void loadRecords() {
        // The list is cleared before the loading check. A call during a running request therefore
        // empties it and returns, and the running request's rows refill it.
        records.clear();
        if (loading) {return;}
        loading = true;
        HashMap params = new HashMap();
        params.put("type", 0);
        params.put("sort", "createdDate,desc");
        params.put("size", 15);
        params.put("page", 0);
        ProHttpClient.requestList("api/obdgo-pro-user-purchase-records-login", params, OrderGoods.class, new PurchaseRecordsCallback(this)).execute();
    }

    /**
     * Notify all registered views to refresh.
     */
    public void refreshViews() {
        for (PurchaseRecordsView iface : getViews()) {
            iface.onDataChanged();}
    }
}

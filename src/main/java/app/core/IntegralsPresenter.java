/*
 * Loads the user's integral records from the list endpoint in pages of 15 and keeps them in items
 * for IntegralsView instances. loadIntegrals guards against overlapping calls with requesting.
 * Each callback path clears that flag, sets hasMore, and tells the views to refresh, show an error
 * or show an empty state. reset clears the list and starts over from page 0.
 */
package app.core;

import app.callback.ApiCallback;
import app.view.IntegralsView;

import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.net.Integral;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter for the user's integral (reward points) records.
 */
public final class IntegralsPresenter extends BasePresenter<IntegralsView> {

    public static final IntegralsPresenter instance = new IntegralsPresenter();

    /**
     * Sent as the zero-based page parameter.
     */
    public int page = 0;

    /**
     * Collects every record loaded since the last reset.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Whether another page may exist; set by the callback paths.
     */
    public boolean hasMore;
    /**
     * True from the start of a request until a callback ends it; a second loadIntegrals call in
     * between is ignored.
     */
    public boolean requesting = false;

    /**
     * Requests the current page unless a request is already running.
     */
    public void loadIntegrals() {
        if (requesting) {return;}
        requesting = true;
        HashMap params = new HashMap();
        params.put("sort", "createdDate,desc");
        params.put("size", 15);
        params.put("page", page);
        ProHttpClient.requestList("api/obdgo-pro-user-integrals-list", params, Integral.class, new ApiCallback() {

            @Override public void onListSuccess(String tag, List list) {
                // For hasMore below: 15 rows gives 15 % 15 = 0, so true; 7 rows gives 7, so false;
                // 0 rows is false by the first test.
                requesting = false;

                // A full page counts as possibly having more; a short or empty one ends the list
                hasMore = list.size() > 0 && list.size() % 15 <= 0;
                items.addAll(list);
                refreshViews();
            }

            @Override public void onError(String msg) {
                super.onError(msg);
                hasMore = false;
                requesting = false;

                // With records already shown, the error is reported as a load failure; with none,
                // as an empty state.
                if (items.size() > 0) {
                    for (IntegralsView iface : getViews()) {
                        iface.onLoadError();}
                } else {
                    for (IntegralsView iface : getViews()) {
                        iface.onEmpty();}
                }
            }

            // Treats the end as no more data: existing items are redrawn, otherwise the empty
            // state is shown.
            @Override public void onFinish() {
                hasMore = false;
                requesting = false;

                if (items.size() > 0) {
                    refreshViews();
                } else {
                    for (IntegralsView iface : getViews()) {
                        iface.onEmpty();}
                }
            }
        }).execute();
    }

    public void reset() {
        // hasMore is set before the request, so views see more as available until the reply says
        // otherwise.
        this.hasMore = true;
        this.page = 0;
                this.items.clear();
        this.loadIntegrals();
    }

        /**
         * Notify all registered views to refresh.
         */
        public void refreshViews() {
            for (IntegralsView iface : getViews()) {
                iface.onDataChanged();}
        }

    }

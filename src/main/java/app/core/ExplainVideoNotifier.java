/*
 * Holds the shared list of ExplainVideoListener objects that ExplainVideoCallback copies and
 * notifies when a request ends. Listeners are registered and removed by editing the list directly.
 */
package app.core;

import com.syvilio.tabscanap.bean.net.ExplainVideoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the listeners that receive explain video results.
 */
public final class ExplainVideoNotifier {

    public static ExplainVideoNotifier instance;

    /**
     * Changed by callers and read only through clones in ExplainVideoCallback.
     */
    public final ArrayList<ExplainVideoListener> listeners = new ArrayList();

    /**
     * Receives the result of an explain video request.
     */
    public interface ExplainVideoListener {


        /**
         * There are no videos.
         */
        void onEmpty();


        /**
         * The request failed.
         */
        void onFailure();


        /**
         * Here receive {@code videoBeans}.
         * @param videoBeans
         *        data
         */
        void onVideosLoaded(List<ExplainVideoBean.DataResultBean> videoBeans);
    }

}

/*
 * When a page of reports completes, clears the loader's loadingPage and refreshing flags, then has
 * the loader notify its report listeners.
 */
package app.core;

import com.syvilio.tabscanap.util.CompleteCallback;

/** A page of reports has been taken in: the loader tells its listeners. */
public final class ReportListObserver extends CompleteCallback {
    public final DiagReportLoader loader;

    public ReportListObserver(DiagReportLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onComplete() {
        // Both flags are cleared before notifyReports, so any listener that reads them during the
        // call sees false.
        loader.loadingPage = false;
        loader.refreshing = false;
        loader.notifyReports();
    }
}

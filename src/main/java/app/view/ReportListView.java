/*
 * Given the reports as a raw list, or told that loading failed.
 */
package app.view;

import java.util.ArrayList;

public interface ReportListView {
    void onReportsLoaded(ArrayList reports);

    void onReportsFailed();
}

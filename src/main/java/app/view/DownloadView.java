/*
 * One hook, given a DownloadCallback object on each download update.
 */
package app.view;

import com.syvilio.tabscanap.bean.normal.DownloadCallback;

public interface DownloadView {
    void onDownloadUpdate(DownloadCallback download);
}

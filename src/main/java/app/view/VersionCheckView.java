/*
 * Told of a newer version, the text to show when already current, or an error.
 */
package app.view;

import com.syvilio.tabscanap.database.SoftwareProductVersion;

public interface VersionCheckView {
    void onNewVersion(SoftwareProductVersion version);

    void onLatestVersion(String text);

    void onCheckFailed(String msg);
}

/*
 * Told either the fetched SoftwareProductVersion or, when fetching fails, onFetchFailed.
 */
package app.observer;

import com.syvilio.tabscanap.database.SoftwareProductVersion;

public interface SoftwareVersionObserver {
    void onVersionFetched(SoftwareProductVersion version);

    void onFetchFailed();
}

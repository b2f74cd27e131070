/*
 * A mutable holder filled through setters: where the backup is, and its size as a long that stays
 * 0 until set.
 */
package com.syvilio.tabscanap.bean.diag;

/** The diagnosis library's report of a data backup stored at a URL. */
public class CDispBackupBeanEvent {
    private String backUrl;
    private long size;

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}

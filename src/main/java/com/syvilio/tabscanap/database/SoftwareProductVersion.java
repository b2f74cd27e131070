package com.syvilio.tabscanap.database;

public class SoftwareProductVersion {
    private String versionNo;

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}

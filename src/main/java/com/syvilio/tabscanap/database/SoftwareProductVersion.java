/*
 * Holds one SOFTWARE_PRODUCT_VERSION row, made of its generated key and a version string, which
 * SoftwareProductVersionDao binds and fills.
 */
package com.syvilio.tabscanap.database;

public class SoftwareProductVersion {

    private Long id;
    private String versionNo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}

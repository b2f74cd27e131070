/*
 * Holds one VEHICLE_MODELS_CN row as a generated key plus three nullable text columns, which
 * VehicleModelsCNDao binds and reads in field order.
 */
package com.syvilio.tabscanap.database;

public class VehicleModelsCN {

    /**
     * Left null before insert, after which the DAO sets it to the new row id.
     */
    private Long id;
    private String brandId;
    private String brandCode;
    private String deleteFlag;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
}

/*
 * Collects ten string fields that describe a vehicle: brand, model and year each appear twice,
 * once as an id and once as a name or value, beside the VIN, a version id, a software id and
 * brandIdent. Every field is null until set, and nothing here converts or validates a value, so
 * ids such as yearId stay text even when they hold digits.
 */
package com.syvilio.tabscanap.bean.normal;

public class CodingDiagBean {

    /**
     * brandId and brandName are independent fields, and nothing keeps them consistent, so changing
     * one needs a matching call for the other.
     */
    private String brandId;
    private String brandName;
    private String modelId;
    private String modelName;
    /**
     * Like the brand pair, yearId and year are stored separately, and setting one leaves the other
     * untouched.
     */
    private String yearId;
    private String year;
    /**
     * Stored exactly as given, with no length or character check.
     */
    private String vin;
    private String versionId;
    private String softwareId;
    private String brandIdent;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getYearId() {
        return yearId;
    }

    public void setYearId(String yearId) {
        this.yearId = yearId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getSoftwareId() {
        return softwareId;
    }

    public void setSoftwareId(String softwareId) {
        this.softwareId = softwareId;
    }

    public String getBrandIdent() {
        return brandIdent;
    }

    public void setBrandIdent(String brandIdent) {
        this.brandIdent = brandIdent;
    }
}

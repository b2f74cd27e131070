/*
 * A car choice: brand, model and year, each as an id and a name, plus brand ident, two version
 * ids, software id and vinCode. CarInfo holds the same facts under other names: brandName for
 * brand, model for carMode, modelId for carModeId and vinCode for frameNumber. Copying between the
 * two classes therefore means mapping each field by hand. ProBrandFun extends this class without
 * adding fields, and neither class defines equals, so instances compare by reference.
 */
package com.syvilio.tabscanap.bean.net;

public class ProBrand {

    private String brandId;
    private String brandName;
    private String modelId;
    private String model;
    private String yearId;
    private String year;
    private String brandIdent;
    private String versionId;
    /**
     * newVersionId sits beside versionId, and nothing here chooses between them.
     */
    private String newVersionId;
    private String softwareId;
    private String vinCode;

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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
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

    public String getBrandIdent() {
        return brandIdent;
    }

    public void setBrandIdent(String brandIdent) {
        this.brandIdent = brandIdent;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getNewVersionId() {
        return newVersionId;
    }

    public void setNewVersionId(String newVersionId) {
        this.newVersionId = newVersionId;
    }

    public String getSoftwareId() {
        return softwareId;
    }

    public void setSoftwareId(String softwareId) {
        this.softwareId = softwareId;
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }
}

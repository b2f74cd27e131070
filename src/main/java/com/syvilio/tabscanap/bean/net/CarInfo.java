/*
 * Holds a car: names and ids for brand, model (carMode) and year, plus the brand's ident and code,
 * version and software ids, frameNumber and appId. It is Serializable, and all its fields are
 * String, Long or int, so Java serialization can write it out whole. equals and hashCode use the
 * same five fields: id, brandId, carModeId, yearId and frameNumber. Display names, versions, codes
 * and appId therefore do not affect identity in sets or maps.
 */
package com.syvilio.tabscanap.bean.net;

import java.io.Serializable;
import java.util.Objects;

public class CarInfo implements Serializable {

    /**
     * Boxed. Two cars that both lack an id are equal when the other four key fields also match.
     */
    private Long id;
    /**
     * A primitive, 0 until set, and not part of equality.
     */
    private int appId;
    private String brand;
    private String brandId;
    private String carMode;
    private String carModeId;
    private String year;
    private String yearId;
    private String brandIdent;
    /**
     * Neither versionId nor newVersionId takes part in equality, so a car whose version ids change
     * still equals its earlier record.
     */
    private String versionId;
    private String newVersionId;
    private String softwareId;
    private String frameNumber;
    private String brandCode;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCarMode() {
        return carMode;
    }

    public void setCarMode(String carMode) {
        this.carMode = carMode;
    }

    public String getCarModeId() {
        return carModeId;
    }

    public void setCarModeId(String carModeId) {
        this.carModeId = carModeId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYearId() {
        return yearId;
    }

    public void setYearId(String yearId) {
        this.yearId = yearId;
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

    public String getFrameNumber() {
        return frameNumber;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    /** The car as a line of text: brand, model and year. */
    public String getInfo() {
        // Concatenation prints null for missing parts: brand "A", carMode null and year "B" give
        // "A null B".
        return brand + " " + carMode + " " + year;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof rejects null and accepts subclasses, so equals(null) is false.
        if (!(o instanceof CarInfo)) {
            return false;
        }
        CarInfo other = (CarInfo) o;
        // Each pair goes through Objects.equals, so a null field matches only another null.
        return Objects.equals(id, other.id) && Objects.equals(brandId, other.brandId)
                && Objects.equals(carModeId, other.carModeId) && Objects.equals(yearId, other.yearId)
                && Objects.equals(frameNumber, other.frameNumber);
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, which keeps equal objects at equal hashes. Change
        // both methods together.
        return Objects.hash(id, brandId, carModeId, yearId, frameNumber);
    }
}

/*
 * Describes one stored car backup: brand, model and year as names and as ids, the VIN, sn, a
 * remark, and the file's URL and size. toMap makes a name-keyed map by a fastjson2 round trip,
 * writing the object to a JSON string and parsing it back into a JSONObject, which is a Map. Only
 * properties with getters are written, and fastjson2 by default leaves out null values, so unset
 * String fields are absent from the map rather than mapped to null.
 */
package com.syvilio.tabscanap.bean.net;

import com.alibaba.fastjson2.JSON;

import java.util.Map;

public class CarBackup {

    /**
     * Boxed, so a backup can have no id; a null id is then absent from toMap's output.
     */
    private Long id;
    private String remark;
    private String brand;
    private String model;
    private String year;
    private String vin;
    private String sn;
    private String brandId;
    private String modelId;
    private String yearId;
    private String fileUrl;
    /**
     * A primitive, so it is 0 until set and always appears in toMap's output.
     */
    private long size;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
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

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getYearId() {
        return yearId;
    }

    public void setYearId(String yearId) {
        this.yearId = yearId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** The backup's fields by name, as a request sends them. */
    public Map<String, Object> toMap() {
        // Builds a new map on each call, so changing the map leaves this backup unchanged.
        return JSON.parseObject(JSON.toJSONString(this));
    }
}

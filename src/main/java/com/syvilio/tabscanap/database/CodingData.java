/*
 * Entity for the CODING_DATA table, filled and read by CodingDataDao: a nullable Long id plus nine
 * String columns, among them checkCode, goodsId, ecuInfo, setData, serialNumber, type, vinCode,
 * status and diagTime.
 */
package com.syvilio.tabscanap.database;

public class CodingData {

    /**
     * Stays null until the first insert; a null id leaves the key column unbound so SQLite assigns
     * one, and CodingDataDao then writes the new row id back here.
     */
    private Long id;
    private String checkCode;
    private String goodsId;
    private String ecuInfo;
    private String setData;
    private String serialNumber;
    private String type;
    private String vinCode;
    /**
     * status and diagTime are free text with no enum or date parsing, so ordering rows by diagTime
     * compares strings, not times.
     */
    private String status;
    private String diagTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getEcuInfo() {
        return ecuInfo;
    }

    public void setEcuInfo(String ecuInfo) {
        this.ecuInfo = ecuInfo;
    }

    public String getSetData() {
        return setData;
    }

    public void setSetData(String setData) {
        this.setData = setData;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDiagTime() {
        return diagTime;
    }

    public void setDiagTime(String diagTime) {
        this.diagTime = diagTime;
    }
}

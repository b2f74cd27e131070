/*
 * One goods order record, filled through setters: its id and order number, the goods it is for,
 * status, canUse and payType codes, unit, creation date as text, price and area. Only id is boxed.
 * Every int and the double start at 0, so an unset code cannot be told apart from a real 0.
 */
package com.syvilio.tabscanap.bean.net;

public class OrderGoods {

    private Long id;
    private String goodsId;
    /**
     * canUse, status and payType are raw int codes, and their meanings are not defined in this
     * class.
     */
    private int canUse;
    private int status;
    private int payType;
    private String orderNumber;
    private String unit;
    private String createdDate;
    /**
     * A double, so arithmetic can carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
     * Format the value before showing it.
     */
    private double price;
    private int area;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getCanUse() {
        return canUse;
    }

    public void setCanUse(int canUse) {
        this.canUse = canUse;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }
}

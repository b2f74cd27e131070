/*
 * One goods item of the store: its id, function type id, name, image, recommend and test flags as
 * ints, a list price and an activity price. It is Serializable, which lets GoodsData carry it. It
 * defines no equals, so CodingDiff's content check compares references, and a new instance with
 * the same fields counts as changed.
 */
package com.syvilio.tabscanap.bean.net;

import java.io.Serializable;

public class ProGoods implements Serializable {

    private String goodsId;
    private String functionTypeId;
    private String goodsName;
    private String image;
    /**
     * recommend and test are int flags, 0 until set; their other values are not defined here.
     */
    private int recommend;
    private int test;
    private double price;
    private double activityPrice;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getFunctionTypeId() {
        return functionTypeId;
    }

    public void setFunctionTypeId(String functionTypeId) {
        this.functionTypeId = functionTypeId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getTest() {
        return test;
    }

    public void setTest(int test) {
        this.test = test;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(double activityPrice) {
        this.activityPrice = activityPrice;
    }

    /** Goods on offer: an activity price below the list price. */
    public boolean hasDiscount() {
        // An activityPrice of 0 means there is no offer. Price 100 with activityPrice 80 gives
        // true; 100 with 100 gives false; 100 with 0 gives false.
        return activityPrice > 0 && activityPrice < price;
    }
}

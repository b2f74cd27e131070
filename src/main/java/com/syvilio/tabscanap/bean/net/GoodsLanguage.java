/*
 * Holds a goods name and an image string, both null until set.
 */
package com.syvilio.tabscanap.bean.net;

public class GoodsLanguage {

    private String goodsName;
    private String image;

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
}

/*
 * The detail of one goods item: its name, a free flag and goodsArea, a list of GoodsArea price
 * entries. goodsArea and the name are null until set, and freeGoods is false until set.
 */
package com.syvilio.tabscanap.bean.net;

import java.util.List;

public class GoodsDetail {

    private List<GoodsArea> goodsArea;
    private boolean freeGoods;
    private String goodsName;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public List<GoodsArea> getGoodsArea() {
        return goodsArea;
    }

    public void setGoodsArea(List<GoodsArea> goodsArea) {
        this.goodsArea = goodsArea;
    }

    public boolean getFreeGoods() {
        return freeGoods;
    }

    public void setFreeGoods(boolean freeGoods) {
        this.freeGoods = freeGoods;
    }
}

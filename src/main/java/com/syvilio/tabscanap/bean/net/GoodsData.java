/*
 * Pairs goods with a free flag. Both this class and ProGoods are Serializable, so the pair can be
 * written out whole.
 */
package com.syvilio.tabscanap.bean.net;

import java.io.Serializable;

/** The goods a coding page works on, and whether they are free. */
public class GoodsData implements Serializable {

    private ProGoods goods;
    private boolean free;

    public ProGoods getGoods() {
        return goods;
    }

    public void setGoods(ProGoods goods) {
        this.goods = goods;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }
}

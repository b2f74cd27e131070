/*
 * Two flags, both false until set. The isHasDiscount getter follows the bean pattern, so
 * bean-based mappers see the property as hasDiscount.
 */
package com.syvilio.tabscanap.bean.net;

/** Whether the goods of the coding page are bought, and on offer. */
public class PurchaseInfo {

    private boolean purchased;
    private boolean hasDiscount;

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public boolean isHasDiscount() {
        return hasDiscount;
    }

    public void setHasDiscount(boolean hasDiscount) {
        this.hasDiscount = hasDiscount;
    }
}

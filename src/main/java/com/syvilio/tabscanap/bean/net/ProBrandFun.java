package com.syvilio.tabscanap.bean.net;

/** A function row of a brand's car: the brand, model and year it belongs to. */
public class ProBrandFun extends ProBrand {
}

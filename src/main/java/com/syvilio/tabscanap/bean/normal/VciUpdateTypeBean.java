/*
 * Declares no fields or methods, so instances carry no state.
 */
package com.syvilio.tabscanap.bean.normal;

public class VciUpdateTypeBean {
}

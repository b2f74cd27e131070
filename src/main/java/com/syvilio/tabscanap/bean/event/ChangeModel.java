/*
 * An empty class whose instances carry no data, only their type.
 */
package com.syvilio.tabscanap.bean.event;

public class ChangeModel {
}

/*
 * An empty class whose instances carry no fields, only their type.
 */
package com.syvilio.tabscanap.bean.net;

public class IntegralsSign {
}

/*
 * Generic holder with a single field; getData returns null until setData is called.
 */
package com.syvilio.tabscanap.bean.net;

/** A server reply that wraps its data. */
public class Result<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

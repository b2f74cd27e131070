/*
 * Holds one key string, null until set; nothing here interprets it.
 */
package com.syvilio.tabscanap.bean.net;

public class CodingAlgorithm {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

/*
 * Holds a single id_token string, which stays null until setId_token is called.
 */
package com.syvilio.tabscanap.bean.net;

public class Token {
    private String id_token;

    public String getId_token() {
        return id_token;
    }

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }
}

package com.syvilio.tabscanap.bean.net;

public class ReportCallBack {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

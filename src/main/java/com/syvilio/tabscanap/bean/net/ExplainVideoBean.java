package com.syvilio.tabscanap.bean.net;

import java.util.List;

public class ExplainVideoBean {

    /** One explanation video. */
    public static class DataResultBean {
    }

    private List<DataResultBean> dataResult;

    public List<DataResultBean> getDataResult() {
        return dataResult;
    }

    public void setDataResult(List<DataResultBean> dataResult) {
        this.dataResult = dataResult;
    }
}

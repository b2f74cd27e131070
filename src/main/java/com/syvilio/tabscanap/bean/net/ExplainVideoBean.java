/*
 * Wraps a response whose dataResult lists explanation videos, each a title and an address string.
 * The list is null until set. The getter hands out the stored list itself, so a caller who changes
 * it changes this object.
 */
package com.syvilio.tabscanap.bean.net;

import java.util.List;

public class ExplainVideoBean {

    /** One explanation video. */
    public static class DataResultBean {
        private String title;
        private String address;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    private List<DataResultBean> dataResult;

    public List<DataResultBean> getDataResult() {
        return dataResult;
    }

    public void setDataResult(List<DataResultBean> dataResult) {
        this.dataResult = dataResult;
    }
}

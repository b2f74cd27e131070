/*
 * Holds one appraisal's text and creation date. Both are Strings, so the date is kept as text and
 * never parsed here.
 */
package com.syvilio.tabscanap.bean.net;

public class GoodsAppraise {

    private String content;
    private String createdDate;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}

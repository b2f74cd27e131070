/*
 * Carries one report record: a boxed Long id that stays null until set, a creation date kept as
 * plain text, and the content string, with accessors only and no checks.
 */
package com.syvilio.tabscanap.bean.net;

public class ReportCallBack {

    private Long id;
    private String createdDate;
    /** The report as sent: a ReportBean in JSON. */
    private String content;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

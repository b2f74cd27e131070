/*
 * An immutable FAQ entry built by one constructor call, with all four fields final and public.
 * type and typeName repeat the group's values on every question, so entries can be grouped by
 * type.
 */
package com.syvilio.tabscanap.bean.net;

import java.io.Serializable;

/** One question of a FAQ group, with the group's type. */
public class FAQGroupBean implements Serializable {
    public final String type;
    public final String typeName;
    public final String question;
    public final String solution;

    public FAQGroupBean(String type, String typeName, String question, String solution) {
        this.type = type;
        this.typeName = typeName;
        this.question = question;
        this.solution = solution;
    }
}

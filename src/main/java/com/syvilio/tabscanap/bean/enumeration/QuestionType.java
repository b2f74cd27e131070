/*
 * A single-constant enum, so HOTSPOT is the only kind it can express.
 */
package com.syvilio.tabscanap.bean.enumeration;

/** The kinds of question; hot ones have a tab of their own. */
public enum QuestionType {
    HOTSPOT
}

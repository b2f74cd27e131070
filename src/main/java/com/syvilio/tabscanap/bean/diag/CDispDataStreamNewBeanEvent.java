package com.syvilio.tabscanap.bean.diag;

/** An event of the diagnosis library that a meter screen keeps. */
public class CDispDataStreamNewBeanEvent {
}

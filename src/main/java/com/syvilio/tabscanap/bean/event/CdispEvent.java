/*
 * Carries only the requested screen kind; type is public and can be reassigned.
 */
package com.syvilio.tabscanap.bean.event;

/** Posted on the event bus when the diagnosis library asks for a screen. */
public class CdispEvent {
    public CdispType type;

    public CdispEvent(CdispType type) {
        this.type = type;
    }
}

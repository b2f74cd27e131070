/*
 * Carries what changed. VciStatus is the only State, so a non-null state always means the status.
 */
package com.syvilio.tabscanap.bean.event;

/** Posted on the event bus when the adapter's (VCI) status changes. */
public class Vci {
    /** What changed. */
    public enum State {
        VciStatus
    }

    public State state;

    public Vci(State state) {
        this.state = state;
    }
}

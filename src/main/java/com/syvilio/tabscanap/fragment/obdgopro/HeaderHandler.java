/*
 * Holds the ProIndexMain2Fragment that a header's handlers reach, set once at construction and
 * never changed.
 */
package com.syvilio.tabscanap.fragment.obdgopro;

/** The home header's handler variable: the fragment it belongs to. */
public final class HeaderHandler {
    public final ProIndexMain2Fragment fragment;

    public HeaderHandler(ProIndexMain2Fragment fragment) {
        this.fragment = fragment;
    }
}

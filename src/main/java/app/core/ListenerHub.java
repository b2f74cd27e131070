/*
 * Registry of ListLoadView listeners that ListenerBroadcaster notifies; the static instance starts
 * null.
 */
package app.core;

import app.view.ListLoadView;

/**
 * 监听器中心
 */
public final class ListenerHub extends BasePresenter<ListLoadView> {

    public static ListenerHub instance;
}

/*
 * Forwards the outcome of a list request to every ListLoadView registered on the given
 * ListenerHub. Success passes the received list through onListLoaded, an error calls onLoadFailed
 * after the base handling, and finishing calls onLoadFinished. The listener list is fetched again
 * in each callback, so views added while the request runs are also told.
 */
package app.core;

import app.callback.ApiCallback;
import app.view.ListLoadView;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听器广播器
 */
public final class ListenerBroadcaster extends ApiCallback {

    public final ListenerHub owner;

    public ListenerBroadcaster(ListenerHub owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        ArrayList<ListLoadView> cs = owner.getListeners();
        for (int i = 0 , l = cs.size() ; i < l ; i++) cs.get(i).onLoadFinished();
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        ArrayList<ListLoadView> cs = owner.getListeners();
        for (int i = 0 , l = cs.size() ; i < l ; i++) cs.get(i).onLoadFailed();
    }

    @Override
    public void onListSuccess(String msg , List arr) {
        ArrayList<ListLoadView> cs = owner.getListeners();
        for (int i = 0 , l = cs.size() ; i < l ; i++) cs.get(i).onListLoaded(arr);
    }
}

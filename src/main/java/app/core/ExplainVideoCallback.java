/*
 * Turns an explain video response into one listener call on its ExplainVideoNotifier. A non-empty
 * result list leads to onVideosLoaded, a null or empty list to onEmpty, and an error to onFailure.
 */
package app.core;

import app.callback.ApiCallback;

import com.syvilio.tabscanap.bean.net.ExplainVideoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback that receives the network response and returns it to {@link ExplainVideoNotifier}.
 */
public final class ExplainVideoCallback extends ApiCallback {

    public final ExplainVideoNotifier owner;

    public ExplainVideoCallback(ExplainVideoNotifier owner) {
        this.owner = owner;}

    @Override public void onSuccess(Object result, String tag) {
        ExplainVideoBean bean = (ExplainVideoBean)result;
        if (bean.getDataResult() != null && bean.getDataResult().size() != 0) {
            List videos = bean.getDataResult();
            // Iterates a clone of the listener list, so a listener that adds or removes itself
            // during the call does not disturb the loop.
            ArrayList refs = (ArrayList)this.owner.listeners.clone();
            int size = refs.size();
            for(int i = 0; i < size; ++i) {
                ((ExplainVideoNotifier.ExplainVideoListener)refs.get(i)).onVideosLoaded(videos);}
        } else {
            ArrayList refs = (ArrayList)this.owner.listeners.clone();
            int size = refs.size();
            for(int i = 0; i < size; ++i) {
                ((ExplainVideoNotifier.ExplainVideoListener)refs.get(i)).onEmpty();}
        }
        }

    @Override public void onError(String msg) {
        // The base error handling runs before any listener is told.
        super.onError(msg);
        ArrayList refs = (ArrayList)this.owner.listeners.clone();
        int size = refs.size();
        for(int i = 0; i < size; ++i) {
            ((ExplainVideoNotifier.ExplainVideoListener)refs.get(i)).onFailure();
        }
    }
}

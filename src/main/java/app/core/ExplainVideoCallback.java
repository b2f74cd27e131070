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
        ExplainVideoBean ant = (ExplainVideoBean)result;
        if (ant.getDataResult() != null && ant.getDataResult().size() != 0) {
            List _videos = ant.getDataResult();
            ArrayList refs = (ArrayList)this.owner.listeners.clone();
            int _size = refs.size();
            for(int _i = 0; _i < _size; ++_i) {
                ((ExplainVideoNotifier.ExplainVideoListener)refs.get(_i)).onVideosLoaded(_videos);}
        } else {
            ArrayList refs = (ArrayList)this.owner.listeners.clone();
            int _size = refs.size();
            for(int _i = 0; _i < _size; ++_i) {
                ((ExplainVideoNotifier.ExplainVideoListener)refs.get(_i)).onEmpty();}
        }
        }

    @Override public void onError(String msg) {
        super.onError(msg);
        ArrayList refs = (ArrayList)this.owner.listeners.clone();
        int _size = refs.size();
        for(int _i = 0; _i < _size; ++_i) {
            ((ExplainVideoNotifier.ExplainVideoListener)refs.get(_i)).onFailure();
        }
    }
}

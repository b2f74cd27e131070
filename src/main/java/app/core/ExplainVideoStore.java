/*
 * Fetches the explanation video list for the device's locale and serial number and passes it to
 * every registered VideoListener. A loading dialog is shown while the request runs. getInstance
 * builds the shared store on its first call and returns that instance from then on.
 */
package app.core;

import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.net.ExplainVideoBean;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tech.R;

import app.callback.ApiCallback;
import app.request.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ExplainVideoStore {
    public final ArrayList<VideoListener> listeners = new ArrayList<>();

    public static ExplainVideoStore instance;

    public static ExplainVideoStore getInstance() {
        if (instance == null) {
            instance = new ExplainVideoStore();
        }
        return instance;
    }

    public final void loadVideos() {
        HashMap params = new HashMap();
        params.put("lanuage", AppPrefs.getLocaleSuffix().toLowerCase());
        params.put("serialNumber", AppPrefs.getSerial());
        ApiRequest request = ProHttpClient.request("api/getStoreWebManage", params, ExplainVideoBean.class, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String s) {
                ExplainVideoBean bodyBean = (ExplainVideoBean) data;

                // A null or empty result counts as failure, so listeners get onLoadFailed and are
                // never handed an empty list.
                if (bodyBean.getDataResult() == null
                        || bodyBean.getDataResult().size() == 0) {
                    // Listeners run on a copy of the list, so one that adds or removes itself
                    // during the callback does not upset the loop.
                    ArrayList<VideoListener> clone = (ArrayList<VideoListener>) listeners.clone();
                    for (int i = 0, size = clone.size(); i < size; i++) {
                        clone.get(i).onLoadFailed();
                    }
                } else {
                    List<ExplainVideoBean.DataResultBean> dataResult = bodyBean.getDataResult();
                    ArrayList<VideoListener> clone = (ArrayList<VideoListener>) listeners.clone();
                    for (int i = 0, size = clone.size(); i < size; i++) {
                        clone.get(i).onVideosLoaded(dataResult);
                    }
                }
            }

            @Override
            public void onError(String errorInfo) {
                // Only the base handling runs here; listeners hear of a failure only when the
                // reply is empty.
                super.onError(errorInfo);
            }
        });
        // The dialog is set before execute so that it covers the whole request.
        request.progressDialog = ResUtils.createLoadingDialog(ResUtils.getString(R.string.loading));
        request.execute();
    }

    public interface VideoListener {
        void onVideosLoaded(List<ExplainVideoBean.DataResultBean> dataResult);

        void onLoadFailed();
    }
}

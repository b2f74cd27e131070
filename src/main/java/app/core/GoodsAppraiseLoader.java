/*
 * Pages through the reviews of one goods item, asking for 15 per request in the default language,
 * newest first. Each successful page is appended to the shared items list and the whole list is
 * handed to AppraiseView listeners. Callers set goodsId and page before calling load, which never
 * changes page itself. The loading flag drops calls made while a request is pending and is cleared
 * in each callback. reachedEnd records whether the last page was empty or short.
 */
package app.core;

import app.callback.ApiCallback;
import app.view.AppraiseView;
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.net.GoodsAppraise;
import com.syvilio.tabscanap.util.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品评价加载器
 */
public final class GoodsAppraiseLoader extends BasePresenter<AppraiseView> {

    /**
     * Created eagerly when the class loads and shared by all callers.
     */
    public final static GoodsAppraiseLoader instance = new GoodsAppraiseLoader();

    /**
     * Grows by one page per success; nothing in this class removes entries.
     */
    public final ArrayList items = new ArrayList<>();

    public String  goodsId;
    /**
     * Sent unchanged with each request, starting at 0.
     */
    public int     page        = 0;

    //是否在加载
    public boolean loading;

    //到头了
    public boolean reachedEnd;

    public void load() {
        // A second call while a request is pending returns without notifying anyone.
        if ( loading ) return;
        loading = true;
        //执行加载
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("sort", "createdDate,desc");
        params.put("size", 15);
        params.put("goodsId", goodsId);
        params.put("language", AppPrefs.getDefaultLanguage());
        ProHttpClient
                .get(
                        "api/obdgo-pro-goods-appraises",
                        params,
                        GoodsAppraise.class,
                        new ApiCallback() {

                            @Override
                            public void onError(String msg) {
                                super.onError(msg);
                                // After a failure a new load may start, and reachedEnd is false so
                                // paging is not treated as finished.
                                loading = false;
                                reachedEnd = false;
                                ArrayList<AppraiseView> cs = getListeners();
                                for (int i = 0 , l = cs.size() ; i < l ; i++)
                                    cs.get(i).onAppraiseLoadFailed();
                            }

                            @Override
                            public void onFinish() {
                                // Also resets reachedEnd to false and shows the items loaded so
                                // far.
                                loading = false;
                                //评论加载完成,更新列表
                                reachedEnd = false;
                                ArrayList<AppraiseView> cs = getListeners();
                                for (int i = 0 , l = cs.size() ; i < l ; i++)
                                    cs.get(i).showAppraises(items);
                            }

                            @Override
                            public void onListSuccess(String msg , List arr) {
                                // Items are appended, not replaced, so listeners always get every
                                // page loaded so far. With pages of 15, 15 and 7 the list holds 37
                                // and reachedEnd turns true on the third.
                                items.addAll(arr);
                                // An empty page or a page of fewer than 15 sets reachedEnd; a full
                                // page of 15 leaves it false.
                                reachedEnd = arr.size() <= 0 || arr.size() % 15 > 0;
                                loading = false;
                                ArrayList<AppraiseView> cs = getListeners();
                                for (int i = 0 , l = cs.size() ; i < l ; i++)
                                    cs.get(i).showAppraises(items);
                            }
                        }
                )
                .execute();
    }
}

/*
 * A swipe-refresh listener that calls ProGoodsManager.instance.loadGoods on every pull.
 */
package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.ProGoodsManager;

/** Pull to refresh: loads the goods again. */
public final class GoodsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public GoodsRefreshListener(int id) {
    }

    @Override
    public void onRefresh() {
        ProGoodsManager.instance.loadGoods();
    }
}

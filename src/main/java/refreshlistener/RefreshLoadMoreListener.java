/*
 * Two callbacks, each handed the RefreshLayoutView that raised it.
 */
package refreshlistener;

import refreshview.RefreshLayoutView;

public interface RefreshLoadMoreListener {
    void onRefresh(RefreshLayoutView refreshLayout);

    void onLoadMore(RefreshLayoutView refreshLayout);
}

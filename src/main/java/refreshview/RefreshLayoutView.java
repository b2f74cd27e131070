/*
 * A SwipeRefreshLayout that forwards pulls to one RefreshLoadMoreListener and watches its direct
 * RecyclerView children for reaching the bottom. loadingMore is set when load-more fires and
 * cleared only by finishLoadMore, so each load-more must be finished before the next one can fire.
 */
package refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvilio.tabscanap.widget.hardcustom.ClassicsFooter;

import refreshlistener.RefreshLoadMoreListener;

/**
 * Pull to refresh over a list, and load-more when the list is scrolled to its end while load-more
 * is enabled.
 */
public class RefreshLayoutView extends SwipeRefreshLayout {
    private RefreshLoadMoreListener listener;
    private boolean enableLoadMore;
    private boolean autoLoadMore;
    private boolean loadingMore;
    private ClassicsFooter footer;

    public RefreshLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener is read when a pull happens, so setOnRefreshLoadMoreListener must be called
        // before the user can pull.
        setOnRefreshListener(() -> listener.onRefresh(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once after XML inflation, so only RecyclerViews inflated as direct children get the
        // scroll hook.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView list, int dx, int dy) {
                        // canScrollVertically(1) returning false means the list is at its bottom.
                        // Load-more needs both flags set, and both start false.
                        if (enableLoadMore && autoLoadMore && !loadingMore && listener != null && !list.canScrollVertically(1)) {
                            loadingMore = true;
                            listener.onLoadMore(RefreshLayoutView.this);
                        }
                    }
                });
            }
        }
    }

    public void setOnRefreshLoadMoreListener(RefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
    }

    public void setRefreshFooter(ClassicsFooter footer) {
        this.footer = footer;
    }
}

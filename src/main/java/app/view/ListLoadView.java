/*
 * Told the loaded PointRule list, that loading finished, or that it failed.
 */
package app.view;

import com.syvilio.tabscanap.bean.net.PointRule;

import java.util.List;

public interface ListLoadView {
    void onListLoaded(List<PointRule> rules);

    void onLoadFinished();

    void onLoadFailed();
}

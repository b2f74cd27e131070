/*
 * Click handler that asks the shared ProGoodsManager instance to load the goods again; the id and
 * fragment it is built with play no part in the click.
 */
package actions;

import android.view.View;

import com.syvilio.tabscanap.fragment.obdgopro.ProIndexMain2Fragment;

import app.core.ProGoodsManager;

/** The home header's action: loads the goods afresh. */
public final class HeaderActionListener implements View.OnClickListener {
    public final ProIndexMain2Fragment fragment;

    public HeaderActionListener(int id, ProIndexMain2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ProGoodsManager.instance.loadGoods();
    }
}

package com.syvilio.tabscanap.adapter.obdgopro

import android.view.View
import com.syvilio.tabscanap.adapter.tech.GoodsAdapter
import com.syvilio.tabscanap.bean.net.ProGoods

/** The store home's goods rows, bound by GoodsAdapter; setting proGoods shows a new list. */
class ProIndexCodingAdapter(goods: List<ProGoods>, val clickListener: View.OnClickListener) : GoodsAdapter() {
    var proGoods: List<ProGoods> = goods
        set(value) {
            field = value
            submitList(ArrayList(value))
        }

    init {
        submitList(ArrayList(goods))
    }
}

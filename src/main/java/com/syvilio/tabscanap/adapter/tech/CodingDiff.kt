/*
 * Lets the list diff goods rows: the same item by goodsId, the same content by equals.
 */
package com.syvilio.tabscanap.adapter.tech

import androidx.recyclerview.widget.DiffUtil
import com.syvilio.tabscanap.bean.net.ProGoods

/** Goods rows are the same goods when their ids match. */
class CodingDiff : DiffUtil.ItemCallback<ProGoods>() {
    /**
     * Two null ids match each other, as for the placeholder row.
     */
    override fun areItemsTheSame(oldItem: ProGoods, newItem: ProGoods) = oldItem.goodsId == newItem.goodsId

    override fun areContentsTheSame(oldItem: ProGoods, newItem: ProGoods) = oldItem == newItem
}

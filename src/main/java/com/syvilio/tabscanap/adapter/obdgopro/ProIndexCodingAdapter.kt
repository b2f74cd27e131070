/*
 * Builds the store home's row list and passes it to submitList, both at construction and on every
 * assignment to proGoods, so the rows always follow the last list given. Each build surrounds the
 * given goods with the singleton manager's own goods.
 */
package com.syvilio.tabscanap.adapter.obdgopro

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.ProGoodsManager
import com.syvilio.tabscanap.adapter.tech.GoodsAdapter
import com.syvilio.tabscanap.bean.net.ProGoods
import com.syvilio.tabscanap.util.ResUtils
import com.syvilio.tech.R

/**
 * The store home's goods rows, bound by GoodsAdapter; setting proGoods shows a new list. While there
 * are no goods, one row asks for the car and a tap on it runs clickListener.
 */
class ProIndexCodingAdapter(goods: List<ProGoods>, val clickListener: View.OnClickListener) : GoodsAdapter() {
    /**
     * One instance for the adapter's whole life, so onBindViewHolder finds the placeholder by
     * reference and never by equal fields.
     */
    val selectCarRow = ProGoods().apply { goodsName = ResUtils.getString(R.string.select_vehicle) }

    var proGoods: List<ProGoods> = goods
        set(value) {
            field = value
            submitList(rows(value))
        }

    init {
        submitList(rows(goods))
    }

    /** In ProGoodsManager.getItemCount's order: the regular goods and the list, then service, tool and extra goods. */
    fun rows(goods: List<ProGoods>): List<ProGoods> {
        val manager = ProGoodsManager.instance
        val rows = listOfNotNull(manager.regularGoods) + goods +
            listOfNotNull(manager.serviceGoods, manager.toolGoods, manager.extraGoods)
        // This list is empty only when all four manager goods are null and goods is empty. For
        // example, no goods plus serviceGoods set gives a single row, serviceGoods.
        return rows.ifEmpty { listOf(selectCarRow) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (getItem(position) === selectCarRow) {
            holder.itemView.setOnClickListener(clickListener)
        }
    }
}

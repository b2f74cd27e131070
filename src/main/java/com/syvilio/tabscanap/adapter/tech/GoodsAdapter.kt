/*
 * Shows a list of ProGoods as cards in a RecyclerView, with CodingDiff as the ListAdapter's diff
 * callback. onCreateViewHolder always wraps a freshly inflated item binding in a CodingHolder.
 * onBindViewHolder first resets that holder's views and then fills them from the item at its
 * position, because holders are reused across items. A tap on a card goes to a GoodsClickListener
 * built during that bind from the item, its list price and the price to pay.
 */
package com.syvilio.tabscanap.adapter.tech

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.syvilio.tabscanap.bean.net.ProGoods
import com.syvilio.tabscanap.databinding.ItemObdgoProIndexCoding2Binding
import com.syvilio.tabscanap.util.inflater
import com.syvilio.tech.R
import purchase.GoodsClickListener

open class GoodsAdapter : ListAdapter<ProGoods, RecyclerView.ViewHolder>(CodingDiff()) {
    inner class CodingHolder(itemIndexCoding: ItemObdgoProIndexCoding2Binding) :
        RecyclerView.ViewHolder(itemIndexCoding.root) {
        val binding: ItemObdgoProIndexCoding2Binding

        init {
            binding = itemIndexCoding
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CodingHolder(ItemObdgoProIndexCoding2Binding.inflate(parent.inflater(), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder here creates only CodingHolder; a subclass
        // that returns another holder type would fail at this line.
        holder as CodingHolder
        val goods = getItem(position)

        val binding = holder.binding
        val context = binding.root.context

        with(binding) {
            // TOP ICON
            recommend.setVisibility(if (goods.recommend == 1) View.VISIBLE else View.GONE)

            // BG
            icon.setBackgroundResource(R.drawable.bg_black9_radiusa5)
            // Clears the image left over from the item this holder showed before, so it does not
            // show while Glide loads the new one.
            icon.setImageResource(0)
            title.setBackgroundColor(0)

            // PRICE
            val mPrice = goods.price
            val mActivityPrice =
                goods.activityPrice
            // discounted goods are paid at the activity price
            val mPayPrice = if (goods.hasDiscount()) mActivityPrice else mPrice

            `open`.setVisibility(View.GONE)
            priceLayout.setVisibility(View.GONE)
            free.setVisibility(View.GONE)

            // TEST OR NOT
            test.setVisibility(if (goods.test == 1) View.VISIBLE else View.GONE)

            // IMAGE
            Glide.with(context).load(goods.image).placeholder(R.drawable.bg_black9_radiusa5)
                .error(R.drawable.bg_black9_radiusa5)
                .into(icon)

            // NAME
            title.setText(goods.goodsName)

            // The listener is built anew on each bind, so a reused holder does not keep the
            // previous item's listener.
            holder.itemView.setOnClickListener(GoodsClickListener(goods, mPrice, mPayPrice, context))
        }
    }
}

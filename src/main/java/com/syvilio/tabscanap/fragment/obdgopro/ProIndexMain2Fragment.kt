/*
 * Runs a home page that lists goods from ProGoodsManager under a header showing the selected
 * vehicle and the VCI status. createView inflates the layout once and reuses it. initView wires
 * pull-to-refresh and the refresh trigger and starts loading goods. refreshPage redraws the
 * header, list and empty tip from the two shared singletons. Listeners on ProGoodsManager and
 * VehicleSelectPresenter are added in onResume and removed in onPause, and most methods use
 * binding or headerBinding with !!, so they must run after createView.
 */
package com.syvilio.tabscanap.fragment.obdgopro

import actions.HeaderActionListener
import android.text.TextUtils
import android.view.View
import com.syvilio.tabscanap.fragment.obdgopro.RefreshCallback
import clicks.TitleBarLeftClickListener
import com.syvilio.tabscanap.activity.obdgopro.GoodsChangeListener
import com.syvilio.tabscanap.adapter.obdgopro.ProIndexCodingAdapter
import com.syvilio.tabscanap.bean.event.Vci
import com.syvilio.tabscanap.databinding.FragmentObdgoProIndexMian2Binding
import com.syvilio.tabscanap.databinding.LayoutHeaderHomeObdgoBinding
import com.syvilio.tabscanap.fragment.BaseBindingFragment
import com.syvilio.tabscanap.jni.diagnostic.constant.JNIConstant
import com.syvilio.tabscanap.util.ResUtils
import com.syvilio.tabscanap.widget.simplecustom.ProIndexLayoutManager
import com.syvilio.tech.R
import app.core.ProGoodsManager
import app.core.VehicleSelectPresenter
import app.integral.refreshTrigger
import observers.RefreshObserver
import refresh.GoodsRefreshListener
import com.gyf.immersionbar.ImmersionBar

open class ProIndexMain2Fragment : BaseBindingFragment() {
    var binding: FragmentObdgoProIndexMian2Binding? = null
    var headerBinding: LayoutHeaderHomeObdgoBinding? = null
    var codingAdapter: ProIndexCodingAdapter? = null
    /**
     * Handed to the adapter; a click through it asks VehicleSelectPresenter to load brands.
     */
    val clickListener = View.OnClickListener { VehicleSelectPresenter.instance.loadBrands() }
    val goodsListener = GoodsChangeListener(2, this)

    val userListener = object : RefreshCallback {
        // Vehicle data changed: hide the loading indicator and redraw the page.
        override fun onDataRefresh() {
            dismissLoading()
            refreshPage()
        }

        override fun onDataLoading() {
            dismissLoading()
        }

        override fun onDataError() {
            showLoading()
        }
    }

    /**
     * Later calls return the cached root instead of inflating again, so the header listeners are
     * set only once.
     */
    override fun createView(): View =
        if (binding == null) FragmentObdgoProIndexMian2Binding.inflate(layoutInflater)
            .also {
                binding = it
                headerBinding = it.header
                headerBinding!!.setClickListener(HeaderActionListener(6, this))
                headerBinding!!.vehicleInfo.setOnClickListener(
                    TitleBarLeftClickListener(
                        17,
                        this
                    )
                )
                headerBinding!!.setHandler(HeaderHandler(this))
            }.root
        else
            binding!!.root

    fun refreshPage() {
        refreshHeader()
        binding!!.apply { refreshLayout.isRefreshing = false }

        // The first call creates the adapter and the layout manager, passing 2 on tablets and 1
        // otherwise; later calls give the adapter the current list and redraw every row.
        var adapter = codingAdapter
        if (adapter == null) {
            adapter = ProIndexCodingAdapter(
                ProGoodsManager.instance.goodsList,
                clickListener
            ).apply { codingAdapter = this }
            val snapLayoutManager = ProIndexLayoutManager(
                context,
                if (ResUtils.isTablet()) 2 else 1
            )
            binding!!.recyclerView.setLayoutManager(snapLayoutManager)
            binding!!.recyclerView.setAdapter(adapter)
        } else {
            adapter.proGoods = ProGoodsManager.instance.goodsList
            adapter.notifyDataSetChanged()
        }


        // The requesting flag is consumed here: after a request the list jumps to the top once,
        // and clearing the flag keeps later refreshes at their scroll position.
        if (ProGoodsManager.instance.requesting) {
            ProGoodsManager.instance.requesting = false
            binding!!.recyclerView.scrollToPosition(0)
        }

        val goodsManager = ProGoodsManager.instance
        // The tip shows only when all three conditions hold. For example, brand id "f027" with
        // toolGoods set and an empty list shows it, while the same case with one goods item hides
        // it.
        if ("F027".equals(VehicleSelectPresenter.instance.getBrandId(), ignoreCase = true)
            && goodsManager.toolGoods != null && goodsManager.goodsList.isEmpty()
        ) {
            binding!!.emptyTip.tipContent.visibility = View.VISIBLE
        } else {
            binding!!.emptyTip.tipContent.visibility = View.GONE
        }
    }

    override fun initView() {
        refreshHeader()
        // refresh
        binding!!.refreshLayout.setOnRefreshListener(GoodsRefreshListener(6))
        with(refreshTrigger) {
            observe(this@ProIndexMain2Fragment, RefreshObserver(1, this@ProIndexMain2Fragment))
        }
        ProGoodsManager.instance.loadGoods()
    }

    fun refreshHeader() {
        val header = headerBinding
        // Before createView sets headerBinding this does nothing. Empty info text blanks the label
        // and hides the VIN; otherwise the VIN shows only when one is set.
        if (header != null) {
            val prevInfo: String
            val inst = VehicleSelectPresenter.instance
            if (TextUtils.isEmpty(inst.getInfoText())) {
                prevInfo = ""
                header.vehicleInfo.text = prevInfo
                header.vin.visibility = View.GONE
            } else {
                prevInfo = inst.getInfoText()
                header.vehicleInfo.text = prevInfo
                if (TextUtils.isEmpty(inst.getVin())) {
                    header.vin.visibility = View.GONE

                } else {
                    header.vin.visibility = View.VISIBLE
                    header.vin.text = inst.getVin()
                }
            }
        }
    }

    override fun onVciChanged(vci: Vci) {
        headerBinding!!.apply {
            vciLayout.visibility = View.VISIBLE
            vciIcon.setImageResource(R.drawable.ic_top_vci)
            // A VciStatus of 0 shows ic_vci_no, and any other value shows ic_vci_ok.
            if (JNIConstant.VciStatus == 0) {
                vciStatus.setImageResource(R.drawable.ic_vci_no)
            } else {
                vciStatus.setImageResource(R.drawable.ic_vci_ok)
            }
        }
    }

    override fun onDataChanged() {
        refreshPage()
    }

    override fun openPage() {
        // ImmersionBar adjusts the header's title bar to sit below the status bar.
        ImmersionBar.with(this)
            .titleBar(headerBinding!!.titleBar)
            .init()
    }

    override fun onPause() {
        super.onPause()
        // Removed here and added back in onResume, so the two listener registrations stay paired
        // across pause and resume.
        ProGoodsManager.instance.removeListener(goodsListener)
        VehicleSelectPresenter.instance.removeListener(userListener)
        dismissLoading()
    }

    override fun onResume() {
        super.onResume()
        ProGoodsManager.instance.addListener(goodsListener)
        VehicleSelectPresenter.instance.addListener(userListener)
        // Redraws on return, because the listeners were removed while the page was paused.
        refreshPage()
    }
}

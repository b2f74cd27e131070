/*
 * Builds a bottom-sheet dialog that offers ways to pick a picture for ProSelectActivity. The init
 * block inflates the layout and sizes the window. It then shows or hides options by region and by
 * showFilter, and gives each option a click listener that receives this dialog.
 */
package com.syvilio.tabscanap.dialog.obdgopro

import actions.TitleBarRightClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import clicks.TitleBarLeftClickListener
import com.syvilio.tabscanap.activity.disp.TitleBarCenterClickListener
import com.syvilio.tabscanap.activity.obdgopro.ProSelectActivity
import com.syvilio.tabscanap.databinding.DialogA1PhotoFilterBinding
import com.syvilio.tabscanap.dialog.BaseBottomSheetDialog
import com.syvilio.tabscanap.util.DensityUtil
import com.syvilio.tabscanap.util.RegionUtil
import com.syvilio.tabscanap.util.ResUtils
import pickers.PhotoFilterClickListener

class ProPicturePickWayDialog(act: ProSelectActivity, showFilter: Boolean) :
    BaseBottomSheetDialog(act) {
    /**
     * Nothing in this class calls it; it is public, so the caller or the option listeners, which
     * get the dialog, can use it.
     */
    var onPickWay: ((Int?, Int?, String?) -> Unit)? = null

    init {
        val bind = DialogA1PhotoFilterBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(bind.root)

        // On tablets the sheet is 500 dp wide instead of full width; if there is no window, the
        // layout is left as it is.
        if (ResUtils.isTablet()) {
            window?.setLayout(DensityUtil.dp2px(context, 500f), ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        with(bind) {
            // llFilter1 appears only when RegionUtil.isCn() returns true.
            if (!RegionUtil.isCn()) {
                llFilter1.visibility = View.GONE
            } else {
                llFilter1.visibility = View.VISIBLE
            }

            if (showFilter) {
                llFilter0.visibility = View.VISIBLE
            } else {
                llFilter0.visibility = View.GONE
            }

            dialogCancel.setOnClickListener(TitleBarLeftClickListener(16, this@ProPicturePickWayDialog))
            llFilter0.setOnClickListener(TitleBarRightClickListener(13, this@ProPicturePickWayDialog))
            llFilter1.setOnClickListener(TitleBarCenterClickListener(15, this@ProPicturePickWayDialog))
            // Unlike the other listeners, this one also gets showFilter and the activity.
            llFilter2.setOnClickListener(PhotoFilterClickListener(showFilter, act, this@ProPicturePickWayDialog))

        }
    }
}

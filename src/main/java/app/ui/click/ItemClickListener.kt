/*
 * Routes a click on a list row to an action chosen by type: 0 for the main mine menu, 1 for
 * diagnostic item selection, and any other value passes action 1 and the row to the refund media
 * adapter's callback. Each branch casts the adapter without checking, so it must be the adapter
 * class that matches the type. position is the row index fixed when the listener was built.
 */
package app.ui.click

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.action.ClickAction
import app.action.DiagSelectAction
import app.core.ExplainVideoStore
import app.dialog.AlertDialogBuilder
import app.vci.VciCommand
import com.syvilio.tabscanap.activity.obdgo.A1CarLampActivity
import com.syvilio.tabscanap.activity.obdgo.A1ContactUsActivity
import com.syvilio.tabscanap.activity.obdgo.A1ExplainActivity
import com.syvilio.tabscanap.activity.obdgo.A1OBDConnectActivity
import com.syvilio.tabscanap.activity.obdgo.A1PCBUActivity
import com.syvilio.tabscanap.activity.obdgo.A1PersonalActivity
import com.syvilio.tabscanap.activity.obdgo.A1SuggestionsActivity
import com.syvilio.tabscanap.activity.obdgo.A1VciUpdateActivity
import com.syvilio.tabscanap.activity.obdgopro.ProDiagSelectActivity
import com.syvilio.tabscanap.adapter.obdgo.A1MainMineAdapter
import com.syvilio.tabscanap.adapter.obdgopro.ProDiagSelectItemAdapter
import com.syvilio.tabscanap.adapter.obdgopro.ProRefundMediaAdapter
import com.syvilio.tabscanap.fragment.obdgo.MineMainFragment
import com.syvilio.tabscanap.jni.diagnostic.constant.JNIConstant
import com.syvilio.tabscanap.jni.diagnostic.so.Communication
import com.syvilio.tabscanap.util.AppPrefs
import com.syvilio.tabscanap.util.PlatformUtil
import com.syvilio.tabscanap.util.ResUtils
import com.syvilio.tabscanap.util.WebUrlUtil
import com.syvilio.tech.R

class ItemClickListener(
    private val adapter: RecyclerView.Adapter<*>?,
    private val position: Int,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // A null listener makes the click do nothing; otherwise it must be a
                // MineMainFragment.
                val listener = (adapter as A1MainMineAdapter).listener
                if (listener != null) {
                    val fragment = listener as MineMainFragment
                    when (position) {
                        // Row 0 checks in order: VciStatus 0 opens the connect screen, a VCI in
                        // boot mode asks to update first, a logged-out user goes to login, and
                        // only then is command 109 sent.
                        0 -> if (JNIConstant.VciStatus == 0) {
                            fragment.openPage(A1OBDConnectActivity::class.java, false)
                        } else if (Communication.IsVciInBootMode()) {
                            // Cancel hands code 7 and the dialog to ClickAction; confirm opens the
                            // VCI update screen.
                            val dialog = AlertDialogBuilder(fragment.context)
                            dialog.message = ResUtils.getString(R.string.vci_boot)
                            dialog.create()
                            dialog.setNegativeButton(
                                ResUtils.getString(R.string.cancel),
                                ClickAction(7, dialog)
                            )
                            dialog.setPositiveButton(
                                ResUtils.getString(R.string.define),
                                { _, _ -> fragment.openPage(A1VciUpdateActivity::class.java, false) }
                            )
                            dialog.show()
                        } else if (!AppPrefs.isLoggedIn()) {
                            fragment.navigateToLogin()
                        } else {
                            VciCommand.sendCommand(109)
                        }

                        1 -> fragment.openPage(A1CarLampActivity::class.java, false)

                        2 -> fragment.openPage(A1PCBUActivity::class.java, false)

                        3 -> {
                            // An empty custom brand loads the explain videos. A custom brand
                            // opens a view intent in a browser instead.
                            if (TextUtils.isEmpty(PlatformUtil.getCustomBrand())) {
                                ExplainVideoStore.getInstance().loadVideos()
                            } else {
                                val intent = Intent()
                                intent.action = Intent.ACTION_VIEW
                                // Three listed custom brands share one fixed link; any other
                                // custom brand opens the address from WebUrlUtil.
                                intent.data =
                                    if ("CUSTOM_EUGIZMO" == PlatformUtil.getCustomBrand() || "CUSTOM_9XX" == PlatformUtil.getCustomBrand() || "CUSTOM_SYVILIO" == PlatformUtil.getCustomBrand()) {
                                        Uri.parse("https://www.amazon.com/dp/B0987CLSZK")
                                    } else {
                                        Uri.parse(WebUrlUtil.getWebUrl())
                                    }
                                fragment.startActivity(intent)
                            }
                        }

                        4 -> fragment.openPage(A1ContactUsActivity::class.java, false)

                        5 -> fragment.openPage(A1SuggestionsActivity::class.java, false)

                        6 -> fragment.openPage(A1ExplainActivity::class.java, false)

                        // Opens the update screen only when VciStatus is 1; every other status, 0
                        // included, opens the connect screen.
                        7 -> if (JNIConstant.VciStatus == 1) {
                            fragment.openPage(A1VciUpdateActivity::class.java, false)
                        } else {
                            fragment.openPage(A1OBDConnectActivity::class.java, false)
                        }

                        8 -> fragment.openPage(A1PersonalActivity::class.java, false)
                        else -> {}
                    }
                }
            }

            1 -> {
                adapter as ProDiagSelectItemAdapter
                // A hidden config is shown again and the click selects nothing; the next click
                // selects.
                if (adapter.config.isHide()) {
                    adapter.config.setHide(false)
                    adapter.notifyDataSetChanged()
                } else {
                    val mMultiSelect: Boolean = adapter.multiSelect
                    val mSelected: HashSet<Int> = adapter.selected
                    // In single-select mode a tap on the row already selected is ignored, so the
                    // one selection can't be cleared this way; any other tap empties the set
                    // before adding the new row.
                    if (!mMultiSelect && mSelected.contains(position)) return
                    if (!mMultiSelect) mSelected.clear()
                    // In multi-select mode a tap toggles the row. Example: with {1,2} selected out
                    // of 3 items, tapping 0 adds it and all becomes true; tapping 1 again removes
                    // it and all is false.
                    if (mSelected.contains(position)) mSelected.remove(position) else mSelected.add(
                        position
                    )
                    val all = mSelected.size == adapter.items.size
                    // The config is updated only when notifySelection is set, and it gets a copy
                    // of the set, so later taps don't change the stored list.
                    if (adapter.notifySelection) {
                        adapter.config.setCurrSelects(ArrayList(mSelected))
                        adapter.config.setSelectAll(all)
                    }
                    val listener = adapter.listener
                    if (listener != null) {
                        val activity = (listener as DiagSelectAction)
                            .activity as ProDiagSelectActivity
                        // Keeps the activity's select-all box in step with all; the listener must
                        // be a DiagSelectAction whose activity is a ProDiagSelectActivity.
                        if (all != activity.binding.selectAllBox.isChecked) {
                            activity.binding.selectAllBox.isChecked = all
                        }
                    }
                    // Redraws every row, since in single-select mode the row selected before loses
                    // its mark too.
                    adapter.notifyDataSetChanged()
                }
            }

            else -> {
                (adapter as ProRefundMediaAdapter).callback.onItemAction(1, position)
            }
        }
    }
}

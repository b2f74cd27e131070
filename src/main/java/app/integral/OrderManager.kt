/*
 * Cancels, deletes and loads single purchase orders, keeping the order on view in selectedOrder
 * and the latest refund in refundOrder. Each action reports back by toast and by stamping
 * orderLiveData with the time, so observers read selectedOrder or records again. deleteOrder
 * removes selectedOrder from the purchase history records, so selectedOrder is expected to be the
 * order whose id it is given.
 */
package app.integral

import androidx.lifecycle.MutableLiveData
import app.callback.ApiCallback
import app.request.ApiRequest
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient
import com.syvilio.tabscanap.bean.net.OrderGoods
import com.syvilio.tabscanap.bean.net.OrderRefund
import com.syvilio.tabscanap.util.AppPrefs
import com.syvilio.tabscanap.util.ResUtils
import com.syvilio.tech.R

var refundOrder: OrderRefund? = null

var selectedOrder: OrderGoods? = null

/**
 * Stamped by RefundApplyCallback once a refund request returns.
 */
val cancelLiveData = MutableLiveData(0L)

val orderLiveData = MutableLiveData(0L)

fun cancelOrder(orderId: Long) {
    // The request is made first so its authorization can be set from the stored token before it
    // runs.
    val request = ApiRequest<String>()
    ProHttpClient.helper
        .send(
            request,
            "api/obdgo-pro-user-purchase-records/cancelOrder/" + orderId,
            emptyMap(),
            null,
            object : ApiCallback<String>() {
                override fun onFinish() {
                    val order =
                        selectedOrder
                    // Sets status 1 on the local copy so the view updates without a reload; with
                    // no order selected, nothing is changed.
                    order?.let({ order.setStatus(1) })
                    ResUtils.showToast(
                        ResUtils.getString(R.string.order_cancel_success),
                        true
                    )
                    orderLiveData.postValue(System.currentTimeMillis())
                }

                override fun onError(msgCanShow: String) {
                    ResUtils.showToast(
                        ResUtils.getString(R.string.order_cancel_fail),
                        false
                    )
                    orderLiveData.postValue(System.currentTimeMillis())
                }

                override fun onSuccess(
                    response: String,
                    responseStr: String
                ) {
                    val order =
                        selectedOrder
                    order?.let({ order.setStatus(1) })
                    ResUtils.showToast(
                        ResUtils.getString(R.string.order_cancel_success),
                        true
                    )
                    orderLiveData.postValue(System.currentTimeMillis())
                }
            })
    // Must come after send and before execute.
    request.setAuthorization(AppPrefs.getToken())
    request.execute()
}

fun deleteOrder(orderId: Long) {
    ProHttpClient.requestNoParams<Any>(
        "api/obdgo-pro-user-purchase-records/delOrder/" + orderId,
        object : ApiCallback<Any>() {
            override fun onFinish() {
                ResUtils.showToast(ResUtils.getString(R.string.order_delete_success), true)
                // Removes by equality with the selected order, not by orderId; an order not in
                // records leaves the list unchanged.
                records.remove(selectedOrder)
                selectedOrder = null
                orderLiveData.postValue(System.currentTimeMillis())
            }

            override fun onError(msgCanShow: String) {
                ResUtils.showToast(
                    ResUtils.getString(R.string.order_delete_fail),
                    false
                )
                orderLiveData.postValue(System.currentTimeMillis())
            }

            override fun onSuccess(
                response: Any,
                responseStr: String
            ) {
                ResUtils.showToast(ResUtils.getString(R.string.order_delete_success), true)
                records.remove(selectedOrder)
                selectedOrder = null
                orderLiveData.postValue(System.currentTimeMillis())
            }
        }).execute()
}

fun loadOrder(orderId: Long) {
    // Cleared first, so observers never see the previous order while this one loads; on error it
    // stays null.
    selectedOrder = null
    ProHttpClient.request(
        "api/obdgo-pro-user-purchase-records/" + orderId,
        emptyMap(),
        OrderGoods::class.java,
        object : ApiCallback<OrderGoods>() {
            override fun onError(msgCanShow: String) {
                selectedOrder = null
                orderLiveData.postValue(System.currentTimeMillis())
            }

            override fun onSuccess(
                response: OrderGoods,
                responseStr: String
            ) {
                selectedOrder = response
                orderLiveData.postValue(System.currentTimeMillis())
            }
        }).execute()
}

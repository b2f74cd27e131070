/*
 * Handles a refund request for one order: on success it stores the returned refund in refundOrder,
 * reloads the order so its status is fresh and stamps cancelLiveData. On error it only shows a
 * toast and stamps cancelLiveData. onFinish stores a bare refund that holds just the order number.
 */
package app.integral

import app.callback.ApiCallback
import com.syvilio.tabscanap.bean.net.OrderRefund
import com.syvilio.tabscanap.util.ResUtils
import com.syvilio.tech.R

class RefundApplyCallback(val orderId: Long, val orderNumber: String) :
    ApiCallback<OrderRefund>() {
    override fun onError(msgCanShow: String) {
        ResUtils.showToast(ResUtils.getString(R.string.refund_apply_fail), false)
        cancelLiveData.postValue(System.currentTimeMillis())
    }

    override fun onSuccess(
        response: OrderRefund,
        responseStr: String
    ) {
        refundOrder = response
        loadOrder(orderId)
        cancelLiveData.postValue(System.currentTimeMillis())
    }

    override fun onFinish() {
        val refund =
            OrderRefund()
        refund.setOrderNumber(orderNumber)
        refundOrder = refund
        loadOrder(orderId)
        cancelLiveData.postValue(System.currentTimeMillis())
    }
}

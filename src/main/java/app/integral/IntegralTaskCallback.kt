/*
 * Handles the result of one points task: it shows a toast with the points earned, then reloads the
 * point total and the task and sign lists.
 */
package app.integral

import app.callback.ApiCallback
import com.syvilio.tabscanap.bean.net.IntegralsTask
import com.syvilio.tabscanap.util.ResUtils
import com.syvilio.tech.R

class IntegralTaskCallback : ApiCallback<IntegralsTask>() {
    override fun onSuccess(
        response: IntegralsTask,
        responseStr: String
    ) {
        ResUtils.showToast(
            "+" + response.getIntegral() + ResUtils.getString(R.string.points),
            true
        )
        loadSumIntegral()
        refreshIntegrals()
    }
}

/*
 * Replaces signs with each list reply, or with an empty list when the reply has no data, then
 * calls updateRefreshTime with signDoneLiveData. Errors leave signs unchanged.
 */
package app.integral

import app.callback.ApiCallback
import com.syvilio.tabscanap.bean.net.IntegralsSign

/** The 7-day signs: kept in signs, then the sign marker is stamped. */
class IntegralSignListCallback : ApiCallback<IntegralsSign>() {
    override fun onListSuccess(json: String, list: List<IntegralsSign>) {
        signs = list
        updateRefreshTime(signDoneLiveData)
    }

    override fun onFinish() {
        signs = emptyList()
        updateRefreshTime(signDoneLiveData)
    }
}

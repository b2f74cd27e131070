/*
 * Replaces tasks with each list reply, or with an empty list when the reply has no data, then
 * calls updateRefreshTime with taskDoneLiveData. Errors leave tasks unchanged.
 */
package app.integral

import app.callback.ApiCallback
import com.syvilio.tabscanap.bean.net.IntegralsTask

/** The point tasks: kept in tasks, then the task marker is stamped. */
class IntegralTaskListCallback : ApiCallback<IntegralsTask>() {
    override fun onListSuccess(json: String, list: List<IntegralsTask>) {
        tasks = list
        updateRefreshTime(taskDoneLiveData)
    }

    override fun onFinish() {
        tasks = emptyList()
        updateRefreshTime(taskDoneLiveData)
    }
}

/*
 * Fetches the limited-activities popup list from the server and exposes it through the top-level
 * activities variable. After each callback it stamps refreshTrigger with the current time, so
 * observers know to read activities again. The request depends on the language setting and on the
 * vehicle currently selected.
 */
package app.integral

import androidx.lifecycle.MutableLiveData
import app.core.VehicleSelectPresenter
import app.callback.ApiCallback
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient
import com.syvilio.tabscanap.bean.net.ActivitiesBean
import com.syvilio.tabscanap.util.AppPrefs

var activities: List<ActivitiesBean>? = null

val refreshTrigger = MutableLiveData(0L)

fun loadPopupActivities() {
    val presenter = VehicleSelectPresenter.instance
    // area is 1 when the app is set to Chinese and 2 otherwise; goodsId is the vehicle key only
    // when a current car is set, otherwise an empty string.
    ProHttpClient.request(
        "api/obdgo-pro-limit-activities-popup",
        hashMapOf(
            "area" to if (AppPrefs.isChinese()) 1 else 2,
            "goodsId" to if (presenter.carInfoManager.currentCarInfo != null) presenter.vehicleKey else ""
        ),
        ActivitiesBean::class.java,
        object : ApiCallback<ActivitiesBean>() {
            override fun onError(msgCanShow: String) {
                refreshTrigger.postValue(System.currentTimeMillis())
            }

            override fun onListSuccess(
                responseStr: String,
                response: List<ActivitiesBean>
            ) {
                activities = response
                refreshTrigger.postValue(System.currentTimeMillis())
            }

            override fun onFinish() {
                activities = null
                refreshTrigger.postValue(System.currentTimeMillis())
            }
        }).execute()
}

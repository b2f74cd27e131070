/*
 * Holds the points state shared by the points screens: the task and sign lists, the saved point
 * total and timestamp markers that observers watch. refreshIntegrals clears the markers and starts
 * the total, sign and task requests side by side. updateRefreshTime stamps the marker it is given
 * and pushes refreshLiveData once both the task and sign markers are above 0. loadSumIntegral
 * stores the total both in SharedPreferences and in sumIntegralLiveData.
 */
package app.integral

import androidx.lifecycle.MutableLiveData
import app.callback.ApiCallback
import com.blankj.utilcode.util.SPUtils
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient
import com.syvilio.tabscanap.bean.net.IntegralSum
import com.syvilio.tabscanap.bean.net.IntegralsSign
import com.syvilio.tabscanap.bean.net.IntegralsTask
import com.syvilio.tabscanap.util.AppPrefs
import java.text.NumberFormat

var tasks: List<IntegralsTask>? = null

var signs: List<IntegralsSign>? = null

val sumLiveData: MutableLiveData<Long> = MutableLiveData<Long>(0L)

/**
 * Starts at 0; a post then replaces it with the total last saved under SumIntegral, or 0 when none
 * is saved, once the main thread handles the post.
 */
val sumIntegralLiveData: MutableLiveData<Int> =
    MutableLiveData<Int>(0).apply { postValue(SPUtils.getInstance().getInt("SumIntegral", 0)) }

val integralFormat: NumberFormat =
    NumberFormat.getNumberInstance()

val signDoneLiveData = MutableLiveData(0L)

val taskDoneLiveData = MutableLiveData(0L)

val refreshLiveData = MutableLiveData(0L)

/**
 * Returns the shared timestamp LiveData, and starts a load first while it still holds its initial
 * 0.
 */
fun getSum(): MutableLiveData<Long> {
    val live = sumLiveData
    if (live.getValue() == 0L) {
        loadSumIntegral()
    }
    return live
}

fun loadSumIntegral() {
    ProHttpClient.request(
        "api/obdgo-pro-sum-integrals",
        emptyMap(),
        IntegralSum::class.java,
        object : ApiCallback<IntegralSum>() {
            override fun onError(msgCanShow: String) {
                super.onError(msgCanShow)
                // Stamps the time even on failure, so observers stop waiting and later getSum
                // calls no longer reload.
                getSum().postValue(System.currentTimeMillis())
            }

            override fun onSuccess(
                response: IntegralSum,
                responseStr: String
            ) {
                SPUtils.getInstance().put("SumIntegral", response.getSumIntegral())
                sumIntegralLiveData.postValue(response.getSumIntegral())
                getSum().postValue(System.currentTimeMillis())
            }
        }).execute()
}

/**
 * Resets both done markers and the combined marker to 0 before the requests start. refreshLiveData
 * is then pushed only after both are stamped again. Logged-out users get no sign request, and
 * signDoneLiveData is stamped directly instead.
 */
fun refreshIntegrals() {
    taskDoneLiveData.postValue(0L)
    signDoneLiveData.postValue(0L)
    refreshLiveData.postValue(0L)
    loadSumIntegral()
    if (!AppPrefs.isLoggedIn()) {
        // Posted, so it lands after the reset posted above.
        signDoneLiveData.postValue(System.currentTimeMillis())
    } else {
        ProHttpClient.request(
            "api/obdgo-pro-integral-signs-7days",
            emptyMap(),
            IntegralsSign::class.java,
            IntegralSignListCallback()
        )
            .execute()
    }

    // Tasks are requested whether or not the user is logged in, with the default language and a
    // fixed android platform.
    ProHttpClient.request(
        "api/obdgo-pro-integral-tasks-param",
        hashMapOf(
            "language" to AppPrefs.getDefaultLanguage(),
            "platform" to "android"
        ),
        IntegralsTask::class.java,
        IntegralTaskListCallback()
    )
        .execute()
}

/***
 * 任务和签到是并发的，用一个标记主动触发刷新
 */
fun updateRefreshTime(data: MutableLiveData<Long>) {
    // setValue makes the new marker readable at once for the check below, and it must run on the
    // main thread. Example: the task marker is set while the sign marker is still 0, so nothing is
    // pushed; when the sign marker is set next, both are above 0 and refreshLiveData gets the
    // time.
    data.setValue(System.currentTimeMillis())
    if (taskDoneLiveData.getValue()!! > 0L && signDoneLiveData.getValue()!! > 0L) {
        refreshLiveData.postValue(System.currentTimeMillis())
    }
}

/*
 * Pages through the user's purchase records, adding each page to the shared records list and
 * stamping recordsLiveData so observers redraw. The loading flag lets only one request run at a
 * time, and hasMore tells callers whether another page may follow. On error recordsLiveData gets
 * -1 instead of a time, so observers can tell failure apart.
 */
package app.integral

import androidx.lifecycle.MutableLiveData
import app.callback.ApiCallback
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient
import com.syvilio.tabscanap.bean.net.OrderGoods

var page = 0
    var loading = false

    var hasMore: Boolean = false
    val recordsLiveData: MutableLiveData<Long> = MutableLiveData<Long>(0L)
    val records = ArrayList<OrderGoods>()


    fun loadRecords() {
        // A call made while a request is in flight is dropped, not queued.
        if (loading) {
            return
        }
        loading = true
        // Asks for 15 rows per page, newest first, at the current page index; this 15 must match
        // the divisor in the hasMore check.
        ProHttpClient.request(
            "api/obdgo-pro-user-purchase-records-login",
            mapOf("type" to 0, "sort" to "createdDate,desc", "size" to 15, "page" to page),
            OrderGoods::class.java,
            object : ApiCallback<OrderGoods>() {
                override fun onError(msgCanShow: String) {
                    hasMore = false
                    loading = false
                    recordsLiveData.postValue(-1L)
                }

                override fun onListSuccess(
                    responseStr: String,
                    response: List<OrderGoods>
                ) {
                    loading = false
                    // Worked values: 15 rows gives 15 % 15 = 0, so true. 7 rows gives false, and so
                    // does an empty page.
                    hasMore = response.isNotEmpty() && (response.size % 15 <= 0)
                    records.addAll(response)
                    recordsLiveData.postValue(System.currentTimeMillis())
                }

                override fun onFinish() {
                    loading = false
                    hasMore = false
                    recordsLiveData.postValue(System.currentTimeMillis())
                }
            }).execute()
    }

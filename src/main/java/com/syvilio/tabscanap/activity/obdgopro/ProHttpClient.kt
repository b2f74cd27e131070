/*
 * Makes ApiRequest objects for the server through one shared HttpRequestHelper, and keeps a few
 * values the pages share: the goods, their text, the purchase info and a pending-login flag. Every
 * builder funnels into create, which fills the request through the helper, sets its method code
 * and adds the saved token when there is one. Nothing here executes a request; the caller does.
 * requestLogin goes round create, so it never sets a method code or a token.
 */
package com.syvilio.tabscanap.activity.obdgopro

import android.text.TextUtils
import app.callback.ApiCallback
import app.http.HttpRequestHelper
import app.request.ApiRequest
import com.syvilio.tabscanap.bean.net.GoodsData
import com.syvilio.tabscanap.bean.net.GoodsLanguage
import com.syvilio.tabscanap.bean.net.PurchaseInfo
import com.syvilio.tabscanap.bean.net.Token
import com.syvilio.tabscanap.util.AppPrefs

/**
 * Builds the app's requests to its server; the caller sets what it needs and calls execute().
 * A saved login token goes with every request but the login itself.
 */
object ProHttpClient {

    @JvmField
    val helper = HttpRequestHelper()

    /** The goods the coding page works on, their text and whether they are bought. */
    @JvmField
    var goodsData: GoodsData? = null

    @JvmField
    var goodsLanguage: GoodsLanguage? = null

    @JvmField
    var purchaseInfo = PurchaseInfo()

    /** Set when a page sends the user to log in first. */
    @JvmField
    var pendingLogin = false

    private fun <T> create(url: String, params: Map<String, Any?>, type: Class<T>?, callback: ApiCallback<*>, httpMethod: Int): ApiRequest<T> {
        val request = ApiRequest<T>()
        // The helper fills the request first; the method code and the token are set on the same
        // object afterwards, before it is returned for the caller to execute.
        helper.send(request, url, params, type, callback)
        request.httpMethod = httpMethod
        val token = AppPrefs.getToken()
        // An empty or null saved token adds no authorization at all.
        if (!TextUtils.isEmpty(token)) {
            request.setAuthorization(token)
        }
        return request
    }

    /**
     * request, post, postForList and requestList are the same call with method code 1; only get
     * passes 7.
     */
    @JvmStatic
    fun <T> request(url: String, params: Map<String, Any?>, type: Class<T>?, callback: ApiCallback<T>) = create(url, params, type, callback, 1)

    @JvmStatic
    fun <T> get(url: String, params: Map<String, Any?>, type: Class<T>?, callback: ApiCallback<T>) = create(url, params, type, callback, 7)

    @JvmStatic
    fun <T> post(url: String, params: Map<String, Any?>, type: Class<T>?, callback: ApiCallback<T>) = create(url, params, type, callback, 1)

    @JvmStatic
    fun <T> postForList(url: String, params: Map<String, Any?>, type: Class<T>?, callback: ApiCallback<T>) = create(url, params, type, callback, 1)

    @JvmStatic
    fun <T> requestList(url: String, params: Map<String, Any?>, type: Class<T>?, callback: ApiCallback<T>) = create(url, params, type, callback, 1)

    /** The reply is handed on as text. */
    @JvmStatic
    fun <T> requestPlain(url: String, params: Map<String, Any?>, type: Class<T>?, callback: ApiCallback<T>) = create<T>(url, params, null, callback, 1)

    /**
     * requestPlain and requestNoParams both pass null as the type whatever T is, and
     * requestNoParams also sends an empty parameter map.
     */
    @JvmStatic
    fun <T> requestNoParams(url: String, callback: ApiCallback<T>) = create<T>(url, HashMap(), null, callback, 1)

    @JvmStatic
    fun requestLogin(params: Map<String, Any?>, callback: ApiCallback<*>): ApiRequest<Token> {
        val request = ApiRequest<Token>()
        helper.send(request, "api/authenticate", params, Token::class.java, callback)
        return request
    }

    /**
     * A null collection counts as empty.
     */
    @JvmStatic
    fun isEmpty(items: Collection<*>?) = items == null || items.isEmpty()

    /** Whether the device has a network connection. */
    @JvmStatic
    fun isConnected(context: android.content.Context): Boolean {
        val manager = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // With no active network the value is null, which the safe call turns into false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}

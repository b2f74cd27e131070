package com.syvilio.tabscanap.activity.obdgopro;

import android.text.TextUtils;

import com.syvilio.tabscanap.bean.net.Token;
import com.syvilio.tabscanap.util.AppPrefs;

import app.callback.ApiCallback;
import app.http.HttpRequestHelper;
import app.request.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the app's requests to its server; the caller sets what it needs and calls execute().
 * A saved login token goes with every request but the login itself.
 */
public final class ProHttpClient {

    public static final HttpRequestHelper helper = new HttpRequestHelper();

    private ProHttpClient() {
    }

    private static <T> ApiRequest<T> create(String url, Map params, Class<T> type, ApiCallback callback, int httpMethod) {
        ApiRequest<T> request = new ApiRequest<>();
        helper.send(request, url, params, type, callback);
        request.httpMethod = httpMethod;
        String token = AppPrefs.getToken();
        if (!TextUtils.isEmpty(token)) {
            request.setAuthorization(token);
        }
        return request;
    }

    public static <T> ApiRequest<T> request(String url, Map params, Class<T> type, ApiCallback<T> callback) {
        return create(url, params, type, callback, 1);
    }

    public static <T> ApiRequest<T> get(String url, Map params, Class<T> type, ApiCallback<T> callback) {
        return create(url, params, type, callback, 7);
    }

    public static <T> ApiRequest<T> post(String url, Map params, Class<T> type, ApiCallback<T> callback) {
        return create(url, params, type, callback, 1);
    }

    public static <T> ApiRequest<T> postForList(String url, Map params, Class<T> type, ApiCallback<T> callback) {
        return create(url, params, type, callback, 1);
    }

    public static <T> ApiRequest<T> requestList(String url, Map params, Class<T> type, ApiCallback<T> callback) {
        return create(url, params, type, callback, 1);
    }

    /** The reply is handed on as text. */
    public static <T> ApiRequest<T> requestPlain(String url, Map params, Class<T> type, ApiCallback<T> callback) {
        return create(url, params, null, callback, 1);
    }

    public static <T> ApiRequest<T> requestNoParams(String url, ApiCallback<T> callback) {
        return create(url, new HashMap(), null, callback, 1);
    }

    public static ApiRequest<Token> requestLogin(Map params, ApiCallback callback) {
        ApiRequest<Token> request = new ApiRequest<>();
        helper.send(request, "api/authenticate", params, Token.class, callback);
        return request;
    }
}

/*
 * Stand-in for the OkGo HTTP library (not served by any registry): the members the app calls,
 * sending real requests with OkHttp and telling the callback on the main thread. Addresses go
 * through the app's server setting like every other request.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public final class OkGo {

    public static final OkHttpClient client = new OkHttpClient();

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}

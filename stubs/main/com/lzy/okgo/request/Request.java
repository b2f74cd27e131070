/*
 * Stand-in for OkGo's request (see OkGo.java): builds and sends one OkHttp request, then hands
 * progress and the converted reply to the callback on the main thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import app.http.HttpRequestHelper;
import okhttp3.Call;
import okhttp3.Headers;

public abstract class Request<T, R extends Request<T, R>> {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected final Headers.Builder headers = new Headers.Builder();
    protected Object tag;

    Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String name, String value) {
        headers.add(name, value);
        return (R) this;
    }

    protected abstract okhttp3.Request build(Callback<T> callback);

    protected okhttp3.Request.Builder builder() {
        return new okhttp3.Request.Builder().url(HttpRequestHelper.resolve(url)).headers(headers.build()).tag(tag);
    }

    public void execute(Callback<T> callback) {
        OkGo.client.newCall(build(callback)).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(Response.error(e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response reply = response) {
                    if (!reply.isSuccessful()) {
                        throw new IOException("HTTP " + reply.code() + " " + reply.message());
                    }
                    T body = callback.convertResponse(reply);
                    MAIN.post(() -> callback.onSuccess(Response.success(body)));
                } catch (Throwable e) {
                    MAIN.post(() -> callback.onError(Response.error(e)));
                }
            }
        });
    }
}

/* Stand-in for OkGo's GET request (see OkGo.java). */
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request build(Callback<T> callback) {
        return builder().get().build();
    }
}

/*
 * Turns an ApiRequest into an OkHttp call and routes the reply to the request's ApiCallback. send
 * only stores the url, params, response type, callback and this helper on the request. One of
 * sendWithBody, sendMultipart, sendQuery or sendDelete then builds the call, each passing through
 * resolve and builder and ending in enqueue. enqueue reads the reply on OkHttp's thread and posts
 * dismiss and dispatch to the main thread. There dispatch picks the callback method by status code
 * and body shape.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONException;
import com.alibaba.fastjson2.JSONObject;

import app.callback.ApiCallback;
import app.request.ApiRequest;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends an ApiRequest with OkHttp and tells its callback on the main thread. The system property
 * "syvilio.server" (for example http://127.0.0.1:8080) sends every request to that server;
 * unset, relative paths go to the app's own host.
 */
public class HttpRequestHelper {

    public static final String SERVER_PROPERTY = "syvilio.server";
    public static final String DEFAULT_SERVER = "https://api.diagtool.example";
    /**
     * Content type of sendWithBody's JSON body, with UTF-8 as its charset.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Bound to the main looper, where enqueue delivers every reply.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Created once by prepare. enqueue uses it without a check, so prepare must run before any
     * send method.
     */
    private OkHttpClient client;

    /**
     * Only stores the pieces on the request; nothing is sent until one of the send methods runs
     * with it.
     */
    public void send(ApiRequest request, String url, Map<String, Object> params, Class<?> type, ApiCallback callback) {
        request.url = url;
        request.params = params;
        request.responseType = type;
        request.session = callback;
        request.handler = this;
    }

    public void prepare() {
        if (client == null) {
            client = new OkHttpClient();
        }
    }

    /** The address a request goes to, after the server setting. */
    public static String resolve(String url) {
        // The property is read on each call, so changing it affects the next request. With it set,
        // an absolute url keeps only its path and query: one with path /a/b and query x=1 becomes
        // the server followed by /a/b?x=1. A relative url such as api/car-infos becomes the
        // server, or DEFAULT_SERVER, then a slash, then the url.
        String server = System.getProperty(SERVER_PROPERTY);
        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (server == null) {
                return url;
            }
            // HttpUrl.get throws for a malformed url, and any fragment is dropped because only the
            // path and query are kept.
            HttpUrl absolute = HttpUrl.get(url);
            String query = absolute.encodedQuery();
            return server + absolute.encodedPath() + (query == null ? "" : "?" + query);
        }
        return (server == null ? DEFAULT_SERVER : server) + "/" + url;
    }

    public void sendWithBody(ApiRequest request) {
        // Null params still send an empty JSON object as the body.
        String json = JSON.toJSONString(request.params == null ? new JSONObject() : request.params);
        enqueue(request, builder(request, resolve(request.url)).post(RequestBody.create(JSON_TYPE, json)));
    }

    public void sendMultipart(ApiRequest request) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (request.params != null) {
            for (Object e : request.params.entrySet()) {
                Map.Entry entry = (Map.Entry) e;
                // Each value becomes its String.valueOf text, so a null value is sent as the word
                // null.
                body.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        enqueue(request, builder(request, resolve(request.url)).post(body.build()));
    }

    public void sendQuery(ApiRequest request) {
        enqueue(request, builder(request, withQuery(request)).get());
    }

    public void sendDelete(ApiRequest request) {
        enqueue(request, builder(request, withQuery(request)).delete());
    }

    private static String withQuery(ApiRequest request) {
        // Params are appended as query parameters, encoded by HttpUrl, after the server setting is
        // applied; null params leave the resolved url unchanged.
        HttpUrl.Builder url = HttpUrl.get(resolve(request.url)).newBuilder();
        if (request.params != null) {
            for (Object e : request.params.entrySet()) {
                Map.Entry entry = (Map.Entry) e;
                url.addQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return url.build().toString();
    }

    private static Request.Builder builder(ApiRequest request, String url) {
        Request.Builder builder = new Request.Builder().url(url);
        // headers is read without a check, so it must not be null. header replaces any earlier
        // value under the same name.
        for (Object e : request.headers.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            builder.header(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        return builder;
    }

    private void enqueue(final ApiRequest request, Request.Builder builder) {
        final ApiCallback callback = request.session;
        // Runs on the caller's thread before the call is queued, not posted to the main thread.
        callback.onStart();
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure without a message reaches onError with null, which shows no toast.
                MAIN.post(() -> {
                    dismiss(request);
                    callback.onError(e.getMessage());
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the main thread, because string() consumes the whole
                // stream. A missing body becomes an empty string, which dispatch sends to
                // onFinish.
                String body = response.body() == null ? "" : response.body().string();
                int code = response.code();
                String message = response.message();
                MAIN.post(() -> {
                    // Both paths dismiss the progress dialog before the callback runs.
                    dismiss(request);
                    dispatch(callback, request.responseType, code, message, body);
                });
            }
        });
    }

    private static void dismiss(ApiRequest request) {
        // Only a showing dialog is dismissed, so one that is already closed or was never set is
        // skipped.
        if (request.progressDialog != null && request.progressDialog.isShowing()) {
            request.progressDialog.dismiss();
        }
    }

    static void dispatch(ApiCallback callback, Class<?> type, int code, String message, String body) {
        // The trimmed text is used only to test the body's shape; the callback receives the
        // untrimmed body.
        String text = body.trim();
        // Any status outside 200 to 299 is an error. A 404 whose body is {"title":"Not found"}
        // gives onHttpError(404, "Not found", null); without a title, the HTTP reason phrase is
        // used.
        if (code < 200 || code >= 300) {
            JSONObject error = text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
            String title = error.getString("title");
            callback.onHttpError(code, title == null ? message : title, error.getString("detail"));
            return;
        }
        // A 2xx reply with an empty body, or the literal null, counts as success with no data.
        if (text.isEmpty() || text.equals("null")) {
            callback.onFinish();
            return;
        }
        Object data;
        try {
            // A JSON array is parsed as a list, typed when type is set and a JSONArray otherwise.
            if (text.startsWith("[")) {
                data = type == null ? JSON.parseArray(text) : JSON.parseArray(text, type);
            } else if (type == null || type == String.class) {
                // A quoted JSON string is unescaped, so a body of ok in quotes gives ok; an
                // unquoted body is passed whole and untrimmed.
                data = text.startsWith("\"") ? JSON.parse(text) : body;
            } else {
                data = JSON.parseObject(text, type);
            }
        } catch (JSONException e) {
            // Unparseable JSON turns into onError with the parser's message.
            callback.onError(e.getMessage());
            return;
        }
        // Any List result, typed or not, goes to onListSuccess along with the raw body.
        if (data instanceof List) {
            callback.onListSuccess(body, (List) data);
        } else {
            callback.onSuccess(data, body);
        }
    }
}

/* Stand-in for OkGo's POST request (see OkGo.java): the body's upload is reported as progress. */
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private RequestBody body;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upRequestBody(RequestBody body) {
        this.body = body;
        return this;
    }

    /** Whether the body is a multipart form; the body given says so itself. */
    public PostRequest<T> isMultipart(boolean multipart) {
        return this;
    }

    @Override
    protected okhttp3.Request build(Callback<T> callback) {
        RequestBody counted = new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Progress progress = new Progress();
                progress.totalSize = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        progress.currentSize += byteCount;
                        progress.fraction = (float) progress.currentSize / progress.totalSize;
                        Progress shown = progress.copy();
                        MAIN.post(() -> callback.uploadProgress(shown));
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        };
        return builder().post(counted).build();
    }
}

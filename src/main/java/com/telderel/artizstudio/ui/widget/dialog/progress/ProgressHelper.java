/*
 * Reports download progress for OkHttp calls. addProgress adds a network interceptor that replaces
 * each response body with a wrapper whose source counts bytes as they are read. The counts go to
 * one static handler shared by every client built this way. The handler is read again on each
 * read, so setProgressHandler takes effect even during a download.
 */
package com.telderel.artizstudio.ui.widget.dialog.progress;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 下载进度：网络拦截器包装响应体，读取时把进度交给 DownloadProgressHandler
 */
public class ProgressHelper {

    /**
     * Shared by all intercepted responses, so progress from concurrent downloads reaches the same
     * handler.
     */
    private static DownloadProgressHandler progressHandler;

    public static OkHttpClient.Builder addProgress(OkHttpClient.Builder builder) {
        // A null builder is replaced by a fresh one, so the caller always gets a builder back.
        if (builder == null) {
            builder = new OkHttpClient.Builder();
        }
        builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // As a network interceptor, it wraps the body as it comes off the wire, before the
                // caller reads it.
                Response response = chain.proceed(chain.request());
                return response.newBuilder()
                        .body(new ProgressResponseBody(response.body()))
                        .build();
            }
        });
        return builder;
    }

    public static void setProgressHandler(DownloadProgressHandler handler) {
        progressHandler = handler;
    }

    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody body;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The wrapped source is made once and cached, so the byte count keeps running across
            // repeated source() calls.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(progressSource(body.source()));
            }
            return bufferedSource;
        }

        private Source progressSource(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // read returns -1 at end of stream; that call reports done with the final
                    // total and adds nothing to it.
                    boolean done = bytesRead == -1;
                    if (!done) {
                        totalBytesRead += bytesRead;
                    }
                    // Copied to a local so a handler cleared between the null check and the call
                    // cannot cause a null dereference.
                    DownloadProgressHandler handler = progressHandler;
                    if (handler != null) {
                        // contentLength is -1 when the response gives no length, matching the
                        // unknown total that DownloadProgressHandler describes.
                        handler.onProgress(totalBytesRead, contentLength(), done);
                    }
                    return bytesRead;
                }
            };
        }
    }
}

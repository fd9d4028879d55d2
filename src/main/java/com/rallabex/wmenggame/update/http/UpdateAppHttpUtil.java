/*
 * Implements HttpManager with a lazily created OkHttpClient. Every request runs asynchronously,
 * and results are posted to the main looper through one lazily created Handler. asyncGet builds a
 * GET with query parameters and asyncPost builds a form POST; both share enqueue, which reads the
 * whole body on OkHttp's thread before posting. download streams the response to a file and posts
 * progress along the way.
 */
package com.rallabex.wmenggame.update.http;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.update.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HttpManager over OkHttp; every callback is delivered on the main thread.
 */
public class UpdateAppHttpUtil implements HttpManager {
    private transient OkHttpClient client;
    private transient Handler handler;

    private OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private void post(Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack) {
        // An unparsable URL fails at once on the caller's thread with the message "bad url", and
        // no network call is made.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            callBack.onError("bad url");
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        enqueue(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callBack);
    }

    private void enqueue(Request request, final Callback callBack) {
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                post(() -> callBack.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Success means an HTTP code from 200 to 299; otherwise the body text goes to
                // onError, so a 404 with body "not found" yields onError("not found").
                final boolean ok = response.isSuccessful();
                final String body;
                try {
                    // The body is read and the response closed on the network thread, so the main
                    // thread only receives a finished String; a missing body becomes an empty
                    // string.
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    post(() -> callBack.onError(e.getMessage()));
                    return;
                } finally {
                    response.close();
                }
                post(() -> {
                    if (ok) {
                        callBack.onResponse(body);
                    } else {
                        callBack.onError(body);
                    }
                });
            }
        });
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final FileCallback callback) {
        // onBefore runs synchronously on the calling thread, before the request is queued.
        callback.onBefore();
        client().newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                post(() -> callback.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    // The status code stays readable after close, giving messages such as "HTTP
                    // 404".
                    post(() -> callback.onError("HTTP " + response.code()));
                    return;
                }
                File dir = new File(path);
                if (!dir.exists()) {
                    // Missing parent directories are created, and an existing file of the same
                    // name is overwritten.
                    dir.mkdirs();
                }
                final File file = new File(dir, fileName);
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    // contentLength is -1 when the server sends no length, and in that case no
                    // progress is reported.
                    final long total = response.body().contentLength();
                    byte[] buffer = new byte[8192];
                    long sum = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Progress is a fraction from 0 to 1, posted once per read of up to
                            // 8192 bytes: with a total of 16384 and two full reads it goes 0.5,
                            // then 1.0.
                            final float progress = sum * 1.0f / total;
                            post(() -> callback.onProgress(progress, total));
                        }
                    }
                    out.flush();
                    // onResponse is posted only after the whole stream is written and flushed; any
                    // IOException during the copy goes to onError instead.
                    post(() -> callback.onResponse(file));
                } catch (IOException e) {
                    post(() -> callback.onError(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }
}

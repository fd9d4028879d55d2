/*
 * Abstracts asynchronous HTTP GET and POST calls that take string parameter maps, plus file
 * download. Results come back through callbacks, not return values. It extends Serializable, so an
 * implementation can be stored wherever a Serializable is expected.
 */
package com.rallabex.wmenggame.update;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

/**
 * HttpManager
 */
public interface HttpManager extends Serializable {

    void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull HttpManager.Callback callBack);

    void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull HttpManager.Callback callBack);

    /**
     * The target location is given as separate path and fileName arguments, and the resulting File
     * is delivered through FileCallback.onResponse.
     */
    void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull HttpManager.FileCallback callback);

    public interface FileCallback {
        void onBefore();

        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);
    }

    public interface Callback {
        void onResponse(String result);

        void onError(String error);
    }
}

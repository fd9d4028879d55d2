/*
 * Finds an APK download address by loading a page in a WebView built from the stored Context and
 * catching any navigation to a URL ending in ".apk". startload keeps the callback and posts its
 * work to the main thread. There it replaces any earlier WebView, starts loading, installs the
 * page and chrome clients and enables JavaScript. The intercepted URL reaches the caller through
 * CallBackData.onCallBack instead of being opened.
 */
package com.rallabex.wmenggame.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.just.agentweb.AgentWeb;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class GetApkUrlManager {

    protected AgentWeb mAgentWeb;
    private static GetApkUrlManager getApkUrlManager;
    private ThreadPoolExecutor mThreadPoolExecutor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
    private Context context;
    private WebView webView;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private CallBackData callBackData;

    private GetApkUrlManager(Context context) {
        this.context = context;
    }

    /**
     * Builds a fresh instance on every call, so WebView replacement only happens within one
     * returned object.
     */
    public static GetApkUrlManager getIntance(Context context) {
        return new GetApkUrlManager(context);
    }

    public void startload(final String downloadUrl, CallBackData callBackData) {
        this.callBackData = callBackData;
        // A WebView must be created and driven on the main thread, so the whole setup is posted to
        // the main Looper even when startload runs on another thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A repeat startload on the same instance destroys the previous WebView before
                // building its replacement.
                if (webView != null) {
                    webView.destroy();
                }
                webView = new WebView(context);

                webView.loadUrl(downloadUrl);//通过拦截url获得apk下载地址

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.e("SSSSSSS", "=====拦截url:" + url);
                        // Case-sensitive suffix test: ".../game.apk" matches, but ".../game.APK"
                        // or ".../game.apk?v=2" does not and loads normally.
                        if (url.endsWith(".apk")) {
                            if (callBackData != null)
                                callBackData.onCallBack(url);
                            // Returning true keeps the WebView from navigating to the APK itself.
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                    }
                });

                webView.setWebChromeClient(new WebChromeClient() {

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        Log.e("SSSSSSS", "====网页标题:" + title);
                    }

                });

                webView.getSettings().setJavaScriptEnabled(true);
            }
        });
    }

    public interface CallBackData {
        void onCallBack(String url);
    }
}

/*
 * Shows a single web page whose address comes from the launching intent's "URL" extra, inside an
 * AgentWeb container placed in webLinearLayout, with a title bar that follows the page title.
 * onCreate fixes the orientation, inflates the layout and calls initView. initView builds the
 * AgentWeb around the WebView from getWebView and sizes a status-bar spacer. The two client
 * objects are field initializers, so they already exist when initView hands them to the builder
 * even though they are declared later. Back presses, key events and pause, resume and destroy all
 * go through mAgentWeb, so it must be built in onCreate before any of those callbacks run.
 */
package com.rallabex.wmenggame.Activity.web;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WindowUtil;

public class CommonWebActivity extends BaseActivity {

    private View v_status_bar;
    private TextView tv_title;
    protected AgentWeb mAgentWeb;
    private LinearLayout webLinearLayout;
    private String myUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API levels 26 and 27 no orientation is requested; on every other level the screen is
        // locked to portrait before super.onCreate runs.
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {

        } else {
            //只允许竖着
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);

        initView();
    }

    private void initView() {

        v_status_bar = findViewById(R.id.v_status_bar);
        tv_title = findViewById(R.id.tv_title);
        webLinearLayout = findViewById(R.id.webLinearLayout);

        // A missing extra leaves myUrl null, and that null is passed to go() unchanged.
        myUrl = getIntent().getStringExtra("URL");
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(webLinearLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件，第二个参数的 LayoutParams 与父控件类型对应。
                .useDefaultIndicator(-1, 3)//设置进度条颜色与高度，-1为默认颜色，高度为3，单位为dp。
                .setWebViewClient(mWebViewClient)//WebViewClient
                .setWebChromeClient(mWebChromeClient) //WebChromeClient
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1) //参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .setWebView(getWebView()).interceptUnkownUrl()//使用自定义WebView
                .createAgentWeb()//创建AgentWeb。
                .go(myUrl);
        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(this.getWindow(), true);

        // The spacer takes the status bar height that WindowUtil reports, and is then made
        // visible.
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = v_status_bar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        v_status_bar.setLayoutParams(layoutParams);
        v_status_bar.setVisibility(View.VISIBLE);
    }


    private WebView getWebView() {
        WebView wv_common_web = new WebView(this);
        // Keeps the WebView's default user agent and appends a fixed suffix, so requests carry
        // both.
        String userAgent = wv_common_web.getSettings().getUserAgentString();
        wv_common_web.getSettings().setUserAgentString(userAgent + " App:App)");
        return wv_common_web;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history; the activity handles it through super only when
        // there is no earlier page.
        if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            mAgentWeb.getWebCreator().getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the first chance at every key, and only keys it does not consume reach the
        // activity.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onPause() {
        // AgentWeb's web lifecycle is paused before the activity's own super call, and on resume
        // it is likewise resumed first.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Here the order is reversed: super.onDestroy runs first and the AgentWeb teardown comes
        // after it.
        mAgentWeb.getWebLifeCycle().onDestroy();
    }


    /**
     * Both URL overrides return super's result, so loading decisions stay with the default
     * WebViewClient; only page start is logged.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");
        }


        @Override
        public void onPageFinished(WebView view, String url) {
        }

    };
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Each received page title replaces the title bar text; the null check skips the
            // update if the view was not found.
            if (tv_title != null) {
                tv_title.setText(title);

                Log.e("SSSS", "=====title=" + title);
            }
        }
    };
}

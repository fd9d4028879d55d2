/*
 * Shows an online game page from the intent's "URL" extra in an AgentWeb container, with the same
 * setup, key handling and lifecycle forwarding as a plain web screen, plus a copy-link button and
 * a header that hides itself. initView builds the AgentWeb and sizes the status-bar spacer. It
 * then calls initEvent, which wires the copy button and schedules the header and spacer to hide
 * five seconds later. The delayed task reaches those two views only through soft references that
 * are set just before it is posted. onDestroy tears down AgentWeb and clears the direct view
 * fields.
 */
package com.rallabex.wmenggame.Activity.web;

import android.content.ClipboardManager;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.utils.Logger;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.lang.ref.SoftReference;

public class OnLineActivity extends BaseActivity {

    private View v_status_bar;
    private TextView tv_title,tv_copyUrl;
    protected AgentWeb mAgentWeb;
    private LinearLayout webLinearLayout;
    private RelativeLayout rl_head;
    private String myUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No orientation is requested on API 26 and 27; on every other level portrait is locked
        // before super.onCreate.
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {

        } else {
            //只允许竖着
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_game);

        initView();
    }

    private void initView() {

        v_status_bar = findViewById(R.id.v_status_bar);
        tv_title = findViewById(R.id.tv_title);
        webLinearLayout = findViewById(R.id.webLinearLayout);
        rl_head = findViewById(R.id.rl_head);
        tv_copyUrl = findViewById(R.id.tv_copyUrl);

        // myUrl feeds both the page load and the copy button; a missing extra leaves it null.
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

        // The spacer is given the status bar height that WindowUtil reports and is shown here; the
        // delayed task in initEvent hides it again.
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = v_status_bar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        v_status_bar.setLayoutParams(layoutParams);
        v_status_bar.setVisibility(View.VISIBLE);


        // initEvent must run after the findViewById calls above, because it uses tv_copyUrl,
        // rl_head and v_status_bar.
        initEvent();
    }


    private void initEvent() {
        tv_copyUrl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // When the URL is null or empty, nothing is copied and no toast appears.
                if (!TextUtils.isEmpty(myUrl)) {
                    ClipboardManager cm = (ClipboardManager) OnLineActivity.this.getSystemService(OnLineActivity.this.CLIPBOARD_SERVICE);
                    cm.setText(myUrl);
                    ToastUtil.getInstance().show(OnLineActivity.this, "游戏链接已复制到剪切板");
                }
            }
        });

        // The references are assigned here, not at declaration, because the views they wrap are
        // found only in initView, and the task posted next reads them.
        softRef_head = new SoftReference<>(rl_head);
        softRef_status_bar = new SoftReference<>(v_status_bar);

        // 5 秒后隐藏标题栏和状态栏占位
        tv_copyUrl.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Both views are hidden only if both referents are still present; if either has
                // been cleared, neither view is touched.
                if (softRef_head != null && softRef_head.get() != null && softRef_status_bar != null && softRef_status_bar.get() != null) {
                    softRef_head.get().setVisibility(View.GONE);
                    softRef_status_bar.get().setVisibility(View.GONE);
                }
            }
        }, 5 * 1000);
    }

    /**
     * Soft references to the header and the status-bar spacer, read only by the delayed hide task.
     */
    private SoftReference<View> softRef_head;
    private SoftReference<View> softRef_status_bar;

    private WebView getWebView() {
        WebView wv_common_web = new WebView(this);
        String userAgent = wv_common_web.getSettings().getUserAgentString();
        // The default user agent is kept, with a fixed suffix appended.
        wv_common_web.getSettings().setUserAgentString(userAgent + " App:App)");
        return wv_common_web;
    }

    @Override
    public void onBackPressed() {
        // Back goes through the page history first and leaves the activity only when there is no
        // earlier page.
        if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            mAgentWeb.getWebCreator().getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys go to AgentWeb first; any key it does not consume falls through to the activity.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onPause() {
        // AgentWeb is paused before the activity's super.onPause and resumed before
        // super.onResume.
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
        // super.onDestroy runs before AgentWeb is torn down. The header and spacer fields are then
        // nulled, which leaves the soft references held by the posted task unchanged.
        super.onDestroy();
        mAgentWeb.getWebLifeCycle().onDestroy();
        v_status_bar = null;
        rl_head = null;
    }


    /**
     * Both override hooks defer to super; the String variant also logs each URL it receives.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.e("SSSS", "===two==url=" + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.i("Info", "BaseWebActivity onPageStarted");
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
            // Each page title replaces the header text when tv_title exists.
            if (tv_title != null) {
                tv_title.setText(title);

                Logger.e("SSSS", "=====title=" + title);
            }
        }
    };
}

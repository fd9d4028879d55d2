/*
 * Sets up shared services once per process, before any activity starts: the floating-view context,
 * the API layer with its interceptor, the activity lifecycle tracker, analytics
 * pre-initialisation, the OkHttp client and the download manager. It also holds static flags that
 * activities read, such as homeIsShowing, which MainActivity checks on back press.
 */
package com.rallabex.wmenggame;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;
import com.rallabex.download.DownloadConfig;
import com.rallabex.download.DownloadManager;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.http.BaseInterceptor;
import com.rallabex.wmenggame.utils.FileUtil;
import com.rallabex.wmenggame.widget.floatview.floatOne.EnContext;
import com.zhy.http.okhttp.OkHttpUtils;

public class MyApp extends Application {

    // 为true时返回键不弹出退出提示
    public static boolean
            homeIsShowing = false;
    public static boolean
            isShowTipsOne = false;


    @Override
    public void onCreate() {
        super.onCreate();
        EnContext.init(this);

        ApiProvide.init(this, new BaseInterceptor(this));

        // Registering here lets MyLifecycleCallback see every activity created afterwards, which
        // MainActivity's getTopActivity lookup depends on.
        registerActivityLifecycleCallbacks(MyLifecycleCallback.getInstance()); //注册生命周期监听

        // 友盟--------------------------------
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "umeng");

        // 注册OKHttp----------------------------
        OkHttpUtils.getInstance()
                .init(this)
                .debug(true, "okHttp")
                .timeout(20000);

        // 初始化下载
        initDownload();
    }

    /**
     * init download info
     */
    private void initDownload() {
        // Download files go into a WanDownload directory resolved by FileUtil. DownloadConfig is
        // initialised before DownloadManager.init runs.
        DownloadConfig.Builder builder = new DownloadConfig.Builder();
        String file = FileUtil.getDownloadDefaultDir(this.getApplicationContext(), "WanDownload");
        builder.setDownloadDir(file);
        DownloadConfig.init(builder.builder());
        DownloadManager.init(this);
    }
}

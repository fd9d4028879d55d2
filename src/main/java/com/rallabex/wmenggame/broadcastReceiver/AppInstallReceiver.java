/*
 * Updates the stored download records when the system reports a package installed or removed. For
 * either broadcast it loads the downloaded-game list from SPCahceUtil and derives each record's
 * application id from its saved APK file via AppUtil. It then marks the first record whose id
 * equals the broadcast package as installed or not installed, and writes that one record back.
 */
package com.rallabex.wmenggame.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.rallabex.wmenggame.data.DownloadItemBean;
import com.rallabex.wmenggame.utils.AppUtil;
import com.rallabex.wmenggame.utils.SPCahceUtil;
import com.rallabex.wmenggame.utils.WanConstant;

import java.util.List;

/**
 * 监听应用的安装情况
 */
public class AppInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
       //安装应用
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            // Package broadcasts carry a package: URI, so the scheme-specific part is the bare
            // package name; e.g. package:com.example.game gives com.example.game.
            String packageName = intent.getData().getSchemeSpecificPart();
            Log.e("SSSSSS", "=========安装的应用==packageName=" + packageName);
                //应用安装
                List<DownloadItemBean> downloadGameList = SPCahceUtil.getDownloadedGameList(context);
                for (int i = 0; i < downloadGameList.size(); i++) {
                    DownloadItemBean downloadedGame = downloadGameList.get(i);
                    // On each broadcast the id is read from the APK of every record up to the
                    // match and set on that bean. Only the matched record is passed to
                    // updateDownloadedGame, so ids set on earlier records are not written by this
                    // loop.
                    String applicationId = AppUtil.getApplicationIdByAPK(downloadedGame.getmApkPath(), context);
                    downloadedGame.setApplicationId(applicationId);
                    if (!TextUtils.isEmpty(packageName) && packageName.equals(applicationId)){
                        downloadedGame.setDownloadTag(WanConstant.DownloadTag_Installed);
                        SPCahceUtil.updateDownloadedGame(context,downloadedGame);
                        break;
                    }
                }
        } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) { //卸载应用
            String packageName = intent.getData().getSchemeSpecificPart();
            Log.e("SSSSSS", "=========卸载的应用==packageName=" + packageName);
            //将对应的下载记录标记为未安装
            List<DownloadItemBean> downloadGameList = SPCahceUtil.getDownloadedGameList(context);
            for (int i = 0; i < downloadGameList.size(); i++) {
                DownloadItemBean downloadedGame = downloadGameList.get(i);
                String applicationId = AppUtil.getApplicationIdByAPK(downloadedGame.getmApkPath(), context);
                downloadedGame.setApplicationId(applicationId);
                if (!TextUtils.isEmpty(packageName) && packageName.equals(applicationId)){
                    downloadedGame.setDownloadTag(WanConstant.DownloadTag_NotInstall);
                    SPCahceUtil.updateDownloadedGame(context,downloadedGame);
                    break;
                }
            }
        }
    }
}

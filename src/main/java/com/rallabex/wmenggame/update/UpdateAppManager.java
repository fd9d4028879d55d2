/*
 * Runs a version check through an HttpManager and drives what follows. checkNewApp sends the
 * installed versionName as the version query parameter to the main address and, on error, repeats
 * the same request against the backup address. The reply goes to processData, which parses it
 * through the UpdateCallback and then calls hasNewApp or noNewApp. The default callback shows a
 * dialog whose confirm button downloads the apk into a cache directory and opens the system
 * installer. Instances come only from Builder, and the activity, address and HttpManager must all
 * be set for a check to run.
 */
package com.rallabex.wmenggame.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.rallabex.wmenggame.update.utils.AppUpdateUtils;
import com.rallabex.wmenggame.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Checks the update address (then the backup address) for a newer version, and downloads and
 * installs it when the user agrees.
 */
public class UpdateAppManager {
    private Activity mActivity;
    private String mUpdateUrl;
    private String mUpdateUrlBak;
    private HttpManager mHttpManager;

    private UpdateAppManager(Builder builder) {
        mActivity = builder.activity;
        mUpdateUrl = builder.updateUrl;
        mUpdateUrlBak = builder.updateUrlBak;
        mHttpManager = builder.httpManager;
    }

    /**
     * Uses the default UpdateCallback, whose hasNewApp shows the dialog.
     */
    public void update() {
        checkNewApp(new UpdateCallback());
    }

    public void checkNewApp(final UpdateCallback callback) {
        // Missing configuration reports noNewApp with an empty message instead of throwing; the
        // backup address is optional.
        if (mActivity == null || mHttpManager == null || TextUtils.isEmpty(mUpdateUrl)) {
            callback.noNewApp("");
            return;
        }
        final Map<String, String> params = new HashMap<>();
        params.put("version", getVersionName());
        mHttpManager.asyncGet(mUpdateUrl, params, new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                processData(result, callback);
            }

            @Override
            public void onError(String error) {
                // Without a backup address the first error message goes straight to noNewApp;
                // otherwise the backup's own error replaces it.
                if (TextUtils.isEmpty(mUpdateUrlBak)) {
                    callback.noNewApp(error);
                    return;
                }
                mHttpManager.asyncGet(mUpdateUrlBak, params, new HttpManager.Callback() {
                    @Override
                    public void onResponse(String result) {
                        processData(result, callback);
                    }

                    @Override
                    public void onError(String error) {
                        callback.noNewApp(error);
                    }
                });
            }
        });
    }

    private void processData(String result, UpdateCallback callback) {
        UpdateAppBean bean = null;
        try {
            // A parse exception ends the check with noNewApp carrying the exception message.
            bean = callback.parseJson(result);
        } catch (Exception e) {
            callback.noNewApp(e.getMessage());
            return;
        }
        // Example: installed "1.2.0" with a reply of update "yes" and new_version "1.3.0" gives
        // hasNewApp. The same version, an empty version or update "no" gives noNewApp with an
        // empty message. The test is plain string equality, so any differing version name counts
        // as new.
        if (bean != null && bean.isUpdate() && !TextUtils.isEmpty(bean.getNew_version())
                && !bean.getNew_version().equals(getVersionName())) {
            callback.hasNewApp(bean, this);
        } else {
            callback.noNewApp("");
        }
    }

    public void showDialog(final UpdateAppBean updateApp) {
        // A finishing activity cannot host a dialog, so the call does nothing in that case.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("发现新版本 " + updateApp.getNew_version())
                .setMessage(TextUtils.isEmpty(updateApp.getUpdate_log()) ? "" : updateApp.getUpdate_log())
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is dismissed before the download starts. The download reports
                        // failure only by a toast, and on success it launches the installer.
                        download(updateApp);
                    }
                })
                .create()
                .show();
    }

    private void download(UpdateAppBean updateApp) {
        // With no apk URL, the confirm button ends silently.
        if (TextUtils.isEmpty(updateApp.getApk_file_url())) {
            return;
        }
        // The external cache is preferred, and the internal cache is used when it is unavailable.
        // The file is named from the version, so "1.3.0" gives update_1.3.0.apk and a repeat
        // download of that version reuses the name.
        File dir = mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir() : mActivity.getCacheDir();
        mHttpManager.download(updateApp.getApk_file_url(), dir.getAbsolutePath(), "update_" + updateApp.getNew_version() + ".apk", new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onProgress(float progress, long total) {
            }

            @Override
            public void onError(String error) {
                ToastUtil.getInstance().show(mActivity, "更新下载失败");
            }

            @Override
            public void onResponse(File file) {
                AppUpdateUtils.installApp(mActivity, file);
            }
        });
    }

    private String getVersionName() {
        try {
            return mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure the version name is empty, and the check still runs; any non-empty
            // remote version then differs from it.
            return "";
        }
    }

    /**
     * Fluent setters return the builder. Fields left unset stay null, and checkNewApp then reports
     * noNewApp.
     */
    public static class Builder {
        private Activity activity;
        private String updateUrl;
        private String updateUrlBak;
        private HttpManager httpManager;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setUpdateUrlBak(String updateUrlBak) {
            this.updateUrlBak = updateUrlBak;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}

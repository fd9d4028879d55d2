/*
 * Launches the package installer for a downloaded apk, and does nothing for a null context or a
 * missing file.
 */
package com.rallabex.wmenggame.update.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.rallabex.wmenggame.update.UpdateFileProvider;

import java.io.File;

public class AppUpdateUtils {

    /**
     * Opens the system installer for the apk; the file is shared through UpdateFileProvider.
     */
    public static void installApp(Context context, File appFile) {
        if (context == null || appFile == null || !appFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0, file URIs cannot be handed to other apps, so a content URI under
            // the package name plus ".fileProvider" is used, with temporary read permission.
            uri = UpdateFileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", appFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(appFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the context passed in may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

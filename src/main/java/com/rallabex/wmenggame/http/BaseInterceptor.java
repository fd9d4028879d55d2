/*
 * Adds common client parameters to each outgoing OkHttp request. The constructor stores the
 * context, SDK level, channel and app version in static fields, so the most recent construction
 * supplies the values for every instance. For GET, intercept appends source, OS, OS version,
 * client version and an empty deviceToken as query parameters. For any other method it reads the
 * existing body as text, appends the same fields as form data, and replaces the request with a
 * POST. Both paths set the appType and loginChannel headers.
 */
package com.rallabex.wmenggame.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.rallabex.wmenggame.utils.UtilBridge;
import com.rallabex.wmenggame.utils.WanConstant;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class BaseInterceptor implements Interceptor {
    public static final String OS = "ANDROID";
    public static Context context;
    public static String AndroidVersion;
    public static String AppVersionName;
    public static String AppVersion;
    public static String channel = "";

    public BaseInterceptor(Context context) {
        BaseInterceptor.context = context;
        AndroidVersion = Build.VERSION.SDK_INT + "";
        channel = UtilBridge.getChannel(context);
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // If the package lookup fails, both version fields keep their earlier values, which
            // are null on the first construction.
            AppVersion = packageInfo.versionCode + "";
            AppVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request newRequest;
        if (request.method().equals("GET")) {
            HttpUrl.Builder builder = request.url().newBuilder();
            builder.addQueryParameter("source", OS);
            builder.addQueryParameter("user.os", OS);
            builder.addQueryParameter("user.os.version", AndroidVersion);
            builder.addQueryParameter("client.version", AppVersionName);
            builder.addQueryParameter("deviceToken", "");
            HttpUrl httpUrl = builder.build();
            newRequest = request.newBuilder().method(request.method(), request.body()).url(httpUrl).header("appType", WanConstant.API_PARAM_WM).header("loginChannel", channel).build();
        } else {
            Request.Builder builder = request.newBuilder();
            builder.header("appType", WanConstant.API_PARAM_WM);
            builder.header("loginChannel", channel);
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("source", OS);
            formBuilder.add("user.os", OS);
            formBuilder.add("user.os.version", AndroidVersion);
            formBuilder.add("client.version", AppVersionName);
            formBuilder.add("deviceToken", "");
            FormBody mFormBody = formBuilder.build();
            String head = bodyToString(request.body());
            String foot = bodyToString(mFormBody);
            // The old body and the new fields are joined with & only when the old body is
            // non-empty. Example: a body a=1 becomes a=1&source=ANDROID&user.os=ANDROID and so on,
            // while a missing body gives just the added fields.
            String oldParamsJson = head + ((head.length() > 0) ? "&" : "") + foot;
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"),
                    oldParamsJson);
            // post turns every non-GET method, such as PUT or DELETE, into POST, and the content
            // type is always form-urlencoded, whatever the original body's type was.
            builder.post(body);
            newRequest = builder.build();
        }
        return chain.proceed(newRequest);
    }

    /**
     * A null body gives an empty string, and a write failure gives the literal text did not work,
     * which is then sent as part of the new body.
     */
    private static String bodyToString(RequestBody request) {
        try {
            Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (IOException e) {
            return "did not work";
        }
    }
}

/*
 * Uploads an image file and reports the resulting address through UpLoadFileListener, by one of
 * two paths. The OSS path first asks the app API for upload credentials for a folder path. On a
 * 200 reply with data, it builds a multipart form from those credentials, posts the file straight
 * to the returned host and reads previewUrl from the JSON reply. The direct path posts the file to
 * the app API as one multipart part and takes the first picUrl of the reply. Both paths report
 * null to the listener when the request itself fails, and one shared instance with no instance
 * fields serves every upload.
 */
package com.rallabex.wmenggame.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data.UploadAuthBean;
import com.rallabex.wmenggame.data.response.WanUploadAuthResponse;
import com.rallabex.wmenggame.data.response.WanUploadPhotoResponse;
import com.rallabex.wmenggame.http.ApiProvide;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 *
 * 文件上传管理类
 */
public class UploadFileManage {
    /**
     * Private so that getInstance is the only way to obtain an object.
     */
    private UploadFileManage(){}
    private static UploadFileManage instance;
    /**
     * Lazily creates the one instance under a class lock; the second null check stops two threads
     * that both saw null from each building one.
     */
    public static UploadFileManage getInstance() {
        if (instance == null) {
            synchronized (UploadFileManage.class) {
                if (instance == null) {
                    instance = new UploadFileManage();
                }
            }
        }
        return instance;
    }

    /**
     * 上传默认路径
     * @param context
     * @param file
     * @param listener
     */
    public void doGetAuthAndUploadOSS(final Context context, final File file, final UpLoadFileListener listener){
        // Delegates with the default folder path, so callers that need another folder use the
        // four-argument overload.
        doGetAuthAndUploadOSS(context, "data/img/transaction/", file, listener);
    }

    /**
     * 上传自定义路径
     * @param context
     * @param path 路径 例子："data/img/transaction/"
     * @param file
     * @param listener
     */
    public void doGetAuthAndUploadOSS(final Context context, String path, final File file, final UpLoadFileListener listener) {
        // Step one: requests upload credentials for the given path with a fixed "png" argument;
        // the call runs on the io scheduler and its result is delivered on the Android main
        // thread.
        ApiProvide.objApi2().doGetUploadAuth(path, "png")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanUploadAuthResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WanUploadAuthResponse authResponse) {
                        Logger.d("SSSSSSS", "===doUpload==doGetUploadAuth=onNext=" + JSONObject.toJSONString(authResponse));
                        // Only a non-null reply with code 200 and data moves on to the actual
                        // upload; the data bean supplies host, key, policy, signature and
                        // callback.
                        if (authResponse != null && authResponse.code == 200 && authResponse.data != null) {
                            doUploadOSS(context, file, authResponse.data, listener);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("SSSSSSS", "===doUpload==doGetUploadAuth=onNext==Exception" + e.toString());
                        // A failed credential request reports null so the listener learns that no
                        // upload took place.
                        if (listener != null) {
                            listener.onUpload(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Step two: posts the file and the credential fields as one multipart form to the host from
     * the credentials, then passes previewUrl from the JSON reply to the listener.
     */
    private void doUploadOSS(Context context, final File file, UploadAuthBean uploadAuthBean, final UpLoadFileListener listener) {

        OkHttpClient client = new OkHttpClient();
        String uploadUrl = uploadAuthBean.host;
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // The file becomes the body of the file part under a generic image type, whatever its real
        // format.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        builder.addFormDataPart("OSSAccessKeyId", uploadAuthBean.accessid);
        builder.addFormDataPart("signature", uploadAuthBean.signature);
        builder.addFormDataPart("policy", uploadAuthBean.policy);
        builder.addFormDataPart("callback", uploadAuthBean.callback);
        // Requests a 200 status from the upload host for a successful upload.
        builder.addFormDataPart("success_action_status", "200");
        builder.addFormDataPart("name", file.getName().toString());
        // The object key comes from the credentials' dir field, so the server, not the local file
        // name, decides where the upload lands.
        builder.addFormDataPart("key", uploadAuthBean.dir);
        // The file part is appended after every text field.
        builder.addFormDataPart("file", file.getName().toString(), fileBody);
        // The client and form builder are created on the caller's thread; the request is built and
        // queued from a new thread.
        new Thread(() -> {
            Request request = new Request.Builder()
                    .url(uploadUrl)
                    .post(builder.build())
                    .build();
            // enqueue runs the call on OkHttp's own threads, so both callbacks below, and the
            // listener calls inside them, run off the main thread, unlike the Rx-based paths.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    Logger.e("SSSSSSS", "===doUpload===onFailure失败==IOException" + e.toString());
                    if (listener != null) {
                        listener.onUpload(null);
                    }

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body into memory and can be called only once per
                    // response.
                    String result = response.body().string();
                    try {
                        // A body that is not a JSON object ends in the catch block, which only
                        // logs.
                        JSONObject resultObject = JSONObject.parseObject(result);
                        // previewUrl is null when the key is missing and is passed on unchanged.
                        String previewUrl = resultObject.getString("previewUrl");
                        resultObject.getString("Status");
                        Logger.d("SSSSSSS", "===doUploadOSS===result：" + result);
                        if (listener != null) {
                            listener.onUpload(previewUrl);
                        }

                    } catch (Exception e) {
                        Logger.d("SSSSSSS", "===doUpload===Exception：" + e.toString());
                    }

                }
            });
        }).start();
    }

    /**
     * Sends the file to the app API itself rather than to a storage host; the Context is used only
     * for the network check and the toast.
     */
    public void doUpload(Context context, final File file, final UpLoadFileListener listener) {

        // With no network the request is skipped and a toast is shown; the listener is not called
        // in that case.
        if (NetworkUtil.isNetworkAvailable(context)) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The part is named "upload" and carries the original file name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("upload", file.getName(), requestFile);
            ApiProvide.objApi2()
                    .doUploadPhoto(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanUploadPhotoResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(WanUploadPhotoResponse response) {
                            // Success needs code 200 and a non-empty data list; only the first
                            // item's picUrl is reported, so a reply with several items drops the
                            // rest.
                            if (response != null && response.getCode() == 200 &&
                                    response.getData() != null && response.getData().size() > 0) {
                                if (listener != null) {
                                    listener.onUpload(response.getData().get(0).getPicUrl());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any error from the Rx chain, network or parsing, reports null.
                            if (listener != null) {
                                listener.onUpload(null);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            ToastUtil.getInstance().show(context, "网络未连接");
        }
    }

    /**
     * Receives the uploaded file's URL, or null when a request fails; on the OkHttp path it is
     * called on a background thread.
     */
    public interface UpLoadFileListener {
        void onUpload(String filePath);
    }

}

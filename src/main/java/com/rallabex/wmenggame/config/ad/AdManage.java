/*
 * Fetches splash-ad configuration and caches a splash image on disk for later display.
 * requestAdConfig fills the shared json_ad object from a network response. downloadSplashAd reads
 * json_ad, or the bundled AdData.json asset while it is still null, picks one image URL from the
 * SplashAd entry by screen aspect ratio and has Glide fetch it. saveFile writes the bytes to a
 * fixed file under the external cache dir, which getSplashAdBitmap decodes. Because the save
 * completes asynchronously, getSplashAdBitmap returns whatever file an earlier download left, or
 * null if none exists.
 */
package com.rallabex.wmenggame.config.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rallabex.wmenggame.utils.BigDecimalUtils;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.FilePathUtil;
import com.rallabex.wmenggame.utils.FileUtil;
import com.rallabex.wmenggame.utils.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class AdManage {

    private static String TAG = "AdManage====";

    private static AdManage adManage;

    public static AdManage getInstance() {
        if (null == adManage) {
            synchronized (AdManage.class) {
                if (null == adManage) {
                    adManage = new AdManage();
                }
            }
        }
        return adManage;
    }

    //================= 广告配置相关 ========================
    private String adSubPath = "Ad_Picture";
    private String adFileName = "Ad_splash_pic.png";
    /**
     * Shared between the network callback that sets it and downloadSplashAd that reads it; stays
     * null until one of them parses a config.
     */
    public JSONObject json_ad;

    public interface OnCheckListener {
        void onRequestResult(String code, String description);
    }

    public void requestAdConfig(final String url, final OnCheckListener onCheckListener) {
        // The request is started from a new thread, and results arrive through the StringCallback,
        // not as a return value.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<>();
                OkHttpUtils
                        .get()
                        .url(url)
                        .params(params)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Response response, Exception e, int id) {
                                if (onCheckListener != null) {
                                    onCheckListener.onRequestResult("100", "请求失败");
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // An empty body triggers no callback at all. A non-empty body
                                // reports code 0 with the raw text even when parsing fails, in
                                // which case json_ad keeps its previous value.
                                if (!TextUtils.isEmpty(response)) {
                                    try {
                                        json_ad = JSONObject.parseObject(response);
                                    } catch (Exception e) {
                                    }
                                    if (onCheckListener != null) {
                                        onCheckListener.onRequestResult("0", response);
                                    }
                                }

                            }
                        });
            }
        }).start();
    }

    public void downloadSplashAd(Context context) {
        if (context == null) return;
        // The asset is used only when no network config has been parsed yet. If both are missing,
        // the lookups below throw and the catch ends the method without a download.
        if (json_ad == null) {
            try {
                String jsonStr = FileUtil.getStringFromAssets("AdData.json", context);
                if (!TextUtils.isEmpty(jsonStr)) {
                    json_ad = JSONObject.parseObject(jsonStr);
                }
            } catch (Exception e) {
            }
        }
        try {
            JSONArray jsonArray = json_ad.getJSONArray("SplashAd");
            // Only the first SplashAd entry is used.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String screenHeight = String.valueOf(DensityUtil.getScreenHeight(context));
            String screenWidth = String.valueOf(DensityUtil.getScreenWidth(context));
            // Height over width to three decimals. Taking the comparison helpers at their names, a
            // ratio up to 1.77 picks img_url_small, one of 2.08 or more picks img_url_big, and
            // anything between picks img_url. For example, a 1080x1920 screen gives about 1.778
            // and lands on img_url, while 1080x2340 gives about 2.167 and lands on img_url_big.
            String rate = BigDecimalUtils.div(screenHeight, screenWidth, 3);//高/宽
            Logger.e(TAG, "=========屏幕高宽比例=" + rate + "===000===" + DensityUtil.getScreenWidth(context) + "*" + DensityUtil.getScreenHeight(context));
            if (BigDecimalUtils.oneBigThanTwo("1.77", rate)//小图
                    || BigDecimalUtils.oneEqualTwo("1.77", rate)) {
                saveAdPicture(context, jsonObject.getString("img_url_small"));
            } else if (BigDecimalUtils.oneBigThanTwo(rate, "2.08")//大图
                    || BigDecimalUtils.oneEqualTwo(rate, "2.08")) {
                saveAdPicture(context, jsonObject.getString("img_url_big"));
            } else {//中图
                saveAdPicture(context, jsonObject.getString("img_url"));
            }
        } catch (Exception e) {
        }
    }

    public Bitmap getSplashAdBitmap(Context context) {
        if (context == null) return null;
        try {
            String filepath = getAdDirPath(context) + File.separator + adSubPath + File.separator + adFileName;
            File file = new File(filepath);
            if (file.exists() && file.isFile()) {
                return BitmapFactory.decodeFile(filepath);
            }
        } catch (Exception e) {
        }
        return null;
    }

    private void saveAdPicture(Context context, String picUrl) {
        if (context == null || TextUtils.isEmpty(picUrl)) return;
        // Every size is saved under the same adFileName, so a new download overwrites the previous
        // picture.
        GlideDownload(context, picUrl, adFileName, adSubPath);
    }

    private void GlideDownload(final Context context, String imgUrl,
                               final String fileName, final String subPath) {
        Glide.with(context)
                .load(imgUrl)
                .asBitmap()
                .toBytes(Bitmap.CompressFormat.PNG, 80)
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                        try {
                            saveFile(context, fileName, subPath, resource);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private boolean saveFile(Context context, String fileName, String subPath, byte[] bytes) throws Exception {
        if (context == null) return false;
        try {
            String dirPath = getAdDirPath(context) + File.separator + subPath;
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            String filename = dirPath + File.separator + fileName;
            Logger.e(TAG, "==filename=" + filename);
            // The stream is closed in finally so a failed write does not leave the file open; any
            // failure returns false rather than throwing.
            FileOutputStream fos = new FileOutputStream(filename);
            try {
                fos.write(bytes);
            } finally {
                fos.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private String getAdDirPath(Context context) {
        if (context == null) return "";
        // Both writing and reading build the path from this directory plus
        // Ad_Picture/Ad_splash_pic.png, so the two must stay in step.
        return FilePathUtil.getExternalCacheDir(context).getAbsolutePath();
    }
}

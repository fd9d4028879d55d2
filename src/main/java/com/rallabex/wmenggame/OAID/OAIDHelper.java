/*
 * Obtains device advertising identifiers through MdidSdkHelper and passes the OAID to an
 * AppIdsUpdater. getDeviceIds initialises the certificate from a given PEM string or from an
 * asset, repeating this on each call until an attempt succeeds. It then sets a 5000 ms callback
 * timeout and starts the SDK with this object as its listener. On result codes logged as failures
 * it calls onSupport itself with a blank IdSupplierImpl, so the updater still hears back.
 * loadPemFromNet fetches a PEM over HTTP, and its result can be passed back in as certPem.
 */
package com.rallabex.wmenggame.OAID;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.rallabex.wmenggame.utils.Logger;
import com.rallabex.wmenggame.utils.WanConstant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class OAIDHelper implements IIdentifierListener {

    public static final String TAG = "OAIDHelper";
    /**
     * Only compared with MdidSdkHelper.SDK_VERSION_CODE in the constructor; a mismatch is logged
     * as a warning and construction still proceeds.
     */
    public static final int HELPER_VERSION_CODE = 20250830;

    /**
     * Asset read by getDeviceIds when no certificate string is given, named from the application
     * ID plus ".cert.pem".
     */
    public static final String ASSET_FILE_NAME_CERT = WanConstant.ApplicationID + ".cert.pem";

    /**
     * Set only from InitCert's result, so after a failure each later getDeviceIds call tries the
     * certificate again, and after a success that step is skipped.
     */
    private boolean isCertInit = false;
    public boolean isSDKLogOn = true;


    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }

    private final AppIdsUpdater appIdsUpdater;

    /**
     * 构造方法
     *
     * @param idsUpdater ids更新的回调
     */
    public OAIDHelper(AppIdsUpdater idsUpdater) {

        if (MdidSdkHelper.SDK_VERSION_CODE != HELPER_VERSION_CODE) {
            Logger.w(TAG, "SDK version not match.");
        }

        appIdsUpdater = idsUpdater;
    }

    /**
     * 如果证书内置在assets中
     */
    public void getDeviceIds(Context ctx) {
        // An empty certPem sends the certificate load to the asset file, and all three identifiers
        // are requested.
        getDeviceIds(ctx, "", true, true, true);
    }

    /**
     * 如果证书需要动态修改，可以通过参数传递进来
     *
     * @param certPem 证书
     */
    public void getDeviceIds(Context ctx, String certPem, boolean getOaid, boolean getVaid, boolean getAaid) {
        // 初始化证书
        if (!isCertInit) {
            // Only Error is caught here, so an exception thrown by InitCert reaches the caller.
            try {
                if (!TextUtils.isEmpty(certPem)) {
                    isCertInit = MdidSdkHelper.InitCert(ctx, certPem);
                } else {
                    // If the asset cannot be read, loadPemFromAssetFile returns an empty string,
                    // and that empty string is what InitCert receives.
                    isCertInit = MdidSdkHelper.InitCert(ctx, loadPemFromAssetFile(ctx, ASSET_FILE_NAME_CERT));
                }
            } catch (Error e) {
                e.printStackTrace();
            }

            if (!isCertInit) {
                Logger.w(TAG, "getDeviceIds: cert init failed");
            }
        }

        // 获取oa id
        try {
            // 设置各个回调的总超时，单位毫秒
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch (Error error) {
            error.printStackTrace();
        }
        // Stays 0 if InitSdk throws an Error; 0 matches no branch below, so only the unknown-code
        // warning is logged and the updater is not called.
        int errCode = 0;
        try {
            errCode = MdidSdkHelper.InitSdk(ctx, isSDKLogOn, getOaid, getVaid, getAaid, this);
        } catch (Error error) {
            error.printStackTrace();
        }

        // Blank supplier for the failure branches: onSupport forwards whatever its getOAID
        // returns.
        IdSupplierImpl idSupplier = new IdSupplierImpl();
        if (errCode == 1008616) {
            Logger.w(TAG, "cert not init or check not pass");
            onSupport(idSupplier);
        } else if (errCode == 1008612) {
            Logger.w(TAG, "device not supported");
            onSupport(idSupplier);
        } else if (errCode == 1008613) {
            Logger.w(TAG, "failed to load config file");
            onSupport(idSupplier);
        } else if (errCode == 1008611) {
            Logger.w(TAG, "manufacturer not supported");
            onSupport(idSupplier);
        } else if (errCode == 1008614) {
            // Neither this branch nor the ok branch calls onSupport, so the updater hears back
            // only if the SDK calls onSupport on this listener.
            Logger.i(TAG, "result delay (async)");
        } else if (errCode == 1008615) {
            Logger.w(TAG, "sdk call error");
            onSupport(idSupplier);
        } else if (errCode == 1008610) {
            Logger.i(TAG, "result ok (sync)");
        } else {
            Logger.w(TAG, "getDeviceIds: unknown code: " + errCode);
        }
    }

    /**
     * 具体的回调
     *
     * @param supplier IdSupplier中包含各种ID以及方法
     */
    @Override
    public void onSupport(IdSupplier supplier) {
        if (supplier == null) {
            Logger.w(TAG, "onSupport: supplier is null");
            return;
        }
        if (appIdsUpdater == null) {
            Logger.w(TAG, "onSupport: callbackListener is null");
            return;
        }

        boolean isSupported = supplier.isSupported();
        boolean isLimited = supplier.isLimited();
        String oaid = supplier.getOAID();
        String vaid = supplier.getVAID();
        String aaid = supplier.getAAID();

        Logger.d(TAG, "onSupport: ids: \n" +
                "support: " + (isSupported ? "true" : "false") +
                "\n" +
                "limit: " + (isLimited ? "true" : "false") +
                "\n" +
                "OAID: " + oaid +
                "\n" +
                "VAID: " + vaid +
                "\n" +
                "AAID: " + aaid +
                "\n");

        // Forwarded regardless of isSupported and isLimited, which are only logged.
        appIdsUpdater.onIdsValid(oaid);
    }

    /**
     * 获取cert证书, 证书内置在assets目录下
     */
    public static String loadPemFromAssetFile(Context ctx, String assetFileName) {
        // readLine drops line terminators, so each line gets '\n' back: lines "A" and "B" with no
        // final newline yield "A\nB\n". Decoding uses the platform default charset.
        try (InputStream is = ctx.getAssets().open(assetFileName);
             BufferedReader in = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
            Logger.e(TAG, "loadPemFromAssetFile failed");
            return "";
        }
    }

    /**
     * 从网络获取cert证书
     */
    public void loadPemFromNet(Context ctx,OnResCertListener certListener) {
            // Runs the request from a newly started thread with an empty parameter map.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, String> params = new HashMap<>();
                    OkHttpUtils
                            .get()
                            .url(WanConstant.Url_OAID_Cert)
                            .params(params)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Response response, Exception e, int id) {
                                    if (certListener != null) {
                                        // Errors arrive as an empty string, the same value as an
                                        // empty or null response body.
                                        certListener.onCertResult("");
                                    }
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    if (certListener != null) {
                                        certListener.onCertResult(TextUtils.isEmpty(response)?"":response);
                                    }
                                }
                            });

                }
            }).start();
    }

    public interface OnResCertListener {
        void onCertResult(String result);
    }


}

/*
 * Asks the server for the customer-service status on an io thread and handles the reply on the
 * main thread. When the reply has code 200, data with inTime set, a non-empty url, and the app
 * with package com.tencent.mm installed, it opens that url through PaymentHelper. Every other
 * outcome, including a network error, falls back to the caller's listener with position 0 and a
 * null item. One shared instance is handed out by get().
 */
package com.rallabex.wmenggame.helper;

import android.content.Context;
import android.text.TextUtils;

import com.rallabex.wanmenggame.wxapi.PaymentHelper;
import com.rallabex.wmenggame.base.OnClickPositionListener;
import com.rallabex.wmenggame.data.CustomerServiceResBody;
import com.rallabex.wmenggame.data.WanResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.AppUtil;
import com.rallabex.wmenggame.utils.WanConstant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CustomerServiceHelper {

  private static CustomerServiceHelper instance;

  // 客服
  public static CustomerServiceHelper get() {
    // Double-checked creation: the outer check skips locking once the instance exists, and the
    // inner check stops two threads that both passed the outer check from each creating one.
    if (instance == null) {
      synchronized (CustomerServiceHelper.class) {
        if (instance == null) {
          instance = new CustomerServiceHelper();
        }
      }
    }
    return instance;
  }

  public void showKeFuOrOpenWeChat(Context context, OnClickPositionListener listener) {

    ApiProvide.objApi().getCustomerServiceStatus(WanConstant.API_PARAM_WM)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<WanResponse<CustomerServiceResBody>>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(WanResponse<CustomerServiceResBody> response) {

            // A non-200 code and a missing or unusable payload take the same fallback, so the
            // listener cannot tell them apart.
            if (response.code == 200) {
              if (response.data != null &&
                  response.data.inTime &&
                  !TextUtils.isEmpty(response.data.url) &&
                  AppUtil.isInstallAPK(context, "com.tencent.mm")) {
                startChat(context, response.data.url);
              } else {
                if (listener != null) {
                  listener.onClickPosition(0, null);
                }
              }
            } else {
              if (listener != null) {
                listener.onClickPosition(0, null);
              }
            }
          }

          @Override
          public void onError(Throwable e) {
            // A failed request gives the listener the same position 0 and null item as a refused
            // one.
            if (listener != null) {
              listener.onClickPosition(0, null);
            }
          }

          @Override
          public void onComplete() {
          }
        });
  }


  /**
   * A new PaymentHelper is built on each call; nothing is kept between chats.
   */
  private void startChat(Context context, String url) {
    PaymentHelper mPayHelper = new PaymentHelper();
    mPayHelper.startWeChatService(context, url);
  }
}

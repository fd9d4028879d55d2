/*
 * Fetches the logged-in user's recharge profit for a given type and hands it to a listener.
 * Nothing happens for a null context or a user who is not logged in. Otherwise the user's uuid is
 * read, and the request runs on the IO scheduler with its result delivered on the main thread.
 */
package com.rallabex.wmenggame.Activity.benefitAbout;

import android.content.Context;

import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.data.ProfitBean;
import com.rallabex.wmenggame.data.WanResponse;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.http.ApiProvide;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ProfitPresenter {


    public void checkProfit(Context context, String type, ProfitPresenter.OnCheckProfitListener onCheckProfitListener) {

        if (context != null) {
            if (LoginManage.getInstance().isLogin(context)) {

                String uuid = UserManage.getInstance().getUserUUID(context);
                ApiProvide.objApi().fetchRechargeProfit(uuid, type)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WanResponse<ProfitBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WanResponse<ProfitBean> value) {
                        // The listener is called only for code 200 with non-null data, and then
                        // always with code "200"; other codes and errors produce no callback, so a
                        // caller cannot tell a failure from a request still in flight.
                        if (value.code == 200) {
                            if (onCheckProfitListener != null && value.data != null) {
                                onCheckProfitListener.onResult("200", value.data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


            }

        }
    }


    /**
     * Receives only successful results, with the code passed as a string.
     */
    public interface OnCheckProfitListener {
        void onResult(String code, ProfitBean profitBean);
    }
}

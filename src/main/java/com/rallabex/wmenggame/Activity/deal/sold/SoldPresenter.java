/*
 * Submits a sell request for the given card ids and amount, together with the payout account
 * fields, on behalf of the current user. The user's UUID is looked up through UserManage, with the
 * view passed in as a SoldActivity. The request runs on the RxJava io scheduler and its callbacks
 * run on the Android main thread, where the view is driven. The loading indicator is shown on
 * subscribe. A code of 200 is reported to the view as "Success", and any other code is shown as a
 * toast with the server message.
 */
package com.rallabex.wmenggame.Activity.deal.sold;

import com.rallabex.wmenggame.data.response.WanCommonResponse;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SoldPresenter implements SoldContract.presenter {

    /**
     * The only screen this presenter talks to. Several calls cast it to SoldActivity, so it must
     * be that activity or a ClassCastException is thrown.
     */
    private SoldContract.view mView;

    public SoldPresenter(SoldContract.view view) {
        this.mView = view;
    }


    @Override
    public void loadData(String cardIds, String balance, String aliAccount, String aliName, String depositBank, String bankAccount, String bankAccountName) {
        // The view doubles as the Context that UserManage needs, which is why it is cast here.
        String userUuid = UserManage.getInstance().getUserUUID((SoldActivity) mView);
        // The network call is made off the main thread, and results come back on the main thread
        // so the callbacks can touch views.
        ApiProvide.objApi().doApplySold(userUuid, cardIds, balance, aliAccount, aliName, depositBank, bankAccount, bankAccountName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanCommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (null != mView) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(WanCommonResponse response) {
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // Only code 200 counts as success. The data argument is always an empty
                        // string, so the view learns of success only through the status.
                        if (response.getCode() == 200) {
                            mView.onResponseData("Success", "");
                        } else {
                            // On failure the view gets no onResponseData call, so the screen stays
                            // as it was and the server's message is the only feedback.
                            ToastUtil.getInstance().show((SoldActivity) mView, response.getMsg());
                        }
                    }

                    // A network error hides the loading indicator and shows a failure toast.
                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.hideLoading();
                            ToastUtil.getInstance().show((SoldActivity) mView, "请求失败");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // On success onNext has already hidden the indicator, so this call repeats
                        // it. After onError, onComplete is not called.
                        if (null != mView) {
                            mView.hideLoading();
                        }
                    }
                });
    }
}

/*
 * Carries out the edit screen's network work. doSubmitUserInfo sends the profile fields with the
 * stored uuid on an io thread and delivers the result on the main thread. doUpload sends a file to
 * the "data/img/personal/" upload path and hands the returned URL back with the slot it came for.
 * Both methods check connectivity first and show a toast instead when it is down. The view is cast
 * to EditUserInfoActivity wherever a Context is needed.
 */
package com.rallabex.wmenggame.Activity.editUser;

import android.text.TextUtils;

import com.rallabex.wmenggame.data.response.WanCommonResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.UploadFileManage;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class EditUserPresenter implements EditUserContract.presenter {

    private EditUserContract.view mView;
    private WanSharedPrefUtil sharedPrefUtil;

    /**
     * Any view that is not an EditUserInfoActivity fails the cast here with a ClassCastException.
     */
    public EditUserPresenter(EditUserContract.view mView) {
        this.mView = mView;
        sharedPrefUtil = new WanSharedPrefUtil((EditUserInfoActivity) mView);
    }

    @Override
    public void doSubmitUserInfo(String nickName, String avatarUrl, String bgUrl, String avatarCoverUrl, int bottonMenuGroupId) {
        if (sharedPrefUtil == null)
            sharedPrefUtil = new WanSharedPrefUtil((EditUserInfoActivity) mView);
        // Falls back to "" when no uuid has been stored.
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        if (NetworkUtil.isNetworkAvailable((EditUserInfoActivity) mView)) {
            ApiProvide.objApi().doEditUserInfo(avatarUrl, nickName, bgUrl, avatarCoverUrl, bottonMenuGroupId, uuid)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanCommonResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Loading starts on subscribe. It is hidden in onNext, onError and
                            // onComplete, so a normal run hides it twice.
                            mView.showLoading();
                        }

                        @Override
                        public void onNext(WanCommonResponse wanCommonResponse) {
                            mView.hideLoading();
                            // Code 200 is the only success. A failure with an empty message ends
                            // silently.
                            if (wanCommonResponse != null && wanCommonResponse.getCode() == 200) {
                                mView.onResponseData("SaveUserInfo", "", 0);
                            } else if (wanCommonResponse != null && wanCommonResponse.getCode() != 200 && !TextUtils.isEmpty(wanCommonResponse.getMsg())) {
                                ToastUtil.getInstance().show((EditUserInfoActivity) mView,wanCommonResponse.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.hideLoading();
                            // Any transport or parsing error shows one generic failure toast and
                            // does not notify the view.
                            ToastUtil.getInstance().show((EditUserInfoActivity) mView, "请求失败");
                        }

                        @Override
                        public void onComplete() {
                            mView.hideLoading();
                        }
                    });
        } else {
            ToastUtil.getInstance().show((EditUserInfoActivity) mView, "网络未连接");
        }
    }

    @Override
    public void doUpload(File mFile, int pos) {
        if (NetworkUtil.isNetworkAvailable((EditUserInfoActivity) mView)) {
            UploadFileManage.getInstance().doGetAuthAndUploadOSS((EditUserInfoActivity) mView, "data/img/personal/", mFile, new UploadFileManage.UpLoadFileListener() {
                @Override
                public void onUpload(String url) {
                    if (mView != null) {
                        mView.onResponseData("Photo", url, pos);
                    }
                }
            });
        } else {
            ToastUtil.getInstance().show((EditUserInfoActivity) mView, "网络未连接");
        }
    }
}

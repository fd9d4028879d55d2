package com.rallabex.wmenggame.Activity.post.about;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data.PostMsgItemBean;
import com.rallabex.wmenggame.data.WanResponse;
import com.rallabex.wmenggame.data.response.WanCommonResponse;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PostAboutPresenter implements PostAboutContract.presenter {

    private PostAboutContract.view mView;

    private PostAboutAdapter adapter;

    private int mPageIndex = 1;

    public int mTotal=0;

    public PostAboutPresenter() {
    }

    public PostAboutPresenter(PostAboutContract.view view,PostAboutAdapter adapter) {
        mView = view;
        this.adapter=adapter;
    }

    @Override
    public void loadData(String params) {
        mPageIndex = 1;
        loadDataList(true);
    }

    private void loadDataList(boolean isLoading) {

        String uuid= UserManage.getInstance().getUserUUID((PostAboutActivity)mView);

        JSONObject object=new JSONObject();
        object.put("isRead","0");
        object.put("uuid",uuid);

        final int pageIndex = mPageIndex;
        ApiProvide.objApi().getPostMsgList(mPageIndex, 30,object.toJSONString())
                .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Observer<WanResponse<List<PostMsgItemBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mView != null) {
                    if (isLoading)
                        mView.showLoading();
                }
            }

            @Override
            public void onNext(WanResponse<List<PostMsgItemBean>> msgResponse) {

                if(mView==null)
                    return;
                if (msgResponse.code==200) {
                    adapter.addBodyList(msgResponse.data, (pageIndex == 1));
                    mTotal = msgResponse.totalCount;
                    if (mView != null) {
                        if(mTotal==adapter.getItemCount()||adapter.getItemCount()>mTotal){
                            mView.setCanLoadMore(false);
                        }
                        mView.onResponseData("Success", msgResponse.toString());
                    }

                    //一键已读
                    readAll();

                } else {
                    if (pageIndex > 1 && pageIndex == mPageIndex) {
                        mPageIndex--;
                    }
                    if (mView != null)
                        mView.onResponseData("Error", msgResponse.toString());
                    if (mView != null)
                        ToastUtil.getInstance().show((PostAboutActivity)mView, msgResponse.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (pageIndex > 1 && pageIndex == mPageIndex) {
                    mPageIndex--;
                }
                if (mView != null){
                    mView.hideLoading();
                    mView.onResultStop("");
                }
            }

            @Override
            public void onComplete() {
                if (mView != null){
                    mView.hideLoading();
                    mView.onResultStop("");
                }
            }
        });
    }

    public void onRefresh() {
        mPageIndex = 1;
        loadDataList(false);
    }

    public void onLoadMore() {
        mPageIndex++;
        loadDataList(false);
    }

    public void readAll(){
        String uuid= UserManage.getInstance().getUserUUID((PostAboutActivity)mView);
        ApiProvide.objApi().doPostMsgReadAll("",uuid) .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Observer<WanCommonResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(WanCommonResponse response) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public interface UnreadCountListener{
        void onResponseUnreadCount(JSONObject object);
    }

    public void loadOnReadCount(Context context,UnreadCountListener listener){

        if(!UserManage.getInstance().isLogin(context)) {
            JSONObject object = new JSONObject();
            object.put("count",0);
            object.put("userLogo","");
            if(listener!=null){listener.onResponseUnreadCount(object);}
            return;
        }
        String uuid= UserManage.getInstance().getUserUUID(context);
        JSONObject object=new JSONObject();
        object.put("isRead","0");
        object.put("uuid",uuid);

        ApiProvide.objApi().getPostMsgList(mPageIndex, 15,object.toJSONString())
                .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Observer<WanResponse<List<PostMsgItemBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(WanResponse<List<PostMsgItemBean>> msgResponse) {
                if (msgResponse.code==200) {
                    JSONObject object = new JSONObject();
                    object.put("count", msgResponse.totalCount);
                    object.put("userLogo", msgResponse.data.size() > 0 ? msgResponse.data.get(0).triggerUserPhoto : "");
                    if(listener!=null){listener.onResponseUnreadCount(object);}

                } else {
                    JSONObject object = new JSONObject();
                    object.put("count",0);
                    object.put("userLogo","");
                    if(listener!=null){listener.onResponseUnreadCount(object);}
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

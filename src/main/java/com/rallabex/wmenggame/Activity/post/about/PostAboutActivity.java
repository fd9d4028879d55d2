/*
 * Shows a list of post messages in a RecyclerView backed by PostAboutAdapter, and hands both this
 * view and the adapter to PostAboutPresenter, which starts loading with an empty keyword. Pulling
 * up at the bottom of the MyPullLayout drives loading more, based on the canLoadMore flag the
 * presenter sets. Results come back through onResponseData, which shows or hides the empty layout
 * from the adapter's item count, and through onResultStop, which retracts the pull layout. Tapping
 * a row opens PostDetailActivity for that post's id.
 */
package com.rallabex.wmenggame.Activity.post.about;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.Activity.post.detail.PostDetailActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.base.baseAdapter.DefaultDividerDecoration;
import com.rallabex.wmenggame.data.PostMsgItemBean;
import com.rallabex.wmenggame.databinding.ActivityPostAboutBinding;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MyPullLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 与我相关
 */
public class PostAboutActivity extends BaseActivity implements PostAboutContract.view {

    private PostAboutAdapter adapter;

    private PostAboutPresenter mPresenter;

    public ActivityPostAboutBinding mBinding;

    /**
     * Starts true, so the first bottom pull asks the presenter for more. Once the presenter passes
     * false, a pull shows the no-more footer and the layout only retracts.
     */
    private boolean canLoadMore=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is locked on every API level except 26 and 27 (O and O_MR1), where the
        // requested orientation is left unset.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O ||android.os.Build.VERSION.SDK_INT  >= android.os.Build.VERSION_CODES.P) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_post_about);

        // The adapter keeps this same list instance, so the presenter's changes through the
        // adapter and getDatas all work on one list.
        List<PostMsgItemBean> list=new ArrayList<>();

        adapter=new PostAboutAdapter(this,list);

        mPresenter=new PostAboutPresenter((PostAboutContract.view)this,adapter);

        // The status bar is made transparent with dark icons. vStatusBar is then sized to the
        // status bar height to act as a spacer.
        StatusBarUtil.setStatusColor(this,getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(),true);

        int statusHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams lp_up = mBinding.vStatusBar.getLayoutParams();
        lp_up.height = statusHeight;
        mBinding.vStatusBar.setLayoutParams(lp_up);
        mBinding.vStatusBar.setVisibility(View.VISIBLE);

        // Dividers are 1dp thick and inset 15dp at the start and end.
        DefaultDividerDecoration dividerDecoration = new DefaultDividerDecoration.Builder().setOrientation(0).setSizeDp(1).setMarginStartDp(15).setMarginEndDp(15).build();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mBinding.recyclerView.addItemDecoration(dividerDecoration);
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setAdapter(adapter);


        initEvent();

        mPresenter.loadData("");
    }

    private void initEvent(){

        adapter.setOnItemClickListener((bean, position) -> PostDetailActivity.start(this,bean.postId));

        mBinding.pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float percent, boolean isTouch) {

                    // Pull progress reported without a touch is ignored, so the footer only
                    // follows the finger.
                    if (!isTouch) {
                        return;
                    }
                    // 1: header, 3: footer
                    if (direction == MyPullLayout.DIRECTION_TOP) {
                    } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                        // The footer takes its no-more look once paging is exhausted. A full pull
                        // (percent exactly 1) shows ready, and anything less shows idle.
                        mBinding.bottomRefreshView.showNoMore(!canLoadMore);
                        if (percent == 1) {
                            mBinding.bottomRefreshView.ready();
                        } else {
                            mBinding.bottomRefreshView.idle();
                        }
                    }
            }

            @Override
            public void onTriggered(int direction) {
                    if (direction == MyPullLayout.DIRECTION_TOP) {
                    } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                        // A bottom trigger always puts the footer into its triggered state. With
                        // more pages, the presenter's onLoadMore runs and retraction is left to
                        // onResultStop. Otherwise the layout is stopped after 1000 ms, so the
                        // footer stays visible for a second.
                        mBinding.bottomRefreshView.triggered();
                        if(canLoadMore) {
                            mPresenter.onLoadMore();
                        }else{
                            mBinding.pullLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mBinding.pullLayout.stop();
                                }
                            },1000);
                        }
                    }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void onResponseData(String flag, String json) {
        // A null or empty flag is ignored, and flags other than Success and Error leave the empty
        // view as it is. The json payload is not read here.
        if (TextUtils.isEmpty(flag))
            return;
        if ("Success".equals(flag) || "Error".equals(flag)) {
            // For example, an Error with no items loaded yet gives size 0 and shows llEmpty. If
            // items were already loaded, it stays hidden.
            if(adapter.getDatas().size()<1) {
                mBinding.llEmpty.setVisibility(View.VISIBLE);
            }else{
                mBinding.llEmpty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResultStop(String message) {
        // Stops the pull layout whatever the message is; the text is not shown.
        mBinding.pullLayout.stop();
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore=canLoadMore;
    }

    /**
     * Launches the screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PostAboutActivity.class);
        context.startActivity(intent);
    }
}

/*
 * Shows a pageable list of tab groups and lets the user pick one. When the user leaves, the picked
 * group is posted on EventBus under the tag "SelectNewTab". onCreate builds the adapter first and
 * then the presenter that shares it: the presenter writes pages straight into the adapter and
 * reports back through the view callbacks (setCanLoadMore, hideLoading, onResponseData). A top
 * pull reloads page 1, and a bottom pull asks for the next page unless canLoadMore is false. A
 * click records the row in the adapter and the item in selectItemBean.
 */
package com.rallabex.wmenggame.Activity.editTab;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.data.MyAccountItemBean;
import com.rallabex.wmenggame.data.TabGroupBean;
import com.rallabex.wmenggame.databinding.ActivityEditTabBinding;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MyPullLayout;

import org.simple.eventbus.EventBus;

public class EditTabActivity extends BaseActivity implements EditTabContract.view {
    private EditTabPresenter mPresenter;
    private EditTabAdapter editTabAdapter;
    public ActivityEditTabBinding mBinding;
    private boolean canLoadMore = true;
    private MyAccountItemBean accountItemBean;
    private TabGroupBean selectItemBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26 and 27 the orientation is left unchanged; every other version is locked to
        // portrait before the super call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        } else {
            //强制竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        // The binding must exist before any other step here, since every later step reads views
        // from mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_tab);
        // The adapter is built before the presenter because the presenter fills it directly.
        editTabAdapter = new EditTabAdapter(this);
        mPresenter = new EditTabPresenter(this, editTabAdapter);
        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
        // The placeholder view takes the real status bar height, so content starts below the
        // transparent status bar.
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mBinding.vStatusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mBinding.vStatusBar.setLayoutParams(layoutParams);
        mBinding.vStatusBar.setVisibility(View.VISIBLE);
        // Defaults to 0 when the extra is absent. The adapter highlights the row with this id
        // until the user clicks one.
        editTabAdapter.defaultBottomMenuId = getIntent().getIntExtra("BottomMenuId", 0);
        initRV();
        initEvent();
        // The first load resets to page 1 and shows the progress dialog.
        mPresenter.loadData(true);
    }

    private void initRV() {
        // Storing the position in the adapter and redrawing every row moves the highlight. The
        // item is kept so it can be posted when the screen closes.
        editTabAdapter.setOnItemClickListener((item, position) -> {
            editTabAdapter.selectPosition = position;
            editTabAdapter.notifyDataSetChanged();
            selectItemBean=item;
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recycleView.setLayoutManager(layoutManager);
        mBinding.recycleView.setItemAnimator(new DefaultItemAnimator());
        mBinding.recycleView.setHasFixedSize(true);
        mBinding.recycleView.setAdapter(editTabAdapter);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The listener is set in onStart, so it is reassigned on each start. It posts the same
        // event as onBackPressed and then finishes.
        mBinding.imBack.setOnClickListener(v -> {
            if (selectItemBean != null) {
                EventBus.getDefault().post(selectItemBean, "SelectNewTab");
            }
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // The event is only posted after the user has clicked a row; otherwise closing sends
        // nothing.
        if (selectItemBean != null) {
            EventBus.getDefault().post(selectItemBean, "SelectNewTab");
        }
        super.onBackPressed();
    }

    private void initEvent() {
        mBinding.pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float progress, boolean active) {
                // Inactive pulls are ignored, so the indicators only react while the user is
                // pulling.
                if (!active) return;
                // direction 1 = top, direction 3 = bottom
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    // A progress of exactly 1 means the pull has gone far enough to trigger, so
                    // the indicator shows ready; anything less shows idle.
                    if (progress == 1) {
                        mBinding.topRefreshView.ready();
                    } else {
                        mBinding.topRefreshView.idle();
                    }
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    // The bottom indicator switches to its no-more state whenever the presenter
                    // has turned off canLoadMore.
                    mBinding.bottomRefreshView.showNoMore(!canLoadMore);
                    if (progress == 1) {
                        mBinding.bottomRefreshView.ready();
                    } else {
                        mBinding.bottomRefreshView.idle();
                    }
                }
            }

            @Override
            public void onTriggered(int direction) {
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    mBinding.topRefreshView.triggered();
                    mPresenter.onRefresh();
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    mBinding.bottomRefreshView.triggered();
                    // With no more pages, no request is sent; the pull layout is stopped after
                    // 1000 ms so the no-more state stays visible briefly.
                    if (canLoadMore) {
                        mPresenter.onLoadMore();
                    } else {
                        mBinding.pullLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mBinding.pullLayout.stop();
                            }
                        }, 1000);
                    }

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onResponseData(String status, String response) {
        // Only "Success" is handled. After a successful page-1 load the adapter holds at least the
        // default group the presenter prepends, so the empty view stays hidden.
        if (!TextUtils.isEmpty(status)) {
            if ("Success".equals(status)) {
                if (editTabAdapter.getData().isEmpty()) {
                    mBinding.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    mBinding.llEmpty.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        // The presenter sets this to true on page-1 loads and to false once every item has been
        // loaded.
        this.canLoadMore = canLoadMore;
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        // Besides closing the progress dialog, this ends any running pull animation. The presenter
        // calls it from onNext, onError and onComplete.
        hideProgress();
        if (mBinding.pullLayout != null) {
            mBinding.pullLayout.stop();
        }
    }


    /**
     * Launches the screen with bottomMenuId passed as the "BottomMenuId" extra, which onCreate
     * reads back.
     */
    public static void start(Context context, int bottomMenuId) {
        Intent intent = new Intent(context, EditTabActivity.class);
        intent.putExtra("BottomMenuId", bottomMenuId);
        context.startActivity(intent);
    }
}

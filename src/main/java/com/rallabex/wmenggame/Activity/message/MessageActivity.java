/*
 * Shows the user's messages in a ListView inside a pull layout and hands all loading to
 * MessagePresenter, which fills the shared MessageAdapter and reports back through the
 * MessageContract.view callbacks. onCreate must build the adapter and presenter before initView,
 * because initView binds that adapter and starts the first load. Pulling down refreshes page one,
 * and pulling up asks for the next page while canLoadMore allows it. The read-all button reloads
 * the list once the server confirms. Every load end calls hideLoading, which also closes the pull
 * header or footer.
 */
package com.rallabex.wmenggame.Activity.message;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MyPullLayout;
import com.rallabex.wmenggame.widget.TopRefreshView;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

public class MessageActivity extends BaseActivity implements MessageContract.view {
    private MyPullLayout pullLayout;
    private TopRefreshView topRefreshView;
    private TopRefreshView bottom_refresh_view;
    private View v_status_bar;
    private ImageView im_back;
    private TextView tv_readAll;

    private ImageView emptyView;
    private LinearLayout ll_empty;

    private ListView listview;
    private MessageAdapter mAdapter;

    private MessagePresenter mPresenter;
    /**
     * Starts true. The presenter sets it true again on each page-one load and false once the
     * adapter holds at least the server's total count. The footer reads it to show its no-more
     * state.
     */
    private boolean canLoadMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26 and 27 no orientation is requested; on every other level the screen is locked
        // to portrait before super.onCreate runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // The presenter keeps this same adapter and writes server pages into it, so both must
        // exist before initView sets it on the list.
        mAdapter = new MessageAdapter(this);
        mPresenter = new MessagePresenter(this, mAdapter);
        initView();
    }

    private void initView() {
        v_status_bar = findViewById(R.id.v_status_bar);
        im_back = (ImageView) findViewById(R.id.im_back);
        tv_readAll = (TextView) findViewById(R.id.tv_readAll);
        emptyView = (ImageView) findViewById(R.id.emptyView);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);

        pullLayout = (MyPullLayout) findViewById(R.id.pullLayout);
        topRefreshView = (TopRefreshView) findViewById(R.id.top_refresh_view);
        bottom_refresh_view = (TopRefreshView) findViewById(R.id.bottom_refresh_view);

        listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(mAdapter);

        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);

        // The spacer view takes the status bar's height so the header sits below the transparent
        // status bar with its dark icons.
        ViewGroup.LayoutParams params = v_status_bar.getLayoutParams();
        params.height = statusBarHeight;
        v_status_bar.setLayoutParams(params);
        v_status_bar.setVisibility(View.VISIBLE);
        // First load: page one with the progress dialog shown; pull refreshes later pass false
        // instead.
        mPresenter.doLoadData("", true);
        initEvent();
    }

    private void initEvent() {
        im_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });

        tv_readAll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mPresenter.doReadAll();
            }
        });
        pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float percent, boolean overPull) {
                // Only finger pulls update the header or footer state.
                if (!overPull) {
                    return;
                }

                // direction 1: top, direction 3: bottom
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    // Only a full pull (percent of 1) puts the header into its ready state; any
                    // smaller pull returns it to idle.
                    if (percent == 1) {
                        topRefreshView.ready();
                    } else {
                        topRefreshView.idle();
                    }
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    // The footer is told on each pull whether more pages remain, so its no-more
                    // state follows the latest canLoadMore.
                    bottom_refresh_view.showNoMore(!canLoadMore);
                    if (percent == 1) {
                        bottom_refresh_view.ready();
                    } else {
                        bottom_refresh_view.idle();
                    }
                }
            }

            @Override
            public void onTriggered(int direction) {
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    topRefreshView.triggered();
                    mPresenter.onRefresh();
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    bottom_refresh_view.triggered();
                    // With nothing left to load, no request is made, so no hideLoading will close
                    // the footer. The layout is stopped here after 1000 ms instead, leaving the
                    // triggered footer visible for that second.
                    if (canLoadMore) {
                        mPresenter.onLoadMore();
                    } else {
                        pullLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pullLayout.stop();
                            }
                        }, 1000);
                    }
                }
            }
        });
    }

    @Override
    public void onResponseData(String type, String data) {
        // A confirmed read-all fetches page one again without the progress dialog. Any other type,
        // sent after a successful page load, only toggles the empty view.
        if (!TextUtils.isEmpty(type) && "ReadAll".equals(type)) {
            mPresenter.doLoadData("", false);
        } else {
            if (mAdapter.getCount() < 1) {
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                ll_empty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
        // Stopping the pull layout here ends the header or footer animation after every request,
        // whether it succeeds or fails.
        if (pullLayout != null) {
            pullLayout.stop();
        }
    }
}

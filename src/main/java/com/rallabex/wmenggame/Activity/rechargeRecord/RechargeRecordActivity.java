/*
 * Shows the user's recharge orders in a list backed by RechargeRecordAdapterTwo, which
 * RechargeRecordPresenter fills and then reports on through the contract callbacks:
 * onResponseData, onResponseRefresh, onResponseDraw, setCanLoadMore and the loading hooks. Pulling
 * down from the top calls the presenter's onRefresh. Pulling up from the bottom loads the next
 * page, but only while the presenter has left canLoadMore set. Each successful status refresh
 * schedules another one 5 seconds later, and the lifecycle flags end that chain once the screen
 * stops or is destroyed. EventBus registration in onCreate is paired with unregistration in
 * onDestroy, and two tagged subscribers reload the list or the draw count.
 */
package com.rallabex.wmenggame.Activity.rechargeRecord;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.Activity.recharge.RechargeActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.base.BaseDialog;
import com.rallabex.wmenggame.data.RechargeItemBean;
import com.rallabex.wmenggame.data.response.WanDrawRecordListResponse;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.ui.CountDownDialog;
import com.rallabex.wmenggame.ui.DialogB;
import com.rallabex.wmenggame.ui.drawCent.fragment.DrawDialogFragment;
import com.rallabex.wmenggame.utils.DateUtil;
import com.rallabex.wmenggame.utils.Logger;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MyPullLayout;
import com.rallabex.wmenggame.widget.MySwipeRefreshLayout;
import com.rallabex.wmenggame.widget.TopRefreshView;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 充值记录
 */

public class RechargeRecordActivity extends BaseActivity implements RechargeRecordContract.view {
    private RecyclerView recyclerview;
    private RechargeRecordAdapterTwo adapter;
    private List<String> data = new ArrayList<>();
    private RechargeRecordPresenter mPresenter;
    private MyPullLayout pullLayout;
    private TopRefreshView topRefreshView, bottom_refresh_view;
    private MySwipeRefreshLayout swipe_refresh;
    // 标识是否还可以刷新
    private boolean canLoadMore = true;
    /**
     * Set in onDestroy and cleared in onResume; onResponseRefresh checks it before scheduling the
     * next poll.
     */
    private boolean isActivityDestory = false;
    /**
     * Set in onStop and cleared in onResume; a poll that is already scheduled checks it when it
     * fires and skips refreshData if the screen is no longer visible.
     */
    private boolean isActivityStop = false;
    /**
     * Records whether the last scheduled poll ran (false) or was skipped (true).
     */
    private boolean isUserSetStop = false;
    private ImageView emptyView;
    private LinearLayout ll_empty;
    private View v_status_bar;
    private LinearLayout ll_delete, ll_customer_service;
    private ClipboardManager cmb;
    /**
     * When true, picking an order returns it to the caller as the activity result instead of
     * opening a new recharge screen.
     */
    private boolean isFromRecharge;

    /**
     * Created on the first draw response that carries data, then reused so later responses only
     * refresh it.
     */
    private DrawDialogFragment dialogFragment;
    private ImageView im_draw;
    TextView tv_draw_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // android8.0-8.1 不锁定竖屏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        // The private @Subscriber methods below receive events only between this call and the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        // The adapter must exist before the presenter, which is given it to fill, and before
        // initView, which attaches the click listener to it.
        adapter = new RechargeRecordAdapterTwo(this);
        mPresenter = new RechargeRecordPresenter(this, adapter);

        isFromRecharge = getIntent().getBooleanExtra("IsFromRecharge", false);
        initView();
    }

    private void initView() {
        v_status_bar = findViewById(R.id.v_status_bar);
        ll_delete = findViewById(R.id.ll_delete);
        ll_customer_service = findViewById(R.id.ll_customer_service);
        emptyView = findViewById(R.id.emptyView);

        im_draw = findViewById(R.id.im_draw);
        tv_draw_time = findViewById(R.id.tv_draw_time);

        ll_empty = findViewById(R.id.ll_empty);
        pullLayout = findViewById(R.id.pullLayout);
        topRefreshView = findViewById(R.id.top_refresh_view);
        bottom_refresh_view = findViewById(R.id.bottom_refresh_view);
        adapter.setOnItemCommonClickListener(new RechargeRecordAdapterTwo.OnItemCommonClickListener() {
            @Override
            public void onClickRecharge(int position, RechargeItemBean rechargeItemBean) {
                if (isFromRecharge) {
                    Intent intent = new Intent();
                    intent.putExtra("RechargeRecordItem", rechargeItemBean);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(RechargeRecordActivity.this, RechargeActivity.class);
                    intent.putExtra("FromTag", "2");
                    intent.putExtra("RechargeItem", rechargeItemBean);
                    startActivity(intent);
                }
            }

            @Override
            public void onClickCancel(int position, RechargeItemBean rechargeItemBean) {
                showCancel(rechargeItemBean);
            }

            @Override
            public void onClickDelete(int position, RechargeItemBean rechargeItemBean) {

            }
        });
        recyclerview = findViewById(R.id.recyclerview);
        //创建默认的线性LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);

        // Fetched once here; the customer-service dialog copies text through it.
        if (cmb == null) cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
        // Sizes the spacer view to the system status bar height so the content starts below the
        // transparent status bar.
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = v_status_bar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        v_status_bar.setLayoutParams(layoutParams);
        v_status_bar.setVisibility(View.VISIBLE);

        initEvent();
    }

    private void initEvent() {
        ll_delete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                BaseDialog.Builder builder = new BaseDialog.Builder(RechargeRecordActivity.this);
                builder.setTitle(R.string.title_tips).setContent("您确定删除全部充值记录吗？")
                        .setLeftButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setRightButton("确定", new DialogInterface.OnClickListener() {
                            // Confirming the dialog closes it in every case, but records are
                            // cleared only when the list is non-empty and its first item is not
                            // null.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //清除数据不从服务器删除，保存本地删除的时间
                                if (adapter != null && adapter.getData() != null && !adapter.getData().isEmpty()
                                        && adapter.getData().get(0) != null) {
                                    // Nothing is cleared unless the first item has a creation
                                    // time; when it does, the current time is stored as the local
                                    // delete time.
                                    if (!TextUtils.isEmpty(adapter.getData().get(0).getCreateTime())) {
                                        WanCommonSharedPUtil.getInstance(RechargeRecordActivity.this).setDeleteRechargeTime(DateUtil.getNowDateString());
                                        adapter.clearData();
                                        // Resets paging so the next load starts again from the
                                        // first page.
                                        mPresenter.mPageIndex = 1;
                                        ll_delete.setVisibility(View.GONE);
                                        ll_empty.setVisibility(View.VISIBLE);
                                    }
                                }

                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        });

        ll_customer_service.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                DialogB dialogB = new DialogB(RechargeRecordActivity.this);
                dialogB.setOnDialogBListener(new DialogB.DialogBListener() {
                    @Override
                    public void onClickPosition(int position, String content) {
                        // Empty content is ignored; anything else is copied and the user gets a
                        // toast.
                        if (!TextUtils.isEmpty(content)) {
                            cmb.setText(content);
                            ToastUtil.getInstance().show(RechargeRecordActivity.this, "已复制到剪切板");
                        }
                    }
                });
                dialogB.show();
            }
        });

        pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            /**
             * 处于下拉状态或者刷新状态时触发
             * @param direction 下拉的位置是在上方(1)还是在下方(3)
             * @param rate 下拉的进度 0 - 1
             * @param overPull 是否立即响应位置的变化，不存在动画
             */
            @Override
            public void onPull(int direction, float rate, boolean overPull) {
                // Only immediate position changes update the indicators; animated updates fall
                // through here.
                if (!overPull) {
                    return;
                }
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    // The rate runs from 0 to 1, so only an exact 1 (a full pull) shows the ready
                    // state.
                    if (rate == 1) {
                        topRefreshView.ready();
                    } else {
                        // 只要不是下拉最大值，都写上idle
                        topRefreshView.idle();
                    }
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    // Shows the no-more hint whenever the presenter has reported through
                    // setCanLoadMore that no further page exists.
                    bottom_refresh_view.showNoMore(!canLoadMore);
                    if (rate == 1) {
                        bottom_refresh_view.ready();
                    } else {
                        // 只要不是下拉最大值，都写上idle
                        bottom_refresh_view.idle();
                    }
                }
            }

            /**
             * 下拉释放时触发
             * @param direction 类型，上方(1)或者下方(3)
             */
            @Override
            public void onTriggered(int direction) {
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    topRefreshView.triggered();
                    mPresenter.onRefresh();
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    bottom_refresh_view.triggered();
                    // With nothing left to load, no request is made, so hideLoading will not stop
                    // the layout; it is stopped here directly after 1000 ms.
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

        // 抽奖
        im_draw.setOnClickListener(v -> {
            // Passes true, unlike onResume and the RefreshDrawData subscriber; onResponseDraw
            // opens the dialog only when its showDrawDialog flag is set.
            mPresenter.getDrawSoreInfo(true);
        });

        // The presenter check runs only when the launching intent sets needCheckFirstShow.
        if (getIntent() != null && getIntent().getBooleanExtra("needCheckFirstShow", false)) {
            mPresenter.checkRechargeListData();
        }
    }

    /**
     * Runs on the main thread for events tagged RefreshDrawData; the message is not used, and the
     * count is reloaded without opening the dialog.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "RefreshDrawData")
    private void refreshDrawData(String message) {
        Logger.e("SSSSS=抽奖：", "==2、弹窗抽奖之后 刷新数据==");
        if (mPresenter != null) {
            mPresenter.getDrawSoreInfo(false);
        }
    }

    /**
     * Reloads the whole list on a RefreshRechargeList event, for example after an order changes
     * elsewhere.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "RefreshRechargeList")
    private void refreshRechargeList(String message) {
        if (mPresenter != null) {
            mPresenter.loadData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing both flags before loadData lets the 5-second polling chain run again after the
        // screen comes back.
        isActivityDestory = false;
        isActivityStop = false;
        mPresenter.loadData();

        //1、根据用户VIP等级判断，是否显示抽奖视图
        boolean isShowDraw = UserManage.getInstance().isVipLevelHighThanFirstLimit(getApplicationContext());
        // The draw icon and the remaining-count text are shown or hidden together, and the count
        // is fetched only when they are shown.
        im_draw.setVisibility(isShowDraw ? View.VISIBLE : View.GONE);
        tv_draw_time.setVisibility(isShowDraw ? View.VISIBLE : View.GONE);
        if (isShowDraw) {
            //2、获取抽奖余额
            mPresenter.getDrawSoreInfo(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any poll already scheduled sees this flag and does not refresh, which ends the chain
        // while the screen is hidden.
        isActivityStop = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops onResponseRefresh from scheduling any further polls after destruction.
        isActivityDestory = true;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResponseData(String status, String desc) {
        // A "Success" status chooses between the empty view and the delete-all button by item
        // count; "CheckNeedShowTip" shows the discount notice; any other status changes nothing.
        if (!TextUtils.isEmpty(status) && "Success".equals(status)) {
            if (adapter.getData().size() < 1) {
                ll_empty.setVisibility(View.VISIBLE);
                ll_delete.setVisibility(View.GONE);
            } else {
                ll_empty.setVisibility(View.GONE);
                ll_delete.setVisibility(View.VISIBLE);
            }
        } else if (!TextUtils.isEmpty(status) && "CheckNeedShowTip".equals(status)) {
            BaseDialog.Builder builder = new BaseDialog.Builder(this);
            builder.setTitle("折扣提醒")
                    .setContent("当前游戏有0.1/0.05折上折版本，充值再省70%左右。请联系客服咨询！")
                    .setRightButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
    }

    @Override
    public void onResponseRefresh(String status, String desc) {
        // Each successful refresh schedules the next one after 5000 ms. If a request is still in
        // flight or the screen has stopped when the timer fires, no refresh is made and the chain
        // ends.
        if (!TextUtils.isEmpty(status) && "Success".equals(status)) {
            if (!isActivityDestory) {    //页面销毁不继续发送
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!mPresenter.isInRequesting && !isActivityStop) {
                            isUserSetStop = false;
                            mPresenter.refreshData();
                        } else {
                            isUserSetStop = true;
                        }
                    }
                }, 5000);   //5秒刷新一次
            }
        }
    }

    @Override
    public void onResponseDraw(String source, boolean showDrawDialog, WanDrawRecordListResponse response) {
        // A null response changes nothing. A response with null data still updates the count, for
        // example totalCount 3 gives "剩余抽奖:3次", but the dialog is not touched.
        if (response == null) return;
        tv_draw_time.setText("剩余抽奖:" + response.totalCount + "次");
        if (response.data == null) return;
        Logger.e("SSSSS=抽奖：", "==3、弹窗抽奖之后 刷新数据结果，数据发送到抽奖弹窗==");
        if (dialogFragment == null) {
            dialogFragment = DrawDialogFragment.newInstance(4, response);
        }
        dialogFragment.refreshData(response);
        // The fragment is refreshed on every response, but it is shown only when the caller asked
        // for the dialog.
        if (showDrawDialog) {
            dialogFragment.show(getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Asks for confirmation in a countdown dialog. When the dialog reports a click, the order is
     * cancelled by its id converted to text.
     */
    private void showCancel(RechargeItemBean rechargeItemBean) {
        CountDownDialog countDownDialog = new CountDownDialog(this, "您确定取消订单吗？取消后，优惠券将立即退回！");
        countDownDialog.setOnClickPositionListener(new CountDownDialog.OnClickPositionListener() {
            @Override
            public void clickPosition(int position) {
                mPresenter.cancelOrder(String.valueOf(rechargeItemBean.getId()));
            }
        });
        countDownDialog.showDialog();
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        // Called by the presenter; the pull listener reads the flag to choose between loading more
        // and just stopping.
        this.canLoadMore = canLoadMore;
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
        // Also ends the top or bottom pull animation once a request finishes.
        pullLayout.stop();
    }
}

/*
 * Lets the user pick a game, either from search results or from a suggested list, and returns it
 * to the calling activity as the "GameInfo" extra with RESULT_OK. On creation the presenter loads
 * the suggestion list and then an empty-name search. Pressing search or editing the text box
 * searches again, and the pull layout triggers refresh at the top and load-more at the bottom. The
 * presenter answers through onResponseSearchData, setCanLoadMore and showLoading/hideLoading. A
 * tap reads from one of two stored lists, and the header text decides which one.
 */
package com.rallabex.wmenggame.Activity.selectGame;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rallabex.wmenggame.Activity.feedBack.FeedBackActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.base.BaseDialog;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.data.response.WanGetGameListResponse;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MyPullLayout;
import com.rallabex.wmenggame.widget.TopRefreshView;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectGameActivity extends BaseActivity implements SelectGameContract.view {

    private View v_status_bar;
    private EditText ed_searchGame;
    private TextView tv_search;
    private LinearLayout ll_feedBack;
    private TextView tv_doFeedback;
    private TextView tv_listType;
    private ListView listview;
    private MyPullLayout pullLayout;
    private TopRefreshView topRefreshView;
    private TopRefreshView bottom_refresh_view;
    private SelectGameAdapter adapter;
    private SelectGamePresenter mPresenter;
    /**
     * Only assigned here; the code never reads or writes it.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Set by the presenter; read when the bottom pull is shown and triggered, to decide between
     * loading more and only showing the no-more state.
     */
    private boolean canLoadMore = true;
    /**
     * Suggested games; replaced only by a non-empty "MayYouLike" response. Shown as a fallback
     * when a search finds nothing.
     */
    private List<GameItemBean> youLikeDatas = new ArrayList<>();
    /**
     * Points at the adapter's own list after a non-empty search, so tap positions map directly
     * onto it.
     */
    private List<GameItemBean> searchDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            //android 8.0--8.1版本不固定方向
        } else {
            // The orientation is requested before super.onCreate, on every SDK level outside the
            // 8.0 to 8.1 range.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_game);
        // The adapter must exist before the presenter, because the presenter receives it and
        // writes search results straight into it.
        adapter = new SelectGameAdapter(this);
        mPresenter = new SelectGamePresenter(this,adapter);
        mPresenter.loadYoulikeData();
        initView();
    }

    private void initView() {
        v_status_bar = findViewById(R.id.v_status_bar);
        ed_searchGame = (EditText) findViewById(R.id.ed_searchGame);
        tv_search = (TextView) findViewById(R.id.tv_search);
        ll_feedBack = (LinearLayout) findViewById(R.id.ll_feedBack);
        tv_doFeedback = (TextView) findViewById(R.id.tv_doFeedback);
        tv_listType = (TextView) findViewById(R.id.tv_listType);

        pullLayout = (MyPullLayout) findViewById(R.id.pullLayout);
        topRefreshView = (TopRefreshView) findViewById(R.id.top_refresh_view);
        bottom_refresh_view = (TopRefreshView) findViewById(R.id.bottom_refresh_view);
        listview = (ListView) findViewById(R.id.listview);

        listview.setAdapter(adapter);

        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(),true);
        // Sizes the spacer view to the status bar's height so the layout starts below the
        // transparent status bar.
        int height = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams param = v_status_bar.getLayoutParams();
        param.height = height;
        v_status_bar.setLayoutParams(param);
        v_status_bar.setVisibility(View.VISIBLE);

        // An initial search with an empty name and the loading dialog shown, which fills the list
        // before the user types anything.
        mPresenter.loadData("",true);

        initEvent();
    }

    private void initEvent() {

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent backIntent = new Intent();
               // Only a header containing "猜你" makes a tap read the suggestion list; any other
               // header reads searchDatas. The position must therefore match the chosen list's
               // order.
               if (!TextUtils.isEmpty(tv_listType.getText().toString()) && tv_listType.getText().toString().contains("猜你")){
                   backIntent.putExtra("GameInfo",(Serializable)youLikeDatas.get(position));
                   // The result is returned and the screen closed only when checkGameShowDialog
                   // showed no dialog.
                   if (!checkGameShowDialog(youLikeDatas.get(position))){
                       setResult(Activity.RESULT_OK,backIntent);
                       finish();
                   }
               }else {
                   backIntent.putExtra("GameInfo",(Serializable)searchDatas.get(position));
                   if (!checkGameShowDialog(searchDatas.get(position))){
                       setResult(Activity.RESULT_OK,backIntent);
                       finish();
                   }
               }
            }
        });

        tv_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Blank or whitespace-only text is ignored; the trimmed text becomes the query,
                // and the loading dialog is shown.
                if (!TextUtils.isEmpty(ed_searchGame.getText().toString().trim())){
                    mPresenter.loadData(ed_searchGame.getText().toString().trim(),true);
                }
            }
        });

        tv_doFeedback.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent(SelectGameActivity.this, FeedBackActivity.class);
                // Tells the feedback screen where it was opened from, using the "00" tag.
                intent.putExtra("FromTag", "00");
                startActivity(intent);
            }
        });

        // direction 1: pull from the top (refresh), direction 3: pull from the bottom (load more)
        pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float percent, boolean overPull) {
                // Only pulls while the finger drags update the headers. A percent of 1f
                // means fully pulled.
                if (!overPull) {
                    return;
                }
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    if (percent == 1f) {
                        topRefreshView.ready();
                    } else {
                        topRefreshView.idle();
                    }
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    // Before the pull reaches its threshold, the bottom header switches to its
                    // no-more state when the presenter has turned load-more off.
                    bottom_refresh_view.showNoMore(!canLoadMore);
                    if (percent == 1f) {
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
                    // The presenter's hideLoading callback stops the pull layout once the reload
                    // ends.
                    mPresenter.onRefresh();
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    bottom_refresh_view.triggered();
                    if (canLoadMore) {
                        mPresenter.onLoadMore();
                    } else {
                        // With nothing more to load, no request is made; the triggered footer
                        // stays for one second and then the pull is stopped by hand.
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

        ed_searchGame.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(ed_searchGame.getText().toString().trim())){
                        mPresenter.loadData(ed_searchGame.getText().toString().trim(),false);
                }
            }
        });
    }

    /**
     * Returns true when a known discount type (NO_DISCOUNT, INNER_DISCOUNT or CONNECT_SERVER)
     * causes an info dialog; the caller then keeps the screen open. An empty or other type returns
     * false and allows the selection.
     */
    private boolean checkGameShowDialog(GameItemBean gameItem) {
        if (!TextUtils.isEmpty(gameItem.getDiscountType()) && "NO_DISCOUNT".equals(gameItem.getDiscountType())) {
            BaseDialog.Builder builder = new BaseDialog.Builder(SelectGameActivity.this);
            builder.setTitle(R.string.title_tips)
                    .setContent("当前游戏无法在APP内充值，请到游戏内直接充值")
                    .setRightButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
            return true;
        } else if (!TextUtils.isEmpty(gameItem.getDiscountType()) && "INNER_DISCOUNT".equals(gameItem.getDiscountType())) {
            BaseDialog.Builder builder = new BaseDialog.Builder(SelectGameActivity.this);
            builder.setTitle(R.string.title_tips)
                    .setContent("当前游戏直接在游戏内充值，即可享受折扣")
                    .setRightButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
            return true;
        } else if (!TextUtils.isEmpty(gameItem.getDiscountType()) && "CONNECT_SERVER".equals(gameItem.getDiscountType())) {
            BaseDialog.Builder builder = new BaseDialog.Builder(SelectGameActivity.this);
            builder.setTitle(R.string.title_tips)
                    .setContent("当前游戏充值请联系客服")
                    .setRightButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
            return true;
        }
        return false;
    }

    @Override
    public void onResponseSearchData(String id, WanGetGameListResponse response) {
        // Suggestion responses only update the stored list; they never touch the adapter or the
        // header directly.
        if (!TextUtils.isEmpty(id) && "MayYouLike".equals(id)){

            // An empty or null suggestion response keeps the previously stored list.
            if (response.getData()!=null && response.getData().size()>0){
                youLikeDatas.clear();
                youLikeDatas = response.getData();
            }

        }else {
            // An empty search shows the feedback row and a different header, and puts the
            // suggestions into the adapter when any are stored.
            if (response.getData()==null || response.getData().size()==0){
                ll_feedBack.setVisibility(View.VISIBLE);
                tv_listType.setText("大家都在玩");

                if (youLikeDatas!=null && youLikeDatas.size()>0){
                    adapter.clearData();
                    adapter.addBodyList(youLikeDatas);
                }
            }

            if (response.getData()!=null && response.getData().size()>0){
                ll_feedBack.setVisibility(View.GONE);
                tv_listType.setText("搜索结果");
                // The adapter already holds the merged pages that the presenter added, so its list
                // becomes the one that taps index into.
                searchDatas = adapter.getDatas();
            }
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        // Read by the pull listener on its next bottom pull or trigger.
        this.canLoadMore = canLoadMore;
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
        // Also ends any pull animation, so both refresh and load-more finish when the presenter
        // reports completion.
        pullLayout.stop();
    }
}

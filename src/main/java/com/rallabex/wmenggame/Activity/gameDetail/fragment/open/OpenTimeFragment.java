/*
 * Shows a game's server opening dates. onCreateView builds an OpenTimePresenter and, if setGameId
 * gave a non-zero id beforehand, asks it to load. The presenter calls onResponseData on the main
 * thread with a GameDetailBean. That method splits the dates into an optional highlighted first
 * date and a two-column grid fed to OpenTimeAdapter. showOpenDateEmpty then chooses between the
 * grid, a tip text and a clickable empty panel, and showOpenDate sets the grid's height by hand.
 */
package com.rallabex.wmenggame.Activity.gameDetail.fragment.open;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.Activity.feedBack.FeedBackActivity;
import com.rallabex.wmenggame.Activity.gameDetail.GameDetailActivity;
import com.rallabex.wmenggame.Activity.gameDetail.OpenTimeAdapter;
import com.rallabex.wmenggame.Activity.gameDetail.fragment.DetailContract;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.data.GameDetailBean;
import com.rallabex.wmenggame.utils.DateUtil;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.Logger;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName OpenTimeFragment
 * @Description 开服时间
 */
public class OpenTimeFragment extends BaseFragment implements DetailContract.view {

    private LinearLayout ll_empty;
    private RecyclerView rv_time;
    private RelativeLayout rl_content;
    private LinearLayout ll_open_date_one;
    private TextView tv_today, tv_today_date, tv_tips;

    private List<String> timeData = new ArrayList<>();
    /**
     * Dates shown in the grid; cleared and refilled on each non-empty response, so repeated
     * responses replace the grid rather than extend it.
     */
    private List<String> openDateList = new ArrayList<>();
    private OpenTimeAdapter adapter;
    /**
     * Set only on the branch where DateUtil.isOldKaiFuTime accepts the first date; shown in
     * tv_today_date.
     */
    private String firstOpenDate;
    /**
     * Last response received; showOpenDateEmpty reads openServerDescribe from here, so it must be
     * assigned before that call.
     */
    private GameDetailBean response;
    private OpenTimePresenter mPresenter;
    /**
     * Zero means no game was set, and onCreateView then makes no request.
     */
    private int gameId;
    private WanSharedPrefUtil sharedPrefUtil;

    /**
     * Must be called before the view is created: the load starts only in onCreateView, so a later
     * call triggers nothing.
     */
    public void setGameId(int gameId){
        this.gameId = gameId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_open_time, container, false);
        // The presenter reads getActivity() in its constructor, so it is built here, when the
        // fragment is attached.
        mPresenter = new OpenTimePresenter(this);
        sharedPrefUtil = new WanSharedPrefUtil(getActivity());
        rl_content = view.findViewById(R.id.rl_content);
        ll_open_date_one = view.findViewById(R.id.ll_open_date_one);
        tv_tips = view.findViewById(R.id.tv_tips);
        tv_today = view.findViewById(R.id.tv_today);
        tv_today_date = view.findViewById(R.id.tv_today_date);

        rv_time = view.findViewById(R.id.rv_time);

        ll_empty = view.findViewById(R.id.ll_empty);

        // Two columns, which is why showOpenDate rounds the date count up to whole rows.
        final GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        int rvHeight = timeData.size() / 2 * DensityUtil.dp2px(getActivity(), 40);
        Logger.e("SSSSSSS", "======行数=" + (timeData.size() / 2) + "=====rvHeight=" + rvHeight);
        LinearLayout.LayoutParams rvPrams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rvHeight);

        rv_time.setLayoutManager(mLayoutManager);
        rv_time.setItemAnimator(new DefaultItemAnimator());
        // The list's size does not follow its contents; showOpenDate sets the height explicitly
        // instead.
        rv_time.setHasFixedSize(true);
        adapter = new OpenTimeAdapter(getActivity());
        rv_time.setAdapter(adapter);

        initListener();

        // the empty view fills the screen below the header and status bar
        int emptyHeight = WindowUtil.getScreenHeight(getActivity()) - DensityUtil.dp2px(getActivity(), 169) - WindowUtil.getStatusBarHeight(getActivity());
        // Example: a 1920 px screen, minus 169 dp at 3x density (507 px), minus a 72 px status
        // bar, leaves 1341 px.
        ViewGroup.LayoutParams layoutParams = ll_empty.getLayoutParams();
        layoutParams.height = emptyHeight;
        ll_empty.setLayoutParams(layoutParams);


        // With no id, the layout stays in its default state and no request is made.
        if (gameId != 0) {
            mPresenter.loadData(gameId);
        }

        return view;
    }

    private void initListener() {

        // Opens FeedBackActivity; the empty panel is visible only when there are no dates and no
        // description.
        ll_empty.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                intent.putExtra("FromTag", "01");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        TextUtils.isEmpty(sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, ""));
    }

    /**
     * Called by the presenter with a successful response. A missing or empty date list shows the
     * empty state, hides the first-date row and leaves openDateList untouched. Otherwise, if
     * DateUtil.isOldKaiFuTime accepts the first entry, that entry goes to the highlighted row and
     * the rest go to the grid: [A, B, C] gives row A and grid [B, C]. If it does not, all entries
     * go to the grid.
     */
    @Override
    public void onResponseData(String status, GameDetailBean response) {
        // A reply that arrives after detachment is dropped, since the later steps need the
        // activity.
        if (getActivity() == null) {
            return;
        }
        this.response = response;
        if (response.getOpenDateList() == null ||
                response.getOpenDateList().size() <= 0) {
            showOpenDateEmpty(true, openDateList);
            ll_open_date_one.setVisibility(View.GONE);
            return;
        }
        // Cleared so a second response replaces the grid's contents instead of adding to them.
        openDateList.clear();
        boolean isOpen = DateUtil.isOldKaiFuTime(response.getOpenDateList().get(0));
        if (isOpen) {
            for (int i = 0; i < response.getOpenDateList().size(); i++) {
                if (i == 0) {
                    firstOpenDate = response.getOpenDateList().get(0);
                } else {
                    openDateList.add(response.getOpenDateList().get(i));
                }
            }
            // The first entry can itself be empty; the highlighted row then stays hidden.
            if (TextUtils.isEmpty(firstOpenDate)) {
                ll_open_date_one.setVisibility(View.GONE);
            } else {
                ll_open_date_one.setVisibility(View.VISIBLE);
                tv_today_date.setText(firstOpenDate + "    09:00-11:00开启新区");
            }
        } else {
            ll_open_date_one.setVisibility(View.GONE);
            openDateList.addAll(response.getOpenDateList());
        }
        // Visibility is set first; after that the adapter gets the data and the list is sized.
        showOpenDateEmpty(false, openDateList);
        showOpenDate();
    }

    /**
     * 显示开服的具体时间，如果有开服信息展示
     */
    private void showOpenDate() {
        // The height is rows × 40 dp, where rows is the date count halved and rounded up. Example:
        // 5 dates give 3 rows, so 120 dp.
        adapter.addData(openDateList);
        int rows = openDateList.size() % 2 == 0 ? openDateList.size() / 2 : openDateList.size() / 2 + 1;
        int itemHeight = DensityUtil.dp2px(getActivity(), 40);
        //设置列表高度
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) rv_time.getLayoutParams(); //取列表当前的布局参数
        // The cast holds only while rv_time sits directly inside a RelativeLayout in
        // fragment_game_open_time.
        linearParams.height = itemHeight * rows;// 高度为行数乘以每行高度
        rv_time.setLayoutParams(linearParams); //使设置好的布局参数应用到列表
    }

    /**
     * 开服时间具体时间
     */
    private void showOpenDateEmpty(boolean isNothing, List<String> dataList) {
        // When isNothing is true, the grid is hidden and the server's openServerDescribe is shown
        // as the tip if present; if not, the clickable empty panel is shown. When isNothing is
        // false, the fixed disclaimer tip and the grid are shown.
        if (isNothing) {
            //没有时间的理由
            if (response == null || TextUtils.isEmpty(response.openServerDescribe)) {
                tv_tips.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                tv_tips.setVisibility(View.VISIBLE);
                tv_tips.setText(response.openServerDescribe);
                ll_empty.setVisibility(View.GONE);
            }
            rv_time.setVisibility(View.GONE);
        } else {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText("（*仅供参考，以游戏内实际情况为准）");
            ll_empty.setVisibility(View.GONE);
            rv_time.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards to the host activity, which must be a GameDetailActivity or the cast throws
     * ClassCastException; does nothing while detached.
     */
    @Override
    public void showLoading() {
        if (getActivity() == null || (GameDetailActivity) getActivity() == null)
            return;
        ((GameDetailActivity) getActivity()).showLoading();
    }

    /**
     * Mirrors showLoading, with the same host requirement and the same detached check.
     */
    @Override
    public void hideLoading() {
        if (getActivity() == null || (GameDetailActivity) getActivity() == null)
            return;
        ((GameDetailActivity) getActivity()).hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

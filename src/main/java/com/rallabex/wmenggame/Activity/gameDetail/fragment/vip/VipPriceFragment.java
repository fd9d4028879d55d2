/*
 * Shows a game's VIP price table inside the game detail screen. onCreateView builds the presenter
 * and, if a game id was set, starts the load. The presenter later calls onResponseData, which
 * stores the payload and prepends a header row. It then either renders one MyVipItemView per row
 * or switches to the empty state. The empty state shows the payload's VIP description when there
 * is one, and otherwise a tappable layout that opens the feedback screen.
 */
package com.rallabex.wmenggame.Activity.gameDetail.fragment.vip;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.Activity.feedBack.FeedBackActivity;
import com.rallabex.wmenggame.Activity.gameDetail.GameDetailActivity;
import com.rallabex.wmenggame.Activity.gameDetail.fragment.DetailContract;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.data.DetailVipItemBean;
import com.rallabex.wmenggame.data.GameDetailBean;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MyVipItemView;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class VipPriceFragment extends BaseFragment implements DetailContract.view{

    private VipPresenter mPresenter;
    private LinearLayout ll_empty,ll_container;
    private int gameId;
    private GameDetailBean response;
    private WanSharedPrefUtil sharedPrefUtil;
    private RelativeLayout rl_content;
    private TextView tv_tips;
    private List<DetailVipItemBean> gameVipList = new ArrayList<>();

    /**
     * Must be called before onCreateView, because with the default of 0 no data is requested.
     */
    public void setGameId(int gameId){
        this.gameId = gameId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_vip_price, container,false);
        mPresenter = new VipPresenter(this);
        sharedPrefUtil = new WanSharedPrefUtil(getActivity());
        rl_content = view.findViewById(R.id.rl_content);
        tv_tips = view.findViewById(R.id.tv_tips);
        ll_container = view.findViewById(R.id.ll_container);
        ll_empty = view.findViewById(R.id.ll_empty);
        initListener();

        // The empty layout is sized to the screen height minus the status bar and 169dp. For
        // example, a 1920px screen with a 72px status bar at density 3 gives 1920 - 72 - 507 =
        // 1341px.
        int screenHeight = WindowUtil.getScreenHeight(getActivity());
        int bottomHeight = DensityUtil.dp2px(getActivity(),169);
        int statusBarHeight = WindowUtil.getStatusBarHeight(getActivity());

        int contentHeight = screenHeight - statusBarHeight - bottomHeight;

        //属性
        ViewGroup.LayoutParams params = ll_empty.getLayoutParams();
        params.height = contentHeight;
        ll_empty.setLayoutParams(params);

        if(gameId != 0){
            mPresenter.loadData(gameId);
        }
        return view;
    }


    private void initListener() {

        ll_empty.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                intent.putExtra("FromTag","01");
                startActivity(intent);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        TextUtils.isEmpty(uuid);

    }

    @Override
    public void onResponseData(String status, GameDetailBean data) {
        // The response arrives asynchronously, so the fragment may already be detached. Without
        // this guard, getActivity() would be null when the rows are built.
        if(getActivity() == null){
            return;
        }
        // Stored before showVIPEmpty runs, because that method reads the VIP description from it.
        response = data;
        if(data.getGameVipList() != null && data.getGameVipList().size() > 0){
            //有数据
            gameVipList.clear();
            DetailVipItemBean item = new DetailVipItemBean("VIP等级","示例折扣价","原价");
            gameVipList.add(item);
            gameVipList.addAll(data.getGameVipList());
            showVIPEmpty(false,gameVipList);
            showVIP();
        }else{
            //无数据
            showVIPEmpty(true,gameVipList);
        }
    }

    private void showVIPEmpty(boolean isEmpty,List<DetailVipItemBean> vipInfo) {
        if(isEmpty){
            // Without a description, the tappable empty layout is shown instead of the tips text.
            if(response!=null && !TextUtils.isEmpty(response.getVipDescribe())){
                tv_tips.setVisibility(View.VISIBLE);
                tv_tips.setText(response.getVipDescribe());
                ll_empty.setVisibility(View.GONE);
            }else{
                tv_tips.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            }

            ll_container.setVisibility(View.GONE);
        }else{
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText("（*仅供参考，以游戏内实际情况为准）");
            ll_empty.setVisibility(View.GONE);
            ll_container.setVisibility(View.VISIBLE);
        }
    }

    private void showVIP() {
        // Rows are rebuilt from scratch on every call. i == 0 marks the header and the final index
        // marks the last row; for example, a header plus two items gives first at 0 and last at 2.
        ll_container.removeAllViews();
        for(int i=0;i<gameVipList.size();i++){
            DetailVipItemBean item = gameVipList.get(i);
            boolean isFirst = i == 0;
            boolean isLast = i == gameVipList.size() - 1;
            MyVipItemView vipItem = new MyVipItemView(getActivity(),item,isFirst,isLast,"");
            ll_container.addView(vipItem);
        }
    }

    @Override
    public void showLoading() {
        if(getActivity() != null){
            // Assumes the host is a GameDetailActivity; any other host throws a ClassCastException
            // here.
            GameDetailActivity gameDetailActivity = (GameDetailActivity)getActivity();
            if(gameDetailActivity != null){
                gameDetailActivity.showLoading();
            }
        }

    }

    @Override
    public void hideLoading() {
        if(getActivity() != null){
            GameDetailActivity gameDetailActivity = (GameDetailActivity)getActivity();
            if(gameDetailActivity != null){
                gameDetailActivity.hideLoading();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows a game's trade-account list inside the game-detail screen. The owner passes the game id
 * through setGameId before the view is created. onCreateView builds a DetailDealPresenter around
 * this fragment and asks it to load that id. The presenter then calls back onResponseData, which
 * rebuilds the list as one DealItemView per account, and loading indicators are handed to the
 * hosting GameDetailActivity.
 */
package com.rallabex.wmenggame.Activity.gameDetail.fragment.deal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.rallabex.wmenggame.Activity.gameDetail.GameDetailActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.data.DealAccountItemBean;
import com.rallabex.wmenggame.data.response.WanDealAccountListResponse;
import com.rallabex.wmenggame.databinding.FragmentGameDealBinding;
import com.rallabex.wmenggame.utils.RouterUtil;

import java.util.List;

public class DetailDealFragment extends BaseFragment implements DealContract.view {

    private FragmentGameDealBinding mBinding;
    private DetailDealPresenter mPresenter;
    private int gameId;

    public DetailDealFragment() {
    }

    /**
     * Must be called before onCreateView, where the stored id is sent to the presenter; otherwise
     * the default 0 is requested.
     */
    public void setGameId(int id) {
        gameId = id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_game_deal, container, false);
        mPresenter = new DetailDealPresenter(this);

        initListener();
        mPresenter.loadData(gameId);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onResponseData(String status, WanDealAccountListResponse detailBean) {
        // Results can arrive after the fragment has left its activity; items need that activity as
        // their context, so such results are dropped.
        if (getActivity() == null) {
            return;
        }
        // An empty or null list leaves the views from any earlier load on screen, since clearing
        // happens only inside this branch.
        if (detailBean.data != null && detailBean.data.size() > 0) {
            List<DealAccountItemBean> dataList = detailBean.data;
            mBinding.llContainer.removeAllViews();
            for (int i = 0; i < dataList.size(); i++) {
                DealItemView view = new DealItemView(getActivity());
                view.bindViewData(dataList.get(i));
                view.setOnItemClickListener(new DealItemView.OnItemClickListener() {
                    @Override
                    public void OnItemClick(DealAccountItemBean itemBean) {
                        // Opens the goods detail for the tapped account, passing its id as a
                        // string; the cast requires the host to be a GameDetailActivity.
                        RouterUtil.startGoodsDetailActivity((GameDetailActivity) getActivity(), String.valueOf(itemBean.id));
                    }
                });
                // 添加到父控件
                mBinding.llContainer.addView(view);
            }
        }
    }

    @Override
    public void showLoading() {
        ((GameDetailActivity) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        if (getActivity() != null) {
            ((GameDetailActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initListener() {

    }
}

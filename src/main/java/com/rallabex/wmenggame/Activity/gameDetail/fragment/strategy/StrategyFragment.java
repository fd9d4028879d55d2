/*
 * Shows a game's strategy articles. onCreateView creates a StrategyPresenter and asks it to load,
 * but only if a non-zero game id was set beforehand. onResponseData rebuilds ll_container with one
 * MyStrategyItemView per article. Each item opens TextImageActivity with its article attached. A
 * missing or empty list returns early and leaves the container as it was.
 */
package com.rallabex.wmenggame.Activity.gameDetail.fragment.strategy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.rallabex.wmenggame.Activity.gameDetail.GameDetailActivity;
import com.rallabex.wmenggame.Activity.textImage.TextImageActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.data.StrategyItemBean;
import com.rallabex.wmenggame.data.response.WanStrategyResponse;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;
import com.rallabex.wmenggame.widget.MyStrategyItemView;

import java.util.List;

/**
 * @ClassName StrategyFragment
 * @Description 攻略
 */
public class StrategyFragment extends BaseFragment implements StrategyContract.view {

    private LinearLayout ll_container;
    private LinearLayout ll_empty;
    private StrategyAdapter adapter;
    private NestedScrollView rl_content;
    private StrategyPresenter mPresenter;
    /**
     * Must be set before the view is created; zero skips loading.
     */
    private int gameId;
    private WanSharedPrefUtil sharedPrefUtil;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_strategy, container, false);
        // The presenter reads getActivity() in its constructor, so it is created once the fragment
        // is attached.
        mPresenter = new StrategyPresenter(this);
        sharedPrefUtil = new WanSharedPrefUtil(getActivity());
        ll_empty = view.findViewById(R.id.ll_empty);
        rl_content = view.findViewById(R.id.rl_content);
        ll_container = view.findViewById(R.id.ll_container);
        initListener();
        if (gameId != 0) {
            mPresenter.loadData(gameId);
        }

        return view;
    }

    private void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        TextUtils.isEmpty(sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, ""));
    }

    @Override
    public void onResponseData(String status, WanStrategyResponse response) {
        // Example: a reply with 0 items returns here, so ll_container keeps its earlier rows or
        // the layout's default.
        if (getActivity() == null || response.getData() == null || response.getData().size() <= 0) {
            return;
        }
        final List<StrategyItemBean> data = response.getData();
        // Cleared first so a repeated reply replaces the rows instead of duplicating them.
        ll_container.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            // Declared final so each click listener captures its own iteration's article.
            final StrategyItemBean strategyItemBean = data.get(i);
            // The third argument is true only for the last article.
            MyStrategyItemView itemView = new MyStrategyItemView(getActivity(), strategyItemBean, i == data.size() - 1, "");
            itemView.setOnClickStrategyListener(new MyStrategyItemView.OnClickStrategyListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), TextImageActivity.class);
                    intent.putExtra("Tag", "Strategy");
                    // Passed as an Intent extra, so StrategyItemBean has to be Serializable or
                    // Parcelable.
                    intent.putExtra("ItemData", strategyItemBean);
                    getActivity().startActivity(intent);
                }
            });
            ll_container.addView(itemView);
        }
    }

    /**
     * Requires the fragment to be attached to a GameDetailActivity when called.
     */
    @Override
    public void showLoading() {
        ((GameDetailActivity) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        // Does nothing while detached; otherwise the host must be a GameDetailActivity.
        if (getActivity() == null || (GameDetailActivity) getActivity() == null)
            return;
        ((GameDetailActivity) getActivity()).hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

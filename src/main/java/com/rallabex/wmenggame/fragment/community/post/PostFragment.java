/*
 * Shows one kind of post list, chosen by the fragmentType argument, in a RecyclerView inside a
 * pull layout that handles refresh and load more. PostFragmentPresenter fetches pages into the
 * fragment's PostListAdapter and reports back through the view contract: onResponseData toggles
 * the empty view, setCanLoadMore records whether more pages exist, and onResultStop ends the pull
 * animation. EventBus events for post created, post deleted, login and logout reload or refresh
 * the list; registration happens in onCreateView and lasts until onDestroy. The joined and mine
 * lists load only for a logged-in user.
 */
package com.rallabex.wmenggame.fragment.community.post;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.Activity.post.create.PostCreateActivity;
import com.rallabex.wmenggame.Activity.post.detail.PostDetailActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.baseAdapter.VerticalSpaceItemDecoration;
import com.rallabex.wmenggame.databinding.FragmentPostBinding;
import com.rallabex.wmenggame.fragment.community.CommunityFragment;
import com.rallabex.wmenggame.fragment.community.PostType;
import com.rallabex.wmenggame.ui.loading.IBaseLoadingView;
import com.rallabex.wmenggame.ui.loading.ToastLoadingViewImpl;
import com.rallabex.wmenggame.widget.MyPullLayout;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class PostFragment extends Fragment implements PostFragmentContract.view {

    private FragmentPostBinding mBinding;
    private PostListAdapter adapter;
    private IBaseLoadingView mBaseLoadingView;
    /**
     * Set by the presenter; once false, a bottom pull shows the no-more footer and stops without a
     * request.
     */
    private boolean canLoadMore = true;
    /**
     * Kept as NEW when no type argument is given.
     */
    private String fragmentType = PostType.NEW;
    private PostFragmentPresenter mPresenter;

    /**
     * The type goes into the arguments bundle so it is still there when the system recreates the
     * fragment.
     */
    public static PostFragment newInstance(String type) {
        PostFragment fragment = new PostFragment();
        Bundle args = new Bundle();
        args.putString("fragmentType", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_post, container, false);
        EventBus.getDefault().register(this);
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("fragmentType"))) {
            fragmentType = getArguments().getString("fragmentType");
        }
        adapter = new PostListAdapter(getActivity(), "1");
        // The presenter writes fetched posts straight into this adapter, and onResponseData reads
        // adapter.getDatas() to decide on the empty view.
        mPresenter = new PostFragmentPresenter(this, adapter);
        Fragment fragment = getParentFragment();
        // Attaches the parent's shared pool only when hosted by CommunityFragment; otherwise the
        // list keeps its own pool.
        if (fragment instanceof CommunityFragment) {
            mBinding.recycleView.setRecycledViewPool(((CommunityFragment) fragment).getSharedPool());
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.recycleView.setLayoutManager(linearLayoutManager);
        mBinding.recycleView.setItemAnimator(new DefaultItemAnimator());
        mBinding.recycleView.addItemDecoration(new VerticalSpaceItemDecoration(10.0f, false));
        mBinding.recycleView.setHasFixedSize(true);
        mBinding.recycleView.setAdapter(adapter);

        // JOIN and MINE get their own empty message and a visible action button (join or post);
        // every other type gets a generic message and no button.
        mBinding.tvEmpty.setText(fragmentType.equals(PostType.JOIN) ? "你还没有参与的帖子～" : (fragmentType.equals(PostType.MINE) ? "你还没有发布的帖子～" : "没有数据哦"));
        mBinding.tvGo.setText(fragmentType.equals(PostType.JOIN) ? "去参与" : (fragmentType.equals(PostType.MINE) ? "去发布" : "去参与"));
        mBinding.tvGo.setVisibility(fragmentType.equals(PostType.JOIN) || fragmentType.equals(PostType.MINE) ? View.VISIBLE : View.GONE);
        initEvent();
        // Joined and mine lists need a user, so when logged out they stay empty until the
        // LoginSuccess event loads them.
        if (fragmentType.equals(PostType.JOIN) || fragmentType.equals(PostType.MINE)) {
            if (LoginManage.getInstance().isLogin(getActivity())) {
                mPresenter.loadDataByType(fragmentType);
            }
        } else {
            mPresenter.loadDataByType(fragmentType);
        }
        return mBinding.getRoot();
    }

    private void initEvent() {
        adapter.setOnItemClickListener((data, position) -> {
            PostDetailActivity.start(getActivity(), data.id);
        });
        mBinding.tvGo.setOnClickListener(view -> {
            // For JOIN the button returns the parent to the first page to find posts to join; for
            // MINE it opens post creation.
            switch (fragmentType) {
                case PostType.JOIN:
                    if (getParentFragment() != null)
                        ((CommunityFragment) getParentFragment()).switchToFirst();
                    break;
                case PostType.MINE:
                    PostCreateActivity.start(getActivity());
                    break;
            }
        });

        mBinding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //手指向上推，列表向上滑动
                if (dy > 0) {
                    floatGoOutside();
                }
                //手指向下拉，列表向下滑动
                else {
                    floatGoInside();
                }
            }
        });
        mBinding.pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float progress, boolean overPull) {
                if (!overPull) {
                    // 不是用户手动滑动，而是内容显示的
                    return;
                }

                // 1：顶部下拉
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    // Only a full pull (progress 1.0) puts the header in its ready state; anything
                    // less leaves it idle.
                    if (progress == 1.0f) {
                        mBinding.topRefreshView.ready();
                    } else {
                        mBinding.topRefreshView.idle();
                    }
                // 3：底部上拉
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    // The footer shows its no-more look whenever the presenter has reported the
                    // last page.
                    mBinding.bottomRefreshView.showNoMore(!canLoadMore);
                    if (progress == 1.0f) {
                        mBinding.bottomRefreshView.ready();
                    } else {
                        mBinding.bottomRefreshView.idle();
                    }
                }
            }

            @Override
            public void onTriggered(int direction) {
                // 1：顶部下拉
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    mBinding.topRefreshView.triggered();
                    // Refresh resets the presenter to page 1; the event asks subscribers of this
                    // tag to reload the unread count.
                    mPresenter.onRefresh();
                    //刷新帖子未读数
                    EventBus.getDefault().post("", "Update_PostUnreadCount");
                // 3：底部上拉
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    mBinding.bottomRefreshView.triggered();
                    // With no more pages no request is made, so no presenter callback will call
                    // onResultStop; the pull is stopped here after one second instead.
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


    /**
     * Reloads from page 1 when a post is created.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "DoPostSuccess")
    private void refreshOnPostSuccess(Object object) {
        if (mPresenter != null) {
            mPresenter.onRefresh();
        }
    }

    /**
     * Reloads from page 1 when a post is deleted.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "DoDeletePostSuccess")
    private void refreshOnDeletePostSuccess(Object object) {
        if (mPresenter != null) {
            mPresenter.onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResponseData(String code, String result) {
        // Both Success and Error update the empty view, which shows whenever the adapter holds no
        // posts, so a failed first load also shows the empty message.
        if (!TextUtils.isEmpty(code) && ("Success".equals(code) || "Error".equals(code))) {
            if (adapter.getDatas().size() < 1)
                mBinding.llEmpty.setVisibility(View.VISIBLE);
            else mBinding.llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResultStop(String code) {
        mBinding.pullLayout.stop();
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "LoginSuccess")
    private void loginSuccess(String s) {
        if (mPresenter != null)
            mPresenter.loadDataByType(fragmentType);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "LogoutSuccess")
    private void logout(String s) {
        if (getParentFragment() != null)
            ((CommunityFragment) getParentFragment()).switchToFirst();
        if (mPresenter != null) {
            mPresenter.onRefresh();
        }
    }


    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }


    public void floatGoInside() {
        getActivity();
    }

    public void floatGoOutside() {
        getActivity();
    }

    @Override
    public void showLoading() {
        // Skips the loading toast when the host activity is finishing or destroyed; getActivity()
        // must be non-null here.
        if (!getActivity().isDestroyed() && !getActivity().isFinishing()) {
            if (mBaseLoadingView == null) {
                // Created lazily on first use and reused afterwards.
                mBaseLoadingView = new ToastLoadingViewImpl();
            }
            mBaseLoadingView.show(getActivity(), "加载中...", false);
        }
    }

    @Override
    public void hideLoading() {
        if (mBaseLoadingView != null) {
            mBaseLoadingView.hide();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView so the bus stops delivering to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}

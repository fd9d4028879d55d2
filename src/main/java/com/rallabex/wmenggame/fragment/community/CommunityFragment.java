/*
 * Hosts the community screen: a pager of four PostFragment lists (new posts, latest replies,
 * joined, mine) under a tab strip, plus an unread-message banner, a post-create button and a
 * notification settings dialog. onCreate makes one RecyclerView pool that each child list attaches
 * through getSharedPool, so it must exist before the children build their views. Tab strip and
 * pager are kept in step both ways: a tab tap moves the pager and a page change moves the tab.
 * Landing on the joined or mine page while logged out opens login and returns to the first page.
 */
package com.rallabex.wmenggame.fragment.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.Activity.post.about.PostAboutActivity;
import com.rallabex.wmenggame.Activity.post.create.PostCreateActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.databinding.FragmentCommunityBinding;
import com.rallabex.wmenggame.fragment.community.post.PostFragment;
import com.rallabex.wmenggame.ui.test.MsgNotifySettingDialog;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.RouterUtil;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.ThreadUtils;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.AdvancedLoginCheckViewPager;
import com.rallabex.wmenggame.widget.MyTabLayout1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommunityFragment extends BaseFragment {

    private FragmentCommunityBinding mBinding;
    private List<Fragment> fragments;
    private CommonFragmentAdapter adapter;
    MsgNotifySettingDialog msgNotifySettingDialog;
    private RecyclerView.RecycledViewPool sharedPool;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建共享复用池,各帖子列表共用
        sharedPool = new RecyclerView.RecycledViewPool();
    }

    /**
     * Read by each PostFragment while it builds its view; it is null if read before onCreate.
     */
    public RecyclerView.RecycledViewPool getSharedPool() {
        return sharedPool;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_community, container, false);
        init();
        return mBinding.getRoot();
    }

    private void init() {
        fragments = new ArrayList<>();
        // The order here fixes the indices the rest of the class relies on: 2 is JOIN and 3 is
        // MINE, which onPageSelected checks, and 0 is the target of switchToFirst.
        fragments.add(PostFragment.newInstance(PostType.NEW));
        fragments.add(PostFragment.newInstance(PostType.LATEST));
        fragments.add(PostFragment.newInstance(PostType.JOIN));
        fragments.add(PostFragment.newInstance(PostType.MINE));
        // Titles are matched to pages by index, so this list must keep the same order as
        // fragments.
        adapter = new CommonFragmentAdapter(getChildFragmentManager(), fragments, Arrays.asList(
                "最新发布", "最新回复", "我参与的", "我发布的"));
        mBinding.viewPager.setAdapter(adapter);
        // With four pages, a limit of 3 keeps every page within the offscreen range whichever one
        // is shown.
        mBinding.viewPager.setOffscreenPageLimit(3);

        // Makes the status bar transparent and sizes the placeholder view to its height so the
        // content starts below it.
        StatusBarUtil.setStatusColor(getActivity(), getResources().getColor(R.color.transparent));
        int statusBarHeight = WindowUtil.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = mBinding.vStatusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mBinding.vStatusBar.setLayoutParams(layoutParams);
        mBinding.vStatusBar.setVisibility(View.VISIBLE);
        initEvent();
    }


    private void initEvent() {
        //发布帖子
        mBinding.imPostCreate.setOnClickListener(view -> {
            PostCreateActivity.start(getActivity());
        });
        mBinding.tabLayout1.setOnTabSelectListener(new MyTabLayout1.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBinding.viewPager.setCurrentItem(position);
            }
        });
        // Gives the tab strip a way to test login and to open the login screen.
        mBinding.tabLayout1.setOnLoginCheckListener(new MyTabLayout1.OnLoginCheckListener() {
            @Override
            public boolean isLoggedIn() {
                return LoginManage.getInstance().isLogin(getActivity());
            }

            @Override
            public void showLoginRequired() {
                RouterUtil.startLoginActivity(getActivity());
            }
        });
        //进入消息
        mBinding.llMsg.setOnClickListener(view -> {
            PostAboutActivity.start(getActivity());
            // Hides the banner 300 ms after launching the message screen; it shows again only when
            // updatePostUnreadCount next gets a count above 0.
            ThreadUtils.runOnUiThreadDelayed(() -> mBinding.llMsg.setVisibility(View.GONE), 300);
        });
        //设置
        mBinding.imSetting.setOnClickListener(view -> {
            showSetting();
        });


        // Same login check and prompt as the tab strip, given to the pager.
        mBinding.viewPager.setOnLoginCheckListener(new AdvancedLoginCheckViewPager.OnLoginCheckListener() {
            @Override
            public boolean isLoggedIn() {
                return LoginManage.getInstance().isLogin(getActivity());
            }

            @Override
            public void showLoginRequired() {
                RouterUtil.startLoginActivity(getActivity());
            }
        });

        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                // Records the position in the pager and moves the tab indicator, so a swipe ends
                // in the same state as a tab tap.
                mBinding.viewPager.setCurrentPos(i);
                mBinding.tabLayout1.setCurrentTab(i);
                // Pages 2 and 3 are the joined and mine lists, which need a logged-in user.
                if (i == 2 || i == 3) {
                    judgeLogin();
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * 帖子未读消息数量
     *
     * @param data
     */
    public void updatePostUnreadCount(JSONObject data) {
        // Expects an int count and a userLogo string; a missing count reads as 0 and hides the
        // banner. Example: count 3 shows the banner with the text "3条消息".
        int count = data.getIntValue("count");
        String userLogo = data.getString("userLogo");
        mBinding.llMsg.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mBinding.tvPostCount.setText(count + "条消息");
        // An empty or missing logo falls back to the default avatar.
        if (!TextUtils.isEmpty(userLogo)) {
            ImageUtil.loadCircleImage(getActivity(), mBinding.imPostAvatar, userLogo);
        } else {
            mBinding.imPostAvatar.setImageResource(R.drawable.ic_default_avatar);
        }
    }

    /**
     * Sets the tab before the page; the page change callback then sets tab 0 again and, since 0 is
     * neither 2 nor 3, does not rerun the login check.
     */
    public void switchToFirst() {
        mBinding.tabLayout1.setCurrentTab(0);
        mBinding.viewPager.setCurrentItem(0);
    }

    /**
     * Called only from onPageSelected for pages 2 and 3; a logged-in user stays on the chosen
     * page.
     */
    private void judgeLogin() {
        //判断登录
        if (!LoginManage.getInstance().isLogin(getActivity())) {
            RouterUtil.startLoginActivity(getActivity());
            ToastUtil.getInstance().show(getActivity(), "请先登录");
            ThreadUtils.runOnUiThreadDelayed(() -> switchToFirst(), 300);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void showSetting() {
        // The dialog is built on first use and reused for later opens.
        if (msgNotifySettingDialog == null) {
            msgNotifySettingDialog = new MsgNotifySettingDialog(getActivity());
            msgNotifySettingDialog.setOnSettingListener(new MsgNotifySettingDialog.OnSettingListener() {
                @Override
                public void onSettingResult(boolean isOpenNotify) {
                }
            });
        }
        msgNotifySettingDialog.show();
    }
}

/*
 * Screen with a daily sign-in strip above a three-page pager of card fragments. onCreate links the
 * tab layout and the ViewPager so each follows the other, then creates the presenter. When the
 * user is logged in it requests sign-in data, which comes back to onResponseInfoData and draws one
 * cell per day. Tapping sign-in calls doSignIn, and onResponseSignIn disables the button and
 * requests the data again so the strip redraws.
 */
package com.rallabex.wmenggame.Activity.benefitAbout;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rallabex.wmenggame.Activity.benefitAbout.fragment.ComCard.ComCardFragment;
import com.rallabex.wmenggame.Activity.benefitAbout.fragment.FragmentAdapter;
import com.rallabex.wmenggame.Activity.benefitAbout.fragment.FriendCard.FriendCardFragment;
import com.rallabex.wmenggame.Activity.benefitAbout.fragment.SuperCard.SuperCardFragment;
import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.data.GetCouponSignInfoBean;
import com.rallabex.wmenggame.data.SignInBean;
import com.rallabex.wmenggame.data.SignInDayBean;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MySimpleTabLayoutFive;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到&月卡：每日签到（已登录时），普通月卡、至尊月卡、友情周卡三页，各页的购买由页内完成，微信支付用本页的 api
 */
public class BenefitAboutActivity extends BaseActivity implements BenefitContract.view {

    private View v_status_bar;
    private MySimpleTabLayoutFive tablayout;
    private ViewPager viewPager;
    private IWXAPI api;
    private BenefitAboutPresenter mPresenter;
    private LinearLayout ll_sign_in, ll_sign_days;
    private TextView tv_continue_days, tv_sign_in, tv_sign_reward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefit_about);

        api = WXAPIFactory.createWXAPI(this, WanConstant.WX_AppID, false);

        v_status_bar = findViewById(R.id.v_status_bar);
        tablayout = findViewById(R.id.tab_my_simple);
        viewPager = findViewById(R.id.viewPager);
        ll_sign_in = findViewById(R.id.ll_sign_in);
        ll_sign_days = findViewById(R.id.ll_sign_days);
        tv_continue_days = findViewById(R.id.tv_continue_days);
        tv_sign_in = findViewById(R.id.tv_sign_in);
        tv_sign_reward = findViewById(R.id.tv_sign_reward);

        // The status bar is made transparent with dark icons, and v_status_bar is sized to its
        // height so content starts below it.
        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
        ViewGroup.LayoutParams lp = v_status_bar.getLayoutParams();
        lp.height = WindowUtil.getStatusBarHeight(this);
        v_status_bar.setLayoutParams(lp);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ComCardFragment());
        fragments.add(new SuperCardFragment());
        fragments.add(new FriendCardFragment());
        // Page order must match tab order, because the listeners below use tab and page indexes
        // interchangeably.
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        // A limit of 2 keeps all three pages alive, so switching tabs never destroys a page's
        // view.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        tablayout.setCurrentTab(0);

        tablayout.setOnTabSelectListener(new MySimpleTabLayoutFive.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tablayout.setCurrentTab(position);
            }
        });

        mPresenter = new BenefitAboutPresenter(this);
        tv_sign_in.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The UUID is read at tap time, not cached from onCreate.
                mPresenter.doSignIn(UserManage.getInstance().getUserUUID(BenefitAboutActivity.this));
            }
        });
        // Only onResponseInfoData makes ll_sign_in visible, so without login the strip keeps
        // whatever visibility the layout gives it.
        if (LoginManage.getInstance().isLogin(this)) {
            mPresenter.checkUserData(UserManage.getInstance().getUserUUID(this), true);
        }
    }

    public IWXAPI getApi() {
        return api;
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void onResponseInfoData(String type, GetCouponSignInfoBean value) {
        ll_sign_in.setVisibility(View.VISIBLE);
        tv_continue_days.setText("已连续签到" + value.getContinueDays() + "天");
        tv_sign_reward.setText("连签3天送" + value.getSIGN_IN_3() + "，连签7天送" + value.getSIGN_IN_7());
        // The strip is rebuilt from scratch on each response; without removeAllViews the refresh
        // after sign-in would duplicate every cell.
        ll_sign_days.removeAllViews();
        if (value.getResultList() != null) {
            int padding = getResources().getDimensionPixelSize(R.dimen.dp4);
            for (SignInDayBean day : value.getResultList()) {
                // Flags are ints where 1 means yes; any other value counts as unsigned or no
                // coupon.
                boolean signed = day.getIsSignIn() == 1;
                TextView tv_day = new TextView(this);
                tv_day.setGravity(Gravity.CENTER);
                tv_day.setTextSize(11f);
                // Three fixed lines keep cells with and without the coupon line the same height.
                tv_day.setLines(3);
                tv_day.setPadding(0, padding, 0, padding);
                tv_day.setTextColor(signed ? Color.parseColor("#FFFFFF") : Color.parseColor("#414141"));
                tv_day.setBackgroundColor(signed ? Color.parseColor("#FF7A3E") : Color.parseColor("#FFF3E0"));
                tv_day.setText(day.getDateName() + "\n" + (signed ? "已签" : "未签") + (day.getIsGetCoupon() == 1 ? "\n送券" : ""));
                // Width 0 with weight 1 splits the row evenly, so N days give N equal cells; the
                // margins are raw pixels, not dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                params.setMargins(2, 0, 2, 0);
                tv_day.setLayoutParams(params);
                ll_sign_days.addView(tv_day);
            }
        }
    }

    @Override
    public void onResponseSignIn(String type, SignInBean value) {
        ToastUtil.getInstance().show(this, "签到成功");
        // The button is disabled on the device only; the refresh below rebuilds the strip through
        // onResponseInfoData, which does not touch the button.
        tv_sign_in.setEnabled(false);
        tv_sign_in.setText("今日已签");
        tv_sign_in.setAlpha(0.5f);
        mPresenter.checkUserData(UserManage.getInstance().getUserUUID(this), false);
    }
}

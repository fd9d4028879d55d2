package com.rallabex.wmenggame.Activity.benefitAbout;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rallabex.wmenggame.Activity.benefitAbout.fragment.ComCard.ComCardFragment;
import com.rallabex.wmenggame.Activity.benefitAbout.fragment.FragmentAdapter;
import com.rallabex.wmenggame.Activity.benefitAbout.fragment.FriendCard.FriendCardFragment;
import com.rallabex.wmenggame.Activity.benefitAbout.fragment.SuperCard.SuperCardFragment;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.data.GetCouponSignInfoBean;
import com.rallabex.wmenggame.data.SignInBean;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MySimpleTabLayoutFive;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 月卡/周卡：普通月卡、至尊月卡、友情周卡三页，各页的购买由页内完成，微信支付用本页的 api
 */
public class BenefitAboutActivity extends BaseActivity implements BenefitContract.view {

    private View v_status_bar;
    private MySimpleTabLayoutFive tablayout;
    private ViewPager viewPager;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefit_about);

        api = WXAPIFactory.createWXAPI(this, WanConstant.WX_AppID, false);

        v_status_bar = findViewById(R.id.v_status_bar);
        tablayout = findViewById(R.id.tab_my_simple);
        viewPager = findViewById(R.id.viewPager);

        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
        ViewGroup.LayoutParams lp = v_status_bar.getLayoutParams();
        lp.height = WindowUtil.getStatusBarHeight(this);
        v_status_bar.setLayoutParams(lp);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ComCardFragment());
        fragments.add(new SuperCardFragment());
        fragments.add(new FriendCardFragment());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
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
    }

    @Override
    public void onResponseSignIn(String type, SignInBean value) {
    }
}

/*
 * Hosts the trade-record screen, with a sold page and a bought page in a ViewPager that
 * DealRecordFragmentAdapter fills and a custom tab strip mirrors. Extras in the launching intent
 * choose the starting page and can ask for a dialog that sends the user to customer service.
 * Listeners installed by initEvent keep the tab strip and the pager on the same index.
 * BoughtFragment casts its host to this class to reach showLoading and hideLoading, which wrap the
 * base activity's progress indicator.
 */
package com.rallabex.wmenggame.Activity.deal.dealRecord;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rallabex.wmenggame.Activity.deal.dealRecord.buy.BoughtFragment;
import com.rallabex.wmenggame.Activity.deal.dealRecord.sold.SellFragment;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.base.BaseDialog;
import com.rallabex.wmenggame.databinding.ActivityDealRecordBinding;
import com.rallabex.wmenggame.helper.CustomerServiceDialogHelper;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MySimpleTabLayoutEight;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 交易记录
 */
public class DealRecordActivity extends BaseActivity {

    /**
     * Assigned in onCreate and null before it. Every view on this screen is reached through it.
     */
    public ActivityDealRecordBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //除Android 8.0、8.1外，强制竖屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        } else {
            //设置为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        // This inflates and installs the layout in one step. Everything below reads views through
        // mBinding, so this must stay ahead of them.
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_deal_record);
        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));//设置状态栏背景为透明，状态栏文字为深色
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
        // statusBar初始化
        int height = WindowUtil.getStatusBarHeight(this);
        // The spacer view is sized to the measured status-bar height. Content therefore starts
        // below the transparent status bar that the lines above set up.
        ViewGroup.LayoutParams layoutParams = mBinding.vStatusBar.getLayoutParams();
        layoutParams.height = height;
        mBinding.vStatusBar.setLayoutParams(layoutParams);
        mBinding.vStatusBar.setVisibility(View.VISIBLE);
        //加载TabLayout的Fragment
        List<Fragment> fragments = new ArrayList<>();
        // Page order matters. Index 0 is sold and index 1 is bought, and both the showWhichTab
        // extra and the refresh check below rely on these indexes. The titles on the next line
        // must follow the same order.
        fragments.add(new SellFragment());
        fragments.add(new BoughtFragment());
        List<String> title = Arrays.asList("我卖出的","我买到的");
        DealRecordFragmentAdapter adapter = new DealRecordFragmentAdapter(getSupportFragmentManager(),fragments,title);
        mBinding.viewPager.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps both fragments alive while the user switches
        // between them.
        mBinding.viewPager.setOffscreenPageLimit(1);
        // A missing extra gives 0, the sold page. The pager and the tab strip are both set
        // directly because the syncing listeners are only installed at the end of onCreate.
        int showWhichTab = getIntent().getIntExtra("showWhichTab", 0);
        mBinding.viewPager.setCurrentItem(showWhichTab);
        mBinding.tab.setCurrentTab(showWhichTab);
        //通知我买到的刷新数据
        if (showWhichTab == 1 && fragments.size() > 1) {
            // The instanceof check keeps the cast from failing if the page order is ever changed.
            if (fragments.get(1) instanceof BoughtFragment) {
                ((BoughtFragment) fragments.get(1)).doCreateRefresh();
            }
        }
        //是否需要弹出客服对话框
        boolean needShowCustomService = getIntent().getBooleanExtra("needShowCustomService", false);
        if (needShowCustomService) {
            showPaySuccessTipDialog();
        }
        // This runs last, so the initial page and tab chosen above are not echoed through the
        // listeners.
        initEvent();
    }

    /**
     * A tap on a tab moves the pager, and a swipe of the pager moves the tab, so both always show
     * the same index.
     */
    private void initEvent() {
        mBinding.tab.setOnTabSelectListener(new MySimpleTabLayoutEight.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBinding.viewPager.setCurrentItem(position);
            }
        });
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mBinding.tab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //弹出系统客服对话框，让用户联系系统客服获得账号密码
    private void showPaySuccessTipDialog(){
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setTitle(R.string.title_tips)
                .setContent("请联系客服获取游戏账号！")
                .setLeftButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setRightButton("立即联系", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This opens the customer-service dialog before dismissing the tip. Both
                        // buttons close the tip dialog.
                        CustomerServiceDialogHelper.show(DealRecordActivity.this);
                        dialog.dismiss();
                    }
                });
        BaseDialog baseDialog = builder.create();
        baseDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fragments call this after casting getActivity() to this class, so they must be hosted here.
     */
    public void showLoading() {
        showProgress();
    }

    public void hideLoading() {
        hideProgress();
    }

    //showWhichTab 0=卖出的，1=买到的;  needShowCustomService 是否需要弹出客服联系对话框
    public static void start(Context context, int showWhichTab, boolean needShowCustomService) {
        // These keys must match the ones read in onCreate. There, a missing showWhichTab gives
        // page 0 and a missing needShowCustomService gives no dialog.
        Intent starter = new Intent(context, DealRecordActivity.class);
        starter.putExtra("showWhichTab", showWhichTab);
        starter.putExtra("needShowCustomService", needShowCustomService);
        context.startActivity(starter);
    }
}

/*
 * Hosts the app's four bottom-tab screens in one container, showing one and hiding the rest, and
 * wires app-wide behaviour around them. onCreate recovers the home, game, community and mine
 * fragments by tag or creates them, adds any not yet attached, and shows home. Tab clicks go
 * through switchFragment, which records lastIndex, and that index later decides what the floating
 * button does. The activity registers with EventBus and a package-change receiver in onCreate and
 * releases both in onDestroy, while EventBus subscribers refresh tab data, unread counts and a
 * coupon dialog. A back press asks for confirmation and may switch the launcher logo before
 * finishing.
 */
package com.rallabex.wmenggame;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONObject;
import com.neo.biz.ad.tencentApi.GDActionApi;
import com.rallabex.wmenggame.Activity.benefitAbout.DeviceIdIPHelper;
import com.rallabex.wmenggame.Activity.launcher.changeLogo.LaunchUtil;
import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.Activity.login.quickLogin.QuickLoginManage;
import com.rallabex.wmenggame.Activity.post.about.PostAboutPresenter;
import com.rallabex.wmenggame.Activity.post.create.PostCreateActivity;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.base.BaseDialog;
import com.rallabex.wmenggame.broadcastReceiver.AppInstallReceiver;
import com.rallabex.wmenggame.config.customer_service.ServiceConfigManage;
import com.rallabex.wmenggame.data.TabGroupBean;
import com.rallabex.wmenggame.data_cache.AppTabPreference;
import com.rallabex.wmenggame.databinding.MainBinding;
import com.rallabex.wmenggame.dragRecyclerView.FunctionUtil;
import com.rallabex.wmenggame.fragment.community.CommunityBridge;
import com.rallabex.wmenggame.fragment.community.CommunityFragment;
import com.rallabex.wmenggame.fragment.game.GameFragment;
import com.rallabex.wmenggame.fragment.home.HomeFragment;
import com.rallabex.wmenggame.fragment.mine.MineFragment;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.proxy.DeviceIdHelper;
import com.rallabex.wmenggame.ui.AppFloatDialog;
import com.rallabex.wmenggame.ui.BenefitDialog;
import com.rallabex.wmenggame.update.UpdateAppManager;
import com.rallabex.wmenggame.update.http.UpdateAppHttpUtil;
import com.rallabex.wmenggame.utils.DateUtil;
import com.rallabex.wmenggame.utils.SPCahceUtil;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.widget.MyFloatView;
import com.rallabex.wmenggame.widget.floatview.floatOne.FloatViewListener;
import com.rallabex.wmenggame.widget.floatview.floatOne.FloatingViewManage;
import com.rallabex.wmenggame.widget.floatview.floatOne.ShowDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the latest transaction. onCreate and switchFragment each begin a fresh one, because a
     * committed transaction cannot be reused.
     */
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;

    private Fragment homeFragment;
    private Fragment gameFragment;
    private Fragment communityFragment;
    private Fragment mineFragment;
    private List<Fragment> fragments;

    /**
     * Index of the visible tab, from 0 for home to 3 for mine, in the same order as fragments. It
     * starts at 0 to match the home fragment shown in onCreate and is changed only by
     * switchFragment.
     */
    private int lastIndex = 0;

    private AppFloatDialog appFloatDialog;
    private MyFloatView myFloatView;
    private MainBinding mBinding;
    private AppInstallReceiver appInstallReceiver;
    private ClipboardManager cmb;

    // 启动、切换图标辅助对象
    private LaunchUtil mLaunchUtil;
    /**
     * Used by loadUnreadPostMsg. It is created before EventBus registration, so the
     * Update_PostUnreadCount subscriber always finds it set.
     */
    private PostAboutPresenter postAboutPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android 8.x 不强制设定屏幕方向，其他版本强制竖屏
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            // 禁止强制设定屏幕方向为竖屏显示
        } else {
            // 强制竖屏显示
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // 取消全屏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The window flags are changed before setContentView below, so the layout is inflated into
        // a window that is already non-fullscreen.
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        //有帖子修改调用的
        postAboutPresenter = new PostAboutPresenter();


        // Tabs 0 to 2 get dark status bar text. Any index above 2 falls into the last branch,
        // which selects the mine tab with light text.
        mBinding.bottomTabLayout.setTabClickListener((index, tabTitle) -> {
            if (index == 0) {
                // lastIndex still holds the previous tab here, because switchFragment has not run
                // yet, so a second tap on home scrolls it to the top instead of switching.
                if (lastIndex == 0) {
                    //回顶部
                    ((HomeFragment) homeFragment).doBackTop();
                } else {
                    StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
                    mBinding.bottomTabLayout.setSelectPosition(0);
                    switchFragment(0);
                }
            } else if (index == 1) {
                StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
                mBinding.bottomTabLayout.setSelectPosition(1);
                switchFragment(1);
            } else if (index == 2) {
                StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
                mBinding.bottomTabLayout.setSelectPosition(2);
                switchFragment(2);
            } else {
                StatusBarUtil.setStatusBarDarkMode(getWindow(), false);
                mBinding.bottomTabLayout.setSelectPosition(3);
                switchFragment(3);
            }
        });

        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
        // Subscribers below use mBinding, which is already set by setContentView at this point.
        // The registration is undone in onDestroy.
        EventBus.getDefault().register(this);
        appInstallReceiver = new AppInstallReceiver();
        registerInstallAppBroadcastReceiver(appInstallReceiver);

        // fragments is null on every new activity instance, so this block always runs in onCreate.
        // Looking each fragment up by tag first reuses instances the FragmentManager restored
        // after recreation instead of creating duplicates.
        if (fragments == null) {
            fragments = new ArrayList<>();

            homeFragment = getSupportFragmentManager().findFragmentByTag("home");
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
            }

            gameFragment = getSupportFragmentManager().findFragmentByTag("game");
            if (gameFragment == null) {
                gameFragment = new GameFragment();
            }
            communityFragment = getSupportFragmentManager().findFragmentByTag("community");
            if (communityFragment == null) {
                communityFragment = new CommunityFragment();
            }
            mineFragment = getSupportFragmentManager().findFragmentByTag("mine");
            if (mineFragment == null) {
                mineFragment = new MineFragment();
            }
            // Insertion order fixes the index mapping that switchFragment relies on: 0 home, 1
            // game, 2 community, 3 mine.
            fragments.add(homeFragment);
            fragments.add(gameFragment);
            fragments.add(communityFragment);
            fragments.add(mineFragment);
        }

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // The isAdded guards stop a restored fragment from being added a second time under the
        // same tag.
        if (!homeFragment.isAdded()) transaction.add(R.id.fl_container, homeFragment, "home");
        if (!gameFragment.isAdded()) transaction.add(R.id.fl_container, gameFragment, "game");
        if (!communityFragment.isAdded()) transaction.add(R.id.fl_container, communityFragment, "community");
        if (!mineFragment.isAdded()) transaction.add(R.id.fl_container, mineFragment, "mine");
        transaction.show(homeFragment).hide(gameFragment).hide(communityFragment).hide(mineFragment);
        // commitAllowingStateLoss lets this commit go through even if state was already saved; the
        // change is simply not kept if the activity is later restored.
        transaction.commitAllowingStateLoss();
        // Selecting tab 0 keeps the bar in line with the home fragment shown above and with
        // lastIndex starting at 0.
        mBinding.bottomTabLayout.setSelectPosition(0);

        //加载底部tab配置
        TabGroupBean data = AppTabPreference.getInstance(this).getTabData(this);
        // When getTabData returns null, the tab layout keeps the tabs it was inflated with.
        if (data != null) {
            mBinding.bottomTabLayout.refreshData(data);
        }

        if (cmb == null) {
            cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        }


        loadConfig();
        // Only a logged-out user starts the quick-login flow.
        if (!LoginManage.getInstance().isLogin(this)) {
            QuickLoginManage quickLoginManage = new QuickLoginManage(this);
            quickLoginManage.accelerateLogin(this);
        }
        // The update check runs 1500 ms later. The no-argument Handler binds to the main looper
        // because onCreate runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new UpdateAppManager
                        .Builder()
                        .setActivity(MainActivity.this)
                        .setUpdateUrl(WanConstant.UPGRADE_PARSE_URL)
                        .setUpdateUrlBak(WanConstant.UPGRADE_PARSE_URL_Second)
                        .setHttpManager(new UpdateAppHttpUtil())
                        .build()
                        .update();
            }
        }, 1500);

        doSend(getApplicationContext());
    }

    /**
     * Sends the device ID only when a user UUID is stored and DateUtil.isAfter2hour returns true.
     * A null or empty UUID skips the request entirely, and a null or empty device ID is sent as an
     * empty string.
     */
    private void doSend(Context context) {
        String userUUID = UserManage.getInstance().getUserUUID(context);
        if (!TextUtils.isEmpty(userUUID)) {
            boolean after2hour = DateUtil.isAfter2hour(context);
            if (after2hour) {
                //用代理的的deviceid
                String deviceID = DeviceIdHelper.getInstance().getDeviceID(context);
                new DeviceIdIPHelper().requestNetIPAndSendDeviceId(context, userUUID, TextUtils.isEmpty(deviceID) ? "" : deviceID);
            }
        }
    }


    private void loadConfig() {
        ServiceConfigManage.getInstance().requestConfig(getApplicationContext(), WanConstant.Url_Customer_Service, null);
    }

    /**
     * Listens for packages being installed, replaced or removed. The package data scheme is
     * required because these broadcasts carry a package URI, and a filter with actions only would
     * not match them. onDestroy unregisters the receiver.
     */
    private void registerInstallAppBroadcastReceiver(AppInstallReceiver appInstallReceiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(appInstallReceiver, filter);
    }


    @Override
    protected void onResume() {
        // Runs on every return to the foreground, so the floating view is attached and its click
        // listener replaced each time; onStop detaches it again.
        super.onResume();
        if (GDActionApi.isAdChannel(this)){
            GDActionApi.reportStartApp();
        }
        //开启悬浮窗
        FloatingViewManage.get().attach(MainActivity.this);
        FloatingViewManage.get().add();
        // The listener reads lastIndex at click time. On the community tab (2) it opens the post
        // editor; on any other tab it shows the floating dialog.
        FloatingViewManage.get().setFloatClicklistener(new FloatViewListener() {
            @Override
            public void onClickView() {
                //如果是论坛发布
                if (lastIndex == 2) {
                    PostCreateActivity.start(MainActivity.this);
                } else {
                    //弹窗
                    ShowDialogUtil.showFloatDialog();
                }
            }
        });

        //如果是论坛的未读消息
        loadUnreadPostMsg(null);
    }

    /**
     * 加载论坛未读消息数
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "Update_PostUnreadCount")
    public void loadUnreadPostMsg(Object ob) {
//        请求
        postAboutPresenter.loadOnReadCount(this, obj -> {
            // With fastjson's getIntValue, a missing count key reads as 0.
            int count = obj.getIntValue("count");
            if (communityFragment != null) {
                ((CommunityFragment) communityFragment).updatePostUnreadCount(obj);
            }

            /*如果允许设置红点*/
            boolean canNotify = CommunityBridge.instance().isCanNotify(MainActivity.this);
            if (!canNotify) {
                return;
            }

            // 当count=0 则不显示数量
            mBinding.bottomTabLayout.setTabNum(count);
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the attach in onResume, so the floating view is only attached while this
        // activity is visible.
        FloatingViewManage.get().detach(MainActivity.this);
    }

    public void goInside() {
        FloatingViewManage.get().goInside();
    }

    public void goOutside() {
        FloatingViewManage.get().goOutside();
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Shows only the fragment at index and hides the other three in one fade transaction. Entering
     * the community tab first calls goOutside on the floating view. Unlike onCreate, this uses
     * commit, which throws if the activity's state has already been saved.
     */
    private void switchFragment(int index) {
        if (index == 2) {
            goOutside();
        }
        // Recorded before the transaction, so the floating button and the home-tab check see the
        // new tab.
        lastIndex = index;

        transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Relies on fragments holding the four screens in tab order. An index outside 0 to 3 would
        // hide all of them.
        for (int i = 0; i < fragments.size(); i++) {
            if (index == i) {
                transaction.show(fragments.get(index));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
    }

    public void showBackTop(boolean isShow) {
        mBinding.bottomTabLayout.showBackTop(isShow);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "Update_TipDot")
    private void updateTipDot(int isShow) {
        mBinding.bottomTabLayout.setSpecialVipImg(isShow);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "RefreshBottomTab")
    private void refreshBottomTab(TabGroupBean data) {
        mBinding.bottomTabLayout.refreshData(data);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "RefreshBottomTabByConfig")
    private void refreshBottomTabByConfig(String payload) {
        mBinding.bottomTabLayout.refreshTabName(payload);
    }

    public void showLoading() {
        showProgress();
    }


    public void hideLoading() {
        hideProgress();
    }


    // 派发返回键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (MyApp.homeIsShowing) {
                return false;
            }
            mLaunchUtil = new LaunchUtil(this.getApplicationContext().getPackageManager());
            // 获取切换logo前的等级

            String preSpecalLevel = WanCommonSharedPUtil.getInstance(this.getApplicationContext()).getValue(WanConstant.SPKEY_Current_Special_Level_Old, "0");
            // 获取切换logo后的等级
            final String newSpecalLevel = WanCommonSharedPUtil.getInstance(this.getApplicationContext()).getValue(WanConstant.SPKEY_Current_Special_Level_New, "0");

            // Both levels default to "0" when unset. Integer.parseInt requires them to be stored
            // as decimal strings.
            final int currentLevel_old = Integer.parseInt(preSpecalLevel);
            final int currentLevel_new = Integer.parseInt(newSpecalLevel);
            BaseDialog.Builder builder = new BaseDialog.Builder(this);
            builder.setTitle(R.string.title_tips).setContent(R.string.exit_app_tips).setLeftButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setRightButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //回到小悬浮窗
                    goInside();

                    // Example: old 0 and new 2 store 2 as the old level and switch to logo 2, so
                    // the next exit sees equal levels and skips the switch.
                    if (currentLevel_old != currentLevel_new) {
                        // 如果发现logo变化了 回到桌面时 切换到新的logo
                        WanCommonSharedPUtil.getInstance(MainActivity.this.getApplicationContext()).setValue(WanConstant.SPKEY_Current_Special_Level_Old, newSpecalLevel);
                        mLaunchUtil.switchLogo(currentLevel_new);
                    }
                    // isCheck is static, so it would carry over into a later MainActivity in the
                    // same process unless reset here.
                    GameFragment.isCheck = false;

                    dialog.dismiss();
                    MainActivity.this.finish();
                    Runtime.getRuntime().gc();
                }
            });
            builder.create().show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 注册的确认、注册的领取后进来 加载这个
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "RegisterCoupon")
    private void showRegisterCoupon(JSONObject msg) {
        msg.getString("couponName");
        final String enableAmount = msg.getString("enableAmount");
        final String couponAmount = msg.getString("couponAmount");
        final String classify = msg.getString("classify");
        final String couponTime = DateUtil.get30sAfter();
        WanCommonSharedPUtil.getInstance(this.getApplicationContext()).setValue(WanConstant.SPKEY_Coupon_Time,
                couponTime);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity mActivity = MyLifecycleCallback.getInstance().getTopActivity();
                if (mActivity == null) {
                    return;
                }
                // Example: an enableAmount of "100" gives "满100元使用".
                String couponDesc = "满" + enableAmount +
                        "元使用";
                String couValue = "" + couponAmount;

                final BenefitDialog benefitDialog = new BenefitDialog(mActivity, classify, couValue, couponDesc, "");
                benefitDialog.setCanceledOnTouchOutside(false);
                benefitDialog.setClickPositionListener(new BenefitDialog.ClickPositionListener() {
                    @Override
                    public void clickPosition(int clickPosition) {
                        // Position 1 starts a quick recharge from the dialog's host activity; any
                        // other position does nothing here.
                        if (clickPosition == 1) {
                            // 领取
                            FunctionUtil.doQuickRecharge(mActivity);
                        }
                    }
                });
                benefitDialog.show();
            }
        }, 1200);
    }


    @Override
    protected void onDestroy() {
        // Undoes the registrations made in onCreate and clears SPCahceUtil's list of downloading
        // games. Setting appInstallReceiver to null after unregistering keeps this block from
        // unregistering the same receiver twice.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        SPCahceUtil.removeAllDownloadingGame(this);
        if (appInstallReceiver != null) {
            unregisterReceiver(appInstallReceiver);
            appInstallReceiver = null;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

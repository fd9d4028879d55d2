/*
 * Shows one game's detail screen: a collapsing header with logo, name, tags and discount, a tabbed
 * pager of detail fragments, and bottom download and recharge buttons. onCreate builds the
 * presenter, registers with EventBus and the download manager, then calls initView. initView binds
 * the views, installs a three-tab adapter and asks the presenter to load the game. The presenter
 * answers through onResponseData, which fills the header, enables share and collect, and may add a
 * fourth trade or strategy tab. Collect taps go through the presenter and come back in
 * onResponseCollectData, and the floating view follows onResume and onStop.
 */
package com.rallabex.wmenggame.Activity.gameDetail;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.rallabex.download.DownloadEntry;
import com.rallabex.download.DownloadManager;
import com.rallabex.download.DownloadWatcher;
import com.rallabex.wmenggame.Activity.gameDetail.fragment.deal.DetailDealFragment;
import com.rallabex.wmenggame.Activity.gameDetail.fragment.detail.DetailFragment;
import com.rallabex.wmenggame.Activity.gameDetail.fragment.open.OpenTimeFragment;
import com.rallabex.wmenggame.Activity.gameDetail.fragment.strategy.StrategyFragment;
import com.rallabex.wmenggame.Activity.gameDetail.fragment.vip.VipPriceFragment;
import com.rallabex.wmenggame.Activity.welfare.WelfareActivity;
import com.rallabex.wmenggame.MyApp;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.aliplayer.constants.GlobalPlayerConfig;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.base.BaseDialog;
import com.rallabex.wmenggame.data.DownloadItemBean;
import com.rallabex.wmenggame.data.GameDetailBean;
import com.rallabex.wmenggame.data.SameGameListResponse;
import com.rallabex.wmenggame.ui.SharePopup;
import com.rallabex.wmenggame.ui.gamePop.DownloadPopHelper;
import com.rallabex.wmenggame.ui.gamePop.RechargePopHelper;
import com.rallabex.wmenggame.update.UpdateAppBean;
import com.rallabex.wmenggame.update.UpdateAppManager;
import com.rallabex.wmenggame.update.UpdateCallback;
import com.rallabex.wmenggame.update.http.UpdateAppHttpUtil;
import com.rallabex.wmenggame.utils.BusinessUtil;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.Logger;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.RouterUtil;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.UtilBridge;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MySimpleTabLayoutSix;
import com.rallabex.wmenggame.widget.floatview.floatOne.FloatViewListener;
import com.rallabex.wmenggame.widget.floatview.floatOne.FloatingViewManage;
import com.rallabex.wmenggame.widget.floatview.floatOne.ShowDialogUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as the view half of GameDetailContract: the presenter calls back onResponseData,
 * onResponseCollectData, onResponseSameGameListData, showLoading and hideLoading.
 */
public class GameDetailActivity extends BaseActivity implements GameDetailContract.view {

    private View v_status_bar;
    private ImageView im_back, im_collect, im_share;
    private ImageView im_cover, im_dim_background, im_logo, im_logo_title;
    //播放
    private ImageView im_pause;
    private GifImageView im_logo_gif, im_logo_gif_title;
    private TextView tv_name, tv_desc, tv_download, tv_recharge;
    private TextView tv_title, tv_name_title, tv_discount;
    private TextView tv_welfare, tv_giftBag;
    private FlexboxLayout ll_typeTag;
    private LinearLayout ll_title_info, ll_full_container;

    private AppBarLayout appBarLayout;
    private MySimpleTabLayoutSix tablayout;
    private ViewPager viewPager;
    private LinearLayout ll_bottom;

    private RelativeLayout rl_video_contain, rl_head;

    /**
     * Written only by dealWithViewPager, as the pager height in pixels that fills the space left
     * between header, tabs and bottom bar.
     */
    public int viewPagerHeight;
    private int titleBarHeight = 0;
    private int tabLayoutHeight = 0;
    private int bottomHeight = 0;
    private int mScrollY = 0;

    //播放器类型配置对象
    private GlobalPlayerConfig.PLAYTYPE mCurrentPlayType = GlobalPlayerConfig.mCurrentPlayType;
    /**
     * Read once in onCreate from the application context, so a later network change does not
     * update it.
     */
    private boolean isWifi = false;

    //权限
    private String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private SharePopup sharePopup; //分享对话框

    //adapter
    private DetailFragmentAdapter adapter;
    /**
     * Replaced by a new list on each getFragments call, and that list is the one handed to the
     * adapter.
     */
    private List<Fragment> fragments;

    /**
     * Each fragment is kept in a field so that rebuilding the tab list in onResponseData reuses
     * the same instances instead of creating new ones.
     */
    private DetailFragment detailFragment;
    private VipPriceFragment vipPriceFragment;
    private OpenTimeFragment openTimeFragment;
    private StrategyFragment strategyFragment;
    private DetailDealFragment dealFragment;

    /**
     * Taken from the launching intent and passed to every fragment and to the presenter's
     * loadData.
     */
    private int gameId;

    private ClipboardManager cmb;

    /**
     * These two strings go to the presenter as the operation tag and come back unchanged in
     * onResponseCollectData, where they pick the branch; both sides must use the same values.
     */
    private String Tag_collect = "Collect";
    private String Tag_cancel = "Cancel_Collect";

    /**
     * Decides which tag the collect button sends, and is updated only from the load response and
     * from successful collect or cancel replies.
     */
    private boolean currentIsCollect;

    private GameDetailPresenter mPresenter;
    /**
     * Null until the first onResponseData, which is why the download, recharge, collect and share
     * paths all check it before use.
     */
    private GameDetailBean response;//游戏详细信息

    /**
     * Set only when the loaded game has a non-empty welfare list, so the welfare click does
     * nothing for games without welfare.
     */
    private GameDetailBean detailResponse;//游戏详细信息

    private UMShareListener umShareListener;
    private DownloadPopHelper downloadPopHelper;//下载弹窗管理类
    private String downloadUrl;
    private DownloadItemBean bean;

    /**
     * Cleared in onDestroy so that the delayed update check and its callback can see the screen is
     * gone and return early.
     */
    private Activity mActivity;

    private RechargePopHelper rechargePopHelper;//充值弹窗管理类

    /**
     * The orientation request is made before super.onCreate. Portrait is locked below API 26 and
     * from API 28 up, so only API 26 and 27 leave orientation free.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //8.0至9.0之间不锁定竖屏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail);
        // The presenter must exist before initView, because initView ends by calling
        // mPresenter.loadData.
        mPresenter = new GameDetailPresenter(this);
        mActivity = this;


        this.isWifi = NetworkUtil.isWifi(this.getApplicationContext());
        this.downloadPopHelper = new DownloadPopHelper();
        // When the intent carries no "GameId" extra, a fixed default id is used instead.
        gameId = getIntent().getIntExtra("GameId", 1920);

        // Registration here is paired with unregister and removeObserver in onDestroy; dropping
        // either half leaves the observer attached to a destroyed activity.
        EventBus.getDefault().register(this);
        //添加监听
        DownloadManager.addObserver(watcher);

        // The clipboard service is used only by share() when the copy-link entry is picked.
        if (cmb == null) {
            cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        }

        initView();
    }

    private void initView() {
        v_status_bar = findViewById(R.id.v_status_bar);
        im_share = findViewById(R.id.im_share);
        im_collect = findViewById(R.id.im_collect);
        // Share and collect stay disabled until onResponseData enables them, so neither can run
        // before game data and collect state are known.
        im_share.setEnabled(false);
        im_collect.setEnabled(false);
        rl_head = findViewById(R.id.rl_head);
        im_back = findViewById(R.id.im_back_two);
        tv_title = findViewById(R.id.tv_title);
        ll_title_info = findViewById(R.id.ll_title_info);
        im_logo_title = findViewById(R.id.im_logo_title);
        im_logo_gif_title = findViewById(R.id.im_logo_gif_title);
        tv_name_title = findViewById(R.id.tv_name_title);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_full_container = findViewById(R.id.ll_full_container);
        im_logo = findViewById(R.id.im_logo);
        im_logo_gif = findViewById(R.id.im_logo_gif);
        tv_name = findViewById(R.id.tv_name);
        tv_desc = findViewById(R.id.tv_desc);
        ll_typeTag = findViewById(R.id.ll_typeTag);
        tv_discount = findViewById(R.id.tv_discount);
        tv_welfare = findViewById(R.id.tv_welfare);
        tv_giftBag = findViewById(R.id.tv_giftBag);

        //viewpager+TabLayout
        appBarLayout = findViewById(R.id.appBarLayout);
        tablayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewPager);
        // Starts with the three fixed tabs; a fourth one is added later by onResponseData when the
        // game has trade or strategy content. ll_full_container is already bound at this point, so
        // getFragments can hand it to the detail fragment.
        adapter = new DetailFragmentAdapter(getSupportFragmentManager(), getFragments(false, false), getTags(false, false));
        viewPager.setAdapter(adapter);
        // With a limit of 3 pages on each side of the current one, all four possible tabs stay
        // alive once created.
        viewPager.setOffscreenPageLimit(3);

        tv_download = findViewById(R.id.tv_download);
        tv_recharge = findViewById(R.id.tv_recharge);
        //状态栏透明,需要设置状态栏字体
        StatusBarUtil.setStatusColor(GameDetailActivity.this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);

        //设置状态栏占位view的高度
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams statusBarLayoutParams = v_status_bar.getLayoutParams();
        statusBarLayoutParams.height = statusBarHeight;
        v_status_bar.setLayoutParams(statusBarLayoutParams);
        v_status_bar.setVisibility(View.VISIBLE);

        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses. For example, with a total scroll range of 400, an offset of -200 gives 200 >=
        // 400/2, so the compact title with logo replaces the plain title.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int lastVerticalOffset = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Logger.e("SSSSSSS", "========verticalOffset=" + verticalOffset + "====lastVerticalOffset=" + lastVerticalOffset);

                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() / 2) {
                    ll_title_info.setVisibility(View.VISIBLE);
                    tv_title.setVisibility(View.GONE);
                } else {
                    ll_title_info.setVisibility(View.GONE);
                    tv_title.setVisibility(View.VISIBLE);
                }
                // A falling offset means the header is collapsing and the floating view is moved
                // out; a rising offset moves it back in. An unchanged offset leaves it alone.
                if (verticalOffset < lastVerticalOffset) {
                    FloatingViewManage.get().goOutside();
                } else if (verticalOffset > lastVerticalOffset) {
                    FloatingViewManage.get().goInside();
                }
                lastVerticalOffset = verticalOffset;
            }
        });

        viewPager.setCurrentItem(0);
        tablayout.setCurrentTab(0);
        // The loaded data does not come back here; it arrives later through onResponseData.
        mPresenter.loadData(gameId);

        // Each choice in the share popup is routed by its index to share().
        if (sharePopup == null) {
            sharePopup = new SharePopup(GameDetailActivity.this, position ->
                    share(position)
            );
        }
        initEvent();

        //检测更新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!MyApp.isShowTipsOne) {
                    initCheckUpdate();
                }
            }
        }, 2000);
    }

    /**
     * Reuses the cached fragments, gives each the current gameId and returns a new list with three
     * fixed pages and at most one more. When both flags are true, the trade page wins: (true,
     * true) adds dealFragment, and (false, true) adds strategyFragment. The order must match
     * getTags index for index.
     */
    private List<Fragment> getFragments(boolean isShowTrade, boolean isShowStrategy) {
        fragments = new ArrayList<>();
        if (detailFragment == null) {
            detailFragment = new DetailFragment();
        }
        detailFragment.setGameId(gameId);
        detailFragment.setContainer(ll_full_container);

        if (vipPriceFragment == null) {
            vipPriceFragment = new VipPriceFragment();
        }
        vipPriceFragment.setGameId(gameId);
        if (openTimeFragment == null) {
            openTimeFragment = new OpenTimeFragment();
        }
        openTimeFragment.setGameId(gameId);
        if (strategyFragment == null) {
            strategyFragment = new StrategyFragment();
        }
        strategyFragment.setGameId(gameId);

        if (dealFragment == null) {
            dealFragment = new DetailDealFragment();
        }
        dealFragment.setGameId(gameId);

        fragments.add(detailFragment);
        fragments.add(vipPriceFragment);
        fragments.add(openTimeFragment);
        if (isShowTrade || isShowStrategy) {
            fragments.add(isShowTrade ? dealFragment : strategyFragment);
        }
        return fragments;
    }

    /**
     * Builds the tab titles in the same order and with the same choice as getFragments, so that
     * title i labels page i.
     */
    private List<String> getTags(boolean isShowTrade, boolean isShowStrategy) {
        List<String> tags = new ArrayList<>();
        tags.add("详情");
        tags.add("VIP价格");
        tags.add("开服");
        if (isShowTrade || isShowStrategy) {
            tags.add(isShowTrade ? "交易" : "攻略");
        }
        return tags;
    }

    //动态设置view_pager的高度
    private void dealWithViewPager(int height) {
        titleBarHeight = rl_head.getHeight();
        tabLayoutHeight = tablayout.getHeight();
        bottomHeight = ll_bottom.getHeight();
        viewPagerHeight = WindowUtil.getScreenHeight(GameDetailActivity.this) - titleBarHeight - tabLayoutHeight
                - bottomHeight - height - DensityUtil.dp2px(this, 5);
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.height = viewPagerHeight;
        viewPager.setLayoutParams(layoutParams);
    }

    /**
     * Returns the same container that getFragments hands to the detail fragment.
     */
    public ViewGroup getContainer() {
        return ll_full_container;
    }

    //点击相关
    private void initEvent() {
        //返回按钮
        im_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Before finishing, the detail fragment gets a chance to run its own back
                // handling.
                if (detailFragment != null) {
                    detailFragment.doCLickBack();
                }
                finish();
            }
        });

        findViewById(R.id.imSupportCoupon).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ToastUtil.getInstance().show(GameDetailActivity.this, "该游戏不支持使用优惠券!");
            }
        });

        tv_welfare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // detailResponse is non-null only when the game has welfare entries, and it is
                // passed whole as the "DetailResponse" extra.
                if (detailResponse != null) {
                    Intent intent = new Intent(GameDetailActivity.this, WelfareActivity.class);
                    intent.putExtra("DetailResponse", detailResponse);
                    startActivity(intent);
                }
            }
        });
        tv_giftBag.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                BaseDialog.Builder builder = new BaseDialog.Builder(GameDetailActivity.this);
                builder.setTitle(R.string.title_tips)
                        .setContent("请先下载游戏，进入后点击悬浮窗，免费领取礼包！")
                        .setRightButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        });
        //下载按钮
        tv_download.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The popup needs the game's name and id, so taps before the first response are
                // ignored.
                if (response != null) {
                    downloadPopHelper.showPOP(GameDetailActivity.this, response.getRealGameName(),
                            response.getGameId(), tv_download, true, "2");
                }
            }
        });
        //充值
        tv_recharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (response != null) {
                    // The recharge helper is created on first use and reused after that; its popup
                    // takes tv_download as its view argument.
                    if (rechargePopHelper == null) {
                        rechargePopHelper = new RechargePopHelper();
                    }
                    rechargePopHelper.showPOP(GameDetailActivity.this, response.getRealGameName(),
                            response.getGameId(), tv_download, true, "1");
                }
            }
        });

        // 绑定 TabLayout 和 ViewPager
        tablayout.setOnTabSelectListener(new MySimpleTabLayoutSix.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //分享
        im_share.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // A non-empty uuid in shared preferences is the login check here; without one, the
                // user is sent to the login screen instead of seeing the popup.
                String uuid = new WanSharedPrefUtil(GameDetailActivity.this).getValue(WanSharedPrefUtil.KEY_UUID, "");
                if (TextUtils.isEmpty(uuid)) {
                    ToastUtil.getInstance().show(GameDetailActivity.this, "请先登录");
                    RouterUtil.startLoginActivity(GameDetailActivity.this);
                    return;
                }
                if (sharePopup != null) {
                    sharePopup.showPopup(im_share);
                }
            }
        });

        //收藏
        im_collect.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String uuid = new WanSharedPrefUtil(GameDetailActivity.this).getValue(WanSharedPrefUtil.KEY_UUID, "");
                if (TextUtils.isEmpty(uuid)) {
                    ToastUtil.getInstance().show(GameDetailActivity.this, "请先登录");
                    RouterUtil.startLoginActivity(GameDetailActivity.this);
                    return;
                }
                // The button stays disabled until onResponseCollectData re-enables it, so a second
                // tap cannot start an overlapping request. A collected game sends the cancel tag;
                // otherwise the collect tag is sent.
                im_collect.setEnabled(false);
                if (mPresenter != null && response != null) {
                    mPresenter.doCollectOperate(response.getGameId(),
                            currentIsCollect ? Tag_cancel : Tag_collect);
                }
            }
        });
        // Used only by startShare; it turns the share SDK's result, error and cancel callbacks
        // into toasts.
        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Log.d("plat", "platform" + platform);
                ToastUtil.getInstance().show(GameDetailActivity.this.getApplicationContext(), "分享成功啦");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtil.getInstance().show(GameDetailActivity.this.getApplicationContext(), "分享失败啦");
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtil.getInstance().show(GameDetailActivity.this.getApplicationContext(), "分享取消了");
            }
        };
    }

    /**
     * Returns silently when not logged in, since the uuid is part of the shared link. Index 4
     * copies a link such as the detail URL plus "?uuid=abc&gameId=25" to the clipboard; every
     * other index goes to startShare.
     */
    private void share(int position) {
        String uuid = new WanSharedPrefUtil(this).getValue(WanSharedPrefUtil.KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        if (position == 4) {//复制链接
            if (response != null) {
                cmb.setText(WanConstant.Share_Url_GameDetail + "?uuid=" + uuid + "&gameId=" + response.getGameId());
                ToastUtil.getInstance().show(this, "分享链接已经成功复制到剪切板");
            }
        } else {
            startShare(position);
        }
    }

    /**
     * Builds a web share card. Its title is the game name, or a default title, followed by the
     * discount in parentheses, with "？折" when the discount is empty. The thumbnail is the logo
     * URL, or a bundled drawable when there is no logo. The description is the game detail text or
     * a default text.
     */
    private void startShare(int position) {
        if (response == null) {
            return;
        }
        String uuid = new WanSharedPrefUtil(this).getValue(WanSharedPrefUtil.KEY_UUID, "");
        UMWeb web = new UMWeb(WanConstant.Share_Url_GameDetail + "?uuid=" + uuid + "&gameId=" + response.getGameId());
        String discount = TextUtils.isEmpty(response.getNoLoginDiscount()) ? "？折" : response.getNoLoginDiscount();
        String title = TextUtils.isEmpty(response.getGameName()) ? WanConstant.Share_Title : response.getGameName();
        web.setTitle(title + "(" + discount + ")");
        if (!TextUtils.isEmpty(response.getLogoUrl())) {
            UMImage image = new UMImage(this, response.getLogoUrl());
            web.setThumb(image);
        } else {
            web.setThumb(new UMImage(this, R.drawable.ic_share_image_two));
        }
        web.setDescription(TextUtils.isEmpty(response.getGameDetail()) ? WanConstant.Share_Content : response.getGameDetail());

        // Indexes 0, 1 and 2 map to the first three platforms, and any other index falls through
        // to the last one.
        SHARE_MEDIA share_media;
        if (position == 0) {//微信
            share_media = SHARE_MEDIA.WEIXIN;
        } else if (position == 1) {//朋友圈
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (position == 2) {//QQ
            share_media = SHARE_MEDIA.QQ;
        } else {//QQ空间
            share_media = SHARE_MEDIA.QZONE;
        }
        new ShareAction(this).withMedia(web).setPlatform(share_media).setCallback(umShareListener).share();
    }

    /**
     * A reply that arrives after the screen started closing is dropped, so no views are touched on
     * a finishing activity.
     */
    @Override
    public void onResponseData(String tag, GameDetailBean result) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        this.response = result;
        // The server's collected flag is used only when a user is logged in; otherwise the icon
        // always shows the not-collected state.
        if (TextUtils.isEmpty(new WanSharedPrefUtil(this).getValue(WanSharedPrefUtil.KEY_UUID, ""))) {
            currentIsCollect = false;
            im_collect.setImageResource(R.drawable.ic_collect_1);
        } else {
            currentIsCollect = result.isCollected();
            im_collect.setImageResource(result.isCollected() ? R.drawable.ic_collect_2 : R.drawable.ic_collect_1);
        }
        im_share.setEnabled(true);
        im_collect.setEnabled(true);

        String apkSize = result.getApkSize();

        // When getIsH5 is 1, the label has no size. Otherwise the APK size is appended when known,
        // e.g. "120M" gives "下载(120M)". The branch for this channel only drops the "在线玩" part of
        // the H5 label.
        if (BusinessUtil.isChannel20(this.getApplicationContext())) {//20渠道包，下载去掉在线玩
            tv_download.setText(result.getIsH5() == 1 ? "下载" : (!TextUtils.isEmpty(apkSize) ? ("下载(" + apkSize + ")") : "下载"));
        } else {
            tv_download.setText(result.getIsH5() == 1 ? "下载/在线玩" : (!TextUtils.isEmpty(apkSize) ? ("下载(" + apkSize + ")") : "下载"));
        }

        String gameName = TextUtils.isEmpty(result.getGameName()) ? "" : result.getGameName();
        tv_name.setText(gameName);
        tv_name_title.setText(gameName);
        //title_head的logo显示
        if (!TextUtils.isEmpty(result.getLogoUrl()) && result.getLogoUrl().toLowerCase().endsWith("gif")) {
            im_logo_gif_title.setVisibility(View.VISIBLE);
            im_logo_title.setVisibility(View.GONE);
            ImageUtil.loadGifImage(this, im_logo_gif_title, TextUtils.isEmpty(result.getLogoUrl()) ? "" : result.getLogoUrl(),
                    R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        } else {
            im_logo_gif_title.setVisibility(View.GONE);
            im_logo_title.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundmage(this, im_logo_title, 8, TextUtils.isEmpty(result.getLogoUrl()) ? "" : result.getLogoUrl(),
                    R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        }
        //游戏信息区的logo显示
        if (!TextUtils.isEmpty(result.getLogoUrl()) && result.getLogoUrl().toLowerCase().endsWith("gif")) {
            im_logo_gif.setVisibility(View.VISIBLE);
            im_logo.setVisibility(View.GONE);
            ImageUtil.loadGifImage(this, im_logo_gif, TextUtils.isEmpty(result.getLogoUrl()) ? "" : result.getLogoUrl(),
                    R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        } else {
            im_logo_gif.setVisibility(View.GONE);
            im_logo.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundmage(this, im_logo, 8, TextUtils.isEmpty(result.getLogoUrl()) ? "" : result.getLogoUrl(),
                    R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        }
        tv_desc.setText(TextUtils.isEmpty(result.getTitle()) ? "" : result.getTitle());
        //充值按钮的折扣显示
        if ((!TextUtils.isEmpty(result.getDiscountType()) && "NO_DISCOUNT".equals(result.getDiscountType()))
                || (!TextUtils.isEmpty(result.getDiscount()) && result.getDiscount().contains("无折扣"))) {
            tv_discount.setVisibility(View.GONE);
            tv_recharge.setText("充值");
        } else if (!TextUtils.isEmpty(result.getDiscount())) {
            tv_discount.setVisibility(View.VISIBLE);
            if (result.getDiscount().endsWith("折")) {
                UtilBridge.dealItem1Discount(tv_discount, result.getDiscount(), 16f, 14f, true);
            } else {
                tv_discount.setText(result.getDiscount());
            }
            tv_recharge.setText("充值(" + result.getDiscount() + ")");
        } else {
            tv_discount.setVisibility(View.GONE);
        }

        // With no type tags, INVISIBLE still keeps the tag row's space in the header layout.
        if (result.getGameType() != null && result.getGameType().size() > 0) {
            loadTagSuccess(result.getGameType());
        } else {
            ll_typeTag.setVisibility(View.INVISIBLE);
        }

        // The coupon icon shows only when getUseCoupon is exactly "1"; INVISIBLE keeps its layout
        // space.
        findViewById(R.id.imSupportCoupon).setVisibility(!TextUtils.isEmpty(result.getUseCoupon()) &&
                "1".equals(result.getUseCoupon()) ? View.VISIBLE : View.INVISIBLE);

        downloadUrl = TextUtils.isEmpty(result.getDownLoadUrl()) ? "" : result.getDownLoadUrl();
        // Any value other than 0 shows the gift-bag button.
        tv_giftBag.setVisibility(result.getHavaGift() == 0 ? View.GONE : View.VISIBLE);
        //福利
        if (result.getGameWalfareList() != null && result.getGameWalfareList().size() > 0) {
            detailResponse = result;
            tv_welfare.setVisibility(View.VISIBLE);
            tv_welfare.setEnabled(true);
            tv_welfare.setBackgroundResource(R.drawable.ic_detail_two);
        } else {
            tv_welfare.setVisibility(View.GONE);
        }
        //如果是交易和攻略增加一项目
        final boolean isShowTrade = result.isHavaTrade == 1;
        boolean isShowStrategy = result.getIsHavaSrateagy() == 1;
        if (isShowTrade || isShowStrategy) {
            adapter.refreshData(getFragments(isShowTrade, isShowStrategy), getTags(isShowTrade, isShowStrategy));
            tablayout.setTabShowHide(3, false, isShowTrade);
        }
    }

    /***
     * 加载标签
     */
    public void loadTagSuccess(List<String> data) {
        int marginTwo = getResources().getDimensionPixelSize(R.dimen.dp2_5);
        int paddingOne = getResources().getDimensionPixelSize(R.dimen.dp6);
        //设置view 参数
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(marginTwo, marginTwo, marginTwo, marginTwo);
        ll_typeTag.removeAllViews();
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < data.size() && i < 4; i++) {
            datas.add(data.get(i));
        }
        for (String itemTag : datas) {
            TextView textView = new TextView(this);
            textView.setTextColor(Color.parseColor("#A2A2A2"));
            textView.setTextSize(11);
            textView.setBackgroundResource(R.drawable.shape_tab_bg_five);
            textView.setPadding(paddingOne, 2, paddingOne, 2);
            textView.setText(itemTag);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setLayoutParams(layoutParams);
            ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
            ll_typeTag.addView(textView);
        }
    }

    @Override
    public void onResponseSameGameListData(String tag, SameGameListResponse result) {
    }

    /**
     * The tag echoes the operation that was sent. Any result other than "Success" only re-enables
     * the button, leaving the icon and currentIsCollect unchanged.
     */
    @Override
    public void onResponseCollectData(String tag, String result) {
        im_collect.setEnabled(true);
        if ("Success".equals(result) && Tag_collect.equals(tag)) {
            currentIsCollect = true;
            ToastUtil.getInstance().show(this, "游戏收藏成功");
            im_collect.setImageResource(R.drawable.ic_collect_2);
        } else if ("Success".equals(result) && Tag_cancel.equals(tag)) {
            currentIsCollect = false;
            ToastUtil.getInstance().show(this, "游戏已经取消收藏");
            im_collect.setImageResource(R.drawable.ic_collect_1);
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    /**
     * Forwards results to UMShareAPI so the share SDK can finish a share that returned from
     * another app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Attached on every resume and detached in onStop, so the floating view belongs to this screen
     * only while it is visible; tapping it opens the float dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        FloatingViewManage.get().attach(this);
        FloatingViewManage.get().add();
        FloatingViewManage.get().setFloatClicklistener(new FloatViewListener() {
            @Override
            public void onClickView() {
                ShowDialogUtil.showFloatDialog();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        FloatingViewManage.get().detach(this);
    }

    /**
     * Undoes onCreate's registrations and clears mActivity, which the delayed update check tests
     * before showing anything.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        //移除监听
        DownloadManager.removeObserver(watcher);
        mActivity = null;
    }

    /**
     * The detail fragment handles each key first. When it returns false, this method also returns
     * false and skips super, so the back key does not close the screen. Otherwise, for back, the
     * fragment's after-back step runs before the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (detailFragment != null) {
            if (!detailFragment.onKeyDown(keyCode, event)) {//先交给DetailFragment处理按键事件
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                detailFragment.doKeyBackAfter();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Registered in onCreate and removed in onDestroy; it passes every download progress change to
     * the download popup so the popup can refresh its state.
     */
    private DownloadWatcher watcher = new DownloadWatcher() {
        @Override
        protected void onChanged(DownloadEntry entry) {
            if (downloadPopHelper != null) {
                downloadPopHelper.updateDownloadEntry(entry);
            }
        }
    };

    /**
     * 自动检测更新
     */
    private void initCheckUpdate() {
        if (mActivity == null) {
            return;
        }
        UpdateAppManager app = new UpdateAppManager.Builder()
                //当前Activity
                .setActivity(mActivity)
                //更新地址
                .setUpdateUrl(WanConstant.UPGRADE_PARSE_URL)
                //备用更新地址
                .setUpdateUrlBak(WanConstant.UPGRADE_PARSE_URL_Second)
                //实现httpManager接口的对象
                .setHttpManager(new UpdateAppHttpUtil())
                .build();
        app.checkNewApp(new UpdateCallback() {
            /**
             * 有新版本
             *
             * @param updateApp        新版本信息
             * @param updateAppManager app更新管理器
             */
            @Override
            protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                // The check runs asynchronously, so the screen may already be destroyed when this
                // arrives; mActivity is null in that case.
                if (mActivity == null) {
                    return;
                }
                BaseDialog.Builder builder = new BaseDialog.Builder(mActivity);
                builder.setTitle("更新提示")
                        .setContent("万梦最新版已发布，检测到您手机无法提示更新，为体验最新功能，请前往官网下载最新版。")
                        .setLeftButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setRightButton("去官网", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(WanConstant.Share_Url);
                                intent.setData(content_url);
                                startActivity(Intent.createChooser(intent, "请选择浏览器"));
                            }
                        });
                builder.create().show();
                // Setting this flag stops later detail screens from running the delayed update
                // check in initView.
                MyApp.isShowTipsOne = true;
            }

            /**
             * 无新版本
             *
             * @param error 错误信息
             */
            @Override
            protected void noNewApp(String error) {
            }
        });
    }
}

/*
 * Drives the home screen: a banner carousel, fixed shortcut tiles, two featured game slots and a
 * flattened list of game sections, plus follow-up popups and download handling. onCreateView
 * builds the presenter, registers with EventBus and DownloadManager, then initView sizes the tiles
 * from the screen width, renders any cached home JSON at once and asks the presenter for banner,
 * section, featured-game and parameter data. The presenter answers through the
 * HomeFragmentContract.view callbacks, which fill views and show dialogs. EventBus tags for login,
 * logout, download and recharge re-run parts of that flow, and onDestroy undoes both
 * registrations.
 */
package com.rallabex.wmenggame.fragment.home;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.neo.biz.ad.tencentApi.GDActionApi;
import com.rallabex.download.DownloadConfig;
import com.rallabex.download.DownloadEntry;
import com.rallabex.download.DownloadManager;
import com.rallabex.download.DownloadWatcher;
import com.rallabex.download.notification.NotificationHelper;
import com.rallabex.wmenggame.Activity.benefitAbout.DeviceIdIPHelper;
import com.rallabex.wmenggame.Activity.bt.BTActivity;
import com.rallabex.wmenggame.Activity.deal.dealPage.DealActivity;
import com.rallabex.wmenggame.Activity.gameDetail.GameDetailActivity;
import com.rallabex.wmenggame.Activity.gameList.GameListActivity;
import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.Activity.myDownload.MyDownloadActivity;
import com.rallabex.wmenggame.Activity.notice.NoticeActivity;
import com.rallabex.wmenggame.Activity.search.SearchActivity;
import com.rallabex.wmenggame.Activity.shareAbout.ShareAboutActivity;
import com.rallabex.wmenggame.Activity.spcialChoice.SpecialChoiceActivity;
import com.rallabex.wmenggame.Activity.specialOffer.SpecialOfferActivity;
import com.rallabex.wmenggame.Activity.textImage.TextImageActivity;
import com.rallabex.wmenggame.Activity.web.CommonWebActivity;
import com.rallabex.wmenggame.Activity.youlike.YouLikeActivity;
import com.rallabex.wmenggame.MainActivity;
import com.rallabex.wmenggame.MyApp;
import com.rallabex.wmenggame.MyLifecycleCallback;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.Template.adapter.TemplateAdapter;
import com.rallabex.wmenggame.base.BaseDialog;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.data.BannerBean;
import com.rallabex.wmenggame.data.CouponBean;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.data.HomeDataBeanNew;
import com.rallabex.wmenggame.data.HomeGameClassBean;
import com.rallabex.wmenggame.data.MsgItemBean;
import com.rallabex.wmenggame.data.NewNoticeCountBean;
import com.rallabex.wmenggame.data.SameGameListResponse;
import com.rallabex.wmenggame.data.SystemMsgBean;
import com.rallabex.wmenggame.data.SystemMsgCacheData;
import com.rallabex.wmenggame.data.response.WanHomeDataResponse;
import com.rallabex.wmenggame.data.response.WanSystemMsgResponse;
import com.rallabex.wmenggame.dragRecyclerView.FunctionBean;
import com.rallabex.wmenggame.dragRecyclerView.FunctionUtil;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.proxy.DeviceIdHelper;
import com.rallabex.wmenggame.ui.AdDialog;
import com.rallabex.wmenggame.ui.GuideDialog;
import com.rallabex.wmenggame.ui.MsgDialog;
import com.rallabex.wmenggame.ui.NiceImageView;
import com.rallabex.wmenggame.widget.RoundImageView;
import com.rallabex.wmenggame.ui.gamePop.DownloadPopHelper;
import com.rallabex.wmenggame.ui.gamePop.RechargePopHelper;
import com.rallabex.wmenggame.update.utils.AppUpdateUtils;
import com.rallabex.wmenggame.utils.BaiDuAdUtil;
import com.rallabex.wmenggame.utils.BenefitDialogHelper;
import com.rallabex.wmenggame.utils.ByteDanceUtil;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.FastClickUtil;
import com.rallabex.wmenggame.utils.FirstUtil;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.Logger;
import com.rallabex.wmenggame.utils.NetIPManage;
import com.rallabex.wmenggame.utils.ReportUtil;
import com.rallabex.wmenggame.utils.RouterUtil;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.ObservableScrollView;
import com.rallabex.wmenggame.widget.banner.BannerView;
import com.rallabex.wmenggame.widget.banner.holder.MZHolderCreator;
import com.rallabex.wmenggame.widget.banner.holder.MZViewHolder;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * The fragment is the presenter's view: HomeFragmentPresenter receives this instance and calls
 * back the onResponse* methods, showLoading and hideLoading below, so those callbacks must stay on
 * the contract with matching signatures.
 */
public class HomeFragment extends BaseFragment implements HomeFragmentContract.view {
    private BannerView home_banner;
    private View v_status_bar;
    private LinearLayout ll_search;

    private ImageView im_share, im_myDownload, im_banner_default;

    private ObservableScrollView scroll_content;

    //功能区
    private RelativeLayout rl_part_sp_price, rl_part_bang_dan, rl_part_bt;
    private TextView tv_bang_dan_desc, tv_bang_dan_desc_2;
    private ImageView iconBangDan;

    //第二排
    private LinearLayout ll_superDiscount, ll_gameOne, ll_gameTwo;
    private ImageView im_gameOne_logo,im_gameTwo_logo;
    private GifImageView im_logo_gif,im_logo_gif_two;
    private int gameID_one,gameID_two;
    private TextView tv_gameOne_name, tv_gameOne_discount;
    private TextView tv_gameTwo_name, tv_gameTwo_discount;

    //第三排
    private LinearLayout ll_function_1, ll_function_2, ll_function_3, ll_function_4;
    private LinearLayout ll_function_6, ll_function_7, ll_function_8, ll_function_9, ll_function_10, ll_goToMore;

    private TextView tv_1, tv_2, tv_3, tv_4;
    private ImageView im_1, im_2, im_3, im_4;
    private View view_dot_1, view_dot_2, view_dot_3, view_dot_4;

    private RecyclerView rv_recentGame;
    private TemplateAdapter templateAdapter;
    /**
     * Flat row list handed to TemplateAdapter; onResponseData clears and refills it, tagging each
     * row with a floor type that says whether it is a section title, a picture or a game.
     */
    private List<GameItemBean> groupDatas = new ArrayList<>();
    /**
     * Replaced wholesale by onResponseBanner and read by the banner click listener by page
     * position, so it always matches the pages given to home_banner.
     */
    private List<BannerBean> bannerList = new ArrayList<>();

    private HomeFragmentPresenter mPresenter;
    private ClipboardManager cmb;
    /**
     * Runs reportActive off the main thread; a cached pool creates threads on demand and reuses
     * idle ones, so repeated logins do not queue behind one another.
     */
    private ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    private DownloadPopHelper downloadPopHelper;
    private RechargePopHelper rechargePopHelper;
    /**
     * Set to true only when the first-install guide dialog is shown and never reset in this class,
     * so for the rest of this fragment's life it suppresses the message, coupon and system-message
     * popups that would otherwise stack on top of the guide.
     */
    private boolean isGuideShow = false;
    /**
     * Lets onResume skip home_banner.start() the first time, when the banner may still hold no
     * pages; later resumes restart the auto-scroll that onPause stopped.
     */
    private boolean isFirstResume = true;
    private WanSharedPrefUtil sharedPrefUtil;
    /**
     * Cached result of the VIP check; it is refreshed on every resume and after each login, and it
     * decides whether ll_function_10 is visible.
     */
    private boolean isVipHighThanFirst;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated with attachToRoot false, as a fragment must; the container attaches
        // it.
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        StatusBarUtil.setStatusBarDarkMode(getActivity(), true);
        // The clipboard service is fetched only once, so a recreated view reuses the same manager.
        if (cmb == null) {
            cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // The presenter, prefs helper and download popup helper are created before initView
        // because initView reads the cached home JSON through sharedPrefUtil and immediately calls
        // mPresenter loaders.
        mPresenter = new HomeFragmentPresenter(this);
        sharedPrefUtil = new WanSharedPrefUtil(getActivity());
        downloadPopHelper = new DownloadPopHelper();

        // Registration has to happen before any presenter call that could post LogoutSuccess back
        // to this fragment; onDestroy unregisters both this and the watcher.
        EventBus.getDefault().register(this);
        DownloadManager.addObserver(watcher);

        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {

        v_status_bar = rootView.findViewById(R.id.v_status_bar);

        ll_search = rootView.findViewById(R.id.ll_search);

        im_share = rootView.findViewById(R.id.im_share);
        im_myDownload = rootView.findViewById(R.id.im_myDownload);

        scroll_content = rootView.findViewById(R.id.scroll_content);

        rl_part_sp_price = rootView.findViewById(R.id.rl_part_sp_price);
        rl_part_bang_dan = rootView.findViewById(R.id.rl_part_bang_dan);
        rl_part_bt = rootView.findViewById(R.id.rl_part_bt);
        tv_bang_dan_desc = rootView.findViewById(R.id.tv_bang_dan_desc);
        tv_bang_dan_desc_2 = rootView.findViewById(R.id.tv_bang_dan_desc_2);
        iconBangDan = rootView.findViewById(R.id.iconBangDan);

        ll_superDiscount = rootView.findViewById(R.id.ll_superDiscount);
        ll_gameOne = rootView.findViewById(R.id.ll_gameOne);
        im_gameOne_logo = rootView.findViewById(R.id.im_gameOne_logo);
        im_logo_gif = rootView.findViewById(R.id.im_logo_gif);
        tv_gameOne_name = rootView.findViewById(R.id.tv_gameOne_name);
        tv_gameOne_discount = rootView.findViewById(R.id.tv_gameOne_discount);
        ll_gameTwo = rootView.findViewById(R.id.ll_gameTwo);
        im_gameTwo_logo = rootView.findViewById(R.id.im_gameTwo_logo);
        im_logo_gif_two = rootView.findViewById(R.id.im_logo_gif_two);
        tv_gameTwo_name = rootView.findViewById(R.id.tv_gameTwo_name);
        tv_gameTwo_discount = rootView.findViewById(R.id.tv_gameTwo_discount);

        tv_4 = rootView.findViewById(R.id.tv_4);
        tv_4.setText("签到&月卡");

        ll_function_1 = rootView.findViewById(R.id.ll_function_1);
        ll_function_2 = rootView.findViewById(R.id.ll_function_2);
        ll_function_3 = rootView.findViewById(R.id.ll_function_3);
        ll_function_4 = rootView.findViewById(R.id.ll_function_4);
        ll_function_6 = rootView.findViewById(R.id.ll_function_6);
        ll_function_7 = rootView.findViewById(R.id.ll_function_7);
        ll_function_8 = rootView.findViewById(R.id.ll_function_8);
        ll_function_9 = rootView.findViewById(R.id.ll_function_9);
        ll_function_10 = rootView.findViewById(R.id.ll_function_10);
        ll_goToMore = rootView.findViewById(R.id.ll_goToMore);

        //初始化一下功能模块的宽高；
        int screeW = DensityUtil.getScreenWidth(getActivity());
        // Tile widths scale a 375-wide design to the real screen with half-up rounding to whole
        // pixels: on a 1080 px screen 1080×112/375 = 322.56 gives 323 for the two side tiles, and
        // 1080×230/375 = 662.4 gives 662 for the wide tile.
        BigDecimal bigWidth0 = new BigDecimal(String.valueOf(screeW)).multiply(new BigDecimal("112"));
        BigDecimal bigWidth0_result = bigWidth0.divide(new BigDecimal("375"), 0, BigDecimal.ROUND_HALF_UP);

        BigDecimal bigWidth1 = new BigDecimal(String.valueOf(screeW)).multiply(new BigDecimal("230"));
        BigDecimal bigWidth1_result = bigWidth1.divide(new BigDecimal("375"), 0, BigDecimal.ROUND_HALF_UP);

        // A row of shortcut tiles shares the screen width minus a 10 dp margin, divided by 5.4 so
        // about five tiles and part of the next fit in view; if dp2px(10) returns 30 on a 1080 px
        // screen, 1050/5.4 = 194.4 rounds to 194.
        BigDecimal bigWidth2 = new BigDecimal(String.valueOf(screeW-DensityUtil.dp2px(getContext(),10)));
        BigDecimal bigWidth2_result = bigWidth2.divide(new BigDecimal("5.4"), 0, BigDecimal.ROUND_HALF_UP);

        // Mutating the params objects in place is enough here because the views have not been
        // measured yet; the first layout pass reads the new widths.
        ll_function_1.getLayoutParams().width = bigWidth2_result.intValue();
        ll_function_2.getLayoutParams().width = bigWidth2_result.intValue();
        ll_function_3.getLayoutParams().width = bigWidth2_result.intValue();
        ll_function_4.getLayoutParams().width = bigWidth2_result.intValue();
        ll_function_8.getLayoutParams().width = bigWidth2_result.intValue();
        ll_function_6.getLayoutParams().width = bigWidth2_result.intValue();
        ll_function_7.getLayoutParams().width = bigWidth2_result.intValue();
        ll_function_9.getLayoutParams().width = bigWidth2_result.intValue();
        ll_function_10.getLayoutParams().width = bigWidth2_result.intValue();

        // Banner height keeps a 360:208 aspect ratio, e.g. 1080×208/360 = 624 px, and is converted
        // through px2dp before it is handed to setBannerHeight.
        BigDecimal bigHeight1 = new BigDecimal(String.valueOf(screeW)).multiply(new BigDecimal("208"));
        BigDecimal bigHeight1_result = bigHeight1.divide(new BigDecimal("360"), 0, BigDecimal.ROUND_HALF_UP);

        RelativeLayout.LayoutParams para_062 = (RelativeLayout.LayoutParams) rl_part_bang_dan.getLayoutParams();
        para_062.width = bigWidth0_result.intValue();
        RelativeLayout.LayoutParams para_099 = (RelativeLayout.LayoutParams) rl_part_bt.getLayoutParams();
        para_099.width = bigWidth0_result.intValue();

        RelativeLayout.LayoutParams para_100 = (RelativeLayout.LayoutParams) rl_part_sp_price.getLayoutParams();
        para_100.width = bigWidth1_result.intValue();
        rl_part_sp_price.setLayoutParams(para_100);

        im_banner_default = rootView.findViewById(R.id.im_banner_default);
        home_banner = rootView.findViewById(R.id.home_banner);
        home_banner.setIndicatorVisible(false);
        home_banner.setBannerHeight(DensityUtil.px2dp(getActivity(), bigHeight1_result.floatValue()));
        // Banner clicks dispatch on the page's jump type: GAME_ID opens game details with gotoUrl
        // parsed as the numeric id, WEB_URL opens gotoUrl in the web activity, and RICH_TXT shows
        // the banner's content as rich text; any other type opens nothing.
        home_banner.setBannerPageClickListener(new BannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // The bounds check guards against a click arriving for a position that bannerList
                // no longer holds after a refresh replaced it.
                if (null != bannerList && position < bannerList.size()) {
                    BannerBean bannerBean = bannerList.get(position);
                    if (!TextUtils.isEmpty(bannerBean.getJumpType()) && "GAME_ID".equals(bannerBean.getJumpType())) {
                        // A gotoUrl that is not an integer makes parseInt throw; the empty catch
                        // swallows it, so such a banner click does nothing except the report
                        // below.
                        try {
                            Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                            intent.putExtra("GameId", Integer.parseInt(bannerList.get(position).getGotoUrl()));
                            getActivity().startActivity(intent);
                        } catch (Exception e) {
                        }
                    } else if (!TextUtils.isEmpty(bannerBean.getJumpType()) && "WEB_URL".equals(bannerBean.getJumpType())) {
                        //这里也要做跳转处理
                        Intent mIntent = new Intent(getActivity(), CommonWebActivity.class);
                        mIntent.putExtra("URL", bannerList.get(position).getGotoUrl());
                        startActivity(mIntent);
                    } else if (!TextUtils.isEmpty(bannerBean.getJumpType()) && "RICH_TXT".equals(bannerBean.getJumpType())) {
                        //这里也要做跳转处理
                        Intent mIntent = new Intent(getActivity(), TextImageActivity.class);
                        mIntent.putExtra("Tag", "CommonRichText");
                        mIntent.putExtra("ItemContent", bannerList.get(position).getContent());
                        getActivity().startActivity(mIntent);
                    }
                }
                // The click is reported for every banner tap, whatever the jump type and even when
                // no page matched.
                mPresenter.reportClick("Banner");
            }
        });
        StatusBarUtil.setStatusColor(getActivity(), getResources().getColor(R.color.transparent));
        // The spacer view takes the status bar's exact height, so content drawn under the
        // transparent status bar starts below it.
        int statusBarHeight1 = WindowUtil.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = v_status_bar.getLayoutParams();
        layoutParams.height = statusBarHeight1;
        v_status_bar.setLayoutParams(layoutParams);
        v_status_bar.setVisibility(View.VISIBLE);

        rv_recentGame = rootView.findViewById(R.id.rv_recentGame);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rv_recentGame.setLayoutParams(params);
        rv_recentGame.setLayoutManager(layoutManager);
        rv_recentGame.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off because the list sits inside scroll_content; the outer
        // scroll view does all the scrolling and the list grows to full height.
        rv_recentGame.setHasFixedSize(true);
        ((SimpleItemAnimator) rv_recentGame.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_recentGame.setNestedScrollingEnabled(false);
        templateAdapter = new TemplateAdapter(getActivity());
        rv_recentGame.setAdapter(templateAdapter);
        // Scroll handling does two jobs: the float button is pulled in or pushed out by scroll
        // direction, and MainActivity's back-to-top button is toggled only when y crosses
        // BackTopLimit.
        scroll_content.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
                // oldy - y is positive when the content moves back toward the top (e.g. oldy 500,
                // y 480 gives 20, so floatGoInside) and negative when scrolling further down; zero
                // changes nothing.
                int toScroll = oldy - y;
                if (toScroll > 0) {
                    floatGoInside();
                } else if (toScroll < 0) {
                    floatGoOutside();
                }

                // isEverOverLimit makes showBackTop fire once per crossing instead of on every
                // scroll event; at exactly y == 2000 neither branch runs, so the button keeps its
                // current state.
                if (!isEverOverLimit && y > BackTopLimit) {
                    isEverOverLimit = true;
                    ((MainActivity) getActivity()).showBackTop(true);
                } else if (isEverOverLimit && y < BackTopLimit) {
                    isEverOverLimit = false;
                    ((MainActivity) getActivity()).showBackTop(false);
                }
            }
        });

        // Any home JSON stored under this key is rendered at once with isFrameCache true, so the
        // list appears before the network answers; loadHomeData then replaces it.
        String wanHomeDataResponse = sharedPrefUtil.getValue("WanHomeDataResponse", "");
        if (!TextUtils.isEmpty(wanHomeDataResponse)) {
            onResponseData("Success", JSONObject.parseObject(wanHomeDataResponse, WanHomeDataResponse.class), true);
        }

        // The guide is decided before the loaders run so isGuideShow is already set when their
        // popup callbacks arrive.
        showGuide();//展示引导浮层

        // These four loaders run asynchronously in the presenter; results come back through
        // onResponseBanner, onResponseData and onResponseSpecialData.
        mPresenter.loadHomeBanner();
        mPresenter.loadHomeData();
        mPresenter.loadTwoGame(false);
        mPresenter.loadAppParams(getContext());

        reportActive();

        initEvent();

    }

    private void initEvent() {
        // NoDoubleClickListener wraps every click here so a quick double tap does not start the
        // same activity twice.
        ll_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });

        im_share.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A stored uuid counts as logged in; without one the user is sent to login instead
                // of the share screen.
                WanSharedPrefUtil wanSharedPrefUtil = new WanSharedPrefUtil(getActivity());
                String uuid = wanSharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
                if (TextUtils.isEmpty(uuid)) {
                    ToastUtil.getInstance().show(getActivity(), "请先登录");
                    RouterUtil.startLoginActivity(getActivity());
                } else {
                    Intent mIntent = new Intent(getActivity(), ShareAboutActivity.class);
                    mIntent.putExtra("uuid", uuid);
                    getActivity().startActivity(mIntent);
                }
            }
        });

        im_myDownload.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), MyDownloadActivity.class));
            }
        });

        ll_superDiscount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent mIntent = new Intent(getActivity(), SpecialOfferActivity.class);
                getActivity().startActivity(mIntent);
                mPresenter.reportClick("无门槛0.1折");
            }
        });

        ll_function_9.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent mIntent = new Intent(getActivity(), SpecialChoiceActivity.class);
                getActivity().startActivity(mIntent);
                mPresenter.reportClick("精选大作");
            }
        });

        ll_function_10.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // This tile checks login through LoginManage rather than the stored uuid, and it
                // is only visible when isVipHighThanFirst is true.
                if (!LoginManage.getInstance().isLogin(getActivity())) {
                    RouterUtil.startLoginActivity(getActivity());
                } else {
                    Intent mIntent = new Intent(getActivity(), YouLikeActivity.class);
                    getActivity().startActivity(mIntent);
                    mPresenter.reportClick("猜你喜欢");
                }
            }
        });

        //这里可能是精选大作 or 账号交易
        rl_part_bang_dan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (tv_bang_dan_desc.getText().toString().equals("精选大作")) {
                    Intent mIntent = new Intent(getActivity(), SpecialChoiceActivity.class);
                    getActivity().startActivity(mIntent);
                    mPresenter.reportClick("精选大作");
                } else {
                    Intent mIntent = new Intent(getActivity(), DealActivity.class);
                    getActivity().startActivity(mIntent);
                    mPresenter.reportClick("账号交易");
                }
            }
        });

        // Tiles 1–4 and 6–8 map to indices 0–6 of the cached function list, so the function shown
        // in each slot can change without changing these listeners.
        ll_function_1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doJump(ll_function_1, 0);
            }
        });

        ll_function_2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doJump(ll_function_2, 1);
            }
        });

        ll_function_3.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doJump(ll_function_3, 2);
            }
        });

        ll_function_4.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doJump(ll_function_4, 3);
            }
        });

        ll_function_6.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doJump(ll_function_6, 4);
            }
        });

        ll_function_7.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doJump(ll_function_7, 5);
            }
        });

        ll_function_8.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doJump(ll_function_8, 6);
            }
        });

        rl_part_bt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent mIntent = new Intent(getActivity(), BTActivity.class);
                mIntent.putExtra("Title", "BT特权");
                mIntent.putExtra("GameType", "newGame");
                getActivity().startActivity(mIntent);
                mPresenter.reportClick("特价专区");
            }
        });

        ll_goToMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent mIntent = new Intent(getActivity(), GameListActivity.class);
                mIntent.putExtra("Title", "全部游戏");
                mIntent.putExtra("GameType", "");
                getActivity().startActivity(mIntent);
            }
        });

    }

    /**
     * 处理当前功能的跳转
     */
    private void doJump(View linearLayout, int corrspond) {
        // The function list comes from FunctionUtil's cache; an index beyond its size, e.g. index
        // 6 with only five cached entries, makes the click do nothing.
        List<FunctionBean> function_one_cache = FunctionUtil.getFunctionCache(linearLayout.getContext());
        if (function_one_cache.size() > corrspond) {
            FunctionBean temp = function_one_cache.get(corrspond);
            // Functions flagged isNeedLogin require a stored uuid; without one a toast is shown,
            // login opens and the jump and its report are skipped.
            if (temp.isNeedLogin) {
                WanSharedPrefUtil wanSharedPrefUtil = new WanSharedPrefUtil(linearLayout.getContext());
                String uuid = wanSharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
                if (TextUtils.isEmpty(uuid)) {
                    ToastUtil.getInstance().show(linearLayout.getContext(), "请先登录");
                    RouterUtil.startLoginActivity(getActivity());
                    return;
                }
            }
            FunctionUtil.doFunctionJump(linearLayout.getContext(), temp);

            // A click is reported only when the function has a name, so unnamed entries still
            // navigate but leave no report.
            if (!TextUtils.isEmpty(temp.functionName)) {
                mPresenter.reportClick(temp.functionName);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarDarkMode(getActivity().getWindow(), true);
        // On the first resume onResponseBanner starts the banner once network pages arrive; every
        // later resume restarts the auto-scroll that onPause stopped.
        if (!isFirstResume) {
            home_banner.start();
        } else {
            isFirstResume = false;
        }

        // User message and coupon popups are loaded on each resume only when logged in and the
        // first-install guide is not up, so returning to the screen can show them again.
        if (!isGuideShow && null != mPresenter && LoginManage.getInstance().isLogin(getActivity())) {
            mPresenter.loadUserMsgList();
            mPresenter.loadUserCoupons();
        }

        // The VIP check is repeated on each resume because the level can change on other screens;
        // loginSuccess repeats it for the same reason.
        isVipHighThanFirst = UserManage.getInstance().isVipLevelHighThanFirstLimit(getContext());
        ll_function_10.setVisibility(isVipHighThanFirst ? View.VISIBLE : View.GONE);

        dealShowChannelSix();

        int what = 2000;
        // The Handler is created on the main thread, so the system-message load runs there 2000 ms
        // after every resume; each resume posts its own delayed load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.loadSystemMsg();
            }
        }, what);//延后执行

        Logger.e("SSSSSSSS", "======DownloadWatcher=home=onResume===addObserver=");
    }

    private boolean isShowChannelSix(){
        // True for an ad channel when the user is logged out or below VIP level 3; e.g. logged in
        // at level 2 on an ad channel gives true, at level 3 gives false.
        return ByteDanceUtil.isAdChannel(getContext()) && (!UserManage.getInstance().isLogin(getContext()) || UserManage.getInstance().getUserVipLevel(getContext()) < 3);
    }

    private void dealShowChannelSix(){
        //广告渠道且未登录或vip小于3级时，榜单位展示精选大作
        boolean showIt = isShowChannelSix();

        // When showIt is true the standalone ll_function_9 tile is hidden and the ranking tile
        // takes its label and destination, so SpecialChoiceActivity is reachable from exactly one
        // of the two tiles.
        ll_function_9.setVisibility(showIt ? View.GONE : View.VISIBLE);
        tv_bang_dan_desc.setText(showIt ? "精选大作" : "账号交易");
        tv_bang_dan_desc_2.setText(showIt ? "玩精品游戏" : "闲置账号回血");
        iconBangDan.setImageResource(showIt?R.drawable.ic_special_bangdan_1:R.drawable.ic_special_bangdan_3);
    }

    private void showGuide() {
        // This runs on every view creation, before the first-install check.
        FirstUtil.setInner7DayFirstInstallTime(getContext());
        WanSharedPrefUtil wanSharedPrefUtil = new WanSharedPrefUtil(getActivity());
        // The flag defaults to true and is written false before the dialog is shown, so the guide
        // appears once per install even if the fragment is recreated.
        boolean isFirst = wanSharedPrefUtil.getValue("isFirstInstall", true);
        if (isFirst) {
            wanSharedPrefUtil.setValue("isFirstInstall", false);
            GuideDialog guideDialog = new GuideDialog(getActivity());
            guideDialog.setCanceledOnTouchOutside(false);
            guideDialog.showDialog();
            isGuideShow = true;

            if (null != getActivity()) {
                // The network address is saved while getActivity() is non-null; the delayed
                // first-install send checks again because the fragment may detach within the 800
                // ms.
                NetIPManage.getInstance().saveFirstInstallNetIPAddress(getActivity());
            }

            int what = 800;//delay 800毫秒
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != getActivity()) {
                        new FirstInstallHelper().doFirstInstallSend(getActivity());
                    }
                }
            }, what);//延后执行

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the banner here pairs with the restart in onResume so it does not auto-scroll
        // while hidden.
        home_banner.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The watcher and EventBus registrations made in onCreateView are undone here, and the
        // presenter is told to release its work.
        DownloadManager.removeObserver(watcher);
        if (null != mPresenter) {
            mPresenter.destroy();
        }

        EventBus.getDefault().unregister(this);

    }

    /**
     * Posted with the Home_Download tag; the popup is anchored to the list view and always asks
     * for the BT tip.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "Home_Download")
    private void home_Download(final GameItemBean gameItemBean) {
        boolean needBTTip = true;
        downloadPopHelper.showPOP(this.getActivity(), gameItemBean.getRealGameName(), gameItemBean.getGame_id(), rv_recentGame, needBTTip, "2");
    }

    /**
     * The recharge helper is created lazily on first use and reused for later Home_Recharge
     * events.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "Home_Recharge")
    private void home_Recharge(final GameItemBean gameItemBean) {
        if (rechargePopHelper == null) {
            rechargePopHelper = new RechargePopHelper();
        }
        rechargePopHelper.showPOP(this.getActivity(), gameItemBean.getRealGameName(), gameItemBean.getGame_id(), rv_recentGame, true, "1");
    }

    /**
     * On LoginSuccess the VIP-gated tile and channel tiles are refreshed, activity and IPv6 are
     * reported, and then up to three one-shot register reports may fire.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "LoginSuccess")
    private void loginSuccess(String hasLoginSuccess) {
        isVipHighThanFirst = UserManage.getInstance().isVipLevelHighThanFirstLimit(getContext());
        ll_function_10.setVisibility(isVipHighThanFirst ? View.VISIBLE : View.GONE);

        dealShowChannelSix();

        reportActive();

        doSendUserIPv6();

        // The first register report is gated on the ad channel and the seven-day install window;
        // the other two also check their own first-login flag and clear it after reporting, so
        // each fires at most once.
        if (ByteDanceUtil.isAdChannel(getContext()) && FirstUtil.isInner7DayFirstInstall(getContext())) {
            //调用字节跳动服务注册的方法
            ByteDanceUtil.reportRegister(getContext());
            FirstUtil.setFirstLoginFalse(getContext());
        }

        if (GDActionApi.isAdChannel(getContext()) && FirstUtil.isFirstLoginTenCentUse(getContext()) && FirstUtil.isInner7DayFirstInstall(getContext())) {
            GDActionApi.reportRegister(getContext());
            FirstUtil.seFirstLoginTenCentUseFalse(getContext());
        }

        if (FirstUtil.isFirstLoginBaiduUse(getContext())&&FirstUtil.isInner7DayFirstInstall(getContext())) {
            BaiDuAdUtil.reportRegister(getContext());
            FirstUtil.seFirstLoginBaiduUseFalse(getContext());
        }
    }

    /**
     * The presenter call runs on cachedThreadPool rather than the main thread; it is issued at
     * view creation and after every login.
     */
    private void reportActive() {
        //这里无UI展示的MODEL类之间调用，放在线程池里处理；
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (null != mPresenter) {
                    mPresenter.reportUserActive();
                }
            }
        });
    }

    private void doSendUserIPv6() {
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        // Without a stored uuid nothing is sent; an unavailable device id is sent as an empty
        // string instead of null.
        if (TextUtils.isEmpty(uuid)) return;
        String deviceId = DeviceIdHelper.getInstance().getDeviceID(getActivity());
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "";//这里可能获取不到
        }
        new DeviceIdIPHelper().reportNetIP6AndSendDeviceId(getActivity(), uuid, deviceId);
    }

    /**
     * Reached both from a LogoutSuccess post elsewhere and from onResponseData's code-10001
     * branch; it reloads banner, sections and featured games so logged-out data replaces the old.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "LogoutSuccess")
    private void logout(String logoutSuccess) {
        if (null != mPresenter) {
            Logger.e("SSSSSSSSS", "=======首页=刷新页面，刷新两个接口======");
            mPresenter.loadHomeBanner();
            mPresenter.loadHomeData();
            mPresenter.loadTwoGame(false);
        }
    }

    @Override
    public void onResponseBanner(String tag, WanHomeDataResponse response, boolean isFrameCache) {
        HomeDataBeanNew data = response.getData();
        // An empty or missing banner list leaves the previous pages and the default image in
        // place.
        if (data.getBannerList() != null && data.getBannerList().size() > 0) {
            bannerList = data.getBannerList();
            home_banner.setPages(bannerList, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            // Cached data only fills the pages; auto-scroll starts with network data, or on a
            // later resume.
            if (!isFrameCache) {
                //只有非本地加载的时候才会开启动画
                home_banner.start();
            }
            im_banner_default.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponseData(String tag, WanHomeDataResponse response, boolean isFrameCache) {
        // Code 200 with data rebuilds the list, code 10001 is a forced logout, and any other
        // response shows its message as a toast.
        if (response != null && response.getCode() == 200 && response.getData() != null) {
            HomeDataBeanNew data = response.getData();
            // An empty section list leaves the previous rows on screen rather than clearing them.
            if (data.getIndexDemoList() != null && data.getIndexDemoList().size() > 0) {
                List<HomeGameClassBean> homeGameClassBeans = data.getIndexDemoList();
                // Each section is flattened into one title row (floor type 1) followed by its
                // games: a PIC_URL item with picType BIG becomes 3, any other PIC_URL item 2, and
                // everything else 4. E.g. one section with a big picture and a game yields rows 1,
                // 3, 4.
                groupDatas.clear();
                for (int i = 0; i < homeGameClassBeans.size(); i++) {
                    HomeGameClassBean homeGameClassBean = homeGameClassBeans.get(i);
                    GameItemBean mTitleBean = new GameItemBean();
                    mTitleBean.setFloorType("1");
                    mTitleBean.setFirstTitle(TextUtils.isEmpty(homeGameClassBean.getTitle()) ? "" : homeGameClassBean.getTitle());
                    mTitleBean.setSecondTitle(TextUtils.isEmpty(homeGameClassBean.getSubtitle()) ? "" : homeGameClassBean.getSubtitle());
                    groupDatas.add(mTitleBean);
                    if (homeGameClassBean.getGameList() != null && homeGameClassBean.getGameList().size() > 0) {
                        List<GameItemBean> gameClassItemBeans = homeGameClassBean.getGameList();
                        for (int j = 0; j < gameClassItemBeans.size(); j++) {
                            GameItemBean gameClassItemBean = gameClassItemBeans.get(j);
                            if (null != gameClassItemBean.getIndexDemoValueType() && "PIC_URL".equals(gameClassItemBean.getIndexDemoValueType())) {
                                if (null != gameClassItemBean.getPicType() && "BIG".equals(gameClassItemBean.getPicType())) {
                                    gameClassItemBean.setFloorType("3");
                                } else {
                                    gameClassItemBean.setFloorType("2");
                                }
                            } else {
                                gameClassItemBean.setFloorType("4");
                            }
                            groupDatas.add(gameClassItemBean);
                        }
                    }
                }

                // Views and the recycled pool are cleared before new data so no holder built for
                // the old rows is reused for the new list.
                rv_recentGame.removeAllViews();
                rv_recentGame.getRecycledViewPool().clear();
                templateAdapter.setDataList(groupDatas);

                // The "more games" entry is shown only once a non-empty section list has been
                // rendered.
                ll_goToMore.setVisibility(View.VISIBLE);
            }
        } else if (response != null && response.getCode() == 10001) {
            //这里展示提示框
            LoginManage.getInstance().dealStateAfterLogout(getActivity().getApplicationContext());//清理用户各类数据
            //首页需要刷新第二排的部分
            EventBus.getDefault().post("", "LogoutSuccess");

            BaseDialog.Builder delDialog = new BaseDialog.Builder(getActivity());
            delDialog.setTitle(R.string.title_tips).setContent("检测到您的账号在别的设备上登录，是否重新登录？")
                    .setLeftButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setRightButton("去登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    RouterUtil.startLoginActivity(getActivity());
                }
            });
            BaseDialog logoutDialog = delDialog.create();
            logoutDialog.show();

        } else {
            //接口失败，提示错误信息
            ToastUtil.getInstance().show(getActivity().getApplicationContext(), response.getMsg());
        }
    }

    @Override
    public void onResponseNewNoticeCount(String tag, NewNoticeCountBean bean) {
    }

    @Override
    public void onResponseSameGameListData(String tag, SameGameListResponse bean) {
    }

    /**
     * Fills the two featured slots from the first two entries; a slot is made visible only when
     * its entry exists, so an empty list leaves both as they were.
     */
    @Override
    public void onResponseSpecialData(String tag, List<GameItemBean> indexDemoList) {
        if (null != indexDemoList) {
            if (indexDemoList.size() >= 1) {
                ll_gameOne.setVisibility(View.VISIBLE);
                gameID_one = indexDemoList.get(0).getGame_id();
                // A logo URL ending in gif, compared case-insensitively (e.g. a.GIF), goes to the
                // GIF view; any other URL loads into the rounded image view with an 8-unit corner,
                // and only one of the two views stays visible.
                if(!TextUtils.isEmpty(indexDemoList.get(0).getLogo_url())&&indexDemoList.get(0).getLogo_url().toLowerCase().endsWith("gif")){
                    //展示gif底图
                    im_logo_gif.setVisibility(View.VISIBLE);
                    im_gameOne_logo.setVisibility(View.GONE);
                    ImageUtil.loadGifImage(getActivity(), im_logo_gif, TextUtils.isEmpty(indexDemoList.get(0).getLogo_url()) ? "" : indexDemoList.get(0).getLogo_url(), R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
                }else{
                    im_logo_gif.setVisibility(View.GONE);
                    im_gameOne_logo.setVisibility(View.VISIBLE);
                    ImageUtil.loadRoundImage2(getActivity(), im_gameOne_logo, 8, TextUtils.isEmpty(indexDemoList.get(0).getLogo_url()) ? "" : indexDemoList.get(0).getLogo_url(), R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
                }

                tv_gameOne_name.setText(TextUtils.isEmpty(indexDemoList.get(0).getGame_name()) ? "" : indexDemoList.get(0).getGame_name());
                // The discount is shown after the 限时 prefix only when present; otherwise the text
                // is cleared so an old discount does not linger.
                if (!TextUtils.isEmpty(indexDemoList.get(0).getDiscount())) {
                    tv_gameOne_discount.setText("限时" + indexDemoList.get(0).getDiscount());
                } else {
                    tv_gameOne_discount.setText("");
                }
            }

            if (indexDemoList.size() >= 2) {
                ll_gameTwo.setVisibility(View.VISIBLE);
                gameID_two = indexDemoList.get(1).getGame_id();

                if(!TextUtils.isEmpty(indexDemoList.get(1).getLogo_url())&&indexDemoList.get(1).getLogo_url().toLowerCase().endsWith("gif")){
                    //展示gif底图
                    im_logo_gif_two.setVisibility(View.VISIBLE);
                    im_gameTwo_logo.setVisibility(View.GONE);
                    ImageUtil.loadGifImage(getActivity(), im_logo_gif_two, TextUtils.isEmpty(indexDemoList.get(1).getLogo_url()) ? "" : indexDemoList.get(1).getLogo_url(), R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
                }else{
                    //强制修改成gone状态
                    im_logo_gif_two.setVisibility(View.GONE);
                    im_gameTwo_logo.setVisibility(View.VISIBLE);
                    ImageUtil.loadRoundImage2(getActivity(), im_gameTwo_logo, 8, TextUtils.isEmpty(indexDemoList.get(1).getLogo_url()) ? "" : indexDemoList.get(1).getLogo_url(), R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
                }
                tv_gameTwo_name.setText(TextUtils.isEmpty(indexDemoList.get(1).getGame_name()) ? "" : indexDemoList.get(1).getGame_name());
                if (!TextUtils.isEmpty(indexDemoList.get(1).getDiscount())) {
                    tv_gameTwo_discount.setText("限时" + indexDemoList.get(1).getDiscount());
                } else {
                    tv_gameTwo_discount.setText("");
                }
            }
        }
    }

    /**
     * Shows a system message once per id: ids already in the stored cache are skipped, and shown
     * messages are appended so later loads skip them too.
     */
    @Override
    public void onResponseMsgData(String tag, WanSystemMsgResponse response) {
        SystemMsgCacheData mSystemMsgCache = WanCommonSharedPUtil.getInstance(getActivity()).getSystemMsgCache();
        boolean canShow = true;
        if (null != mSystemMsgCache && null != mSystemMsgCache.getData() && mSystemMsgCache.getData().size() > 0) {
            List<SystemMsgBean> mSystemMsgCacheList = mSystemMsgCache.getData();
            for (int i = 0; i < mSystemMsgCacheList.size(); i++) {
                // Matching compares ids only; a null response payload or null cache entry never
                // counts as a match.
                if (response.getData() != null && mSystemMsgCacheList.get(i) != null && response.getData().getId() == mSystemMsgCacheList.get(i).getId()) {
                    canShow = false;
                    break;
                }
            }
        }
        //展示弹框内容
        if (canShow && !isGuideShow) {
            // A message without both title and content is not displayed but is still recorded in
            // the cache below.
            if (null != response.getData() && !TextUtils.isEmpty(response.getData().getTitle()) && !TextUtils.isEmpty(response.getData().getContent())) {
                final AdDialog adDialog = new AdDialog(getActivity(), response.getData().getTitle(), response.getData().getContent());
                adDialog.setCanceledOnTouchOutside(false);
                adDialog.setOnClickPositionListener(new AdDialog.OnClickPositionListener() {
                    @Override
                    public void clickPosition(int position) {
                        // Any click position opens the notice screen when the message's jump value
                        // is 1; other values only close the dialog.
                        if (1 == response.getData().getJump()) {
                            //公告跳转
                            getActivity().startActivity(new Intent(getActivity(), NoticeActivity.class));
                        }
                    }
                });
                adDialog.show();
            }

            //无条件存储一次
            //每次都要存，不然会一直展示；超过100条时清空
            if (null != mSystemMsgCache && null != mSystemMsgCache.getData() && mSystemMsgCache.getData().size() > 100) {
                // The cache is emptied once it holds more than 100 entries, e.g. at 101 it clears
                // and the new id makes 1, so it never grows past 101; it is written back as Gson
                // JSON.
                mSystemMsgCache.getData().clear();
            }
            // Nothing is stored when the cache object or its list is missing, so the same message
            // can show again next time.
            if (null != mSystemMsgCache && null != mSystemMsgCache.getData()) {
                mSystemMsgCache.getData().add(response.getData());
                String msgJson = new Gson().toJson(mSystemMsgCache);
                WanCommonSharedPUtil.getInstance(getActivity()).setSystemMsgCache(msgJson);
            }
        }
    }

    @Override
    public void onResponseCouponsData(String tag, List<CouponBean> data) {
        // Coupon popups are skipped while the first-install guide is up for this fragment.
        if (!isGuideShow) {
            BenefitDialogHelper.getInstance().showBenefits(data, getActivity());
        }
    }

    @Override
    public void onResponseMsgListData(String tag, List<MsgItemBean> data) {
        if (!isGuideShow) {
            MsgDialog msgDialog = new MsgDialog(getActivity(), data);
            msgDialog.setCanceledOnTouchOutside(false);
            msgDialog.setOnClickPositionListener(new MsgDialog.OnClickPositionListener() {
                @Override
                public void clickPosition(int position) {
                    // A position of -1 from the message dialog marks everything read through the
                    // presenter; other positions do nothing here.
                    if (position == -1 && null != mPresenter) {
                        mPresenter.doReadAll();
                    }
                }
            });
            msgDialog.show();
        }
    }

    /**
     * These forward scroll-direction changes to MainActivity, and do nothing once the fragment is
     * detached.
     */
    public void floatGoInside() {
        if (null != getActivity()) {
            ((MainActivity) getActivity()).goInside();
        }
    }

    public void floatGoOutside() {
        if (null != getActivity()) {
            ((MainActivity) getActivity()).goOutside();
        }
    }

    /**
     * The static flag tells other code the home screen is loading; it is cleared in hideLoading.
     */
    @Override
    public void showLoading() {
        MyApp.homeIsShowing = true;
        ((MainActivity) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        MyApp.homeIsShowing = false;
        ((MainActivity) getActivity()).hideLoading();
    }

    /**
     * Scroll distance in pixels past which the back-to-top button appears and doBackTop is allowed
     * to scroll.
     */
    private int BackTopLimit = 2000;
    private boolean isEverOverLimit = false;

    /**
     * Scrolls smoothly to the top only when the content is more than 2000 px down; otherwise the
     * call does nothing.
     */
    public void doBackTop() {
        if (null != scroll_content && scroll_content.getScrollY() > BackTopLimit) {
            scroll_content.smoothScrollTo(0, 0);
        }
    }

    /**
     * Receives every download state change; it keeps the notification count current, stops the
     * download service when idle, installs finished files, reports errors and refreshes the
     * download popup.
     */
    private DownloadWatcher watcher = new DownloadWatcher() {
        // Last count written to the notification, so a repeated count does not trigger another
        // update: counts 2, 2, 3, 0 update at 2, skip, update at 3, then mark complete and reset.
        private int currentDownloadCount = 0;

        @Override
        protected void onChanged(DownloadEntry entry) {
            Logger.e("SSSSSS", "=====HomeFragment==DownloadWatcher=====entry.id=" + entry.id + " &state=" + entry.state);
            //首页处理
            int downloadingCount = DownloadManager.getAllDownloadingSize();
            if (downloadingCount == 0) {
                NotificationHelper.getInstance(getContext()).updateNotificationComplete();
                currentDownloadCount = 0;
            } else if (downloadingCount > 0 && downloadingCount != currentDownloadCount) {
                NotificationHelper.getInstance(getContext()).updateNotificationInfo(downloadingCount);
                currentDownloadCount = downloadingCount;
            }

            // The service stops only when this entry reached DONE, CANCELLED, ERROR or IDLE and no
            // download is running.
            if ((entry.state == DownloadEntry.State.DONE || entry.state == DownloadEntry.State.CANCELLED || entry.state == DownloadEntry.State.ERROR || entry.state == DownloadEntry.State.IDLE)
                    && downloadingCount == 0) {
                DownloadManager.stopDownloadService(MyLifecycleCallback.getInstance().isAppOnForeground(getContext()));
            }

            // 下载完成
            if (entry.state == DownloadEntry.State.DONE) {
                // 下载完成后，直接安装
                File downloadFile = DownloadConfig.getInstance().getDownloadFile(entry.url);
                // A missing downloaded file returns early, which also skips the error report and
                // popup refresh below.
                if (!downloadFile.exists()) {
                    return;
                }
                // Installation uses the top activity from the lifecycle callback, so it works when
                // another screen is in front; with no top activity nothing is installed.
                Activity curActivity = MyLifecycleCallback.getInstance().getTopActivity();
                if (null != curActivity) {
                    AppUpdateUtils.installApp(curActivity, downloadFile);
                }
            }

            if (entry.state == DownloadEntry.State.ERROR && !FastClickUtil.isFastClick() && !TextUtils.isEmpty(entry.id)) {
                //下载报错，上报
                if(null==reportUtil){
                    reportUtil = new ReportUtil();
                }
                // Errors are reported only for entries with an id and when FastClickUtil does not
                // treat the call as rapid, which throttles bursts of reports; ReportUtil is
                // created lazily.
                reportUtil.reportDownloadError(getContext(), entry.id);
            }

            Logger.e("SSSSSSS", "====HomeFragment=========downloadPopHelper=isShowing=" + downloadPopHelper.isShowing());
            // The download popup is told of every change so its progress matches the entry.
            if (null != downloadPopHelper) {
                downloadPopHelper.updateDownloadEntry(entry);
            }
        }

    };

    /**
     * Lazily created by the watcher the first time a download error is reported.
     */
    private ReportUtil reportUtil;

    /**
     * Builds and binds one banner page; it is static so it holds no reference to the fragment.
     */
    public static class BannerViewHolder implements MZViewHolder<BannerBean> {
        private NiceImageView mImageView2;
        private RoundImageView mImageView;
        private TextView tv_banner_name, tv_banner_discount;
        private LinearLayout ll_banner_tags;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            // Both image views are looked up and styled with an 8-unit corner; which one is shown
            // depends on the SDK level.
            mImageView2 = (NiceImageView) view.findViewById(R.id.banner_image2);
            mImageView = (RoundImageView) view.findViewById(R.id.banner_image);
            tv_banner_name = view.findViewById(R.id.tv_banner_name);
            tv_banner_discount = view.findViewById(R.id.tv_banner_discount);
            ll_banner_tags = view.findViewById(R.id.ll_banner_tags);

            mImageView.setRadius(context, 8);
            mImageView2.setCornerRadius(8);

            // API 26 and below show NiceImageView; newer versions show RoundImageView, and onBind
            // repeats this choice.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.O){
                //API 26及以下使用NiceImageView
                mImageView2.setVisibility(View.VISIBLE);
                mImageView.setVisibility(View.GONE);
            }else{
                //其余版本使用RoundImageView
                mImageView2.setVisibility(View.GONE);
                mImageView.setVisibility(View.VISIBLE);
            }

            return view;
        }

        @Override
        public void onBind(Context context, int position, BannerBean data) {
            // The image is loaded with Glide into whichever view is visible, with loading and
            // failure placeholders and no fade animation.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.O){
                //API 26及以下使用NiceImageView
                mImageView2.setVisibility(View.VISIBLE);
                mImageView.setVisibility(View.GONE);

                Glide.with(context)
                        .load(data.getBannerUrl())
                        .placeholder(R.drawable.ic_default_loading_three)
                        .error(R.drawable.ic_default_load_fail_three)
                        .dontAnimate()
                        .into(mImageView2);
            }else{
                //其余版本使用RoundImageView
                mImageView2.setVisibility(View.GONE);
                mImageView.setVisibility(View.VISIBLE);

                Glide.with(context)
                        .load(data.getBannerUrl())
                        .placeholder(R.drawable.ic_default_loading_three)
                        .error(R.drawable.ic_default_load_fail_three)
                        .dontAnimate()
                        .into(mImageView);
            }

            // Null or empty name and discount become empty text so a reused page does not show old
            // values.
            tv_banner_name.setText(TextUtils.isEmpty(data.getGameName()) ? "" : data.getGameName());
            tv_banner_discount.setText(!TextUtils.isEmpty(data.getDiscount()) ? data.getDiscount() : "");

            // Only GAME_ID banners show name, discount and tags; others set them INVISIBLE rather
            // than GONE, so the page layout keeps the same size.
            if(!TextUtils.isEmpty(data.getJumpType()) && data.getJumpType().equals("GAME_ID")){
                //游戏类banner展示名称、折扣和标签
                tv_banner_name.setVisibility(View.VISIBLE);
                tv_banner_discount.setVisibility(View.VISIBLE);
                ll_banner_tags.setVisibility(View.VISIBLE);
            }else{
                tv_banner_name.setVisibility(View.INVISIBLE);
                tv_banner_discount.setVisibility(View.INVISIBLE);
                ll_banner_tags.setVisibility(View.INVISIBLE);
            }

            List<String> tags;
            // A missing tag list is treated as empty, which clears the tag row.
            if (null != data && null != data.getType()) {
                tags = data.getType();
            } else {
                tags = new ArrayList<>();
            }

            // Each tag becomes a white 11sp TextView sharing one params object: the dp16 height,
            // dp4 side margins and dp8 side padding.
            if (tags.size() > 0) {
                int margin = context.getResources().getDimensionPixelSize(R.dimen.dp4);
                int padding = context.getResources().getDimensionPixelSize(R.dimen.dp8);
                int h = context.getResources().getDimensionPixelSize(R.dimen.dp16);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, h);
                params.setMargins(margin, 0, margin, 0);

                // Old tags are removed first because holders are reused across pages; without
                // this, tags would pile up on every bind.
                ll_banner_tags.removeAllViews();
                for (String tag : tags) {
                    TextView tv_tag = new TextView(context);
                    tv_tag.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_tag.setTextSize(11f);
                    tv_tag.setBackgroundResource(R.drawable.shape_tag_bg_three);
                    tv_tag.setPadding(padding, 0, padding, 0);
                    tv_tag.setGravity(Gravity.CENTER_VERTICAL);

                    tv_tag.setText(tag);
                    tv_tag.setLayoutParams(params);
                    ll_banner_tags.addView(tv_tag);
                }
            } else {
                ll_banner_tags.removeAllViews();
            }
        }
    }

}

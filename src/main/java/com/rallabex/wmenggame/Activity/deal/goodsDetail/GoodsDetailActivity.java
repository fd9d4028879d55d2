/*
 * Shows a traded game account's details for the transaction id passed in the launching intent, and
 * lets the user download the game, buy the account or share it. onCreate builds the view,
 * registers for EventBus and download updates, and asks GoodsDetailPresenter to load. The
 * presenter calls back onResponseData, which stores the detail bean that the download, buy and
 * share handlers later read. A successful purchase, signalled either by the tagged event or by
 * onResponseBuy, opens the deal record screen and closes this one.
 */
package com.rallabex.wmenggame.Activity.deal.goodsDetail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.flexbox.FlexboxLayout;
import com.rallabex.download.DownloadEntry;
import com.rallabex.download.DownloadManager;
import com.rallabex.download.DownloadWatcher;
import com.rallabex.wmenggame.Activity.deal.pay.PayManage;
import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.Activity.post.create.PostCreateActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.config.account.AccountDealConfigManage;
import com.rallabex.wmenggame.data.DealAccountDetailBean;
import com.rallabex.wmenggame.data.LoginBean;
import com.rallabex.wmenggame.databinding.ActivityDealGoodsDetailBinding;
import com.rallabex.wmenggame.ui.ImageDetailPop2;
import com.rallabex.wmenggame.ui.gamePop.DownloadPopHelper;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.RouterUtil;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MyItemViewFive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class GoodsDetailActivity extends BaseActivity implements GoodsDetailContract.view {
    public ActivityDealGoodsDetailBinding mBinding;
    private GoodsDetailPresenter mPresenter;
    private String accountTxId;
    private PayManage payManage;
    private DownloadPopHelper downloadPopHelper;
    private ImageDetailPop2 imageDetailPop;
    /**
     * Set only by onResponseData when it receives a non-null bean, so it is null until the first
     * successful load; the download and buy handlers check for that.
     */
    private DealAccountDetailBean detailBean;


    /**
     * Forwards each download state change to the pop helper so an open download pop can show
     * progress; it is added to DownloadManager in onCreate and removed in onDestroy.
     */
    private DownloadWatcher watcher = new DownloadWatcher() {
        @Override
        protected void onChanged(DownloadEntry entry) {
            if (downloadPopHelper != null) {
                downloadPopHelper.updateDownloadEntry(entry);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On Android 8.0 and 8.1 (API 26–27) no orientation is requested, and every other version
        // is locked to portrait; this is set before super.onCreate runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_deal_goods_detail);
        mPresenter = new GoodsDetailPresenter(this);
        // Registration is paired with the unregister in onDestroy, so the tagged purchase
        // subscriber stops receiving events once the screen is gone.
        EventBus.getDefault().register(this);
        accountTxId = getIntent().getStringExtra("accountTxId");
        DownloadManager.addObserver(watcher);
        downloadPopHelper = new DownloadPopHelper();
        StatusBarUtil.setStatusColor(GoodsDetailActivity.this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
        // The status bar is made transparent, so the vStatusBar placeholder is sized to the status
        // bar height to keep the content below it.
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mBinding.vStatusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mBinding.vStatusBar.setLayoutParams(layoutParams);
        mBinding.vStatusBar.setVisibility(View.VISIBLE);
        // The request is asynchronous, and detailBean stays null until onResponseData runs, which
        // is why the click handlers below check it.
        mPresenter.loadData(accountTxId);

        mBinding.tvDownload.setOnClickListener(v -> {
            // The download pop opens only when the game id is non-zero and the game name is
            // non-empty.
            if (detailBean != null && detailBean.gameId != 0 && !TextUtils.isEmpty(detailBean.gameName)) {
                downloadPopHelper.showPOP(GoodsDetailActivity.this, detailBean.gameName, detailBean.gameId, mBinding.tvDownload, true, true, "2");
            }
        });

        // The checks run in order: a user who is not logged in is sent to login, a blacklisted
        // phone gets a "not yet open" toast, and payment then needs both a transaction id and a
        // sale price.
        mBinding.tvBuy.setOnClickListener(v -> {
            if (!LoginManage.getInstance().isLogin(GoodsDetailActivity.this)) {
                RouterUtil.startLoginActivity(GoodsDetailActivity.this);
                return;
            }
            LoginBean loginBean = WanCommonSharedPUtil.getInstance(GoodsDetailActivity.this).getLoginBean();
            // With no saved login bean the phone stays empty, and that empty value is what the
            // blacklist check receives.
            String phone = "";
            if (loginBean != null) {
                phone = loginBean.getPhone();
            }
            boolean inBlack = AccountDealConfigManage.getInstance().isPhoneInBlack(GoodsDetailActivity.this, phone);
            if (inBlack) {
                ToastUtil.getInstance().show(GoodsDetailActivity.this, "该功能暂未开放");
                return;
            }
            // PayManage is created on the first buy tap and reused for later taps.
            if (payManage == null) {
                payManage = new PayManage(GoodsDetailActivity.this);
            }
            if (!TextUtils.isEmpty(accountTxId) && detailBean != null && !TextUtils.isEmpty(detailBean.sallPrice)) {
                payManage.showPayWay(mBinding.tvBuy, accountTxId, detailBean.sallPrice);
            } else {
                ToastUtil.getInstance().show(GoodsDetailActivity.this, "当前账号信息异常");
            }
        });
        mBinding.imShare.setOnClickListener(view -> {
            PostCreateActivity.start(GoodsDetailActivity.this,detailBean);
        });
    }

    @Override
    public void onResponseData(String status, DealAccountDetailBean detailBean) {
        if (detailBean != null) {
            this.detailBean = detailBean;
            mBinding.tvGameName.setText(TextUtils.isEmpty(detailBean.gameName) ? "" : detailBean.gameName);
            // The suffix check ignores case, so a logo URL ending in gif or GIF goes to the gif
            // view; anything else, including an empty URL, goes to the rounded image view with
            // radius 8.
            if (!TextUtils.isEmpty(detailBean.logoUrl) && detailBean.logoUrl.toLowerCase().endsWith("gif")) {
                mBinding.imLogoGif.setVisibility(View.VISIBLE);
                mBinding.imLogo.setVisibility(View.GONE);
                ImageUtil.loadGifImage(GoodsDetailActivity.this, mBinding.imLogoGif,
                        TextUtils.isEmpty(detailBean.logoUrl) ? "" : detailBean.logoUrl,
                        R.drawable.ic_default_loading_two,
                        R.drawable.ic_default_load_fail_two);
            } else {
                mBinding.imLogoGif.setVisibility(View.GONE);
                mBinding.imLogo.setVisibility(View.VISIBLE);
                ImageUtil.loadRoundmage(GoodsDetailActivity.this, mBinding.imLogo, 8.0F, TextUtils.isEmpty(detailBean.logoUrl) ? "" : detailBean.logoUrl, R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
            }
            mBinding.tvPlatform.setText("平台：" + detailBean.platName);
            mBinding.tvPrice.setText("￥" + detailBean.sallPrice);
            mBinding.tvAccountArea.setText(detailBean.gameAreaServer);
            mBinding.tvRoleName.setText(detailBean.roleName);
            mBinding.tvTotalConsume.setText(detailBean.totalMoney + "元");
            mBinding.tvDesc.setText(TextUtils.isEmpty(detailBean.title) ? "" : detailBean.title);

            if (!TextUtils.isEmpty(detailBean.imgUrl)) {
                // Image URLs are separated by semicolons, so "a.jpg;b.jpg" gives two entries;
                // String.split drops trailing empty parts, so "a.jpg;" gives one.
                String[] images = detailBean.imgUrl.split(";");
                List<String> datas = new ArrayList<>(Arrays.asList(images));
                loadImages(datas);
            }
        }

    }

    private void loadImages(List<String> datas) {
        // Three tiles fit per row in the screen width minus dp60. With a 1080 px screen and dp60
        // resolving to 180 px, tempWidth is 900 and each tile is 900 / 3 - 3 = 297 px square, with
        // a 5 dp margin on every side.
        int screenWidth = WindowUtil.getScreenWidth(GoodsDetailActivity.this);
        int padding = getResources().getDimensionPixelSize(R.dimen.dp60);
        int tempWidth = screenWidth - padding;
        int gap = DensityUtil.dp2px(GoodsDetailActivity.this, 5.0F);
        int mImageSize = tempWidth / 3 - 3;
        // Clearing the layout first keeps repeated loads from stacking tiles on top of the old
        // ones.
        mBinding.flexbox.removeAllViews();
        // A single LayoutParams instance is shared by every tile.
        FlexboxLayout.LayoutParams itemParams = new FlexboxLayout.LayoutParams(mImageSize, mImageSize);
        itemParams.setMargins(gap, gap, gap, gap);


        for (int i = 0; i < datas.size(); i++) {
            // Copies the loop index into a final variable so the click lambda can use it.
            final int position = i;
            MyItemViewFive myItemView = new MyItemViewFive(GoodsDetailActivity.this, datas.get(i));
            myItemView.setLayoutParams(itemParams);
            myItemView.setOnClickListener(v -> {
                // The preview pop is built once, from the list the first tapped tile belongs to,
                // and then reused; it opens at the tapped position.
                if (imageDetailPop == null) {
                    imageDetailPop = new ImageDetailPop2(GoodsDetailActivity.this, datas, null);
                }
                imageDetailPop.showPopByPosition(v, position);
            });
            mBinding.flexbox.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
            mBinding.flexbox.addView(myItemView);
        }

    }

    /**
     * Called on the main thread for events posted with the tag WxBuyAccountSuccess; EventBus
     * reaches it through the annotation even though the method is private.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "WxBuyAccountSuccess")
    private void wxBuyAccountSuccess(String result) {
        RouterUtil.startDealRecordActivity(GoodsDetailActivity.this, 1, true);
        finish();
    }

    @Override
    public void onResponseBuy(String status, String msg) {
        // Only the exact status "Success" navigates; any other status, and the message, are
        // ignored here.
        if (!TextUtils.isEmpty(status) && "Success".equals(status)) {
            RouterUtil.startDealRecordActivity(GoodsDetailActivity.this, 1, true);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        DownloadManager.removeObserver(watcher);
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
     * Callers must use this method or the same "accountTxId" extra key, because onCreate reads the
     * id from that key and passes it straight to the presenter.
     */
    public static void start(Context context, String accountTxId) {
        Intent starter = new Intent(context, GoodsDetailActivity.class);
        starter.putExtra("accountTxId", accountTxId);
        context.startActivity(starter);
    }


}

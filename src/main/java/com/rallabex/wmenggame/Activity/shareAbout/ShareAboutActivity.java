/*
 * Runs the invite-and-share screen. It shows the user's invite earnings and invite count, scrolls
 * a looping marquee of recent coupon winners, and lets the user share an invite link. onCreate
 * builds the presenter and the GotPrizeAdapter before initView, because initView attaches the
 * adapter, asks the presenter for data and wires the click handlers. The presenter answers through
 * onResponseData and onResponsePrizeData on the main thread. A choice in the share popup goes
 * through share, which either copies the link to the clipboard or hands it to startShare for the
 * Umeng ShareAction. onActivityResult and onDestroy forward to UMShareAPI.
 */
package com.rallabex.wmenggame.Activity.shareAbout;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.rallabex.wmenggame.Activity.shareDetail.ShareDetailActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.data.AllUserCouponItemBean;
import com.rallabex.wmenggame.data.LoginBean;
import com.rallabex.wmenggame.data.PhoneResponseBean;
import com.rallabex.wmenggame.data.response.WanGetAllUserCouponResponse;
import com.rallabex.wmenggame.ui.ShareGuideDialog;
import com.rallabex.wmenggame.ui.SharePopup;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;
import com.rallabex.wmenggame.widget.marqueerecyclerview.LooperLayoutManager;
import com.rallabex.wmenggame.widget.marqueerecyclerview.MarqueeRecyclerView;

import java.util.List;

public class ShareAboutActivity extends BaseActivity implements ShareAboutContract.view{

    private LinearLayout ll_invite_record,ll_got_record;
    private MarqueeRecyclerView recycler_view;
    private TextView tv_share,tv_share_guide,tv_total_money,tv_total_number;
    private SharePopup sharePopup;
    private int dp320topx;
    private WanSharedPrefUtil sharedPrefUtil;
    private boolean isOpen = false;
    private View v_status_bar;
    private ClipboardManager cmb;
    private UMImage u_image;
    private UMShareListener umShareListener;
    private String desc = "1、邀请好友注册成功，立刻领取3元优惠券；\n" +
            "2、好友每次充值(≥100)，均可获取5-10元优惠券；\n" +
            "3、详情联系星河客服；";

    private GotPrizeAdapter adapter;
    private ShareAboutPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only API 26 and 27 (O up to, but not including, P) skip the request; every other level
        // is locked to portrait, and this is set before super.onCreate.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
            //禁用竖屏
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_about);

        // The presenter and adapter must exist before initView, which uses both right away.
        mPresenter = new ShareAboutPresenter(this);
        adapter = new GotPrizeAdapter(this);
        sharedPrefUtil = new WanSharedPrefUtil(this);
        // The clipboard service is fetched once here; share uses it for the copy-link option.
        if(null == cmb){
            cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        }

        initView();
    }

    private void initView() {
        v_status_bar = findViewById(R.id.v_status_bar);
        // With a transparent status bar the content draws underneath it, so the spacer view is
        // resized to the real status bar height to push the layout down.
        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
        int statusHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = v_status_bar.getLayoutParams();
        params.height = statusHeight;
        v_status_bar.setLayoutParams(params);
        v_status_bar.setVisibility(View.VISIBLE);

        tv_share_guide = findViewById(R.id.tv_share_guide);
        tv_share = findViewById(R.id.tv_share);
        ll_got_record = findViewById(R.id.ll_got_record);
        tv_total_money = findViewById(R.id.tv_total_money);
        ll_invite_record = findViewById(R.id.ll_invite_record);
        tv_total_number = findViewById(R.id.tv_total_number);
        recycler_view = (MarqueeRecyclerView) findViewById(R.id.recycle_view);
        // Auto-run plus a looper-enabled layout manager makes the winner list scroll on and on;
        // scrolling only begins once start is called.
        recycler_view.setAutoRun(true);
        recycler_view.setAdapter(adapter);
        LooperLayoutManager looperLayoutManager = new LooperLayoutManager();
        looperLayoutManager.setLooperEnable(true);
        recycler_view.setLayoutManager(looperLayoutManager);

        if(sharePopup == null){
            // Each popup choice is passed on as an index to share, where 4 means copy and 0–3 pick
            // a platform.
            sharePopup = new SharePopup(ShareAboutActivity.this, new SharePopup.ClickPosition() {
                @Override
                public void clickPosition(int position) {
                    share(position);
                }
            });
        }
        // Converts 320 dp to pixels for this screen's density, e.g. 640 px at density 2.0.
        dp320topx = DensityUtil.dp2px(this, 320);

        // Invite stats are loaded only when the launching intent carries a uuid, but the prize
        // list is always requested.
        String uuid = getIntent().getStringExtra("uuid");
        if(!TextUtils.isEmpty(uuid))
            mPresenter.loadData(uuid);
        mPresenter.loadPrizeList();
        initEvent();
    }

    private void initEvent(){
        tv_share.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                sharePopup.showPopup(tv_share);
            }
        });
        tv_share_guide.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ShareGuideDialog shareGuideDialog = new ShareGuideDialog(ShareAboutActivity.this);
                shareGuideDialog.setCanceledOnTouchOutside(false);
                shareGuideDialog.show();
            }
        });

        // Built here so the thumbnail and callback exist before any share; sharing is reachable
        // only through the popup, which appears after initEvent has run.
        u_image = new UMImage(ShareAboutActivity.this,R.drawable.ic_share_image_two);
        // Umeng calls these per platform; result, error and cancel each show a toast, and the
        // error's message is also logged when present.
        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Log.d("plat","platform"+platform);

                ToastUtil.getInstance().show(getApplicationContext(),"分享成功啦");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtil.getInstance().show(getApplicationContext(),"分享失败啦");
                if(t != null){
                    Log.d("throw","throw:"+t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtil.getInstance().show(getApplicationContext(),"分享取消了");
            }
        };


        // Both record rows open ShareDetailActivity; the "type" extra tells it which record to
        // show, "1" from the received row and "0" from the invite row.
        ll_got_record.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent(ShareAboutActivity.this,ShareDetailActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
            }
        });
        ll_invite_record.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent(ShareAboutActivity.this,ShareDetailActivity.class);
                intent.putExtra("type","0");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the marquee only when rows exist; on first launch the data usually arrives
        // later, so onResponsePrizeData starts it instead.
        if(null != recycler_view && adapter != null
                && adapter.getItemCount() > 0){
            recycler_view.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops scrolling while the screen is not in front; onResume starts it again.
        if(null != recycler_view){
            recycler_view.stop();
        }
    }

    @Override
    public void onResponseData(String msg, PhoneResponseBean responseBean) {
        // A null bean leaves both totals showing whatever they showed before.
        if(null == responseBean)
            return;

        String totalMoney = responseBean.getTotalMoney();
        if(!TextUtils.isEmpty(totalMoney)){
            // Only the unit character is sized down to 14 dp: for "12.5" the span covers index 4
            // to 5, the "元" after the amount.
            SpannableString spanString = new SpannableString(totalMoney + "元");
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14,true);
            spanString.setSpan(sizeSpan, totalMoney.length(), totalMoney.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_total_money.setText(spanString);
        }

        List<String> phone = responseBean.getInviteUserList();
        // The count is the size of the invite list, so a null list shows "0人".
        int number = phone == null ? 0 : phone.size();
        String totalNumber = String.valueOf(number);
        SpannableString spanString = new SpannableString(totalNumber +"人");
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14,true);
        spanString.setSpan(sizeSpan, totalNumber.length(), totalNumber.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_total_number.setText(spanString);
    }

    @Override
    public void onResponsePrizeData(String msg, WanGetAllUserCouponResponse responseBean) {
        // The presenter calls this only with non-null data; each call appends to the adapter, so
        // repeat loads add rows rather than replace them.
        List<AllUserCouponItemBean> listPrize = responseBean.getData();
        if(listPrize.size() > 0){
            adapter.addBodyList(listPrize);
            recycler_view.start();
        }
    }

    /**
     * 从本地读取用户信息
     */
    private String getUserPhone(){
        // Falls back to an empty string when no login bean is stored.
        LoginBean user = WanCommonSharedPUtil.getInstance(this).getLoginBean();
        return user != null ? user.getPhone() : "";
    }

    /**
     * 分享
     * @param position
     */
    private void share(int position){
        // The invite link carries the stored uuid; when none is stored the tap does nothing at
        // all.
        String uuid = new WanSharedPrefUtil(this).getValue(WanSharedPrefUtil.KEY_UUID, "");
        if(!TextUtils.isEmpty(uuid)){
            if (position == 4){
                cmb.setText(WanConstant.Share_Url_Invite + "?uuid=" + uuid);
                ToastUtil.getInstance().show(this,"分享链接已经成功复制到剪切板");
            }else{
                startShare(position);
            }
        }
    }

    /**
     * 进行分享
     */
    private void startShare(int position){
        // The uuid is read again rather than passed in, so the link matches the one that share
        // checked.
        String uuid = new WanSharedPrefUtil(this).getValue(WanSharedPrefUtil.KEY_UUID, "");
        UMWeb web = new UMWeb(WanConstant.Share_Url_Invite + "?uuid=" + uuid);
        web.setTitle(WanConstant.Share_Title);//标题
        web.setThumb(u_image);  //缩略图
        web.setDescription(WanConstant.Share_Content);//描述
        // 0 maps to WeChat, 1 to WeChat Moments and 2 to QQ; any other index, in practice 3, falls
        // through to QZone.
        SHARE_MEDIA share_media = position == 0 ? SHARE_MEDIA.WEIXIN : position == 1 ? SHARE_MEDIA.WEIXIN_CIRCLE : position == 2 ? SHARE_MEDIA.QQ : SHARE_MEDIA.QZONE;
        new ShareAction(ShareAboutActivity.this).withMedia(web)
                .setPlatform(share_media)
                .setCallback(umShareListener)
                .share();
    }

    private String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.READ_EXTERNAL_STORAGE};
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng gets platform replies through the activity result, so without this forward
        // umShareListener would not be called for those platforms.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng share instance tied to this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    public void showLoading() {
        // Loading state is shown and hidden by BaseActivity's progress methods.
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }
}

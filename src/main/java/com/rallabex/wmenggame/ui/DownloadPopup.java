/*
 * Bottom-anchored popup that lists download platforms for the games in a SameGameListBean list,
 * built on BasePopup. The constructor finds the views and wires an adapter whose callbacks report
 * downloads and run a discount-application check. It then calls refreshData, which sizes the list,
 * picks which tips and buttons show, and toggles FLAG_SECURE on the host window. showPopup records
 * the anchor view that later sub-popups reuse, slides the content up and dims the host window;
 * dismiss slides it back down and only then closes, and the dismiss listener restores the window
 * alpha. updateDownloadEntry switches the header between platform choice and download-management
 * mode and refreshes the matching row.
 */
package com.rallabex.wmenggame.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rallabex.download.DownloadEntry;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.base.BasePopup;
import com.rallabex.wmenggame.config.other.OtherConfigManage;
import com.rallabex.wmenggame.data.SameGameListBean;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.helper.CustomerServiceHelper;
import com.rallabex.wmenggame.ui.adapter.DownloadPopAdapter;
import com.rallabex.wmenggame.ui.gamePop.GotDiscountSelfHelper;
import com.rallabex.wmenggame.utils.BigDecimalUtils;
import com.rallabex.wmenggame.utils.GameCacheManage;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.ReportUtil;
import com.rallabex.wmenggame.utils.RouterUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.ViewUtils;

import java.util.Arrays;
import java.util.List;

public class DownloadPopup extends BasePopup implements View.OnClickListener {

    /**
     * Anchor passed to the last showPopup call; the coupon, teaching and customer-service popups
     * open against it, so they do nothing until the popup has been shown once.
     */
    private View view;
    private RecyclerView recycler_download;
    private DownloadPopAdapter adapter;
    private TextView tv_tips;
    private ImageView im_dong_hua,im_dong_hua2;
    private TextView tv_desc;
    private View v_right_;
    private TextView tv_coupon_desc;
    private ImageView im_applyDiscount;
    /**
     * These helpers are created lazily on the first click or download that needs them and reused
     * afterwards.
     */
    private TeachRechargePopup teachPop;
    private PlatDescPopup descPopup;
    private GotDiscountSelfHelper checkHelper;
    /**
     * Set from outside; when true the apply-discount button hands the current adapter list to
     * clickApply, otherwise it opens the customer-service flow.
     */
    public boolean isCanApply;
    private ReportUtil reportUtil=new ReportUtil();
    /**
     * The host context must be a BaseActivity, since refreshData and dismiss cast it to reach the
     * window. The listener is stored before refreshData runs at the end, and refreshData fills the
     * adapter from the given list.
     */
    public DownloadPopup(Context mContext, List<SameGameListBean> list, boolean isShowGone
            , OnClickWhichDownload onClickWhichRDownload){
        super(mContext);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        vContentLayout=findView(R.id.content_layout);
        recycler_download=findView(R.id.recycler_download);
        tv_tips=findView(R.id.tv_tips);
        im_dong_hua=findView(R.id.im_dong_hua);
        im_dong_hua2=findView(R.id.im_dong_hua2);
        tv_desc=findView(R.id.tv_desc);
        v_right_=findView(R.id.v_right_);
        tv_coupon_desc=findView(R.id.tv_coupon_desc);
        im_applyDiscount=findView(R.id.im_applyDiscount);

        tv_coupon_desc.setOnClickListener(this);
        im_dong_hua.setOnClickListener(this);
        im_dong_hua2.setOnClickListener(this);
        v_right_.setOnClickListener(this);
        tv_desc.setOnClickListener(this);
        im_applyDiscount.setOnClickListener(this);


        ImageUtil.loadGifImage(mContext, im_dong_hua2, R.drawable.ic_download_pop_7);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        adapter = new DownloadPopAdapter(mContext, "00");
        adapter.setOnClickDownlaod(new DownloadPopAdapter.OnClickDownlaod() {

            @Override
            public void clickDownload(int position, int index, SameGameListBean bean) {
                // Each download tap is reported with its position and recorded through
                // GameCacheManage before the discount check below.
                if (reportUtil!=null){
                    reportUtil.reportDownloadRecharge(mContext,"DOWNLOAD",position);
                }
                GameCacheManage.getInstance(mContext).addGameID(position);

                //10折游戏检查是否可申请
                if (null==checkHelper) {
                    checkHelper = new GotDiscountSelfHelper();
                }
                // Only games that pass isGame10Zhe are checked. The single bean is wrapped in a
                // list so doCheck and clickApply receive the same list, and clickApply fires with
                // isVipAddOne true only when the result has type "1" and succeeded.
                if ( isGame10Zhe(bean)){
                    List<SameGameListBean> list=Arrays.asList(bean);
                    checkHelper.doCheck(mContext, list, (type, status, isSuccess) -> {
                        if ("1".equals(type) && isSuccess) {
                            if (DownloadPopup.this.onClickWhichRDownload!=null)
                                DownloadPopup.this.onClickWhichRDownload.clickApply(list,true);
                        }
                    });
                }
            }

            @Override
            public void clickPosition(int position) {
                // Only positions 1, 2 and 4 open an information dialog, whose content is that
                // position's digit as a string; any other position does nothing here.
                if (position==1 || position==2 || position==4){
                    TipsDialog2.Builder builder = new TipsDialog2.Builder(mContext);
                    builder.setTitle(R.string.title_tips).setContent( position==1?"1": (position==2?"2":"4") )
                            .setRightButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }

            }
        });
        recycler_download.setLayoutManager(manager);
        recycler_download.setItemAnimator(new DefaultItemAnimator());
        recycler_download.setHasFixedSize(true);
        ((SimpleItemAnimator) recycler_download.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_download.setAdapter(adapter);

        // The label chosen here also decides which branch onClick takes for this view, so both
        // strings must stay identical to the ones compared there.
        tv_coupon_desc.setText( UserManage.getInstance().isVipLevel0(mContext)?"新手引导":"代金券说明");

        // Clicks on the root view fall through to the final branch of onClick and dismiss the
        // popup.
        getRootView().setOnClickListener(this);
        setClickPositionListener(onClickWhichRDownload);
        // Dismissing restores the host window alpha that showBackground lowered.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                hideBackground();
            }
        });
        refreshData(mContext, list, isShowGone, false);
    }

    /**
     * isEmpty only matters when no tip applies: true then leaves tv_tips visibility as it was,
     * false hides it. The list must not be null, since its size sets the list height.
     */
    public void refreshData(Context mContext, List<SameGameListBean> list, boolean isShowGone
            , boolean isEmpty){
        // The apply-discount button is made INVISIBLE rather than GONE, so it keeps its layout
        // space; it shows only for a non-empty list, with isShowGone false, when isShowKeFuButton
        // passes.
        if (null!=list && list.size()>0 && !isShowGone && isShowKeFuButton(list)) {
            im_applyDiscount.setVisibility(View.VISIBLE);
        }else {
            im_applyDiscount.setVisibility(View.INVISIBLE);
        }
        String tips= getShowTips(mContext, list);
        if (!TextUtils.isEmpty(tips)){
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(tips);
        }else{
            if (!isEmpty) {
                tv_tips.setVisibility(View.GONE);
            }
        }
        // Each row gets a fixed dp100 height, so three games make the list three times that many
        // pixels tall, whatever the rows actually contain.
        int h= mContext.getResources().getDimensionPixelSize(R.dimen.dp100)*list.size();
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,h);
        recycler_download.setLayoutParams(layoutParams);
        adapter.appendData(list, true);
        // Any game with a watermark flag of "1" marks the host window secure, which blocks
        // screenshots and screen recording of it; otherwise the flag is cleared here, and dismiss
        // clears it too.
        if (hasWaterMarkGame(list)) {
            ((BaseActivity)mContext).getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            ((BaseActivity)mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * 是否显示客服按钮
     */
    private boolean isShowKeFuButton( List<SameGameListBean> list){
        // Both conditions must hold: every game passes isGame10Zhe and at least one has
        // applyDiscount 1. An empty list leaves isAll10Zhe true but isOneCanApply false, so it
        // returns false.
        boolean isAll10Zhe=true;
        //所有10折账号必须都是10折
        for (SameGameListBean bean:list){
            if (!isGame10Zhe(bean)){
                isAll10Zhe=false;
                break;
            }
        }
        //如果有一个是支持申请代金卷，那么显示代金卷入口
        boolean isOneCanApply=false;
        for (SameGameListBean bean:list){
            if (bean.getApplyDiscount()==1){
                isOneCanApply=true;
                break;
            }
        }
        return isAll10Zhe && isOneCanApply;
    }

    /**
     * Only VIP_DISCOUNT games count. The last character of the first-recharge discount string is
     * cut off, so "10折" becomes "10", and the rest is compared with "10" by
     * BigDecimalUtils.oneEqualTwo. A null, empty or one-character first discount leaves an empty
     * remainder and returns false.
     */
    private boolean isGame10Zhe(SameGameListBean bean){
        if (!TextUtils.isEmpty(bean.getOperateDiscountType())) {
            if (bean.getOperateDiscountType().equals("VIP_DISCOUNT")) {
                String fristStr = bean.getRechargeFristDiscount();
                String continueStr = bean.getRechargeContinueDiscount();
                String f = TextUtils.isEmpty(fristStr) ? "" : fristStr.substring(0, fristStr.length() - 1);
                String c = TextUtils.isEmpty(continueStr) ? "" : continueStr.substring(0, continueStr.length() - 1);
                if (!TextUtils.isEmpty(f) && BigDecimalUtils.oneEqualTwo(f, "10")) {
                    return true;
                }
            }
        }
        return false;
    }

    private String getShowTips(Context mContext, List<SameGameListBean> list){
        // Returns the configured tip only when it is non-empty and some VIP_DISCOUNT game has a
        // first or continuing discount string exactly equal to one of the listed literals.
        // Matching is by exact text, so "10.00折" would not match. In every other case an empty
        // string comes back.
        String tips=OtherConfigManage.getInstance().getRechargeDialogTips(mContext);
        if (!TextUtils.isEmpty(tips) && null!=list && list.size()>0){
            for (SameGameListBean bean:list){
                if (!TextUtils.isEmpty(bean.getOperateDiscountType())) {
                    if (bean.getOperateDiscountType().equals("VIP_DISCOUNT")) {
                        String fristStr=bean.getRechargeFristDiscount();
                        String continueStr=bean.getRechargeContinueDiscount();
                        if (!TextUtils.isEmpty(fristStr) && fristStr.equals("10折")
                                || !TextUtils.isEmpty(fristStr) && fristStr.equals("10.0折")
                        || !TextUtils.isEmpty(continueStr) && continueStr.equals("10折")
                                || !TextUtils.isEmpty(continueStr) && continueStr.equals("10.0折")
                        || (!TextUtils.isEmpty(fristStr) && fristStr.equals("0.1折"))
                        || (!TextUtils.isEmpty(continueStr) && continueStr.equals("0.1折"))
                        || (!TextUtils.isEmpty(fristStr) && fristStr.equals("0.05折"))
                        || (!TextUtils.isEmpty(continueStr) && continueStr.equals("0.05折"))){
                            return tips;
                        }
                    }
                }
            }
        }
        return "";
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.popup_download, null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tv_coupon_desc){
            // The branch follows the text set in the constructor; both sub-popups are built on
            // first use and anchored to view, so nothing opens before showPopup has run.
            if (view!=null && tv_coupon_desc.getText().equals("新手引导")){
                if (teachPop==null){
                    teachPop=new TeachRechargePopup(mContext,1);
                }
                teachPop.showPopup(view);
            }else if (view!=null && tv_coupon_desc.getText().equals("代金券说明")){
                if (descPopup==null){
                    descPopup=new PlatDescPopup(mContext,null);
                }
                descPopup.showPopup(view);
            }
        }else if (v.getId()==R.id.tv_desc ||v.getId()==R.id.im_dong_hua
                ||v.getId()==R.id.im_dong_hua2||v.getId()==R.id.v_right_){
            // The title, both animations and the arrow all lead to the download activity, but only
            // in download-management mode, when initTagStatus(true) has made v_right_ visible. The
            // popup is dismissed before the activity starts.
            if (v_right_.getVisibility()==View.VISIBLE) {
                if (mContext != null) {
                    dismiss();
                    RouterUtil.startDownloadActivity(mContext);
                }
            }
        }else if (v.getId()==R.id.im_applyDiscount){
            if (isCanApply){
                if (onClickWhichRDownload!=null){
                    onClickWhichRDownload.clickApply(adapter.getList(), false);
                }
            }else {
                // The callback's arguments are ignored; showKeFu opens the in-app customer-service
                // popup.
                CustomerServiceHelper.get().showKeFuOrOpenWeChat(mContext, (position, data) -> showKeFu(mContext));
            }
        }else {
            // Every other click, including the root view wired in the constructor, dismisses with
            // the slide-out animation.
            dismiss();
        }
    }

    /**
     * true switches to the download-management header, with the second animation and the arrow
     * shown; false shows the platform-choice header. showPopup resets to false on every show.
     */
    private void initTagStatus(boolean downloadManager){
        tv_desc.setText(downloadManager? "下载管理" : "选择下载平台");
        im_dong_hua.setVisibility(downloadManager? View.GONE : View.VISIBLE);
        im_dong_hua2.setVisibility(downloadManager? View.VISIBLE : View.GONE);
        v_right_.setVisibility(downloadManager? View.VISIBLE : View.GONE);
    }

    /**
     * Only the ING state enters download-management mode; any other state returns to the
     * platform-choice header.
     */
    private void doStatus(DownloadEntry entry){
        if (entry.state==DownloadEntry.State.ING){
            initTagStatus(true);
        }else {
            initTagStatus(false);
        }
    }

    /**
     * Null entries are ignored. The entry id is compared with each game id as a string, and only
     * the first matching row is refreshed; with no match the rows stay as they are.
     */
    public void updateDownloadEntry(DownloadEntry entry){
        if (null==entry) return;
        doStatus(entry);
        if (adapter.getList()!=null && adapter.getList().size()>0){
            List<SameGameListBean> list = adapter.getList();
            for (int i=0; i<list.size(); i++){
                if (entry.id.equals(String.valueOf(list.get(i).getGameId()))){
                    adapter.notifyThisDataChanged(i);
                    break;
                }
            }
        }
    }

    private void showKeFu(Context context){
        // Needs both a context and the anchor from showPopup. Each non-empty value picked in
        // KeFuPopup is copied to the clipboard and a toast confirms it.
        if (null==context || null==view) return;
        ClipboardManager cmb = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        KeFuPopup popup = new KeFuPopup(context, new KeFuPopup.OnClickPositionListener() {
            @Override
            public void onClickPosition(int index, String data) {
                if (!TextUtils.isEmpty(data)) {
                    cmb.setText(data);
                    ToastUtil.getInstance().show(context,"已复制到剪切板");
                }
            }
        });
        popup.showPopup(view);
    }

    public interface OnClickWhichDownload{
        void clickWhichDownload(SameGameListBean bean, int index);
        /**
         * isVipAddOne is true when called after a successful download check and false when called
         * from the apply-discount button.
         */
        void clickApply(List<SameGameListBean> list, boolean isVipAddOne);
    }

    /**
     * Content container that the show and hide animations slide vertically.
     */
    private View vContentLayout;

    @Override
    public void showPopup(View parent) {
        // The anchor is kept for later sub-popups, and the header is reset to platform choice each
        // time the popup shows.
        view = parent;
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        initTagStatus(false);
        showBackground();
        // On the first show the content has no measured height yet, so the animator is built in a
        // one-shot pre-draw listener that slides it up from its own height to 0 over 300 ms.
        // Returning false skips that frame, so the content never flashes at its final place. Later
        // shows reuse the same animator and height.
        if (showAnim == null) {
            vContentLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    vContentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    showAnim = ObjectAnimator.ofFloat(vContentLayout, "translationY",
                            ViewUtils.getViewHeight(vContentLayout),
                            0).setDuration(300);
                    showAnim.start();
                    return false;
                }
            });
        }else{
            showAnim.start();
        }
    }

    private ValueAnimator valueAnimator;
    protected void showBackground() {
        // Ending a running animator first jumps it to its final alpha, so two animators never
        // write the window alpha at once. The window then fades from full to half alpha over 300
        // ms.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.end();
        }
        valueAnimator = ValueAnimator.ofFloat(1f, 0.5f);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float alpha = (Float) animation.getAnimatedValue();
                backgroundAlpha(alpha);
            }
        });
        valueAnimator.start();
    }

    public void hideBackground() {
        // Same pattern reversed: any running fade is ended, then the alpha climbs from 0.5 back to
        // 1.0 over 300 ms.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.end();
        }
        valueAnimator = ValueAnimator.ofFloat(0.5f, 1.0f);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                Float alpha = (Float) animator.getAnimatedValue();
                backgroundAlpha(alpha);
            }
        });
        valueAnimator.start();
    }

    protected void backgroundAlpha(float alpha) {
        // Only an Activity context has a window to change; any other context is ignored.
        // FLAG_DIM_BEHIND is added again on every update.
        if (mContext != null && mContext instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
            ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    private ObjectAnimator hideAnim;
    private ObjectAnimator showAnim;
    @Override
    public void dismiss() {
        ((BaseActivity)mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // The hide animator is built on the first dismiss from the height measured then, and
        // reused afterwards. The BasePopup dismiss runs only in onAnimationEnd, so the popup stays
        // open during the 300 ms slide.
        if (hideAnim == null) {
            hideAnim = ObjectAnimator.ofFloat(vContentLayout, "translationY", 0,
                    vContentLayout.getMeasuredHeight()).setDuration(300);
            hideAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    DownloadPopup.super.dismiss();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        hideAnim.start();
    }

    private OnClickWhichDownload onClickWhichRDownload;
    /**
     * Also called by the constructor; setting a new listener later redirects both clickApply
     * paths.
     */
    public void setClickPositionListener(OnClickWhichDownload onClickWhichRDownload){
        this.onClickWhichRDownload = onClickWhichRDownload;
    }

    /**
     * Returns true as soon as one game has waterMark exactly "1"; an empty list returns false.
     */
    private boolean hasWaterMarkGame(List<SameGameListBean> data){
        for (SameGameListBean bean:data){
            if (!TextUtils.isEmpty(bean.getWaterMark()) && "1".equals(bean.getWaterMark())){
                return true;
            }
        }
        return false;
    }
}

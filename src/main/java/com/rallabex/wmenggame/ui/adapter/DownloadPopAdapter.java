/*
 * Binds each same-game item in a download popup list to a row showing its logo, name, platform,
 * discount badges, optional tip panels and a download progress button. Which panels show and what
 * margins the row gets depend on three item flags: registration needs service, watermark equal to
 * "1", and first-recharge audit equal to "1". The button's label and progress come from the
 * DownloadManager entry keyed by the game id. Tapping the button moves that same entry through
 * add, pause, resume or install. Panel taps and download starts go to the single OnClickDownlaod
 * listener, which is read at tap time. Online play opens OnLineActivity with the item's H5 URL.
 */
package com.rallabex.wmenggame.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.rallabex.download.DownloadConfig;
import com.rallabex.download.DownloadEntry;
import com.rallabex.download.DownloadManager;
import com.rallabex.wmenggame.Activity.web.OnLineActivity;
import com.rallabex.wmenggame.MyLifecycleCallback;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.baseAdapter.RecycleViewHolder;
import com.rallabex.wmenggame.base.baseAdapter.RecyclerHeaderFooterAdapter;
import com.rallabex.wmenggame.data.LoginBean;
import com.rallabex.wmenggame.data.SameGameListBean;
import com.rallabex.wmenggame.update.utils.AppUpdateUtils;
import com.rallabex.wmenggame.utils.BusinessUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.UtilBridge;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.widget.DownloadProgress;
import com.rallabex.wmenggame.widget.WaterMarkDrawable;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.io.File;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class DownloadPopAdapter extends RecyclerHeaderFooterAdapter<DownloadPopAdapter.Holder, SameGameListBean>
{

    /**
     * Pixel sizes of dimension resources, resolved once in the constructor and reused as row
     * margins on every bind.
     */
    private int dp1;
    private int dp2;
    private int dp5;
    private int dp8;
    private int dp10;
    private int dp17;
    private int dp20;
    private String type;

    public DownloadPopAdapter(Context context, String type)
    {
        super(context);
        dp1 = mContext.getResources().getDimensionPixelSize(R.dimen.dp1);
        dp2 = mContext.getResources().getDimensionPixelSize(R.dimen.dp2);
        dp5 = mContext.getResources().getDimensionPixelSize(R.dimen.dp5);
        dp8 = mContext.getResources().getDimensionPixelSize(R.dimen.dp8);
        dp10 = mContext.getResources().getDimensionPixelSize(R.dimen.dp10);
        dp17 = mContext.getResources().getDimensionPixelSize(R.dimen.dp17);
        dp20 = mContext.getResources().getDimensionPixelSize(R.dimen.dp20);
        this.type = type;
    }

    @Override
    public Holder onCreateItemViewHolder(ViewGroup viewGroup, int i)
    {
        // Each holder keeps a reference to this adapter so that a whole-row tap can be forwarded
        // back through callItemClick.
        return new Holder(View.inflate(mContext, R.layout.item_download_popup, null), this);
    }

    @Override
    public void onBindItemViewHolder(Holder holder, int i)
    {
        // Everything below runs on every bind, so each view's visibility, margins and listeners
        // are set in both branches. Otherwise a recycled row would keep the previous item's state.
        holder.bindData(getItem(i));
        SameGameListBean item = getItem(i);
        holder.tv_name.setText(TextUtils.isEmpty(item.getGameName())?"":item.getGameName());
        holder.tv_plat_name.setText(TextUtils.isEmpty(item.getPlatName())?"":item.getPlatName());
        // The logo is cropped to a circle. A loading placeholder shows first, and a failure image
        // replaces it if the load fails.
        Glide.with(mContext).load(item.getPlatLogo()).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_loading_two).error(R.drawable.ic_default_load_fail_two).into(holder.im_logo);
        // Each discount row shows only when its discount text is non-empty. UtilBridge gets true
        // for the first-recharge badge and false for the continued-recharge one.
        if (!TextUtils.isEmpty(item.getRechargeFristDiscount())){
            holder.ll_first.setVisibility(View.VISIBLE);
            UtilBridge.dealItem2Discount(holder.tv_firstRechargePercent,item.getRechargeFristDiscount(),true);
        }else {
            holder.ll_first.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getRechargeContinueDiscount())){
            holder.ll_last.setVisibility(View.VISIBLE);
            UtilBridge.dealItem2Discount(holder.tv_lastRechargePercent,item.getRechargeContinueDiscount(),false);
        }else {
            holder.ll_last.setVisibility(View.GONE);
        }

        // The tip row stays hidden only when all three flags are off: no registration service,
        // watermark not "1" and audit not "1". In that case the name and discount get the larger
        // top margins dp17 and dp8. If any flag is on, ll_tip shows and the margins shrink to dp10
        // and dp5.
        if (!item.isRegisterNeedService() && (TextUtils.isEmpty(item.getWaterMark()) || !"1".equals(item.getWaterMark())) && (TextUtils.isEmpty(item.getFirstRechargeAudit()) || !"1".equals(item.getFirstRechargeAudit()))){
            ((RelativeLayout.LayoutParams)holder.tv_name.getLayoutParams()).setMargins(dp20,dp17,dp10,0);
            ((RelativeLayout.LayoutParams)holder.ll_discount.getLayoutParams()).setMargins(-dp1,dp8,dp2,0);
            holder.ll_tip.setVisibility(View.GONE);//注册必领
            holder.v_waterMark.setVisibility(View.GONE);//水印
        }else {
            ((RelativeLayout.LayoutParams)holder.tv_name.getLayoutParams()).setMargins(dp20,dp10,dp10,0);
            ((RelativeLayout.LayoutParams)holder.ll_discount.getLayoutParams()).setMargins(-dp1,dp5,dp2,0);
            holder.ll_tip.setVisibility(View.VISIBLE);//注册必领
            // When registration needs service, only rlDesc shows in the tip row. The private and
            // first-recharge panels stay hidden even if their flags are set, but the watermark can
            // still appear.
            if (item.isRegisterNeedService()){
                holder.rlDesc.setVisibility(View.VISIBLE);
                holder.ll_private.setVisibility(View.GONE);
                holder.rl_firstRecharge.setVisibility(View.GONE);
                //水印
                if (!TextUtils.isEmpty(item.getWaterMark()) && "1".equals(item.getWaterMark())){
                    LoginBean loginBean = WanCommonSharedPUtil.getInstance(mContext).getLoginBean();
                    // The watermark falls back to this fixed text unless the stored login has a
                    // phone longer than ten characters; that length check keeps substring(6, 11)
                    // in range. For an 11-character value the text is characters 0 to 5, then
                    // seven spaces, then characters 5 to 10, so character 5 appears on both sides.
                    // Any characters past the eleventh are dropped.
                    String str = "重要信息，请勿泄露";
                    if(loginBean != null &&!TextUtils.isEmpty(loginBean.getPhone())){
                        if (loginBean.getPhone().length() > 10) {
                            str = loginBean.getPhone().substring(0, 5) + loginBean.getPhone().substring(5, 6) + "       " + loginBean.getPhone().substring(5, 6) + loginBean.getPhone().substring(6, 11);
                        }
                    }
                    holder.v_waterMark.setVisibility(View.VISIBLE);
                    holder.v_waterMark.setBackground(new WaterMarkDrawable(mContext, str));
                }else {
                    holder.v_waterMark.setVisibility(View.GONE);//水印
                }
            }else {
                // Without registration service, ll_private and the watermark both follow the
                // watermark flag, while rl_firstRecharge follows the audit flag on its own.
                holder.rlDesc.setVisibility(View.GONE);
                if (TextUtils.isEmpty(item.getWaterMark()) || !"1".equals(item.getWaterMark())){
                    holder.ll_private.setVisibility(View.GONE);
                    holder.v_waterMark.setVisibility(View.GONE);//水印
                }else {
                    holder.ll_private.setVisibility(View.VISIBLE);
                    // Same watermark-text rule as in the registration branch above.
                    LoginBean loginBean = WanCommonSharedPUtil.getInstance(mContext).getLoginBean();
                    String str = "重要信息，请勿泄露";
                    if(loginBean != null &&!TextUtils.isEmpty(loginBean.getPhone())){
                        if (loginBean.getPhone().length() > 10) {
                            str = loginBean.getPhone().substring(0, 5) + loginBean.getPhone().substring(5, 6) + "       " + loginBean.getPhone().substring(5, 6) + loginBean.getPhone().substring(6, 11);
                        }
                    }
                    holder.v_waterMark.setVisibility(View.VISIBLE);
                    holder.v_waterMark.setBackground(new WaterMarkDrawable(mContext, str));
                }
                //首抵审核
                if (TextUtils.isEmpty(item.getFirstRechargeAudit()) || !"1".equals(item.getFirstRechargeAudit())){
                    holder.rl_firstRecharge.setVisibility(View.GONE);
                }else {
                    holder.rl_firstRecharge.setVisibility(View.VISIBLE);
                }
            }

        }

        // Download state is looked up by the game id as a string. No entry means nothing has been
        // queued, so the button shows the idle download label.
        DownloadEntry entry = DownloadManager.findById(String.valueOf(item.getGameId()));
        if (entry == null) {
            holder.tv_download.setStatus(DownloadProgress.STATUS_IDLE, "下载");
        } else {
            // A zero content length gets max 1 and progress 0, so the bar shows empty instead of
            // working against a zero maximum.
            if (entry.contentLength == 0) {
                holder.tv_download.setMax(1);
                holder.tv_download.notifyDataChanged(0);
            } else {
                holder.tv_download.setMax(entry.contentLength);
                holder.tv_download.notifyDataChanged(entry.currentLength);
            }

            // Maps each entry state to a button status and label. IDLE and CANCELLED show the
            // download label and ERROR shows a retry label, both on the idle status. DONE shows an
            // install label, also on the idle status. ING and CONNECT switch to the started status
            // and then push the current length again.
            switch (entry.state) {
                case IDLE:
                case CANCELLED:
                    holder.tv_download.setStatus(DownloadProgress.STATUS_IDLE, "下载");
                    break;
                case WAIT:
                    holder.tv_download.setStatus(DownloadProgress.STATUS_WAIT, "等待中");
                    break;
                case ERROR:
                    holder.tv_download.setStatus(DownloadProgress.STATUS_IDLE, "重试");
                    break;
                case ING:
                case CONNECT:
                    holder.tv_download.setStatus(DownloadProgress.STATUS_START, "");
                    holder.tv_download.notifyDataChanged(entry.currentLength);
                    break;
                case PAUSED:
                    holder.tv_download.setStatus(DownloadProgress.STATUS_PAUSE, "");
                    break;
                case DONE:
                    holder.tv_download.setStatus(DownloadProgress.STATUS_IDLE, "安装");
                    break;
            }
        }

        // The online-play button is hidden whenever BusinessUtil.isChannel20 is true. Otherwise it
        // shows only when isH5 is exactly 1.
        if (BusinessUtil.isChannel20(mContext)){
            holder.tv_online.setVisibility(View.GONE);
        }else {
            holder.tv_online.setVisibility(item.getIsH5() == 1?View.VISIBLE:View.GONE);
        }

        // Panel listeners are replaced on each bind and report fixed codes: 4 for rlDesc, 1 for
        // ll_private and 2 for rl_firstRecharge. Taps are dropped when no listener is set.
        holder.rlDesc.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onClickDownlaod != null){
                    onClickDownlaod.clickPosition(4);
                }
            }
        });

        holder.ll_private.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onClickDownlaod != null){
                    onClickDownlaod.clickPosition(1);
                }
            }
        });

        holder.rl_firstRecharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onClickDownlaod != null){
                    onClickDownlaod.clickPosition(2);
                }
            }
        });

        // The entry is fetched again at tap time because the download may have changed state since
        // the row was bound. A missing entry is obtained here only so the switch has a state to
        // read. It is added to DownloadManager only in the IDLE and CANCELLED branch.
        holder.tv_download.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                DownloadEntry entry = DownloadManager.findById(String.valueOf(item.getGameId()));
                if (entry == null) {
                    entry = DownloadEntry.obtain(String.valueOf(item.getGameId()), item.getDownloadUrl(),JSONObject.toJSONString(item),item.getGameName());
                }
                switch (entry.state) {
                    case IDLE:
                    case CANCELLED:
                        if (entry != null) {
                            entry.reset();
                        }
                        // A newly obtained entry is added to DownloadManager. The listener then
                        // receives the total game id, the position i from the last bind, and the
                        // item.
                        DownloadManager.add(DownloadEntry.obtain(String.valueOf(item.getGameId()), item.getDownloadUrl(),JSONObject.toJSONString(item),item.getGameName()));
                        if (onClickDownlaod != null) {
                            onClickDownlaod.clickDownload(item.getTotalGameId(),i,item);
                        }
                        break;
                    case PAUSED:
                        DownloadManager.resume(entry);
                        break;
                    case ERROR:
                        // On error the entry's URL is replaced with the item's current download
                        // URL when one is present, so the resumed download uses it.
                        if (!TextUtils.isEmpty(item.getDownloadUrl())) {
                            entry.url = item.getDownloadUrl();
                        }
                        DownloadManager.resume(entry);
                        break;

                    case DONE:
                        // The downloaded file is found by its download URL. If it no longer exists
                        // the tap does nothing and the button keeps its install label.
                        File file = DownloadConfig.getInstance().getDownloadFile(item.getDownloadUrl());
                        if (!file.exists())
                            return;
                        AppUpdateUtils.installApp(mContext, file);
                        break;
                    case CONNECT:
                    case WAIT:
                    case ING:
                        // The button switches to paused before DownloadManager.pause is called, so
                        // the tap shows feedback without waiting for a state update.
                        holder.tv_download.setStatus(DownloadProgress.STATUS_PAUSE, "");
                        DownloadManager.pause(entry);
                        break;
                }
            }
        });
        holder.tv_online.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                goOnLine(item.getH5Url());
            }
        });
    }

    /**
     * Row holder whose view fields are looked up by id as field initializers, after the base
     * constructor has run. A whole-row tap is forwarded to the adapter with the holder's current
     * adapter position.
     */
    public static class Holder extends RecycleViewHolder<DownloadPopAdapter, SameGameListBean> implements View.OnClickListener
    {
        ImageView im_logo = findView(R.id.im_logo);
        TextView tv_name = findView(R.id.tv_name);
        LinearLayout ll_first = findView(R.id.ll_first);
        LinearLayout ll_last = findView(R.id.ll_last);
        DownloadProgress tv_download = findView(R.id.tv_download);
        TextView tv_online = findView(R.id.tv_online);
        TextView tv_firstRechargePercent = findView(R.id.tv_firstRechargePercent);
        TextView tv_lastRechargePercent = findView(R.id.tv_lastRechargePercent);
        TextView tv_plat_name = findView(R.id.tv_plat_name);
        LinearLayout ll_discount = findView(R.id.ll_discount);
        LinearLayout ll_tip = findView(R.id.ll_tip);
        RelativeLayout rlDesc = findView(R.id.rlDesc);
        RelativeLayout ll_private = findView(R.id.ll_private);
        RelativeLayout rl_firstRecharge = findView(R.id.rl_firstRecharge);
        View v_waterMark = findView(R.id.v_waterMark);

        public Holder(View itemView, DownloadPopAdapter adapter)
        {
            super(itemView, adapter);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(SameGameListBean bean)
        {
            super.bindData(bean);
        }

        @Override
        public void onClick(View v)
        {
            mAdapter.callItemClick(getAdapterPosition());
        }
    }

    /**
     * Opens OnLineActivity with the URL in the "URL" extra. It starts from the current top
     * activity when there is one and from the adapter context otherwise. An empty URL while a top
     * activity exists shows a contact-support toast and stops.
     */
    private void goOnLine(String h5Url) {
        Activity topActivity = MyLifecycleCallback.getInstance().getTopActivity();
        if (TextUtils.isEmpty(h5Url) && topActivity != null){
            ToastUtil.getInstance().show(topActivity,"在线玩地址异常，请联系客服处理！");
            return;
        }
        if (topActivity != null){
            Intent intent = new Intent(topActivity, OnLineActivity.class);
            intent.putExtra("URL", h5Url);
            topActivity.startActivity(intent);
        }else if (mContext != null){
            Intent intent = new Intent(mContext, OnLineActivity.class);
            intent.putExtra("URL", h5Url);
            mContext.startActivity(intent);
        }
    }



    /**
     * Callbacks for download starts and panel taps. clickPosition receives the fixed codes set in
     * onBindItemViewHolder.
     */
    public interface OnClickDownlaod {
        void clickDownload(int id,int position,SameGameListBean sameGameListBean);
        void clickPosition(int pos);
    }

    private OnClickDownlaod onClickDownlaod;

    public void setOnClickDownlaod(OnClickDownlaod onClickDownlaod) {
        this.onClickDownlaod = onClickDownlaod;
    }

    /**
     * Rebinds one row, which re-reads its DownloadManager entry and refreshes the button's
     * progress and label.
     */
    public void notifyThisDataChanged(int position) {
        notifyItemChanged(position);
    }

}

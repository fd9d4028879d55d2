/*
 * Shows a user's recent recharge records as ranked rows in a RecyclerView, using the same
 * item_hot_search layout as the hot-search list. RecentRechargeHelper fills it through addData,
 * and appendData can extend the list. Both methods redraw every row. Each bind shows the one-based
 * rank, game name, logo and discount and hides the service-info label. getData exposes the backing
 * list itself, and row taps report their position to the listener set through
 * setOnItemCommonClickListener.
 */
package com.rallabex.wmenggame.Activity.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.RechargeItemBean;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.UtilBridge;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class RecentReChargeAdapter extends RecyclerView.Adapter<RecentReChargeAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * This list is created empty in the constructor and is only ever changed in place. Its
     * reference is never replaced, so the list returned by getData stays the one this adapter
     * displays.
     */
    private List<RechargeItemBean> data;

    public RecentReChargeAdapter(Context mContext) {
        this.mContext = mContext;
        data = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_hot_search, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The record is read once and reused for every field below, instead of calling
        // data.get(position) again each time.
        RechargeItemBean rechargeItemBean = data.get(position);

        holder.tv_num.setText(String.valueOf((position + 1)));
        holder.tv_gameName.setText(rechargeItemBean.getGameName());

        // The GIF view is used only when a non-empty URL ends in "gif" in any letter case, for
        // example "icon.Gif". Otherwise the rounded ImageView is used, and an empty URL is passed
        // to it as "". Only one of the two logo views stays visible.
        if (!TextUtils.isEmpty(rechargeItemBean.getLogoUrl()) && rechargeItemBean.getLogoUrl().toLowerCase().endsWith("gif")) {
            holder.im_logo_gif.setVisibility(View.VISIBLE);
            holder.im_logo.setVisibility(View.GONE);
            ImageUtil.loadGifImage(mContext, holder.im_logo_gif,TextUtils.isEmpty(rechargeItemBean.getLogoUrl())?"":rechargeItemBean.getLogoUrl(),
                    R.drawable.ic_default_loading_two,R.drawable.ic_default_load_fail_two);
        } else {
            holder.im_logo_gif.setVisibility(View.GONE);
            holder.im_logo.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundmage(mContext,holder.im_logo,8,TextUtils.isEmpty(rechargeItemBean.getLogoUrl())?"":rechargeItemBean.getLogoUrl(),
                    R.drawable.ic_default_loading_two,R.drawable.ic_default_load_fail_two);
        }

        // Recharge rows have no service information to show, so this label from the shared layout
        // is always hidden.
        holder.tv_serviceInfo.setVisibility(View.GONE);
        // The discount label is shown only for a non-empty discount string, and its text is
        // formatted by UtilBridge.dealItem1Discount with the sizes 13 and 12.
        holder.tv_discount.setVisibility(TextUtils.isEmpty(rechargeItemBean.getDiscount()) ? View.GONE : View.VISIBLE);
        UtilBridge.dealItem1Discount(holder.tv_discount, rechargeItemBean.getDiscount(), 13, 12);

        // Each bind replaces the click listener left by the row's previous item. The position
        // passed on is the one captured at this bind.
        holder.rl_root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemCommonClickListener != null) itemCommonClickListener.onItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.data == null ? 0 : data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_root;
        private TextView tv_num;
        private ImageView im_logo;
        private GifImageView im_logo_gif;
        private TextView tv_serviceInfo;
        private TextView tv_gameName;
        private TextView tv_discount;

        public MyViewHolder(View itemView) {
            super(itemView);
            rl_root = itemView.findViewById(R.id.rl_root);
            tv_num = itemView.findViewById(R.id.tv_num);
            im_logo = itemView.findViewById(R.id.im_logo);
            im_logo_gif = itemView.findViewById(R.id.im_logo_gif);
            tv_serviceInfo = itemView.findViewById(R.id.tv_serviceInfo);
            tv_gameName = itemView.findViewById(R.id.tv_gameName);
            tv_discount = itemView.findViewById(R.id.tv_discount);
        }
    }

    /**
     * 添加数据
     */
    public void addData(List<RechargeItemBean> datas) {
        // Replaces all rows with datas. RecentRechargeHelper uses this for both the cached records
        // and the freshly loaded ones, so the later call overwrites the earlier one rather than
        // adding to it. A null datas throws NullPointerException in addAll.
        if (data != null && data.size() > 0) this.data.clear();
        this.data.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 添加更多数据
     */
    public void appendData(List<RechargeItemBean> datas) {
        // Adds datas after the existing rows and redraws the whole list.
        if (data != null) {
            data.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, not a copy. Changes made through it appear on screen only
     * after a notify call.
     */
    public List<RechargeItemBean> getData(){
        return this.data;
    }

    /* 实现RecyclerView的item点击 */
    protected interface ItemCommonClickListener {
        public void onItemClickListener(int posotion);
    }

    private ItemCommonClickListener itemCommonClickListener;

    /**
     * 点击
     */
    public void setOnItemCommonClickListener(ItemCommonClickListener itemCommonClickListener) {
        // With no listener set, or with null, taps on rows are ignored.
        this.itemCommonClickListener = itemCommonClickListener;
    }
}

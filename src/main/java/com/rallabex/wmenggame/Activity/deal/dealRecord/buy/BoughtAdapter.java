/*
 * Renders bought-record beans as rows showing the game name, logo, total spend, paid amount,
 * description, and a status whose colour depends on its text. RecyclerView reuses row holders, so
 * each bind resets every view it touches, including which logo view is visible and the status
 * colour. BoughtPresenter supplies rows through setDateList: page 1 replaces the list and later
 * pages append. A click on a row passes that row's bean to the registered listener through
 * NoDoubleClickListener.
 */
package com.rallabex.wmenggame.Activity.deal.dealRecord.buy;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.BoughtSellItemBean;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class BoughtAdapter extends RecyclerView.Adapter<BoughtAdapter.CurrentAdapterHolder> {

    /**
     * Used only for image loading in onBindViewHolder.
     */
    private Context mContext;
    //存放数据集
    private List<BoughtSellItemBean> mList = new ArrayList<>();

    @Override
    public CurrentAdapterHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the layout_ attributes on the row's root are not applied.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_trade_my_bought_list, null);
        CurrentAdapterHolder holder = new CurrentAdapterHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public BoughtAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onBindViewHolder(CurrentAdapterHolder viewHolder, int position) {
        viewHolder.itemView.setTag(position);
        final BoughtSellItemBean itemBean = mList.get(position);
        viewHolder.tvName.setText(TextUtils.isEmpty(itemBean.gameName) ? "" : itemBean.gameName);
        // A URL ending in "gif" in any letter case, for example "…/a.GIF", goes to the
        // GifImageView. Any other URL, including an empty one, goes to the rounded ImageView with
        // an 8-pixel corner radius. Each branch sets the visibility of both views because recycled
        // rows keep the previous state.
        if (!TextUtils.isEmpty(itemBean.logoUrl) && itemBean.logoUrl.toLowerCase().endsWith("gif")) {
            viewHolder.imLogoGif.setVisibility(View.VISIBLE);
            viewHolder.imLogo.setVisibility(View.GONE);
            ImageUtil.loadGifImage(mContext, viewHolder.imLogoGif, TextUtils.isEmpty(itemBean.logoUrl) ? "" :  itemBean.logoUrl,
                    R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        } else {
            viewHolder.imLogoGif.setVisibility(View.GONE);
            viewHolder.imLogo.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundmage(mContext, viewHolder.imLogo, 8f, TextUtils.isEmpty(itemBean.logoUrl) ? "" :  itemBean.logoUrl,
                    R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        }
        // An empty or null totalMoney shows as 0, giving "累计消费：0元".
        viewHolder.tvTotalConsume.setText("累计消费：" + (TextUtils.isEmpty(itemBean.totalMoney) ? "0" :  itemBean.totalMoney) + "元");
        viewHolder.tvMoney.setText("￥" + itemBean.payMoney);
        viewHolder.tvDesc.setText(!TextUtils.isEmpty(itemBean.title) ? itemBean.title : "");
        viewHolder.tvStatus.setText(itemBean.stateName);
        // The colour comes from the first substring that matches, in this order. A status matching
        // none of them gets the colour the layout gave the status text.
        if (!TextUtils.isEmpty(itemBean.stateName) && itemBean.stateName.contains("未支付")) {
            viewHolder.tvStatus.setTextColor(Color.parseColor("#F44444"));
        } else if (!TextUtils.isEmpty(itemBean.stateName) && itemBean.stateName.contains("正在交易")) {
            viewHolder.tvStatus.setTextColor(Color.parseColor("#4BA700"));
        } else if (!TextUtils.isEmpty(itemBean.stateName) && itemBean.stateName.contains("交易成功")) {
            viewHolder.tvStatus.setTextColor(Color.parseColor("#FF7A3E"));
        } else if (!TextUtils.isEmpty(itemBean.stateName) && itemBean.stateName.contains("交易失败")) {
            viewHolder.tvStatus.setTextColor(Color.parseColor("#191919"));
        } else {
            // Restoring the colour captured from the layout matters for recycled rows. Without it,
            // a row that once showed "未支付" in red would stay red for a later status that matches
            // none of the branches.
            viewHolder.tvStatus.setTextColor(viewHolder.defaultStatusColors);
        }
        // A new listener is created on each bind and captures this position's bean, so a recycled
        // row reports the item it currently shows. The outer listener is read at click time, so it
        // can be set after rows are bound.
        viewHolder.rlRoot.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(onItemClickListener != null) {
                    onItemClickListener.OnItemClick(itemBean);
                }
            }
        });
    }

    public class CurrentAdapterHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlRoot;
        private ImageView imLogo;
        private GifImageView imLogoGif;
        private TextView tvName;
        private TextView tvTotalConsume;
        private TextView tvDesc;
        private TextView tvStatus;
        private TextView tvMoney;
        private ColorStateList defaultStatusColors;

        public CurrentAdapterHolder(View itemView) {
            super(itemView);
            rlRoot = itemView.findViewById(R.id.rlRoot);
            imLogo = itemView.findViewById(R.id.imLogo);
            imLogoGif = itemView.findViewById(R.id.imLogoGif);
            tvName = itemView.findViewById(R.id.tvName);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            tvTotalConsume = itemView.findViewById(R.id.tvTotalConsume);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            // This is captured right after lookup, before any bind changes the colour, so it holds
            // the colour from the layout.
            defaultStatusColors = tvStatus.getTextColors();
            tvMoney = itemView.findViewById(R.id.tvMoney);
        }
    }

    /**
     * Null until it is set. Clicks are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(BoughtSellItemBean item);
    }


    /**
     * Does nothing when the list is null. Otherwise it empties the list and redraws.
     */
    public void clearData() {
        if (mList != null) {
            this.mList.clear();
            this.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the existing rows and adds the new ones after them.
     */
    public void appendData(List<BoughtSellItemBean> list) {
        setDateList(list, false);
    }

    /**
     * When isClear is true the new list replaces the old rows; when false it is added after them.
     * The list argument must not be null, because addAll would throw. The whole data set is
     * redrawn even when only appending.
     */
    public void setDateList(List<BoughtSellItemBean> list, boolean isClear) {
        if (isClear) {
            if (mList != null && mList.size() > 0) {
                this.mList.clear();
            }
        }
        this.mList.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy. BoughtFragment reads its size to decide whether
     * to show the empty view.
     */
    public List<BoughtSellItemBean> getData() {
        return mList;
    }

}

/*
 * Shows a ranked list of hot-search game entries in a RecyclerView, each row inflated from
 * item_hot_search. Callers fill the backing list through addData, which replaces it, or
 * appendData, which extends it, and both redraw every row. onBindViewHolder writes the rank, game
 * name, logo and discount for one row. A tap on a row reports its position to the listener set
 * through setOnItemCommonClickListener.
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
import com.rallabex.wmenggame.data.HotSearchItemBean;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.UtilBridge;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class HotSearchAdapter extends RecyclerView.Adapter<HotSearchAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * The adapter owns this list and creates it empty in the constructor, so the add methods and
     * getItemCount start from an empty list rather than null.
     */
    private List<HotSearchItemBean> data;

    public HotSearchAdapter(Context mContext) {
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
        // The rank is one-based, so the item at position 0 shows "1" and the item at position 4
        // shows "5".
        holder.tv_num.setText(String.valueOf((position+1)));
        holder.tv_gameName.setText(data.get(position).getGame_name());

        // A logo URL whose lowercase form ends in "gif", such as "logo.GIF", goes to the GIF view.
        // Empty URLs and every other ending use the rounded ImageView. Each branch sets both
        // visibilities, so a recycled row never keeps the logo view from its previous item.
        if (!TextUtils.isEmpty(data.get(position).getLogo_url()) && data.get(position).getLogo_url().toLowerCase().endsWith("gif")){
            holder.im_logo_gif.setVisibility(View.VISIBLE);
            holder.im_logo.setVisibility(View.GONE);
            ImageUtil.loadGifImage(mContext,holder.im_logo_gif,TextUtils.isEmpty(data.get(position).getLogo_url())?"":data.get(position).getLogo_url(),
                    R.drawable.ic_default_loading_two,R.drawable.ic_default_load_fail_two);
        }else {
            holder.im_logo_gif.setVisibility(View.GONE);
            holder.im_logo.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundmage(mContext, holder.im_logo,8, TextUtils.isEmpty(data.get(position).getLogo_url())?"":data.get(position).getLogo_url(),
                    R.drawable.ic_default_loading_two,R.drawable.ic_default_load_fail_two);
        }

        // The discount label is hidden when the discount string is null or empty. Its text is then
        // passed to UtilBridge.dealItem1Discount with the sizes 13 and 12.
        holder.tv_discount.setVisibility(TextUtils.isEmpty(data.get(position).getDiscount())?View.GONE:View.VISIBLE);
        UtilBridge.dealItem1Discount(holder.tv_discount,data.get(position).getDiscount(),13,12);

        // Every bind attaches a new listener, which replaces the one left from the row's previous
        // item. Taps go through NoDoubleClickListener before they reach the callback.
        holder.rl_root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemCommonClickListener!=null) itemCommonClickListener.onItemClickListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_root;
        private TextView tv_num;
        private ImageView im_logo;
        private GifImageView im_logo_gif;
        private TextView tv_serviceInfo;
        private TextView tv_gameName;
        private TextView tv_discount;

        public MyViewHolder(View view) {
            super(view);
            rl_root = view.findViewById(R.id.rl_root);
            tv_num = view.findViewById(R.id.tv_num);
            im_logo = view.findViewById(R.id.im_logo);
            im_logo_gif = view.findViewById(R.id.im_logo_gif);
            tv_serviceInfo = view.findViewById(R.id.tv_serviceInfo);
            tv_gameName = view.findViewById(R.id.tv_gameName);
            tv_discount = view.findViewById(R.id.tv_discount);
        }
    }

    /**
     * 添加数据
     */
    public void addData(List<HotSearchItemBean> datas) {
        // Replaces the current contents with datas. datas must not be null, because addAll throws
        // NullPointerException on a null list.
        if (data != null && data.size() > 0) data.clear();
        data.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 添加更多数据
     */
    public void appendData(List<HotSearchItemBean> datas) {
        // Adds datas after the existing items, so earlier rows stay in place, and then redraws the
        // whole list.
        if (data != null) {
            data.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /* 实现RecyclerView的item点击 */
    protected interface ItemCommonClickListener {
        /**
         * Receives the adapter position that the row had when it was last bound.
         */
        public void onItemClickListener(int posotion);
    }

    private ItemCommonClickListener itemCommonClickListener;

    /**
     * 点击
     */
    public void setOnItemCommonClickListener(ItemCommonClickListener itemCommonClickListener) {
        // Passing null turns off click reporting, because the click handler checks for null before
        // calling.
        this.itemCommonClickListener = itemCommonClickListener;
    }
}

/*
 * Keeps the account rows in memory and binds each one to an item layout showing the game name,
 * logo, account number and platform. The presenter fills it through clearData and appendData. Each
 * row's sold button passes that row's bean to the listener the activity sets. Logos whose URL ends
 * in "gif" go to a GIF view, and all others go to a rounded static image.
 */
package com.rallabex.wmenggame.Activity.deal.dealAccount;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.MyAccountItemBean;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * @描述: 我的游戏账号adapter
 */
public class MyAccountListAdapter extends RecyclerView.Adapter<MyAccountListAdapter.CurrentAdapterHolder> {
    /**
     * Starts empty and is only ever cleared or appended to, never replaced.
     */
    private List<MyAccountItemBean> mList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public MyAccountListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public CurrentAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_trade_my_account_list, null);
        return new CurrentAdapterHolder(view);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(CurrentAdapterHolder holder, int position) {
        // Stores the adapter position on the row view itself.
        holder.itemView.setTag(position);
        MyAccountItemBean itemBean = mList.get(position);
        holder.tvName.setText(TextUtils.isEmpty(itemBean.gameName) ? "" : itemBean.gameName);

        // The check ignores case, so "a.GIF" goes to the GIF view. It only looks at the end of the
        // string, so "a.gif?x=1" falls through to the static image.
        if (!TextUtils.isEmpty(itemBean.showLogoUrl) && itemBean.showLogoUrl.toLowerCase().endsWith("gif")) {
            holder.imLogoGif.setVisibility(View.VISIBLE);
            holder.imLogo.setVisibility(View.GONE);
            ImageUtil.loadGifImage(mContext, holder.imLogoGif, TextUtils.isEmpty(itemBean.showLogoUrl) ? "" : itemBean.showLogoUrl, R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        } else {
            holder.imLogoGif.setVisibility(View.GONE);
            holder.imLogo.setVisibility(View.VISIBLE);
            // The static logo is drawn with corners rounded by 8.0F and gets separate placeholder
            // drawables for loading and for failure.
            ImageUtil.loadRoundmage(mContext, holder.imLogo, 8.0F, TextUtils.isEmpty(itemBean.showLogoUrl) ? "" : itemBean.showLogoUrl, R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        }

        // A label prefix is added only when the value exists. Otherwise the text is set to empty,
        // so a recycled row never keeps the previous account's text.
        holder.tvDesc.setText(TextUtils.isEmpty(itemBean.gameAccountNo) ? "" : "账号：" + itemBean.gameAccountNo);
        holder.tvPlatform.setText(TextUtils.isEmpty(itemBean.platName) ? "" : "平台：" + itemBean.platName);

        // A new listener is set on every bind so that a recycled holder calls back with the bean
        // it currently shows. NoDoubleClickListener filters rapid repeat taps.
        holder.tvSold.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // No callback runs until the activity has set a listener.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(itemBean);
                }
            }
        });
    }

    public class CurrentAdapterHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_root;
        private ImageView imLogo;
        private GifImageView imLogoGif;
        private TextView tvName, tvDesc, tvPlatform, tvSold;

        public CurrentAdapterHolder(View itemView) {
            super(itemView);
            rl_root = itemView.findViewById(R.id.rl_root);
            imLogo = itemView.findViewById(R.id.imLogo);
            imLogoGif = itemView.findViewById(R.id.imLogoGif);
            tvName = itemView.findViewById(R.id.tvName);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            tvPlatform = itemView.findViewById(R.id.tvPlatform);
            tvSold = itemView.findViewById(R.id.tvSold);

        }
    }


    public interface OnItemClickListener {
        void OnItemClick(MyAccountItemBean mAccount);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public void clearData() {
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    public void appendData(List<MyAccountItemBean> list) {
        setDateList(list, false);
    }

    /**
     * When reLoad is true the old rows are dropped first; when false the new rows are appended.
     * Either way every row is redrawn. The incoming list must not be null because it is passed
     * straight to addAll.
     */
    public void setDateList(List<MyAccountItemBean> list, boolean reLoad) {
        if (reLoad) {
            if (mList != null && mList.size() > 0) {
                mList.clear();
            }
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so any change a caller makes to it bypasses
     * notifyDataSetChanged.
     */
    public List<MyAccountItemBean> getData() {
        return mList;
    }
}

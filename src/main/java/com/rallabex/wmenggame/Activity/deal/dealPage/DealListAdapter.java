/*
 * Keeps the account rows in one list and binds each row to the item_trade_account_list layout,
 * showing game name, title, logo, total spend and price. Rows are added by appendData or
 * setDateList and removed by clearData, and each of these redraws the whole list. A click on a
 * row's root view passes that row's bean to the listener set through setOnItemClickListener.
 */
package com.rallabex.wmenggame.Activity.deal.dealPage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.DealAccountItemBean;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class DealListAdapter extends RecyclerView.Adapter<DealListAdapter.CurrentAdapterHolder> {

    /**
     * Created empty in the constructor and afterwards only cleared or appended to, never
     * reassigned, so getData hands out this same list.
     */
    private List<DealAccountItemBean> mList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public DealListAdapter(Context context) {
        mList = new ArrayList<>();
        mContext = context;
    }

    @Override
    public CurrentAdapterHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated with a null parent, so the layout_ attributes on the XML root are not applied.
        View inflate = View.inflate(parent.getContext(), R.layout.item_trade_account_list, null);
        return new CurrentAdapterHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(final CurrentAdapterHolder holder, int position) {
        holder.itemView.setTag(position);
        final DealAccountItemBean itemBean = mList.get(position);
        holder.tvName.setText(TextUtils.isEmpty(itemBean.gameName) ? "" : itemBean.gameName);
        holder.tvDesc.setText(TextUtils.isEmpty(itemBean.title) ? "" : itemBean.title);
        // A URL ending in "gif" in any letter case, such as "logo.GIF", goes to the GIF view.
        // Every other URL, including an empty one, loads into the image view with round corners of
        // 8.0.
        if(!TextUtils.isEmpty(itemBean.logoUrl) && itemBean.logoUrl.toLowerCase().endsWith("gif")){
            holder.imLogoGif.setVisibility(View.VISIBLE);
            holder.imLogo.setVisibility(View.GONE);
            ImageUtil.loadGifImage(mContext,holder.imLogoGif,TextUtils.isEmpty(itemBean.logoUrl) ? "" : itemBean.logoUrl,R.drawable.ic_default_loading_two,R.drawable.ic_default_load_fail_two);
        } else {
            holder.imLogoGif.setVisibility(View.GONE);
            holder.imLogo.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundmage(mContext,holder.imLogo,8.0F, TextUtils.isEmpty(itemBean.logoUrl) ? "" : itemBean.logoUrl,R.drawable.ic_default_loading_two,R.drawable.ic_default_load_fail_two);
        }
        // A missing total shows as "0" inside the spend label.
        holder.tvTotalConsume.setText("累计消费：" + (TextUtils.isEmpty(itemBean.totalMoney) ? "0" : itemBean.totalMoney) + "元");
        holder.tvMoney.setText("￥" + itemBean.sallPrice);
        // A new listener is set on each bind and captures the bean bound now, so a recycled row
        // reports the item it currently shows rather than an earlier one.
        holder.rl_root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.OnItemClick(itemBean);
                }
            }
        });
    }

    public class CurrentAdapterHolder extends RecyclerView.ViewHolder {
        private ImageView imLogo;
        private GifImageView imLogoGif;
        private TextView tvName;
        private TextView tvDesc;
        private TextView tvTotalConsume;
        private TextView tvMoney;
        private RelativeLayout rl_root;

        public CurrentAdapterHolder(View itemView) {
            super(itemView);
            rl_root = itemView.findViewById(R.id.rl_root);
            imLogo = itemView.findViewById(R.id.imLogo);
            imLogoGif = itemView.findViewById(R.id.imLogoGif);
            tvName = itemView.findViewById(R.id.tvName);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            tvTotalConsume = itemView.findViewById(R.id.tvTotalConsume);
            tvMoney = itemView.findViewById(R.id.tvMoney);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        onItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void OnItemClick(DealAccountItemBean itemBean);
    }

    public void clearData() {
        if(mList != null){
            mList.clear();
            this.notifyDataSetChanged();
        }
    }

    public void appendData(List<DealAccountItemBean> dataList) {
        setDateList(dataList,false);
    }

    /**
     * With isInitData true the old rows are cleared first; with false the page is appended. For
     * example, 10 rows plus a 10-item page gives 20 rows with false and 10 with true. dataList
     * must be non-null, since addAll is called on it.
     */
    public void setDateList(List<DealAccountItemBean> dataList,boolean isInitData) {
        if(isInitData){
            if(mList != null && mList.size()>0){
                mList.clear();
            }
        }
        mList.addAll(dataList);
        this.notifyDataSetChanged();
    }

    public List<DealAccountItemBean> getData(){
        return mList;
    }
}

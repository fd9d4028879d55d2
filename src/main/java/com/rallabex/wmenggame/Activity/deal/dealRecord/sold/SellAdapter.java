/*
 * Shows the user's sale records in a RecyclerView, one row per DealAccountItemBean held in mList.
 * onBindViewHolder fills each row. It loads the logo as a GIF or as a rounded image, depending on
 * the URL suffix. It sets the name, total spend, price and description text. It picks the status
 * colour from the state name, and whether the "修改" link is shown. The link opens ModifyPriceDialog
 * with the item's id, and a tap on the row root passes the item to the registered
 * OnItemClickListener. Callers replace or append rows through setDateList and appendData, which
 * notify the whole list each time.
 */
package com.rallabex.wmenggame.Activity.deal.dealRecord.sold;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.DealAccountItemBean;
import com.rallabex.wmenggame.ui.dialog.ModifyPriceDialog;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class SellAdapter extends RecyclerView.Adapter<SellAdapter.CurrentAdapterHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * Created non-null and only cleared or appended to here, never reassigned, so the null checks
     * below always pass.
     */
    private List<DealAccountItemBean> mList = new ArrayList<>();
    private Context mContext;

    public SellAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public CurrentAdapterHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //创建ViewHolder
        View view = View.inflate(viewGroup.getContext(), R.layout.item_trade_my_sell_list,null);
        return new CurrentAdapterHolder(view);
    }

    @Override
    public int getItemCount() {
        return mList==null? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(final CurrentAdapterHolder holder, final int position) {
        holder.itemView.setTag(position);
        //加载数据
        final DealAccountItemBean itemBean = mList.get(position);

        holder.tvName.setText(TextUtils.isEmpty(itemBean.gameName)? "" : itemBean.gameName);

        //加载图片
        if(!TextUtils.isEmpty(itemBean.logoUrl) && itemBean.logoUrl.toLowerCase().endsWith("gif")){
            holder.imLogoGif.setVisibility(View.VISIBLE);
            holder.imLogo.setVisibility(View.GONE);
            ImageUtil.loadGifImage(mContext,holder.imLogoGif,
                    TextUtils.isEmpty(itemBean.logoUrl)?"":itemBean.logoUrl,R.drawable.ic_default_loading_two,R.drawable.ic_default_load_fail_two);
        }else{
            holder.imLogoGif.setVisibility(View.GONE);
            holder.imLogo.setVisibility(View.VISIBLE);
            // Passes 8 as the rounding argument. The loading and failure placeholders are the same
            // drawables as in the GIF branch.
            ImageUtil.loadRoundmage(mContext,holder.imLogo,8,
                    TextUtils.isEmpty(itemBean.logoUrl)?"":itemBean.logoUrl,R.drawable.ic_default_loading_two,R.drawable.ic_default_load_fail_two);
        }

        // An empty totalMoney prints as "累计消费：0元" instead of leaving the number out.
        holder.tvTotalConsume.setText("累计消费："+(TextUtils.isEmpty(itemBean.totalMoney)?"0":itemBean.totalMoney)+"元");

        // The price is concatenated as stored, with no formatting applied.
        holder.tvMoney.setText("￥"+itemBean.sallPrice);

        holder.tvDesc.setText(!TextUtils.isEmpty(itemBean.title)? itemBean.title : "");

        holder.tvStatus.setText(itemBean.stateName);

        // These three lines reset every recycled row to the non-selling look: link invisible, link
        // width 1 px, price padding 15dp. Only the "出售中" branch below undoes them.
        holder.tvModify.setVisibility(View.INVISIBLE);

        ViewGroup.LayoutParams params = holder.tvModify.getLayoutParams();
        params.width = 1;
        holder.tvMoney.setPadding(0,0, DensityUtil.dp2px(mContext,15),0);

        // Matching is by substring, and the first match wins. The layout's colour is restored first,
        // so a state matching none of these shows that colour.
        holder.tvStatus.setTextColor(holder.defaultStatusColors);
        if(!TextUtils.isEmpty(itemBean.stateName) && itemBean.stateName.contains("待审核")){
            holder.tvStatus.setTextColor(Color.parseColor("#F44444"));
        }else if(!TextUtils.isEmpty(itemBean.stateName) && itemBean.stateName.contains("出售中")){
            holder.tvStatus.setTextColor(Color.parseColor("#72ADFF"));
            // Only a state containing "出售中" shows the modify link. It widens the link to wrap its
            // text and shrinks the price padding to 10dp to make room.
            holder.tvModify.setVisibility(View.VISIBLE);
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.tvMoney.setPadding(0,0, DensityUtil.dp2px(mContext,10),0);
        }else if(!TextUtils.isEmpty(itemBean.stateName) && itemBean.stateName.contains("正在交易")){
            holder.tvStatus.setTextColor(Color.parseColor("#4BA700"));
        }else if(!TextUtils.isEmpty(itemBean.stateName) && itemBean.stateName.contains("交易成功")){
            holder.tvStatus.setTextColor(Color.parseColor("#FF7A3E"));
        }else if(!TextUtils.isEmpty(itemBean.stateName) && itemBean.stateName.contains("已下架")){
            holder.tvStatus.setTextColor(Color.parseColor("#191919"));
        }

        // The underline covers both characters of "修改" (span 0 to 2), and SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps it from spreading to inserted text.
        SpannableString content = new SpannableString("修改");
        content.setSpan(new UnderlineSpan(), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvModify.setText(content);
        holder.tvModify.setOnClickListener(v -> {
            // A new dialog is built on each tap, using the id of the item bound when the listener
            // was set. SellFragment refreshes the list when an "EventModifyPriceRPC" event reports
            // success.
            new ModifyPriceDialog(mContext,itemBean.id).show();
        });

        // Row taps go through onNoDoubleClick, and are dropped while no OnItemClickListener has
        // been set.
        holder.rlRoot.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.OnItemClick(itemBean);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class CurrentAdapterHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlRoot;
        private ImageView imLogo;
        private GifImageView imLogoGif;
        private TextView tvName,tvDesc,tvTotalConsume,tvStatus,tvMoney,tvModify;
        private ColorStateList defaultStatusColors;

        public CurrentAdapterHolder(View itemView) {
            super(itemView);
            rlRoot = (RelativeLayout)itemView.findViewById(R.id.rlRoot);
            imLogo = (ImageView)itemView.findViewById(R.id.imLogo);
            imLogoGif = (GifImageView)itemView.findViewById(R.id.imLogoGif);
            tvName = (TextView)itemView.findViewById(R.id.tvName);
            tvDesc = (TextView)itemView.findViewById(R.id.tvDesc);
            tvTotalConsume = (TextView)itemView.findViewById(R.id.tvTotalConsume);
            tvStatus = (TextView)itemView.findViewById(R.id.tvStatus);
            // Saves the layout's own status colours before any bind changes them, so
            // onBindViewHolder can restore them when the holder is reused.
            defaultStatusColors = tvStatus.getTextColors();
            tvMoney = (TextView)itemView.findViewById(R.id.tvMoney);
            tvModify = (TextView)itemView.findViewById(R.id.tvModify);
        }
    }

    /**
     * 定义接口
     */
    public interface OnItemClickListener{
        void OnItemClick(DealAccountItemBean item);
    }

    /**
     * 清空列表
     */
    public void clearData(){
        if(mList!=null){
            mList.clear();
            // Rebinds every visible row. There is no finer-grained change notification.
            notifyDataSetChanged();
        }
    }

    /**
     * 追加数据
     */
    public void appendData(List<DealAccountItemBean> list){
        // Same as setDateList with refresh false: the new items go after the current ones.
        setDateList(list,false);
    }

    /**
     * 设置数据，refresh为true时先清空原有数据
     */
    public void setDateList(List<DealAccountItemBean> list,boolean refresh){
        //判断是刷新还是加载更多
        if(refresh){
            //清除数据
            if(mList!=null && mList.size()>0){
                // The list must not be null here, because ArrayList.addAll throws
                // NullPointerException on null. An empty list still triggers a full notify.
                mList.clear();
            }
        }

        //加载数据
        mList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * 获取当前数据源
     */
    public List<DealAccountItemBean> getData(){
        // Returns the live backing list, not a copy. SellFragment reads its size to decide whether
        // to show the empty view.
        return mList;
    }
}

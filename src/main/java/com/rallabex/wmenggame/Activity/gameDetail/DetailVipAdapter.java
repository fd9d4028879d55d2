/*
 * Shows VIP price rows in a RecyclerView, one row per DetailVipItemBean. addData replaces the list
 * and appendData extends it; each call redraws the whole list. Binding treats row 0 on its own: it
 * shows the full VIP name and bare prices on one background. The other rows show only the level
 * taken from the name and prices with a currency suffix. The last row gets a third background.
 */
package com.rallabex.wmenggame.Activity.gameDetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.DetailVipItemBean;

import java.util.ArrayList;
import java.util.List;

public class DetailVipAdapter extends RecyclerView.Adapter<DetailVipAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Created empty in the constructor, so addData and appendData can always add to it.
     */
    private List<DetailVipItemBean> data;

    private ItemCommonClickListener itemCommonClickListener;

    public DetailVipAdapter(Context context) {
        this.mContext = context;
        this.data = new ArrayList<>();
    }

    @Override
    public DetailVipAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_detail_vip_two , parent, false);
        return new DetailVipAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailVipAdapter.MyViewHolder holder, int position) {
        // Null entries are skipped, so a recycled holder keeps whatever text it showed before.
        if(data.get(position) != null){
            // The first row is a header-like entry, with the full name, no "元" suffix and its own
            // background.
            if(position == 0){
                String vipLevel = TextUtils.isEmpty(data.get(0).getVipName())? "": data.get(0).getVipName();
                holder.tv_vipLevel.setText(TextUtils.isEmpty(vipLevel)? "": vipLevel);
                holder.tv_price_old.setText(TextUtils.isEmpty(data.get(0).getOldPrice())? "": data.get(0).getOldPrice());
                holder.tv_price_new.setText(TextUtils.isEmpty(data.get(0).getRealPrice())? "": data.get(0).getRealPrice());
                holder.ll_root.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_detail_vip_item_two));
            }else{
                // The level is the text after "ip". For "Vip3" the check on the lowercased name
                // passes, the split gives ["V", "3"], and the row shows "3". The split is
                // case-sensitive, so for "VIP3" there is no "ip" to split on, the level stays
                // empty, and the row shows nothing.
                String vipLevel = TextUtils.isEmpty(data.get(position).getVipName())? "": data.get(position).getVipName();
                String level = "";
                if(vipLevel.toLowerCase().contains("vip")){
                    String[] split = vipLevel.split("ip");
                    if(split != null && split.length > 1){
                        level = split[1];
                    }
                }
                holder.tv_vipLevel.setText(TextUtils.isEmpty(level)? "": level);
                // The "元" suffix is added only to a non-empty price, so a missing price shows as
                // blank rather than as a lone "元".
                holder.tv_price_old.setText(TextUtils.isEmpty(data.get(position).getOldPrice())? "": data.get(position).getOldPrice() + "元");
                holder.tv_price_new.setText(TextUtils.isEmpty(data.get(position).getRealPrice())? "": data.get(position).getRealPrice() + "元");
                // The last row, from index 1 onward, gets a closing background and middle rows get
                // another. With a single item only the row-0 branch runs.
                if(position == data.size() - 1){
                    holder.ll_root.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_detail_vip_item_three));
                }else{
                    holder.ll_root.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_detail_vip_item_one));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_root;
        private TextView tv_vipLevel;
        private TextView tv_price_old;
        private TextView tv_price_new;

        public MyViewHolder(final View view) {
            super(view);
            this.ll_root = view.findViewById(R.id.ll_root);
            this.tv_vipLevel = view.findViewById(R.id.tv_vipLevel);
            this.tv_price_old = view.findViewById(R.id.tv_price_old);
            this.tv_price_new = view.findViewById(R.id.tv_price_new);
        }
    }

    public void setOnItemCommonClickListener(ItemCommonClickListener listener) {
        this.itemCommonClickListener = listener;
    }

    protected interface ItemCommonClickListener {
        void onItemClickListener(int position);
    }

    /**
     * Replaces the current items with the given list. A null argument throws at addAll.
     */
    public void addData(List<DetailVipItemBean> data) {
        if (this.data != null && this.data.size() > 0) {
            this.data.clear();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Adds the given items after the current ones without clearing.
     */
    public void appendData(List<DetailVipItemBean> data) {
        if (this.data != null) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, so changes made by the caller skip notifyDataSetChanged.
     */
    public List<DetailVipItemBean> getData() {
        return data;
    }
}

/*
 * Feeds a RecyclerView with coupon-winner rows, each showing a phone label and the coupon text
 * taken from an AllUserCouponItemBean. Rows come from an internal list that starts empty and grows
 * only through addBodyList or empties through clearData, and each of those redraws the whole list.
 * onCreateViewHolder inflates item_got_prize, and MyViewHolder looks up its two text views once so
 * that onBindViewHolder only has to set text.
 */
package com.rallabex.wmenggame.Activity.shareAbout;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.AllUserCouponItemBean;

import java.util.ArrayList;
import java.util.List;

public class GotPrizeAdapter extends RecyclerView.Adapter<GotPrizeAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Backing list created empty in the constructor; getData hands out this same instance, so
     * edits made through it are not seen until a notify call.
     */
    private List<AllUserCouponItemBean> datas;
    private OnItemCommonClickListener itemCommonClickListener;

    public GotPrizeAdapter(Context context){
        this.mContext = context;
        this.datas = new ArrayList<>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_got_prize,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        AllUserCouponItemBean couponItemBean = datas.get(position);
        // A non-empty phone gets the "用户" prefix, so "138xxxx" shows as "用户138xxxx"; an empty
        // phone clears the view so a recycled row keeps no old text.
        holder.tv_phoneNum.setText(TextUtils.isEmpty(couponItemBean.getPhone()) ? "" : "用户" + couponItemBean.getPhone());
        // Coupon text is set only when both amounts are present; otherwise the view is cleared.
        // Example: enable "100", amount "5" gives "已领 满100减5 优惠券".
        if(!TextUtils.isEmpty(couponItemBean.getEnableAmount()) && !TextUtils.isEmpty(couponItemBean.getAmount())){
            holder.tv_gotCoupon.setText("已领 满" + couponItemBean.getEnableAmount() + "减"+ couponItemBean.getAmount() + " 优惠券");
        } else {
            holder.tv_gotCoupon.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setOnItemCommonClickListener(OnItemCommonClickListener itemCommonClickListener){
        this.itemCommonClickListener = itemCommonClickListener;
    }

    /**
     * Empties the list in place and redraws every row.
     */
    public void clearData(){
        this.datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so calling it twice with the same page shows those rows twice;
     * a null list argument makes addAll throw.
     */
    public void addBodyList(List<AllUserCouponItemBean> list){
        if(datas != null){
            this.datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<AllUserCouponItemBean> getData(){
        return this.datas;
    }

    /**
     * Caches both TextViews once per inflated row so that binding does no view lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_phoneNum,tv_gotCoupon;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_phoneNum = itemView.findViewById(R.id.tv_phoneNum);
            tv_gotCoupon = itemView.findViewById(R.id.tv_gotCoupon);
        }
    }

    public interface OnItemCommonClickListener{
        void onClickPosition(int position);
    }
}

/*
 * Backs a ListView of coupons with single selection. Each row shows a coupon's amount,
 * usable-amount tip and expiry, a style chosen by its classify value, and a check toggle. The
 * selection is held in two places that must agree: each CouponBean's checkStatus (1 checked, 0
 * not) and lastSelectPos, the checked row's index as a string or empty. A tap on a row's check
 * area updates both, redraws the list and reports lastSelectPos to the registered
 * ItemCommonClickListener. setLastSelectPos lets the owner preselect a row after the list is
 * filled.
 */
package com.rallabex.wmenggame.Activity.couponSelect;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.CouponBean;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class CouponSelectAdapter extends BaseAdapter {

    private Context mContext;
    private List<CouponBean> datas;
    private ItemCommonClickListener itemCommonClickListener;
    /**
     * Empty means no row is checked; otherwise it is the decimal index of the one row whose
     * checkStatus is 1.
     */
    private String lastSelectPos = "";

    /**
     * Receives the new lastSelectPos, which is empty after an uncheck, and the tapped row's
     * position.
     */
    public interface ItemCommonClickListener {
        void onItemClickListener(String select,int position);
    }

    public CouponSelectAdapter(Context context) {
        mContext = context;
        datas = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is cleared or refilled.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a view is inflated and its children cached in a ViewHolder only once,
        // and later calls reuse the tagged holder. Every property set below must therefore be set
        // on every call, or it keeps the previous row's value.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_select, null, false);
            holder = new ViewHolder();
            holder.ll_root = (LinearLayout) convertView.findViewById(R.id.ll_root);
            holder.tv_symbol = (TextView) convertView.findViewById(R.id.tv_symbol);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_tips_one = (TextView) convertView.findViewById(R.id.tv_tips_one);
            holder.tv_tips_two = (TextView) convertView.findViewById(R.id.tv_tips_two);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.im_check_this = (ImageView) convertView.findViewById(R.id.im_check_this);
            holder.ll_check_this = (LinearLayout) convertView.findViewById(R.id.ll_check_this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CouponBean couponBean = datas.get(position);

        int dp4 = DensityUtil.dp2px(mContext, 4.0F);// 4dp
        int dp7 = DensityUtil.dp2px(mContext, 7.0F);// 7dp
        int dp12 = DensityUtil.dp2px(mContext, 12.0F);// 12dp
        int dp13 = DensityUtil.dp2px(mContext, 13.0F);// 13dp
        int dp17 = DensityUtil.dp2px(mContext, 17.0F);// 17dp
        // 金额
        if (!TextUtils.isEmpty(couponBean.getAmount())) {
            String amount = couponBean.getAmount();
            // The first character of the amount is dropped and the rest is shown. Example: a
            // three-character amount leaves two characters, so the 40sp branch is used; a
            // two-character amount leaves one and gets 55sp.
            String s = amount.substring(1, amount.length()-0);
            holder.tv_money.setText(s);
            // Values of more than one character get smaller text with a 4dp top margin and tighter
            // tip offsets (7dp left, 13dp top). A single character gets larger text and wider tip
            // offsets (17dp left, 12dp top).
            if(s.length() > 1){
                holder.tv_money.setTextSize(40);
                RelativeLayout.LayoutParams money = (RelativeLayout.LayoutParams) holder.tv_money.getLayoutParams();
                money.setMargins(0, dp4, 0, 0);
                holder.tv_money.setLayoutParams(money);

                holder.tv_tips_two.setTextSize(10);
                holder.tv_tips_one.setTextSize(16);
                RelativeLayout.LayoutParams tips_one = (RelativeLayout.LayoutParams) holder.tv_tips_one.getLayoutParams();
                tips_one.setMargins(dp7, dp13, 0, 0);
                holder.tv_tips_one.setLayoutParams(tips_one);
            }else{
                holder.tv_money.setTextSize(55);
                RelativeLayout.LayoutParams money = (RelativeLayout.LayoutParams) holder.tv_money.getLayoutParams();
                money.setMargins(0, 0, 0, 0);
                holder.tv_money.setLayoutParams(money);

                holder.tv_tips_two.setTextSize(12);
                holder.tv_tips_one.setTextSize(20);
                RelativeLayout.LayoutParams tips_one = (RelativeLayout.LayoutParams) holder.tv_tips_one.getLayoutParams();
                tips_one.setMargins(dp17, dp12, 0, 0);
                holder.tv_tips_one.setLayoutParams(tips_one);
            }
        } else {
            // Only the text is cleared here; text sizes and margins stay as the recycled row left
            // them.
            holder.tv_money.setText("");
        }
        // 可用金额
        holder.tv_tips_one.setText(TextUtils.isEmpty(couponBean.getEnableAmount()) ?
                "" : couponBean.getEnableAmount());
        // 到期时间
        holder.tv_date.setText(!TextUtils.isEmpty(couponBean.getExpiresTime()) ?
                couponBean.getExpiresTime() : "");

        // Each of the four recognised classify values, compared ignoring case, sets the slogan,
        // background and date colour. Any other value leaves those three as the recycled row had
        // them.
        if (!TextUtils.isEmpty(couponBean.getClassify()) && "common".equalsIgnoreCase(couponBean.getClassify())) {
            // 普通优惠券
            String slogan = mContext.getString(R.string.str_coupon_1_1) + " " + mContext.getString(R.string.str_coupon_1_2);
            holder.tv_tips_two.setText(slogan);
            holder.ll_root.setBackgroundResource(R.drawable.bg_coupon_one);
            holder.tv_date.setTextColor(Color.parseColor("#FF7A3E"));
        } else if (!TextUtils.isEmpty(couponBean.getClassify()) &&"first_charge".equalsIgnoreCase(couponBean.getClassify())) {
            // 首充优惠券
            String slogan = mContext.getString(R.string.str_coupon_2_1) + " " + mContext.getString(R.string.str_coupon_2_2);
            holder.tv_tips_two.setText(slogan);
            holder.ll_root.setBackgroundResource(R.drawable.bg_coupon_two);
            holder.tv_date.setTextColor(Color.parseColor("#0091FF"));
        } else if (!TextUtils.isEmpty(couponBean.getClassify()) &&"continue_charge".equalsIgnoreCase(couponBean.getClassify())) {
            // 续充优惠券
            String slogan = mContext.getString(R.string.str_coupon_3_1) + " " + mContext.getString(R.string.str_coupon_3_2);
            holder.tv_tips_two.setText(slogan);
            holder.ll_root.setBackgroundResource(R.drawable.bg_coupon_three);
            holder.tv_date.setTextColor(Color.parseColor("#9368FF"));
        } else if (!TextUtils.isEmpty(couponBean.getClassify()) &&"universal".equalsIgnoreCase(couponBean.getClassify())) {
            // 通用优惠券
            String slogan = mContext.getString(R.string.str_coupon_4_1) + " " + mContext.getString(R.string.str_coupon_4_2);
            holder.tv_tips_two.setText(slogan);
            holder.ll_root.setBackgroundResource(R.drawable.bg_coupon_four);
            holder.tv_date.setTextColor(Color.parseColor("#F1928A"));
        }
        // The check icon is drawn from the bean's checkStatus, not from lastSelectPos, so the two
        // must agree for the list to show a single selection.
        if(couponBean.getCheckStatus() == 1){
            holder.im_check_this.setImageResource(R.drawable.ic_status_four_check);
        }else{
            holder.im_check_this.setImageResource(R.drawable.ic_status_four);
        }
        holder.ll_check_this.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Three cases keep at most one row checked. With nothing selected, this row is
                // checked. On the same row, the tap toggles it and clears or keeps lastSelectPos.
                // On another row, this one is checked and the old one unchecked. Example: with "2"
                // selected, tapping row 5 sets row 5 to 1, row 2 to 0 and lastSelectPos to "5".
                if(!TextUtils.isEmpty(lastSelectPos)){
                   if(position == Integer.parseInt(lastSelectPos)){
                       if(couponBean.getCheckStatus() == 1){
                           couponBean.setCheckStatus(0);
                           lastSelectPos = "";
                       }else{
                           couponBean.setCheckStatus(1);
                           lastSelectPos = String.valueOf(position);
                       }
                   }else{
                       couponBean.setCheckStatus(1);
                       datas.get(Integer.parseInt(lastSelectPos)).setCheckStatus(0);
                       lastSelectPos = String.valueOf(position);
                   }
                }else{
                    couponBean.setCheckStatus(1);
                    lastSelectPos = String.valueOf(position);
                }
                // Redrawing every visible row is what clears the previously checked row's icon.
                CouponSelectAdapter.this.notifyDataSetChanged();
                if(itemCommonClickListener != null){
                    itemCommonClickListener.onItemClickListener(lastSelectPos,position);
                }
            }
        });

        return convertView;
    }

    public void setOnItemCommonClickListener(ItemCommonClickListener itemClickListener){
        itemCommonClickListener = itemClickListener;
    }


    /**
     * 清除数据
     */
    public void clearData() {
        // Only the list is emptied; lastSelectPos keeps its value.
        datas.clear();
        notifyDataSetChanged();

    }

    /**
     * 添加数据
     */
    public void addBodyList(List<CouponBean> dataList) {
        // Appends without resetting checkStatus or lastSelectPos, so any stored index now points
        // into the combined list.
        this.datas.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views so a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        private LinearLayout ll_root,ll_check_this;
        private TextView tv_symbol, tv_money, tv_tips_one, tv_tips_two, tv_date;
        private ImageView im_check_this;

    }

    public List<CouponBean> getDatas() {
        // Returns the adapter's own list, not a copy; the activity indexes it directly with
        // lastSelectPos.
        return datas;
    }

    public String getLastSelectPos() {
        return lastSelectPos;
    }

    /**
     * Preselects a row once data is loaded. The argument must be a decimal integer string, and it
     * is ignored when the list is empty or the index is at or past its size. Other rows'
     * checkStatus is not cleared and the listener is not called, so this is meant for an initial
     * selection when nothing is checked yet.
     */
    public void setLastSelectPos(String lastSelectPos) {
        if(datas != null && datas.size() > 0){
            if(Integer.parseInt(lastSelectPos) < datas.size()){
                this.lastSelectPos = lastSelectPos;
                datas.get(Integer.parseInt(lastSelectPos)).setCheckStatus(1);
                notifyDataSetChanged();
            }
        }

    }
}

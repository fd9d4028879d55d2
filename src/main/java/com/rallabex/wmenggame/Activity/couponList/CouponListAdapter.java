/*
 * Binds CouponBean items into coupon cards for a list view. getView reuses rows through a
 * ViewHolder stored as the row's tag. It then sizes the amount text by its length, appends a time
 * to the expiry date, and picks labels, background and date color from the coupon's classify value
 * and its status: 1 is used, -1 is expired, anything else is unused. Taps on the use button and
 * the exchange area go to one ItemCommonClickListener set by the owner. Rows change only through
 * addBodyList and clearData, and each of them refreshes the list.
 */
package com.rallabex.wmenggame.Activity.couponList;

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

public class CouponListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Filled only by addBodyList and emptied by clearData. Both call notifyDataSetChanged.
     */
    private List<CouponBean> datas;
    public CouponListAdapter(Context context) {
        this.mContext = context;
        datas = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for any position outside 0 to size minus 1.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids shift whenever the list is cleared or
        // refilled.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null){
            // Inflated with a null parent, so the layout params on the XML root are not applied by
            // the inflater.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_list,null,false);
            holder = new ViewHolder();

            holder.ll_root = convertView.findViewById(R.id.ll_root);
            holder.ll_exchange_coupon = convertView.findViewById(R.id.ll_exchange_coupon);
            holder.tv_symbol = convertView.findViewById(R.id.tv_symbol);
            holder.tv_money = convertView.findViewById(R.id.tv_money);
            holder.tv_tips_one = convertView.findViewById(R.id.tv_tips_one);
            holder.tv_tips_two = convertView.findViewById(R.id.tv_tips_two);
            holder.tv_date = convertView.findViewById(R.id.tv_date);
            holder.tv_to_use = convertView.findViewById(R.id.tv_to_use);
            holder.tv_classname = convertView.findViewById(R.id.tv_classname);
            holder.im_used_out = convertView.findViewById(R.id.im_used_out);

            // The holder is stored on the row's tag, so a recycled convertView skips every
            // findViewById lookup.
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }


        CouponBean couponBean = datas.get(position);

        int dp4 = DensityUtil.dp2px(mContext,4);
        int dp7 = DensityUtil.dp2px(mContext,7);
        int dp12 = DensityUtil.dp2px(mContext,12);
        int dp13 = DensityUtil.dp2px(mContext,13);
        int dp17 = DensityUtil.dp2px(mContext,17);

        if(!TextUtils.isEmpty(couponBean.getAmount())) {
            // The first character of the amount is dropped and the rest is shown. For example,
            // "x50" is shown as "50".
            String m = couponBean.getAmount().substring(1,couponBean.getAmount().length());
            holder.tv_money.setText(m);
            // Amounts of two or more characters get 40sp text with a top margin and smaller tips;
            // "50" has length 2 and takes this branch, while "5" takes the 55sp branch. Each
            // branch sets sizes and margins explicitly because a recycled row keeps the values of
            // its previous item.
            if (m.length()>1) {
                holder.tv_money.setTextSize(40f);
                RelativeLayout.LayoutParams money_lp = (RelativeLayout.LayoutParams) holder.tv_money.getLayoutParams();
                money_lp.setMargins(0, dp4, 0, 0);
                holder.tv_money.setLayoutParams(money_lp);

                holder.tv_tips_two.setTextSize(10f);

                holder.tv_tips_one.setTextSize(16f);
                RelativeLayout.LayoutParams tips_lp = (RelativeLayout.LayoutParams) holder.tv_tips_one.getLayoutParams();
                tips_lp.setMargins(dp7, dp13, 0, 0);
                holder.tv_tips_one.setLayoutParams(tips_lp);

            } else {
                holder.tv_money.setTextSize(55f);
                RelativeLayout.LayoutParams money_lp = (RelativeLayout.LayoutParams) holder.tv_money.getLayoutParams();
                money_lp.setMargins(0, 0, 0, 0);
                holder.tv_money.setLayoutParams(money_lp);

                holder.tv_tips_two.setTextSize(12f);

                holder.tv_tips_one.setTextSize(20f);
                RelativeLayout.LayoutParams tips_lp = (RelativeLayout.LayoutParams) holder.tv_tips_one.getLayoutParams();
                tips_lp.setMargins(dp17, dp12, 0, 0);
                holder.tv_tips_one.setLayoutParams(tips_lp);
            }

        } else {
            // An empty amount resets only the money view. The tips keep whatever size and margins
            // the recycled row already had.
            holder.tv_money.setText("");
            holder.tv_money.setTextSize(55f);
            RelativeLayout.LayoutParams money_lp = (RelativeLayout.LayoutParams) holder.tv_money.getLayoutParams();
            money_lp.setMargins(0, 0, 0, 0);
            holder.tv_money.setLayoutParams(money_lp);
        }

        holder.tv_tips_one.setText(TextUtils.isEmpty(couponBean.getEnableAmount())
                ? "" : couponBean.getEnableAmount());

        if(!TextUtils.isEmpty(couponBean.getExpiresTime())) {
            // insert at index 11 needs an expiry string of at least 11 characters, otherwise
            // StringBuilder throws StringIndexOutOfBoundsException. Any text from index 11 onward
            // follows the inserted "23:59".
            StringBuilder stringBuilder = new StringBuilder(couponBean.getExpiresTime());
            stringBuilder.insert(11,"23:59"); //将指定的字符串插入到索引11处
            holder.tv_date.setText(stringBuilder.toString());
        } else {
            holder.tv_date.setText("");
        }

        /**
         * 分类，枚举["common": 通用优惠券，"first_charge": 首充优惠券，"continue_charge": 续充优惠券，"universal": 体验券]
         */
        if (!TextUtils.isEmpty(couponBean.getClassify()) && couponBean.getClassify().equalsIgnoreCase("common")) { // 通用优惠券

            // Common coupons are the only class that shows the exchange area while unused. Used
            // and expired coupons hide both buttons, show a tag image, and grey out the background
            // and the date.
            holder.tv_classname.setText(R.string.str_coupon_1_1);
            holder.tv_tips_two.setText(R.string.str_coupon_1_2);
            if(couponBean.getStatus() == 1) { // 已使用
                holder.ll_exchange_coupon.setVisibility(View.GONE);
                holder.tv_to_use.setVisibility(View.GONE);
                holder.im_used_out.setVisibility(View.VISIBLE);
                holder.im_used_out.setImageResource(R.drawable.bg_coupon_tag_used);
                holder.ll_root.setBackgroundResource(R.drawable.bg_coupon_one_grey_used);
                holder.tv_date.setTextColor(Color.parseColor("#BBBBBB"));
            }else if(couponBean.getStatus() == -1) { // 已过期
                holder.ll_exchange_coupon.setVisibility(View.GONE);
                holder.tv_to_use.setVisibility(View.GONE);
                holder.im_used_out.setVisibility(View.VISIBLE);
                holder.im_used_out.setImageResource(R.drawable.bg_coupon_tag_out);
                holder.ll_root.setBackgroundResource(R.drawable.bg_coupon_one_grey_used);
                holder.tv_date.setTextColor(Color.parseColor("#BBBBBB"));
            }else { // 默认 0 未使用
                holder.ll_exchange_coupon.setVisibility(View.VISIBLE);
                holder.tv_to_use.setVisibility(View.VISIBLE);
                holder.im_used_out.setVisibility(View.GONE);
                holder.ll_root.setBackgroundResource(R.drawable.bg_coupon_one);
                holder.tv_date.setTextColor(Color.parseColor("#FF7A3E"));
            }

        } else if (!TextUtils.isEmpty(couponBean.getClassify()) && couponBean.getClassify().equalsIgnoreCase("first_charge")) { // 首充优惠券

            holder.tv_classname.setText(R.string.str_coupon_2_1);
            holder.tv_tips_two.setText(R.string.str_coupon_2_2);

            // The exchange area is hidden before the status is checked, so in this class it can't
            // be tapped in any status.
            holder.ll_exchange_coupon.setVisibility(View.GONE);
            if(couponBean.getStatus() == 1) { // 已使用
                holder.tv_to_use.setVisibility(View.GONE);
                holder.im_used_out.setVisibility(View.VISIBLE);
                holder.im_used_out.setImageResource(R.drawable.bg_coupon_tag_used);
                holder.ll_root.setBackgroundResource(R.drawable.bg_coupon_two_grey_used);
                holder.tv_date.setTextColor(Color.parseColor("#BBBBBB"));
            }else if(couponBean.getStatus() == -1) { // 已过期
                holder.tv_to_use.setVisibility(View.GONE);
                holder.im_used_out.setVisibility(View.VISIBLE);
                holder.im_used_out.setImageResource(R.drawable.bg_coupon_tag_out);
                holder.ll_root.setBackgroundResource(R.drawable.bg_coupon_two_grey_used);
                holder.tv_date.setTextColor(Color.parseColor("#BBBBBB"));
            }else { // 默认 0 未使用
                holder.tv_to_use.setVisibility(View.VISIBLE);
                holder.im_used_out.setVisibility(View.GONE);
                holder.ll_root.setBackgroundResource(R.drawable.bg_coupon_two);
                holder.tv_date.setTextColor(Color.parseColor("#0091FF"));
            }

        } else if (!TextUtils.isEmpty(couponBean.getClassify()) && couponBean.getClassify().equalsIgnoreCase("continue_charge")) { // 续充优惠券

            // Follows the same status rules as first_charge, with this class's strings,
            // backgrounds and date color.
            holder.tv_classname.setText(R.string.str_coupon_3_1);
            holder.tv_tips_two.setText(R.string.str_coupon_3_2);

            holder.ll_exchange_coupon.setVisibility(View.GONE);
            if(couponBean.getStatus() == 1) { // 已使用
                holder.tv_to_use.setVisibility(View.GONE);
                holder.im_used_out.setVisibility(View.VISIBLE);
                holder.im_used_out.setImageResource(R.drawable.bg_coupon_tag_used);
                holder.ll_root.setBackgroundResource(R.drawable.bg_coupon_three_grey_used);
                holder.tv_date.setTextColor(Color.parseColor("#BBBBBB"));
            }else if(couponBean.getStatus() == -1) { // 已过期
                holder.tv_to_use.setVisibility(View.GONE);
                holder.im_used_out.setVisibility(View.VISIBLE);
                holder.im_used_out.setImageResource(R.drawable.bg_coupon_tag_out);
                holder.ll_root.setBackgroundResource(R.drawable.bg_coupon_three_grey_used);
                holder.tv_date.setTextColor(Color.parseColor("#BBBBBB"));
            }else { // 默认 0 未使用
                holder.tv_to_use.setVisibility(View.VISIBLE);
                holder.im_used_out.setVisibility(View.GONE);
                holder.ll_root.setBackgroundResource(R.drawable.bg_coupon_three);
                holder.tv_date.setTextColor(Color.parseColor("#9368FF"));
            }

        } else if (!TextUtils.isEmpty(couponBean.getClassify()) && couponBean.getClassify().equalsIgnoreCase("universal")) { // 体验券

            // Follows the same status rules again, with its own strings, backgrounds and date
            // color.
            holder.tv_classname.setText(R.string.str_coupon_4_1);
            holder.tv_tips_two.setText(R.string.str_coupon_4_2);

            holder.ll_exchange_coupon.setVisibility(View.GONE);
            if(couponBean.getStatus() == 1) { // 已使用
                holder.tv_to_use.setVisibility(View.GONE);
                holder.im_used_out.setVisibility(View.VISIBLE);
                holder.im_used_out.setImageResource(R.drawable.bg_coupon_tag_used);
                holder.ll_root.setBackgroundResource(R.drawable.bg_coupon_four_grey_used);
                holder.tv_date.setTextColor(Color.parseColor("#BBBBBB"));
            }else if(couponBean.getStatus() == -1) { // 已过期
                holder.tv_to_use.setVisibility(View.GONE);
                holder.im_used_out.setVisibility(View.VISIBLE);
                holder.im_used_out.setImageResource(R.drawable.bg_coupon_tag_out);
                holder.ll_root.setBackgroundResource(R.drawable.bg_coupon_four_grey_used);
                holder.tv_date.setTextColor(Color.parseColor("#BBBBBB"));
            }else { // 默认 0 未使用
                holder.tv_to_use.setVisibility(View.VISIBLE);
                holder.im_used_out.setVisibility(View.GONE);
                holder.ll_root.setBackgroundResource(R.drawable.bg_coupon_four);
                holder.tv_date.setTextColor(Color.parseColor("#F1928A"));
            }
        }

        // A classify value that matches none of the four values, or is empty, leaves labels,
        // visibility and background as the recycled row had them. Listeners are replaced on every
        // bind, so a recycled row reports the position it is bound to now.
        holder.tv_to_use.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemCommonClickListener != null) {
                    // Passes the coupon's tag string. The exchange handler below passes the
                    // numeric id instead.
                    itemCommonClickListener.onItemClickListener(datas.get(position).getTag(),position);
                }
            }
        });

        holder.ll_exchange_coupon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemCommonClickListener != null) {
                    itemCommonClickListener.onItemTransferClickListener(datas.get(position).getId(),position);
                }
            }
        });

        return convertView;
    }

    /**
     * A single listener shared by every row. While it is null, taps do nothing.
     */
    private CouponListAdapter.ItemCommonClickListener itemCommonClickListener;
    public interface ItemCommonClickListener {
        public void onItemClickListener(String tag,int position);
        public void onItemTransferClickListener(int id,int position);
    }

    public void setOnItemCommonClickListener(CouponListAdapter.ItemCommonClickListener listener) {
        this.itemCommonClickListener = listener;
    }

    /**
     * Empties the list and redraws, so a new load does not append to old rows.
     */
    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends instead of replacing, which lets successive pages build up the list. Passing a null
     * list throws NullPointerException from addAll.
     */
    public void addBodyList(List<CouponBean> list){
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public List<CouponBean> getDatas() {
        return datas;
    }

    /**
     * Holds the cached child views of one inflated row, reused each time that row is recycled.
     */
    class ViewHolder{
        private LinearLayout ll_root;
        private LinearLayout ll_exchange_coupon;
        private TextView tv_symbol;
        private TextView tv_money;
        private TextView tv_tips_one;
        private TextView tv_tips_two;
        private TextView tv_date;
        private TextView tv_to_use;
        private TextView tv_classname;
        private ImageView im_used_out;

    }

}

/*
 * Shows score-change records in a RecyclerView, one row per record with a date, a label for where
 * the change came from, the signed score change and the balance after it. Rows come from an
 * internal list that starts empty. Callers fill it through addBodyList, which either appends a
 * page or, with isRefresh, replaces the contents. Both calls rebind the whole list via
 * notifyDataSetChanged. getData hands out that same live list, so edits made through it change
 * what the adapter shows.
 */
package com.rallabex.wmenggame.Activity.transferCent;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.ExchangeCentItemBean;

import java.util.ArrayList;
import java.util.List;

public class TransferCentAdapter extends RecyclerView.Adapter<TransferCentAdapter.MyViewHolder> {

    /**
     * Used only to get a LayoutInflater when rows are created.
     */
    private Context mContext;
    /**
     * Backing list of records, created in the constructor and only added to or cleared afterwards.
     */
    private List<ExchangeCentItemBean> datas;

    public TransferCentAdapter(Context context) {
        this.mContext = context;
        datas = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView;
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself and still
        // apply the parent's layout params.
        itemView = LayoutInflater.from(mContext).inflate(R.layout.item_transfer_cent, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position argument is replaced by the holder's current adapter position, and that
        // value is used to read datas.
        position = holder.getAdapterPosition();
        ExchangeCentItemBean item = datas.get(position);


        // 设置日期
        if (!TextUtils.isEmpty(item.createTime) && item.createTime.length() > 9) {
            // The length check guarantees at least ten characters, so substring(0, 10) cannot
            // throw. Empty or shorter values set an empty text, so a recycled row never keeps an
            // earlier record's date.
            String date = item.createTime.substring(0, 10);
            holder.tv_date.setText(date);
        } else {
            holder.tv_date.setText("");
        }


        // Three known type codes get fixed labels. Any other type shows the threshold and the
        // amount, so enableAmount 100 and amount 10 give "满100-10".
        if ("DRAW_SCORE".equals(item.type)){
            holder.tv_coupon_info.setText("积分抽奖");
        } else if ("RECHARGE".equals(item.type)){
            holder.tv_coupon_info.setText("充值获得") ;
        } else if ("SEND".equals(item.type)){
            holder.tv_coupon_info.setText("人工发放");
        }  else {
            holder.tv_coupon_info.setText("满" + item.enableAmount + "-" + item.amount);
        }

        // 展示积分
        String score = item.score > 0 ? "+" + item.score : String.valueOf(item.score);
        // Positive scores get an explicit "+". Zero and negative values use String.valueOf, which
        // already adds the minus sign, so 5 shows "+5" and -5 shows "-5".
        holder.tv_resume_cent.setText(score);
        holder.tv_last_cent.setText(String.valueOf(item.afterScore));
    }


    @Override
    public int getItemCount() {
        if (datas == null) return 1;
        return datas.size();
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding only sets text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_date; // 时间
        private TextView tv_coupon_info;// 优惠券信息
        private TextView tv_resume_cent; // 变动积分
        private TextView tv_last_cent;// 剩余积分

        private LinearLayout ll_root;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_coupon_info = itemView.findViewById(R.id.tv_coupon_info);
            tv_resume_cent = itemView.findViewById(R.id.tv_resume_cent);
            tv_last_cent = itemView.findViewById(R.id.tv_last_cent);

            ll_root = itemView.findViewById(R.id.ll_root);
        }
    }

    public List<ExchangeCentItemBean> getData() {
        return datas;
    }

    /**
     * Appends a page to the current rows.
     */
    public void addBodyList(List<ExchangeCentItemBean> list) {
        if (datas != null) {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * With isRefresh true the old rows are cleared before the new ones are added, so a first page
     * replaces the list instead of stacking on it.
     */
    public void addBodyList(List<ExchangeCentItemBean> list, boolean isRefresh) {
        if (datas != null) {
            if (isRefresh) {
                datas.clear();
            }
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }
}

/*
 * Holds the balance rows that BalanceDetailActivity shows, in one list that starts empty. Callers
 * append pages with addBodyList and empty the list with clearData, and each call redraws the whole
 * list. Each row shows the trade type name, creation time, balance after the trade and trade
 * amount, with blank text for any empty value.
 */
package com.rallabex.wmenggame.Activity.balanceDetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.BalanceItemBean;

import java.util.ArrayList;
import java.util.List;

public class BalanceDetailAdapter extends RecyclerView.Adapter<BalanceDetailAdapter.MyViewHolder> {
    private Context mContext;
    private OnItemCommonClickListener itemCommonClickListener;
    private List<BalanceItemBean> datas;

    public BalanceDetailAdapter(Context mContext) {
        this.mContext = mContext;
        datas = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_balance_detail, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BalanceItemBean bean = datas.get(position);
        holder.tv_name.setText(TextUtils.isEmpty(bean.getTradeTypeName()) ? "" : bean.getTradeTypeName());
        holder.tv_time.setText(TextUtils.isEmpty(bean.getCreateTimeStr()) ? "" : bean.getCreateTimeStr());
        // The balance after the trade is wrapped as (¥value), so "12.50" becomes (¥12.50); an
        // empty value shows nothing at all rather than "(¥)".
        holder.tv_balance.setText(TextUtils.isEmpty(bean.getAfterMoney()) ? "" : "(¥"+bean.getAfterMoney() + ")");
        holder.tv_resumeMoney.setText(!TextUtils.isEmpty(bean.getTradeMoney()) ? bean.getTradeMoney() : "");
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setOnItemCommonClickListener(OnItemCommonClickListener itemCommonClickListener) {
        this.itemCommonClickListener = itemCommonClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_balance;
        private TextView tv_resumeMoney;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_balance = itemView.findViewById(R.id.tv_balance);
            tv_resumeMoney = itemView.findViewById(R.id.tv_resumeMoney);
        }
    }

    public interface OnItemCommonClickListener {
        void onClickPosition(int position);
    }

    public void clearData() {
        datas.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so a refresh that should start over needs clearData first, or
     * the same rows would show twice.
     */
    public void addBodyList(List<BalanceItemBean> list) {
        if (datas != null) {
            datas.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, not a copy; the activity reads its size to decide on the
     * empty view.
     */
    public List<BalanceItemBean> getData() {
        return datas;
    }


}

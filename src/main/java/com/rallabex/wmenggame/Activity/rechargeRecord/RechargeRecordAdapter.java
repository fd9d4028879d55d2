/*
 * Renders recharge orders as rows of item_recharge_record for a list view, reusing inflated rows
 * through a ViewHolder stored in each row's tag. The adapter owns its order list: addBodyList
 * appends, clearData empties it, and refreshDataList copies new statuses into matching in-progress
 * orders, each then calling notifyDataSetChanged. The recharge-again button in each row reports
 * its position through OnClickRechargeListener.
 */
package com.rallabex.wmenggame.Activity.rechargeRecord;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.RechargeItemBean;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 充值记录适配器
 */
public class RechargeRecordAdapter extends BaseAdapter {
    /**
     * Created in the constructor and returned live by getData, so changes made through that list
     * skip notifyDataSetChanged.
     */
    private List<RechargeItemBean> datas;
    private Context mContext;
    private OnClickRechargeListener onClickRechargeListener;

    public RechargeRecordAdapter(Context mContext) {
        this.mContext = mContext;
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
        // Uses the position as the id, so ids follow list order and not the orders themselves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh row whose holder is built and stored as the tag; a
        // recycled row reuses its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recharge_record, null, false);
            holder = new ViewHolder();
            holder.im_logo = convertView.findViewById(R.id.im_logo);
            holder.im_logo_gif = convertView.findViewById(R.id.im_logo_gif);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_money = convertView.findViewById(R.id.tv_money);
            holder.tv_realPay = convertView.findViewById(R.id.tv_realPay);
            holder.tv_account = convertView.findViewById(R.id.tv_account);
            holder.tv_status = convertView.findViewById(R.id.tv_status);
            holder.im_tag = convertView.findViewById(R.id.im_tag);
            holder.tv_tag = convertView.findViewById(R.id.tv_tag);
            holder.tv_rechargeTime = convertView.findViewById(R.id.tv_rechargeTime);
            holder.tv_rechargeAgain = convertView.findViewById(R.id.tv_rechargeAgain);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RechargeItemBean rechargeItemBean = datas.get(position);
        //加载游戏图标，gif 与普通图片分开显示
        if (!TextUtils.isEmpty(rechargeItemBean.getLogoUrl()) && rechargeItemBean.getLogoUrl().toLowerCase().endsWith("gif")) {
            holder.im_logo_gif.setVisibility(View.VISIBLE);
            holder.im_logo.setVisibility(View.GONE);
            ImageUtil.loadGifImage(mContext, holder.im_logo_gif, TextUtils.isEmpty(rechargeItemBean.getLogoUrl()) ? "" : rechargeItemBean.getLogoUrl(), R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        } else {
            holder.im_logo_gif.setVisibility(View.GONE);
            holder.im_logo.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundmage(mContext, holder.im_logo, 8, TextUtils.isEmpty(rechargeItemBean.getLogoUrl()) ? "" : rechargeItemBean.getLogoUrl(), R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        }
        holder.tv_name.setText(TextUtils.isEmpty(rechargeItemBean.getGameName()) ? "" : rechargeItemBean.getGameName());
        // Shows whatever the getters return after the currency sign; for example amount 100 and
        // real money 10 give "¥100" and "(实付¥10元)".
        holder.tv_money.setText("¥" + rechargeItemBean.getAmount());
        holder.tv_realPay.setText("(实付¥" + rechargeItemBean.getRealMoney() + "元)");
        holder.tv_account.setText(!TextUtils.isEmpty(rechargeItemBean.getGameAccount()) ? "游戏账号：" + rechargeItemBean.getGameAccount() : "游戏账号：");
        holder.tv_status.setText(TextUtils.isEmpty(rechargeItemBean.getRechargeStatus()) ? "" : rechargeItemBean.getRechargeStatus());
        //充值中，充值成功，充值失败，支付失败，等待支付。显示颜色
        if (!TextUtils.isEmpty(rechargeItemBean.getRechargeStatus()) && rechargeItemBean.getRechargeStatus().contains("正在充值")) {
            holder.tv_status.setTextColor(Color.parseColor("#212121"));
        } else if (!TextUtils.isEmpty(rechargeItemBean.getRechargeStatus()) && rechargeItemBean.getRechargeStatus().contains("充值成功")) {
            holder.tv_status.setTextColor(Color.parseColor("#FF7A3E"));
        } else if (!TextUtils.isEmpty(rechargeItemBean.getRechargeStatus()) && rechargeItemBean.getRechargeStatus().contains("充值失败")) {
            holder.tv_status.setTextColor(Color.parseColor("#E02020"));
        } else if (!TextUtils.isEmpty(rechargeItemBean.getRechargeStatus()) && rechargeItemBean.getRechargeStatus().contains("支付失败")) {
            holder.tv_status.setTextColor(Color.parseColor("#E02020"));
        } else if (!TextUtils.isEmpty(rechargeItemBean.getRechargeStatus()) && rechargeItemBean.getRechargeStatus().contains("等待支付")) {
            holder.tv_status.setTextColor(Color.parseColor("#212121"));
        } else {
            holder.tv_status.setTextColor(Color.parseColor("#212121"));
        }

        holder.tv_tag.setText(TextUtils.isEmpty(rechargeItemBean.getChannelName()) ? "" : rechargeItemBean.getChannelName());
        // The channel logo URL is passed as it is, without the empty check used for the other
        // fields.
        ImageUtil.loadCircleImage(mContext, holder.im_tag, rechargeItemBean.getChannelLogoUrl());
        holder.tv_rechargeTime.setText(!TextUtils.isEmpty(rechargeItemBean.getCreateTime()) ? rechargeItemBean.getCreateTime() : "");
        // The listener is set again on every bind so a recycled row reports its current position,
        // not the one it was first built for.
        holder.tv_rechargeAgain.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onClickRechargeListener != null) onClickRechargeListener.onClickRecharge(position);
            }
        });
        return convertView;
    }


    /**
     * Keeps the looked-up child views so recycled rows skip findViewById.
     */
    class ViewHolder {
        private ImageView im_logo, im_tag;
        private GifImageView im_logo_gif;
        private TextView tv_name, tv_money, tv_account, tv_status, tv_tag, tv_rechargeTime, tv_rechargeAgain, tv_realPay;
    }

    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends without removing duplicates; callers start a fresh list with clearData.
     */
    public void addBodyList(List<RechargeItemBean> data) {
        datas.addAll(data);
        notifyDataSetChanged();
    }

    public List<RechargeItemBean> getData() {
        return datas;
    }

    public void setOnClickRechargeListener(OnClickRechargeListener onClickRechargeListener) {
        this.onClickRechargeListener = onClickRechargeListener;
    }

    public interface OnClickRechargeListener {
        public void onClickRecharge(int position);
    }

    /**
     * Returns without notifying unless both lists have the same size. Each incoming item updates
     * the first existing item with the same id. For example, existing [A 等待支付, B 充值成功] and
     * incoming [A 充值成功, B 充值失败] leave A 充值成功 and B unchanged.
     */
    public void refreshDataList(List<RechargeItemBean> rechargeItemBeans) {
        if (rechargeItemBeans.size() != datas.size()) return;
        for (int i = 0; i < rechargeItemBeans.size(); i++) {
            for (int j = 0; j < datas.size(); j++) {
                if (rechargeItemBeans.get(i).getId() == datas.get(j).getId()) {
                    // 只更新仍在进行中的订单状态
                    if (!TextUtils.isEmpty(datas.get(j).getRechargeStatus())
                            && ("正在充值".equals(datas.get(j).getRechargeStatus()) || "等待支付".equals(datas.get(j).getRechargeStatus()))) {
                        datas.get(j).setRechargeStatus(rechargeItemBeans.get(i).getRechargeStatus());
                    }
                    // Stops after the first id match, so later items with the same id are never
                    // updated.
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }
}

/*
 * Shows a list of recharge orders in a RecyclerView, one row per RechargeItemBean held in datas.
 * The list is filled by addBodyList, emptied by clearData, shortened by deleteItemRefresh, and has
 * statuses patched in place by refreshDataList; each change triggers a notify call so rows
 * re-bind. On bind, a row picks a GIF or a rounded logo view, colours the status text, and chooses
 * between a first-recharge failure tip and the coupon and points rows. Its "recharge again" and
 * "cancel" taps go to the listener set with setOnItemCommonClickListener.
 */
package com.rallabex.wmenggame.Activity.rechargeRecord;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.RechargeItemBean;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.utils.BigDecimalUtils;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.RouterUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class RechargeRecordAdapterTwo extends RecyclerView.Adapter<RechargeRecordAdapterTwo.MyViewHolder> {
    private Context mContext;
    /**
     * Created in the constructor and never reassigned. getData returns this same list, so edits
     * made through it reach the screen only after a notify call.
     */
    private List<RechargeItemBean> datas;
    /**
     * Stays null until setOnItemCommonClickListener is called; until then, recharge and cancel
     * taps do nothing.
     */
    private OnItemCommonClickListener itemCommonClickListener;

    public RechargeRecordAdapterTwo(Context mContext) {
        this.mContext = mContext;
        datas = new ArrayList<>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false applies the parent's layout params while
        // leaving RecyclerView to attach the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recharge_record_two, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final RechargeItemBean rechargeItemBean = datas.get(position);
        // A URL ending in "gif" in any letter case, such as ".../a.GIF", goes to the GIF view. An
        // empty URL or any other ending goes to the plain view with rounded corners of 8. Both
        // views are toggled on every bind because holders are reused.
        if(!TextUtils.isEmpty(rechargeItemBean.getLogoUrl()) && rechargeItemBean.getLogoUrl().toLowerCase().endsWith("gif")){
            holder.im_logo_gif.setVisibility(View.VISIBLE);
            holder.im_logo.setVisibility(View.GONE);
            ImageUtil.loadGifImage(
                    mContext,
                    holder.im_logo_gif,
                    TextUtils.isEmpty(rechargeItemBean.getLogoUrl()) ? "" : rechargeItemBean.getLogoUrl(),
                    R.drawable.ic_default_loading_two,
                    R.drawable.ic_default_load_fail_two);
        }else {
            holder.im_logo_gif.setVisibility(View.GONE);
            holder.im_logo.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundmage(mContext,holder.im_logo,8f,TextUtils.isEmpty(rechargeItemBean.getLogoUrl()) ? "" : rechargeItemBean.getLogoUrl(),R.drawable.ic_default_loading_two,R.drawable.ic_default_load_fail_two);
        }

        holder.tv_name.setText(TextUtils.isEmpty(rechargeItemBean.getGameName()) ? "" : rechargeItemBean.getGameName());
        // The amount is concatenated as returned, so an amount of 30 shows "¥30".
        holder.tv_money.setText("¥" + rechargeItemBean.getAmount());
        holder.tv_realPay.setText("(实付¥" + rechargeItemBean.getRealMoney() + "元)");
        holder.tv_account.setText(!TextUtils.isEmpty(rechargeItemBean.getGameAccount()) ? "游戏账号：" + rechargeItemBean.getGameAccount() : "游戏账号：");

        // Both views are reset on every bind because a recycled holder may still show them from
        // another row. Only the matching status branch below turns one of them back on.
        holder.ll_first_tips.setVisibility(View.GONE);//首充提示
        holder.tv_cancelOrder.setVisibility(View.GONE);//充值状态为等待支付的时候才会出现取消充值
        holder.tv_status.setText(TextUtils.isEmpty(rechargeItemBean.getRechargeStatus()) ? "" : rechargeItemBean.getRechargeStatus());
        // The status is matched with contains, in this order, and the first match wins. An empty
        // or unknown status is shown in the neutral colour.
        if (!TextUtils.isEmpty(rechargeItemBean.getRechargeStatus()) && rechargeItemBean.getRechargeStatus().contains("正在充值")) {
            holder.tv_status.setTextColor(Color.parseColor("#212121"));
        } else if (!TextUtils.isEmpty(rechargeItemBean.getRechargeStatus()) && rechargeItemBean.getRechargeStatus().contains("充值成功")) {
            holder.tv_status.setTextColor(Color.parseColor("#FF7A3E"));
        } else if (!TextUtils.isEmpty(rechargeItemBean.getRechargeStatus()) && rechargeItemBean.getRechargeStatus().contains("充值失败")) {
            holder.tv_status.setTextColor(Color.parseColor("#E02020"));
            // The first-recharge tip appears only for a failed recharge whose type is 1.
            if (rechargeItemBean.getType() == 1) {
                holder.ll_first_tips.setVisibility(View.VISIBLE);
            } else {
                holder.ll_first_tips.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(rechargeItemBean.getRechargeStatus()) && rechargeItemBean.getRechargeStatus().contains("支付失败")) {
            holder.tv_status.setTextColor(Color.parseColor("#E02020"));
        } else if (!TextUtils.isEmpty(rechargeItemBean.getRechargeStatus()) && rechargeItemBean.getRechargeStatus().contains("等待支付")) {
            holder.tv_status.setTextColor(Color.parseColor("#212121"));
            holder.tv_cancelOrder.setVisibility(View.VISIBLE);
        } else {
            holder.tv_status.setTextColor(Color.parseColor("#212121"));
        }
        /**
         *订单失败时，不存在使用优惠券
         * */
        if (holder.ll_first_tips.getVisibility() == View.VISIBLE) {
            holder.tv_second_tips.setVisibility(View.GONE);
            holder.rl_cent.setVisibility(View.GONE);
        } else if (holder.ll_first_tips.getVisibility() == View.GONE) {
            String integral = rechargeItemBean.score;//积分
            String couponMoney = rechargeItemBean.couponAmount;//优惠券折扣
            try {
                // A coupon amount that is empty or equal to zero hides the line with INVISIBLE
                // rather than GONE, so it keeps its space in the layout.
                if (!TextUtils.isEmpty(couponMoney) && !BigDecimalUtils.isNumEquals0(couponMoney)) {
                    holder.tv_second_tips.setVisibility(View.VISIBLE);
                    holder.tv_second_tips.setText("优惠券抵扣: " + BigDecimalUtils.roundDown(couponMoney, 0) + "元 ");
                } else {
                    holder.tv_second_tips.setText("");
                    holder.tv_second_tips.setVisibility(View.INVISIBLE);
                }
                // Points show only for a logged-in user with VIP level 3 or higher and a
                // non-empty, non-zero score. For example, a level-2 user never sees this row.
                int leve = UserManage.getInstance().getUserVipLevel(mContext);
                if (LoginManage.getInstance().isLogin(mContext) && leve >= 3 && (!TextUtils.isEmpty(integral)) && !BigDecimalUtils.isNumEquals0(integral)) {
                    holder.rl_cent.setVisibility(View.VISIBLE);
                    holder.tv_second_cent.setText("+" + BigDecimalUtils.roundDown(integral, 0));
                } else {
                    holder.rl_cent.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
        }
        holder.tv_tag.setText(TextUtils.isEmpty(rechargeItemBean.getChannelName()) ? "" : rechargeItemBean.getChannelName());
        // The channel logo is loaded without loading or failure placeholders, unlike the game logo
        // above.
        ImageUtil.loadCircleImage(mContext,holder.im_tag,rechargeItemBean.getChannelLogoUrl());

        holder.tv_rechargeTime.setText(!TextUtils.isEmpty(rechargeItemBean.getCreateTime()) ? rechargeItemBean.getCreateTime() : "");

        // Listeners are set again on every bind. Each one captures this row's bean and reads the
        // row's current position when clicked.
        holder.rl_cent.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the points transfer screen. Which row was tapped does not matter.
                RouterUtil.startTransferCentActivity(mContext);
            }
        });

        holder.tv_rechargeAgain.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemCommonClickListener != null) {
                    // The position is read at click time, so a row that has moved since it was
                    // bound reports its current index. NO_POSITION, returned while the row is
                    // removed or pending layout, drops the click.
                    int currentPos = holder.getAdapterPosition();
                    if (currentPos != RecyclerView.NO_POSITION) {
                        itemCommonClickListener.onClickRecharge(currentPos, rechargeItemBean);
                    }
                }
            }
        });

        holder.tv_cancelOrder.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemCommonClickListener != null) {
                    int currentPos = holder.getAdapterPosition();
                    if (currentPos != RecyclerView.NO_POSITION) {
                        itemCommonClickListener.onClickCancel(currentPos, rechargeItemBean);
                    }
                }
            }
        });

        final int adapterPosition = holder.getAdapterPosition();
        final RechargeItemBean bean = datas.get(adapterPosition);

    }

    @Override
    public int getItemCount() {
        return datas == null ? 1 : datas.size();
    }

    /*recyclerview的Item点击事件*/
    public interface OnItemCommonClickListener {
        void onClickRecharge(int position, RechargeItemBean rechargeItemBean);//再次充值

        void onClickCancel(int position, RechargeItemBean rechargeItemBean);//取消充值

        void onClickDelete(int position, RechargeItemBean rechargeItemBean);//删除充值订单
    }

    public void setOnItemCommonClickListener(OnItemCommonClickListener itemCommonClickListener) {
        this.itemCommonClickListener = itemCommonClickListener;
    }

    /**
     * Empties the list and redraws everything.
     */
    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * The removed bean is first saved into the shared-preference cache. pos must be a valid index
     * into datas, and notifyItemRemoved animates only that row.
     */
    public void deleteItemRefresh(int pos, RechargeItemBean deleteRecharge) {
        WanCommonSharedPUtil.getInstance(mContext).setDeleteRechargeCache(deleteRecharge);
        if (datas != null) {
            datas.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    /**
     * Appends after the existing rows, so pages accumulate until clearData is called.
     */
    public void addBodyList(List<RechargeItemBean> list) {
        if (datas != null) {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<RechargeItemBean> getData() {
        return datas;
    }

    /*刷新充值记录状态*/
    public void refreshDataList(List<RechargeItemBean> list) {
        // A refresh is applied only when the incoming list is non-empty and has the same size as
        // the current one. For example, 10 shown rows and 8 fresh items means the refresh is
        // ignored.
        if (list.size() == 0 || list.size() != datas.size()) {
            return;
        }
        // Items are matched by id. Only a local row whose status is exactly "recharging" or
        // "awaiting payment" takes the new status. For example, id 7 shown as awaiting payment
        // becomes whatever the fresh item says, while a row already marked successful keeps its
        // text.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < datas.size(); j++) {
                if (list.get(i).getId() == datas.get(j).getId()) {
                    if (!TextUtils.isEmpty(datas.get(j).getRechargeStatus()) && ("正在充值".equals(datas.get(j).getRechargeStatus()) || "等待支付".equals(datas.get(j).getRechargeStatus()))) {
                        datas.get(j).setRechargeStatus(list.get(i).getRechargeStatus());
                    }
                    // The search stops at the first id match, so a later duplicate id in datas is
                    // never updated.
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's child views once so that binding can reuse them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView im_logo;
        private GifImageView im_logo_gif;
        private TextView tv_name, tv_money,tv_realPay, tv_account, tv_status;
        private ImageView im_tag;
        private TextView tv_tag, tv_rechargeTime,tv_rechargeAgain;
        private LinearLayout ll_delete,ll_first_tips;//如果是首冲失败,提示就出现在这里
        private TextView tv_second_tips;//金额使用提示
        private RelativeLayout rl_cent;//积分抵扣提示内容
        private TextView tv_second_cent;//积分抵扣
        private TextView tv_cancelOrder;//取消充值

        public MyViewHolder(View itemView) {
            super(itemView);
            im_logo = itemView.findViewById(R.id.im_logo);
            im_logo_gif = itemView.findViewById(R.id.im_logo_gif);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_realPay = itemView.findViewById(R.id.tv_realPay);
            tv_account = itemView.findViewById(R.id.tv_account);
            tv_status = itemView.findViewById(R.id.tv_status);
            im_tag = itemView.findViewById(R.id.im_tag);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            tv_rechargeTime = itemView.findViewById(R.id.tv_rechargeTime);
            tv_rechargeAgain = itemView.findViewById(R.id.tv_rechargeAgain);

            ll_first_tips = itemView.findViewById(R.id.ll_first_tips);
            tv_second_tips = itemView.findViewById(R.id.tv_second_tips);

            rl_cent = itemView.findViewById(R.id.rl_cent);
            tv_second_cent = itemView.findViewById(R.id.tv_second_cent);

            tv_cancelOrder = itemView.findViewById(R.id.tv_cancelOrder);
        }
    }
}

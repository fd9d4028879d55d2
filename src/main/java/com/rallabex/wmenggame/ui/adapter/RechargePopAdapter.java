/*
 * Binds each SameGameListBean row of the recharge popup list: it shows the first and continued
 * discount rows, a circular platform logo, names, an optional tip area with watermark and notice
 * rows, and a recharge button whose label depends on the item's discount type. The header/footer
 * base adapter creates a Holder per row and calls onBindItemViewHolder, which sets every view's
 * visibility, layout margins and click handler. Clicks go to one OnClickRecharge listener set
 * through setOnClickRecharge. The button passes the item and its position, and the tip rows pass a
 * fixed code. Tapping the whole row goes through the base adapter's item-click path.
 */
package com.rallabex.wmenggame.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.baseAdapter.RecycleViewHolder;
import com.rallabex.wmenggame.base.baseAdapter.RecyclerHeaderFooterAdapter;
import com.rallabex.wmenggame.data.LoginBean;
import com.rallabex.wmenggame.data.SameGameListBean;
import com.rallabex.wmenggame.utils.UtilBridge;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.widget.WaterMarkDrawable;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class RechargePopAdapter extends RecyclerHeaderFooterAdapter<RechargePopAdapter.Holder , SameGameListBean> {

    /**
     * Pixel sizes for the dp dimension resources, resolved once in the constructor so each bind
     * can set margins without looking up resources again.
     */
    private int dp1;
    private int dp2;
    private int dp5;
    private int dp8;
    private int dp10;
    private int dp17;
    private int dp20;
    private String type;
    private Context context;
    /**
     * Null until setOnClickRecharge is called, so every click handler below checks it and drops
     * the click when it is still null.
     */
    private OnClickRecharge onClickRecharge;

    public RechargePopAdapter(Context context , String type) {
        super(context);
        this.dp1 = mContext.getResources().getDimensionPixelSize(R.dimen.dp1);
        this.dp2 = mContext.getResources().getDimensionPixelSize(R.dimen.dp2);
        this.dp5 = mContext.getResources().getDimensionPixelSize(R.dimen.dp5);
        this.dp8 = mContext.getResources().getDimensionPixelSize(R.dimen.dp8);
        this.dp10 = mContext.getResources().getDimensionPixelSize(R.dimen.dp10);
        this.dp17 = mContext.getResources().getDimensionPixelSize(R.dimen.dp17);
        this.dp20 = mContext.getResources().getDimensionPixelSize(R.dimen.dp20);
        this.type = type;
        this.context = context;
    }

    @Override
    public Holder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout's root layout parameters are not
        // applied at inflation time.
        return new Holder(View.inflate(mContext , R.layout.item_recharge_popup , null) ,this);
    }

    @Override
    public void onBindItemViewHolder(Holder holder, final int position) {
        holder.bindData(getItem(position));
        final SameGameListBean item = getItem(position);
        // Each discount row is hidden when its string is null or empty, and otherwise filled by
        // UtilBridge; the boolean tells first-recharge (true) from continued-recharge (false).
        if (!TextUtils.isEmpty(item.getRechargeFristDiscount())) {
            holder.ll_first.setVisibility(View.VISIBLE);
            UtilBridge.dealItem2Discount(holder.tv_firstRechargePercent , item.getRechargeFristDiscount() , true);
        } else {
            holder.ll_first.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getRechargeContinueDiscount())) {
            holder.ll_last.setVisibility(View.VISIBLE);
            UtilBridge.dealItem2Discount(holder.tv_lastRechargePercent , item.getRechargeContinueDiscount() , false);
        } else {
            holder.ll_last.setVisibility(View.GONE);
        }

        // Glide crops the logo to a circle, shows the loading placeholder while the request runs
        // and the fail drawable on error.
        Glide.with(mContext).load(item.getPlatLogo())
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_loading_two)
                .error(R.drawable.ic_default_load_fail_two)
                .into(holder.im_logo);
        // Null or empty names become "" so a recycled row never keeps the previous item's text.
        holder.tv_plat_name.setText(TextUtils.isEmpty(item.getPlatName()) ? "" : item.getPlatName());
        holder.tv_name.setText(TextUtils.isEmpty(item.getGameName()) ? "" : item.getGameName());

        // The tip area opens when any one of three holds: registration needs service, watermark is
        // "1", or first-recharge audit is "1". Both branches set the same two margins (top
        // dp10/dp5 here, dp17/dp8 in the else), because the layout params belong to a recycled
        // view and would otherwise keep the last item's values.
        if (item.isRegisterNeedService() ||
                (!TextUtils.isEmpty(item.getWaterMark()) && "1".equals(item.getWaterMark())) ||
                (!TextUtils.isEmpty(item.getFirstRechargeAudit()) && "1".equals(item.getFirstRechargeAudit()))) {
                ((RelativeLayout.LayoutParams) holder.tv_name.getLayoutParams()).setMargins(dp20, dp10, dp10, 0);
                ((RelativeLayout.LayoutParams) holder.ll_discount.getLayoutParams()).setMargins(0 - dp1, dp5, dp2, 0);
                holder.ll_tip.setVisibility(View.VISIBLE);
                // The service-registration row takes precedence: when it shows, the private-info
                // and first-recharge rows are hidden even if their own flags are set, though the
                // watermark can still appear.
                if (item.isRegisterNeedService()) {//注册需要服务
                    holder.rlDesc.setVisibility(View.VISIBLE);
                    holder.ll_private.setVisibility(View.GONE);
                    holder.rl_firstRecharge.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(item.getWaterMark()) && "1".equals(item.getWaterMark())) {
                        //显示水印
                        LoginBean loginBean = WanCommonSharedPUtil.getInstance(mContext).getLoginBean();
                        // Fallback watermark text, used when there is no login record or its phone
                        // is 10 characters or fewer.
                        String tmpPhone = "重要信息，请勿泄露";
                        // The length check of more than 10 keeps substring(6, 11) in range; a
                        // phone of exactly 11 characters is fully covered by the indices used.
                        if (loginBean != null && !TextUtils.isEmpty(loginBean.getPhone()) && loginBean.getPhone().length() > 10) {
                            // For an 11-character phone "ABCDEFGHIJK" this gives "ABCDEF", seven
                            // spaces, then "FGHIJK", because index 5 appears in both halves.
                            tmpPhone = loginBean.getPhone().substring(0, 5) + loginBean.getPhone().substring(5, 6) + "       " + loginBean.getPhone().substring(5, 6) + loginBean.getPhone().substring(6, 11);
                        }
                        holder.v_waterMark.setVisibility(View.VISIBLE);
                        holder.v_waterMark.setBackground(new WaterMarkDrawable(mContext , tmpPhone));
                    } else {
                        holder.v_waterMark.setVisibility(View.GONE);
                    }


                } else {
                    // In this branch each of the private-info row, the watermark and the
                    // first-recharge row follows its own flag.
                    holder.rlDesc.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(item.getWaterMark()) && "1".equals(item.getWaterMark())) {
                        //显示水印
                        holder.ll_private.setVisibility(View.VISIBLE);
                        LoginBean loginBean = WanCommonSharedPUtil.getInstance(mContext).getLoginBean();
                        String tmpPhone = "重要信息，请勿泄露";
                        if (loginBean != null && !TextUtils.isEmpty(loginBean.getPhone()) && loginBean.getPhone().length() > 10) {
                            tmpPhone = loginBean.getPhone().substring(0, 5) + loginBean.getPhone().substring(5, 6) + "       " + loginBean.getPhone().substring(5, 6) + loginBean.getPhone().substring(6, 11);
                        }
                        holder.v_waterMark.setVisibility(View.VISIBLE);
                        holder.v_waterMark.setBackground(new WaterMarkDrawable(mContext , tmpPhone));
                    } else {
                        holder.ll_private.setVisibility(View.GONE);
                        holder.v_waterMark.setVisibility(View.GONE);
                    }

                    //首充需要审核时，显示温馨提示
                    if (!TextUtils.isEmpty(item.getFirstRechargeAudit()) && "1".equals(item.getFirstRechargeAudit())) {
                        holder.rl_firstRecharge.setVisibility(View.VISIBLE);
                    } else {
                        holder.rl_firstRecharge.setVisibility(View.GONE);
                    }
                }

        } else {
            ((RelativeLayout.LayoutParams) holder.tv_name.getLayoutParams()).setMargins(dp20, dp17, dp10, 0);
            ((RelativeLayout.LayoutParams) holder.ll_discount.getLayoutParams()).setMargins(0 - dp1, dp8, dp2, 0);
            holder.ll_tip.setVisibility(View.GONE);
            holder.v_waterMark.setVisibility(View.GONE);
        }

        //根据折扣类型设置充值按钮
        if (!TextUtils.isEmpty(item.getOperateDiscountType()) && "NO_DISCOUNT".equals(item.getOperateDiscountType())) {
            holder.tv_recharge.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(item.getOperateDiscountType()) && "INNER_DISCOUNT".equals(item.getOperateDiscountType())) {
            holder.tv_recharge.setVisibility(View.VISIBLE);
            holder.tv_recharge.setText("内置折扣");
        } else if (!TextUtils.isEmpty(item.getOperateDiscountType()) && "CONNECT_SERVER".equals(item.getOperateDiscountType())) {
            holder.tv_recharge.setVisibility(View.VISIBLE);
            holder.tv_recharge.setText("联系客服");
        } else {
            holder.tv_recharge.setVisibility(View.VISIBLE);
            holder.tv_recharge.setText("充值");
        }
        // Handlers are set again on every bind so that the captured item and position belong to
        // the item now bound to the recycled view.
        holder.tv_recharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View paramView) {
                if (onClickRecharge != null) {
                    onClickRecharge.clickRecharge(item , position);
                }
            }
        });

        holder.rlDesc.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onClickRecharge != null) {
                    // Each tip row sends its own fixed code (4 for the service row, 1 for the
                    // private-info row, 2 for the first-recharge row), so the listener can tell
                    // which row was tapped.
                    onClickRecharge.clickPosition(4);
                }
            }
        });

        holder.ll_private.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onClickRecharge != null) {
                    onClickRecharge.clickPosition(1);
                }
            }
        });
        holder.rl_firstRecharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View paramView) {
                if (onClickRecharge != null) {
                    onClickRecharge.clickPosition(2);
                }
            }
        });
    }

    /**
     * Caches the row's child views once at creation so binding does not repeat the lookups;
     * tv_tips and tv_gamePlatform are declared but never looked up here.
     */
    public static class Holder extends RecycleViewHolder<RechargePopAdapter, SameGameListBean>
            implements View.OnClickListener {
        TextView tv_firstRechargePercent;
        TextView tv_lastRechargePercent;
        RelativeLayout ll_private;
        RelativeLayout rl_firstRecharge;
        ImageView im_logo ;
        View v_waterMark;
        TextView tv_name;
        TextView tv_recharge;
        TextView tv_plat_name;
        TextView tv_tips;
        TextView tv_tag;
        TextView tv_gamePlatform;
        LinearLayout ll_last;
        LinearLayout ll_first;
        LinearLayout ll_discount;
        LinearLayout ll_tip;
        RelativeLayout rlDesc;

        public Holder(View convertView, RechargePopAdapter adapter) {
            super(convertView, adapter);
            convertView.setOnClickListener(this);

            im_logo = (ImageView) findView(R.id.im_logo);
            tv_name = (TextView) findView(R.id.tv_name);
            ll_first = (LinearLayout) findView(R.id.ll_first);
            ll_last = (LinearLayout) findView(R.id.ll_last);
            tv_recharge = (TextView) findView(R.id.tv_recharge);
            tv_tag = (TextView) findView(R.id.tv_tag);
            tv_plat_name = (TextView) findView(R.id.tv_plat_name);
            tv_firstRechargePercent = (TextView) findView(R.id.tv_firstRechargePercent);
            tv_lastRechargePercent = (TextView) findView(R.id.tv_lastRechargePercent);
            ll_discount = (LinearLayout) findView(R.id.ll_discount);
            ll_tip = (LinearLayout) findView(R.id.ll_tip);
            rlDesc = (RelativeLayout) findView(R.id.rlDesc);
            ll_private = (RelativeLayout) findView(R.id.ll_private);
            rl_firstRecharge = (RelativeLayout) findView(R.id.rl_firstRecharge);
            v_waterMark =  findView(R.id.v_waterMark);
        }

        @Override
        public void bindData(SameGameListBean data) {
            super.bindData(data);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current position in the adapter, which may differ
            // from the position it was bound with if the list changed.
            mAdapter.callItemClick(getAdapterPosition());
        }
    }

    /**
     * clickRecharge receives the bound item and its position; clickPosition receives only the tip
     * row code.
     */
    public interface OnClickRecharge {
        void clickRecharge(SameGameListBean data , int position);
        void clickPosition(int position);
    }

    public void setOnClickRecharge(OnClickRecharge onClickRecharge) {
        this.onClickRecharge = onClickRecharge;
    }
}

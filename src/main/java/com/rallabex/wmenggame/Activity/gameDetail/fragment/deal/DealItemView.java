/*
 * Renders one trade-account entry as a LinearLayout that inflates its own layout and fills it from
 * a DealAccountItemBean. bindViewData sets the texts, picks either a GIF view or a rounded image
 * view for the logo, and attaches a click handler. Taps go to whichever OnItemClickListener is set
 * when the tap happens, so the listener may be set before or after binding.
 */
package com.rallabex.wmenggame.Activity.gameDetail.fragment.deal;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.DealAccountItemBean;
import com.rallabex.wmenggame.databinding.ItemTradeAccountListBinding;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

public class DealItemView extends LinearLayout {
    private ItemTradeAccountListBinding mBinding;
    /**
     * Read when a tap fires, not when binding, so while it is null taps simply do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick(DealAccountItemBean itemBean);
    }

    public DealItemView(Context context) {
        super(context);
        init();
    }

    public DealItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DealItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaches the inflated layout to this view (attachToRoot true), so the item's children
        // sit inside this LinearLayout; every constructor runs this.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_trade_account_list, this, true);
    }

    public void bindViewData(DealAccountItemBean itemBean) {
        try {
            mBinding.tvName.setText(TextUtils.isEmpty(itemBean.gameName) ? "" : itemBean.gameName);
            mBinding.tvDesc.setText(TextUtils.isEmpty(itemBean.title) ? "" : itemBean.title);
            // A logo URL ending in gif, in any case (e.g. a name ending in .GIF), goes to the GIF
            // view; anything else, including an empty URL, goes to the rounded image view with an
            // 8 corner radius.
            if (!TextUtils.isEmpty(itemBean.logoUrl) && itemBean.logoUrl.toLowerCase().endsWith("gif")) {
                mBinding.imLogoGif.setVisibility(View.VISIBLE);
                mBinding.imLogo.setVisibility(View.GONE);
                ImageUtil.loadGifImage(getContext(), mBinding.imLogoGif, !TextUtils.isEmpty(itemBean.logoUrl) ? itemBean.logoUrl : "", R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);//加载gif
            } else {
                mBinding.imLogoGif.setVisibility(View.GONE);
                mBinding.imLogo.setVisibility(View.VISIBLE);
                ImageUtil.loadRoundmage(getContext(), mBinding.imLogo, 8.0F, !TextUtils.isEmpty(itemBean.logoUrl) ? itemBean.logoUrl : "", R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
            }
            // An empty totalMoney shows as 0 in the total-spent line.
            mBinding.tvTotalConsume.setText("累计消费：" + (TextUtils.isEmpty(itemBean.totalMoney) ? "0" : itemBean.totalMoney) + "元");
            mBinding.tvMoney.setText("￥" + itemBean.sallPrice);

            // Each bind replaces the previous click handler on the root, so a rebound view reports
            // its newest item.
            mBinding.rlRoot.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(itemBean);
                    }
                }
            });

        } catch (Exception e) {
            // Any failure during binding, such as a null bean, is printed and leaves the view
            // partly filled.
            e.printStackTrace();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

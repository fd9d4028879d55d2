/*
 * Shows the buyer-side trading rules: onCreateView inflates the layout through data binding and
 * puts the rules text into its text view.
 */
package com.rallabex.wmenggame.Activity.deal.dealRule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.databinding.FragmentDealRuleBuyerBinding;

public class BuyerRuleFragment extends BaseFragment {

    private FragmentDealRuleBuyerBinding mBinding;

    private String rules_bak = "1.拍下账号后请第一时间联系“在线客服”\n" +
            "2.“在线客服”将为您进行订单确认、联系卖家、进行验号以及换绑业务;\n" +
            "3.交易完成时间以买卖双方的配合度来定:需买卖双方同时在线进行操作;\n" +
            "4.未成功进行验号或换绑业务的订单可进行退款申请，经客服确认后可取消交易。";

    /**
     * Numbered rules joined with newline characters, so the text view shows one rule per line;
     * change this string to change what buyers see.
     */
    private String rules = "1、购买商品后，请尽快联系平台客服进行交易；\n" +
            "2、验号阶段，可以要求客服提供游戏内最新截图，如果对账号不满意，可无条件退款；\n" +
            "3、确认购买后，客服会联系买卖双方换绑手机号，以完成交易；\n" +
            "4、交易成功后，您将获得该账号，请立刻修改账号密码，若因未修改密码、泄露密码，导致的损失需要您自行承担；\n" +
            "5、交易成功后，不支持退货；\n";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the root to the fragment framework; attaching here would
        // add it to the container twice.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_deal_rule_buyer, container, false);
        mBinding.tvRule.setText(rules);
        return mBinding.getRoot();
    }
}

/*
 * Shows the seller-side trading rules, inflating the layout through data binding and rendering the
 * text with its tail emphasised.
 */
package com.rallabex.wmenggame.Activity.deal.dealRule;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.databinding.FragmentDealRuleSellerBinding;

public class SellerRuleFragment extends BaseFragment {

    private FragmentDealRuleSellerBinding mBinding;

    private String rules_bak = "1.本平台仅可交易在本平台充值过的游戏账号:\n" +
            "2.账号审核时间为工作日9:00-18:00，非工作日不进行审核:3.您可在审核时间内联系在线客服进行账号加急审核;\n" +
            "4.大秦、盛世、好玩平台的游戏账号暂不支持交易:\n" +
            "5.交易需委买卖双方同时在线进行,请您及时关注您的账号出传情况，以便及时进行交易操作:\n" +
            "6.更多账号交易疑问可联系APP”在线客服”进行咨询。\n";

    /**
     * Each rule ends with a newline; the span offsets in onCreateView count characters in this
     * exact string, so edits before offset 219 shift what gets emphasised.
     */
    private String rules = "1、您仅可出售在该APP账号下，充值过一定金额的游戏账号，且同一商品只能出售一次；\n" +
            "2、提交商品后，客服会在24小时内审核，您也可以联系平台客服加急审核；\n" +
            "3、出售期间，客服可能会登录您的游戏账号，以获取最新的游戏信息；\n" +
            "4、为保障您的账号安全，切勿把账号密码发给除官方客服以外的人员；\n" +
            "5、当有买家购买您的账号后，需要双方同时在线，换绑手机号，以完成交易；\n" +
            "6、交易完成后，收益会以余额形式发放到您的APP账户，期间需要扣除5%手续费；\n" +
            "7、账号交易会将您的游戏账号、该账号下全部游戏的小号和角色，全部交易给买家，交易成功后不支持撤销，出售前请慎重考虑；\n";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_deal_rule_seller, container, false);
        SpannableString spannable = new SpannableString(rules);
        // Both spans run from character 219 to the end of the text, making that tail bold and
        // black; setSpan throws if the string is ever shorter than 219 characters.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 219, rules.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // INCLUSIVE_EXCLUSIVE only matters when the text is edited; for this fixed string it
        // covers the same range as the bold span.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 219, rules.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.tvRule.setText(spannable);
        return mBinding.getRoot();
    }
}

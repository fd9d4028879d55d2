/*
 * Maps each function entry's route URL to what the app shows and does for it, and persists the
 * user's ordering of entries. doFunction sets a row's icon and title, and doFunctionJump opens the
 * matching screen. doQuickRecharge picks a recharge target from the last cached recharge or, if
 * there is none, from the first item of a freshly loaded list. getFunctionCache and
 * setFunctionCache read and write the list as a JSON array in shared preferences, with a bundled
 * asset file as the fallback. The TAG_ constants are the only URLs the switches recognise.
 */
package com.rallabex.wmenggame.dragRecyclerView;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.Activity.benefitAbout.BenefitAboutActivity;
import com.rallabex.wmenggame.Activity.firstPublish.FirstPublishActivity;
import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.Activity.notice.NoticeActivity;
import com.rallabex.wmenggame.Activity.openAndFirst.OpenServiceActivity;
import com.rallabex.wmenggame.Activity.rechargeRecord.RechargeRecordHelper;
import com.rallabex.wmenggame.Activity.shareAbout.ShareAboutActivity;
import com.rallabex.wmenggame.Activity.superList.SuperListActivity;
import com.rallabex.wmenggame.Activity.transferCent.TransferCentActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.RechargeItemBean;
import com.rallabex.wmenggame.data.response.WanRechargeListResponse;
import com.rallabex.wmenggame.utils.FileUtil;
import com.rallabex.wmenggame.utils.Logger;
import com.rallabex.wmenggame.utils.RouterUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import java.util.List;

public class FunctionUtil {
    /**
     * Each value must match an entry's functionUrl exactly, because doFunction and doFunctionJump
     * switch on these strings.
     */
    public static final String TAG_Today_Publish = "app://today_publish";
    public static final String TAG_Today_Open_Service = "app://today_open_service";
    public static final String TAG_Month_Card = "app://month_card";
    public static final String TAG_Notice = "app://notice";
    public static final String TAG_Share_Friend = "app://share_friend";
    public static final String TAG_Quick_Recharge = "app://quick_recharge";
    public static final String TAG_Super_List = "app://super_list";
    public static final String TAG_Transfer_Coupon = "app://transfer_coupon";

    public static void doFunction(ImageView im_function, TextView tv_function, FunctionBean entry) {
        // A missing view or entry leaves the row untouched; entry.functionUrl must still be
        // non-null, since switching on a null String throws NullPointerException.
        if (im_function == null || tv_function == null || entry == null) {
            return;
        }
        // A URL with no matching case sets neither text nor icon, so a recycled row keeps whatever
        // it showed before.
        switch (entry.functionUrl) {
            case TAG_Today_Publish:
                tv_function.setText(entry.functionName);
                im_function.setImageResource(R.drawable.ic_home_new_tab_one);
                break;
            case TAG_Today_Open_Service:
                tv_function.setText(entry.functionName);
                im_function.setImageResource(R.drawable.ic_home_new_tab_two);
                break;
            case TAG_Month_Card:
                tv_function.setText(entry.functionName);
                im_function.setImageResource(R.drawable.ic_home_new_tab_three);
                break;
            case TAG_Share_Friend:
                tv_function.setText(entry.functionName);
                im_function.setImageResource(R.drawable.ic_home_new_tab_five);
                break;
            case TAG_Quick_Recharge:
                tv_function.setText(entry.functionName);
                im_function.setImageResource(R.drawable.ic_home_new_tab_six);
                break;
            case TAG_Super_List:
                tv_function.setText(entry.functionName);
                im_function.setImageResource(R.drawable.ic_home_new_tab_seven);
                break;
            case TAG_Notice:
                tv_function.setText(entry.functionName);
                im_function.setImageResource(R.drawable.ic_home_new_tab_four);
                break;
            case TAG_Transfer_Coupon:
                tv_function.setText(entry.functionName);
                im_function.setImageResource(R.drawable.ic_home_new_tab_eight);
                break;
        }
    }

    /**
     * 功能点击
     *
     * @param entry
     */
    public static void doFunctionJump(final Context context, FunctionBean entry) {
        if (entry == null) {
            return;
        }
        Intent intent = null;
        // Unrecognised URLs do nothing; quick recharge is delegated because its target depends on
        // cached or loaded recharge data.
        switch (entry.functionUrl) {
            case TAG_Today_Publish:
                intent = new Intent(context, FirstPublishActivity.class);
                intent.putExtra("Title", "今日首发");
                intent.putExtra("GameType", "firstPublish");
                context.startActivity(intent);
                break;
            case TAG_Today_Open_Service:
                intent = new Intent(context, OpenServiceActivity.class);
                intent.putExtra("Tag", "0");
                context.startActivity(intent);
                break;
            case TAG_Super_List:
                intent = new Intent(context, SuperListActivity.class);
                context.startActivity(intent);
                break;
            case TAG_Month_Card:
                intent = new Intent(context, BenefitAboutActivity.class);
                context.startActivity(intent);
                break;
            case TAG_Notice:
                intent = new Intent(context, NoticeActivity.class);
                context.startActivity(intent);
                break;
            case TAG_Share_Friend:
                // The stored uuid is read at click time and passed to the share screen as the
                // "uuid" extra.
                String uuid = new WanSharedPrefUtil(context).getValue(WanSharedPrefUtil.KEY_UUID, "");
                intent = new Intent(context, ShareAboutActivity.class);
                intent.putExtra("uuid", uuid);
                context.startActivity(intent);
                break;
            case TAG_Quick_Recharge:
                doQuickRecharge(context);
                break;
            case TAG_Transfer_Coupon:
                intent = new Intent(context, TransferCentActivity.class);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * 快速充值
     *
     * @param context
     */
    public static void doQuickRecharge(final Context context) {
        //没有登录的跳去登录
        if (!LoginManage.getInstance().isLogin(context)) {
            // Execution continues after the login screen is started, so the recharge lookup below
            // runs whether or not the user was logged in.
            RouterUtil.startLoginActivity(context);
        }
        //去上一次交易的充值页面
        RechargeItemBean itemBean = WanCommonSharedPUtil.getInstance(context).getLastRechargeCache();
        // A cached last recharge opens that item's recharge page directly; otherwise the record
        // list is requested and the choice is made in the callback.
        if (itemBean != null) {
            RouterUtil.startRechargeActivity(context, itemBean, true);
        } else {//如果没有交易 获取列表 去列表中的第一个
            new RechargeRecordHelper().loadData(context, new RechargeRecordHelper.RequestListener() {
                @Override
                public void onResult(WanRechargeListResponse response) {
                    if (context == null) {
                        return;
                    }
                    // Uses the first record when the response holds a non-empty list; a null
                    // response, a null list or an empty list opens the recharge page through the
                    // overload that takes no item.
                    if (response != null && response.getData() != null
                            && response.getData().size() > 0) {
                        RechargeItemBean itemBean = response.getData().get(0);
                        RouterUtil.startRechargeActivity(context, itemBean, true);
                    } else {
                        RouterUtil.startRechargeActivity(context, true);
                    }
                }
            });
        }
    }

    /**
     * 获取功能列表
     *
     * @param context
     * @return
     */
    public static List<FunctionBean> getFunctionCache(Context context) {
        List<FunctionBean> resultList;
        // The saved order wins: a non-blank JSON array with at least one entry is returned as it
        // is. A blank value, a parse error or an empty array all fall through to the bundled
        // defaults.
        String value = WanCommonSharedPUtil.getInstance(context).getValue(WanConstant.SPKEY_Function_List, "");
        try {
            if (!TextUtils.isEmpty(value)) {
                resultList = JSONObject.parseArray(value, FunctionBean.class);
                if (resultList != null && resultList.size() > 0) {
                    return resultList;
                }
            }
        } catch (Exception e) {
        }
        // 缓存为空时读取默认列表
        value = FileUtil.getStringFromAssets("DefaultFunctionList.json", context);
        try {
            // Whatever the asset parses to is returned without a size check; only an exception is
            // logged, and it turns into a null return.
            resultList = JSONObject.parseArray(value, FunctionBean.class);
            return resultList;
        } catch (Exception e) {
            Logger.e("ssssss", "====" + e);
        }
        return null;
    }

    /**
     * 保存功能列表
     *
     * @param context
     * @param list
     */
    public static void setFunctionCache(Context context, List<FunctionBean> list) {
        // size() >= 0 holds for any list, so every non-null list is written, including an empty
        // one. For example, saving an empty list stores "[]", which getFunctionCache reads back as
        // empty and then replaces with the asset defaults.
        if (list != null && list.size() >= 0) {
            String value = JSONObject.toJSONString(list);
            WanCommonSharedPUtil.getInstance(context).setValue(WanConstant.SPKEY_Function_List, value);
        }
    }
}

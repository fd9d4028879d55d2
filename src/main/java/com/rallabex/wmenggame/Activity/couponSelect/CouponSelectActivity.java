/*
 * Lets the user pick at most one coupon from a list passed in as JSON, then reports the choice
 * back through EventBus. onCreate reads the "CouponId" and "Datas" extras and parses the list.
 * initView then wires the views, fills CouponSelectAdapter and preselects the coupon whose id
 * matches CouponId. The adapter calls back on each tap with the selected position as a string,
 * empty when none is chosen, and the activity keeps its own lastSelectPos in step so it can redraw
 * the summary line and confirm button. Confirm posts the chosen CouponBean, or a new empty one,
 * under the tag "SelectCoupon" and closes.
 */
package com.rallabex.wmenggame.Activity.couponSelect;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.data.CouponBean;
import com.rallabex.wmenggame.data.response.WanGetCouponListResponse;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.List;

import org.simple.eventbus.EventBus;

public class CouponSelectActivity extends BaseActivity {

    private ListView   listview;
    private View       v_status_bar;
    private ImageView emptyView,im_back;
    private TextView tv_discount_tips,tv_confirm;
    private CouponSelectAdapter adapter;
    private WanGetCouponListResponse couponListResponse;
    private List<CouponBean> data;
    /**
     * Id from the "CouponId" extra, compared against CouponBean.getId(); -1 means no coupon is to
     * be preselected.
     */
    private int defaultCouponId = -1;
    /**
     * Index into the adapter's list as a decimal string, or null or empty when nothing is chosen;
     * it mirrors the adapter's own lastSelectPos so the confirm handler can look up the coupon.
     */
    private String lastSelectPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The portrait lock is requested on every API level except 26 and 27.
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_select);
        adapter = new CouponSelectAdapter(CouponSelectActivity.this);
        defaultCouponId = getIntent().getIntExtra("CouponId", -1);
        String datas = getIntent().getStringExtra("Datas");
        // With no Datas extra, data stays null, the adapter stays empty and the listview falls
        // back to emptyView.
        if (!TextUtils.isEmpty(datas)) {
            couponListResponse = JSONObject.parseObject(datas, WanGetCouponListResponse.class);
            data = couponListResponse.getData();
        }
        initView();
    }

    private void initView() {
        // 状态栏
        v_status_bar = findViewById(R.id.v_status_bar);
        // The status bar is made transparent with dark icons, so the v_status_bar spacer is sized
        // to the measured status bar height to keep the content below it.
        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
        int status = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams vgp = v_status_bar.getLayoutParams();
        vgp.height = status;
        v_status_bar.setLayoutParams(vgp);
        v_status_bar.setVisibility(View.VISIBLE);

        // 暂无数据
        emptyView = findViewById(R.id.emptyView);
        im_back = (ImageView) findViewById(R.id.im_back);
        tv_discount_tips = (TextView) findViewById(R.id.tv_discount_tips);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);

        adapter.setOnItemCommonClickListener(new CouponSelectAdapter.ItemCommonClickListener() {
            @Override
            public void onItemClickListener(String select,int position) {
                // select is the adapter's lastSelectPos after the toggle: a position string when a
                // coupon is now checked, empty when the tap unchecked it.
                if(!TextUtils.isEmpty(select)){
                    lastSelectPos = select;
                    // A non-numeric select or an index outside getDatas() throws inside this block
                    // and is swallowed, leaving the tips and confirm button unchanged.
                    try{
                        String str = "已选择1张，可抵用"+adapter.getDatas().get(Integer.parseInt(lastSelectPos)).getAmount();
                        SpannableString spanString = new SpannableString(str);
                        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF7A3E"));
                        // The nine characters of the fixed prefix stay plain, and the appended
                        // amount, from index 9 to the end, is coloured.
                        spanString.setSpan(span, 9, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_discount_tips.setText(spanString);
                        tv_confirm.setText("确认使用");
                        tv_confirm.setEnabled(true);
                        tv_confirm.setBackgroundResource(R.drawable.shape_benefit_btn_bg_three_check);
                    }catch (Exception e){

                    }

                }else{
                    lastSelectPos = "";
                    String str = "已选择0张，可抵用¥0";
                    SpannableString spanString = new SpannableString(str);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF7A3E"));
                    // Indices 9 to 11 colour only the two-character amount that follows the
                    // nine-character prefix.
                    spanString.setSpan(span, 9, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_discount_tips.setText(spanString);
                    tv_confirm.setText("确认");
                    tv_confirm.setEnabled(true);
                    tv_confirm.setBackgroundResource(R.drawable.shape_benefit_btn_bg_three_check);
                }
            }
        });

        listview = findViewById(R.id.listview);
        listview.setEmptyView(emptyView);
        listview.setAdapter(adapter);

        // initEvent must run after im_back and tv_confirm are looked up above, because it attaches
        // their click listeners.
        initEvent();

        if(data != null && data.size() > 0){
            adapter.clearData();
            adapter.addBodyList(data);
            // Example: ids [5, 8, 9] and CouponId 8 match at i = 1, so both the adapter and this
            // activity store "1", row 1 is checked and the tips show that coupon's amount. The
            // loop stops at the first match, and no match leaves nothing selected.
            if(defaultCouponId != -1){
                for (int i = 0; i < data.size(); i++) {
                    if(defaultCouponId == data.get(i).getId()){
                        adapter.setLastSelectPos(String.valueOf(i));
                        lastSelectPos = String.valueOf(i);
                        String str = "已选择1张，可抵用"+adapter.getDatas().get(Integer.parseInt(lastSelectPos)).getAmount();
                        SpannableString spanString = new SpannableString(str);
                        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF7A3E"));
                        spanString.setSpan(span, 9, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_discount_tips.setText(spanString);
                        tv_confirm.setText("确认使用");
                        tv_confirm.setEnabled(true);
                        tv_confirm.setBackgroundResource(R.drawable.shape_benefit_btn_bg_three_check);
                        break;
                    }
                }
            }
        }
    }
    private void initEvent() {
        /**
         * 返回
         */
        im_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();

            }
        });

        /**
         * 确认
         */
        tv_confirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With nothing selected, an empty CouponBean is posted instead, so a receiver on
                // "SelectCoupon" gets an event on every confirm before the screen closes.
                if(!TextUtils.isEmpty(lastSelectPos)){
                    // 发送选中的优惠券
                    EventBus.getDefault().post(adapter.getDatas().get(Integer.parseInt(lastSelectPos)),"SelectCoupon");
                }else{
                    EventBus.getDefault().post(new CouponBean(),"SelectCoupon");
                }
                finish();
            }
        });
    }
}

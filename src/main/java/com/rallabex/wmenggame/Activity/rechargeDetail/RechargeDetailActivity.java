/*
 * Shows the result of a finished recharge and then leaves for the recharge record screen. onCreate
 * reads the item from the "RechargeItem" extra and caches it as the last recharge, and initView
 * then wires the views. The jump button and the countdown's finish both go through doJump, which
 * posts "RefreshRechargeList", opens the record screen and closes this one. The back icon and the
 * hardware back key instead post "ReloadAfterSuccess" and only close.
 */
package com.rallabex.wmenggame.Activity.rechargeDetail;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallabex.wmenggame.Activity.rechargeRecord.RechargeRecordActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.data.RechargeItemBean;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.CountDownProgressBar;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.Timer;

import org.simple.eventbus.EventBus;

public class RechargeDetailActivity extends BaseActivity {

    private View v_status_bar;
    private ImageView im_back;
    private TextView tv_rechargeStatus;
    private TextView tv_rechargeMoney;
    private TextView tv_jump;
    private TextView tv_time;
    private Timer mTimer;
    private CountDownProgressBar time_countdown;
    /**
     * Set when the jump button is pressed and read when the countdown finishes.
     */
    private boolean isCLickGoHome;
    private RechargeItemBean rechargeItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Orientation is locked to portrait on every API level except 26 and 27, where the branch
        // is empty; the call comes before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O&&Build.VERSION.SDK_INT<Build.VERSION_CODES.P){

        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_detail);
        rechargeItem = (RechargeItemBean) getIntent().getSerializableExtra("RechargeItem");
        // Only a present item is cached; without one, the amount text also keeps its layout value.
        if(rechargeItem!=null){
            WanCommonSharedPUtil wanCommonSharedPUtil = WanCommonSharedPUtil.getInstance(this);
            wanCommonSharedPUtil.setLastRechargeCache(rechargeItem);
        }
        initView();
    }

    private void initView() {
        v_status_bar = findViewById(R.id.v_status_bar);
        im_back = findViewById(R.id.im_back);
        tv_rechargeStatus = findViewById(R.id.tv_rechargeStatus);
        tv_rechargeMoney = findViewById(R.id.tv_rechargeMoney);
        tv_jump = findViewById(R.id.tv_jump);
        time_countdown = findViewById(R.id.time_countdown);
        if (rechargeItem != null) {
            tv_rechargeMoney.setText("充值金额：￥" + rechargeItem.getAmount());
        }
        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
        // The spacer at the top is sized to the status bar height so the content sits below the
        // transparent status bar with dark icons.
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = v_status_bar.getLayoutParams();
        params.height = statusBarHeight;
        v_status_bar.setLayoutParams(params);
        v_status_bar.setVisibility(View.VISIBLE);
        isCLickGoHome = false;
        tv_jump.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                isCLickGoHome = true;
                doJump();
            }
        });
        im_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                EventBus.getDefault().post("", "ReloadAfterSuccess");
                finish();
            }
        });
        // On finish the countdown jumps to the record screen only if the user has not already done
        // so with the jump button, so the record screen is not opened twice.
        time_countdown.setDuration(1000, new CountDownProgressBar.OnFinishListener() {
            @Override
            public void onFinish() {
                Log.e("SSSSSSS", "===time_countdown==onFinish=======");
                if (!isCLickGoHome) {
                    doJump();
                }
            }
        });
    }

    private void doJump() {
        EventBus.getDefault().post("", "RefreshRechargeList");
        Intent intent = new Intent(RechargeDetailActivity.this, RechargeRecordActivity.class);
        // The record screen receives needCheckFirstShow as true.
        intent.putExtra("needCheckFirstShow", true);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled like the back icon: the event is posted, the activity finishes
        // and false is returned without calling the superclass. Other keys get the default
        // handling.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            EventBus.getDefault().post("", "ReloadAfterSuccess");
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

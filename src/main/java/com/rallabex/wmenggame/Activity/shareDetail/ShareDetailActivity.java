/*
 * Hosts one of two record-list fragments in a single screen, chosen by the "type" intent extra,
 * under a title that matches the choice. It pads the top with a spacer view sized to the
 * status-bar height, beneath a transparent status bar with dark icons. It attaches a shared
 * floating view on resume and detaches it on stop. Fragments drive that floating view and the
 * progress indicator through goInside, goOutside, showLoading and hideLoading, which they reach by
 * casting their host to this class.
 */
package com.rallabex.wmenggame.Activity.shareDetail;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallabex.wmenggame.Activity.shareDetail.gotCouponList.GotRecordFragment;
import com.rallabex.wmenggame.Activity.shareDetail.shareList.ShareListFragment;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.floatview.floatOne.FloatViewListener;
import com.rallabex.wmenggame.widget.floatview.floatOne.FloatingViewManage;
import com.rallabex.wmenggame.widget.floatview.floatOne.ShowDialogUtil;

public class ShareDetailActivity extends BaseActivity {

    private View v_status_bar;
    private LinearLayout ll_container;
    private TextView action_bar_title;
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is locked on every API level except 26 and 27; on those two the orientation
        // request is skipped and left as it is.
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share_detail);
        initView();
    }


    private void initView() {
        v_status_bar = findViewById(R.id.v_status_bar);
        ll_container = (LinearLayout) findViewById(R.id.ll_container);
        action_bar_title = (TextView) findViewById(R.id.action_bar_title);

        //设置状态栏和内容的背景颜色
        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(this.getWindow(), true);

        // The spacer takes exactly the status-bar height, so the content below starts under the
        // transparent status bar set just above.
        int state_height = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams innerParams = v_status_bar.getLayoutParams();
        innerParams.height = state_height;
        v_status_bar.setLayoutParams(innerParams);
        v_status_bar.setVisibility(View.VISIBLE);

        // Type "1" shows the claimed-coupon records. Any other value, including a missing extra,
        // shows the invitation list. Exactly one fragment is added into ll_container, unless one
        // was already restored there.
        fragmentManager = this.getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // After recreation the FragmentManager has already restored the earlier fragment into
        // ll_container, and adding another would stack two lists in it.
        boolean restored = fragmentManager.findFragmentById(R.id.ll_container) != null;

        String type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type) && "1".equals(type)){
            action_bar_title.setText("领取记录");
            if (!restored) transaction.add(R.id.ll_container, new GotRecordFragment());
        }
        else {
            action_bar_title.setText("邀请记录");
            if (!restored) transaction.add(R.id.ll_container, new ShareListFragment());
        }

        // commitAllowingStateLoss does not throw if state was already saved. When a fragment was
        // restored, the transaction holds nothing to commit.
        transaction.commitAllowingStateLoss();
        initEvent();
    }

    private void initEvent() {

    }

    /**
     * The floating-view manager is reached through get() and bound to this activity on each
     * resume. Its click opens the float dialog, and onStop undoes the binding with detach.
     */
    @Override
    public void onResume() {
        super.onResume();

        //全局可调
        FloatingViewManage.get().attach(this);
        FloatingViewManage.get().add();

        FloatingViewManage.get().setFloatClicklistener(new FloatViewListener() {
            @Override
            public void onClickView() {
                ShowDialogUtil.showFloatDialog();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();

        FloatingViewManage.get().detach(this);
    }


    /**
     * GotRecordFragment calls this when its list scrolls back toward the top, and goOutside when
     * the list scrolls further down.
     */
    public void goInside(){
        FloatingViewManage.get().goInside();
    }

    public void goOutside(){
        FloatingViewManage.get().goOutside();
    }

    /**
     * Delegates to BaseActivity's progress indicator. GotRecordFragment routes its
     * ShareDetailContract.view loading calls here.
     */
    public void showLoading() {
        showProgress();
    }

    public void hideLoading() {
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}

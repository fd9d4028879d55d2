/*
 * Hosts the special-offer screen. It fixes the orientation, draws a transparent status bar over a
 * spacer view sized to the bar, and puts a single SpecialFragment into ll_container. While the
 * screen is visible it shows a floating view through FloatingViewManage, and tapping that view
 * opens a dialog; onResume attaches the view and onStop detaches it. The fragment moves the
 * floating view through goInside and goOutside as its list scrolls. It also shows or hides the
 * base class progress indicator through showLoading and hideLoading.
 */
package com.rallabex.wmenggame.Activity.specialOffer;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallabex.wmenggame.Activity.specialOffer.fragment.SpecialFragment;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.floatview.floatOne.FloatViewListener;
import com.rallabex.wmenggame.widget.floatview.floatOne.FloatingViewManage;
import com.rallabex.wmenggame.widget.floatview.floatOne.ShowDialogUtil;

public class SpecialOfferActivity extends  BaseActivity {
    private View v_status_bar;
    private LinearLayout ll_container;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is requested before super.onCreate on every API level except 26 and 27; on
        // those two levels no orientation is requested here.
        if(Build.VERSION.SDK_INT < 26|| Build.VERSION.SDK_INT >=28){
            //横竖屏的代码
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_offer);
        initView();
    }

    private void initView() {
        v_status_bar =  findViewById(R.id.v_status_bar);
        ll_container =  findViewById(R.id.ll_container);

        StatusBarUtil.setStatusColor(this,getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(this.getWindow(),true);

        // The spacer takes the exact status bar height, so content laid out below it starts just
        // under the transparent bar.
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = v_status_bar.getLayoutParams();

        layoutParams.height = statusBarHeight;
        v_status_bar.setLayoutParams(layoutParams);
        v_status_bar.setVisibility(View.VISIBLE);
        fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(R.id.ll_container) == null) {
            transaction = fragmentManager.beginTransaction();
            // The fragment is added to ll_container unless one was already restored there.
            // commitAllowingStateLoss does not throw if state was already saved, but the add may
            // then be lost.
            transaction.add(R.id.ll_container, new SpecialFragment());
            transaction.commitAllowingStateLoss();
        }

        initEvent();
    }

    private void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();


        // Attaching, adding and setting the click listener run on every resume, matching the
        // detach in onStop, so coming back to the screen rebuilds the floating view for this
        // activity.
        FloatingViewManage.get().attach(this);

        FloatingViewManage.get()
                .add();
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
     * Called by SpecialFragment when its list scrolls back toward the top.
     */
    public void goInside(){
        FloatingViewManage.get().goInside();
    }

    /**
     * Called by SpecialFragment when its list scrolls further down.
     */
    public void  goOutside(){
        FloatingViewManage.get().goOutside();
    }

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

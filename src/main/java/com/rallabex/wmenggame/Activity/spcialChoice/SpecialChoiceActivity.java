/*
 * Hosts ListThreeFragment in a container below a spacer that is sized to the status bar. While the
 * screen is visible, it attaches the shared floating view, which opens a dialog when clicked, and
 * detaches it in onStop. goInside, goOutside, showLoading and hideLoading are the entry points the
 * fragment calls to move that floating view and to show or hide the progress dialog.
 */
package com.rallabex.wmenggame.Activity.spcialChoice;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallabex.wmenggame.Activity.spcialChoice.ListThree.ListThreeFragment;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.floatview.floatOne.FloatViewListener;
import com.rallabex.wmenggame.widget.floatview.floatOne.FloatingViewManage;
import com.rallabex.wmenggame.widget.floatview.floatOne.ShowDialogUtil;

public class SpecialChoiceActivity extends BaseActivity{
    private View v_status_bar;
    private LinearLayout ll_container;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen is locked to portrait on every API level except 26 and 27, and the lock is
        // requested before super.onCreate.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.O|| Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_choice);
        initView();
    }


    private void initView() {
        v_status_bar = findViewById(R.id.v_status_bar);
        ll_container = findViewById(R.id.ll_container);

        // With a transparent status bar and dark icons, the spacer takes the status bar's height
        // so the content starts below it.
        StatusBarUtil.setStatusColor(SpecialChoiceActivity.this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
        int statusBarHeight = WindowUtil.getStatusBarHeight(SpecialChoiceActivity.this);
        ViewGroup.LayoutParams layoutParams = v_status_bar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        v_status_bar.setLayoutParams(layoutParams);
        v_status_bar.setVisibility(View.VISIBLE);

        fragmentManager = getSupportFragmentManager();
        // The fragment is added only when the container is empty, so a recreated activity whose
        // fragment was restored does not get a second copy.
        if (fragmentManager.findFragmentById(R.id.ll_container) == null) {
            transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.ll_container,new ListThreeFragment());
            transaction.commitAllowingStateLoss();
        }

        initEvent();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached and given a click listener on every resume, and detached again in onStop.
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
        FloatingViewManage.get().detach(SpecialChoiceActivity.this);
    }

    /**
     * Called from the fragment's scroll listener when the list scrolls back up.
     */
    public void goInside() {
        FloatingViewManage.get().goInside();
    }

    public void goOutside() {
        FloatingViewManage.get().goOutside();
    }

    /**
     * Forwards to the progress dialog of the base class; the fragment calls this when a load
     * starts with the dialog requested.
     */
    public void showLoading(){
        showProgress();
    }

    public void hideLoading(){
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initEvent() {

    }
}

/*
 * A base activity for screens to extend. onCreate stores the activity in mActivity and creates a
 * toast-style loading view, and onStart binds an optional back button to onBackPressed. Resume and
 * pause are reported to MobclickAgent, and onDestroy releases the loading view and dismisses a
 * dialog that is still showing. There are two loading indicators: showProgress/hideProgress go
 * through IBaseLoadingView, and showProgress2/hideProgress2 use a dialog built on first use.
 * Permission results with Permission_Request_Code store a rejection flag in shared preferences.
 */
package com.rallabex.wmenggame.base;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.umeng.analytics.MobclickAgent;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.ui.loading.IBaseLoadingView;
import com.rallabex.wmenggame.ui.loading.LoadingProgressDialog;
import com.rallabex.wmenggame.ui.loading.ToastLoadingViewImpl;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

public class BaseActivity extends AppCompatActivity {

    private Dialog mProgress;
    protected BaseActivity mActivity;
    private Toast toast;
    private IBaseLoadingView mBaseLoadingView;
    /**
     * This is the request code that onRequestPermissionsResult matches. It is public, static and
     * not final, so any code can change it.
     */
    public static int Permission_Request_Code = 999;

    @Override
    protected void onStart() {
        super.onStart();
        // findViewById returns null when the layout has no im_back view, so such screens skip the
        // binding. Running in onStart means the layout set in onCreate is already in place.
        View btn = findViewById(R.id.im_back);
        if (btn != null) {
            btn.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that anonymous classes and dialog builders can pass the activity as context.
        mActivity = this;
        mBaseLoadingView = new ToastLoadingViewImpl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBaseLoadingView != null)
            mBaseLoadingView.destroy();
        // Only a dialog that is still showing is dismissed, so it is not left attached to the
        // destroyed activity's window.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    /**
     * 检查是否已授予全部权限
     */
    protected boolean checkAllPermissions(String[] permissions) {
        // The loop stops at the first permission that is not granted. An empty array returns true.
        boolean hasAllPermission = true;
        for (int i = 0; i < permissions.length; i++) {
            //检查当前权限是否已被授权
            int checkSelfPermission = ActivityCompat.checkSelfPermission(this, permissions[i]);
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                hasAllPermission = false;
                break;
            }
        }
        return hasAllPermission;
    }

    protected void showProgress2() {
        if (mProgress == null) {
            // The dialog is built once and reused. Because it is not cancelable, the back key does
            // not close it, and only hideProgress2 does.
            mProgress =
                    LoadingProgressDialog.builder(mActivity).setTips("加载中...").setCancelable(false)
                            .create();
        }
        mProgress.show();
    }

    protected void hideProgress2() {
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    protected void showProgress() {
        // A finishing or destroyed activity cannot show new UI, so the call does nothing.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (mBaseLoadingView == null) {
            mBaseLoadingView = new ToastLoadingViewImpl();
        }
        mBaseLoadingView.show(mActivity, "加载中...", false);
    }

    protected void hideProgress() {
        if (mBaseLoadingView != null) {
            mBaseLoadingView.hide();
        }
    }

    public void showToast(CharSequence msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Takes a string resource id and resolves it to text before showing.
     */
    protected void showLongToast(int msg) {
        showLongToast(getString(msg));
    }

    public void showLongToast(CharSequence msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    private void showToast(CharSequence msg, int duration) {
        // Null or empty messages are dropped without showing anything.
        if (TextUtils.isEmpty(msg)) return;
        // The previous toast is cancelled, so quick repeated calls replace the message instead of
        // queueing behind it.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, msg, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One denied entry is enough to set the flag. This code only ever writes true. An empty
        // grantResults array writes nothing.
        if (requestCode == Permission_Request_Code) {
            for (int i = 0; i < grantResults.length; i++) {
            /*
             * 判断授权结果(即授权是否被允许)。
             * PERMISSION_GRANTED : 授予权限
             * PERMISSION_DENIED : 拒绝权限
             */
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    WanCommonSharedPUtil.getInstance(getApplicationContext())
                            .setValue(WanConstant.SPKEY_Reject_Permission, true);
                    break;
                }
            }

        }

    }
}

/*
 * Shared base for auth-page styles. The static init factory picks a concrete style by UI type, and
 * the base holds the verify helper, the activity and its application context for subclasses. It
 * also provides a centered switch-login text view, a dp screen-size calculation that allows for
 * orientation, and a release that detaches every listener and registered view from the helper.
 */
package com.rallabex.wmenggame.Activity.login.quickLogin.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.umverify.UMVerifyHelper;
import com.rallabex.wmenggame.Activity.login.quickLogin.util.Constant;
import com.rallabex.wmenggame.utils.DensityUtil;

public abstract class BaseUIConfig implements AuthPageConfig {

    public UMVerifyHelper mAuthHelper;
    public Context mContext;
    public int mScreenHeightDp;
    public int mScreenWidthDp;
    public Activity mActivity;

    /**
     * FULL_PORT gives FullPortConfig and CUSTOM_XML gives CustomXmlConfig. Any other type returns
     * null, so callers of configAuthPage or release would then throw.
     */
    public static AuthPageConfig init(Constant.UI_TYPE uiType, Activity activity, UMVerifyHelper mAuthHelper) {
        switch (uiType) {
            case FULL_PORT:
                return new FullPortConfig(activity, mAuthHelper);
            case CUSTOM_XML:
                return new CustomXmlConfig(activity, mAuthHelper);
            default:
                return null;

        }
    }

    public BaseUIConfig(Activity mActivity, UMVerifyHelper mAuthHelper) {
        this.mActivity = mActivity;
        // Views are built on the application context rather than the activity, while orientation
        // and display queries use mActivity.
        this.mContext = mActivity.getApplicationContext();
        this.mAuthHelper = mAuthHelper;
    }

    /**
     * 通用的切换登录方式
     *
     * @return
     */
    protected View initSwitchView(int topYOffset) {
        // Returns an unattached text view. It is 50 dp tall, centered horizontally, and pushed
        // down by topYOffset dp; for example, FullPortConfig passes 280 for a 280 dp top margin.
        final TextView switchBtn = new TextView(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(mContext, 50));
        layoutParams.setMargins(0, DensityUtil.dp2px(mContext, topYOffset), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        switchBtn.setText("切换验证码登录");
        switchBtn.setTextColor(Color.parseColor("#ff7a3e"));
        switchBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        switchBtn.setLayoutParams(layoutParams);

        return switchBtn;
    }

    /**
     * 设置屏幕宽高，屏幕旋转为横屏时宽高相反
     *
     * @param orientation
     */
    protected void updateScreenSize(int orientation) {
        // Both sizes are converted from px to dp before the orientation swap below.
        int screenHeight = DensityUtil.px2dp(mContext, DensityUtil.getScreenHeight(mContext));
        int screenWidth = DensityUtil.px2dp(mContext, DensityUtil.getScreenWidth(mContext));
        int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        // SCREEN_ORIENTATION_BEHIND is replaced by the activity's requested orientation, so the
        // switch below can still decide landscape or portrait.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            orientation = mActivity.getRequestedOrientation();
        }
        // Landscape requests force ROTATION_90 and portrait requests force ROTATION_180. Any other
        // orientation keeps the display's actual rotation.
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                rotation = Surface.ROTATION_90;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                rotation = Surface.ROTATION_180;
                break;
            default:
                break;
        }
        // For example, if the converted sizes are 360 wide and 780 high, a landscape request gives
        // mScreenWidthDp 780 and mScreenHeightDp 360, while a portrait request keeps 360 and 780.
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                mScreenWidthDp = screenWidth;
                mScreenHeightDp = screenHeight;
                break;
            case Surface.ROTATION_90:
                mScreenWidthDp = screenHeight;
                mScreenHeightDp = screenWidth;
                break;
            case Surface.ROTATION_270:
                mScreenWidthDp = screenHeight;
                mScreenHeightDp = screenWidth;
                break;
            default:
                break;
        }
    }

    @Override
    public void release() {
        // Detaches both listeners and removes all registered views and XML layouts, so the next
        // configAuthPage starts from an empty helper.
        mAuthHelper.setAuthListener(null);
        mAuthHelper.setUIClickListener(null);
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removeAuthRegisterXmlConfig();
    }

    /**
     * No-op by default, for styles that need no work on resume.
     */
    @Override
    public void onResume() {

    }
}

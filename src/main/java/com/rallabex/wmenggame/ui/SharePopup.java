/*
 * Bottom share sheet with five targets that reports a choice to ClickPosition as 0 to 4. onClick
 * always begins dismissing first. For the first four targets it then checks that the needed app
 * package is installed, and if it is missing it shows a toast instead of reporting; the copy row
 * needs no check. Showing and hiding slide the content panel vertically, and the window closes
 * only when the hide slide ends. Both animators are created once and reused.
 */
package com.rallabex.wmenggame.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BasePopup;
import com.rallabex.wmenggame.utils.AppUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.ViewUtils;

public class SharePopup extends BasePopup implements View.OnClickListener {

    /**
     * May be null; then every tap only closes the sheet.
     */
    private ClickPosition mClickListener;
    private TextView tv_btnText;
    private View vContentLayout, vWechat, vFriend,vQQ,vQQZone,vCopy;
    private ObjectAnimator showAnim, hideAnim;

    public interface ClickPosition {
        void clickPosition(int position);
    }

    public SharePopup(Context context, ClickPosition position) {
        super(context);
        vContentLayout = findView(R.id.content_layout);
        vWechat = findView(R.id.ll_wechat);
        vWechat.setOnClickListener(this);
        vFriend = findView(R.id.ll_friend);
        vFriend.setOnClickListener(this);
        vQQ = findView(R.id.ll_qq);
        vQQ.setOnClickListener(this);
        vQQZone = findView(R.id.ll_qqzone);
        vQQZone.setOnClickListener(this);
        vCopy = findView(R.id.ll_copy);
        vCopy.setOnClickListener(this);
        tv_btnText = (TextView) findView(R.id.tv_btnText);
        tv_btnText.setOnClickListener(this);
        // The root and tv_btnText have no branch in onClick, so tapping outside the panel or the
        // bottom button just closes the sheet.
        getRootView().setOnClickListener(this);
        setClickPositionListener(position);
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.popup_share, null);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mClickListener == null) {
            return;
        }
        // Positions are vWechat 0, vFriend 1, vQQ 2, vQQZone 3 and vCopy 4; the first two check
        // for package com.tencent.mm and the next two for com.tencent.mobileqq before reporting.
        if (v == vWechat) {
            boolean installWX = AppUtil.isInstallAPK(v.getContext(), "com.tencent.mm");
            // When the package is missing, the toast appears and the listener is not called, but
            // the sheet keeps closing from the dismiss above.
            if (!installWX) {
                ToastUtil.getInstance().show(v.getContext(), "手机未安装微信");
                return;
            }
            mClickListener.clickPosition(0);
        } else if (v == vFriend) {
            boolean installWX = AppUtil.isInstallAPK(v.getContext(), "com.tencent.mm");
            if (!installWX) {
                ToastUtil.getInstance().show(v.getContext(), "手机未安装微信");
                return;
            }
            mClickListener.clickPosition(1);
        } else if (v == vQQ) {
            boolean installQQ = AppUtil.isInstallAPK(v.getContext(), "com.tencent.mobileqq");
            if (!installQQ) {
                ToastUtil.getInstance().show(v.getContext(), "手机未安装QQ");
                return;
            }
            mClickListener.clickPosition(2);
        }else if (v == vQQZone) {
            boolean installQQ = AppUtil.isInstallAPK(v.getContext(), "com.tencent.mobileqq");
            if (!installQQ) {
                ToastUtil.getInstance().show(v.getContext(), "手机未安装QQ");
                return;
            }
            mClickListener.clickPosition(3);
        }else if (v == vCopy) {
            // Copying needs no installed app, so it is reported without a check.
            mClickListener.clickPosition(4);
        }
    }

    @Override
    public void showPopup(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        if (showAnim == null) {
            // Deferred to the first pre-draw so the panel has a height to start from; returning
            // false skips that frame so the panel does not flash at rest before sliding up.
            vContentLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    vContentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    showAnim = ObjectAnimator.ofFloat(vContentLayout, "translationY", ViewUtils.getViewHeight(vContentLayout), 0).setDuration(300);
                    showAnim.start();
                    return false;
                }
            });
        } else {
            // Later shows replay the first animator, starting from the height measured then.
            showAnim.start();
        }
    }

    @Override
    public void dismiss() {
        if (hideAnim == null) {
            // The distance is the measured height at the first dismiss and is cached with the
            // animator.
            hideAnim = ObjectAnimator.ofFloat(vContentLayout, "translationY", 0, vContentLayout.getMeasuredHeight()).setDuration(300);
            hideAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The window closes through BasePopup's dismiss only when the slide ends,
                    // which also keeps this override from recursing.
                    SharePopup.super.dismiss();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }
        hideAnim.start();
    }

    /**
     * 设置页面点击监听
     *
     * @param listener
     */
    public void setClickPositionListener(ClickPosition listener) {
        this.mClickListener = listener;
    }
}

/*
 * Shows a bottom popup that lists recharge options in a vertical RecyclerView whose height is the
 * dp75 dimension times the item count. Row choices from the adapter go to the caller's
 * OnClickWhichRecharge. When the adapter reports position 1, 2 or 4, a tips dialog opens.
 * showPopup places the popup at the bottom and slides the content layout up from its own height.
 * dismiss slides it back down and calls the base dismiss only when that animation ends, and a
 * click on the root view starts that dismissal.
 */
package com.rallabex.wmenggame.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BasePopup;
import com.rallabex.wmenggame.data.SameGameListBean;
import com.rallabex.wmenggame.ui.adapter.RechargePopAdapter;
import com.rallabex.wmenggame.utils.ViewUtils;

import java.util.List;

/**
 * 充值框
 */
public class RechargePopup extends BasePopup implements View.OnClickListener {

    /**
     * Panel that the show and hide animators move along translationY.
     */
    private View vContentLayout;
    private ObjectAnimator showAnim, hideAnim; // 弹框显示的动画
    private RechargePopAdapter adapter;
    private RecyclerView recycler_recharge;
    private OnClickWhichRecharge mClickListener;
    public boolean isCanApply;

    public RechargePopup(Context mContext, List<SameGameListBean> data, OnClickWhichRecharge listener) {
        super(mContext);
        vContentLayout = findView(R.id.content_layout);
        recycler_recharge = (RecyclerView) findView(R.id.recycler_recharge);

        // One dp75 row height per item, so 4 items at 150 px each give 600 px and an empty list
        // gives 0.
        int height = mContext.getResources().getDimensionPixelSize(R.dimen.dp75) * data.size(); // 底部弹框需要显示的内容高度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        recycler_recharge.setLayoutParams(params);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new RechargePopAdapter(mContext, "00");
        adapter.setOnClickRecharge(new RechargePopAdapter.OnClickRecharge() {
            @Override
            public void clickRecharge(SameGameListBean bean, int position) {
                // With a null listener, row choices are dropped.
                if (null != listener) {
                    listener.clickWhichRecharge(bean, position);
                }
            }

            @Override
            public void clickPosition(int position) {
                // Only these three positions open a dialog, whose content is that position as a
                // string. Any other position does nothing here.
                if (position == 1 || position == 2 || position == 4) {
                    new TipsDialog2.Builder(mContext).setTitle(R.string.title_tips).setContent(position == 1 ? "1" : (position == 2 ? "2" : "4"))
                            .setRightButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }
            }
        });
        recycler_recharge.setLayoutManager(layoutManager);
        recycler_recharge.setItemAnimator(new DefaultItemAnimator());
        recycler_recharge.setHasFixedSize(true);
        // Data goes into the adapter before it is attached to the RecyclerView.
        adapter.append(data);
        recycler_recharge.setAdapter(adapter);

        // A root-view click runs onClick, which starts the animated dismiss.
        getRootView().setOnClickListener(this);
        setClickPositionListener(listener);
    }

    /**
     * Resizes the list with the same per-item formula as the constructor, using the given
     * context's resources, then hands the data to appendData with true.
     */
    public void refreshData(Context mContext, List<SameGameListBean> data, boolean isRefresh) {
        int height = mContext.getResources().getDimensionPixelSize(R.dimen.dp75) * data.size();
        recycler_recharge.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        adapter.appendData(data, true);
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.popup_recharge, null);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void showPopup(View view) {
        // The popup is shown first so the content layout gets attached and laid out before its
        // height is read.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        if (showAnim == null) {
            // On the first show the height is unknown until layout, so the animator is built in a
            // pre-draw callback. The callback removes itself so it runs once, and returning false
            // skips that frame so the panel does not appear at its final place before sliding.
            vContentLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    vContentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    showAnim = ObjectAnimator.ofFloat(vContentLayout, "translationY", ViewUtils.getViewHeight(vContentLayout), 0f)
                            .setDuration(300);
                    showAnim.start();
                    return false;
                }
            });
        } else {
            // Later shows reuse the cached animator, whose start offset is the height measured on
            // the first show.
            showAnim.start();
        }
    }

    @Override
    public void dismiss() {
        // The hide animator is built once and keeps the content height measured at the first
        // dismiss.
        if (hideAnim == null) {
            hideAnim = ObjectAnimator.ofFloat(vContentLayout, "translationY", 0f, vContentLayout.getMeasuredHeight()).setDuration(300);
            hideAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The real dismiss waits for the slide-down to end. Calling the superclass
                    // here avoids re-entering this override.
                    RechargePopup.super.dismiss();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        hideAnim.start();
    }

    public interface OnClickWhichRecharge {
        void clickWhichRecharge(SameGameListBean bean, int pos);
        void clickApply(List<SameGameListBean> list);
    }

    public void setClickPositionListener(OnClickWhichRecharge listener) {
        mClickListener = listener;
    }

}

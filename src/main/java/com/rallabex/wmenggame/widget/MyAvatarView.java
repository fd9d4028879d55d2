/*
 * Shows a user's avatar, an optional pendant frame and a crown marker through a data-bound layout,
 * and reports taps by position. setUserInfoBean binds the user, loads both images and then decides
 * the crown. setUserInfoVip stores the vip level both in a field and in the binding. The crown
 * shows only for vip 1 to 3 with no pendant image, and reset returns the view to its empty state.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.UserInfoBean;
import com.rallabex.wmenggame.databinding.AvatarGroupBinding;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MyAvatarView extends LinearLayout {
    private AvatarGroupBinding mBinding;

    private OnPositionClickListener clickListener;

    /**
     * Read by doJudgeCrownDefault, while doJudgeCrownOnRefresh reads the binding's copy;
     * setUserInfoVip and resetVip write both, keeping them equal.
     */
    private int currentUserInfoVip;

    public MyAvatarView(Context context) {
        super(context);

        init(context);
    }

    public MyAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public void init(Context context) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.avatar_group, this, true);

        initEvent();
    }

    private void initEvent() {
        //点击回调位置: 0 头像区域, 1 vip 图标
        mBinding.root.setOnClickListener(view -> {
            if (clickListener != null)
                clickListener.onClick(0);
        });

        mBinding.imSpVip1.setOnClickListener(view -> {
            if (clickListener != null)
                clickListener.onClick(1);

        });
    }

    /**
     * Order matters: refreshCoverUrl first judges the crown from the binding's vip, then
     * doJudgeCrownDefault runs last, and its result is the one that remains.
     */
    public void setUserInfoBean(UserInfoBean userInfoBean) {
        if (userInfoBean == null)
            return;

        if (mBinding != null) {
            mBinding.setUserInfoBean(userInfoBean);

            refreshAvatarUrl(TextUtils.isEmpty(userInfoBean.getUserImg()) ? "" : userInfoBean.getUserImg());
            refreshCoverUrl(TextUtils.isEmpty(userInfoBean.pendantImg) ? "" : userInfoBean.pendantImg);

            doJudgeCrownDefault();
        }
    }

    /**
     * The vip is stored both in the field and in the binding. resetVip clears both.
     */
    public void setUserInfoVip(int vip) {
        currentUserInfoVip = vip;
        if (mBinding != null) {
            mBinding.setUserInfoVip(vip);

            // Re-evaluates the crown at once, so calling this before or after setUserInfoBean
            // gives the same result; with no bean bound the crown stays hidden.
            doJudgeCrownDefault();
        }
    }

    //默认设置是否显示皇冠
    private void doJudgeCrownDefault() {
        // Example: vip 2 with an empty pendantImg shows the crown, while vip 2 with a pendant, or
        // vip 0 or 4, hides it.
        if (mBinding.getUserInfoBean() == null) {
            mBinding.setIsShowCrown(false);
            return;
        } else {
            boolean showCorwn = false;

            final UserInfoBean userInfoBean = mBinding.getUserInfoBean();
            int vip = 0;
            vip = currentUserInfoVip;
            //vip == 1 || vip == 2 || vip == 3 并且 pendantImg 为空 显示皇冠
            if ((vip == 1 || vip == 2 || vip == 3) && TextUtils.isEmpty(userInfoBean.pendantImg)) {
                showCorwn = true;
            } else {
                showCorwn = false;
            }
            mBinding.setIsShowCrown(showCorwn);
        }
    }

    //刷新头像挂件时判断是否显示皇冠
    private void doJudgeCrownOnRefresh(String pendantImg) {
        if (mBinding.getUserInfoBean() == null) {
            mBinding.setIsShowCrown(false);
            return;
        } else {
            boolean showCorwn = false;

            int vip = 0;
            // The binding holds the vip as an Integer that is null until a level is set; null is
            // read as 0.
            vip = mBinding.getUserInfoVip() == null ? 0 : mBinding.getUserInfoVip();
            //vip == 1 || vip == 2 || vip == 3 并且 pendantImg 为空 显示皇冠
            if ((vip == 1 || vip == 2 || vip == 3) && TextUtils.isEmpty(pendantImg)) {
                showCorwn = true;
            } else {
                showCorwn = false;
            }
            mBinding.setIsShowCrown(showCorwn);
        }
    }

    /**
     * 更新头像view
     */
    public void refreshAvatarUrl(String avatarUrl) {
        // An empty URL shows the bundled default avatar directly; otherwise Glide crops the image
        // to a circle and falls back to the same drawable on error.
        if (TextUtils.isEmpty(avatarUrl)) {
            mBinding.imAvatar.setImageResource(R.drawable.ic_default_avatar);
        } else {
            Glide.with(getContext())
                    .load(avatarUrl)
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .error(R.drawable.ic_default_avatar)
                    .into(mBinding.imAvatar);
        }
    }

    /**
     * 更新头像外层挂件 view
     */
    public void refreshCoverUrl(String coverUrl) {
        // The crown is judged against this new pendant URL, not the bound bean's pendantImg.
        doJudgeCrownOnRefresh(coverUrl);

        Glide.with(getContext())
                .load(coverUrl)
                .into(mBinding.imAvatarCover);
        // An empty URL hides the cover and shows the grey circle instead; a non-empty one does the
        // reverse.
        mBinding.imAvatarCover.setVisibility(TextUtils.isEmpty(coverUrl) ? View.INVISIBLE : View.VISIBLE);
        mBinding.imGreyCircle.setVisibility(TextUtils.isEmpty(coverUrl) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 重置属性、背景 到最初状态
     */
    public void reset() {
        if (mBinding != null) {
            // Clearing the bean first means both refresh calls below find no bean and switch the
            // crown off.
            mBinding.setUserInfoBean(null);
            resetVip();//vip 属性单独设置

            refreshAvatarUrl("");//普通头像
            refreshCoverUrl("");//外层展示
        }
    }

    //vip 属性单独设置
    public void resetVip() {
        currentUserInfoVip = 0;
        if (mBinding != null) {
            mBinding.setUserInfoVip(0);
        }
    }


    /**
     * 设置外层点击监听
     */
    public void setOnPositionClickListener(OnPositionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnPositionClickListener {
        void onClick(int position);
    }

}

/*
 * Shows the signed-in user's profile header (balance, nickname, masked phone, avatar and special
 * VIP badge) above a set of entries that open other screens, or the login screen when no user is
 * signed in. onResume reads the stored uuid and, when it is present, asks MinePresenter for user
 * data and the special VIP level. The answers come back through onResponseData, onRefreshUserData
 * and onResponseSpecialVipData, which fill the views and write balance, phone and level values to
 * shared preferences. While the fragment is resumed, a user-data answer starts a chain of
 * refreshes 5 seconds apart that continues as long as the balance is unchanged or the refresh
 * fails. EventBus events tagged LogoutSuccess and HideBalanceDetail reset or hide parts of the
 * header; the subscription runs from onCreateView to onDestroy.
 */
package com.rallabex.wmenggame.fragment.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.rallabex.wmenggame.Activity.about.AboutActivity;
import com.rallabex.wmenggame.Activity.balanceDetail.BalanceDetailActivity;
import com.rallabex.wmenggame.Activity.banlanceRecharge.BanlanceRechargeActivity;
import com.rallabex.wmenggame.Activity.couponList.CouponListActivity;
import com.rallabex.wmenggame.Activity.launcher.changeLogo.LaunchUtil;
import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.Activity.message.MessageActivity;
import com.rallabex.wmenggame.Activity.myDownload.MyDownloadActivity;
import com.rallabex.wmenggame.Activity.question.QuestionActivity;
import com.rallabex.wmenggame.Activity.rechargeRecord.RechargeRecordActivity;
import com.rallabex.wmenggame.MainActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseDialog;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.data.UserInfoBean;
import com.rallabex.wmenggame.data.response.WanQuickRechargeResponse;
import com.rallabex.wmenggame.data.response.WanUserInfoResponse;
import com.rallabex.wmenggame.data_cache.AppTabPreference;
import com.rallabex.wmenggame.databinding.FragmentMineBinding;
import com.rallabex.wmenggame.ui.DialogB;
import com.rallabex.wmenggame.ui.TextVerifyCodePopup;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.Logger;
import com.rallabex.wmenggame.utils.RouterUtil;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;
import com.rallabex.wmenggame.widget.listener.PopupListener;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Serves as the view for MinePresenter and as the PopupListener of the verification-code popup,
 * whose submit and cancel callbacks land here.
 */
public class MineFragment extends BaseFragment implements MineFragmentContract.view, PopupListener {

    private MinePresenter mPresenter;
    private TextVerifyCodePopup codePopup;
    private RelativeLayout rlRoot, rl_coupon, rl_transCent, rl_rechargeRecord, rl_message, rl_customer, rl_question, rl_myDownload, rl_about;
    private LinearLayout ll_horizontal, ll_editUserInfo, ll_balanceDetail, ll_msgCount, ll_coupon_tip;
    private TextView tv_login, tv_phoneNum, tv_balance, tv_recharge, tv_msgCount;
    private ImageView imHeadBg, imWhiteCover;
    private FragmentMineBinding mBinding;
    private ClipboardManager cmb;
    private WanSharedPrefUtil sharedPrefUtil;
    private View v_status_bar, view_dot_1;
    private ImageView im_coupon;

    /**
     * Level read from the stored old special level in onResponseSpecialVipData, not the level the
     * server sent; stays 0 until that answer arrives, and is handed to the edit-profile screen and
     * the VIP rights dialog.
     */
    private int currentSpecialData;
    /**
     * Last bean applied by dealUserInfo and null while logged out; dealUserInfo compares new data
     * against it with equals to skip repeats.
     */
    private UserInfoBean currentUserInfoBean;
    private MineSpecialVipHelper mSpecialVipHelper;
    /**
     * One-shot flag, so the upgrade dialog appears at most once for each instance of this
     * fragment.
     */
    private boolean isShowSpecialDialog = true;
    /**
     * Balance baseline set in onResponseData and compared in onRefreshUserData to decide whether
     * to poll again.
     */
    private String currentBalance;
    /**
     * True between onResume and onPause; doRefreshAgain schedules a refresh only while it is true.
     */
    private boolean isResume = false;
    /**
     * Pixel sizes computed once from dp, used for the coupon icon margins in
     * showHideTransCentAndOverTime.
     */
    private int dp21, dp17, dp5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        mPresenter = new MinePresenter(this);
        mSpecialVipHelper = new MineSpecialVipHelper();
        if (cmb == null) {
            cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        sharedPrefUtil = new WanSharedPrefUtil(getActivity());
        // Registered before any answer can arrive and paired with the unregister in onDestroy, so
        // the logout and hide-balance subscribers below receive events for the fragment's whole
        // lifetime.
        EventBus.getDefault().register(this);
        dp21 = DensityUtil.dp2px(getContext(), 21);
        dp17 = DensityUtil.dp2px(getContext(), 17);
        dp5 = DensityUtil.dp2px(getContext(), 5);
        // The dp sizes above are computed before the views are bound and the listeners attached.
        initView(mBinding.getRoot());
        // Created once per instance; submit dismisses it after a success code.
        if (codePopup == null) {
            codePopup = new TextVerifyCodePopup(getActivity(), this);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // A non-empty stored uuid counts as logged in here. Both requests use the same uid, and
        // their results come back later through the presenter callbacks, not as return values.
        if (sharedPrefUtil != null && !TextUtils.isEmpty(sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, ""))) {
            ll_editUserInfo.setVisibility(View.VISIBLE);
            String uid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
            mPresenter.loadUserData(uid);
            mPresenter.loadUserSpecialVip(uid);
        } else {
            // INVISIBLE rather than GONE keeps the header layout the same size whether or not a
            // user is signed in.
            ll_editUserInfo.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag stops new delayed refreshes from being scheduled; a refresh already
        // posted still runs, but it rechecks the activity and the login state first.
        isResume = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView(View view) {
        v_status_bar = view.findViewById(R.id.v_status_bar);
        rl_coupon = view.findViewById(R.id.rl_coupon);
        im_coupon = view.findViewById(R.id.im_coupon);
        view_dot_1 = view.findViewById(R.id.view_dot_1);
        rl_transCent = view.findViewById(R.id.rl_trans);
        rl_rechargeRecord = view.findViewById(R.id.rl_rechargeRecord);
        rl_message = view.findViewById(R.id.rl_message);
        rl_customer = view.findViewById(R.id.rl_customer);
        rl_question = view.findViewById(R.id.rl_question);
        rl_myDownload = view.findViewById(R.id.rl_myDownload);
        rl_about = view.findViewById(R.id.rl_about);
        ll_horizontal = view.findViewById(R.id.ll_horizontal);
        tv_login = view.findViewById(R.id.tv_login);
        tv_phoneNum = view.findViewById(R.id.tv_phoneNum);
        ll_editUserInfo = view.findViewById(R.id.ll_editUserInfo);
        rlRoot = view.findViewById(R.id.rlRoot);
        imWhiteCover = view.findViewById(R.id.imWhiteCover);
        tv_balance = view.findViewById(R.id.tv_balance);
        tv_recharge = view.findViewById(R.id.tv_recharge);
        ll_balanceDetail = view.findViewById(R.id.ll_balanceDetail);
        tv_msgCount = view.findViewById(R.id.tv_msgCount);
        ll_msgCount = view.findViewById(R.id.ll_msgCount);
        ll_coupon_tip = view.findViewById(R.id.ll_coupon_tip);
        imHeadBg = view.findViewById(R.id.imHeadBg);
        // The status bar is made transparent, and the spacer v_status_bar is sized to the status
        // bar height so header content starts below it.
        StatusBarUtil.setStatusColor(getActivity(), getResources().getColor(R.color.transparent));
        int height = WindowUtil.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = v_status_bar.getLayoutParams();
        layoutParams.height = height;
        v_status_bar.setLayoutParams(layoutParams);
        // Clears the avatar with an empty URL before any user data arrives.
        mBinding.avatarGroup.refreshAvatarUrl("");
        // Balance-detail visibility is applied from the preference only when logged in; otherwise
        // it keeps the layout default until onResponseData or logout changes it.
        if (LoginManage.getInstance().isLogin(getActivity())) {
            doShowHide();
        }
        doRechargeButtonShowHide();
        initEvent();
    }

    private void initEvent() {

        tv_balance.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (sharedPrefUtil != null && !TextUtils.isEmpty(sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, ""))) {
                    getActivity().startActivity(new Intent(getActivity(), BanlanceRechargeActivity.class));
                } else {
                    RouterUtil.startLoginActivity(getActivity());
                }
            }
        });

        // This handler checks login through UserManage, while the balance, coupon, record and
        // message entries check the stored uuid. The isHideRecharge choice matches the label set
        // by doRechargeButtonShowHide: with recharge hidden, the button reads as a view action and
        // opens the balance detail screen instead of the recharge screen.
        tv_recharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!UserManage.getInstance().isLogin(getActivity())) {
                    RouterUtil.startLoginActivity(getActivity());
                    return;
                }
                if (UserManage.getInstance().isHideRecharge(getActivity())) {
                    getActivity().startActivity(new Intent(getActivity(), BalanceDetailActivity.class));
                } else {
                    getActivity().startActivity(new Intent(getActivity(), BanlanceRechargeActivity.class));
                }
            }
        });

        ll_balanceDetail.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (sharedPrefUtil != null && !TextUtils.isEmpty(sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, ""))) {
                    getActivity().startActivity(new Intent(getActivity(), BalanceDetailActivity.class));
                } else {
                    RouterUtil.startLoginActivity(getActivity());
                }
            }
        });

        // The header root, the white cover and the login text all lead to goEditUserInfo; only
        // this one goes through NoDoubleClickListener, and the two lambdas below respond to every
        // tap.
        rlRoot.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                goEditUserInfo();
            }
        });
        imWhiteCover.setOnClickListener(v -> goEditUserInfo());
        tv_login.setOnClickListener(v -> goEditUserInfo());

        // Position 0 opens profile editing. Position 1 opens the VIP rights dialog for a logged-in
        // user, passing the current special level and the bean's rechargePercent, or "0.0" before
        // any user data has been applied.
        mBinding.avatarGroup.setOnPositionClickListener(position -> {
            if (position == 0) {
                goEditUserInfo();
            } else if (position == 1) {
                if (UserManage.getInstance().isLogin(getActivity())) {
                    // The helper is re-created if it is null, so the dialog can still open.
                    if (mSpecialVipHelper == null) {
                        mSpecialVipHelper = new MineSpecialVipHelper();
                    }
                    mSpecialVipHelper.showVipRightDialog(getActivity(), currentSpecialData, currentUserInfoBean == null ? "0.0" : currentUserInfoBean.rechargePercent);
                }
            }
        });

        rl_coupon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (sharedPrefUtil != null && !TextUtils.isEmpty(sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, ""))) {
                    getActivity().startActivity(new Intent(getActivity(), CouponListActivity.class));
                } else {
                    RouterUtil.startLoginActivity(getActivity());
                }
            }
        });

        rl_transCent.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (UserManage.getInstance().isLogin(getActivity())) {
                    RouterUtil.startTransferCentActivity(getActivity());
                } else {
                    RouterUtil.startLoginActivity(getActivity());
                }
            }
        });

        rl_rechargeRecord.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (sharedPrefUtil != null && !TextUtils.isEmpty(sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, ""))) {
                    getActivity().startActivity(new Intent(getActivity(), RechargeRecordActivity.class));
                } else {
                    RouterUtil.startLoginActivity(getActivity());
                }
            }
        });

        rl_message.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (sharedPrefUtil != null && !TextUtils.isEmpty(sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, ""))) {
                    getActivity().startActivity(new Intent(getActivity(), MessageActivity.class));
                } else {
                    RouterUtil.startLoginActivity(getActivity());
                }
            }
        });

        // A new dialog is built on each tap. Any non-empty text it reports is copied to the
        // clipboard with a toast; the code argument is ignored.
        rl_customer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                DialogB b = new DialogB(getActivity());
                b.setOnDialogBListener((code, text) -> {
                    if (!TextUtils.isEmpty(text)) {
                        cmb.setText(text);
                        ToastUtil.getInstance().show(getActivity(), "已复制到剪切板");
                    }
                });

                b.show();
            }
        });

        // The question, download and about entries open without any login check.
        rl_question.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), QuestionActivity.class));
            }
        });

        rl_myDownload.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), MyDownloadActivity.class));
            }
        });

        rl_about.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), AboutActivity.class));
            }
        });
    }

    /**
     * Passes the cached bean and special level as they stand, so a tap before the first answer
     * sends a null bean and level 0.
     */
    private void goEditUserInfo() {
        if (UserManage.getInstance().isLogin(getActivity())) {
            RouterUtil.startEditUserInfoActivity(getActivity(), currentUserInfoBean, currentSpecialData);
        } else {
            RouterUtil.startLoginActivity(getActivity());
        }

    }

    /**
     * Runs on the main thread when a LogoutSuccess event is posted and puts the header back into
     * its logged-out state: login prompt texts, zero balance, hidden edit and detail areas, and a
     * cleared avatar.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "LogoutSuccess")
    private void logout(String from) {
        ll_editUserInfo.setVisibility(View.INVISIBLE);
        // Passing false for both flags hides the transfer entry, the coupon tip and the dot, and
        // applies the narrow-margin coupon layout used for lower VIP levels.
        showHideTransCentAndOverTime(false, false);
        tv_login.setText("登录/注册");
        tv_phoneNum.setText("立即登录，享更低折扣");
        tv_balance.setText("0.00");
        ll_balanceDetail.setVisibility(View.INVISIBLE);
        // Clearing the cached bean also means the next login's data cannot be skipped by the
        // equality check in dealUserInfo.
        dealUserInfo(null);
        // Posts 0 under the same Update_TipDot tag that onResponseSpecialVipData uses to post the
        // special level.
        EventBus.getDefault().post(0, "Update_TipDot");
        mBinding.avatarGroup.reset();
        doRechargeButtonShowHide();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "HideBalanceDetail")
    private void hideBalanceDetail(String from) {
        ll_balanceDetail.setVisibility(View.INVISIBLE);
    }

    /**
     * Codes 1 (empty input) and 2 (wrong code) show a toast and keep the popup open. Code 3 shows
     * a success toast and dismisses it, and any other code dismisses it without a toast.
     */
    @Override
    public void submit(int code) {
        if (code == 1) {
            ToastUtil.getInstance().show(getActivity(), "验证码不能为空");
            return;
        } else if (code == 2) {
            ToastUtil.getInstance().show(getActivity(), "验证码错误");
            return;
        } else if (code == 3) {
            ToastUtil.getInstance().show(getActivity(), "验证成功");
        }
        codePopup.dismiss();
    }

    /**
     * A null bean resets the header background, the avatar and the tab preference data. For a
     * non-null bean equal to the cached one, it returns before the background, avatar and tab data
     * are reapplied, while the callers still rewrite the text views afterward.
     */
    private void dealUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean == null) {
            currentUserInfoBean = null;
            imHeadBg.setImageResource(R.drawable.bg_mine_head_one);
            mBinding.avatarGroup.reset();
            AppTabPreference.getInstance(getActivity()).dealResponseTabData(getActivity(),null);
        } else {
            if (currentUserInfoBean != null) {
                if (currentUserInfoBean.equals(userInfoBean)) {
                    Logger.w("SSSSSS", "==========userInfoBean两次相同=======");
                    return;
                }
            }
            currentUserInfoBean = userInfoBean;

            // A non-empty background URL is loaded with Glide, falling back to the default
            // drawable on error, and an empty URL shows the default directly. With no activity
            // attached, neither branch runs and the old image stays.
            if (getActivity() != null && !TextUtils.isEmpty(userInfoBean.backgroundImg)) {
                Glide.with(getActivity()).load(userInfoBean.backgroundImg).error(R.drawable.bg_mine_head_one).into(imHeadBg);
            } else if (getActivity() != null && TextUtils.isEmpty(userInfoBean.backgroundImg)) {
                imHeadBg.setImageResource(R.drawable.bg_mine_head_one);
            }
            mBinding.avatarGroup.setUserInfoBean(userInfoBean);
            AppTabPreference.getInstance(getActivity()).dealResponseTabData(getActivity(),userInfoBean);
        }
    }

    @Override
    public void onResponseData(String code, WanUserInfoResponse wanUserInfoResponse) {
        // Drops answers that arrive after the fragment is detached or after the user has logged
        // out in the meantime. A response with null data changes nothing and does not start the
        // refresh chain.
        if (getActivity() == null) return;
        if (!LoginManage.getInstance().isLogin(getActivity().getApplicationContext())) return;
        if (wanUserInfoResponse.getData() != null) {
            UserInfoBean userInfoBean = wanUserInfoResponse.getData();
            dealUserInfo(userInfoBean);
            // Only an 11-character phone is masked, keeping the first 3 and last 4 characters, so
            // "12345678901" is shown as "123****8901"; any other length shows the label alone.
            if (TextUtils.isEmpty(userInfoBean.getPhone()) || userInfoBean.getPhone().length() != 11) {
                tv_phoneNum.setText("手机号：");
            } else {
                String s = userInfoBean.getPhone().substring(0, 3) + "****" + userInfoBean.getPhone().substring(7, 11);
                tv_phoneNum.setText("手机号：" + s);
            }
            tv_login.setText(TextUtils.isEmpty(userInfoBean.getNickName()) ? "用户昵称" : userInfoBean.getNickName());
            tv_balance.setText(TextUtils.isEmpty(userInfoBean.getAccount()) ? "0.00" : userInfoBean.getAccount());
            // An empty account becomes "0.00", so the baseline used by onRefreshUserData is never
            // null after this line runs.
            currentBalance = TextUtils.isEmpty(userInfoBean.getAccount()) ? "0.00" : userInfoBean.getAccount();
            doShowHide();
            doRechargeButtonShowHide();
            if (getActivity() != null) {
                // Persists the balance, phone and VIP level to shared preferences; the phone falls
                // back to an empty string.
                WanCommonSharedPUtil.getInstance(getActivity()).setValue(WanConstant.SPKEY_MyBanlance, !TextUtils.isEmpty(userInfoBean.getAccount()) ? userInfoBean.getAccount() : "0.00");
                WanCommonSharedPUtil.getInstance(getActivity()).setValue(WanConstant.SPKEY_User_Phone, TextUtils.isEmpty(wanUserInfoResponse.getData().getPhone()) ? "" : wanUserInfoResponse.getData().getPhone());
                // This local WanSharedPrefUtil shadows the field of the same name and is a new
                // instance.
                WanSharedPrefUtil sharedPrefUtil = new WanSharedPrefUtil(getActivity());
                sharedPrefUtil.setValue(WanConstant.SPKEY_VipLevel, String.valueOf(userInfoBean.getVipLevel()));
            }
            // The transfer entry depends on UserManage's VIP-limit check. Over-time is true only
            // when the warm field equals the fixed expiry marker string, and an empty or null warm
            // counts as false.
            showHideTransCentAndOverTime(UserManage.getInstance().isVipLevelHighThanFirstLimit(getActivity()), !TextUtils.isEmpty(userInfoBean.getWarm())?"即将到期".equals(userInfoBean.getWarm()):false);
            // Starts the refresh chain: doRefreshAgain, then refreshUserData, then
            // onRefreshUserData, which may schedule again.
            doRefreshAgain();
        }
    }

    /**
     * Over-time with a higher VIP level shows the dot and hides the tip, and over-time with a
     * lower level does the reverse. Without over-time, both are hidden. The coupon icon keeps a
     * dp17 left margin and gets a dp5 right margin for higher levels or dp21 otherwise, with a
     * matching background.
     */
    private void showHideTransCentAndOverTime(boolean vipLevelHigherThanFirstLimit, boolean isOverTime) {
        if (isOverTime) {
            ll_coupon_tip.setVisibility(vipLevelHigherThanFirstLimit ? View.GONE : View.VISIBLE);
            view_dot_1.setVisibility(vipLevelHigherThanFirstLimit ? View.VISIBLE : View.GONE);
        } else {
            ll_coupon_tip.setVisibility(View.GONE);
            view_dot_1.setVisibility(View.GONE);
        }
        rl_transCent.setVisibility(vipLevelHigherThanFirstLimit ? View.VISIBLE : View.GONE);
        RelativeLayout.LayoutParams rl1 = (RelativeLayout.LayoutParams) im_coupon.getLayoutParams();
        rl1.setMargins(dp17, 0, vipLevelHigherThanFirstLimit ? dp5 : dp21, 0);
        rl_coupon.setBackgroundResource(vipLevelHigherThanFirstLimit ? R.drawable.bg_mine_2 : R.drawable.bg_mine_one);
    }

    /**
     * Relabels the recharge button from UserManage's hide-recharge flag; the null check covers
     * calls made before initView binds the view.
     */
    private void doRechargeButtonShowHide() {
        boolean hideRecharge = UserManage.getInstance().isHideRecharge(getActivity());
        if (tv_recharge != null) {
            tv_recharge.setText(hideRecharge ? "查看" : "充值");
        }
    }

    @Override
    public void onResponseQuickRecharge(String code, WanQuickRechargeResponse wanQuickRechargeResponse) {
        if (wanQuickRechargeResponse != null && wanQuickRechargeResponse.getData() != null && wanQuickRechargeResponse.getData().size() > 0) {
            wanQuickRechargeResponse.getData();
        }

    }

    @Override
    public void cancel() {
        //验证码取消
    }

    /**
     * Posts a single refresh 5000 ms later on a Handler bound to the calling thread's Looper, and
     * only while resumed. The runnable rechecks the activity, the presenter and the login state,
     * because the fragment may detach or the user may log out within those 5 seconds. Its answer
     * arrives in onRefreshUserData.
     */
    private void doRefreshAgain() {
        if (isResume) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) return;
                    if (mPresenter == null) return;
                    if (LoginManage.getInstance().isLogin(getActivity().getApplicationContext())) {
                        String uid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
                        mPresenter.refreshUserData(uid);
                    }
                }
            }, 5000);
        }
    }

    /**
     * The hide flag defaults to false, so the detail link shows unless the preference says
     * otherwise. It needs an attached activity, since getActivity() is dereferenced directly.
     */
    private void doShowHide() {
        boolean isHideBalanceDetail = WanCommonSharedPUtil.getInstance(getActivity().getApplicationContext()).getValue(WanConstant.SPKEY_HideBalanceDetail, false);
        ll_balanceDetail.setVisibility(isHideBalanceDetail ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Applies the same header and preference updates as onResponseData, but only when the code is
     * "Success". It does not update the balance-detail visibility or the recharge label, and it
     * decides whether to keep polling.
     */
    @Override
    public void onRefreshUserData(String code, WanUserInfoResponse wanUserInfoResponse) {
        if (getActivity() == null) return;
        if (!LoginManage.getInstance().isLogin(getActivity().getApplicationContext())) return;
        if ("Success".equals(code) && wanUserInfoResponse.getData() != null) {
            if (getActivity() == null) return;
            UserInfoBean userInfoBean = wanUserInfoResponse.getData();
            dealUserInfo(userInfoBean);
            if (TextUtils.isEmpty(userInfoBean.getPhone()) || userInfoBean.getPhone().length() != 11) {
                tv_phoneNum.setText("手机号：");
            } else {
                String s = userInfoBean.getPhone().substring(0, 3) + "****" + userInfoBean.getPhone().substring(7, 11);
                tv_phoneNum.setText("手机号：" + s);
            }
            tv_login.setText(TextUtils.isEmpty(userInfoBean.getNickName()) ? "用户昵称" : userInfoBean.getNickName());
            tv_balance.setText(TextUtils.isEmpty(userInfoBean.getAccount()) ? "0.00" : userInfoBean.getAccount());
            if (getActivity() != null) {
                WanCommonSharedPUtil.getInstance(getActivity()).setValue(WanConstant.SPKEY_MyBanlance, TextUtils.isEmpty(userInfoBean.getAccount()) ? "0.00" : userInfoBean.getAccount());
                WanCommonSharedPUtil.getInstance(getActivity()).setValue(WanConstant.SPKEY_User_Phone, TextUtils.isEmpty(wanUserInfoResponse.getData().getPhone()) ? "" : wanUserInfoResponse.getData().getPhone());
                WanSharedPrefUtil sharedPrefUtil = new WanSharedPrefUtil(getActivity());
                sharedPrefUtil.setValue(WanConstant.SPKEY_VipLevel, String.valueOf(userInfoBean.getVipLevel()));
            }
            showHideTransCentAndOverTime(UserManage.getInstance().isVipLevelHighThanFirstLimit(getActivity()), !TextUtils.isEmpty(userInfoBean.getWarm())?"即将到期".equals(userInfoBean.getWarm()):false);
            // An unchanged balance polls again. A changed one becomes the new baseline and ends
            // the chain. For example, with a baseline of "10.00", a refresh returning "10.00"
            // schedules another in 5 s, while "15.00" stores "15.00" and stops. An empty account
            // never equals the baseline, so it stores "0.00" and stops.
            if (currentBalance.equals(userInfoBean.getAccount())) {
                doRefreshAgain();
            } else {
                currentBalance = !TextUtils.isEmpty(userInfoBean.getAccount()) ? userInfoBean.getAccount() : "0.00";
            }
        } else {
            // A failed code or null data keeps polling, subject to isResume inside doRefreshAgain.
            doRefreshAgain();
        }

    }

    /**
     * The badge shows the stored old level, which changes only when the user confirms the upgrade
     * dialog; the server's vipLevel is saved as the new level. For example, with old "1" and
     * vipLevel 2, the badge shows 1, "2" is stored as new, and the dialog appears.
     */
    @Override
    public void onResponseSpecialVipData(String code, int vipLevel) {
        if (!TextUtils.isEmpty(code) && "Success".equals(code)) {
            String currentSpecial_Level_Old = WanCommonSharedPUtil.getInstance(getActivity().getApplicationContext()).getValue(WanConstant.SPKEY_Current_Special_Level_Old, "0");
            String currentSpecial_Level_New = WanCommonSharedPUtil.getInstance(getActivity().getApplicationContext()).getValue(WanConstant.SPKEY_Current_Special_Level_New, "0");
            // Both stored values default to "0"; a non-numeric stored value would throw
            // NumberFormatException here.
            int oldSpecialLevel = Integer.parseInt(currentSpecial_Level_Old);
            int newSpecialLevel = Integer.parseInt(currentSpecial_Level_New);
            currentSpecialData = oldSpecialLevel;
            // Only levels 1 to 3 get a badge; 0 or any other value resets it.
            if (currentSpecialData == 1 || currentSpecialData == 2 || currentSpecialData == 3) {
                mBinding.avatarGroup.setUserInfoVip(currentSpecialData);
            } else {
                mBinding.avatarGroup.resetVip();
            }
            EventBus.getDefault().post(currentSpecialData, "Update_TipDot");
            if (vipLevel != newSpecialLevel) {
                WanCommonSharedPUtil.getInstance(getActivity().getApplicationContext()).setValue(WanConstant.SPKEY_Current_Special_Level_New, String.valueOf(vipLevel));
            }
            // Compares against the displayed old level, not the stored new one, so the prompt can
            // return in a later fragment instance while the user keeps cancelling it.
            if (vipLevel > currentSpecialData && isShowSpecialDialog) {
                isShowSpecialDialog = false;
                showSpecialVipTips(getActivity(), vipLevel);
            }
        }
    }

    /**
     * Cancel only dismisses, leaving the old level as it was. Confirm writes the server level as
     * the old level before switching the launcher logo with LaunchUtil, so the badge read in
     * onResponseSpecialVipData matches the logo after the app is reopened, then finishes the host
     * activity and requests a garbage collection.
     */
    public void showSpecialVipTips(Context context, int currentLevel_response) {
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        // 设置标题
        builder.setTitle("会员升级")
                // 设置内容
                .setContent("当前账号会员等级已提升，点击确定退出APP，再次打开即可生效！")
                // 设置左边的按钮
                .setLeftButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                // 设置右边的按钮
                .setRightButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WanCommonSharedPUtil.getInstance(context.getApplicationContext()).setValue(WanConstant.SPKEY_Current_Special_Level_Old, String.valueOf(currentLevel_response));
                        new LaunchUtil(context.getApplicationContext().getPackageManager()).switchLogo(currentLevel_response);
                        dialog.dismiss();
                        getActivity().finish();
                        Runtime.getRuntime().gc();
                    }
                });
        builder.create().show();
    }

    /**
     * Assumes the host is MainActivity; any other host fails the cast with ClassCastException, and
     * so does hideLoading below.
     */
    @Override
    public void showLoading() {
        ((MainActivity) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        ((MainActivity) getActivity()).hideLoading();
    }

}

/*
 * Lets a user put a game account up for sale. The account arrives as an intent extra and fills the
 * header. The user adds up to six photos, each picked through SelectPhotoHelper, uploaded and
 * shown as a tile, and fills in password, title, server, role name and price. Submitting checks
 * the fields, asks for confirmation, then sends everything through SoldPresenter, with the photos
 * joined by semicolons. Success posts an event, opens the trade record screen and closes this one.
 */
package com.rallabex.wmenggame.Activity.deal.sold;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.flexbox.FlexboxLayout;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.base.BaseDialog;
import com.rallabex.wmenggame.data.MyAccountItemBean;
import com.rallabex.wmenggame.databinding.ActivityDealSoldBinding;
import com.rallabex.wmenggame.ui.ImageDetailPop2;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.Logger;
import com.rallabex.wmenggame.utils.RouterUtil;
import com.rallabex.wmenggame.utils.SelectPhotoHelper;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.UploadFileManage;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MyItemViewSix;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SoldActivity extends BaseActivity implements SoldContract.view {
    public ActivityDealSoldBinding mBinding;
    private SoldPresenter mPresenter;
    private SelectPhotoHelper selectPhotoHelper;
    /**
     * Uploaded photo URLs, newest first; index i matches child i of the flexbox because both
     * insert at position 0.
     */
    private List<String> photoUrls = new ArrayList<>();//照片选中的url
    private MyAccountItemBean accountItemBean;
    private int dp5;
    /**
     * Side length in pixels of each square photo tile and of the add-photo button.
     */
    private int itemWid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Android 8.0、8.1 系统上不设置屏幕方向，其余版本固定竖屏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//android 8
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_deal_sold);
        mPresenter = new SoldPresenter(this);
        //设置全透明状态栏
        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        // 设置状态栏字体色值
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
        // The status bar is transparent, so a spacer view is sized to its height to keep content
        // below it.
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams vsBarLayoutParams = mBinding.vStatusBar.getLayoutParams();
        vsBarLayoutParams.height = statusBarHeight;
        mBinding.vStatusBar.setLayoutParams(vsBarLayoutParams);
        mBinding.vStatusBar.setVisibility(View.VISIBLE);
        //初始化角色游戏信息
        dealDefaultAccountData();
        //处理图片框大小
        int screenWidth = WindowUtil.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.dp60);
        dp5 = DensityUtil.dp2px(this, 5.0F);
        itemWid = screenWidth / 3 - 3;
        // The add-photo button gets the same square size as the tiles.
        FlexboxLayout.LayoutParams paraSelect = (FlexboxLayout.LayoutParams) mBinding.imSelect.getLayoutParams();
        paraSelect.height = itemWid;
        paraSelect.width = itemWid;
        initEvent();
    }

    private void initEvent() {
        mBinding.imSelect.setOnClickListener(view -> {
            // Six photos is the cap, checked both here and when an upload returns.
            if (photoUrls.size() >= 6) {
                ToastUtil.getInstance().show(this, "已完成全部的照片的选择");
                return;
            }
            // The helper is created on the first tap and reused, so the results forwarded to it
            // later reach the same instance.
            if (selectPhotoHelper == null) {
                selectPhotoHelper = new SelectPhotoHelper(new SelectPhotoHelper.SelectPhotoListener() {
                    @Override
                    public void onSelect(String status, File file) {
                        // Only a 200 status with a file starts an upload.
                        if (status.equals("200") && file != null) {
                            UploadFileManage.getInstance().doGetAuthAndUploadOSS(SoldActivity.this, file, new UploadFileManage.UpLoadFileListener() {
                                @Override
                                public void onUpload(String str) {
                                    // post runs dealSelectPhotoUrl on the main thread, where views
                                    // may be changed, whatever thread delivers the upload result.
                                    mBinding.imSelect.post(() -> dealSelectPhotoUrl(str));//处理图片
                                }
                            });//上传服务器
                        }
                    }
                });
            }
            selectPhotoHelper.showSelect(this, mBinding.flexbox);
        });
        mBinding.tvSubmit.setOnClickListener(view -> {
            // Fields are checked in this order and the first empty one is named in a toast. Photos
            // are optional, so an empty list sends an empty string.
            String pwd = mBinding.edGoodsPwd.getText().toString().trim();
            String titleName = mBinding.edGoodsTitle.getText().toString().trim();
            String server = mBinding.edGameArea.getText().toString().trim();
            String roleName = mBinding.edRoleName.getText().toString().trim();
            String price = mBinding.edGoodsPrice.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                ToastUtil.getInstance().show(this, "请输入密码！");
                return;
            }
            if (TextUtils.isEmpty(titleName)) {
                ToastUtil.getInstance().show(this, "请输入商品标题！");
                return;
            }
            if (TextUtils.isEmpty(server)) {
                ToastUtil.getInstance().show(this, "请输入游戏区服！");
                return;
            }
            if (TextUtils.isEmpty(roleName)) {
                ToastUtil.getInstance().show(this, "请输入角色名称！");
                return;
            }
            if (TextUtils.isEmpty(price)) {
                ToastUtil.getInstance().show(this, "请输入商品价格！");
                return;
            }
            // Also blocks submission when no account came with the intent.
            if (accountItemBean == null) {
                ToastUtil.getInstance().show(this, "游戏账号信息异常！");
                return;
            }
            //先二次确认
            showTipDialog(String.valueOf(accountItemBean.id), pwd, server, roleName, price, formatUrl(photoUrls), titleName);
        });
    }

    //处理选中的图片
    final void dealSelectPhotoUrl(String imgUrl) {
        Logger.e("SSSSSS", "=======url=" + imgUrl);
        // A failed upload (no url), a duplicate url or a seventh photo is dropped silently.
        if (TextUtils.isEmpty(imgUrl)) return;
        if (photoUrls.size() >= 6) return;
        if (photoUrls.contains(imgUrl)) return;
        // The URL and its tile both go to index 0, keeping list and flexbox positions aligned.
        photoUrls.add(0, imgUrl);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(itemWid, itemWid);
        params.setMargins(dp5, dp5, dp5, dp5);
        MyItemViewSix myItemViewSix = new MyItemViewSix(this, imgUrl, (type, url) -> {
            // The position is looked up at tap time, since earlier deletes shift the indexes.
            int position = getUrlPosition(url);
            if (type == 1) {//删除
                // Deleting removes the same index from the list and from the flexbox.
                photoUrls.remove(position);
                mBinding.flexbox.removeViewAt(position);
            } else {//预览图片
                // The preview shows the whole list, opened at the tapped photo.
                ImageDetailPop2 popupWindow = new ImageDetailPop2(SoldActivity.this, photoUrls, null);
                popupWindow.showPopByPosition(mBinding.flexbox, position);
            }
        });
        myItemViewSix.setLayoutParams(params);
        mBinding.flexbox.setLayoutMode(FlexboxLayout.LAYOUT_MODE_CLIP_BOUNDS);
        mBinding.flexbox.addView(myItemViewSix, 0);
    }

    /**
     * Returns the first match, or 0 when the URL is absent.
     */
    private int getUrlPosition(String imgUrl) {
        for (int i = 0; i < photoUrls.size(); i++) {
            if (photoUrls.get(i).equals(imgUrl)) return i;
        }
        return 0;
    }

    /**
     * The presenter is only called when the user confirms; cancel just closes the dialog.
     */
    private void showTipDialog(String gameAccountId, String pwd, String server, String roleName, String price, String images, String titleName) {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setTitle(R.string.title_tips).setContent("确认要出售该账号吗？")
                .setLeftButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                }).setRightButton("确认", (dialog, which) -> {
            //去请求网络
            mPresenter.loadData(gameAccountId, pwd, server, roleName, price, images, titleName);
            dialog.dismiss();
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the photo helper release its resources along with the activity.
        if (selectPhotoHelper != null) selectPhotoHelper.onDestroy();
    }

    @Override
    public void onResponseData(String status, String msg) {
        // Only success is acted on; any other status leaves the screen as it is.
        if (!TextUtils.isEmpty(status) && status.equals("Success")) {
            //通知账号列表刷新数据
            EventBus.getDefault().post("", "SoldApplySuccess");
            //出售成功跳转交易记录界面
            RouterUtil.startDealRecordActivity(this);
            finish();
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results, and the permission results below, are forwarded to the photo helper
        // only once it exists.
        if (selectPhotoHelper != null) selectPhotoHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (selectPhotoHelper != null) selectPhotoHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /***********
     * 处理默认的账号数据的显示
     **********/
    private void dealDefaultAccountData() {
        //默认选中的角色游戏数据
        accountItemBean = (MyAccountItemBean) getIntent().getSerializableExtra("DealGameAccountBean");
        mBinding.tvGameName.setText(accountItemBean.gameName);
        mBinding.tvPlatform.setText(accountItemBean.platName);
        mBinding.tvGameAccount.setText(accountItemBean.gameAccountNo);
        // A missing logo URL is replaced by an empty string.
        ImageUtil.loadCircleImage(this, mBinding.platLogo, TextUtils.isEmpty(accountItemBean.platUrl) ? "" : accountItemBean.platUrl);
    }

    /**
     * Packs the account under the key that dealDefaultAccountData reads.
     */
    public static void start(Context context, MyAccountItemBean item) {
        Intent intent = new Intent(context, SoldActivity.class);
        intent.putExtra("DealGameAccountBean", item);
        context.startActivity(intent);
    }

    /**
     * Joins URLs with semicolons and no trailing separator: [a, b] gives a;b, and an empty list
     * gives an empty string.
     */
    private String formatUrl(List<String> photoUrls) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < photoUrls.size(); i++) {
            String urlStr = photoUrls.get(i);
            builder.append(urlStr);
            if (i != photoUrls.size() - 1) {
                builder.append(";");
            }
        }
        return builder.toString();
    }
}

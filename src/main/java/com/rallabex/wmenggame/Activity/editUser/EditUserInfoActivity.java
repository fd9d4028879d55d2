/*
 * Lets the user edit their profile: avatar, header background, nickname, avatar cover and tab
 * group. Starting values come from the launching intent into the "old" fields, and each edit
 * writes a "new" field, where null (or -1 for the tab) means untouched. Image picks go through a
 * permission check, ImagePicker and onActivityResult, then EditUserPresenter uploads the file and
 * calls back onResponseData with the URL for slot 0 (avatar) or 1 (background). Saving merges new
 * over old and submits through the presenter. EventBus must be registered in onCreate and
 * unregistered in onDestroy for the avatar and tab messages to arrive.
 */
package com.rallabex.wmenggame.Activity.editUser;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.rallabex.wmenggame.Activity.editAvatar.EditAvatarActivity;
import com.rallabex.wmenggame.Activity.editTab.EditTabActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.base.BaseDialog;
import com.rallabex.wmenggame.data.TabGroupBean;
import com.rallabex.wmenggame.data.UserInfoBean;
import com.rallabex.wmenggame.databinding.ActivityEditUserInfoBinding;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.helper.PermissionPresenter;
import com.rallabex.wmenggame.ui.InputNickNameDialog;
import com.rallabex.wmenggame.ui.PermissionDescPop;
import com.rallabex.wmenggame.ui.PhotoAlbumDialog;
import com.rallabex.wmenggame.ui.SelectWayPopup;
import com.rallabex.wmenggame.utils.AlbumPathUtils;
import com.rallabex.wmenggame.utils.Compressor;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.io.File;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class EditUserInfoActivity extends BaseActivity implements EditUserContract.view {

    private ActivityEditUserInfoBinding mBinding;

    private EditUserPresenter mPresenter;

    private PermissionPresenter permissionPresenter;

    private String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Which picker to open once permission is granted: 0 opens the camera, 1 opens the gallery.
     */
    private int pickType;
    /**
     * Which slot the picked image fills: 0 is the avatar (100x100 crop), 1 is the header
     * background (563x263 crop). It is read again in onActivityResult, so it must still hold the
     * same slot when the picker returns.
     */
    private int pickPosition;
    private SelectWayPopup selectWayPopup;
    private PermissionDescPop permissionDescPop;
    private File mTmpFile;

    /**
     * Each "new" value stays null until the user changes it, so doSaveEditUserInfo falls back to
     * the matching "old" value and the back-key check can tell whether anything changed.
     * newAvatarCoverUrl has no initializer, so it also starts as null.
     */
    private String newAvatarUrl = null;
    private String oldAvatarUrl = "";
    private String newHeadBgUrl = null;
    private String oldHeadBgUrl = "";
    private String newAvatarCoverUrl;
    private String oldAvatarCoverUrl = "";
    private String newNickName = "";
    private String oldNickName = "";
    /**
     * -1 marks the tab group as unchanged, which is distinct from the reset value 0.
     */
    private int newTabGroupId = -1;
    private int oldTabGroupId = 0;

    public static final int REQUEST_CAMERACODE = 11;
    public static final int REQUEST_ALBUMCODE = 12;
    public static final int REQUEST_PERMISSION_CODE = 13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is locked on every version except API 26 and 27, that is, from O up to but not
        // including P. The lock is requested before super.onCreate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_user_info);
        mPresenter = new EditUserPresenter(this);
        // The callback ignores its type and status arguments and runs pickOrPhoto using whatever
        // pickType and pickPosition hold when it fires. Every caller therefore sets both before
        // calling doCheckPermission.
        permissionPresenter = new PermissionPresenter(this, (type, status) -> {
            pickOrPhoto();
        });

        // Registration lets selectAvatar and selectTab receive their tagged messages; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        StatusBarUtil.setStatusColor(this,getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(this.getWindow(),false);

        if (getIntent().getSerializableExtra("UserInfoBean") != null) {
            UserInfoBean userInfoBean = (UserInfoBean) getIntent().getSerializableExtra("UserInfoBean");
            if (userInfoBean == null) {
                return;
            }
            // Each old value is turned into "" when missing, so the save fallbacks never submit
            // null. Example: a bean with no background image gives oldHeadBgUrl "", and the
            // default header drawable is shown.
            oldAvatarUrl = TextUtils.isEmpty(userInfoBean.getUserImg()) ? "" : userInfoBean.getUserImg();
            oldHeadBgUrl = TextUtils.isEmpty(userInfoBean.backgroundImg) ? "" : userInfoBean.backgroundImg;
            oldAvatarCoverUrl = TextUtils.isEmpty(userInfoBean.pendantImg) ? "" : userInfoBean.pendantImg;
            oldNickName = TextUtils.isEmpty(userInfoBean.getNickName()) ? "" : userInfoBean.getNickName();
            oldTabGroupId = userInfoBean.bottonMenuId;
            mBinding.setUserInfoBean(userInfoBean);

            mBinding.avatarGroup.setUserInfoBean(userInfoBean);

            loadBGHeadImage(TextUtils.isEmpty(oldHeadBgUrl) ? "" : oldHeadBgUrl);

            String mNickName = TextUtils.isEmpty(oldNickName) ? "" : oldNickName;
            mBinding.tvNickName.setText(mNickName);
        }

        // Defaults to 0 when the launcher did not pass a VIP value.
        int userDetailInfoVip = getIntent().getIntExtra("UserInfoVip", 0);
        mBinding.setUserInfoVip(userDetailInfoVip);

        mBinding.avatarGroup.setUserInfoVip(userDetailInfoVip);

        // The avatar-style row, the tab row and both of their dividers are shown only when the
        // user's VIP level is above the first limit.
        mBinding.llAvatarStyle.setVisibility(UserManage.getInstance().isVipLevelHighThanFirstLimit(this)
                ? View.VISIBLE : View.GONE);
        mBinding.dividerAvatar.setVisibility(UserManage.getInstance().isVipLevelHighThanFirstLimit(this)
                ? View.VISIBLE : View.GONE);

        mBinding.llTab.setVisibility(UserManage.getInstance().isVipLevelHighThanFirstLimit(this)
                ? View.VISIBLE : View.GONE);
        mBinding.dividerTab.setVisibility(UserManage.getInstance().isVipLevelHighThanFirstLimit(this)
                ? View.VISIBLE : View.GONE);

        initEvent();
    }

    private void initEvent() {

        mBinding.llAvatar.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doAvatarDialog();
            }
        });

        // Only position 0 of the avatar group opens the picker dialog; taps at other positions do
        // nothing.
        mBinding.avatarGroup.setOnPositionClickListener(position -> {
            if (position == 0) {
                doAvatarDialog();
            }
        });

        mBinding.llNickName.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                InputNickNameDialog inputNickNameDialog = new InputNickNameDialog(EditUserInfoActivity.this, mBinding.tvNickName.getText().toString());
                // Empty input is ignored, so the nickname stays as it was. newNickName is set only
                // here, and the back-key prompt uses it to detect a nickname change.
                inputNickNameDialog.setOnInputCallBackListener((type, text) -> {
                    if (!TextUtils.isEmpty(text)) {
                        newNickName = text;
                        mBinding.tvNickName.setText(text);
                    }
                });
                inputNickNameDialog.show();
            }
        });

        mBinding.llBg.setOnClickListener(v->{
            PhotoAlbumDialog photoAlbumDialog = new PhotoAlbumDialog(EditUserInfoActivity.this);
            // Both choices target slot 1, the header background, and differ only in pickType.
            photoAlbumDialog.setOnClickPositionListener((v1, position) -> {
                if (position == 0) {
                    //拍照
                    pickType = 0;
                    pickPosition = 1;

                    if (permissionPresenter != null)
                        permissionPresenter.doCheckPermission(EditUserInfoActivity.this);

                } else if (position == 1) {
                    //相册
                    pickType = 1;
                    pickPosition = 1;
                    if (permissionPresenter != null)
                        permissionPresenter.doCheckPermission(EditUserInfoActivity.this);
                }
            });
            photoAlbumDialog.show();
        });

        mBinding.llAvatarStyle.setOnClickListener(v->{
            // Passes the bound bean and VIP flag as they were loaded, not the unsaved new values.
            EditAvatarActivity.start(EditUserInfoActivity.this, mBinding.getUserInfoBean(), mBinding.getUserInfoVip());
        });

        mBinding.llTab.setOnClickListener(v->{
            // Passes the bean's saved bottonMenuId, falling back to oldTabGroupId when no bean is
            // bound. selectTab does not update the bean, so reopening this screen after picking a
            // tab still passes the saved id.
            EditTabActivity.start(EditUserInfoActivity.this, mBinding.getUserInfoBean() == null
                    ? oldTabGroupId : mBinding.getUserInfoBean().bottonMenuId);
        });

        mBinding.tvDone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doSaveEditUserInfo();
            }
        });

        mBinding.rlReset.setOnClickListener(v -> {
            BaseDialog.Builder builder = new BaseDialog.Builder(this);
            builder.setTitle(R.string.title_tips)
                    .setContent("您确定要将所有个人信息恢复成默认值吗？")
                    .setLeftButton("取消", (dialog, which) -> dialog.dismiss())
                    .setRightButton("确定", (dialog, which) -> {
                        doResetAll();
                        dialog.dismiss();
                    });
            builder.create().show();
        });
    }

    private void doSaveEditUserInfo() {
        if (mPresenter != null) {
            // The nickname is taken from the text view, trimmed, rather than from newNickName.
            // This is why a reset, which only changes the text view, still submits the new name.
            String mNickName = mBinding.tvNickName.getText().toString().trim();
            // A null new value falls back to the old one, but "" from doResetAll is sent as is.
            // Example: after a reset the avatar is submitted as "" even when oldAvatarUrl holds a
            // URL.
            String mNewAvatarUrl = newAvatarUrl == null ? oldAvatarUrl : newAvatarUrl;
            String mNewHeadBgUrl = newHeadBgUrl == null ? oldHeadBgUrl : newHeadBgUrl;
            String mNewAvatarCoverUrl = newAvatarCoverUrl == null ? oldAvatarCoverUrl : newAvatarCoverUrl;
            int mNewTabGroupId = newTabGroupId == -1 ? oldTabGroupId : newTabGroupId;
            mPresenter.doSubmitUserInfo(mNickName, mNewAvatarUrl, mNewHeadBgUrl, mNewAvatarCoverUrl, mNewTabGroupId);
        }
    }

    /**
     * Clears to "" and 0 rather than to null and -1. A save then submits the cleared values, and
     * the back-key prompt treats the screen as changed.
     */
    private void doResetAll(){
        newAvatarUrl = "";
        newHeadBgUrl = "";
        newAvatarCoverUrl = "";
        newTabGroupId = 0;

        mBinding.avatarGroup.refreshAvatarUrl("");
        mBinding.avatarGroup.refreshCoverUrl("");
        loadBGHeadImage("");

        // The shown nickname becomes the bean's phone number, or "" when there is none, and that
        // text is what a save submits.
        String mNickName = mBinding.getUserInfoBean() == null || TextUtils.isEmpty(mBinding.getUserInfoBean().getPhone()) ? "" :
                mBinding.getUserInfoBean().getPhone();
        mBinding.tvNickName.setText(mNickName);
    }

    private void doAvatarDialog() {
        PhotoAlbumDialog photoAlbumDialog = new PhotoAlbumDialog(EditUserInfoActivity.this);
        // Both choices target slot 0, the avatar, and differ only in pickType.
        photoAlbumDialog.setOnClickPositionListener((v, position) -> {
            if (position == 0) {
                //拍照
                pickType = 0;
                pickPosition = 0;
                if (permissionPresenter != null)
                    permissionPresenter.doCheckPermission(EditUserInfoActivity.this);

            } else if (position == 1) {
                //相册
                pickType = 1;
                pickPosition = 0;
                if (permissionPresenter != null)
                    permissionPresenter.doCheckPermission(EditUserInfoActivity.this);
            }
        });
        photoAlbumDialog.show();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "SelectNewAvatar")
    public void selectAvatar(JSONObject jsonObject) {
        try {
            // A key that is missing leaves that field untouched. Any failure, including a null
            // message, is caught and printed so the subscriber never throws back into EventBus.
            String avatarUrl = jsonObject.getString("SelectAvatarUrl");
            String avatarCoverUrl = jsonObject.getString("SelectAvatarCoverUrl");
            if (avatarCoverUrl != null) {
                newAvatarCoverUrl = avatarCoverUrl;
                mBinding.avatarGroup.refreshCoverUrl(newAvatarCoverUrl);
            }
            if (avatarUrl != null) {
                newAvatarUrl = avatarUrl;
                mBinding.avatarGroup.refreshAvatarUrl(newAvatarUrl);
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "SelectNewTab")
    public void selectTab(TabGroupBean tabGroupBean) {
        // Only the id is recorded; the bound bean and the tab row are not refreshed.
        if (tabGroupBean != null)
            newTabGroupId =  tabGroupBean.id;
    }

    @Override
    public void onResponseData(String type, String data, int position) {
        // "SaveUserInfo" means the presenter got code 200, so the screen closes. A "Photo" result
        // with an empty URL is ignored, and so is any position other than 0 or 1.
        if (!TextUtils.isEmpty(type) && "SaveUserInfo".equals(type)) {
            ToastUtil.getInstance().show(EditUserInfoActivity.this, "编辑成功");
            finish();
        } else if (!TextUtils.isEmpty(type) && "Photo".equals(type) && !TextUtils.isEmpty(data)) {
            if (position == 0) {
                //头像
                newAvatarUrl = TextUtils.isEmpty(data) ? "" : data;
                // The refresh is posted to the view's queue so it runs on the UI thread, whichever
                // thread the upload callback used.
                mBinding.llAvatar.post(() -> {
                    mBinding.avatarGroup.refreshAvatarUrl(newAvatarUrl);
                });
            } else if (position == 1) {
                //头顶背景
                newHeadBgUrl = TextUtils.isEmpty(data) ? "" : data;
                loadBGHeadImage(newHeadBgUrl);
            }
        }
    }

    private void loadBGHeadImage(String urlPath) {
        // An empty path shows the default header drawable at once. Otherwise Glide loads on a
        // posted runnable and uses that same drawable as both placeholder and error image.
        if (TextUtils.isEmpty(urlPath)) {
            mBinding.imHeadBg.setImageResource(R.drawable.bg_mine_head_one);
        } else {
            mBinding.llAvatar.post(() -> {
                Glide.with(EditUserInfoActivity.this).load(urlPath)
                        .placeholder(R.drawable.bg_mine_head_one)
                        .error(R.drawable.bg_mine_head_one)
                        .into(mBinding.imHeadBg);
            });
        }
    }

    private void pickOrPhoto() {
        // Any pickType other than 0 or 1 opens nothing.
        switch (pickType) {
            case 0:
                doTakePhoto();
                break;
            case 1:
                doOpenAlbum();
                break;
        }
    }

    private void doTakePhoto() {
        // Example: pickPosition 1 gives a 563x263 crop for the header background; any other value
        // gives a 100x100 avatar crop.
        int width = pickPosition == 0 ? 100 : 563;
        int height = pickPosition == 0 ? 100 : 263;

        ImagePicker.Companion.with(this)
                .cameraOnly()    //使用相机从摄像机拍摄图像
                .crop(width, height)	    //在裁剪活动中打开图像编辑器。
                .start();
    }

    private void doOpenAlbum() {
        int width = pickPosition == 0 ? 100 : 563;
        int height = pickPosition == 0 ? 100 : 263;

        ImagePicker.Companion.with(this)
                .galleryOnly()    //从相册选择图像
                .crop(width,height)	    //在裁剪活动中打开图像编辑器。
                .start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission presenter receives the result here, and that is what eventually calls
        // pickOrPhoto through the callback set in onCreate.
        if (permissionPresenter != null)
            permissionPresenter.onRequestPermissionsResult(this,requestCode, permissions, grantResults);
    }

    private void openAlbum() {
        Intent mIntent = new Intent(Intent.ACTION_GET_CONTENT);
        mIntent.setType("image/*");
        startActivityForResult(mIntent, REQUEST_ALBUMCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and results without data are dropped. Only ImagePicker's request code is
        // handled here.
        if (resultCode != RESULT_OK)
            return;

        String s = "";
        File mFile;
        if (data != null && requestCode == ImagePicker.REQUEST_CODE) {
            //拍照或相册选取的图片
            s = AlbumPathUtils.getAbsolutePath(EditUserInfoActivity.this, data.getData());
            if (s == null)
                return;
            mFile = new File(s);
            if (mFile.exists()) {
                if (mPresenter != null) {
                    // The upload goes to the current pickPosition, which picks the slot
                    // onResponseData fills.
                    mPresenter.doUpload(mFile, pickPosition);
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // A change is detected from the sentinels, not by comparing with the old values. Picking
        // the same avatar again still triggers the prompt.
        if (newAvatarUrl != null || newHeadBgUrl != null || newAvatarCoverUrl != null || !TextUtils.isEmpty(newNickName) || newTabGroupId != -1)  {
            BaseDialog.Builder builder = new BaseDialog.Builder(this);
            builder.setTitle(R.string.title_tips)
                    .setContent("信息尚未保存，是否保存")
                    .setLeftButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancel discards the edits and closes without saving.
                            finish();
                        }
                    })
                    .setRightButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                            // Confirm only submits; the screen closes later in onResponseData if
                            // the server returns 200.
                            doSaveEditUserInfo();
                        }
                    });
            BaseDialog basePopupWindow = builder.create();
            basePopupWindow.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK://按下返回键时
                // Applies the same unsaved-changes prompt as onBackPressed. After showing the
                // dialog it returns false without calling super.
                if (newAvatarUrl != null || newHeadBgUrl != null || newAvatarCoverUrl != null || !TextUtils.isEmpty(newNickName) || newTabGroupId != -1)  {
                    BaseDialog.Builder builder = new BaseDialog.Builder(this);
                    builder.setTitle(R.string.title_tips)
                            .setContent("信息尚未保存，是否保存")
                            .setLeftButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            })
                            .setRightButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    doSaveEditUserInfo();
                                }
                            });
                    BaseDialog basePopupWindow = builder.create();
                    basePopupWindow.show();
                    return false;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
        }
        return super.onKeyDown(keyCode, event);

    }

    private File imgCompress(String path) {
        File mFile = new File(path);
        if (!mFile.exists())
            return null;
        Compressor compressor = new Compressor(this);
        try {
            File newFile = compressor.compressToFileWithKB(mFile, 1024);
            if (newFile != null) {
                return newFile;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps the presenter's loading calls onto BaseActivity's progress indicator.
     */
    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The extra keys here must match the ones initView reads. visibleVipCentre arrives there as
     * "UserInfoVip".
     */
    public static void start(Context context, UserInfoBean bean, int visibleVipCentre) {
        Intent intent = new Intent(context, EditUserInfoActivity.class);
        intent.putExtra("UserInfoBean", bean);
        intent.putExtra("UserInfoVip", visibleVipCentre);
        context.startActivity(intent);
    }
}

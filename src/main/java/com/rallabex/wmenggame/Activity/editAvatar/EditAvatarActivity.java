/*
 * Lets the user pick an avatar cover from a paged three-column grid and replace the avatar photo
 * from the camera or the gallery. onCreate wires an adapter and a presenter that share that
 * adapter, reads the user and VIP extras, and loads the first page. Pulling down reloads page 1,
 * and pulling up asks for the next page only while canLoadMore, which the presenter sets, is true.
 * A photo goes from the chooser dialog to the permission check, the image picker and a presenter
 * upload, and comes back as a URL. On leaving, the chosen URLs are posted on EventBus under the
 * tag "SelectNewAvatar" and the screen finishes.
 */
package com.rallabex.wmenggame.Activity.editAvatar;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.data.AvatarItemBean;
import com.rallabex.wmenggame.data.MyAccountItemBean;
import com.rallabex.wmenggame.data.UserInfoBean;
import com.rallabex.wmenggame.databinding.ActivityEditAvatarBinding;
import com.rallabex.wmenggame.helper.PermissionPresenter;
import com.rallabex.wmenggame.ui.PhotoAlbumDialog;
import com.rallabex.wmenggame.utils.AlbumPathUtils;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MyPullLayout;

import java.io.File;

import org.simple.eventbus.EventBus;

public class EditAvatarActivity extends BaseActivity implements EditAvatarContract.view {

    public ActivityEditAvatarBinding mBinding;
    private EditAvatarAdapter editAvatarAdapter;
    private EditAvatarPresenter mPresenter;
    private AvatarItemBean selectItemBean;
    private MyAccountItemBean accountItemBean;
    /**
     * Starts as "" and takes the user's pendantImg when one is passed. It is handed to the adapter
     * to mark the current cover until the user clicks one.
     */
    private String oldCoverUrl = "";
    private PermissionPresenter permissionPresenter;
    /**
     * 0 means camera and 1 means gallery. It must be set before the permission check, because the
     * permission callback reads it in pickOrPhoto.
     */
    private int pickType;
    /**
     * The presenter sets this to false once every item is loaded. It is set back to true on each
     * page-1 load.
     */
    private boolean canLoadMore = true;//是否可以加载更多
    /**
     * Stays null until an upload returns a URL, so the posted event carries null if no photo was
     * uploaded.
     */
    private String newAvatarUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is forced below SDK 26 and from SDK 28 upward. On 26 and 27 no orientation is
        // requested.
        if (Build.VERSION.SDK_INT >= 26) {
            if (Build.VERSION.SDK_INT >= 28) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The orientation is requested before super.onCreate.
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_avatar);

        editAvatarAdapter = new EditAvatarAdapter(this);
        mPresenter = new EditAvatarPresenter(this, editAvatarAdapter);

        // The lambda ignores the permission and result arguments and calls pickOrPhoto whenever
        // PermissionPresenter invokes it.
        permissionPresenter = new PermissionPresenter(this, (permission, result) -> pickOrPhoto());

        // 状态栏适配
        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);

        // Sizes the spacer view to the status bar height, so the content starts below the
        // transparent status bar.
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams statusBarLayoutParams = mBinding.vStatusBar.getLayoutParams();
        statusBarLayoutParams.height = statusBarHeight;
        mBinding.vStatusBar.setLayoutParams(statusBarLayoutParams);
        mBinding.vStatusBar.setVisibility(View.VISIBLE);

        // The adapter's click listener and the layout manager are set up before any data can
        // arrive.
        initRV();
        initEvent();

        // Without this extra, oldCoverUrl stays "". isSameAvatar("", "") is true, so the default
        // entry, whose imgUrl is "", is marked "当前".
        if (null != getIntent().getSerializableExtra("UserInfoBean")) {
            UserInfoBean userInfoBean = (UserInfoBean) getIntent().getSerializableExtra("UserInfoBean");
            if (userInfoBean == null) {
                // Returning here also skips setting defaultCoverUrl, the VIP flag and the first
                // load.
                return;
            }
            // A null or empty pendantImg is stored as "", never null.
            oldCoverUrl = TextUtils.isEmpty(userInfoBean.pendantImg) ? "" : userInfoBean.pendantImg;
            mBinding.avatarGroup.setUserInfoBean(userInfoBean);
        }
        editAvatarAdapter.defaultCoverUrl = oldCoverUrl;
        // Defaults to 0 when the extra is missing.
        int userInfoVip = getIntent().getIntExtra("UserInfoVip", 0);
        mBinding.avatarGroup.setUserInfoVip(userInfoVip);
        // 加载数据
        mPresenter.loadData(true);
    }

    private void initRV() {
        // Stores the clicked position in the adapter, previews the cover, and rebinds the whole
        // list so both the old and the new highlight are redrawn.
        editAvatarAdapter.setOnItemClickListener((bean, selectPosition) -> {
            editAvatarAdapter.selectPosition = selectPosition;
            showSelectAvatar(bean);
            editAvatarAdapter.notifyDataSetChanged();
        });
        // Three columns, matching the adapter's cell width of a third of the screen.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mBinding.recycleView.setLayoutManager(gridLayoutManager);
        mBinding.recycleView.setItemAnimator(new DefaultItemAnimator());
        mBinding.recycleView.setHasFixedSize(true);
        mBinding.recycleView.setAdapter(editAvatarAdapter);
    }

    /**
     * SelectAvatarUrl is null unless an upload succeeded, and SelectAvatarCoverUrl is null unless
     * a grid item was clicked. Subscribers for "SelectNewAvatar" receive the object, and then the
     * screen finishes.
     */
    private void callbackData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("SelectAvatarUrl", newAvatarUrl == null ? null : newAvatarUrl);
        jsonObject.put("SelectAvatarCoverUrl", selectItemBean != null ? selectItemBean.imgUrl : null);
        EventBus.getDefault().post(jsonObject, "SelectNewAvatar");
        finish();
    }

    private void initEvent() {
        mBinding.imBack.setOnClickListener(view -> {
            callbackData();
        });

        mBinding.tvChange.setOnClickListener(view -> {
            PhotoAlbumDialog dialog = new PhotoAlbumDialog(this);
            // Position 0 picks the camera and position 1 the gallery. Any other position does
            // nothing.
            dialog.setOnClickPositionListener((label, position) -> {
                if (position == 0) {
                    pickType = 0;
                    if (permissionPresenter != null) {
                        permissionPresenter.doCheckPermission(EditAvatarActivity.this);
                    }
                } else if (position == 1) {
                    pickType = 1;
                    if (permissionPresenter != null) {
                        permissionPresenter.doCheckPermission(EditAvatarActivity.this);
                    }
                }
            });
            dialog.show();
        });

        // side 1 is the top edge, 3 the bottom edge
        mBinding.pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            @Override
            public void onPull(int direction, float progress, boolean overPull) {
                // Only acts while the finger is pulling. A progress of exactly 1 shows the
                // ready state; anything else shows idle.
                if (!overPull) {
                    return;
                }
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    if (progress == 1) {
                        mBinding.topRefreshView.ready();
                    } else {
                        mBinding.topRefreshView.idle();
                    }
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    // Sets the footer's "no more" state before ready or idle, so the footer shows
                    // whether another page exists.
                    mBinding.bottomRefreshView.showNoMore(!canLoadMore);
                    if (progress == 1) {
                        mBinding.bottomRefreshView.ready();
                    } else {
                        mBinding.bottomRefreshView.idle();
                    }
                }
            }

            @Override
            public void onTriggered(int direction) {
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    mBinding.topRefreshView.triggered();
                    // The header stays in its triggered state until hideLoading stops the pull
                    // layout when the request ends.
                    mPresenter.onRefresh();
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    mBinding.bottomRefreshView.triggered();
                    // With no more pages no request is sent. The layout is stopped after 1000 ms,
                    // so the triggered footer stays visible for one second.
                    if (canLoadMore) {
                        mPresenter.onLoadMore();
                    } else {
                        mBinding.pullLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mBinding.pullLayout.stop();
                            }
                        }, 1000);
                    }
                }
            }
        });
    }

    /**
     * A null item is ignored and keeps the previous selection.
     */
    public void showSelectAvatar(AvatarItemBean itemBean) {
        if (itemBean != null) {
            selectItemBean = itemBean;
            mBinding.avatarGroup.refreshCoverUrl(selectItemBean.imgUrl);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        callbackData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only a "Success" status matters, and data is ignored. After a successful first page the list
     * holds at least the default entry, so the empty view is hidden.
     */
    @Override
    public void onResponseData(String status, String data) {
        if (!TextUtils.isEmpty(status)) {
            if ("Success".equals(status)) {
                if (editAvatarAdapter.getData().isEmpty()) {
                    mBinding.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    mBinding.llEmpty.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The api and position arguments are ignored. An empty content leaves the previous
     * newAvatarUrl and preview in place.
     */
    @Override
    public void onResponseData(String api, String content, int position) {
        if (!TextUtils.isEmpty(content)) {
            newAvatarUrl = TextUtils.isEmpty(content) ? "" : content;
            // The refresh is posted to the view's message queue rather than run inline.
            mBinding.avatarGroup.post(() -> {
                mBinding.avatarGroup.refreshAvatarUrl(newAvatarUrl);
            });
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    /**
     * Also stops the pull layout, which ends any refresh or load-more animation once a request
     * finishes or fails.
     */
    @Override
    public void hideLoading() {
        hideProgress();
        if (mBinding.pullLayout != null) {
            mBinding.pullLayout.stop();
        }
    }

    /**
     * Hands the result on to PermissionPresenter, which may call back into pickOrPhoto.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionPresenter != null) {
            permissionPresenter.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    private void pickOrPhoto() {
        switch (pickType) {
            case 0:
                //拍照
                doTakePhoto();
                break;
            case 1:
                //相册
                doOpenAlbum();
                break;
            default:
                break;
        }
    }

    private void doTakePhoto() {
        // The 100 by 100 crop ratio gives a square image.
        ImagePicker.with(this)
                .cameraOnly()
                .crop(100f, 100f)
                .start();
    }


    /**
     * Same square crop as the camera path, but the image comes from the gallery.
     */
    private void doOpenAlbum() {
        ImagePicker.with(this)
                .galleryOnly()
                .crop(100f, 100f)
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with the image picker's request code are handled.
        if (resultCode == RESULT_OK && null != data) {
            if (requestCode == ImagePicker.REQUEST_CODE) {
                // If the picked URI gives no path, or the file does not exist, the result is
                // dropped and no upload starts.
                String absolutePath = AlbumPathUtils.getAbsolutePath(this, data.getData());
                if (absolutePath == null) {
                    return;
                }
                File file = new File(absolutePath);
                if (file.exists()) {
                    if (mPresenter != null) {
                        // The 0 passed here comes back as pickPosition in onResponseData, which
                        // ignores it.
                        mPresenter.doUpload(file, 0);
                    }
                }
            }
        }
    }

    /**
     * The extra keys written here must match the ones onCreate reads.
     */
    public static void start(Context context, UserInfoBean bean, int userInfoVip) {
        Intent starter = new Intent(context, EditAvatarActivity.class);
        starter.putExtra("UserInfoBean", bean);
        starter.putExtra("UserInfoVip", userInfoVip);
        context.startActivity(starter);
    }

}

/*
 * Builds the screen for writing a new post, in one of two modes taken from the launching intent: a
 * normal post with a draggable three-column photo grid, or a trade post showing a read-only deal
 * card. Photos are picked by SelectPhotoHelper and uploaded through UploadFileManage. The returned
 * urls go into photoUrls, a list the activity shares with PhotoAdapter; the activity inserts new
 * urls itself, and deletions go through the adapter. PostCreatePresenter first checks whether the
 * "@ players of a game" row may be shown. Later it checks the remaining @ count before the search
 * dialog opens, and finally sends the trimmed text, the ordered photo urls, the deal id and the
 * chosen game id. Leaving with unsent text or photos asks for confirmation first, whether by the
 * back key or the back icon.
 */
package com.rallabex.wmenggame.Activity.post.create;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.Activity.post.create.drag.DragHelperCallback;
import com.rallabex.wmenggame.Activity.post.create.drag.GridSpacingItemDecoration;
import com.rallabex.wmenggame.Activity.post.create.drag.PhotoAdapter;
import com.rallabex.wmenggame.Activity.post.create.drag.PhotoItemBean;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.base.BaseDialog;
import com.rallabex.wmenggame.data.CheckConditionBean;
import com.rallabex.wmenggame.data.DealAccountDetailBean;
import com.rallabex.wmenggame.databinding.ActivityPostCreateBinding;
import com.rallabex.wmenggame.databinding.ItemTradeAccountList2Binding;
import com.rallabex.wmenggame.ui.ImageDetailPop2;
import com.rallabex.wmenggame.ui.searchDialog.SearchDialog;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.RouterUtil;
import com.rallabex.wmenggame.utils.SelectPhotoHelper;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.UploadFileManage;
import com.rallabex.wmenggame.utils.WindowUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class PostCreateActivity extends BaseActivity implements PostCreateContract.view {

    public ActivityPostCreateBinding mBinding;

    private PostCreatePresenter mPresenter;
    private PhotoAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    private ImageDetailPop2 imageDetailPop;

    private SelectPhotoHelper selectPhotoHelper;
    //TAG : 0-发普通帖  1- 发交易帖
    private int FromTAG = 0;
    /**
     * Only set when FromTAG is 1. It stays null for a normal post, which makes the deal id sent
     * with the post null.
     */
    private DealAccountDetailBean dealDetailBean;

    /**
     * Shared with PhotoAdapter, so both read and change the same list. In photo mode it holds the
     * uploaded photos (non-empty url), newest first, followed by at most one add tile whose url is
     * empty.
     */
    private List<PhotoItemBean> photoUrls = new ArrayList<>();
    private int dp3_5;
    private int itemWid;
    private SearchDialog searchDialog;
    /**
     * The game id picked in the search dialog, sent with the post. Null means no @ target, and
     * clearing the selection resets it to null.
     */
    private Integer atGameId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is locked on every API level except 26 and 27 (O and O_MR1), where the
        // requested orientation is left alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_post_create);
        mPresenter = new PostCreatePresenter(this);

        // A missing extra defaults to 0, so the plain start(Context) entry opens the normal photo
        // mode.
        FromTAG = getIntent().getIntExtra("FromTAG", 0);
        if (FromTAG == 1) {
            dealDetailBean = getIntent().getParcelableExtra("DealDetailBean");
        }

        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);

        // The status-bar placeholder view is sized to the real status bar height, so content
        // starts below the transparent bar.
        int statusHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams statusParams = mBinding.vStatusBar.getLayoutParams();
        statusParams.height = statusHeight;
        mBinding.vStatusBar.setLayoutParams(statusParams);
        mBinding.vStatusBar.setVisibility(View.VISIBLE);

        int screenWid = WindowUtil.getScreenWidth(this);
        screenWid = screenWid - getResources().getDimensionPixelSize(R.dimen.dp45);
        dp3_5 = DensityUtil.dp2px(this, 3.5f);
        // Width of one of the three grid cells after subtracting the dp45 margin. For example, a
        // 1080px screen with dp45 at 135px gives 945 / 3 - 3 = 312.
        itemWid = screenWid / 3 - 3;

        initView(FromTAG, dealDetailBean);
        initEvent();

    }

    /**
     * For tag 0, the grid starts with a single add tile. Any other tag hides the grid and fills
     * the deal card from tag2. If tag2 is null in that mode, the method returns before the @
     * condition check, so the @ row keeps its layout visibility.
     */
    private void initView(int tag, DealAccountDetailBean tag2) {
        if (tag == 0) {
            mBinding.llPhotoTip.setVisibility(View.VISIBLE);
            mBinding.recyclerViewPhoto.setVisibility(View.VISIBLE);
            mBinding.dealItemParent.getRoot().setVisibility(View.GONE);

            photoUrls.clear();
            photoUrls.add(new PhotoItemBean("", 1));
            adapter = new PhotoAdapter(this, photoUrls);
            adapter.setOnPhotoActionListener(new PhotoAdapter.OnPhotoActionListener() {
                @Override
                public void onAddPhotoClick() {
                    doAddPhotoClick();
                }

                @Override
                public void onPhotoClick(int position, String url) {
                    // Photos are inserted at index 0 and the add tile stays last, so the index in
                    // photoUrls matches the index in the url-only list given to the preview popup,
                    // as long as the tile stays after every photo.
                    int __position = getUrlPosition(url);
                    new ImageDetailPop2(PostCreateActivity.this, getPhotoUrlByOrder(photoUrls), null).showPopByPosition(mBinding.recyclerViewPhoto, __position);
                }

                @Override
                public void onDeletePhoto(int position, String url) {
                    adapter.removeItem(position);
                    // The size is read from photoUrls after the adapter has removed the item. When
                    // eight entries remain and all of them are photos, an add tile is appended at the end.
                    if (photoUrls.size() == 8 && getPhotoUrlByOrder(photoUrls).size() == 8) {
                        photoUrls.add(new PhotoItemBean("", 1));
                        adapter.notifyItemInserted(photoUrls.size() - 1);
                    }
                }
            });

            // The grid uses three columns with 10dp spacing, and ItemTouchHelper with
            // DragHelperCallback lets the user reorder items. That order is the order later sent
            // with the post.
            mBinding.recyclerViewPhoto.setLayoutManager(new GridLayoutManager(this, 3));
            mBinding.recyclerViewPhoto.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dp2px(this, 10.f), true));
            mBinding.recyclerViewPhoto.setAdapter(adapter);

            itemTouchHelper = new ItemTouchHelper(new DragHelperCallback(adapter));
            itemTouchHelper.attachToRecyclerView(mBinding.recyclerViewPhoto);
        } else {
            mBinding.llPhotoTip.setVisibility(View.GONE);
            mBinding.recyclerViewPhoto.setVisibility(View.GONE);
            mBinding.dealItemParent.getRoot().setVisibility(View.VISIBLE);

            ItemTradeAccountList2Binding binding = mBinding.dealItemParent;
            if (tag2 == null) {
                return;
            }
            mBinding.dealItemParent.setItem(tag2.toDealAccountItemBean());

            // The lower-cased url is checked for a "gif" ending, so "LOGO.GIF" goes to the gif
            // loader and any other url goes to the rounded-corner loader with an 8.0f radius.
            if (!TextUtils.isEmpty(tag2.logoUrl) && tag2.logoUrl.toLowerCase().endsWith("gif")) {
                binding.imLogoGif.setVisibility(View.VISIBLE);
                binding.imLogo.setVisibility(View.GONE);
                ImageUtil.loadGifImage(getApplicationContext(), binding.imLogoGif, !TextUtils.isEmpty(tag2.logoUrl) ? tag2.logoUrl : "",
                        R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
            } else {
                binding.imLogoGif.setVisibility(View.GONE);
                binding.imLogo.setVisibility(View.VISIBLE);
                ImageUtil.loadRoundmage(getApplicationContext(), binding.imLogo, 8.0f, !TextUtils.isEmpty(tag2.logoUrl) ? tag2.logoUrl : "",
                        R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
            }

        }

        // isCreate true makes this a silent check whose only effect is to show or hide the @ row
        // through onResponseCheckAt.
        if (mPresenter != null) {
            mPresenter.doCheckCondition(this, true);
        }
    }

    /**
     * Opens the photo picker unless the list already holds more than 9 entries. The helper is
     * created once and reused, so its callback is registered only once.
     */
    private void doAddPhotoClick() {
        if (photoUrls.size() > 9) {
            ToastUtil.getInstance().show(this, "已完成全部的照片的选择");
            return;
        }

        if (selectPhotoHelper == null) {
            selectPhotoHelper = new SelectPhotoHelper((code, _photoFile) -> {
                // Only result code "200" with a non-null file triggers the OSS upload. Other
                // results are dropped without a message.
                if (code.equals("200") && _photoFile != null) {
                    UploadFileManage.getInstance().doGetAuthAndUploadOSS(this, _photoFile, new UploadFileManage.UpLoadFileListener() {
                        @Override
                        public void onUpload(String fileurl) {
                            // View.post runs dealSelectPhotoUrl on the main thread, where
                            // photoUrls and the adapter are changed.
                            mBinding.recyclerViewPhoto.post(() -> dealSelectPhotoUrl(fileurl));
                        }
                    });
                }
            });
        }
        selectPhotoHelper.showSelect(this, mBinding.recyclerViewPhoto);
    }

    private void initEvent() {
        mBinding.edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter counts trimmed characters, so "  hi " shows "2/1000". The 1000 is
                // only displayed; nothing here enforces it.
                String textInputStr = editable.toString().trim();
                mBinding.tvInputTips.setText(String.format("%s/1000", textInputStr.length()));
                if (editable.toString().trim().length() > 0) {
                    mBinding.tvPost.setTextColor(getResources().getColor(R.color.color_first));
                } else {
                    mBinding.tvPost.setTextColor(getResources().getColor(R.color.color_7f7f7f));
                }
            }
        });

        // The login is checked before the content, so a logged-out user is sent to login even when
        // the text is empty. Only non-empty urls are sent, in grid order.
        mBinding.tvPost.setOnClickListener(v -> {
            if (!LoginManage.getInstance().isLogin(this)) {
                ToastUtil.getInstance().show(this, "请先登录");
                RouterUtil.startLoginActivity(this);
                return;
            }

            if (mBinding.edContent.getText().toString().trim().length() == 0) {
                ToastUtil.getInstance().show(this, "请输入内容");
            } else {
                Integer dealId = dealDetailBean == null ? null : Integer.valueOf(dealDetailBean.id);
                mPresenter.doPost(mBinding.edContent.getText().toString().trim(), getPhotoUrlByOrder(photoUrls), dealId, atGameId);
            }
        });

        // Tapping the @ row runs a non-silent check (isCreate false). onResponseCheckAt then opens
        // the search dialog only when remainCount is above 0.
        mBinding.markRoot.getRoot().setOnClickListener(v -> {
            if (mPresenter != null) {
                mPresenter.doCheckCondition(this, false);
            }
        });

        mBinding.markRoot.imClear.setVisibility(View.VISIBLE);
        // With a game selected, the clear icon resets the label, the selected state and atGameId.
        // Without one, it acts as a tap on the @ row.
        mBinding.markRoot.imClear.setOnClickListener(v -> {
            if (mBinding.markRoot.getIsSelected()) {
                mBinding.markRoot.tvAtName.setText("@玩过的人");
                mBinding.markRoot.setIsSelected(false);
                atGameId = null;
            } else {
                mBinding.markRoot.getRoot().performClick();
            }
        });
    }


    /**
     * The dialog is built on first use and then reused. Picking an item stores its game id and
     * shows the name cut to 8 characters, so "ABCDEFGHIJ" becomes "ABCDEFGH...".
     */
    private void showSearchDialog() {
        if (searchDialog == null) {
            searchDialog = new SearchDialog.Builder(this)
                    .setHeightRatio(0.6f)
                    .setDimAmount(0.5f)
                    .setCanceledOnTouchOutside(true)
                    .setOnItemClickListener((bodyData, position) -> {
                        mBinding.markRoot.setIsSelected(true);

                        atGameId = bodyData.getGame_id();
                        String gameName = TextUtils.isEmpty(bodyData.getGame_name()) ? "" : bodyData.getGame_name();
                        mBinding.markRoot.tvAtName.setText("@玩过 " + (gameName.length() > 8 ? gameName.substring(0, 8) + "..." : gameName) + " 的人");
                    })
                    .create();
        }

        searchDialog.show();
    }

    /**
     * Results with a code other than 200 or a null bean are ignored here. isCreate chooses between
     * setting the row visibility from canAt and opening the dialog or reporting that no @ uses
     * remain.
     */
    @Override
    public void onResponseCheckAt(int code, boolean isCreate, CheckConditionBean bean) {
        if (code == 200 && bean != null) {
            if (isCreate) {
                mBinding.markRoot.getRoot().setVisibility(bean.canAt ? View.VISIBLE : View.GONE);
            } else {
                if (bean.remainCount > 0) {
                    showSearchDialog();
                } else {
                    ToastUtil.getInstance().show(this, "今日@次数已用完！");
                }
            }
        }
    }

    /**
     * Entries with an empty url are skipped, which drops the add tile. The remaining urls keep the
     * list order.
     */
    private List<String> getPhotoUrlByOrder(List<PhotoItemBean> list) {
        List<String> resultList = new ArrayList<>();
        for (PhotoItemBean bean : list) {
            if (!TextUtils.isEmpty(bean.url)) {
                resultList.add(bean.url);
            }
        }
        return resultList;
    }

    final void dealSelectPhotoUrl(String photoUrl) {
        // A url already in the grid is ignored. At 9 entries (8 photos plus the add tile), the
        // tile at the end is removed before the new photo goes to index 0, leaving 9 photos. A
        // failed upload (no url) is ignored.
        if (TextUtils.isEmpty(photoUrl) || photoUrls.size() > 9) {
            return;
        }

        // skip a url that is already in the list
        if (!getPhotoUrlByOrder(photoUrls).contains(photoUrl)) {
            if (photoUrls.size() == 9) {
                adapter.removeItem(photoUrls.size() - 1);
            }
            photoUrls.add(0, new PhotoItemBean(photoUrl, 0));
            adapter.notifyItemInserted(0);
        }
    }

    /**
     * Returns the first index whose url matches. An unmatched url falls back to 0, so the preview
     * opens at the first photo.
     */
    private int getUrlPosition(String url) {
        for (int i = 0; i < photoUrls.size(); i++) {
            if (photoUrls.get(i).url.equals(url)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper exists only after the first add-photo tap, hence the null checks here and in
        // the two result forwards below.
        if (selectPhotoHelper != null) {
            selectPhotoHelper.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's activity results reach the helper only through this forward.
        if (selectPhotoHelper != null) {
            selectPhotoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded in the same way, so the helper can continue its
        // selection after the user answers.
        if (selectPhotoHelper != null) {
            selectPhotoHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResponseData(String status, String message) {
        // Any status other than "Success" does nothing here. Failures are already reported by the
        // presenter with a toast.
        if (status.equalsIgnoreCase("Success")) {
            // Posts an empty payload under the tag "DoPostSuccess" on the default EventBus before
            // the screen closes.
            EventBus.getDefault().post("", "DoPostSuccess");
            ToastUtil.getInstance().show(this, "发布成功");
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is set again on every onStart. It uses the same rule as the back key: a
        // confirmation when there is trimmed text or more than one photoUrls entry (more than the
        // lone add tile), otherwise an immediate finish.
        mBinding.imBack.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mBinding.edContent.getText().toString().trim()) || photoUrls.size() > 1) {
                showTip();
            } else {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In trade mode photoUrls stays empty, so only the text decides. In that case super is
            // not called, so the default back handling does not run for this press.
            if (!TextUtils.isEmpty(mBinding.edContent.getText().toString().trim()) || photoUrls.size() > 1) {
                showTip();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancel only dismisses the dialog. Confirm dismisses it and finishes the activity, discarding
     * the draft.
     */
    private void showTip() {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setTitle(R.string.title_tips)
                .setContent("内容尚未发表，确认退出吗？")
                .setLeftButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setRightButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
        builder.create().show();
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    /**
     * Joins the values with ";" and no trailing separator, so ["a", "b"] gives "a;b" and an empty
     * list gives "".
     */
    private String formatUrl(List<String> mValues) {
        StringBuilder mFormatStr = new StringBuilder();
        for (int i = 0; i < mValues.size(); i++) {
            mFormatStr.append(mValues.get(i));
            if (i != mValues.size() - 1) {
                mFormatStr.append(";");
            }
        }
        return mFormatStr.toString();
    }

    /**
     * A logged-out caller gets the login screen instead. The activity opens in normal mode because
     * no FromTAG is set.
     */
    public static void start(Context context) {
        if (!LoginManage.getInstance().isLogin(context)) {
            RouterUtil.startLoginActivity(context);
            return;
        }
        Intent intent = new Intent(context, PostCreateActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sets FromTAG to 1 and passes the deal as a Parcelable extra, which onCreate reads back under
     * the same key.
     */
    public static void start(Context context, DealAccountDetailBean detailBean) {
        if (!LoginManage.getInstance().isLogin(context)) {
            RouterUtil.startLoginActivity(context);
            return;
        }

        Intent intent = new Intent(context, PostCreateActivity.class);
        intent.putExtra("FromTAG", 1);
        intent.putExtra("DealDetailBean", detailBean);
        context.startActivity(intent);
    }
}

/*
 * Shows one post's detail screen (author, text, an image grid or a linked trade card, and the
 * comment list) and lets the user like, comment, reply and delete. onCreate reads the post id from
 * the intent, wires every listener and asks the presenter to load. The presenter answers through
 * onResponseData and onResponseReply with a status string that picks the branch to run. Each
 * success branch except post deletion triggers a full reload rather than patching the screen
 * locally. waitPostId and waitCommentId are shared state: the input dialogs set them and tvPost's
 * click sends them to commentPost.
 */
package com.rallabex.wmenggame.Activity.post.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.flexbox.FlexboxLayout;
import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.Activity.post.detail.adapter.CommentAdapter;
import com.rallabex.wmenggame.Activity.post.detail.keyboard.KeyBoardHandler;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.base.BaseDialog;
import com.rallabex.wmenggame.data.PostDetailBean;
import com.rallabex.wmenggame.databinding.ActivityPostDetailBinding;
import com.rallabex.wmenggame.ui.ImageDetailPop2;
import com.rallabex.wmenggame.ui.InputCommentDialog;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.FastClickUtil;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.RouterUtil;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.StringDealUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MyItemViewFive;
import com.rallabex.wmenggame.widget.floatview.floatOne.FloatingViewManage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Acts as the view half of PostDetailContract; every server result reaches it as a status string
 * plus data.
 */
public class PostDetailActivity extends BaseActivity implements PostDetailContract.view {

    /**
     * Read from the "postId" intent extra and 0 when that extra is absent; used for loads, post
     * likes and post deletion.
     */
    int postId;
    public ActivityPostDetailBinding mBinding;
    PostDetailPresenter mPresenter;
    private ImageDetailPop2 imageDetailPop;
    private CommentAdapter adapter;
    /**
     * Last successfully loaded post; stays null until the first "Success" response, so several
     * click handlers check it before liking or opening a dialog.
     */
    private PostDetailBean detailBean;
    /**
     * Built once in onCreate and reused for top-level comments and for replies to first-level
     * comments.
     */
    private InputCommentDialog inputCommentDialog;
    /**
     * Rebuilt on every reply-item click, so each reply dialog captures that click's realPosition.
     */
    private InputCommentDialog inputReplyCommentDialog;
    private KeyBoardHandler keyBoardHandler;
    /**
     * Target post of the next send; set to postId on each successful load and stays 0 until the
     * first load.
     */
    public int waitPostId;
    /**
     * Target comment of the next send: null means a top-level comment on the post, and a value
     * means a reply to that comment.
     */
    public Integer waitCommentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is locked on every API level except 26 and 27, and this must happen before
        // super.onCreate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_post_detail);
        mPresenter = new PostDetailPresenter(this);
        postId = getIntent().getIntExtra("postId", 0);


        //初始化状态栏颜色
        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
        // The status-bar spacer is sized to the real status bar height so content starts below the
        // transparent bar.
        int statusHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams statusParams = mBinding.vStatusBar.getLayoutParams();
        statusParams.height = statusHeight;
        mBinding.vStatusBar.setLayoutParams(statusParams);
        mBinding.vStatusBar.setVisibility(View.VISIBLE);
        // The adapter starts empty and is filled only by onResponseData.
        adapter = new CommentAdapter(this, new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setAdapter(adapter);
        //初始化输入框
        inputCommentDialog = new InputCommentDialog(this, (action, commentString, replyPostId, replyCommentId) -> {
            mBinding.edInput.setText(commentString);
            waitPostId = replyPostId;
            this.waitCommentId = replyCommentId;
            if (action.equalsIgnoreCase("send")) {
                inputCommentDialog.dismiss();
                mBinding.tvPost.performClick();
            }
        });

        // Listeners are attached before loadData so no response can arrive before the views are
        // wired.
        initEvent();
        mPresenter.loadData(postId);
    }

    private void initEvent() {
        // Opens the dialog for a top-level comment and does nothing before the post has loaded;
        // the login check happens later, when tvPost sends.
        mBinding.edInput.setOnClickListener(v -> {
            waitCommentId = null;
            if (detailBean != null)
                inputCommentDialog.show(postId, null, detailBean.profilePhoto, detailBean.pendantImg, detailBean.nickName,
                        detailBean.years, detailBean.specialVip);
        });
        // type "1" likes a comment, "2" replies to it and "3" deletes it; only "1" and "2" require
        // login.
        adapter.setOnItemClickListener((type, bean, position) -> {
            if (type.equals("1") || type.equals("2")) {
                if (!LoginManage.getInstance().isLogin(this)) {
                    RouterUtil.startLoginActivity(PostDetailActivity.this);
                    return;
                }
            }
            if (type.equals("1")) {
                if (detailBean != null) {
                    // Passing the comment id makes likePost target that comment; the post-level
                    // like passes null instead.
                    mPresenter.likePost(postId, bean.id);
                }
            } else if (type.equals("2")) {
                waitPostId = bean.postId;
                waitCommentId = bean.id;
                // The avatar, pendant and nickname come from the tapped comment, while years and
                // specialVip come from the post, falling back to 0.0 and 0 when it has not loaded.
                inputCommentDialog.show(bean.postId, bean.id,
                        bean.profilePhoto, bean.pendantImg, bean.nickName,
                        detailBean == null ? 0.0 : detailBean.years, detailBean == null ? 0 : detailBean.specialVip);
            } else if (type.equals("3")) {
                // deleteComment runs only from the right button; its "DeleteCommentSuccess" result
                // triggers a reload.
                BaseDialog.Builder builder = new BaseDialog.Builder(PostDetailActivity.this);
                builder.setTitle(R.string.title_tips)
                        .setContent("确认删除当前评论吗？")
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
                                if (mPresenter != null) {
                                    mPresenter.deleteComment(bean.id);
                                }
                            }
                        });
                builder.create().show();
            }
        });
        // Replies to a reply bypass tvPost: the send path calls commentReply directly and passes
        // realPosition. The login check runs after the dialog is dismissed.
        adapter.setOnReplyItemClickListener((bean, position, realPosition) -> {
            inputReplyCommentDialog = new InputCommentDialog(this, (action, commentString, replyPostId, replyCommentId) -> {
                mBinding.edInput.setText(commentString);
                waitPostId = replyPostId;
                this.waitCommentId = replyCommentId;
                if (action.equalsIgnoreCase("send")) {
                    inputReplyCommentDialog.dismiss();
                    if (!LoginManage.getInstance().isLogin(this)) {
                        RouterUtil.startLoginActivity(PostDetailActivity.this);
                        return;
                    }
                    // Blank or whitespace-only text shows a toast and sends nothing.
                    if (!mBinding.edInput.getText().toString().trim().isEmpty()) {
                        mPresenter.commentReply(waitPostId, mBinding.edInput.getText().toString().trim(), waitCommentId, realPosition);
                    } else {
                        ToastUtil.getInstance().show(this, "请输入回复内容");
                    }
                }
            });
            // The reply dialog gets an empty pendant image and 0.0 and 0 for years and specialVip.
            inputReplyCommentDialog.show(bean.postId, Integer.valueOf(bean.id),
                    bean.profilePhoto, "", bean.nickName, 0.0, 0);
        });

        // deletePost runs only after confirmation; the "DeleteSuccess" response closes this
        // screen.
        mBinding.iconDelete.setOnClickListener(v -> {
            BaseDialog.Builder builder = new BaseDialog.Builder(PostDetailActivity.this);
            builder.setTitle(R.string.title_tips)
                    .setContent("确认删除当前帖子吗？")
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
                            mPresenter.deletePost(postId);
                        }
                    });
            builder.create().show();
        });
        // Requires login, then likes the post itself; the reload that follows redraws the like
        // icon from isLiked.
        mBinding.iconZan.setOnClickListener(v -> {
            if (!LoginManage.getInstance().isLogin(this)) {
                RouterUtil.startLoginActivity(this);
                return;
            }
            if (detailBean != null) {
                mPresenter.likePost(postId, null);
            }
        });
        // Same as tapping edInput, but login is checked before the dialog opens.
        mBinding.iconComment.setOnClickListener(v -> {
            if (!LoginManage.getInstance().isLogin(this)) {
                RouterUtil.startLoginActivity(this);
                return;
            }
            waitCommentId = null;
            if (detailBean != null)
                inputCommentDialog.show(postId, null, detailBean.profilePhoto, detailBean.pendantImg, detailBean.nickName,
                        detailBean.years, detailBean.specialVip);
        });
        // Sends whatever target the last dialog or load stored; the trimmed text must be
        // non-empty.
        mBinding.tvPost.setOnClickListener(v -> {
            if (!LoginManage.getInstance().isLogin(this)) {
                RouterUtil.startLoginActivity(this);
                return;
            }
            if (!mBinding.edInput.getText().toString().trim().isEmpty()) {
                mPresenter.commentPost(waitPostId, mBinding.edInput.getText().toString().trim(), waitCommentId);
            } else {
                ToastUtil.getInstance().show(this, "请输入评论内容");
            }
        });
        // Runs once after the first layout that has content. The listener then removes itself, so
        // later layouts never reset the collapse state.
        mBinding.tvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mBinding.tvContent.getText().length() == 0) {
                    return;
                }
                mBinding.tvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // For example, 5 laid-out lines collapse to 3 and show the toggle labelled 展开.
                // With 3 lines or fewer the toggle stays hidden.
                if (mBinding.tvContent.getLineCount() > 3) {
                    mBinding.llExpand.setVisibility(View.VISIBLE);
                    mBinding.tvContent.setMaxLines(3);
                    mBinding.tvExpand.setText("展开");
                    mBinding.imExpand.setImageResource(R.drawable.ic_detail_eight_down);
                } else {
                    mBinding.llExpand.setVisibility(View.GONE);
                    mBinding.tvExpand.setText("收起");
                    mBinding.imExpand.setImageResource(R.drawable.ic_detail_eight_up);
                }
            }
        });
        mBinding.llExpand.setOnClickListener(v -> {
            // The label doubles as the state: "收起" means the text is currently expanded, so a tap
            // collapses it back to 3 lines.
            if (mBinding.tvExpand.getText().equals("收起")) {
                mBinding.tvContent.setMaxLines(3);
                mBinding.tvExpand.setText("展开");
                mBinding.imExpand.setImageResource(R.drawable.ic_detail_eight_down);
            } else {
                // Integer.MAX_VALUE removes the line limit.
                mBinding.tvContent.setMaxLines(Integer.MAX_VALUE);
                mBinding.tvExpand.setText("收起");
                mBinding.imExpand.setImageResource(R.drawable.ic_detail_eight_up);
            }
        });

        // View.setOnScrollChangeListener needs API 23 or higher. Events inside FastClickUtil's
        // throttle window are dropped.
        mBinding.nestScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // oldScrollY 300 and scrollY 250 give 50, which is positive, so goInside runs. A
                // negative value calls goOutside, and 0 calls neither.
                int num = oldScrollY - scrollY;
                if (num > 0) {
                    goInside();
                } else if (num < 0) {
                    goOutside();
                }
            }
        });
        // Opens the goods detail of the linked trade, using accountTxId converted to a string.
        mBinding.dealItemParent.getRoot().setOnClickListener(v -> {
            if (detailBean != null)
                RouterUtil.startGoodsDetailActivity(this, String.valueOf(detailBean.accountTxId));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void goInside() {
    }

    public void goOutside() {
    }

    /**
     * Fills the flexbox with square thumbnails, three per row. For example, a 1080px screen with
     * dp45 at 135px gives 945 / 3 - 3 = 312px per side, with 3.5dp margins all round. One
     * LayoutParams instance is shared by every item.
     */
    private void loadImages(List<String> images) {
        int width = WindowUtil.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.dp45);
        int margin = DensityUtil.dp2px(this, 3.5F);
        int viewWidth = width / 3 - 3;
        int viewHeight = viewWidth;
        // Old thumbnails are cleared so a reload does not duplicate the grid.
        mBinding.flexbox.removeAllViews();
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(viewWidth, viewHeight);
        params.setMargins(margin, margin, margin, margin);
        for (int i = 0; i < images.size(); i++) {
            MyItemViewFive myItemView = new MyItemViewFive(this, images.get(i));
            myItemView.setLayoutParams(params);
            final int finalI = i;
            myItemView.setOnClickListener(v -> {
                // The popup is created on the first tap, reused for later taps and opened at the
                // tapped index.
                if (imageDetailPop == null) {
                    imageDetailPop = new ImageDetailPop2(PostDetailActivity.this, images, null);
                }

                imageDetailPop.showPopByPosition(v, finalI);
            });
            mBinding.flexbox.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
            mBinding.flexbox.addView(myItemView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the floating view type to 0 when the screen is destroyed.
        FloatingViewManage.get().setFloatViewType(0);
    }

    /**
     * parentCommentId is the comment to expand and scroll to, and -1 skips that search.
     */
    @Override
    public void onResponseData(String status, PostDetailBean data, int parentCommentId) {
        if (status.equalsIgnoreCase("Success")) {
            this.detailBean = data;
            mBinding.setBean(data);
            // Null or empty content becomes ""; any other content is passed through
            // StringDealUtil.unescapeJava.
            String content = TextUtils.isEmpty(data.content) ? "" : StringDealUtil.unescapeJava(data.content);
            mBinding.tvContent.setText(content);
            mBinding.iconComment.setText(String.valueOf(data.commentCount));
            mBinding.iconZan.setText(String.valueOf(data.likeCount));
            // This count is the size of the loaded list, while iconComment shows the server's
            // commentCount.
            mBinding.tvCommentNum.setText(String.valueOf(data.commentList.size()));

            mBinding.setUserInfoVip(data.specialVip);
            mBinding.setYears(data.years);
            mBinding.tvNickName.setText(StringDealUtil.transferSpecialName(data.nickName));

            if (!TextUtils.isEmpty(data.profilePhoto)) {
                ImageUtil.loadCircleImage(this, mBinding.imAvatar, data.profilePhoto);
            } else {
                mBinding.imAvatar.setImageResource(R.drawable.ic_default_avatar);
            }
            if (!TextUtils.isEmpty(data.pendantImg)) {
                mBinding.imAvatarCover.setVisibility(View.VISIBLE);
                ImageUtil.loadImage(mBinding.imAvatarCover, "", data.pendantImg);
            } else
                mBinding.imAvatarCover.setVisibility(View.GONE);

            // isLiked 0 shows ic_zan_1, and any other value shows ic_zan_2.
            mBinding.iconZan.setIcon(data.isLiked == 0 ? getResources().getDrawable(R.drawable.ic_zan_1) :
                    getResources().getDrawable(R.drawable.ic_zan_2));
            // A linked trade replaces the image grid; the two are never visible together.
            if (data.accountTx != null) {
                mBinding.flexbox.setVisibility(View.GONE);
                mBinding.llDealItemParent.setVisibility(View.VISIBLE);
                mBinding.dealItemParent.setItem(data.toDealAccountItemBean());
                // A logo URL ending in "gif" (any case) uses the GIF view; every other URL loads
                // as a static image with 8-unit rounded corners.
                if (!TextUtils.isEmpty(data.accountTx.logoUrl) &&
                        data.accountTx.logoUrl.toLowerCase().endsWith("gif")) {
                    mBinding.dealItemParent.imLogoGif.setVisibility(View.VISIBLE);
                    mBinding.dealItemParent.imLogo.setVisibility(View.GONE);

                    ImageUtil.loadGifImage(getApplicationContext(), mBinding.dealItemParent.imLogoGif, TextUtils.isEmpty(data.accountTx.logoUrl) ? "" :
                                    data.accountTx.logoUrl, R.drawable.ic_default_loading_two,
                            R.drawable.ic_default_load_fail_two);
                } else {
                    mBinding.dealItemParent.imLogoGif.setVisibility(View.GONE);
                    mBinding.dealItemParent.imLogo.setVisibility(View.VISIBLE);

                    ImageUtil.loadRoundmage(getApplicationContext(), mBinding.dealItemParent.imLogo, 8.0F,
                            TextUtils.isEmpty(data.accountTx.logoUrl) ? "" : data.accountTx.logoUrl, R.drawable.ic_default_loading_two,
                            R.drawable.ic_default_load_fail_two);
                }
            } else {
                // A null imageList becomes an empty list, which clears the grid.
                loadImages(data.imageList == null ? new ArrayList<>() : data.imageList);
                mBinding.flexbox.setVisibility(View.VISIBLE);
                mBinding.llDealItemParent.setVisibility(View.GONE);
            }
            mBinding.markRoot.imClear.setVisibility(View.GONE);
            // The "@played" mark shows only when atUser is true, and its clear button is always
            // hidden here.
            mBinding.markRoot.getRoot().setVisibility(data.atUser ? View.VISIBLE : View.GONE);
            String atGameName = TextUtils.isEmpty(data.atGameName) ? "" : data.atGameName;
            // Names over 8 characters are cut: a 10-character name keeps its first 8 and gains
            // "...".
            mBinding.markRoot.tvAtName.setText("@玩过 " + (atGameName.length() > 8 ? atGameName.substring(0, 8) + "..." : atGameName) + " 的人");
            // After each load the next send defaults to a top-level comment on this post.
            waitPostId = postId;
            waitCommentId = null;
            int position = -1;
            // The first comment whose id matches is flagged ccCommentCollapsed and its index kept.
            // For example, id 42 at index 5 makes the list smooth-scroll to 5.
            if (parentCommentId != -1) {
                for (int j = 0; j < data.commentList.size(); j++) {
                    if (data.commentList.get(j).id == parentCommentId) {
                        data.commentList.get(j).ccCommentCollapsed = true;
                        position = j;
                        break;
                    }
                }
            }
            if (adapter != null)
                adapter.addBodyList(data.commentList, true);
            if (position != -1) {
                mBinding.recyclerView.smoothScrollToPosition(position);
            }
        } else if (status.equalsIgnoreCase("DeleteSuccess")) {
            // An empty payload is posted under the tag so screens subscribed to it can react.
            EventBus.getDefault().post("", "DoDeletePostSuccess");
            ToastUtil.getInstance().show(this, "帖子删除成功");
            finish();
        } else if (status.equalsIgnoreCase("CommentSuccess")) {
            EventBus.getDefault().post("", "DoCommentPostSuccess");
            ToastUtil.getInstance().show(this, "评论成功");
            // The input is cleared first, then the post is reloaded so the new comment appears.
            mBinding.edInput.setText("");
            mPresenter.loadData(postId);
        } else if (status.equalsIgnoreCase("LikeOrCancelSuccess")) {
            // Reloads so the like count and icon reflect the server's state.
            EventBus.getDefault().post("", "DoLikePostSuccess");
            mPresenter.loadData(postId);
        } else if (status.equalsIgnoreCase("DeleteCommentSuccess")) {
            mPresenter.loadData(postId);
        }
    }

    @Override
    public void onResponseReply(String status, Map<String, Object> data) {
        if (status.equalsIgnoreCase("CommentReplySuccess")) {
            EventBus.getDefault().post("", "DoCommentPostSuccess");
            ToastUtil.getInstance().show(this, "回复成功");
            mBinding.edInput.setText("");
            // The map must hold "replyParentCommentId" as an Integer; a missing key would throw
            // when it is unboxed.
            int parentCommentId = (Integer) data.get("replyParentCommentId");
            // Reloading with the parent id flags that thread and scrolls to it in onResponseData.
            mPresenter.loadData(postId, parentCommentId);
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

    /**
     * Builds the intent with the same "postId" key that onCreate reads.
     */
    public static void start(Context context, int postId) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra("postId", postId);
        context.startActivity(intent);
    }
}

/*
 * Binds community posts into RecyclerView rows, each inflated from a data-bound layout and
 * stretched to the full screen width. A row shows either a sale card, when the post carries
 * accountTx, or a grid of image cells, plus avatar, frame, counters, an optional "@played game"
 * tag and the post text. Text over six lines gets a fold toggle: the fold decision is measured
 * after layout and cached by post id in expandStateCache, so recycled rows restore it without
 * measuring again. Callers fill rows through clearData and addBodyList, which redraw the whole
 * list, and receive row taps through OnItemClickListener.
 */
package com.rallabex.wmenggame.fragment.community.post;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.PostItemBean;
import com.rallabex.wmenggame.databinding.ItemPostListBinding;
import com.rallabex.wmenggame.ui.ImageDetailPop2;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.RouterUtil;
import com.rallabex.wmenggame.utils.StringDealUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MyItemViewFive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostListAdapter extends RecyclerView.Adapter<PostListAdapter.CurrentViewHolder> {
    /**
     * Backing list for all rows; getDatas hands out this same instance, so changes made through it
     * reach the rows only after the next notify call.
     */
    private List<PostItemBean> datas;
    private Context mContext;

    private OnItemClickListener itemClickListener;

    private List<String> photoUrls = Arrays.asList(
            "http://img.example/data/img/transaction/2507160558436407.png",
            "http://img.example/data/img/transaction/2507161502081418.png",
            "http://img.example/data/img/transaction/2507161819283010.png",
            "http://img.example/data/img/transaction/2507160888650565.png",
            "http://img.example/data/img/transaction/2507160898687626.png");

    //缓存每个 item 是否展开了
    private Map<Integer, Boolean> expandStateCache = new HashMap<>();

    /**
     * Starts with an empty list, so getItemCount is 0 until addBodyList is called.
     */
    public PostListAdapter(Context context, String userId) {
        this.mContext = context;

        datas = new ArrayList<>();
    }


    /**
     * 根据业务对象，创建视图
     */
    @NonNull
    @Override
    public CurrentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No parent is passed, so the row width is set explicitly in onBindViewHolder instead of
        // coming from the parent.
        ItemPostListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_post_list, null, false);
        return new CurrentViewHolder(binding);
    }

    /**
     * 从指定的 position 开始将数据绑定到指定的 View
     */
    @Override
    public void onBindViewHolder(@NonNull CurrentViewHolder holder, int position) {
        // currentItem is captured by the click and post lambdas below, so each lambda acts on the
        // post bound at this call.
        PostItemBean currentItem = datas.get(position);

        ItemPostListBinding binding = holder.getBinding();
        ViewGroup.LayoutParams params = binding.llRoot.getLayoutParams();
        // Forces the row to the full screen width on every bind, whatever width the recycled view
        // had before.
        params.width = DensityUtil.getScreenWidth(mContext);
        binding.llRoot.setLayoutParams(params);

        //头像标识
        binding.setUserInfoVip(currentItem.specialVip);

        //年龄标识
        binding.setYears(currentItem.years);

        //item 基础数据
        binding.setItem(currentItem);

        //姓名
        binding.tvNickName.setText(StringDealUtil.transferSpecialName(currentItem.nickName));

        //评论数
        binding.iconComment.setText(String.valueOf(currentItem.commentCount));

        //点赞数
        binding.iconZan.setText(String.valueOf(currentItem.likeCount));

        //头像
        if (!TextUtils.isEmpty(currentItem.profilePhoto)) {
            // Each branch sets the avatar, so a recycled row never keeps the previous post's
            // image.
            ImageUtil.loadCircleImage(mContext, binding.imAvatar, currentItem.profilePhoto);
        } else {
            binding.imAvatar.setImageResource(R.drawable.ic_default_avatar);
        }

        //头像框
        if (!TextUtils.isEmpty(currentItem.pendantImg)) {
            // Visibility is set in both branches so a recycled row does not show another user's
            // frame.
            binding.imAvatarCover.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(binding.imAvatarCover, "", currentItem.pendantImg);
        } else {
            binding.imAvatarCover.setVisibility(View.GONE);
        }

        //图片
        if (currentItem.accountTx != null) {
            //如果是代售帖
            binding.flexbox.setVisibility(View.GONE);
            // Sale post: the image grid is hidden and the card takes its place; the else branch
            // does the reverse.
            binding.llDealItemParent.setVisibility(View.VISIBLE);

            // The card layout binds its own bean type, so the post is converted before binding.
            binding.dealItemParent.setItem(currentItem.toDealAccountItemBean());

            // Matches the suffix "gif" after lowercasing, e.g. "logo.GIF" goes to the GIF view; a
            // null or empty URL goes to the static branch.
            if (!TextUtils.isEmpty(currentItem.accountTx.logoUrl) && currentItem.accountTx.logoUrl.toLowerCase().endsWith("gif")) {
                binding.dealItemParent.imLogoGif.setVisibility(View.VISIBLE);
                binding.dealItemParent.imLogo.setVisibility(View.GONE);

                // Only one of the two logo views is visible at a time, and only that one is
                // loaded.
                ImageUtil.loadGifImage(
                        mContext,
                        binding.dealItemParent.imLogoGif,
                        TextUtils.isEmpty(currentItem.accountTx.logoUrl) ? "" : currentItem.accountTx.logoUrl,
                        R.drawable.ic_default_loading_two,
                        R.drawable.ic_default_load_fail_two
                );
            } else {
                binding.dealItemParent.imLogoGif.setVisibility(View.GONE);
                binding.dealItemParent.imLogo.setVisibility(View.VISIBLE);

                // In this branch the URL may be null or empty; the ternary turns it into "", so
                // the loader gets a non-null string and can fall back to its placeholder images.
                ImageUtil.loadRoundmage(
                        mContext,
                        binding.dealItemParent.imLogo,
                        8.0F,
                        TextUtils.isEmpty(currentItem.accountTx.logoUrl) ? "" : currentItem.accountTx.logoUrl,
                        R.drawable.ic_default_loading_two,
                        R.drawable.ic_default_load_fail_two
                );
            }
        } else {
            //如果是普通图文帖
            binding.flexbox.setVisibility(View.VISIBLE);

            // A null imageList becomes an empty list, so loadImages still clears the old cells and
            // adds none.
            List<String> photos = currentItem.imageList == null ? new ArrayList<>() : currentItem.imageList;
            loadImages(mContext, binding, photos);

            binding.llDealItemParent.setVisibility(View.GONE);
        }

        // The clear button of the "@" tag is never shown in the list.
        binding.markRoot.imClear.setVisibility(View.GONE);
        // The tag appears only when atUser is true; its text is still set below either way.
        binding.markRoot.getRoot().setVisibility(currentItem.atUser ? View.VISIBLE : View.GONE);
        String gameName = TextUtils.isEmpty(currentItem.atGameName) ? "" : currentItem.atGameName;

        // Game names longer than 8 characters are cut, e.g. "ABCDEFGHIJ" shows as "ABCDEFGH...";
        // names of 8 or fewer are shown whole.
        binding.markRoot.tvAtName.setText("@玩过 " + (gameName.length() > 8 ? gameName.substring(0, 8) + "..." : gameName) + " 的人");

        String content = StringDealUtil.unescapeJava(currentItem.content);
        binding.tvContent.setText(content);

        // 从缓存中读取展开状态
        Boolean cachedExpand = expandStateCache.get(currentItem.id);
        // Only true is ever stored in the cache, so a cached entry always switches the post into
        // fold mode, even if the bean's own needExpand is false.
        if (cachedExpand != null) {
            currentItem.needExpand = cachedExpand;
        }

        // The tag records which post this TextView currently shows; the posted check below
        // compares it by identity to drop a measurement that arrives after the view was rebound.
        binding.tvContent.setTag(currentItem);
        // 恢复展开状态
        if (currentItem.needExpand) {
            binding.llExpand.setVisibility(View.VISIBLE);

            // isExpanded lives on the bean, so an unfolded post stays unfolded when its row is
            // recycled and rebound.
            if (currentItem.isExpanded) {
                binding.tvContent.setMaxLines(Integer.MAX_VALUE);
                binding.tvExpand.setText("收起");
                binding.imExpand.setImageResource(R.drawable.ic_detail_eight_up);
            } else {
                binding.tvContent.setMaxLines(6);
                binding.tvExpand.setText("展开");
                binding.imExpand.setImageResource(R.drawable.ic_detail_eight_down);
            }
        } else {
            binding.llExpand.setVisibility(View.GONE);
            // A recycled TextView may still be capped at 6 lines; lifting the cap lets the line
            // count below measure the full text.
            binding.tvContent.setMaxLines(Integer.MAX_VALUE); // 防止被错误折叠
            // Deferred until after layout, because getLineCount is only meaningful once the text
            // has been laid out; e.g. 9 measured lines fold the post to 6 and show the toggle,
            // while 6 or fewer leave it as is.
            binding.tvContent.post(() -> {
                // 只在没有缓存展开状态时执行折叠判断
                if (binding.tvContent.getTag() == currentItem && binding.tvContent.getLineCount() > 6 && !currentItem.needExpand) {
                    // needExpand is set and cached here, so later binds of this post take the
                    // needExpand branch and skip measuring.
                    currentItem.needExpand = true;
                    currentItem.isExpanded = false;
                    expandStateCache.put(currentItem.id, true); // 缓存起来

                    binding.llExpand.setVisibility(View.VISIBLE);
                    binding.tvContent.setMaxLines(6);
                    binding.tvExpand.setText("展开");
                    binding.imExpand.setImageResource(R.drawable.ic_detail_eight_down);
                }
            });
        }

        // The toggle flips only isExpanded; needExpand stays true, so the toggle is still shown
        // after a rebind.
        binding.llExpand.setOnClickListener(v -> {
            currentItem.isExpanded = !currentItem.isExpanded;

            if (currentItem.isExpanded) {
                binding.tvContent.setMaxLines(Integer.MAX_VALUE);
                binding.tvExpand.setText("收起");
                binding.imExpand.setImageResource(R.drawable.ic_detail_eight_up);
            } else {
                binding.tvContent.setMaxLines(6);
                binding.tvExpand.setText("展开");
                binding.imExpand.setImageResource(R.drawable.ic_detail_eight_down);
            }
        });

        // Opens the goods detail page with accountTxId as a string; the card is GONE for image
        // posts, so only sale posts receive this tap.
        binding.dealItemParent.getRoot().setOnClickListener(v -> {
            RouterUtil.startGoodsDetailActivity(mContext, String.valueOf(currentItem.accountTxId));
        });

        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // position is the one from this bind; every list change goes through
                // notifyDataSetChanged, which rebinds the rows.
                itemClickListener.onItemClick(currentItem, position);
            }
        });
    }

    /**
     * 获取数据条数
     */
    @Override
    public int getItemCount() {
        // Reports 0 when the list is null.
        return datas != null ? datas.size() : 0;
    }

    /**
     * 持有 item 布局绑定的 ViewHolder
     */
    public static class CurrentViewHolder extends RecyclerView.ViewHolder {
        /**
         * The generated binding gives typed access to every view in the row, so no findViewById is
         * needed.
         */
        private final ItemPostListBinding binding;

        public CurrentViewHolder(@NonNull ItemPostListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemPostListBinding getBinding() {
            return binding;
        }
    }

    /**
     * Each cell is a square a third of the usable width minus 3; e.g. a 1080px screen with dp45
     * resolving to 135px gives 945 / 3 - 3 = 312px per cell.
     */
    private void loadImages(Context context, ItemPostListBinding binding, List<String> photoUrls) {
        int screenWidth = WindowUtil.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.dp45); // 去掉左右 padding
        int spacing = DensityUtil.dp2px(context, 3.5f);  // 间隔
        int itemSize = screenWidth / 3 - 3;

        // A recycled row still holds the previous post's cells, so they are removed before adding
        // new ones.
        binding.flexbox.removeAllViews(); // 清空旧图片（防止复用错乱）

        // One params object with equal margins on all sides is shared by every cell.
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(itemSize, itemSize);
        params.setMargins(spacing, spacing, spacing, spacing);

        for (int i = 0; i < photoUrls.size(); i++) {
            MyItemViewFive cellItem = new MyItemViewFive(context, photoUrls.get(i));
            cellItem.setLayoutParams(params);
            // The lambda needs an effectively final copy of i, so each cell opens the popup at its
            // own index.
            int position = i;
            cellItem.setOnClickListener(view -> {
                // The popup receives the whole photo list, so it can move from the tapped image to
                // the others.
                new ImageDetailPop2(context, photoUrls, null).showPopByPosition(view, position);
            });

            // Set on every pass; repeating it has no further effect.
            binding.flexbox.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
            binding.flexbox.addView(cellItem);
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null turns row taps
     * off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(PostItemBean item, int position);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 下面是通用的方法
    ///////////////////////////////////////////////////////////////////////////
    public void clearData() {
        // Empties the rows and redraws the whole list.
        datas.clear();
        notifyDataSetChanged();
    }

    public void addBodyList(List<PostItemBean> bodyList) {
        addBodyList(bodyList, false);
    }

    /**
     * replace true swaps the list contents, e.g. for a refresh; false appends, e.g. for a next
     * page; both redraw every row. A null bodyList throws from addAll.
     */
    public void addBodyList(List<PostItemBean> bodyList, boolean replace) {
        if (replace) {
            datas.clear();
        }

        datas.addAll(bodyList);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<PostItemBean> getDatas() {
        return datas;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it marks a slot in the list rather than a particular
        // post.
        return position;
    }
}

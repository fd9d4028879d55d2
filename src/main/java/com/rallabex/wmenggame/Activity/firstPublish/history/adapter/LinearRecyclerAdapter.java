/*
 * Shows a flat list of GameItemBean in a RecyclerView, where entries flagged as group titles
 * become header rows and all other entries become game rows. getItemViewType reads isGroupTitle
 * for each position. onCreateViewHolder and onBindViewHolder branch on that type, and
 * isPinnedPosition reuses it so the PinnedHeaderAdapter base pins the title rows. A game row is
 * filled from its bean: the logo, the name width set by the discount badge, the type and
 * open-server tags, either a welfare/gift/bt/watermark strip or a plain description, the heat
 * stars, and click handlers that forward to ItemCommonClickListener. The list is shared state:
 * setData replaces the reference, while clearData and addBodyList change it in place, and each
 * then calls notifyDataSetChanged.
 */
package com.rallabex.wmenggame.Activity.firstPublish.history.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.UtilBridge;
import com.rallabex.wmenggame.widget.MyRatingBar;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class LinearRecyclerAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty for the one-argument constructor; the two-argument constructor and setData
     * replace it with the caller's list, and getItemCount reports 0 if that list is null.
     */
    private List<GameItemBean> mDataList = new ArrayList<>();
    private ItemCommonClickListener itemCommonClickListener;
    private Context mContext;
    /**
     * Values returned by getItemViewType; title rows use item_group_time_title and content rows
     * use item_gamelist_group.
     */
    private static final int VIEW_TYPE_ITEM_TIME = 0;   //标题
    private static final int VIEW_TYPE_ITEM_CONTENT = 1;//内容
    /**
     * Pixel sizes computed once in the constructor so each bind does not convert them again.
     */
    private int dp5, dp150, dp210;
    /**
     * Maximum widths for the game name: maxWidPx1 applies when the discount badge is shown and
     * maxWidPx2 when it is hidden, which gives the name 38dp more room (209dp versus 171dp
     * subtracted from the screen width).
     */
    private int maxWidPx1, maxWidPx2;

    /**
     * May stay null; each click handler checks for null before forwarding, so clicks then do
     * nothing.
     */
    public void setOnItemCommonClickListener(ItemCommonClickListener itemCommonClickListener) {
        this.itemCommonClickListener = itemCommonClickListener;
    }

    public LinearRecyclerAdapter(Context context) {
        this.mContext =  context;

        dp5 = DensityUtil.dp2px(context, 5);
        dp150 = DensityUtil.dp2px(context, 150);
        dp210 = DensityUtil.dp2px(context, 210);
        // Screen width is read once here, so these limits do not follow a later change in width.
        maxWidPx1 = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 209);
        maxWidPx2 = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 171);
    }

    public LinearRecyclerAdapter(Context context, List<GameItemBean> list){
        this.mDataList = list;
        this.mContext =  context;
        dp5 = DensityUtil.dp2px(context, 5);
        dp150 = DensityUtil.dp2px(context, 150);
        dp210 = DensityUtil.dp2px(context, 210);

        maxWidPx1 = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(this.mContext, 209);
        maxWidPx2 = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(this.mContext, 171);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the title type gets a ContentHolder.
        if (viewType == VIEW_TYPE_ITEM_TIME){
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_time_title, parent, false));
        }else {
            return new ContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gamelist_group, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A title row only shows the group title text; none of the game fields are bound.
        if (getItemViewType(position) == VIEW_TYPE_ITEM_TIME){
            ((TitleHolder) holder).tv_title_name.setText(mDataList.get(position).getGroupTitle());
        }else {
            final ContentHolder contentHolder = (ContentHolder) holder;
            final GameItemBean gameItemBean = mDataList.get(position);

            contentHolder.tv_name.setText(TextUtils.isEmpty(gameItemBean.getGame_name()) ? "" : gameItemBean.getGame_name());
            // The logo loader depends on the URL suffix, compared in lower case, so a URL ending
            // in ".GIF" also goes to the gif view. Each branch hides the other image view because
            // a recycled holder may still show the previous row's view. An empty or null URL takes
            // the static branch.
            if (!TextUtils.isEmpty(mDataList.get(position).getLogo_url()) && mDataList.get(position).getLogo_url().toLowerCase().endsWith("gif")) {
                contentHolder.im_logo_gif.setVisibility(View.VISIBLE);
                contentHolder.im_logo.setVisibility(View.GONE);
                ImageUtil.loadGifImage(mContext, contentHolder.im_logo_gif,
                        TextUtils.isEmpty(mDataList.get(position).getLogo_url()) ? "" : mDataList.get(position).getLogo_url(),
                        R.drawable.ic_default_loading_two,
                        R.drawable.ic_default_load_fail_two);
            } else {
                contentHolder.im_logo_gif.setVisibility(View.GONE);
                contentHolder.im_logo.setVisibility(View.VISIBLE);
                ImageUtil.loadRoundmage(mContext, contentHolder.im_logo, 8,
                        TextUtils.isEmpty(mDataList.get(position).getLogo_url()) ? "" : mDataList.get(position).getLogo_url(),
                        R.drawable.ic_default_loading_two,
                        R.drawable.ic_default_load_fail_two);
            }
            // The recommend tag is hidden on every bind in this adapter.
            contentHolder.ll_recommend_tag.setVisibility(View.GONE);//热门游戏

            // 折扣
            if (!TextUtils.isEmpty(gameItemBean.getDiscountType()) && "NO_DISCOUNT".equals(gameItemBean.getDiscountType()) || ((!TextUtils.isEmpty(gameItemBean.getDiscount())) && gameItemBean.getDiscount().contains("无折扣"))) {
                // Reached when the discount type is exactly NO_DISCOUNT or the discount text
                // contains 无折扣; because && binds tighter than ||, either condition alone hides the
                // badge.
                contentHolder.tv_discount.setVisibility(View.GONE);
                contentHolder.tv_name.setMaxWidth(maxWidPx2);
            } else {
                // A non-empty discount shows the badge and shortens the name. An empty discount
                // falls to the else branch, which hides the badge as the no-discount case does.
                if (!TextUtils.isEmpty(gameItemBean.getDiscount())) {
                    contentHolder.tv_discount.setVisibility(View.VISIBLE);
                    UtilBridge.dealItem1Discount(contentHolder.tv_discount, gameItemBean.getDiscount());
                    contentHolder.tv_name.setMaxWidth(maxWidPx1);
                    // Deferred with post so it runs after layout, when getLayout and the ellipsis
                    // count reflect the new max width. If the name's last line is ellipsized, the
                    // badge gets a -5dp left margin to sit closer; otherwise, including when no
                    // layout exists yet, it gets +5dp. Both branches set the margin because a
                    // recycled view may keep the other value.
                    contentHolder.tv_name.post(new Runnable() {
                        @Override
                        public void run() {
                            if (contentHolder.tv_name.getLayout() != null && contentHolder.tv_name.getLayout().getEllipsisCount(contentHolder.tv_name.getLineCount() - 1) > 0) {
                                LinearLayout.LayoutParams discountParams = (LinearLayout.LayoutParams) contentHolder.tv_discount.getLayoutParams();
                                discountParams.setMargins(-dp5, 0, 0, 0);
                                contentHolder.tv_discount.setLayoutParams(discountParams);
                            } else {
                                LinearLayout.LayoutParams discountParams = (LinearLayout.LayoutParams) contentHolder.tv_discount.getLayoutParams();
                                discountParams.setMargins(dp5, 0, 0, 0);
                                contentHolder.tv_discount.setLayoutParams(discountParams);
                            }
                        }
                    });
                } else {
                    contentHolder.tv_discount.setVisibility(View.GONE);
                    contentHolder.tv_name.setMaxWidth(maxWidPx2);
                }
            }

            //typeTag
            int margin = mContext.getResources().getDimensionPixelSize(R.dimen.dp2_5);
            mContext.getResources().getDimensionPixelSize(R.dimen.dp6);
            // One LayoutParams instance, with the same margin on all four sides, is shared by
            // every tag view added during this bind.
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(margin, margin, margin, margin);
            // Clears the tags left in a recycled holder before this row's tags are added.
            contentHolder.ll_typeTag.removeAllViews();
            // Declared outside the tag block because it also decides the bt badge in the strip
            // below.
            boolean isBT = false;
            if (gameItemBean.getGameType() != null && gameItemBean.getGameType().size() > 0) {
                List<String> tags = new ArrayList<>();
                List<String> defaultTags = new ArrayList<>();
                boolean isKbk = false;
                boolean isTJ = false;
                // BT游戏, 口碑榜 and 特价 only set flags and are never shown as tags here. Other
                // non-empty tags are collected in order, with the first two kept.
                for (int i = 0; i < gameItemBean.getGameType().size(); i++) {
                    String tag = gameItemBean.getGameType().get(i);
                    if (!TextUtils.isEmpty(tag) && "BT游戏".equals(tag)) {
                        isBT = true;
                        continue;
                    }
                    if (!TextUtils.isEmpty(tag) && "口碑榜".equals(tag)) {
                        isKbk = true;
                        continue;
                    }
                    if (!TextUtils.isEmpty(tag) && "特价".equals(tag)) {
                        isTJ = true;
                        continue;
                    }
                    if (tags.size() < 2 && !TextUtils.isEmpty(tag)) {
                        tags.add(tag);
                    }
                }

                // Both flags give exactly [口碑榜, 特价]; neither flag gives the up-to-two ordinary
                // tags; one flag gives that tag plus the first ordinary tag, if any. So at most
                // two type tags appear. Example: [BT游戏, 特价, RPG, 卡牌] sets isBT and isTJ, collects
                // [RPG, 卡牌], and shows [特价, RPG].
                if (isKbk && isTJ) {
                    defaultTags.add("口碑榜");
                    defaultTags.add("特价");
                } else if (!isKbk && !isTJ) {
                    defaultTags.addAll(tags);
                } else if (isKbk || isTJ) {
                    if (isKbk) {
                        defaultTags.add("口碑榜");
                    }

                    if (isTJ) {
                        defaultTags.add("特价");
                    }

                    if (tags.size() > 0) {
                        defaultTags.add(tags.get(0));
                    }
                }

                for (String tag : defaultTags) {
                    contentHolder.ll_typeTag.setLayoutMode(FlexboxLayout.LAYOUT_MODE_CLIP_BOUNDS);
                    contentHolder.ll_typeTag.addView(getTagView(mContext, tag, R.color.color_fen_lei_tag_text_1, margin, layoutParams));
                }
            }
            // 开服栏
            if (!TextUtils.isEmpty(gameItemBean.getOpenServerDate())) {
                // The open-server date is appended after the type tags in a second colour, so a
                // row can show up to three tags.
                contentHolder.ll_typeTag.setLayoutMode(FlexboxLayout.LAYOUT_MODE_CLIP_BOUNDS);
                contentHolder.ll_typeTag.addView(getTagView(mContext, gameItemBean.getOpenServerDate(), R.color.color_fen_lei_tag_text_2, margin, layoutParams));
            }

            // 福利标签 && bt && 水印
            String waterMark = "0";
            // An empty watermark counts as "0", so only an explicit non-"0" value can show the
            // strip by itself.
            if (!TextUtils.isEmpty(gameItemBean.getWaterMark())) {
                waterMark = gameItemBean.getWaterMark();
            }
            // The plain description replaces the strip only when there is no welfare text,
            // havaGift is 0, there is no BT tag and the watermark is "0"; any one of these shows
            // the strip instead.
            if (TextUtils.isEmpty(gameItemBean.getWealf()) && gameItemBean.getHavaGift() == 0 && !isBT && "0".equals(waterMark)) {
                contentHolder.ll_tag.setVisibility(View.GONE);
                contentHolder.tv_desc.setVisibility(View.VISIBLE);
                contentHolder.tv_desc.setText(!TextUtils.isEmpty(gameItemBean.getTitle()) ? gameItemBean.getTitle() : "");
            } else {
                contentHolder.ll_tag.setVisibility(View.VISIBLE);
                contentHolder.tv_desc.setVisibility(View.GONE);

                // 福利
                boolean hasSpecilaPrice = false;
                // Welfare text shows the welfare badge and suppresses the gift badge below, so the
                // two never appear together.
                if (!TextUtils.isEmpty(gameItemBean.getWealf())) {
                    hasSpecilaPrice = true;
                    contentHolder.tv_welfare.setVisibility(View.VISIBLE);
                } else {
                    hasSpecilaPrice = false;
                    contentHolder.tv_welfare.setVisibility(View.GONE);
                }

                // 礼包
                if (!hasSpecilaPrice && gameItemBean.getHavaGift() != 0) {
                    contentHolder.tv_giftBag.setVisibility(View.VISIBLE);
                } else {
                    contentHolder.tv_giftBag.setVisibility(View.GONE);
                }

                // bt
                if (isBT) {
                    contentHolder.tv_bt.setVisibility(View.VISIBLE);
                } else {
                    contentHolder.tv_bt.setVisibility(View.GONE);
                }

                // 水印
                if ("1".equals(waterMark)) {
                    // Only "1" shows the watermark badge; another non-"0" value such as "2" shows
                    // the strip but not this badge.
                    contentHolder.tv_watermark.setVisibility(View.VISIBLE);
                } else {
                    contentHolder.tv_watermark.setVisibility(View.GONE);
                }
            }

            // 热度
            contentHolder.rating_bar.setStar(gameItemBean.getGamehotlevel(), 1);

            // 下载
            contentHolder.tv_download.setText("下载");

            // 充值点击
            contentHolder.tv_recharge.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Handlers are reattached on every bind so they capture this row's bean and
                    // the position at bind time; NoDoubleClickListener wraps each one.
                    if (itemCommonClickListener != null) {
                        itemCommonClickListener.onItemRechargeClickListener(gameItemBean, position);
                    }
                }
            });

            // 下载点击
            contentHolder.tv_download.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (itemCommonClickListener != null) {
                        itemCommonClickListener.onItemDownloadClickListener(gameItemBean, position);
                    }
                }
            });

            // 点击跳转
            contentHolder.rl_root.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (itemCommonClickListener != null) {
                        itemCommonClickListener.onItemClickListener(gameItemBean, position);
                    }
                }
            });

            // 分割线
            if (position+1 < mDataList.size()&&getItemViewType(position+1)==VIEW_TYPE_ITEM_TIME){
                // The divider is hidden above a title row and after the last row. Example: in
                // [title, game, game, title, game], position 2 hides it (next is a title),
                // position 4 hides it (last), and position 1 shows it.
                contentHolder.tv_divider.setVisibility(View.GONE);
            }else if (position == mDataList.size()-1){
                contentHolder.tv_divider.setVisibility(View.GONE);
            }else {
                contentHolder.tv_divider.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind or type lookup runs on it.
        return mDataList ==null? 0: mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        //根据不同位置返回不同类型
        if (mDataList.get(position) != null && mDataList.get(position).isGroupTitle()){
            // A null entry is treated as a content row rather than a title.
            return VIEW_TYPE_ITEM_TIME;
        }
        return VIEW_TYPE_ITEM_CONTENT;
    }

    @Override
    public boolean isPinnedPosition(int position) {
        // Title rows are the pinned ones; the base adapter and decoration read this per position.
        return getItemViewType(position)==VIEW_TYPE_ITEM_TIME;
    }

    /**
     * Callbacks for a whole-row click, the download button and the recharge button; each receives
     * the bound bean and its position.
     */
    public interface ItemCommonClickListener {
        void onItemClickListener(GameItemBean gameItemBean, int position);

        void onItemDownloadClickListener(GameItemBean gameItemBean, int position);

        void onItemRechargeClickListener(GameItemBean gameItemBean, int position);
    }

    //标题頭布局
    static class TitleHolder extends RecyclerView.ViewHolder{

        TextView tv_title_name;

        /**
         * Looks up the title text view once per inflated item_group_time_title view.
         */
        TitleHolder(View itemView) {
            super(itemView);
            tv_title_name = itemView.findViewById(R.id.tv_title_name);
        }
    }

    /**
     * Caches view lookups made once per inflated item_gamelist_group view and reused on each
     * recycle.
     */
    static class ContentHolder extends RecyclerView.ViewHolder{
        private ImageView im_logo; // logo
        private GifImageView im_logo_gif; // logo
        private TextView tv_open_info; // 新服
        private TextView tv_name; // 标题
        private LinearLayout ll_tag; // 福利、礼包、bt、水印
        private TextView tv_giftBag, tv_welfare, tv_bt, tv_watermark, tv_desc;
        private FlexboxLayout ll_typeTag; // 类型标签
        private TextView tv_discount; // 折扣
        private TextView tv_download; // 下载
        private TextView tv_recharge; // 充值
        private TextView tv_divider;
        private RelativeLayout rl_root;
        private LinearLayout ll_rechargeDownload;
        private LinearLayout ll_recommend_tag;
        private MyRatingBar rating_bar;

        ContentHolder(View itemView){
            super(itemView);
            im_logo = itemView.findViewById(R.id.im_logo);
            im_logo_gif = itemView.findViewById(R.id.im_logo_gif);
            tv_open_info = itemView.findViewById(R.id.tv_open_service_info);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_tag = itemView.findViewById(R.id.ll_tag);
            tv_giftBag = itemView.findViewById(R.id.tv_giftBag);
            tv_welfare = itemView.findViewById(R.id.tv_welfare);
            tv_bt = itemView.findViewById(R.id.tv_bt);
            tv_watermark = itemView.findViewById(R.id.tv_watermark);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            ll_typeTag = itemView.findViewById(R.id.ll_typeTag);
            tv_discount = itemView.findViewById(R.id.tv_discount);
            tv_download = itemView.findViewById(R.id.tv_download);
            tv_recharge = itemView.findViewById(R.id.tv_recharge);
            tv_divider = itemView.findViewById(R.id.tv_divider);
            rl_root = itemView.findViewById(R.id.rl_root);
            ll_rechargeDownload = itemView.findViewById(R.id.ll_rechargeDownload);
            ll_recommend_tag = itemView.findViewById(R.id.ll_recommend_tag);
            rating_bar = itemView.findViewById(R.id.rating_bar);
        }
    }

    /**
     * Stores the caller's list itself, so later changes by clearData or addBodyList also change
     * that list, and vice versa.
     */
    public void setData(List<GameItemBean> list){
        this.mDataList = list;
        this.notifyDataSetChanged();
    }

    /**
     * Empties the current list in place rather than replacing it.
     */
    public void clearData(){
        this.mDataList.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place, then redraws everything instead of notifying only the
     * inserted range.
     */
    public void addBodyList(List<GameItemBean> items) {
        this.mDataList.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live list the adapter binds from, not a copy.
     */
    public List<GameItemBean> getDatas(){
        return mDataList;
    }

    /**
     * Builds a bold, single-line, 11sp tag ending in an ellipsis. The horizontal padding equals
     * the passed margin, the vertical padding is 2px, and the layout params are the ones shared by
     * the caller.
     */
    private TextView getTagView(Context context, String name, int color, int paddingLeR, FlexboxLayout.LayoutParams layoutParams) {
        TextView tv_tag = new TextView(context);
        tv_tag.setTextColor(context.getResources().getColor(color));
        tv_tag.setTextSize(11);
        tv_tag.setTypeface(Typeface.DEFAULT_BOLD);
        tv_tag.setPadding(paddingLeR, 2, paddingLeR, 2);
        tv_tag.setText(name);
        tv_tag.setSingleLine(true);
        tv_tag.setEllipsize(TextUtils.TruncateAt.END);
        tv_tag.setLayoutParams(layoutParams);

        return tv_tag;
    }
}

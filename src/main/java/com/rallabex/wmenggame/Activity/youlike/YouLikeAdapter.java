/*
 * Binds game items into rows showing an optional video area, a logo, a discount label, up to two
 * category tags plus an open-server date tag, and either a feature tag row or a description. Data
 * enters through setDateList, which replaces or appends to mList and then refreshes the whole
 * list; LikePresenter uses it to deliver its pages. Each bind first clears state left on a
 * recycled holder, such as a player view in the video container and old tag views, before filling
 * the row again. Taps on play, the row, recharge and download go to the ClickPositionListener set
 * through setONClickPositionListener, which may stay unset.
 */
package com.rallabex.wmenggame.Activity.youlike;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.aliplayer.widget.AliyunVodPlayerView;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.ImageMatchHelper;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.UtilBridge;
import com.rallabex.wmenggame.widget.MyRatingBar;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class YouLikeAdapter extends RecyclerView.Adapter<YouLikeAdapter.YouLikeHolder> {

    /**
     * Holds a row's views, looked up once per inflated row; im_cover, im_state and
     * rl_video_contain are public so listener code given the holder can change them.
     */
    public class YouLikeHolder extends RecyclerView.ViewHolder {

        public ImageView im_cover;
        public ImageView im_state;
        public RelativeLayout rl_video_contain;
        private RelativeLayout rl_root;
        private ImageView im_logo;
        private GifImageView im_logo_gif;
        private TextView tv_name;
        private LinearLayout ll_tag;
        private TextView tv_giftBag;
        private TextView tv_welfare;
        private TextView tv_bt;
        private TextView tv_watermark;
        private TextView tv_desc;
        private FlexboxLayout ll_typeTag;
        private TextView tv_discount;
        private TextView tv_download;
        private TextView tv_recharge;
        private TextView tv_divider;
        private MyRatingBar rating_bar;

        public YouLikeHolder(View itemView) {
            super(itemView);
            im_cover = itemView.findViewById(R.id.im_cover);
            im_state = itemView.findViewById(R.id.im_state);
            rl_video_contain = itemView.findViewById(R.id.rl_video_contain);
            rl_root = itemView.findViewById(R.id.rl_root);
            im_logo = itemView.findViewById(R.id.im_logo);
            im_logo_gif = itemView.findViewById(R.id.im_logo_gif);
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
            rating_bar = itemView.findViewById(R.id.rating_bar);

        }
    }

    private Context mContext;
    private List<GameItemBean> mList;
    /**
     * Receives row taps; it may stay null, and every click handler checks it before calling.
     */
    public ClickPositionListener clickPositionListener;
    /**
     * Pixel sizes converted from dp once in the constructor rather than on every bind.
     */
    private int dp5;
    private int dp150;
    private int dp210;
    /**
     * Name width limit used when a discount label sits beside the name: screen width minus 209dp.
     */
    private int maxWidPx1;
    /**
     * Name width limit used when no discount label is shown: screen width minus 171dp, giving the
     * name 38dp more room.
     */
    private int maxWidPx2;

    public YouLikeAdapter(Context context) {
        mContext = context;
        // Starts with an empty list so getItemCount and setDateList work before any data arrives.
        mList = new ArrayList<>();
        dp5 = DensityUtil.dp2px(mContext, 5);
        dp150 = DensityUtil.dp2px(mContext, 150);
        dp210 = DensityUtil.dp2px(mContext, 210);
        maxWidPx1 = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 209);
        maxWidPx2 = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 171);
    }

    @NonNull
    @Override
    public YouLikeHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = View.inflate(parent.getContext(), R.layout.item_you_like, null);
        return new YouLikeHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts zero when the list is null.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull YouLikeHolder holder, final int position) {
        holder.itemView.setTag(position);
        // The video area spans the screen width minus 34dp, and its height keeps a 345:195 ratio;
        // on a 1080px screen at density 3, the width is 1080-102=978 and the height is
        // 978*195/345=552.78, rounded to 553.
        int videoWidthPx = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 34);
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(videoWidthPx));
        BigDecimal bigDecimal1 = bigDecimal.multiply(new BigDecimal("195"));
        // Rounds half up to a whole pixel.
        BigDecimal bigDecimal2 = bigDecimal1.divide(new BigDecimal("345"), 0, BigDecimal.ROUND_HALF_UP);
        int videoHeightPx = bigDecimal2.intValue();
        ViewGroup.LayoutParams layoutParams = holder.rl_video_contain.getLayoutParams();
        layoutParams.height = videoHeightPx;
        holder.rl_video_contain.setLayoutParams(layoutParams);
        final GameItemBean gameItemBean;
        gameItemBean = mList.get(position);
        holder.tv_name.setText(TextUtils.isEmpty(gameItemBean.getGame_name()) ? "" : gameItemBean.getGame_name());
        // Rows without a video URL hide the whole video area. With a URL the play button is shown
        // again, since an earlier tap on this recycled holder may have hidden it, and the cover
        // appears only when a cover URL exists.
        final boolean hasUrl = TextUtils.isEmpty(gameItemBean.getVideoUrl()) ? false : true;
        holder.rl_video_contain.setVisibility(hasUrl ? View.VISIBLE : View.GONE);
        if (hasUrl) {
            holder.im_state.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(gameItemBean.getVideoImgUrl())) {
                holder.im_cover.setVisibility(View.VISIBLE);
                String smallNewUrl = ImageMatchHelper.dealVideoCoverImgUrl(gameItemBean.getVideoImgUrl());
                ImageUtil.loadImage(holder.im_cover, smallNewUrl);
            } else {
                holder.im_cover.setVisibility(View.GONE);
            }
        }
        // A recycled holder may still hold the player added for an earlier row, so it is paused
        // and removed before this row is shown.
        if (holder.rl_video_contain.getChildCount() > 0) {
            View childAt = holder.rl_video_contain.getChildAt(0);
            if (childAt instanceof AliyunVodPlayerView) {
                AliyunVodPlayerView videoPlayerView = (AliyunVodPlayerView) childAt;
                videoPlayerView.pause();
                holder.rl_video_contain.removeView(videoPlayerView);
            }
        }
        holder.tv_name.setText(TextUtils.isEmpty(gameItemBean.getGame_name()) ? "" : gameItemBean.getGame_name());

        // A logo URL ending in "gif", in any letter case, goes to the GifImageView; an empty or
        // other URL is loaded as a rounded image.
        if (TextUtils.isEmpty(gameItemBean.getLogo_url()) || !gameItemBean.getLogo_url().toLowerCase().endsWith("gif")){
            holder.im_logo_gif.setVisibility(View.GONE);
            holder.im_logo.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundmage(mContext, holder.im_logo, 8, TextUtils.isEmpty(gameItemBean.getLogo_url()) ? "" : gameItemBean.getLogo_url(), R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        }else {
            holder.im_logo_gif.setVisibility(View.VISIBLE);
            holder.im_logo.setVisibility(View.GONE);
            ImageUtil.loadGifImage(mContext, holder.im_logo_gif, TextUtils.isEmpty(gameItemBean.getLogo_url()) ? "" : gameItemBean.getLogo_url(), R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        }

        // Since && binds before ||, the label is hidden when the discount type is "NO_DISCOUNT" or
        // the discount text contains "无折扣", whichever holds.
        if (!TextUtils.isEmpty(gameItemBean.getDiscountType()) && "NO_DISCOUNT".equals(gameItemBean.getDiscountType()) || !TextUtils.isEmpty(gameItemBean.getDiscount()) &&  gameItemBean.getDiscount().contains("无折扣")) {
            holder.tv_discount.setVisibility(View.GONE);
            holder.tv_name.setMaxWidth(maxWidPx2);
        } else if (!TextUtils.isEmpty(gameItemBean.getDiscount())) {
            holder.tv_discount.setVisibility(View.VISIBLE);
            UtilBridge.dealItem1Discount(holder.tv_discount, gameItemBean.getDiscount());
            holder.tv_name.setMaxWidth(maxWidPx1);
            // Pull the discount label closer when the name gets ellipsized
            holder.tv_name.post(new Runnable() {
                @Override
                public void run() {
                    Layout l = holder.tv_name.getLayout();
                    // Ellipsis count on the last line; a null Layout counts as zero, which gives
                    // the normal positive margin.
                    int c = l == null ? 0 : l.getEllipsisCount(holder.tv_name.getLineCount()-1);
                    if(c>0){
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.tv_discount.getLayoutParams();
                        layoutParams.setMargins(-dp5,0,0,0);
                        holder.tv_discount.setLayoutParams(layoutParams);
                    }else{
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.tv_discount.getLayoutParams();
                        layoutParams.setMargins(dp5,0,0,0);
                        holder.tv_discount.setLayoutParams(layoutParams);
                    }
                }
            });

        } else {
            holder.tv_discount.setVisibility(View.GONE);
            holder.tv_name.setMaxWidth(maxWidPx2);
        }
        // Tag margins and horizontal padding come from the dp2_5 dimension; dp6 is read but not
        // used below.
        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.dp2_5);
        int margin2 = mContext.getResources().getDimensionPixelSize(R.dimen.dp6);
        // One LayoutParams instance with equal margins on every side is handed to each tag view.
        FlexboxLayout.LayoutParams layoutParams1 = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(margin, margin, margin, margin);
        // Clears tags left from the row this holder showed before.
        holder.ll_typeTag.removeAllViews();
        boolean isExistBt = false;
        if(gameItemBean.getGameType() != null && gameItemBean.getGameType().size() > 0){
            List<String> typeList = new ArrayList<>();
            List<String> sortList = new ArrayList<>();
            boolean isExistKB = false;
            boolean isExistTi = false;
            // "BT游戏", "口碑榜" and "特价" only set flags; other non-empty types fill typeList up to
            // two. For ["RPG","口碑榜","卡牌","策略"], typeList is [RPG, 卡牌] and only the 口碑榜 flag is
            // set, so the tags become 口碑榜 then RPG.
            for (int jj = 0; jj < gameItemBean.getGameType().size(); jj++) {
                String typeName = gameItemBean.getGameType().get(jj);
                if (!TextUtils.isEmpty(typeName) && "BT游戏".equals(typeName)) {
                    isExistBt = true;
                } else if (!TextUtils.isEmpty(typeName) && "口碑榜".equals(typeName)) {
                    isExistKB = true;
                } else if (!TextUtils.isEmpty(typeName) && "特价".equals(typeName)) {
                    isExistTi = true;
                } else {
                    // Only the first two ordinary types are kept; later ones are skipped.
                    if (typeList.size() < 2) {
                        if (!TextUtils.isEmpty(typeName)) {
                            typeList.add(typeName);
                        }
                    }
                }
            }
            // 存在口碑榜和特价，排序中添加
            if (isExistKB && isExistTi) {
                sortList.add("口碑榜");
                sortList.add("特价");
            } else if (isExistKB || isExistTi) {

                if (isExistKB) sortList.add("口碑榜");
                if (isExistTi) sortList.add("特价");
                // 还有剩余 且分类列表Typelist不为空时候添加一个
                if (typeList.size() > 0) {
                    sortList.add(typeList.get(0));
                }
            } else {
                // With neither flag, up to two ordinary types are shown, so every branch yields at
                // most two category tags.
                sortList.addAll(typeList);
            }
            for (String shortName : sortList) {
                holder.ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
                holder.ll_typeTag.addView(getTagView(mContext, shortName, R.color.color_fen_lei_tag_text_1, margin, layoutParams1));
            }
        }

        // The open-server date is added after the category tags, in a second colour.
        if (!TextUtils.isEmpty(gameItemBean.getOpenServerDate())) {
            holder.ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
            holder.ll_typeTag.addView(getTagView(mContext, gameItemBean.getOpenServerDate(), R.color.color_fen_lei_tag_text_2, margin, layoutParams1));
        }

        // A missing watermark value counts as "0".
        String waterMarkFlag = TextUtils.isEmpty(gameItemBean.getWaterMark()) ? "0" : gameItemBean.getWaterMark();
        // With no welfare, no gift, no BT type and watermark "0", the tag row gives way to the
        // title text as a description.
        if (TextUtils.isEmpty(gameItemBean.getWealf()) && gameItemBean.getHavaGift() == 0 && !isExistBt && "0".equals(waterMarkFlag)) {
            holder.ll_tag.setVisibility(View.GONE);
            holder.tv_desc.setVisibility(View.VISIBLE);
            holder.tv_desc.setText(!TextUtils.isEmpty(gameItemBean.getTitle()) ? gameItemBean.getTitle() : "");
        } else {
            holder.ll_tag.setVisibility(View.VISIBLE);
            holder.tv_desc.setVisibility(View.GONE);
            boolean isExistWelf = TextUtils.isEmpty(gameItemBean.getWealf()) ? false : true;
            holder.tv_welfare.setVisibility(isExistWelf ? View.VISIBLE : View.GONE);
            // The gift tag appears only when there is a gift and no welfare tag.
            holder.tv_giftBag.setVisibility((!isExistWelf && gameItemBean.getHavaGift() != 0) ? View.VISIBLE : View.GONE);
            holder.tv_bt.setVisibility(isExistBt ? View.VISIBLE : View.GONE);
            // Only "1" shows the watermark tag, so another non-"0" value shows the tag row without
            // it.
            holder.tv_watermark.setVisibility("1".equals(waterMarkFlag) ? View.VISIBLE : View.GONE);

        }
        holder.rating_bar.setStar(gameItemBean.getGamehotlevel(), 1);
        holder.tv_download.setText("下载");
        // The play tap hides the cover and play button, then passes the holder, container and
        // video URL to the listener.
        holder.im_state.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                holder.im_cover.setVisibility(View.GONE);
                holder.im_state.setVisibility(View.GONE);
                if (clickPositionListener != null)
                    clickPositionListener.clickPosition(holder, position, holder.rl_video_contain, gameItemBean.getVideoUrl(), gameItemBean);
            }
        });
        // Handlers keep the position and item from this bind.
        holder.rl_root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (gameItemBean != null) {
                    if (clickPositionListener != null)
                        clickPositionListener.clickToDetail(position, gameItemBean);
                }
            }
        });
        holder.tv_recharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (gameItemBean != null) {
                    if (clickPositionListener != null)
                        clickPositionListener.onItemRechargeClickListener(position, gameItemBean);
                }
            }
        });
        holder.tv_download.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (gameItemBean != null) {
                    if (clickPositionListener != null)
                        clickPositionListener.onItemDownloadClickListener(position, gameItemBean);
                }
            }
        });
    }

    public void setONClickPositionListener(ClickPositionListener listener) {
        clickPositionListener = listener;
    }

    /**
     * Callbacks for a play tap, which gets the video container and URL, a row tap, and the
     * recharge and download buttons.
     */
    public interface ClickPositionListener {
        void clickPosition(YouLikeHolder holder, int position, ViewGroup rl_video_contain, String videoUrl, GameItemBean gameItemBean);

        void clickToDetail(int position, GameItemBean gameItemBean);

        void onItemRechargeClickListener(int position, GameItemBean gameItemBean);

        void onItemDownloadClickListener(int position, GameItemBean gameItemBean);
    }

    /**
     * Empties the list and refreshes every row; nothing happens if the list is null.
     */
    public void clearData() {
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends without clearing.
     */
    public void appendData(List<GameItemBean> list) {
        setDateList(list, false);
    }

    /**
     * isFirst clears the old items before adding; the list passed in must not be null, because
     * addAll would throw.
     */
    public void setDateList(List<GameItemBean> list, boolean isFirst) {
        if (isFirst && mList != null && mList.size() > 0) {
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so changes made by callers alter what is shown, with no
     * refresh call.
     */
    public List<GameItemBean> getData() {
        return mList;
    }

    private TextView getTagView(final Context context, final String text, final int fontColor, final int padding, final FlexboxLayout.LayoutParams layoutParams1) {
        TextView tv_tag = new TextView(context);
        tv_tag.setTextColor(context.getResources().getColor(fontColor));
        tv_tag.setTextSize(11);
        tv_tag.setTypeface(Typeface.DEFAULT_BOLD);
        tv_tag.setPadding(padding, 2, padding, 2);
        tv_tag.setText(text);
        tv_tag.setSingleLine(true);
        tv_tag.setEllipsize(TextUtils.TruncateAt.END);
        tv_tag.setLayoutParams(layoutParams1);
        return tv_tag;
    }

}

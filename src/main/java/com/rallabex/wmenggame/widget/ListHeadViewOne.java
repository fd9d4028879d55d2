/*
 * Builds a ranking-list header made of a banner and one featured game card. The banner is scaled
 * to the screen width, and its images and caption depend on the board type. init inflates the
 * layout, caches pixel sizes and the two name-width limits, and binds the child views. refreshData
 * must come afterwards: it fills the card from a GameItemBean, choosing the logo loader, discount
 * badge, type tags, tag row or description, rating and click handlers. Click handlers read
 * itemCommonClickListener when a tap happens, so a listener set after refreshData still receives
 * clicks.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.UtilBridge;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ListHeadViewOne extends RelativeLayout {
    private Context mContext;
    private int dp5;
    private int dp8;
    private int dp17;
    private int dp30;
    private int dp115;
    private int dp165;
    private int maxWidPx1;
    private int maxWidPx2;

    /**
     * May stay null; taps on the card, download or recharge then do nothing.
     */
    private ItemCommonClickListener itemCommonClickListener;

    public ImageView im_head;
    public ImageView im_head_2;

    LinearLayout ll_game;
    TextView tv_top;
    private ImageView im_logo;
    private TextView tv_name;
    private LinearLayout ll_tag;
    private TextView tv_giftBag;
    private TextView tv_welfare;
    private TextView tv_bt;
    private TextView tv_watermark;
    private TextView tv_desc;
    private FlexboxLayout ll_typeTag;
    private TextView tv_download;
    private TextView tv_recharge;
    private TextView tv_discount;
    MyRatingBar rating_bar;
    private RelativeLayout rl_root;
    RelativeLayout rl_logo;
    GifImageView im_logo_gif;
    TextView tv_open_info;

    /**
     * A boardType of "1" selects the download-board banner and caption; any other value, including
     * null, selects the other board.
     */
    public ListHeadViewOne(Context context, String boardType) {
        super(context);
        init(context, boardType);
    }

    /**
     * Layout-inflation path; it passes an empty board type, so the non-download banner and caption
     * are used.
     */
    public ListHeadViewOne(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        init(context, "");
    }

    /**
     * Must run before refreshData, which dereferences every view found here without null checks.
     */
    private void init(Context context, String boardType) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_head_view_5, this);
        dp5 = DensityUtil.dp2px(context, 5);
        dp8 = DensityUtil.dp2px(context, 8);
        dp17 = DensityUtil.dp2px(context, 17);
        dp30 = DensityUtil.dp2px(context, 30);
        dp115 = DensityUtil.dp2px(context, 115);
        dp165 = DensityUtil.dp2px(context, 165);

        //游戏名最大宽度：有折扣标签时为 maxWidPx1，无折扣标签时为 maxWidPx2
        maxWidPx1 = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 250);
        maxWidPx2 = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 212);

        im_head = findViewById(R.id.im_head);
        im_head_2 = findViewById(R.id.im_head_2);
        ll_game = findViewById(R.id.ll_game);
        tv_top = findViewById(R.id.tv_top);

        //适应不同设备
        int headHeight = DensityUtil.getScreenWidth(getContext()) * 220 / 375;
        // Keeps the banner at 220/375 of the screen width, e.g. a 1080 px screen gives 1080 * 220
        // / 375 = 633 px after integer truncation; the cast requires im_head's parent to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) im_head.getLayoutParams();
        params.height = headHeight;

        if ("1".equals(boardType)) {//下载榜
            tv_top.setText("———— 根据游戏下载次数、活跃度排行，每小时更新 ————");
            im_head.setImageResource(R.drawable.bg_xiazai_bang_1);
            im_head_2.setImageResource(R.drawable.bg_xiazai_bang_2);
        } else {//其他榜单
            tv_top.setText("———— 根据游戏充值人数、好评率排行，每小时更新 ————");
            im_head.setImageResource(R.drawable.bg_chongzhi_bang_1);
            im_head_2.setImageResource(R.drawable.bg_chongzhi_bang_2);
        }

        im_logo = findViewById(R.id.im_logo);
        im_logo_gif = findViewById(R.id.im_logo_gif);
        tv_open_info = findViewById(R.id.tv_open_service_info);
        tv_name = findViewById(R.id.tv_name);
        ll_tag = findViewById(R.id.ll_tag);
        tv_giftBag = findViewById(R.id.tv_giftBag);
        tv_welfare = findViewById(R.id.tv_welfare);
        tv_bt = findViewById(R.id.tv_bt);
        tv_watermark = findViewById(R.id.tv_watermark);
        tv_desc = findViewById(R.id.tv_desc);
        ll_typeTag = findViewById(R.id.ll_typeTag);
        tv_discount = findViewById(R.id.tv_discount);
        tv_download = findViewById(R.id.tv_download);
        tv_recharge = findViewById(R.id.tv_recharge);
        rl_root = findViewById(R.id.rl_root);
        rl_logo = findViewById(R.id.rl_logo);
        rating_bar = findViewById(R.id.rating_bar);
    }

    /**
     * A null context leaves every view untouched, and a null bean hides the whole game card. Each
     * call resets the name width, tag row, tag visibility and listeners, so the same view can be
     * rebound to another game.
     */
    public void refreshData(GameItemBean gameItemBean) {
        if (mContext == null) {
            return;
        }

        ll_game.setVisibility(gameItemBean == null ? GONE : VISIBLE);
        if (gameItemBean == null) {
            return;
        }

        tv_name.setText(TextUtils.isEmpty(gameItemBean.getGame_name()) ? "" : gameItemBean.getGame_name());

        //logo 做一版圆角处理 8dp
        if (!TextUtils.isEmpty(gameItemBean.getLogo_url()) && gameItemBean.getLogo_url().toLowerCase().endsWith("gif")) {
            //gif处理
            im_logo_gif.setVisibility(VISIBLE);
            im_logo.setVisibility(GONE);
            // The extension test lowercases the URL, so a URL ending in "GIF" also loads here, and
            // only one of the two logo views stays visible.
            ImageUtil.loadGifImage(mContext, im_logo_gif, TextUtils.isEmpty(gameItemBean.getLogo_url()) ? "" : gameItemBean.getLogo_url(), R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        } else {
            // Any URL not ending in gif, including an empty one, goes to the rounded loader with
            // the loading and failure drawables.
            im_logo_gif.setVisibility(GONE);
            im_logo.setVisibility(VISIBLE);
            //普通图片处理
            ImageUtil.loadRoundmage(mContext, im_logo, 8, TextUtils.isEmpty(gameItemBean.getLogo_url()) ? "" : gameItemBean.getLogo_url(), R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        }

        //折扣规则:
        // 1.当折扣为空时 不显示折扣标签 且 游戏名最长为 maxWidPx2
        // 2.当折扣为无折扣时  不显示折扣标签  且 游戏名最长为 maxWidPx2
        // 3.当折扣有折扣时  显示折扣标签  且 游戏名最长为 maxWidPx1
        // 4.游戏名末行被省略时 折扣标签左边距为 -dp5，否则为 dp5
        if ((!TextUtils.isEmpty(gameItemBean.getDiscountType()) && "NO_DISCOUNT".equals(gameItemBean.getDiscountType()))
                ||
                (!TextUtils.isEmpty(gameItemBean.getDiscount()) && gameItemBean.getDiscount().contains("无折扣"))) {
            // Either condition alone hides the badge: discountType NO_DISCOUNT, or discount text
            // containing 无折扣, even when the other field is set.
            tv_discount.setVisibility(GONE);
            tv_name.setMaxWidth(maxWidPx2);
        } else if (!TextUtils.isEmpty(gameItemBean.getDiscount())) {
            // Any other non-empty discount string shows the badge, with its text formatted by
            // UtilBridge.dealItem1Discount, and narrows the name.
            tv_discount.setVisibility(VISIBLE);
            UtilBridge.dealItem1Discount(tv_discount, gameItemBean.getDiscount());
            tv_name.setMaxWidth(maxWidPx1);
            // Posting defers the check until after the pending layout pass, when tv_name has a
            // Layout and ellipsis counts reflect the new max width.
            tv_name.post(new Runnable() {
                @Override
                public void run() {
                    Layout layout = tv_name.getLayout();
                    int lines = tv_name.getLineCount();
                    // Only the last line is inspected, and a null layout counts as not truncated,
                    // which gives the positive dp5 margin.
                    int ellipsisCount = layout == null ? 0 : layout.getEllipsisCount(lines - 1);
                    if (ellipsisCount > 0) {
                        LinearLayout.LayoutParams discounLayoutParams = (LinearLayout.LayoutParams) tv_discount.getLayoutParams();
                        // Shifts the badge dp5 toward the name instead of dp5 away; the cast
                        // requires tv_discount's parent to be a LinearLayout.
                        discounLayoutParams.setMargins(-dp5, 0, 0, 0);
                        tv_discount.setLayoutParams(discounLayoutParams);
                    } else {
                        LinearLayout.LayoutParams discounLayoutParams = (LinearLayout.LayoutParams) tv_discount.getLayoutParams();
                        discounLayoutParams.setMargins(dp5, 0, 0, 0);
                        tv_discount.setLayoutParams(discounLayoutParams);
                    }
                }
            });
        } else {
            // Empty discount text with any type other than NO_DISCOUNT: no badge and the wider
            // name limit.
            tv_discount.setVisibility(GONE);
            tv_name.setMaxWidth(maxWidPx2);
        }

        //getTagView
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.dp2_5);
        mContext.getResources().getDimensionPixelSize(R.dimen.dp6);
        // This one LayoutParams instance is shared by every tag view added below.
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(padding, padding, padding, padding);
        // Clearing first stops tags from an earlier refreshData call from piling up.
        ll_typeTag.removeAllViews();
        //标签逻辑: BT 单独展示, 口碑榜、特价优先, 其他标签最多取两个
        boolean isBtGame = false;

        // Traced example: for [BT游戏, 口碑榜, A, B, C], BT sets isBtGame, 口碑榜 sets hasRankTag, A and B
        // fill tagList and C is dropped; only the rank flag is set, so the result is [口碑榜, A].
        // Repeated 口碑榜 or 特价 entries collapse into one flag, and empty or null entries are
        // skipped.
        if (gameItemBean.getGameType() != null && gameItemBean.getGameType().size() > 0) {
            List<String> tagList = new ArrayList<>();
            List<String> tagList1 = new ArrayList<>();
            int hasRankTag = 0;
            int hasDiscountTag = 0;

            for (int i = 0; i < gameItemBean.getGameType().size(); i++) {
                String gameType = gameItemBean.getGameType().get(i);
                if (!TextUtils.isEmpty(gameType) && "BT游戏".equals(gameType)) {
                    //BT 标签单独展示
                    isBtGame = true;
                } else if (!TextUtils.isEmpty(gameType) && "口碑榜".equals(gameType)) {
                    hasRankTag = 1;
                } else if (!TextUtils.isEmpty(gameType) && "特价".equals(gameType)) {
                    hasDiscountTag = 1;
                } else if (tagList.size() < 2 && !TextUtils.isEmpty(gameType)) {
                    tagList.add(gameType);
                }
            }


            //口碑榜、特价规则
            //口碑榜、特价都有，则取口碑榜、特价
            if (hasRankTag != 0 && hasDiscountTag != 0) {
                tagList1.add("口碑榜");
                tagList1.add("特价");
            } else if (hasRankTag == 0 && hasDiscountTag == 0) {//二者都没有取其他的标签
                tagList1.addAll(tagList);
                //有口碑榜或有特价、有标签时仅展示一个标签
            } else if (hasRankTag != 0 || hasDiscountTag != 0) {
                if (hasRankTag != 0) {
                    tagList1.add("口碑榜");
                }
                if (hasDiscountTag != 0) {
                    tagList1.add("特价");
                }

                // This branch yields at most two tags: the one flagged tag plus the first ordinary
                // tag. Remaining ordinary tags are dropped.
                if (tagList.size() > 0) {
                    tagList1.add(tagList.get(0));
                }
            }

            //标签展示
            for (String tag : tagList1) {
                ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
                // Type tags use text colour 1; BT is not added here but is shown through tv_bt.
                ll_typeTag.addView(getTagView(mContext, tag, R.color.color_fen_lei_tag_text_1, padding, layoutParams));
            }
        }

        // Appended after the type tags with colour 2, even when the game has no type list, so a
        // card may show only this date tag.
        if (!TextUtils.isEmpty(gameItemBean.getOpenServerDate())) {//开服时间不为空 则追加开服时间标签
            ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
            ll_typeTag.addView(getTagView(mContext, gameItemBean.getOpenServerDate(), R.color.color_fen_lei_tag_text_2, padding, layoutParams));
        }

        // An empty watermark is read as "0". Only "1" shows tv_watermark, yet any value other than
        // "0", such as "2", still switches to the tag row.
        String tempWaterMask = "";
        if (TextUtils.isEmpty(gameItemBean.getWaterMark()))
            tempWaterMask = "0";
        else tempWaterMask = gameItemBean.getWaterMark();

        //无福利、无礼包、非BT、水印标记为0时 不显示ll_tag，改为显示描述
        if (!TextUtils.isEmpty(gameItemBean.getWealf()) || gameItemBean.getHavaGift() != 0 || isBtGame || !"0".equals(tempWaterMask)) {
            ll_tag.setVisibility(VISIBLE);
            tv_desc.setVisibility(GONE);

            tv_welfare.setVisibility(!TextUtils.isEmpty(gameItemBean.getWealf()) ? VISIBLE : GONE);
            // The gift badge needs empty welfare text, so welfare and gift never show together.
            tv_giftBag.setVisibility(TextUtils.isEmpty(gameItemBean.getWealf()) && gameItemBean.getHavaGift() != 0 ? VISIBLE : GONE);
            tv_bt.setVisibility(isBtGame ? VISIBLE : GONE);
            tv_watermark.setVisibility("1".equals(tempWaterMask) ? VISIBLE : GONE);
        } else {
            ll_tag.setVisibility(GONE);
            tv_desc.setVisibility(VISIBLE);
            tv_desc.setText(!TextUtils.isEmpty(gameItemBean.getTitle()) ? gameItemBean.getTitle() : "");
        }
        rating_bar.setStar(gameItemBean.getGamehotlevel(), 2);
        rl_root.setBackgroundResource(R.drawable.bg_shape_super_list_three);
        // The cast requires rl_root's parent to be a LinearLayout; the 100 dp height is written
        // into its existing params object.
        LinearLayout.LayoutParams llLayoutParams = (LinearLayout.LayoutParams) rl_root.getLayoutParams();
        llLayoutParams.height = DensityUtil.dp2px(mContext, 100);

        LayoutParams layoutParams1 = (LayoutParams) rl_logo.getLayoutParams();
        // Logo offsets: dp30 left, dp17 top, dp8 right, no bottom margin.
        layoutParams1.setMargins(dp30, dp17, dp8, 0);
        rl_logo.setLayoutParams(layoutParams1);

        // Listeners are replaced on every refresh and capture this call's bean, so each tap
        // reports the game bound most recently.
        tv_recharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (itemCommonClickListener != null)
                    itemCommonClickListener.onItemRechargeClickListener(gameItemBean);
            }
        });

        tv_download.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (itemCommonClickListener != null)
                    itemCommonClickListener.onItemDownloadClickListener(gameItemBean);
            }
        });

        rl_root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (itemCommonClickListener != null)
                    itemCommonClickListener.onItemClickListener(gameItemBean);
            }
        });
    }

    /**
     * Builds a single-line, bold, 10 sp label that is cut with an ellipsis at the end. dp sets the
     * left and right padding in pixels, while top and bottom padding are a fixed 2 px. The
     * caller's shared LayoutParams object is assigned to the label.
     */
    private TextView getTagView(Context context, String msg, int color, int dp, FlexboxLayout.LayoutParams layoutParams) {
        TextView tvMsg = new TextView(context);
        tvMsg.setTextColor(context.getResources().getColor(color));
        tvMsg.setTextSize(10);
        tvMsg.setTypeface(Typeface.DEFAULT_BOLD);
        tvMsg.setPadding(dp, 2, dp, 2);
        tvMsg.setText(msg);
        tvMsg.setSingleLine(true);
        tvMsg.setEllipsize(TextUtils.TruncateAt.END);
        tvMsg.setLayoutParams(layoutParams);
        return tvMsg;
    }

    public void setOnItemCommonClickListener(ItemCommonClickListener itemCommonClickListener) {
        this.itemCommonClickListener = itemCommonClickListener;
    }

    /**
     * Receives the bean from the latest refreshData for a tap on the whole card, the download
     * button or the recharge button.
     */
    public interface ItemCommonClickListener {

        void onItemClickListener(GameItemBean gameItemBean);

        void onItemDownloadClickListener(GameItemBean gameItemBean);

        void onItemRechargeClickListener(GameItemBean gameItemBean);
    }
}

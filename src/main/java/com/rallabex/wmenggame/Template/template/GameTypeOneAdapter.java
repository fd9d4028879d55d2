/*
 * Binds one game row in a templated list. onInitView looks up the holder's child views into
 * fields, and setDataToUI then fills them from a GameItemBean, so setDataToUI depends on
 * onInitView having run first for the same holder. The row shows a GIF or static logo and a name
 * whose width cap depends on whether a discount badge is visible. It also shows up to two type
 * tags plus an open-server tag, either a tag strip or a description line, a star rating, and three
 * click targets that hand the bean to HandlerClick. Screen-based pixel sizes are computed once in
 * the constructor.
 */
package com.rallabex.wmenggame.Template.template;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.Template.adapter.HandlerClick;
import com.rallabex.wmenggame.Template.adapter.TemplateGroupAdapter;
import com.rallabex.wmenggame.base.CommonBaseAdapter.CommonViewHolder;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.UtilBridge;
import com.rallabex.wmenggame.widget.MyRatingBar;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * ================================================
 * 游戏类型1模版
 * ================================================
 */
public class GameTypeOneAdapter extends TemplateGroupAdapter {
    private MyRatingBar rating_bar;
    private ImageView im_logo;
    private TextView tv_discount;
    private TextView tv_recharge;
    private TextView tv_download;
    private TextView tv_name;
    private TextView tv_desc;
    private TextView tv_giftBag;
    private TextView tv_welfare;
    private TextView tv_bt;
    private TextView tv_divider;
    private LinearLayout ll_tag;
    private FlexboxLayout ll_typeTag;
    private TextView tv_watermark;
    private RelativeLayout rl_root;
    private GifImageView im_logo_gif;
    private int dp5;
    private TextView tv_service_info;
    private LinearLayout ll_rechargeDownload;
    /**
     * Width cap for the name while the discount badge is visible; it is 38dp narrower than
     * maxWidPx2 to leave room for the badge.
     */
    private int maxWidPx1;
    private int maxWidPx2;
    private int dp150;
    private int dp210;

    public GameTypeOneAdapter(Context context, String name) {
        super(context, name);
        dp5 = DensityUtil.dp2px(context, 5);
        dp150 = DensityUtil.dp2px(context, 150f);
        dp210 = DensityUtil.dp2px(context, 210f);
        // Both caps use the screen width at construction time. Example at a 720px screen and
        // density 2: maxWidPx1 = 720 - 434 = 286px and maxWidPx2 = 720 - 358 = 362px.
        maxWidPx1 = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 217);
        maxWidPx2 = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 179);
    }

    @Override
    protected void onInitView(CommonViewHolder holder, GameItemBean homeRecentlyItemMo) throws Exception {
        // Only looks up views and stores them in fields; the bean is not read here.
        im_logo = (ImageView) holder.getView(R.id.im_logo);
        im_logo_gif = (GifImageView) holder.getView(R.id.im_logo_gif);
        tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_desc = (TextView) holder.getView(R.id.tv_desc);
        ll_tag = (LinearLayout) holder.getView(R.id.ll_tag);
        tv_giftBag = (TextView) holder.getView(R.id.tv_giftBag);
        tv_welfare = (TextView) holder.getView(R.id.tv_welfare);
        tv_bt = (TextView) holder.getView(R.id.tv_bt);
        tv_watermark = (TextView) holder.getView(R.id.tv_watermark);
        ll_typeTag = (FlexboxLayout) holder.getView(R.id.ll_typeTag);
        tv_discount = (TextView) holder.getView(R.id.tv_discount);
        tv_recharge = (TextView) holder.getView(R.id.tv_recharge);
        tv_download = (TextView) holder.getView(R.id.tv_download);
        tv_divider = (TextView) holder.getView(R.id.tv_divider);
        rl_root = (RelativeLayout) holder.getView(R.id.rl_root);
        tv_service_info = (TextView) holder.getView(R.id.tv_open_service_info);
        ll_rechargeDownload = (LinearLayout) holder.getView(R.id.ll_rechargeDownload);
        rating_bar = (MyRatingBar) holder.getView(R.id.rating_bar);
    }

    @Override
    protected void setDataToUI(CommonViewHolder holder, GameItemBean gameItemBean) throws Exception {
        //名称、logo
        tv_name.setText(TextUtils.isEmpty(gameItemBean.getGame_name()) ? "" : gameItemBean.getGame_name());
        // A logo URL ending in gif (any case) goes to the GIF view and hides the static one. Every
        // other URL, including an empty one, goes to the static view with 6 passed as its rounding
        // argument. Both visibilities are set on every bind, so the row never shows both views.
        if (!TextUtils.isEmpty(gameItemBean.getLogo_url()) && gameItemBean.getLogo_url().toLowerCase().endsWith("gif")) {
            im_logo_gif.setVisibility(View.VISIBLE);
            im_logo.setVisibility(View.GONE);
            ImageUtil.loadGifImage(mContext, im_logo_gif, TextUtils.isEmpty(gameItemBean.getLogo_url()) ? "" : gameItemBean.getLogo_url()
                    , R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        } else {
            im_logo_gif.setVisibility(View.GONE);
            im_logo.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundImage2(mContext, im_logo, 6, TextUtils.isEmpty(gameItemBean.getLogo_url()) ? "" : gameItemBean.getLogo_url()
                    , R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        }

        //折扣
        if (!TextUtils.isEmpty(gameItemBean.getDiscountType())
                && "NO_DISCOUNT".equals(gameItemBean.getDiscountType())
                || !TextUtils.isEmpty(gameItemBean.getDiscount()) && gameItemBean.getDiscount().contains("无折扣")) {
            // Reached when discountType is exactly NO_DISCOUNT or the discount text contains 无折扣.
            // Because && binds tighter than ||, the two pairs are tested separately. With no
            // badge, the name gets the wider cap.
            tv_discount.setVisibility(View.GONE);
            tv_name.setMaxWidth(maxWidPx2);
        } else {
            if (!TextUtils.isEmpty(gameItemBean.getDiscount())) {
                tv_discount.setVisibility(View.VISIBLE);
                UtilBridge.dealItem1Discount(tv_discount, gameItemBean.getDiscount());
                tv_name.setMaxWidth(maxWidPx1);
                // The ellipsis check waits for the post because the name has no Layout until it
                // has been measured with its new max width. If the layout is still null, the badge
                // keeps its previous margin. A cut-off last line gives the badge a -5dp left
                // margin so it sits against the ellipsis; otherwise it gets a 5dp gap. The cast
                // requires the badge's parent to be a LinearLayout.
                tv_name.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tv_name.getLayout() == null) {
                            return;
                        }
                        if (tv_name.getLayout().getEllipsisCount(tv_name.getLineCount() - 1) > 0) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_discount.getLayoutParams();
                            layoutParams.setMargins(-dp5, 0, 0, 0);
                            tv_discount.setLayoutParams(layoutParams);
                        } else {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_discount.getLayoutParams();
                            layoutParams.setMargins(dp5, 0, 0, 0);
                            tv_discount.setLayoutParams(layoutParams);
                        }
                    }
                });
            } else {
                // A discount type other than NO_DISCOUNT with empty discount text also hides the
                // badge.
                tv_discount.setVisibility(View.GONE);
                tv_name.setMaxWidth(maxWidPx2);
            }
        }

        //标签
        int _1dp = mContext.getResources().getDimensionPixelSize(R.dimen.dp2_5);
        mContext.getResources().getDimensionPixelSize(R.dimen.dp6);
        // One params object, with the dp2_5 dimension as margin on every side, is shared by every
        // tag view added below.
        FlexboxLayout.LayoutParams layoutParams =
                new FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        FlexboxLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(_1dp, _1dp, _1dp, _1dp);
        // Clearing first keeps repeated binds of the same view from piling up tags.
        ll_typeTag.removeAllViews();
        // Declared outside the block because it also decides whether the tag strip opens further
        // down.
        boolean haveBT = false;
        if (gameItemBean.getGameType() != null && gameItemBean.getGameType().size() > 0) {
            List<String> list_game_type = new ArrayList<>();
            List<String> list_game_type2 = new ArrayList<>();
            boolean haveKB = false;//是否存在口碑榜
            boolean haveTJ = false;//是否存在特价
            // The BT游戏, 口碑榜 and 特价 entries only set flags. Any other entry is kept, but only the
            // first two.
            for (int i = 0; i < gameItemBean.getGameType().size(); i++) {
                String gameType = gameItemBean.getGameType().get(i);
                if (!TextUtils.isEmpty(gameType) && "BT游戏".equals(gameType)) {
                    haveBT = true;
                } else if (!TextUtils.isEmpty(gameType) && "口碑榜".equals(gameType)) {
                    haveKB = true;
                } else if (!TextUtils.isEmpty(gameType) && "特价".equals(gameType)) {
                    haveTJ = true;
                } else {
                    if (list_game_type.size() < 2) {
                        list_game_type.add(gameType);
                    }
                }
            }

            // At most two type tags result. With both flags set, only 口碑榜 and 特价 appear. With
            // neither, the first two other types appear. With one flag, that tag appears plus the
            // first other type. Example: [BT游戏, 特价, 角色, 卡牌, 仙侠] gives 特价 and 角色, with haveBT true.
            if (haveKB && haveTJ) {
                list_game_type2.add("口碑榜");
                list_game_type2.add("特价");
            } else if (!haveKB && !haveTJ) {
                list_game_type2.addAll(list_game_type);
            } else if (haveKB || haveTJ) {
                if (haveKB) {
                    list_game_type2.add("口碑榜");
                }
                if (haveTJ) {
                    list_game_type2.add("特价");
                }
                if (list_game_type.size() > 0) {
                    list_game_type2.add(list_game_type.get(0));
                }
            }
            for (String s : list_game_type2) {
                ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
                ll_typeTag.addView(getTagView(mContext, s, R.color.color_fen_lei_tag_text_1, _1dp, layoutParams));
            }
        }

        //开服
        if (!TextUtils.isEmpty(gameItemBean.getOpenServerDate())) {
            // The open-server date is appended after any type tags, in the second tag colour, even
            // when there are no type tags.
            ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
            ll_typeTag.addView(getTagView(mContext, gameItemBean.getOpenServerDate(), R.color.color_fen_lei_tag_text_2, _1dp, layoutParams));
        }

        //获取水印
        final String waterMark;
        // An empty watermark becomes "0", which on its own does not open the tag strip.
        if (TextUtils.isEmpty(gameItemBean.getWaterMark())) {
            waterMark = "0";
        } else {
            waterMark = gameItemBean.getWaterMark();
        }
        //福利、礼包、BT、水印标签，全无时显示描述
        if (!TextUtils.isEmpty(gameItemBean.getWealf())
                || gameItemBean.getHavaGift() != 0
                || haveBT
                || !"0".equals(waterMark)
        ) {
            // The strip opens for welfare text, a non-zero gift flag, a BT tag or any watermark
            // other than "0", but the watermark view shows only for "1". Welfare wins over the
            // gift bag, which shows only without welfare text. When none apply, the title replaces
            // the strip.
            ll_tag.setVisibility(View.VISIBLE);
            tv_desc.setVisibility(View.GONE);
            boolean haveWelfare = !TextUtils.isEmpty(gameItemBean.getWealf());
            tv_welfare.setVisibility(haveWelfare ? View.VISIBLE : View.GONE);
            tv_giftBag.setVisibility((!haveWelfare && gameItemBean.getHavaGift() != 0) ? View.VISIBLE : View.GONE);
            tv_bt.setVisibility(haveBT ? View.VISIBLE : View.GONE);
            tv_watermark.setVisibility("1".equals(waterMark) ? View.VISIBLE : View.GONE);
        } else {
            ll_tag.setVisibility(View.GONE);
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(!TextUtils.isEmpty(gameItemBean.getTitle()) ? gameItemBean.getTitle() : "");
        }

        //星级
        rating_bar.setStar(gameItemBean.getGamehotlevel(), 1);

        //view事件
        rl_root.setOnClickListener(new NoDoubleClickListener() {
            // Root, recharge and download clicks each push their own key with this bean. The
            // listeners are set again on every bind, so they carry the bean just bound.
            @Override
            public void onNoDoubleClick(View v) {
                HandlerClick.push(mContext, "", "Home_GameDetail", gameItemBean);
            }
        });
        tv_recharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                HandlerClick.push(mContext, "", "Home_Recharge", gameItemBean);
            }
        });
        tv_download.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                HandlerClick.push(mContext, "", "Home_Download", gameItemBean);
            }
        });
    }

    /**
     * Builds one bold 11sp single-line tag that truncates at the end. Horizontal padding is the dp
     * argument in pixels, while vertical padding is a fixed 2 raw pixels. The shared params supply
     * its margins.
     */
    private TextView getTagView(Context context, String s, int textColor, int dp, FlexboxLayout.LayoutParams layoutParams) {
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(textColor));
        textView.setTextSize(11);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setPadding(dp, 2, dp, 2);
        textView.setText(s);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Every item of this template uses the same row layout.
     */
    @Override
    protected int getItemLayoutId(GameItemBean item) {
        return R.layout.item_temp_game_type_one;
    }
}

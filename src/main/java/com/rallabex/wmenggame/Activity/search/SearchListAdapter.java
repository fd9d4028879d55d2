/*
 * Turns a list of game entries into search-result rows for an Android list, reusing row views
 * through a ViewHolder stored in each row's tag. For every row, getView fills in the name, alias,
 * logo, discount badge, recent-download label, type-tag chips, welfare/gift/BT/watermark badges
 * (or a plain description), rating, and download and recharge clicks. Clicks are forwarded with
 * the row's bean and position to an optional ItemCommonClickListener. The backing list is created
 * once and only changed in place by clearData, the addBodyList overloads and updateList, and each
 * of them calls notifyDataSetChanged so the list redraws.
 */
package com.rallabex.wmenggame.Activity.search;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.DownloadItemBean;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.GameCacheManage;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.UtilBridge;
import com.rallabex.wmenggame.widget.MyRatingBar;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class SearchListAdapter extends BaseAdapter {

    /**
     * Created empty in the constructor and never reassigned, so getDatas hands out this same live
     * list.
     */
    private List<GameItemBean> datas;
    private Context            mContext;
    /**
     * Optional; while it is null, recharge and download clicks do nothing.
     */
    private ItemCommonClickListener itemCommonClickListener;
    /**
     * Recomputed on every getView from the current screen width and used as the name's maximum
     * width, with or without room for a discount badge.
     */
    private int maxWidPx1 ;
    private int maxWidPx2 ;
    /**
     * Converted from dp once in the constructor; used as the discount badge's left margin, either
     * positive or negative.
     */
    private int dp5 ;
    private int dp150 ;
    private int dp210 ;

    public SearchListAdapter(Context context) {
        this.mContext = context;
        datas = new ArrayList<>();
        dp5 = DensityUtil.dp2px(context, 5f);
        dp150 = DensityUtil.dp2px(context, 150f);
        dp210 = DensityUtil.dp2px(context, 210f);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it does not stay with an item when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means layout_* attributes on the item layout's root are
            // ignored.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_searchlist_one, null, false);
            viewHolder = new ViewHolder();
            viewHolder.im_logo = convertView.findViewById(R.id.im_logo);
            viewHolder.im_logo_gif = convertView.findViewById(R.id.im_logo_gif);
            viewHolder.tv_open_info = convertView.findViewById(R.id.tv_open_service_info);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_other_name = convertView.findViewById(R.id.tv_other_name);
            viewHolder.ll_tag = convertView.findViewById(R.id.ll_tag);
            viewHolder.tv_giftBag = convertView.findViewById(R.id.tv_giftBag);
            viewHolder.tv_welfare = convertView.findViewById(R.id.tv_welfare);
            viewHolder.tv_bt = convertView.findViewById(R.id.tv_bt);
            viewHolder.tv_watermark = convertView.findViewById(R.id.tv_watermark);
            viewHolder.tv_desc = convertView.findViewById(R.id.tv_desc);
            viewHolder.ll_typeTag = convertView.findViewById(R.id.ll_typeTag);

            viewHolder.tv_discount = convertView.findViewById(R.id.tv_discount);
            viewHolder.tv_download = convertView.findViewById(R.id.tv_download);
            viewHolder.tv_recharge = convertView.findViewById(R.id.tv_recharge);
            viewHolder.tv_divider = convertView.findViewById(R.id.tv_divider);
            viewHolder.rl_root = convertView.findViewById(R.id.rl_root);
            viewHolder.ll_rechargeDownload = convertView.findViewById(R.id.ll_rechargeDownload);
            viewHolder.rating_bar = convertView.findViewById(R.id.rating_bar);
            // Storing the holder lets a recycled row skip every findViewById lookup on later
            // binds.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // For example, a 1080px-wide screen at density 3 reserves 627px here (leaving 453px) and
        // 513px below (leaving 567px), so the name gets 114px less when a discount badge shares
        // its line.
        maxWidPx1 = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 209f);
        maxWidPx2 = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 171f);
        final GameItemBean gameItemBean = datas.get(position);
        // A null or empty name is shown as an empty string, so a recycled row never keeps the
        // previous game's name.
        viewHolder.tv_name.setText(TextUtils.isEmpty(datas.get(position).getGame_name()) ? "" : datas.get(position).getGame_name());
        if (!TextUtils.isEmpty(datas.get(position).getGameAlias())) {
            viewHolder.tv_other_name.setVisibility(View.VISIBLE);
            viewHolder.tv_other_name.setText("同名：" + datas.get(position).getGameAlias());
        } else {
            viewHolder.tv_other_name.setVisibility(View.GONE);
        }
        // A logo URL ending in "gif" (any case) goes to the GIF view, and any other URL to a
        // rounded image with an 8f radius; both views are always toggled so a reused row shows
        // only one.
        if (!TextUtils.isEmpty(datas.get(position).getLogo_url()) && datas.get(position).getLogo_url().toLowerCase().endsWith("gif")) {
            viewHolder.im_logo_gif.setVisibility(View.VISIBLE);
            viewHolder.im_logo.setVisibility(View.GONE);
            ImageUtil.loadGifImage(mContext, viewHolder.im_logo_gif, 
                    TextUtils.isEmpty(datas.get(position).getLogo_url()) ?"":datas.get(position).getLogo_url(), R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        } else {
            viewHolder.im_logo_gif.setVisibility(View.GONE);
            viewHolder.im_logo.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundmage(mContext, viewHolder.im_logo, 8f, 
                    TextUtils.isEmpty(datas.get(position).getLogo_url()) ? "" : datas.get(position).getLogo_url(), R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        }

        //特殊处理 无折扣的，不显示折扣图标
        if ((!TextUtils.isEmpty(gameItemBean.getDiscountType())
                && "NO_DISCOUNT".equals(gameItemBean.getDiscountType()))
                || (!TextUtils.isEmpty(gameItemBean.getDiscount())
                && gameItemBean.getDiscount().contains("无折扣"))) {

            viewHolder.tv_discount.setVisibility(View.GONE);
            viewHolder.tv_name.setMaxWidth(maxWidPx2);
        } else if (!TextUtils.isEmpty(gameItemBean.getDiscount())) {
            viewHolder.tv_discount.setVisibility(View.VISIBLE);
            UtilBridge.dealItem1Discount(viewHolder.tv_discount, gameItemBean.getDiscount());
            viewHolder.tv_name.setMaxWidth(maxWidPx1);
            // Posting waits until the name has been laid out, so getLayout and the line count
            // reflect the capped width; both branches set the margin because a reused row may
            // carry the other value.
            viewHolder.tv_name.post(new Runnable() {
                @Override
                public void run() {
                    // If the last line is ellipsized, the badge is pulled 5dp left over the cut
                    // text; otherwise it keeps a 5dp gap.
                    if (viewHolder.tv_name.getLayout() != null && viewHolder.tv_name.getLayout().getEllipsisCount(viewHolder.tv_name.getLineCount()-1) > 0) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)viewHolder.tv_discount.getLayoutParams();
                        layoutParams.setMargins(-dp5,0,0,0);
                        viewHolder.tv_discount.setLayoutParams(layoutParams);
                    } else {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)viewHolder.tv_discount.getLayoutParams();
                        layoutParams.setMargins(dp5,0,0,0);
                        viewHolder.tv_discount.setLayoutParams(layoutParams);
                    }
                }
            });

        } else {
            viewHolder.tv_discount.setVisibility(View.GONE);
            viewHolder.tv_name.setMaxWidth(maxWidPx2);
        }

        // The label text is fixed; only its visibility depends on whether the game id is in the
        // seven-day cache.
        boolean is7DayCache = GameCacheManage.getInstance(mContext).is7DayCacheGame(gameItemBean.getGame_id());
        viewHolder.tv_open_info.setVisibility(is7DayCache? View.VISIBLE: View.GONE);
        viewHolder.tv_open_info.setText("近期下载");

        // This value is used as every chip's margin on all four sides and as the chip's left and
        // right padding.
        int topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp2_5);
        int leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp6);
        // One params object is shared by all chips added during this bind.
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(topMargin, topMargin, topMargin, topMargin);
        // Clears chips left over from the previous game when the row is reused.
        viewHolder.ll_typeTag.removeAllViews();
        boolean isBtGame = false;
        if (gameItemBean.getGameType() != null && gameItemBean.getGameType().size() > 0) {
            List<String> tagList = new ArrayList<>();
            List<String> realTagList = new ArrayList<>();
            boolean isExistRank =false;
            boolean isExistPrice =false;
            // "BT游戏" only sets the BT flag and never becomes a chip; "口碑榜" and "特价" are flagged;
            // of the remaining non-empty tags, only the first two are kept.
            for (int i = 0; i < gameItemBean.getGameType().size(); i++) {
                String tag = gameItemBean.getGameType().get(i);
                if (!TextUtils.isEmpty(tag) && "BT游戏".equals(tag)) {
                    isBtGame = true;
                } else if (!TextUtils.isEmpty(tag) && "口碑榜".equals(tag)) {
                    isExistRank = true;
                } else if (!TextUtils.isEmpty(tag) && "特价".equals(tag)) {
                    isExistPrice = true;
                } else if (tagList.size() < 2 && !TextUtils.isEmpty(tag)) {
                    tagList.add(tag);
                }
            }
            //既有口碑榜又有特价的时候
            if (isExistRank && isExistPrice) {
                realTagList.add("口碑榜");
                realTagList.add("特价");
            } else if (isExistRank || isExistPrice) {
                //只有口碑榜
                if (isExistRank) {
                    realTagList.add("口碑榜");
                }
                //只有特价
                if (isExistPrice) {
                    realTagList.add("特价");
                }
                //有一个，再加一个自己的
                if (tagList.size() > 0){
                    // For example, tags ["口碑榜","角色","卡牌"] give ["口碑榜","角色"], and tags with both
                    // flagged names give just those two, so this loop adds at most two chips.
                    realTagList.add(tagList.get(0));
                }

            } else {
                realTagList.addAll(tagList);
            }

            for (String s : realTagList) {
                viewHolder.ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
                viewHolder.ll_typeTag.addView(getTagView(mContext, s, R.color.color_fen_lei_tag_text_1, topMargin, layoutParams));
            }
        }
        // The open-server date is appended after the type chips in a second color, so a row can
        // show up to three chips.
        if (!TextUtils.isEmpty(gameItemBean.getOpenServerDate())) {
            viewHolder.ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
            viewHolder.ll_typeTag.addView(getTagView(mContext, gameItemBean.getOpenServerDate(), R.color.color_fen_lei_tag_text_2, topMargin, layoutParams));
        }
        String watermark;
        if (TextUtils.isEmpty(gameItemBean.getWaterMark())) {
            // A missing watermark counts as "0", so only the other three fields decide whether the
            // badge strip appears.
            watermark = "0";
        } else {
            watermark = gameItemBean.getWaterMark();
        }
        //都是空和0才不显示，否则都显示
        if (TextUtils.isEmpty(gameItemBean.getWealf()) && gameItemBean.getHavaGift() == 0 && !isBtGame && "0".equals(watermark)) {
            viewHolder.ll_tag.setVisibility(View.GONE);
            viewHolder.tv_desc.setVisibility(View.VISIBLE);
            viewHolder.tv_desc.setText(TextUtils.isEmpty(gameItemBean.getTitle()) ? "" : gameItemBean.getTitle());
        } else {
            viewHolder.ll_tag.setVisibility(View.VISIBLE);
            viewHolder.tv_desc.setVisibility(View.GONE);
            // Welfare text takes precedence: the gift badge shows only when there is no welfare
            // text and the gift flag is nonzero.
            boolean isShowWelf = !TextUtils.isEmpty(gameItemBean.getWealf());
            viewHolder.tv_welfare.setVisibility(isShowWelf ? View.VISIBLE : View.GONE);
            viewHolder.tv_giftBag.setVisibility(!isShowWelf && gameItemBean.getHavaGift() != 0 ? View.VISIBLE : View.GONE);
            viewHolder.tv_bt.setVisibility(isBtGame ? View.VISIBLE : View.GONE);
            // Only "1" shows the watermark badge; any other non-"0" value still shows the badge
            // strip but without this badge.
            viewHolder.tv_watermark.setVisibility("1".equals(watermark) ? View.VISIBLE : View.GONE);

        }



        viewHolder.rating_bar.setStar(gameItemBean.getGamehotlevel(), 1);

        // The button text and both click listeners are set again on every bind, so the captured
        // bean and position always match the row currently shown.
        viewHolder.tv_download.setText("下载");
        viewHolder.tv_recharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemCommonClickListener != null) {
                    itemCommonClickListener.onItemRechargeClickListener(gameItemBean, position);
                }
            }
        });
        viewHolder.tv_download.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemCommonClickListener != null) {
                    itemCommonClickListener.onItemDownlaodClickListener(gameItemBean, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated and then reused through
     * the row's tag.
     */
    class ViewHolder {

        private ImageView im_logo;
        private GifImageView im_logo_gif;
        private TextView tv_open_info;
        private TextView tv_name;
        private TextView tv_other_name;
        private LinearLayout ll_tag;
        private TextView tv_giftBag;
        private TextView tv_welfare;
        private TextView tv_bt;
        private TextView tv_watermark;
        private TextView tv_desc;
        private FlexboxLayout ll_typeTag;
        private TextView tv_divider;//分割线
        private RelativeLayout rl_root;

        private TextView tv_discount;
        private TextView tv_download;
        private TextView tv_recharge;
        private LinearLayout ll_rechargeDownload;
        private MyRatingBar rating_bar;
    }

    /**
     * The listener is read when a click happens, so it can be set or replaced after rows have been
     * bound.
     */
    public void setOnItemCommonClickListener(ItemCommonClickListener itemCommonClickListener) {
        this.itemCommonClickListener = itemCommonClickListener;
    }

    /**
     * Each callback receives the bound bean and its adapter position at the time of the last bind.
     */
    protected interface ItemCommonClickListener {

        void onItemDownlaodClickListener(GameItemBean gameItemBean, int position);

        void onItemRechargeClickListener(GameItemBean gameItemBean, int position);
    }

    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void addBodyList(List<GameItemBean> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * When isReFresh is true, the old contents are replaced; when false, this behaves like the
     * single-argument overload and appends.
     */
    public void addBodyList(List<GameItemBean> list, boolean isReFresh) {
        if (isReFresh) {
            datas.clear();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Copies the progress and download tag into the bean at this position, which must be a valid
     * index into datas, then refreshes the whole list rather than one row.
     */
    public void updateList(DownloadItemBean downloadBean, int position) {
        GameItemBean gameItemBean = datas.get(position);
        gameItemBean.setProgress(downloadBean.getProgress());
        gameItemBean.setDownloadTag(downloadBean.getDownloadTag());
        notifyDataSetChanged();
    }

    /**
     * Callers that change this list must call notifyDataSetChanged themselves, because the list is
     * returned directly.
     */
    public List<GameItemBean> getDatas() {
        return datas;
    }

    private TextView getTagView(Context context, String text, int colorId, int padding, FlexboxLayout.LayoutParams layoutParams) {
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(colorId));
        textView.setTextSize(11);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setPadding(padding, 2, padding, 2);
        textView.setText(text);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLayoutParams(layoutParams);
        return textView;
    }
}

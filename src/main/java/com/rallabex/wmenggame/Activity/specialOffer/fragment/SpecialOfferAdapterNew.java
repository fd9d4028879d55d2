/*
 * Binds a list of GameItemBean rows to a recycled row layout. Each row shows a logo, a name with
 * an optional discount badge, a row of tag chips, either a welfare/gift/BT/activity tag strip or a
 * short description, and a rating. Callers change the rows through addBodyList or clearData, which
 * edit the backing list and call notifyDataSetChanged so the list binds again through getView;
 * updateList patches download state on one row in place. getView caches child views in a
 * ViewHolder stored as the row tag and reattaches the button handlers on every bind. Those
 * handlers pass the row's bean and position to whichever ItemCommonClickListener was last set.
 */
package com.rallabex.wmenggame.Activity.specialOffer.fragment;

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
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.UtilBridge;
import com.rallabex.wmenggame.widget.MyRatingBar;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class SpecialOfferAdapterNew extends BaseAdapter {

    /**
     * Backing rows for every position. It is created empty in the constructor, changed in place by
     * the add and clear methods, and handed out live by getDatas, so outside edits show up after
     * the next notifyDataSetChanged.
     */
    private List<GameItemBean> datas;
    private Context mContext;
    /**
     * Pixel size of 5dp, used as the left margin of the discount badge, positive or negative
     * depending on whether the name was ellipsized.
     */
    private int dp5;
    private int dp120;
    private int dp180;

    /**
     * Name max widths, recomputed on each bind. maxWidPx1 (screen width minus 209dp) applies when
     * the discount badge shows, and maxWidPx2 (minus 171dp) when it is hidden, so the name gives
     * up 38dp to the badge.
     */
    private int maxWidPx1;
    private int maxWidPx2;

    /**
     * Callback for the two per-row buttons; both methods receive the bound bean and its adapter
     * position.
     */
    public interface ItemCommonClickListener{
        void onItemDownlaodClickListener(GameItemBean gameItemBean,int position);
        void onItemRechargeClickListener(GameItemBean gameItemBean,int position);
    }

    /**
     * Null until setOnItemCommonClickListener is called; button clicks before then do nothing.
     */
    private SpecialOfferAdapterNew.ItemCommonClickListener itemCommonClickListener;

    public SpecialOfferAdapterNew(Context context){
        mContext = context;
        datas = new ArrayList<>();
        dp5 = DensityUtil.dp2px(context, 5);
        dp120 = DensityUtil.dp2px(context, 120);
        dp180 = DensityUtil.dp2px(context, 180);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so a row's id changes when rows are cleared or replaced ahead of
        // it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as tag, so only a freshly inflated row
        // pays for the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gamelist_special_offer_new,null,false);
            holder = new ViewHolder();
            holder.im_logo = convertView.findViewById(R.id.im_logo);
            holder.im_logo_gif = convertView.findViewById(R.id.im_logo_gif);
            holder.tv_open_info = convertView.findViewById(R.id.tv_open_service_info);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.ll_tag = convertView.findViewById(R.id.ll_tag);
            holder.tv_giftBag = convertView.findViewById(R.id.tv_giftBag);
            holder.tv_welfare = convertView.findViewById(R.id.tv_welfare);
            holder.tv_bt = convertView.findViewById(R.id.tv_bt);
            holder.tv_watermark = convertView.findViewById(R.id.tv_watermark);
            holder.tv_desc = convertView.findViewById(R.id.tv_desc);
            holder.ll_typeTag = convertView.findViewById(R.id.ll_typeTag);
            holder.tv_discount = convertView.findViewById(R.id.tv_discount);
            holder.tv_download = convertView.findViewById(R.id.tv_download);
            holder.tv_recharge = convertView.findViewById(R.id.tv_recharge);
            holder.tv_divider = convertView.findViewById(R.id.tv_divider);
            holder.rl_root = convertView.findViewById(R.id.rl_root);
            holder.ll_rechargeDownload = convertView.findViewById(R.id.ll_rechargeDownload);
            holder.rl_logo = convertView.findViewById(R.id.rl_logo);
            holder.rating_bar = convertView.findViewById(R.id.rating_bar);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        ViewHolder finalHolder = holder;
        {
            // Worked example: on a 1080px-wide screen where 209dp and 171dp come to 627px and
            // 513px, maxWidPx1 is 453px and maxWidPx2 is 567px.
            maxWidPx1 = DensityUtil.getScreenWidth(mContext) -  DensityUtil.dp2px(mContext, 209);
            maxWidPx2 = DensityUtil.getScreenWidth(mContext) -  DensityUtil.dp2px(mContext, 171);
        }

        GameItemBean gameItemBean = datas.get(position);

        // 设置游戏名称
        finalHolder.tv_name.setText(TextUtils.isEmpty(gameItemBean.getGame_name()) ? "": gameItemBean.getGame_name());

        // 设置图标
        if(!TextUtils.isEmpty(datas.get(position).getLogo_url()) && datas.get(position).getLogo_url().toLowerCase().endsWith("gif")){
            // Reached only when the logo URL ends in gif in any letter case; the GIF view is shown
            // and the static one hidden.
            finalHolder.im_logo_gif.setVisibility(View.VISIBLE);
            finalHolder.im_logo.setVisibility(View.GONE);
            ImageUtil.loadGifImage(mContext,finalHolder.im_logo_gif, TextUtils.isEmpty(datas.get(position).getLogo_url()) ? "" : datas.get(position).getLogo_url(), R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        }else{
            // Any other URL, including an empty one, loads as a rounded image with radius 8. Both
            // views get their visibility set on every bind because a recycled row may still show
            // the other one.
            finalHolder.im_logo_gif.setVisibility(View.GONE);
            finalHolder.im_logo.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundmage(mContext, finalHolder.im_logo, 8, TextUtils.isEmpty(datas.get(position).getLogo_url()) ? "" : datas.get(position).getLogo_url(), R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        }

        // Java precedence groups this as (discountType is NO_DISCOUNT) or (discount text contains
        // 无折扣); either case hides the badge and gives the name the wider maxWidPx2. Otherwise a
        // non-empty discount shows the badge, and an empty discount falls to the last branch.
        if(!TextUtils.isEmpty(gameItemBean.getDiscountType()) && "NO_DISCOUNT".equals(gameItemBean.getDiscountType()) ||
                (!TextUtils.isEmpty(gameItemBean.getDiscount()) && gameItemBean.getDiscount().contains("无折扣"))){
            finalHolder.tv_discount.setVisibility(View.GONE);

            finalHolder.tv_name.setMaxWidth(maxWidPx2);
        }else if (!TextUtils.isEmpty(gameItemBean.getDiscount())) {
            finalHolder.tv_discount.setVisibility(View.VISIBLE);
            UtilBridge.dealItem1Discount(finalHolder.tv_discount, gameItemBean.getDiscount());

            finalHolder.tv_name.setMaxWidth(maxWidPx1);

            // 名称被截断时折扣标签向左收紧
            finalHolder.tv_name.post(new Runnable() {
                @Override
                public void run() {
                    // Runs after the name has been laid out, when getLayout is available; a null
                    // layout counts as not truncated. The ellipsis count of the last line is above
                    // zero only when the name was cut to fit maxWidPx1.
                    int count = finalHolder.tv_name.getLayout() == null ? 0 : finalHolder.tv_name.getLayout().getEllipsisCount(finalHolder.tv_name.getLineCount() - 1);
                    // A truncated name pulls the badge 5dp toward it with a negative margin;
                    // otherwise the badge keeps a 5dp gap. Both branches write the margin because
                    // a recycled row keeps the previous value.
                    if (count > 0) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) finalHolder.tv_discount.getLayoutParams();
                        layoutParams.setMargins(-dp5, 0, 0, 0);
                        finalHolder.tv_discount.setLayoutParams(layoutParams);
                    } else {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) finalHolder.tv_discount.getLayoutParams();
                        layoutParams.setMargins(dp5, 0, 0, 0);
                        finalHolder.tv_discount.setLayoutParams(layoutParams);
                    }
                }
            });
        }else{
            finalHolder.tv_discount.setVisibility(View.GONE);

            finalHolder.tv_name.setMaxWidth(maxWidPx2);
        }

        // 设置标签及开服信息
        boolean isBtGame = false;
        int dp2_5 = mContext.getResources().getDimensionPixelSize(R.dimen.dp2_5);
        int dp6 = mContext.getResources().getDimensionPixelSize(R.dimen.dp6);
        // This single LayoutParams instance is handed to every chip added in this bind, so all
        // chips share the same margins.
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(dp2_5, dp2_5, dp2_5, dp2_5);

        // 获取排列类型标签
        finalHolder.ll_typeTag.removeAllViews();
        {
            // 口碑标签、典型标签、分类标签、开服时间
            if(gameItemBean.getGameType() != null && gameItemBean.getGameType().size() > 0){
                // finalList keeps at most two plain category tags in arrival order; rankType is
                // the list actually rendered as chips.
                List<String> finalList = new ArrayList<>();
                List<String> rankType = new ArrayList<>();
                // isBtGame BT标签，hasRankTag 口碑标签，hasDiscountTag 特价标签，finalList 分类标签（最多两个），rankType 最终显示标签
                boolean hasRankTag = false, hasDiscountTag = false;
                // Worked example: ["BT游戏","口碑榜","A","B","C"] sets isBtGame and hasRankTag, and
                // finalList becomes ["A","B"] because C exceeds the limit of two. rankType is then
                // ["口碑榜","A"]. "BT游戏" never becomes a type tag here; it only drives tv_bt below.
                for (int i=0; i<gameItemBean.getGameType().size(); i++) {
                    String gameType = gameItemBean.getGameType().get(i);
                    // Empty entries match no branch and are dropped.
                    if (!TextUtils.isEmpty(gameType) && "BT游戏".equals(gameType)) {
                        isBtGame = true;
                    } else if (!TextUtils.isEmpty(gameType) && "口碑榜".equals(gameType)) {
                        hasRankTag = true;
                    } else if (!TextUtils.isEmpty(gameType) && "特价".equals(gameType)) {
                        hasDiscountTag = true;
                    } else if (finalList.size() < 2 && !TextUtils.isEmpty(gameType)){
                        finalList.add(gameType);
                    }
                }
                // 口碑标签 “口碑榜” 与典型标签 “特价” 均有时只显示这两个
                if (hasRankTag && hasDiscountTag) {
                    // When both special tags are present, the category tags are dropped entirely.
                    rankType.add("口碑榜");
                    rankType.add("特价");
                }

                else {
                    // 有其一：显示该标签及一条分类标签
                    if (hasRankTag || hasDiscountTag) {
                        // With exactly one special tag, only the first category follows it: 特价
                        // plus categories A and B renders 特价 and A.
                        if (hasRankTag) {
                            rankType.add("口碑榜");
                        }
                        if (hasDiscountTag) {
                            rankType.add("特价");
                        }
                        if (finalList.size() > 0) {
                            rankType.add(finalList.get(0));
                        }
                    }
                    // 均无：显示分类标签
                    else {
                        // With neither special tag, up to two categories show.
                        rankType.addAll(finalList);
                    }
                }
                // Chips are added in rankType order; the removeAllViews call above has already
                // cleared the chips a recycled row held.
                for (String item : rankType) {
                    finalHolder.ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
                    finalHolder.ll_typeTag.addView(getTagView(mContext,item,R.color.color_fen_lei_tag_text_1,dp2_5,layoutParams));
                }
            }

            // 显示开服时间
            if(!TextUtils.isEmpty(gameItemBean.getOpenServerDate())){
                // The open-server date is always appended last as its own chip in the second tag
                // colour, whether or not any type chips exist.
                finalHolder.ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
                finalHolder.ll_typeTag.addView(getTagView(mContext, gameItemBean.getOpenServerDate(),R.color.color_fen_lei_tag_text_2,dp2_5,layoutParams));
            }
        }
        {
            // 活动标签
            String markFlag = TextUtils.isEmpty(gameItemBean.getWaterMark()) ? "0" : gameItemBean.getWaterMark();
            // 显示标签
            if (!TextUtils.isEmpty(gameItemBean.getWealf()) || gameItemBean.getHavaGift() != 0 || isBtGame || !"0".equals(markFlag)) {
                // 游戏福利默认展示图标,如果没有游戏福利,再看是不是礼包,及其他;都没有则展示游戏介绍
                finalHolder.ll_tag.setVisibility(View.VISIBLE);
                // The tag strip replaces the description when there is welfare text, a nonzero
                // gift flag, the BT tag, or a watermark flag other than 0 (a missing flag counts
                // as 0). Welfare wins over gift, since the gift tag shows only when welfare text
                // is empty. The watermark tag shows only for flag 1, so a flag such as 2 shows the
                // strip without it.
                finalHolder.tv_desc.setVisibility(View.GONE);
                // 游戏福利
                finalHolder.tv_welfare.setVisibility(!TextUtils.isEmpty(gameItemBean.getWealf()) ? View.VISIBLE : View.GONE);
                // 礼包
                finalHolder.tv_giftBag.setVisibility(TextUtils.isEmpty(gameItemBean.getWealf()) && gameItemBean.getHavaGift() != 0 ? View.VISIBLE : View.GONE);
                // BT
                finalHolder.tv_bt.setVisibility(isBtGame ? View.VISIBLE : View.GONE);
                // 活动标签
                finalHolder.tv_watermark.setVisibility("1".equals(markFlag) ? View.VISIBLE : View.GONE);
            }
            // 显示简介
            else {
                // Otherwise the description shows the title, or empty text if there is no title.
                finalHolder.ll_tag.setVisibility(View.GONE);
                finalHolder.tv_desc.setVisibility(View.VISIBLE);
                finalHolder.tv_desc.setText(TextUtils.isEmpty(gameItemBean.getTitle()) ? "" : gameItemBean.getTitle());
            }
        }
        finalHolder.rating_bar.setStar(gameItemBean.getGamehotlevel(),1);
        finalHolder.tv_divider.setVisibility(View.GONE);

        // Handlers are replaced on each bind so the captured bean and position follow the row's
        // current data. Recharge goes through NoDoubleClickListener, while download uses a plain
        // listener.
        finalHolder.tv_recharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemCommonClickListener!=null){
                    itemCommonClickListener.onItemRechargeClickListener(gameItemBean,position);
                }
            }
        });

        finalHolder.tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCommonClickListener!=null){
                    itemCommonClickListener.onItemDownlaodClickListener(gameItemBean,position);
                }
            }
        });
        return convertView;
    }

    /**
     * Replaces any earlier listener; passing null turns both buttons into no-ops.
     */
    public void setOnItemCommonClickListener(ItemCommonClickListener onItemCommonClickListener){
        this.itemCommonClickListener = onItemCommonClickListener;
    }

    class ViewHolder {
        private ImageView im_logo;
        private TextView tv_open_info;
        private TextView tv_name;
        private LinearLayout ll_tag;
        private TextView tv_giftBag;
        private TextView tv_welfare;
        private TextView tv_bt;
        private TextView tv_watermark;
        private TextView tv_desc;
        private FlexboxLayout ll_typeTag; // 标签
        private TextView tv_discount;
        private TextView tv_download;
        private TextView tv_recharge;
        private TextView tv_divider;
        private RelativeLayout rl_root;
        private LinearLayout ll_rechargeDownload;
        private GifImageView im_logo_gif;
        private RelativeLayout rl_logo;
        private MyRatingBar rating_bar;
    }


    /**
     * 清空数据
     */
    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * 无删除添加数据
     * @param datas
     */
    public void addBodyList(List<GameItemBean> datas){
        // Appends after the existing rows, so adding the same list twice produces duplicate rows.
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 有删除添加数据
     * @param datas
     */
    public void addBodyList(List<GameItemBean> datas, boolean isNew) {
        // With isNew true the rows are replaced, which the presenter does for page 1; with false
        // they are appended.
        if (isNew) {
            this.datas.clear();
        }
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 更新下载进度
     * @param downBean
     * @param position
     */
    public void updateList(DownloadItemBean downBean, int position) {
        // position must be a valid index into datas, or get throws. The bean is changed in place,
        // and the whole list is notified rather than one row.
        GameItemBean temp = datas.get(position);
        temp.setProgress(downBean.getProgress());
        temp.setDownloadTag(downBean.getDownloadTag());
        notifyDataSetChanged();
    }

    public List<GameItemBean> getDatas() {
        // Returns the live backing list, not a copy.
        return datas;
    }


    private TextView getTagView(Context activity, String tag,int textColor, int padding,FlexboxLayout.LayoutParams layoutParams){
        TextView tv = new TextView(activity);
        tv.setTextColor(activity.getResources().getColor(textColor));
        // setTextSize(float) takes scaled pixels, so chips use 11sp text; the horizontal padding
        // is the passed pixel value and the vertical padding a fixed 2px.
        tv.setTextSize(11);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setPadding(padding,2,padding,2);
        tv.setText(tag);
        tv.setSingleLine(true);
        // A single line with an end ellipsis keeps a long tag from wrapping inside the flexbox.
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setLayoutParams(layoutParams);
        return tv;
    }

}

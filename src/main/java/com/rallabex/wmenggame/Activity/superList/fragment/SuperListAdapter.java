/*
 * Binds a list of game items into ranked rows, each with a logo, a name with an optional discount
 * badge, type tags, benefit badges, a rating and two buttons. Rows are recycled through
 * ViewHolder, so getView sets every view state on each call and never relies on what a reused row
 * held before. Items live in datas, and clearData, addBodyList and updateList change it and then
 * refresh the list. Recharge and download taps are passed to an ItemCommonClickListener together
 * with the item and its position.
 */
package com.rallabex.wmenggame.Activity.superList.fragment;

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

/**
 * <p>文件描述：<p>
 * 超级列表适配器
 */
public class SuperListAdapter extends BaseAdapter {

    private Context mContext;
    private List<GameItemBean> datas;
    private String tag = "1";
    /**
     * Name width cap used when the discount badge is shown: screen width minus 250dp, e.g. 1080 -
     * 750 = 330px at density 3.
     */
    private int maxWidPx1;
    /**
     * Name width cap used when no badge is shown: screen width minus 212dp, e.g. 1080 - 636 =
     * 444px at density 3.
     */
    private int maxWidPx2;

    private int dp115;
    private int dp5;
    private int dp165;

    public SuperListAdapter(Context context, String itemType) {
        mContext = context;
        datas = new ArrayList<>();
        tag = itemType;
        dp5 = DensityUtil.dp2px(context,5);
        dp115 = DensityUtil.dp2px(context,115);
        dp165 = DensityUtil.dp2px(context,165);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so no views are attached at this point; the list adds the
            // returned row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gamelist_super_list, null, false);
            holder = new ViewHolder();
            holder.im_logo = (ImageView) convertView.findViewById(R.id.im_logo);
            holder.im_logo_gif = (GifImageView) convertView.findViewById(R.id.im_logo_gif);
            holder.tv_open_info = (TextView) convertView.findViewById(R.id.tv_open_service_info);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.ll_tag = (LinearLayout) convertView.findViewById(R.id.ll_tag);
            holder.tv_giftBag = (TextView) convertView.findViewById(R.id.tv_giftBag);
            holder.tv_welfare = (TextView) convertView.findViewById(R.id.tv_welfare);
            holder.tv_bt = (TextView) convertView.findViewById(R.id.tv_bt);
            holder.tv_watermark = (TextView) convertView.findViewById(R.id.tv_watermark);
            holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.ll_typeTag = (FlexboxLayout) convertView.findViewById(R.id.ll_typeTag);
            holder.tv_discount = (TextView) convertView.findViewById(R.id.tv_discount);
            holder.tv_download = (TextView) convertView.findViewById(R.id.tv_download);
            holder.tv_recharge = (TextView) convertView.findViewById(R.id.tv_recharge);
            holder.tv_divider = (TextView) convertView.findViewById(R.id.tv_divider);
            holder.rl_root = (RelativeLayout) convertView.findViewById(R.id.rl_root);
            holder.ll_rechargeDownload = (LinearLayout) convertView.findViewById(R.id.ll_rechargeDownload);
            holder.rl_logo = (RelativeLayout) convertView.findViewById(R.id.rl_logo);
            holder.v_bottom = convertView.findViewById(R.id.v_bottom);
            holder.im_position = (ImageView) convertView.findViewById(R.id.im_position);
            holder.tv_position = (TextView) convertView.findViewById(R.id.tv_position);
            holder.rating_bar = (MyRatingBar) convertView.findViewById(R.id.rating_bar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Recomputed on every bind from the current screen width.
        maxWidPx1 = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 250);
        maxWidPx2 = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 212);
        GameItemBean gameItemBean = datas.get(position);
        holder.tv_name.setText(TextUtils.isEmpty(gameItemBean.getGame_name()) ? "" : gameItemBean.getGame_name());
        // A logo URL ending in "gif", in any case, goes to the GifImageView; every other URL,
        // including an empty one, loads as a static image with rounded corners of radius 8.
        if (TextUtils.isEmpty(datas.get(position).getLogo_url()) ? false : datas.get(position).getLogo_url().toLowerCase().endsWith("gif")) {
            holder.im_logo_gif.setVisibility(View.VISIBLE);
            holder.im_logo.setVisibility(View.GONE);
            ImageUtil.loadGifImage(mContext, holder.im_logo_gif, TextUtils.isEmpty(datas.get(position).getLogo_url()) ? "" : datas.get(position).getLogo_url(), R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        } else {
            holder.im_logo_gif.setVisibility(View.GONE);
            holder.im_logo.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundmage(mContext, holder.im_logo, 8, TextUtils.isEmpty(datas.get(position).getLogo_url()) ? "" : datas.get(position).getLogo_url(), R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        }
        // The badge is hidden when discountType is "NO_DISCOUNT" or the discount text contains
        // "无折扣"; this test runs before the non-empty check below.
        if (!TextUtils.isEmpty(gameItemBean.getDiscountType()) && "NO_DISCOUNT".equals(gameItemBean.getDiscountType())
                || !TextUtils.isEmpty(gameItemBean.getDiscount()) && gameItemBean.getDiscount().contains("无折扣")) {
            holder.tv_discount.setVisibility(View.GONE);
            holder.tv_name.setMaxWidth(maxWidPx2);
        } else if (!TextUtils.isEmpty(gameItemBean.getDiscount())) {
            holder.tv_discount.setVisibility(View.VISIBLE);
            UtilBridge.dealItem1Discount(holder.tv_discount, gameItemBean.getDiscount());
            holder.tv_name.setMaxWidth(maxWidPx1);
            final ViewHolder finalHolder = holder;
            // The ellipsis state can only be read once the text is laid out, so the check is
            // posted to run after layout, and getLayout may still be null at that point.
            holder.tv_name.post(new Runnable() {
                @Override
                public void run() {
                    // If the last line of the name is cut off, a margin of -5dp pulls the badge
                    // left against the ellipsis; otherwise it sits 5dp after the name.
                    if (finalHolder.tv_name.getLayout() != null && finalHolder.tv_name.getLayout().getEllipsisCount(finalHolder.tv_name.getLineCount() - 1) > 0) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) finalHolder.tv_discount.getLayoutParams();
                        lp.setMargins(-dp5, 0, 0, 0);
                        finalHolder.tv_discount.setLayoutParams(lp);
                    } else {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) finalHolder.tv_discount.getLayoutParams();
                        lp.setMargins(dp5, 0, 0, 0);
                        finalHolder.tv_discount.setLayoutParams(lp);
                    }

                }
            });
        } else {
            holder.tv_discount.setVisibility(View.GONE);
            holder.tv_name.setMaxWidth(maxWidPx2);
        }


        int dp2 = mContext.getResources().getDimensionPixelSize(R.dimen.dp2_5);
        mContext.getResources().getDimensionPixelSize(R.dimen.dp6);
        FlexboxLayout.LayoutParams flp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        flp.setMargins(dp2, dp2, dp2, dp2);
        boolean haveBt = false;
        // Tags from a recycled row are cleared before new ones are added.
        holder.ll_typeTag.removeAllViews();
        if (gameItemBean.getGameType() != null && gameItemBean.getGameType().size() > 0) {
            List<String> typeList = new ArrayList<>();
            List<String> showTypeList = new ArrayList<>();
            boolean haveKoubei = false;
            boolean haveTeJia = false;
            // "BT游戏", "口碑榜" and "特价" only set flags; other non-empty types are collected, keeping
            // the first two.
            for (int i = 0; i < gameItemBean.getGameType().size(); i++) {
                String s = gameItemBean.getGameType().get(i);
                if (!TextUtils.isEmpty(s) && "BT游戏".equals(s)) {
                    haveBt = true;
                } else if (!TextUtils.isEmpty(s) && "口碑榜".equals(s)) {
                    haveKoubei = true;
                } else if (!TextUtils.isEmpty(s) && "特价".equals(s)) {
                    haveTeJia = true;
                } else {
                    if (typeList.size() < 2 && !TextUtils.isEmpty(s)) {
                        typeList.add(s);
                    }
                }
            }
            // Both flags show exactly those two tags; no flag shows up to two ordinary types; one
            // flag shows that tag plus the first ordinary type. E.g. [动作, 口碑榜, RPG] gives typeList
            // [动作, RPG] and shows [口碑榜, 动作].
            if (haveKoubei && haveTeJia) {
                showTypeList.add("口碑榜");
                showTypeList.add("特价");
            } else if (!haveKoubei && !haveTeJia) {
                showTypeList.addAll(typeList);
            } else if (haveKoubei || haveTeJia) {
                if (haveKoubei) {
                    showTypeList.add("口碑榜");
                }
                if (haveTeJia) {
                    showTypeList.add("特价");
                }
                if (typeList.size() > 0) {
                    showTypeList.add(typeList.get(0));
                }
            }
            for (String value : showTypeList) {
                holder.ll_typeTag.setLayoutMode(FlexboxLayout.LAYOUT_MODE_CLIP_BOUNDS);
                holder.ll_typeTag.addView(getTagView(mContext, value, R.color.color_fen_lei_tag_text_1, dp2, flp));
            }
        }
        // The open-server date, if present, is added after the type tags in the second tag colour.
        if (!TextUtils.isEmpty(gameItemBean.getOpenServerDate())) {
            holder.ll_typeTag.setLayoutMode(FlexboxLayout.LAYOUT_MODE_CLIP_BOUNDS);
            holder.ll_typeTag.addView(getTagView(mContext, gameItemBean.getOpenServerDate(), R.color.color_fen_lei_tag_text_2, dp2, flp));
        }

        // An empty watermark counts as "0".
        String watermark = TextUtils.isEmpty(gameItemBean.getWaterMark()) ? "0" : gameItemBean.getWaterMark();
        // With no welfare text, no gift, no BT and a watermark of "0", the badge row is swapped
        // for the item title.
        if (TextUtils.isEmpty(gameItemBean.getWealf()) && gameItemBean.getHavaGift() == 0 && !haveBt && "0".equals(watermark)) {
            holder.ll_tag.setVisibility(View.GONE);
            holder.tv_desc.setVisibility(View.VISIBLE);
            holder.tv_desc.setText(!TextUtils.isEmpty(gameItemBean.getTitle()) ? gameItemBean.getTitle() : "");
        } else {
            holder.ll_tag.setVisibility(View.VISIBLE);
            holder.tv_desc.setVisibility(View.GONE);
            boolean haveWelfare = !TextUtils.isEmpty(gameItemBean.getWealf());
            holder.tv_welfare.setVisibility(haveWelfare ? View.VISIBLE : View.GONE);
            // Welfare takes priority: the gift badge shows only when no welfare text is present.
            holder.tv_giftBag.setVisibility(!haveWelfare && gameItemBean.getHavaGift() != 0 ? View.VISIBLE : View.GONE);
            holder.tv_bt.setVisibility(haveBt ? View.VISIBLE : View.GONE);
            // Only "1" shows the watermark; another value such as "2" keeps the badge row visible
            // but hides this badge.
            holder.tv_watermark.setVisibility("1".equals(watermark) ? View.VISIBLE : View.GONE);
        }

        holder.rating_bar.setStar(gameItemBean.getGamehotlevel(), 2);
        holder.tv_divider.setVisibility(View.GONE);

        int dp30 = DensityUtil.dp2px(mContext,30);
        int dp8 = DensityUtil.dp2px(mContext,8);
        int dp14_5 = DensityUtil.dp2px(mContext,14.5f);
        int dp17 = DensityUtil.dp2px(mContext,17);
        // Positions 0 and 1 get an image rank badge, a 100dp row and a 17dp logo top margin; the
        // rows after them get a text rank, a 95dp row and a 14.5dp margin.
        if(position == 0){
            holder.im_position.setVisibility(View.VISIBLE);
            holder.im_position.setImageResource(R.drawable.bg_list_num_2);
            holder.tv_position.setVisibility(View.GONE);
            holder.v_bottom.setVisibility(View.VISIBLE);
            holder.v_bottom.setBackgroundResource(R.drawable.bg_shape_super_list_five);
            holder.rl_root.setBackgroundResource(R.drawable.bg_shape_super_list_three);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.rl_root.getLayoutParams();
            lp.height = DensityUtil.dp2px(mContext,100);
            RelativeLayout.LayoutParams logoPra = (RelativeLayout.LayoutParams) holder.rl_logo.getLayoutParams();
            logoPra.setMargins(dp30,dp17,dp8,0);
            holder.rl_logo.setLayoutParams(logoPra);
        }else if(position == 1){
            holder.im_position.setVisibility(View.VISIBLE);
            holder.im_position.setImageResource(R.drawable.bg_list_num_3);
            holder.tv_position.setVisibility(View.GONE);
            holder.v_bottom.setVisibility(View.VISIBLE);
            holder.v_bottom.setBackgroundResource(R.drawable.bg_shape_super_list_five);
            holder.rl_root.setBackgroundResource(R.drawable.bg_shape_super_list_three);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.rl_root.getLayoutParams();
            lp.height = DensityUtil.dp2px(mContext,100);
            RelativeLayout.LayoutParams logoPra = (RelativeLayout.LayoutParams) holder.rl_logo.getLayoutParams();
            logoPra.setMargins(dp30,dp17,dp8,0);
            holder.rl_logo.setLayoutParams(logoPra);
        }else{
            // The rank text is position + 2, so position 2 shows "4".
            holder.im_position.setVisibility(View.GONE);
            holder.tv_position.setVisibility(View.VISIBLE);
            holder.tv_position.setText(String.valueOf(position+2));
            holder.v_bottom.setVisibility(View.GONE);
            holder.v_bottom.setBackgroundResource(R.drawable.bg_shape_super_list_five);
            holder.rl_root.setBackgroundResource(R.drawable.bg_shape_super_list_five);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.rl_root.getLayoutParams();
            lp.height = DensityUtil.dp2px(mContext,95);
            RelativeLayout.LayoutParams logoPra = (RelativeLayout.LayoutParams) holder.rl_logo.getLayoutParams();
            logoPra.setMargins(dp30,dp14_5,dp8,0);
            holder.rl_logo.setLayoutParams(logoPra);
        }

        // The last row always shows the bottom view with its own background, overriding the branch
        // above; in a one-item list this applies to position 0.
        if(getCount() >0 && position == getCount()-1){
            holder.v_bottom.setVisibility(View.VISIBLE);
            holder.v_bottom.setBackgroundResource(R.drawable.bg_shape_super_list_four);
        }

        // Listeners are set on every bind so that they capture this row's current item and
        // position; recharge taps are filtered by NoDoubleClickListener, and download taps are
        // not.
        holder.tv_recharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With no listener registered, taps do nothing.
                if (itemCommonClickListener != null) {
                    itemCommonClickListener.onItemRechargeClickListener(gameItemBean, position);
                }
            }
        });

        holder.tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCommonClickListener != null) {
                    itemCommonClickListener.onItemDownlaodClickListener(gameItemBean, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the looked-up child views once per inflated row, stored as the row's tag.
     */
    class ViewHolder {
        private ImageView im_logo;
        private GifImageView im_logo_gif;
        private TextView tv_open_info;  //开服
        private TextView tv_name;
        private LinearLayout ll_tag;    //福利，礼包，BT，水印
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
        private RelativeLayout rl_root;

        private LinearLayout ll_rechargeDownload;
        private RelativeLayout rl_logo;
        private View v_bottom;
        private ImageView im_position;
        private TextView tv_position;
        private MyRatingBar rating_bar;
    }

    public void setOnItemCommonClickListener(ItemCommonClickListener itemCommonClickListener) {
        this.itemCommonClickListener = itemCommonClickListener;
    }

    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the current items; the two-argument form can clear them first.
     */
    public void addBodyList(List<GameItemBean> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void addBodyList(List<GameItemBean> list, boolean isClear) {
        if (isClear)
            datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Copies progress and download tag into the item at position and then refreshes the whole
     * list; position must be a valid index into datas.
     */
    public void updateList(DownloadItemBean downloadItemBean, int position) {
        GameItemBean gameItemBean = datas.get(position);
        gameItemBean.setProgress(downloadItemBean.getProgress());
        gameItemBean.setDownloadTag(downloadItemBean.getDownloadTag());
        notifyDataSetChanged();
    }

    private ItemCommonClickListener itemCommonClickListener;

    public interface ItemCommonClickListener {
        void onItemRechargeClickListener(GameItemBean gameItemBean, int position);

        void onItemDownlaodClickListener(GameItemBean gameItemBean, int position);
    }

    /**
     * Builds a 10sp bold tag label on one line that ends with an ellipsis when too long; its side
     * padding is dp2 and its vertical padding is 2 raw pixels.
     */
    private TextView getTagView(Context context, String text, int color, int dp2, FlexboxLayout.LayoutParams lp) {
        TextView tvTemp = new TextView(context);
        tvTemp.setTextColor(context.getResources().getColor(color));
        tvTemp.setTextSize(10);
        tvTemp.setTypeface(Typeface.DEFAULT_BOLD);
        tvTemp.setPadding(dp2, 2, dp2, 2);
        tvTemp.setText(text);
        tvTemp.setSingleLine(true);
        tvTemp.setEllipsize(TextUtils.TruncateAt.END);
        tvTemp.setLayoutParams(lp);
        return tvTemp;
    }


    /**
     * Returns the live list, so changes made through it are not shown until a later notify.
     */
    public List<GameItemBean> getDatas() {
        return datas;
    }
}

/*
 * Binds a list of GameItemBean rows into recycled list rows for a ListView-style list. Each row's
 * views are looked up once and kept in a ViewHolder stored on the row's tag. getView then sets the
 * row's background and divider by position, loads a GIF or rounded static logo, chooses the
 * discount badge and name width, builds category chips, and picks either a tag strip or a
 * description line. Callers change the backing list through clearData, addBodyList or updateList,
 * each of which calls notifyDataSetChanged. Recharge and download taps go to an optional
 * ItemCommonClickListener along with the row's bean and position.
 */
package com.rallabex.wmenggame.Activity.bt.fragmentOne;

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

public class BtGameAdapter extends BaseAdapter {

    private Context mContext;
    private List<GameItemBean> datas;

    private ItemCommonClickListener itemCommonClickListener;
    /**
     * Only the value "firstPublish" changes rendering: it lets items with firstSend == 1 show the
     * recommend tag; with the one-argument constructor it stays null and that tag is always
     * hidden.
     */
    private String tag;

    /**
     * Recomputed on every getView from the screen width: screen minus 215dp when the discount
     * badge is shown, so on a 360dp-wide screen the name gets at most 145dp.
     */
    private int maxWidPx1;  //显示折扣时 名称最大宽度
    /**
     * Screen minus 177dp, so the same 360dp screen allows 183dp when no badge takes up room.
     */
    private int maxWidPx2;  //不显示折扣时 名称最大宽度

    /**
     * Used as a positive or negative left margin on the discount badge, depending on whether the
     * name was ellipsized.
     */
    private int dp5;
    private int dp150;
    private int dp210;


    public BtGameAdapter(Context mContext) {
        this.mContext = mContext;
        datas = new ArrayList<>();
        dp5 = DensityUtil.dp2px(mContext, 5);
        dp150 = DensityUtil.dp2px(mContext, 150);
        dp210 = DensityUtil.dp2px(mContext, 210);
    }


    public BtGameAdapter(Context mContext, String tag) {
        this.mContext = mContext;
        datas = new ArrayList<>();
        this.tag = tag;
        dp5 = DensityUtil.dp2px(mContext, 5);
        dp150 = DensityUtil.dp2px(mContext, 150);
        dp210 = DensityUtil.dp2px(mContext, 210);
    }

    @Override
    public int getCount() {
        // Guards against a null list, although both constructors create an empty ArrayList.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids do not stay attached to an item when the list is
        // cleared or reordered.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_gamelist_bt, null, false);
            holder = new ViewHolder();
            holder.im_logo = (ImageView) view.findViewById(R.id.im_logo);
            holder.im_logo_gif = (GifImageView) view.findViewById(R.id.im_logo_gif);
            holder.tv_open_info = (TextView) view.findViewById(R.id.tv_open_service_info);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);

            holder.ll_tag = (LinearLayout) view.findViewById(R.id.ll_tag);
            holder.tv_giftBag = (TextView) view.findViewById(R.id.tv_giftBag);
            holder.tv_welfare = (TextView) view.findViewById(R.id.tv_welfare);
            holder.tv_bt = (TextView) view.findViewById(R.id.tv_bt);
            holder.tv_watermark = (TextView) view.findViewById(R.id.tv_watermark);
            holder.tv_desc = (TextView) view.findViewById(R.id.tv_desc);

            holder.ll_typeTag = (FlexboxLayout) view.findViewById(R.id.ll_typeTag);

            holder.tv_discount = (TextView) view.findViewById(R.id.tv_discount);
            holder.tv_download = (TextView) view.findViewById(R.id.tv_download);
            holder.tv_recharge = (TextView) view.findViewById(R.id.tv_recharge);
            holder.tv_divider = (TextView) view.findViewById(R.id.tv_divider);

            holder.rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
            holder.ll_rechargeDownload = (LinearLayout) view.findViewById(R.id.ll_rechargeDownload);

            holder.ll_recommend_tag = (LinearLayout) view.findViewById(R.id.ll_recommend_tag);

            holder.rating_bar = (MyRatingBar) view.findViewById(R.id.rating_bar);

            // Storing the holder on the view lets a recycled row skip the findViewById lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Alias used by the rest of the binding and by the Runnable posted to the name view.
        ViewHolder boundHolder = holder;

        maxWidPx1 = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 180 + 35);
        maxWidPx2 = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 180 - 3);
        // The first three positions get the highlighted background and no divider, and the last
        // row also hides its divider. Visibility is set explicitly in both directions throughout,
        // because a recycled row keeps whatever state its previous item left.
        final GameItemBean gameItemBean = datas.get(position);

        //设置背景
        holder.rl_root.setBackgroundResource((position == 0 || position == 1 || position == 2) ? R.drawable.bg_game_list_one : R.drawable.bg_common_white);

        //是否显示分割线
        holder.tv_divider.setVisibility((position == 0 || position == 1 || position == 2 || position == datas.size() - 1) ? View.GONE : View.VISIBLE);

        holder.tv_name.setText(TextUtils.isEmpty(gameItemBean.getGame_name()) ? "" : gameItemBean.getGame_name());

        //设置logo
        // .gif
        if (!TextUtils.isEmpty(datas.get(position).getLogo_url()) && datas.get(position).getLogo_url().toLowerCase().endsWith("gif")) {
            holder.im_logo_gif.setVisibility(View.VISIBLE);
            holder.im_logo.setVisibility(View.GONE);
            ImageUtil.loadGifImage(mContext, holder.im_logo_gif, TextUtils.isEmpty(datas.get(position).getLogo_url()) ? "" : datas.get(position).getLogo_url(), R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        }
        // 其他
        else {
            holder.im_logo_gif.setVisibility(View.GONE);
            holder.im_logo.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundmage(mContext, holder.im_logo, 8, TextUtils.isEmpty(datas.get(position).getLogo_url()) ? "" : datas.get(position).getLogo_url(), R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        }

        // The recommend tag needs both the adapter tag "firstPublish" and the item's firstSend ==
        // 1; every other case hides it.
        if (!TextUtils.isEmpty(tag) && "firstPublish".equals(tag)) {
            if (gameItemBean.getFirstSend() == 1) {
                boundHolder.ll_recommend_tag.setVisibility(View.VISIBLE);
            } else {
                boundHolder.ll_recommend_tag.setVisibility(View.GONE);
            }
        } else {
            boundHolder.ll_recommend_tag.setVisibility(View.GONE);
        }


        // A NO_DISCOUNT type or discount text containing "无折扣" hides the badge and gives the name
        // the wider limit. Other non-empty discount text shows the badge, formatted by UtilBridge,
        // with the narrower limit. An empty discount hides the badge.
        if ((!TextUtils.isEmpty(gameItemBean.getDiscountType()) && "NO_DISCOUNT".equals(gameItemBean.getDiscountType()))
                || (!TextUtils.isEmpty(gameItemBean.getDiscount()) && gameItemBean.getDiscount().contains("无折扣"))) {
            boundHolder.tv_discount.setVisibility(View.GONE);
            boundHolder.tv_name.setMaxWidth(maxWidPx2);

        } else if (!TextUtils.isEmpty(gameItemBean.getDiscount())) {
            boundHolder.tv_discount.setVisibility(View.VISIBLE);
            UtilBridge.dealItem1Discount(boundHolder.tv_discount, gameItemBean.getDiscount());
            boundHolder.tv_name.setMaxWidth(maxWidPx1);
            // Posted so it runs after the name has been laid out. If the last line is ellipsized,
            // the badge gets a -5dp left margin to sit tight against the cut text; otherwise it
            // gets +5dp. If there is still no layout, the +5dp branch applies.
            boundHolder.tv_name.post(new Runnable() {
                @Override
                public void run() {
                    if (boundHolder.tv_name.getLayout() != null && (boundHolder.tv_name.getLayout().getEllipsisCount(boundHolder.tv_name.getLineCount() - 1)) > 0) {
                        // The cast requires the badge's parent in item_gamelist_bt to be a
                        // LinearLayout.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) boundHolder.tv_discount.getLayoutParams();
                        layoutParams.setMargins(-dp5, 0, 0, 0);
                        boundHolder.tv_discount.setLayoutParams(layoutParams);
                    } else {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) boundHolder.tv_discount.getLayoutParams();
                        layoutParams.setMargins(dp5, 0, 0, 0);
                        boundHolder.tv_discount.setLayoutParams(layoutParams);

                    }
                }
            });

        } else {
            boundHolder.tv_discount.setVisibility(View.GONE);
            boundHolder.tv_name.setMaxWidth(maxWidPx2);

        }

        // padding1 is used for all four chip margins and for each chip's horizontal padding. The
        // single llp instance is shared by every chip added to this row.
        int padding1 = mContext.getResources().getDimensionPixelSize(R.dimen.dp2_5);
        int padding2 = mContext.getResources().getDimensionPixelSize(R.dimen.dp6);
        FlexboxLayout.LayoutParams llp = new FlexboxLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.setMargins(padding1, padding1, padding1, padding1);
        // Clears chips left over from the item this recycled row showed before.
        boundHolder.ll_typeTag.removeAllViews();
        boolean isBt = false;
        if (gameItemBean.getGameType() != null && gameItemBean.getGameType().size() > 0) {
            boolean isRank = false;
            boolean isDiscount = false;
            List<String> show = new ArrayList<>();
            List<String> show2 = new ArrayList<>();
            // "BT游戏" only sets isBt, which later shows tv_bt instead of a chip. "口碑榜" and "特价" set
            // flags. Any other non-empty type is kept until two have been collected.
            for (int i = 0; i < gameItemBean.getGameType().size(); i++) {
                String s = gameItemBean.getGameType().get(i);
                if (!TextUtils.isEmpty(s) && "BT游戏".equals(s)) {
                    isBt = true;
                } else if (!TextUtils.isEmpty(s) && "口碑榜".equals(s)) {
                    isRank = true;
                } else if (!TextUtils.isEmpty(s) && "特价".equals(s)) {
                    isDiscount = true;
                } else {
                    if (show.size() < 2) {
                        if (!TextUtils.isEmpty(s)) {
                            show.add(s);
                        }
                    }
                }
            }

            // At most two category chips result. Both flags give those two labels, no flags give
            // up to two other types, and one flag gives that label plus the first other type. For
            // example, [BT游戏, 口碑榜, 角色, 卡牌] yields 口碑榜 and 角色.
            if (isRank && isDiscount) {
                show2.add("口碑榜");
                show2.add("特价");
            } else if (!isRank && !isDiscount) {
                show2.addAll(show);
            } else if (isRank || isDiscount) {
                if (isRank) {
                    show2.add("口碑榜");
                }
                if (isDiscount) {
                    show2.add("特价");
                }
                if (show.size() > 0) {
                    show2.add(show.get(0));
                }
            }


            for (String s : show2) {
                boundHolder.ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
                boundHolder.ll_typeTag.addView(getTagView(mContext, s, R.color.color_fen_lei_tag_text_1, padding1, llp));
            }
        }

        // The open-server date is appended after the category chips in the second colour, even
        // when the item has no game types.
        if (!TextUtils.isEmpty(gameItemBean.getOpenServerDate())) {
            boundHolder.ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
            boundHolder.ll_typeTag.addView(getTagView(mContext, gameItemBean.getOpenServerDate(), R.color.color_fen_lei_tag_text_2, padding1, llp));
        }

        // An empty watermark counts as "0". Only "1" shows tv_watermark, but any value other than
        // "0" still forces the tag strip.
        String baidu;
        if (TextUtils.isEmpty(gameItemBean.getWaterMark())) {
            baidu = "0";

        } else {
            baidu = gameItemBean.getWaterMark();
        }

        // The description line replaces the tag strip only when there is no welfare text, no gift,
        // no BT type and the watermark is "0".
        if (TextUtils.isEmpty(gameItemBean.getWealf())
                && gameItemBean.getHavaGift() == 0
                && !isBt
                && "0".equals(baidu)) {  ///////////控制礼包bt水印
            boundHolder.ll_tag.setVisibility(View.GONE);
            boundHolder.tv_desc.setVisibility(View.VISIBLE);
            boundHolder.tv_desc.setText(TextUtils.isEmpty(gameItemBean.getTitle()) ? "" : gameItemBean.getTitle());
        } else {
            boundHolder.ll_tag.setVisibility(View.VISIBLE);
            boundHolder.tv_desc.setVisibility(View.GONE);

            final boolean welfare;
            welfare = !TextUtils.isEmpty(gameItemBean.getWealf());
            boundHolder.tv_welfare.setVisibility(welfare ? View.VISIBLE : View.GONE);
            // Welfare takes precedence: the gift badge shows only when there is no welfare text
            // and havaGift is non-zero.
            boundHolder.tv_giftBag.setVisibility(!welfare && gameItemBean.getHavaGift() != 0 ? View.VISIBLE : View.GONE);
            boundHolder.tv_bt.setVisibility(isBt ? View.VISIBLE : View.GONE);
            boundHolder.tv_watermark.setVisibility("1".equals(baidu) ? View.VISIBLE : View.GONE);
        }

        // The star count comes from the item's hot level.
        boundHolder.rating_bar.setStar(gameItemBean.getGamehotlevel(), 1);

        boundHolder.tv_download.setText("下载");

        // Listeners are set again on each bind so they capture this row's current bean and
        // position. Recharge taps pass through NoDoubleClickListener, while download uses a plain
        // listener. With no listener set, taps are ignored.
        boundHolder.tv_recharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemCommonClickListener!=null){
                    itemCommonClickListener.onItemRechargeClickListener(gameItemBean,position);
                }
            }
        });

        boundHolder.tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCommonClickListener!=null){
                    itemCommonClickListener.onItemDownlaodClickListener(gameItemBean,position);
                }
            }
        });

        return view;
    }

    /**
     * 设置监听
     */
    public void setOnItemCommonClickListener(ItemCommonClickListener itemCommonClickListener) {
        // Holds a single listener; a later call replaces it, and null turns the callbacks off.
        this.itemCommonClickListener = itemCommonClickListener;
    }

    /**
     * 清空数据
     */
    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * 增加数据
     */
    public void addBodyList(List<GameItemBean> items) {
        // Appends after the existing rows; a null list makes ArrayList.addAll throw a
        // NullPointerException.
        datas.addAll(items);
        notifyDataSetChanged();
    }

    public void addBodyList(List<GameItemBean> items, boolean isClear) {
        // With isClear true the list is replaced instead of extended, and the view is refreshed
        // only once.
        if (isClear) datas.clear();
        datas.addAll(items);
        notifyDataSetChanged();
    }

    public void updateList(DownloadItemBean downloadItemBean, int position) {
        // The position must be within the list or get throws. The bean is changed in place and the
        // whole list is refreshed.
        GameItemBean gameItemBean = datas.get(position);
        gameItemBean.setProgress(downloadItemBean.getProgress());
        gameItemBean.setDownloadTag(downloadItemBean.getDownloadTag());
        notifyDataSetChanged();
    }

    public List<GameItemBean> getDatas() {
        // Returns the live backing list, so the view does not see outside edits until
        // notifyDataSetChanged is called.
        return datas;
    }

    /**
     * Builds an 11sp bold, single-line chip that ellipsizes at the end, with 2px vertical padding
     * and the given horizontal padding and layout params.
     */
    private TextView getTagView(Context mContext, String text, int color, int padding, FlexboxLayout.LayoutParams llp) {
        TextView tv = new TextView(mContext);
        tv.setTextColor(mContext.getResources().getColor(color));
        tv.setTextSize(11);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setPadding(padding, 2, padding, 2);
        tv.setText(text);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setLayoutParams(llp);
        return tv;
    }


    /**
     * Callbacks for the two row buttons; each receives the bound bean and its list position.
     */
    public interface ItemCommonClickListener {


        void onItemDownlaodClickListener(GameItemBean gameItemBean, int position);

        void onItemRechargeClickListener(GameItemBean gameItemBean, int position);
    }


    /**
     * Caches the row's child views so a recycled row can be rebound without looking them up again.
     */
    class ViewHolder {

        private RelativeLayout rl_root;
        private ImageView im_logo;
        private GifImageView im_logo_gif;
        private LinearLayout ll_rechargeDownload;
        private TextView tv_recharge;
        private TextView tv_download;
        private TextView tv_desc;
        private LinearLayout ll_tag;
        private TextView tv_divider;
        private TextView tv_open_info;
        private TextView tv_name;
        private TextView tv_discount;

        private FlexboxLayout ll_typeTag;
        private LinearLayout ll_recommend_tag;

        private TextView tv_giftBag;
        private TextView tv_bt;
        private TextView tv_watermark;
        private TextView tv_welfare;

        private MyRatingBar rating_bar;
    }


}

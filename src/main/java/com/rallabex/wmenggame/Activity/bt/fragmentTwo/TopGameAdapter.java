/*
 * A ranked ListView adapter for games that binds each GameItemBean to a recycled row. The row
 * shows a logo, a name with an optional discount badge, up to three tag chips, a badge row or a
 * description, a star rating, and a rank marker. Callers fill or empty the backing list through
 * clearData and addBodyList, patch download state with updateList, and receive recharge and
 * download taps through ItemCommonClickListener.
 */
package com.rallabex.wmenggame.Activity.bt.fragmentTwo;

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
import com.rallabex.wmenggame.widget.MyRatingBar;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class TopGameAdapter extends BaseAdapter {
    private Context mContext;
    private List<GameItemBean> datas;
    private String tag = "1";
    /**
     * Pixel sizes converted once in the constructor so getView does not repeat the conversion per
     * row. The 115dp and 165dp values cap the name width with and without a discount badge.
     */
    private int dp5, dp165, dp115;
    /**
     * Callback pair fired from each row's recharge and download buttons. Both receive the bound
     * bean and its adapter position.
     */
    public interface ItemCommonClickListener {
        public void onItemRechargeClickListener(GameItemBean data, int position);
        public void onItemDownlaodClickListener(GameItemBean data, int position);
    }
    /**
     * May stay null; each click handler checks it at tap time, so it can be set before or after
     * rows are bound.
     */
    private ItemCommonClickListener itemCommonClickListener;

    public TopGameAdapter(Context context, String tag) {
        this.mContext = context;
        this.datas = new ArrayList<GameItemBean>();
        this.tag = tag;
        dp5 = DensityUtil.dp2px(mContext, 5);
        dp115 = DensityUtil.dp2px(mContext, 115);
        dp165 = DensityUtil.dp2px(mContext, 165);
    }

    @Override
    public int getCount() {
        // datas is created in the constructor and never replaced in this class, so the null branch
        // is only a guard.
        return datas == null ? 0 : datas.size();
    }
    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids are not stable across clearData or addBodyList.
        return position;
    }
    @Override
    public View getView(final int position,  View convertView, ViewGroup parent) {
    // Rows are recycled: a new view is inflated and its children cached in a ViewHolder only when
    // convertView is null; otherwise the holder comes back from the view's tag. Every branch below
    // must therefore set each view's state explicitly, or values from an earlier item leak into
    // this row.
    ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gamelist_top_game,null,false);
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
            holder.v_top = convertView.findViewById(R.id.v_top);
            holder.v_bottom = convertView.findViewById(R.id.v_bottom);
            holder.im_position = (ImageView) convertView.findViewById(R.id.im_position);
            holder.tv_position = (TextView) convertView.findViewById(R.id.tv_position);
            holder.rating_bar = (MyRatingBar) convertView.findViewById(R.id.rating_bar);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final ViewHolder finalHolder = holder;
        final GameItemBean gameItemBean = datas.get(position);
        holder.tv_name.setText(TextUtils.isEmpty(gameItemBean.getGame_name()) ? "" : gameItemBean.getGame_name());
       // The URL suffix check is case-insensitive, so "a.GIF" goes to the GIF view. Each branch
       // hides the other image view so a recycled row never shows both.
       if(!TextUtils.isEmpty(datas.get(position).getLogo_url()) && datas.get(position).getLogo_url().toLowerCase().endsWith("gif")){
           holder.im_logo_gif.setVisibility(View.VISIBLE);
           holder.im_logo.setVisibility(View.GONE);
           ImageUtil.loadGifImage(mContext,holder.im_logo_gif, TextUtils.isEmpty(datas.get(position).getLogo_url()) ? "" : datas.get(position).getLogo_url(),
                   R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
       }else{
           holder.im_logo_gif.setVisibility(View.GONE);
           holder.im_logo.setVisibility(View.VISIBLE);
           ImageUtil.loadRoundmage(mContext, holder.im_logo,8, TextUtils.isEmpty(datas.get(position).getLogo_url()) ? "" : datas.get(position).getLogo_url(),
                   R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
       }


        // A discount is hidden when the type is "NO_DISCOUNT" or the text contains "无折扣".
        // Otherwise any non-empty discount text is shown and the name is narrowed from 165dp to
        // 115dp to make room.
        if((!TextUtils.isEmpty(gameItemBean.getDiscountType()) && "NO_DISCOUNT".equals(gameItemBean.getDiscountType())) ||
                (!TextUtils.isEmpty(gameItemBean.getDiscount()) && gameItemBean.getDiscount().contains("无折扣"))){
            holder.tv_discount.setVisibility(View.GONE);
            holder.tv_name.setMaxWidth(dp165);
        }else if(!TextUtils.isEmpty(gameItemBean.getDiscount())) {
            holder.tv_discount.setVisibility(View.VISIBLE);
            holder.tv_discount.setText(gameItemBean.getDiscount());
            holder.tv_name.setMaxWidth(dp115);
            // Ellipsis state is known only after layout, so the check is posted. If the name's
            // last line is ellipsized, the badge gets a -5dp left margin to tuck against the cut
            // name; otherwise it gets a 5dp gap.
            holder.tv_name.post(new Runnable() {
                @Override
                public void run() {
                    if (finalHolder.tv_name.getLayout() != null && finalHolder.tv_name.getLayout().getEllipsisCount(finalHolder.tv_name.getLineCount() - 1) > 0) {
                        LinearLayout.LayoutParams benefitParams = (LinearLayout.LayoutParams) finalHolder.tv_discount.getLayoutParams();
                        benefitParams.setMargins(-dp5, 0, 0, 0);
                        finalHolder.tv_discount.setLayoutParams(benefitParams);
                    } else {
                        LinearLayout.LayoutParams benefitParams = (LinearLayout.LayoutParams) finalHolder.tv_discount.getLayoutParams();
                        benefitParams.setMargins(dp5, 0, 0, 0);
                        finalHolder.tv_discount.setLayoutParams(benefitParams);
                    }
                }
            });
        }else{
            holder.tv_discount.setVisibility(View.GONE);
            holder.tv_name.setMaxWidth(dp165);
        }


        int marginRight = mContext.getResources().getDimensionPixelSize(R.dimen.dp2_5);
        mContext.getResources().getDimensionPixelSize(R.dimen.dp6);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(marginRight, marginRight, marginRight, marginRight);

        // Cleared first because a recycled row still holds the previous item's chips.
        holder.ll_typeTag.removeAllViews();
        int isBtGame = 0;
        // Type strings are sorted into three flags and at most two plain types; "BT游戏" never
        // becomes a chip and only drives the BT badge later. Example:
        // ["BT游戏","RPG","口碑榜","Action","Card"] sets isBtGame and hasRankTag, keeps typeList =
        // [RPG, Action], and yields chips [口碑榜, RPG]. Every case leaves finalList with at most two
        // entries.
        if (gameItemBean.getGameType() != null && gameItemBean.getGameType().size() > 0) {
            List<String> typeList = new ArrayList<>();
            List<String> finalList = new ArrayList<>();
            int hasRankTag = 0, hasDiscountTag = 0;
            for (int i = 0; i < gameItemBean.getGameType().size(); i++) {
                String type = gameItemBean.getGameType().get(i);
                if (!TextUtils.isEmpty(type) && "BT游戏".equals(type)) {
                    isBtGame = 1;
                } else if (!TextUtils.isEmpty(type) && "口碑榜".equals(type)) {
                    hasRankTag = 1;
                } else if (!TextUtils.isEmpty(type) && "特价".equals(type)) {
                    hasDiscountTag = 1;
                } else {
                    if (typeList.size() < 2 && !TextUtils.isEmpty(type)) {
                        typeList.add(type);
                    }
                }
            }

            // Both special tags present: they take both slots and plain types are dropped.
            if (hasRankTag != 0 && hasDiscountTag != 0) {
                finalList.add("口碑榜");
                finalList.add("特价");
            } else if (hasRankTag == 0 && hasDiscountTag == 0) {
                finalList.addAll(typeList);
            } else if (hasRankTag != 0 || hasDiscountTag != 0) {
                if (hasRankTag != 0) {
                    finalList.add("口碑榜");
                }
                if (hasDiscountTag != 0) {
                    finalList.add("特价");
                }
                if (typeList.size() > 0) {
                    finalList.add(typeList.get(0));
                }
            }

            for (String type : finalList) {
                holder.ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
                // All chips in this row share one LayoutParams object with equal margins on every
                // side.
                holder.ll_typeTag.addView(getTagView(mContext, type, R.color.color_fen_lei_tag_text_1, marginRight, params));
            }
        }

        // An open-server date is appended after the type chips in a second color, so the container
        // holds at most three chips.
        if (!TextUtils.isEmpty(gameItemBean.getOpenServerDate())) {
            holder.ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
            holder.ll_typeTag.addView(getTagView(mContext, gameItemBean.getOpenServerDate(), R.color.color_fen_lei_tag_text_2, marginRight, params));
        }


        // A missing watermark counts as "0". The description replaces the badge row only when
        // there is no welfare text, no gift, no BT type and watermark "0".
        String waterMarkValue = TextUtils.isEmpty(gameItemBean.getWaterMark()) ? "0" : gameItemBean.getWaterMark();
        if (TextUtils.isEmpty(gameItemBean.getWealf()) && gameItemBean.getHavaGift() == 0 && isBtGame == 0 && "0".equals(waterMarkValue)) {
            holder.ll_tag.setVisibility(View.GONE);
            holder.tv_desc.setVisibility(View.VISIBLE);
            holder.tv_desc.setText(TextUtils.isEmpty(gameItemBean.getTitle()) ? "" : gameItemBean.getTitle());
        } else {
            holder.ll_tag.setVisibility(View.VISIBLE);
            holder.tv_desc.setVisibility(View.GONE);
            holder.tv_welfare.setVisibility(TextUtils.isEmpty(gameItemBean.getWealf()) ? View.GONE : View.VISIBLE);
            // Welfare takes priority over the gift badge: the gift shows only when a gift exists
            // and welfare text is empty.
            holder.tv_giftBag.setVisibility((gameItemBean.getHavaGift() == 0 || !TextUtils.isEmpty(gameItemBean.getWealf())) ? View.GONE : View.VISIBLE);
            holder.tv_bt.setVisibility(isBtGame == 0 ? View.GONE : View.VISIBLE);
            // Only "1" shows the watermark. Any other value except "0" still shows the badge row,
            // with this badge hidden.
            holder.tv_watermark.setVisibility("1".equals(waterMarkValue) ? View.VISIBLE : View.GONE);
        }

        holder.rating_bar.setStar(gameItemBean.getGamehotlevel(),1);

        holder.tv_divider.setVisibility(View.GONE);
        DensityUtil.dp2px(mContext,30);
        DensityUtil.dp2px(mContext,8);
        DensityUtil.dp2px(mContext,14.5f);
        DensityUtil.dp2px(mContext,17);
        // Positions 0 to 2 use medal drawables; later rows show the 1-based rank as text, so
        // position 3 shows "4". Each branch sets all three views because rows are recycled, and
        // v_top appears on the first row only.
        if(position == 0){
            holder.im_position.setVisibility(View.VISIBLE);
            holder.im_position.setImageResource(R.drawable.bg_list_num_1);
            holder.tv_position.setVisibility(View.GONE);
            holder.v_top.setVisibility(View.VISIBLE);
        }else if(position == 1){
            holder.im_position.setVisibility(View.VISIBLE);
            holder.im_position.setImageResource(R.drawable.bg_list_num_2);
            holder.tv_position.setVisibility(View.GONE);
            holder.v_top.setVisibility(View.GONE);
        }else if(position == 2){
            holder.im_position.setVisibility(View.VISIBLE);
            holder.im_position.setImageResource(R.drawable.bg_list_num_3);
            holder.tv_position.setVisibility(View.GONE);
            holder.v_top.setVisibility(View.GONE);
        }else{
            holder.im_position.setVisibility(View.GONE);
            holder.tv_position.setVisibility(View.VISIBLE);
            holder.tv_position.setText(String.valueOf(1 + position));
            holder.v_top.setVisibility(View.GONE);
        }

        // Recharge goes through NoDoubleClickListener's onNoDoubleClick hook; download uses a
        // plain OnClickListener. Both capture this call's bean and position, and each rebind
        // replaces the listener.
        holder.tv_recharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if(itemCommonClickListener != null){
                    itemCommonClickListener.onItemRechargeClickListener(gameItemBean,position);
                }
            }
        });

        holder.tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemCommonClickListener != null){
                    itemCommonClickListener.onItemDownlaodClickListener(gameItemBean,position);
                }
            }
        });

        return convertView;
    }

    public void setOnItemCommonClickListener(TopGameAdapter.ItemCommonClickListener itemCommonClickListener){
         this.itemCommonClickListener = itemCommonClickListener;
    }

    public void clearData() {
        // Empties the list in place and redraws, leaving the ListView with no rows.
        datas.clear();
        this.notifyDataSetChanged();
    }

    public void addBodyList(List<GameItemBean> list) {
        // Appends after existing items, so repeated calls build pages in order. A null list throws
        // from ArrayList.addAll.
        datas.addAll(list);
        this.notifyDataSetChanged();
    }

    //更新列表
    public void updateList(DownloadItemBean downloadData, int position) {
        // position must be a valid index into datas. The bean is changed in place, and
        // notifyDataSetChanged makes the ListView rebind visible rows.
        GameItemBean updateItem = datas.get(position);
        updateItem.setProgress(downloadData.getProgress());
        updateItem.setDownloadTag(downloadData.getDownloadTag());
        this.notifyDataSetChanged();

    }
    public List<GameItemBean> getDatas(){

        // Returns the live backing list, so caller edits bypass notifyDataSetChanged until some
        // later notify.
        return datas;
    }

    /**
     * Caches child lookups for one inflated row, stored on the row through setTag.
     */
    class ViewHolder{
        private ImageView im_logo;
        private GifImageView im_logo_gif;
        private TextView tv_open_info;
        private TextView tv_name;
        private LinearLayout ll_tag;
        private TextView tv_giftBag;
        private TextView tv_welfare;
        private TextView tv_bt;
        private TextView tv_watermark;
        private FlexboxLayout ll_typeTag;
        private TextView tv_discount;
        private TextView tv_recharge;
        private TextView tv_download;
        private TextView tv_divider;
        private TextView tv_desc;
        private LinearLayout ll_rechargeDownload;
        private RelativeLayout rl_root,rl_logo;
        private MyRatingBar rating_bar;
        private View v_top;
        private View v_bottom;
        private ImageView im_position;
        private TextView tv_position;
    }


    /**
     * Builds one chip as a bold single-line TextView at 10 (scaled) size, cut with an end
     * ellipsis. Horizontal padding reuses the margin size in pixels; vertical padding is a raw 2
     * pixels.
     */
    private TextView getTagView(Context context, String tag, int color, int paddingRight, FlexboxLayout.LayoutParams params) {
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(color));
        textView.setTextSize(10f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setPadding(paddingRight, 2, paddingRight, 2);
        textView.setText(tag);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLayoutParams(params);
        return textView;
    }
}

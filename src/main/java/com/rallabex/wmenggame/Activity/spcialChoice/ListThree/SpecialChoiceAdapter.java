/*
 * Binds a list of GameItemBean records to recycled list rows and fills each row's name, logo,
 * discount badge, type tags, welfare markers and star rating. Callers change the data through
 * clearData, addBodyList and updateList, and each of these calls notifyDataSetChanged so getView
 * redraws. getView reuses a ViewHolder cached in the row's tag, so each bind has to reset every
 * visibility, margin and child view that an earlier item may have changed. Recharge and download
 * taps go to the listener set through setOnItemCommonClickListener, together with the item and its
 * position, and are dropped while no listener is set.
 */
package com.rallabex.wmenggame.Activity.spcialChoice.ListThree;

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

public class SpecialChoiceAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Created empty in the constructor and never replaced; getDatas hands out this same live list,
     * so outside edits show up on the next redraw.
     */
    private List<GameItemBean> datas;
    /**
     * Maximum pixel widths for the game name, recomputed on every getView from the current screen
     * width.
     */
    private int maxWidPx1, maxWidPx2;
    /**
     * May stay null; both click handlers check it before calling.
     */
    private ItemCommonClickListener itemCommonClickListener;

    /**
     * groupPos receives the adapter position that getView was called with.
     */
    public interface ItemCommonClickListener {
        //点击充值
        void onItemRechargeClickListener(GameItemBean gameItemBean,int groupPos);
        //点击下载
        void onItemDownlaodClickListener(GameItemBean gameItemBean,int groupPos);
    }

    public void setOnItemCommonClickListener(ItemCommonClickListener itemCommonClickListener) {
        this.itemCommonClickListener = itemCommonClickListener;
    }

    /**
     * Pixel sizes converted from dp once in the constructor, so later binds do not repeat the
     * conversion.
     */
    private int dp5 = 0,dp120 = 0,dp180 = 0;
    public SpecialChoiceAdapter(Context mContext) {
        this.mContext = mContext;
        datas = new ArrayList<>();
        dp5 = DensityUtil.dp2px(mContext,5);
        dp120 = DensityUtil.dp2px(mContext,120);
        dp180 = DensityUtil.dp2px(mContext,180);
    }

    public void clearData(){
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows; a null list makes ArrayList.addAll throw.
     */
    public void addBodyList(List<GameItemBean> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * With isClearAll true this replaces the contents instead of appending, and still triggers
     * only one notifyDataSetChanged.
     */
    public void addBodyList(List<GameItemBean> list,boolean isClearAll) {
        if (isClearAll){
            datas.clear();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * itemPosition must be a valid index or datas.get throws; only progress and download tag are
     * copied, yet the whole list is asked to redraw.
     */
    public void updateList(DownloadItemBean downloadItemBean, int itemPosition) {
        GameItemBean gameItemBean = datas.get(itemPosition);
        gameItemBean.setProgress(downloadItemBean.getProgress());
        gameItemBean.setDownloadTag(downloadItemBean.getDownloadTag());
        notifyDataSetChanged();
    }

    public List<GameItemBean> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        // datas is never null after construction, so this returns the list size.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when rows are inserted or cleared.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final View contentView;
        // First use of a row inflates it and caches the view lookups in a ViewHolder stored as its
        // tag; recycled rows skip the findViewById calls.
        if (convertView == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.item_gamelist_special_choice, null, false);
            holder = new ViewHolder();
            holder.im_logo = contentView.findViewById(R.id.im_logo);
            holder.im_logo_gif = contentView.findViewById(R.id.im_logo_gif);
            holder.tv_open_info = contentView.findViewById(R.id.tv_open_service_info);
            holder.tv_name = contentView.findViewById(R.id.tv_name);
            holder.ll_tag = contentView.findViewById(R.id.ll_tag);
            holder.tv_giftBag = contentView.findViewById(R.id.tv_giftBag);
            holder.tv_welfare = contentView.findViewById(R.id.tv_welfare);
            holder.tv_bt = contentView.findViewById(R.id.tv_bt);
            holder.tv_watermark = contentView.findViewById(R.id.tv_watermark);
            holder.tv_desc = contentView.findViewById(R.id.tv_desc);
            holder.ll_typeTag = contentView.findViewById(R.id.ll_typeTag);
            holder.tv_discount = contentView.findViewById(R.id.tv_discount);
            holder.tv_download = contentView.findViewById(R.id.tv_download);
            holder.tv_recharge = contentView.findViewById(R.id.tv_recharge);
            holder.tv_divider = contentView.findViewById(R.id.tv_divider);
            holder.rl_root = contentView.findViewById(R.id.rl_root);
            holder.ll_rechargeDownload = contentView.findViewById(R.id.ll_rechargeDownload);
            holder.rl_logo = contentView.findViewById(R.id.rl_logo);
            holder.rating_bar = contentView.findViewById(R.id.rating_bar);
            contentView.setTag(holder);
        } else {
            contentView = convertView;
            holder = (ViewHolder) contentView.getTag();
        }
        final ViewHolder finalHolder = holder;
        // Example on a 1080 px screen at density 3: maxWidPx1 = 1080 - 627 = 453 px and maxWidPx2
        // = 1080 - 513 = 567 px; the narrower limit is used when a discount badge shares the line.
        maxWidPx1 = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext,209);
        maxWidPx2 = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext,171);
        final GameItemBean gameItemBean = datas.get(position);

        //游戏名字
        finalHolder.tv_name.setText(TextUtils.isEmpty(gameItemBean.getGame_name()) ? "":gameItemBean.getGame_name());

        //游戏logo
        if (!TextUtils.isEmpty(datas.get(position).getLogo_url()) && datas.get(position).getLogo_url().toLowerCase().endsWith("gif")){
            finalHolder.im_logo_gif.setVisibility(View.VISIBLE);
            finalHolder.im_logo.setVisibility(View.GONE);
            ImageUtil.loadGifImage(mContext,finalHolder.im_logo_gif,
                    TextUtils.isEmpty(datas.get(position).getLogo_url()) ? "" :datas.get(position).getLogo_url(),
                    R.drawable.ic_default_loading_two,
                    R.drawable.ic_default_load_fail_two);
        }else {
            finalHolder.im_logo_gif.setVisibility(View.GONE);
            finalHolder.im_logo.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundmage(mContext, finalHolder.im_logo, 8, TextUtils.isEmpty(datas.get(position).getLogo_url()) ? "" :datas.get(position).getLogo_url(),
                    R.drawable.ic_default_loading_two,
                    R.drawable.ic_default_load_fail_two);
        }

        // The badge is hidden when the discount type is "NO_DISCOUNT" or the discount text
        // contains "无折扣", and the name then gets the wider limit.
        if ((!TextUtils.isEmpty(gameItemBean.getDiscountType()) && "NO_DISCOUNT".equals(gameItemBean.getDiscountType()))
                || (!TextUtils.isEmpty(gameItemBean.getDiscount()) && gameItemBean.getDiscount().contains("无折扣"))){
            finalHolder.tv_discount.setVisibility(View.GONE);
            finalHolder.tv_name.setMaxWidth(maxWidPx2);
        }else if (!TextUtils.isEmpty(gameItemBean.getDiscount())){//充值府补
            finalHolder.tv_discount.setVisibility(View.VISIBLE);
            UtilBridge.dealItem1Discount(finalHolder.tv_discount,gameItemBean.getDiscount());
            finalHolder.tv_name.setMaxWidth(maxWidPx1);
            // Posted so it runs after the name has been laid out, when the line count and ellipsis
            // count are known. If the last line is ellipsized, the badge gets a negative 5 dp left
            // margin, otherwise a positive one. Both branches set the margin, so recycled rows
            // never keep an old value.
            finalHolder.tv_name.post(new Runnable() {
                @Override
                public void run() {
                    int lineCount = finalHolder.tv_name.getLineCount();
                    int count = finalHolder.tv_name.getLayout() == null || lineCount == 0 ? 0
                            : finalHolder.tv_name.getLayout().getEllipsisCount(lineCount - 1);
                    if (count > 0) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) finalHolder.tv_discount.getLayoutParams();
                        params.setMargins(-dp5, 0, 0, 0);
                        finalHolder.tv_discount.setLayoutParams(params);
                    } else {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) finalHolder.tv_discount.getLayoutParams();
                        params.setMargins(dp5, 0, 0, 0);
                        finalHolder.tv_discount.setLayoutParams(params);
                    }
                }
            });
        }else {
            finalHolder.tv_discount.setVisibility(View.GONE);
            finalHolder.tv_name.setMaxWidth(maxWidPx2);
        }

        //标签
        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.dp2_5);
        mContext.getResources().getDimensionPixelSize(R.dimen.dp6);
        // A single LayoutParams instance is shared by every tag view added to this row.
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, margin, margin, margin);
        // Cleared first; otherwise a recycled row would keep the tags of the item it showed
        // before.
        finalHolder.ll_typeTag.removeAllViews();

        boolean isBT = false;
        boolean isKBD = false;
        boolean isTJ = false;
        // The three special type strings only set flags. Any other non-empty type is collected,
        // with at most two kept in order of appearance.
        if (gameItemBean.getGameType() != null && gameItemBean.getGameType().size() > 0) {
            List<String> data = new ArrayList<>();
            List<String> data0 = new ArrayList<>();
            for (int i = 0; i < gameItemBean.getGameType().size(); i++) {
                String gameType = gameItemBean.getGameType().get(i);
                if (!TextUtils.isEmpty(gameType)) {
                    if ("BT游戏".equals(gameType)) {
                        isBT = true;
                    }else if ("口碑榜".equals(gameType)) {
                        isKBD = true;
                    }else if ("特价".equals(gameType)) {
                        isTJ = true;
                    } else if (data.size() < 2) {//最多显示两个标签
                        data.add(gameType);
                    }
                }
            }
            /**
             * BT游戏不显示在标签，显示在水印处
             * 显示两个标签，口碑榜，特价占一个，其余的占一个；没有口碑榜和特价，显示滚动的前两个
             */
            if (isKBD && isTJ){
                data0.add("口碑榜");
                data0.add("特价");
            }else if (!isKBD && !isTJ){
                data0.addAll(data);
            }else if (isKBD || isTJ){
                if (isKBD){
                    data0.add("口碑榜");
                }
                if (isTJ){
                    data0.add("特价");
                }
                if (data.size() > 0){
                    data0.add(data.get(0));
                }
            }
            for (String item : data0) {
                finalHolder.ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
                finalHolder.ll_typeTag.addView(getTagView(mContext, item, R.color.color_fen_lei_tag_text_1, margin, layoutParams));
            }
        }
        // The open-server date is added after the type tags in another colour, so a row can show
        // up to three tags.
        if (!TextUtils.isEmpty(gameItemBean.getOpenServerDate())){//开服时间
            finalHolder.ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
            finalHolder.ll_typeTag.addView(getTagView(mContext, gameItemBean.getOpenServerDate(), R.color.color_fen_lei_tag_text_2, margin, layoutParams));
        }

        //福利标签
        String waterMark = TextUtils.isEmpty(gameItemBean.getWaterMark()) ? "0" : gameItemBean.getWaterMark();
        // The plain title text is shown only when there is no welfare text, no gift, no BT flag
        // and the watermark is "0"; otherwise the marker row is shown.
        if (TextUtils.isEmpty(gameItemBean.getWealf())
                && gameItemBean.getHavaGift() == 0
                && !isBT
                && "0".equals(waterMark)) {
            finalHolder.ll_tag.setVisibility(View.GONE);
            finalHolder.tv_desc.setVisibility(View.VISIBLE);
            finalHolder.tv_desc.setText(TextUtils.isEmpty(gameItemBean.getTitle()) ? "" : gameItemBean.getTitle());
        } else {
            finalHolder.ll_tag.setVisibility(View.VISIBLE);
            finalHolder.tv_desc.setVisibility(View.GONE);
            finalHolder.tv_welfare.setVisibility(!TextUtils.isEmpty(gameItemBean.getWealf()) ? View.VISIBLE : View.GONE);
            // The gift marker appears only when there is no welfare text, so at most one of the
            // two is shown.
            finalHolder.tv_giftBag.setVisibility(TextUtils.isEmpty(gameItemBean.getWealf()) && gameItemBean.getHavaGift() != 0 ? View.VISIBLE : View.GONE);
            finalHolder.tv_bt.setVisibility(isBT ? View.VISIBLE : View.GONE);
            // Only "1" shows the watermark. Any other non-"0" value still switches to the marker
            // row, but shows no watermark there.
            finalHolder.tv_watermark.setVisibility("1".equals(waterMark) ? View.VISIBLE : View.GONE);
        }

        finalHolder.rating_bar.setStar(gameItemBean.getGamehotlevel(), 1);//评星

        // Hidden on every bind, whatever the item.
        finalHolder.tv_divider.setVisibility(View.GONE);

        // The listeners are set again on every bind so that they capture this row's current item
        // and position, not those of the item the recycled view showed before.
        finalHolder.tv_recharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemCommonClickListener != null){
                    itemCommonClickListener.onItemRechargeClickListener(gameItemBean,position);
                }
            }
        });

        finalHolder.tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCommonClickListener != null){
                    itemCommonClickListener.onItemDownlaodClickListener(gameItemBean,position);
                }
            }
        });

        return contentView;
    }

    /**
     * Builds one bold, single-line tag that is cut with an ellipsis at the end; its text size of
     * 11 is in sp, the setTextSize default. The padding argument sets the left and right padding,
     * with a fixed 2 px at top and bottom.
     */
    private TextView getTagView(Context context, String content, int textColorId, int padding, FlexboxLayout.LayoutParams layoutParams) {
        TextView tv_tag = new TextView(context);
        tv_tag.setTextColor(context.getResources().getColor(textColorId));
        tv_tag.setTextSize(11);
        tv_tag.setTypeface(Typeface.DEFAULT_BOLD);
        tv_tag.setPadding(padding, 2, padding, 2);
        tv_tag.setText(content);
        tv_tag.setSingleLine(true);
        tv_tag.setEllipsize(TextUtils.TruncateAt.END);
        tv_tag.setLayoutParams(layoutParams);
        return tv_tag;
    }

    /**
     * Holds the views found once at inflation so that recycled rows can be rebound without
     * searching the layout again.
     */
    class ViewHolder {
        private ImageView im_logo;
        private GifImageView im_logo_gif;
        private TextView tv_open_info;
        private TextView tv_name;
        private LinearLayout ll_tag;
        private TextView tv_giftBag, tv_welfare, tv_bt, tv_watermark,tv_desc;
        private FlexboxLayout ll_typeTag;
        private TextView tv_discount,tv_download;
        private TextView tv_recharge,tv_divider;
        private RelativeLayout rl_root,rl_logo;
        private LinearLayout ll_rechargeDownload;
        private MyRatingBar rating_bar;
    }

}

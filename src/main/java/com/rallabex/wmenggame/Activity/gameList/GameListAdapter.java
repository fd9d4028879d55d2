/*
 * Binds a list of GameItemBean records to rows inflated from item_gamelist_two, caching each row's
 * child views in a ViewHolder kept as the row's tag so that recycled rows skip the lookups. For
 * each row, getView chooses a GIF or rounded-image loader for the logo and decides whether the
 * discount badge shows, which also sets the title's width limit. It then builds at most two type
 * tags plus an optional server-open tag, and shows either a plain description or a row of welfare,
 * gift, BT and watermark markers. clearData, the addBodyList overloads and updateList change the
 * backing list and then call notifyDataSetChanged. Download and recharge taps go, with the item
 * and its position, to the listener given to setOnItemCommonClickListener.
 */
package com.rallabex.wmenggame.Activity.gameList;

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
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.widget.MyRatingBar;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class GameListAdapter extends BaseAdapter {
    /**
     * Fixed dp sizes converted to pixels once in the constructors; dp5 is the discount badge's
     * left margin used in getView.
     */
    private int dp5;
    private int dp150;
    private int dp210;
    private int dp130;

    /**
     * Title width limits in pixels, recomputed on every getView from the screen width. maxWidPx1
     * is the screen width minus 209dp and applies when the discount badge shows. maxWidPx2 is the
     * screen width minus 171dp and applies when it is hidden, so a title without a badge gets 38dp
     * more room.
     */
    private int maxWidPx1;
    private int maxWidPx2;

    private Context mContext;
    /**
     * Backing list, created by both constructors and reused for the adapter's lifetime; paging
     * appends to it and refreshes clear it.
     */
    private List<GameItemBean> datas;

    private ItemCommonClickListener itemCommonClickListener;
    /**
     * Screen key compared against "firstPublish" and WanConstant.GameType_tomorrowOpen; it stays
     * null with the one-argument constructor, so both of those checks fail there.
     */
    private String tag;

    public GameListAdapter(Context mContext) {
        this.mContext = mContext;
        datas = new ArrayList<>();
        dp5 = DensityUtil.dp2px(mContext,5);
        dp130 = DensityUtil.dp2px(mContext,130);
        dp150 = DensityUtil.dp2px(mContext,150);
        dp210 = DensityUtil.dp2px(mContext,210);
    }

    /**
     * Same setup as the one-argument constructor, plus the screen key that switches the recommend
     * tag and the server-open tag text.
     */
    public GameListAdapter(Context mContext,String tag) {
        this.mContext = mContext;
        datas = new ArrayList<>();
        this.tag = tag;
        dp5 = DensityUtil.dp2px(mContext,5);
        dp130 = DensityUtil.dp2px(mContext,130);
        dp150 = DensityUtil.dp2px(mContext,150);
        dp210 = DensityUtil.dp2px(mContext,210);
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
        // The id is just the position, so ids shift whenever items are cleared or inserted ahead
        // of a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Without a recycled view, the layout is inflated and its lookups are cached in a
        // ViewHolder. Because rows are reused for other items, every branch below sets visibility
        // explicitly; otherwise the previous item's badges or tags would remain.
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gamelist_two,null,false);
            viewHolder = new ViewHolder();
            viewHolder.im_logo = convertView.findViewById(R.id.im_logo);
            viewHolder.im_logo_gif = convertView.findViewById(R.id.im_logo_gif);
            viewHolder.tv_open_info = convertView.findViewById(R.id.tv_open_service_info);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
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
            viewHolder.ll_recommend_tag = convertView.findViewById(R.id.ll_recommend_tag);
            viewHolder.rating_bar = convertView.findViewById(R.id.rating_bar);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Recomputed on every bind rather than once, so the limits follow the current screen
        // width.
        maxWidPx1 = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 209);
        maxWidPx2 = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 171);

        GameItemBean gameItemBean = datas.get(position);

        // A null or empty name becomes "" so a recycled row does not keep the previous title.
        viewHolder.tv_name.setText(TextUtils.isEmpty(gameItemBean.getGame_name())? "" : gameItemBean.getGame_name());

        //? 如果是gif格式的图片，优先做加载
        if (!TextUtils.isEmpty(datas.get(position).getLogo_url()) && datas.get(position).getLogo_url().toLowerCase().endsWith("gif")){
            // A logo URL ending in "gif" in any letter case goes to the GifImageView and hides the
            // static image. Any other URL, or an empty one, uses the ImageView with corner radius
            // 8. Both loaders get the same loading and failure placeholders.
            viewHolder.im_logo_gif.setVisibility(View.VISIBLE);
            viewHolder.im_logo.setVisibility(View.GONE);
            ImageUtil.loadGifImage(mContext,viewHolder.im_logo_gif,
                    TextUtils.isEmpty(datas.get(position).getLogo_url()) ? "" : datas.get(position).getLogo_url(),
                    R.drawable.ic_default_loading_two,R.drawable.ic_default_load_fail_two);
        }else {
            viewHolder.im_logo_gif.setVisibility(View.GONE);
            viewHolder.im_logo.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundmage(mContext,viewHolder.im_logo,8,
                    TextUtils.isEmpty(datas.get(position).getLogo_url()) ? "" : datas.get(position).getLogo_url(),
                    R.drawable.ic_default_loading_two,R.drawable.ic_default_load_fail_two);
        }

        //? 最新发布界面展示,最新发布标签
        if (!TextUtils.isEmpty(tag) && "firstPublish".equals(tag)){
            // The recommend tag shows only when this adapter's key is "firstPublish" and the
            // item's firstSend is 1. Every other case hides it, which also resets recycled rows.
            if (gameItemBean.getFirstSend() == 1){
                viewHolder.ll_recommend_tag.setVisibility(View.VISIBLE);
            }else {
                viewHolder.ll_recommend_tag.setVisibility(View.GONE);
            }
        }else {
            viewHolder.ll_recommend_tag.setVisibility(View.GONE);
        }

        //? 折扣标签
        if ((!TextUtils.isEmpty(gameItemBean.getDiscountType()) && "NO_DISCOUNT".equals(gameItemBean.getDiscountType())) ||
                (!TextUtils.isEmpty(gameItemBean.getDiscount()) && gameItemBean.getDiscount().contains("无折扣"))){
            // The badge is hidden when discountType is "NO_DISCOUNT" or the discount text contains
            // "无折扣" (no discount), so either field alone can suppress it.
            viewHolder.tv_discount.setVisibility(View.GONE);
            viewHolder.tv_name.setMaxWidth(maxWidPx2);
        }else if (!TextUtils.isEmpty(gameItemBean.getDiscount())){
            //? 有折扣
            viewHolder.tv_discount.setVisibility(View.VISIBLE);
            // UtilBridge fills the badge from the raw discount text; the title is then capped at
            // the narrower maxWidPx1 to leave space for the badge.
            UtilBridge.dealItem1Discount(viewHolder.tv_discount, gameItemBean.getDiscount());

            viewHolder.tv_name.setMaxWidth(maxWidPx1);
            // Posted so that the check runs after layout, when getLayout reflects the new width
            // limit. If the title's last line is ellipsized, the badge moves 5dp left into the
            // title area (margin -dp5); otherwise it keeps a 5dp gap. A null layout counts as not
            // ellipsized.
            viewHolder.tv_name.post(new Runnable() {
                @Override
                public void run() {
                    int ellipsisCount = viewHolder.tv_name.getLayout() == null ? 0 : viewHolder.tv_name.getLayout().getEllipsisCount(viewHolder.tv_name.getLineCount() - 1);
                    if (ellipsisCount > 0){
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.tv_discount.getLayoutParams();
                        layoutParams.setMargins(-dp5, 0,0,0);
                        viewHolder.tv_discount.setLayoutParams(layoutParams);
                    }else {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.tv_discount.getLayoutParams();
                        layoutParams.setMargins(dp5, 0,0,0);
                        viewHolder.tv_discount.setLayoutParams(layoutParams);
                    }
                }
            });
        }else {
            // Empty discount text with no "no discount" marker: no badge, and the title gets the
            // wider limit.
            viewHolder.tv_discount.setVisibility(View.GONE);
            viewHolder.tv_name.setMaxWidth(maxWidPx2);
        }

        //设置标签
        int tagPadding0 = mContext.getResources().getDimensionPixelSize(R.dimen.dp2_5);
        int tagPadding1 = mContext.getResources().getDimensionPixelSize(R.dimen.dp6);
        //? flexboxLayout Param
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A single LayoutParams instance is shared by every tag view added to this row.
        params.setMargins(tagPadding0,tagPadding0,tagPadding0,tagPadding0);

        // Old tags from a recycled row are removed before the tags are rebuilt; haveBT stays false
        // unless a "BT游戏" type is found.
        viewHolder.ll_typeTag.removeAllViews();
        boolean haveBT = false;
        // "BT游戏" never becomes a tag and only sets haveBT. "口碑榜" and "特价" are flags, and any other
        // non-empty types are kept up to two. With both flags set, only those two tags show; with
        // one flag, that tag and the first other type show; with neither, up to two other types
        // show. For example, ["BT游戏","RPG","口碑榜","卡牌","策略"] gives haveBT true and typeAll [RPG,
        // 卡牌], so the tags are [口碑榜, RPG].
        if (gameItemBean.getGameType() != null && gameItemBean.getGameType().size() > 0){
            //? 最终展示的标签
            List<String> type0 = new ArrayList<>();
            List<String> typeAll = new ArrayList<>();

            boolean sign_kb = false,sign_tj = false;
            for (int i = 0; i < gameItemBean.getGameType().size() ; i++) {
                if (!TextUtils.isEmpty(gameItemBean.getGameType().get(i)) && "BT游戏".equals(gameItemBean.getGameType().get(i))){
                    haveBT = true;
                }else if (!TextUtils.isEmpty(gameItemBean.getGameType().get(i)) && "口碑榜".equals(gameItemBean.getGameType().get(i))){
                    sign_kb = true;
                }else if (!TextUtils.isEmpty(gameItemBean.getGameType().get(i)) && "特价".equals(gameItemBean.getGameType().get(i))){
                    sign_tj = true;
                }else {
                    //? 其他类型最多保留两个
                    if (typeAll.size() < 2 && !TextUtils.isEmpty(gameItemBean.getGameType().get(i))){
                        typeAll.add(gameItemBean.getGameType().get(i));
                    }
                }
            }

            if (!sign_kb || !sign_tj){
                if (!sign_kb && !sign_tj){
                    //? sign_kb false，sign_tj false
                    type0.addAll(typeAll);
                }else if (sign_kb || sign_tj){
                    //? sign_kb true | sign_tj true
                    if (sign_kb){
                        type0.add("口碑榜");
                    }
                    if (sign_tj){
                        type0.add("特价");
                    }
                    if (typeAll.size() > 0){
                        type0.add(typeAll.get(0));
                    }
                }
            }else {
                //? sign_kb true,sign_tj true
                type0.add("口碑榜");
                type0.add("特价");
            }

            //? 设置标签数据
            for (String tv:type0) {
                viewHolder.ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
                // Type tags use the first tag text colour; server-open tags below use the second
                // colour.
                TextView tagView = getTagView(mContext, tv, R.color.color_fen_lei_tag_text_1, tagPadding0,params);
                viewHolder.ll_typeTag.addView(tagView);
            }
        }
        //? 开服标签
        if (!TextUtils.isEmpty(gameItemBean.getOpenServerDate())){
            // The server-open tag is appended after the type tags. On the tomorrow-open screen it
            // reads "明日开服" (server opens tomorrow) instead of the item's date string.
            viewHolder.ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
            if (!TextUtils.isEmpty(tag) && WanConstant.GameType_tomorrowOpen.equals(tag)){
                TextView tagView = getTagView(mContext, "明日开服", R.color.color_fen_lei_tag_text_2, tagPadding0,params);
                viewHolder.ll_typeTag.addView(tagView);
            }else {
                TextView tagView = getTagView(mContext, gameItemBean.getOpenServerDate(), R.color.color_fen_lei_tag_text_2, tagPadding0,params);
                viewHolder.ll_typeTag.addView(tagView);
            }
        }

        //? 1.福利信息 2.礼包信息 3.BT 4.是否有水印（福利信息优先于礼包信息）
        String _water = !TextUtils.isEmpty(gameItemBean.getWaterMark()) ? gameItemBean.getWaterMark() : "0";
        // A missing watermark counts as "0". If there is no welfare, no gift, no BT and the
        // watermark is "0", the marker row is hidden and the item title shows instead.
        if (TextUtils.isEmpty(gameItemBean.getWealf()) && gameItemBean.getHavaGift() == 0 && !haveBT && "0".equals(_water)){
            viewHolder.ll_tag.setVisibility(View.GONE);
            viewHolder.tv_desc.setVisibility(View.VISIBLE);
            viewHolder.tv_desc.setText(!TextUtils.isEmpty(gameItemBean.getTitle()) ? gameItemBean.getTitle() : "");
        }else {
            viewHolder.ll_tag.setVisibility(View.VISIBLE);
            viewHolder.tv_desc.setVisibility(View.GONE);
            // Welfare takes priority over gift, so the gift marker shows only without welfare. BT
            // and watermark are independent of both, and the watermark shows only for exactly "1".
            // For example, with no welfare, gift 1 and watermark "2", the gift marker shows and
            // the watermark stays hidden.
            boolean haveWelfare = !TextUtils.isEmpty(gameItemBean.getWealf());

            viewHolder.tv_welfare.setVisibility(haveWelfare ? View.VISIBLE : View.GONE);
            viewHolder.tv_giftBag.setVisibility(!haveWelfare && gameItemBean.getHavaGift() != 0 ? View.VISIBLE : View.GONE);
            viewHolder.tv_bt.setVisibility(haveBT ? View.VISIBLE : View.GONE);
            viewHolder.tv_watermark.setVisibility("1".equals(_water) ? View.VISIBLE : View.GONE);
        }

        //? 热门程度
        viewHolder.rating_bar.setStar(gameItemBean.getGamehotlevel(), 1);

        //? 设置下载按钮
        viewHolder.tv_download.setText("下载");

        // Both click listeners are replaced on every bind so that the captured item and position
        // match the current row. They read itemCommonClickListener at tap time, so taps are
        // ignored until a listener is set. Recharge goes through NoDoubleClickListener, which
        // filters double taps; download uses a plain listener.
        viewHolder.tv_recharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemCommonClickListener != null){
                    itemCommonClickListener.onItemRechargeClickListener(gameItemBean,position);
                }
            }
        });

        //? 点击下载
        viewHolder.tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCommonClickListener != null){
                    itemCommonClickListener.onItemDownlaodClickListener(gameItemBean,position);
                }
            }
        });

        return convertView;
    }

    /**
     * Builds one tag chip: 11sp bold text, single line with the end ellipsized, the given
     * horizontal padding and 2 pixels vertically, and the caller's shared FlexboxLayout params.
     */
    private TextView getTagView(Context mContext,String text,int textColor,int padding,FlexboxLayout.LayoutParams layoutParams){
        TextView tagView = new TextView(mContext);
        tagView.setTextColor(mContext.getResources().getColor(textColor));
        tagView.setTextSize(11);
        tagView.setTypeface(Typeface.DEFAULT_BOLD);
        tagView.setPadding(padding, 2, padding, 2);
        tagView.setText(text);
        tagView.setSingleLine(true);
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        tagView.setLayoutParams(layoutParams);
        return tagView;
    }

    /**
     * Empties the list and redraws; the presenter calls this before adding a fresh first page.
     */
    public void clearData(){
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * 批量添加游戏数据
     * @param datas
     */
    public void addBodyList(List<GameItemBean> datas){
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * When isRefresh is true, clearing and adding happen before a single notifyDataSetChanged, so
     * the list is redrawn once instead of twice.
     */
    public void addBodyList(List<GameItemBean> datas,boolean isRefresh){
        if (isRefresh) this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Copies the download progress and tag onto the item at position, which must be within the
     * list, and then redraws the whole list.
     */
    public void updateList(DownloadItemBean downloadItemBean,int position){
        GameItemBean gameItemBean = datas.get(position);
        gameItemBean.setProgress(downloadItemBean.getProgress());
        gameItemBean.setDownloadTag(downloadItemBean.getDownloadTag());
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so changes made through it skip notifyDataSetChanged.
     */
    public List<GameItemBean> getDatas(){
        return this.datas;
    }

    /**
     * Per-row cache of child views, created once per inflated row and reached later through the
     * row's tag.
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
        private TextView tv_desc;
        private FlexboxLayout ll_typeTag;
        private TextView tv_discount;
        private TextView tv_download;
        private TextView tv_recharge;
        private TextView tv_divider;
        private RelativeLayout rl_root;
        private LinearLayout ll_rechargeDownload;
        private LinearLayout ll_recommend_tag;
        private MyRatingBar rating_bar;
    }

    /**
     * Callbacks for a row's download and recharge taps, each given the bound item and its position
     * in the list.
     */
    public interface ItemCommonClickListener{
        void onItemDownlaodClickListener(GameItemBean gameItemBean,int position);
        void onItemRechargeClickListener(GameItemBean gameItemBean,int position);
    }

    /**
     * Can be replaced at any time; because the listeners read this field at tap time, rows that
     * are already bound use the new listener.
     */
    public void setOnItemCommonClickListener(ItemCommonClickListener itemCommonClickListener){
        this.itemCommonClickListener = itemCommonClickListener;
    }

}

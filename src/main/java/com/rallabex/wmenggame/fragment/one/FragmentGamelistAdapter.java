/*
 * Binds a list of GameClassItemBean rows into recycled item_fragment_gamelist views for a
 * ListView, with a ViewHolder cached in each view's tag. For each row, getView picks a static or
 * GIF logo, sizes the name against an optional discount badge, and rebuilds the category chips
 * from the item's type names or theme names, depending on the type given to the constructor. It
 * then shows either a row of welfare, gift, BT and watermark flags or a plain title. Recharge and
 * download taps are forwarded to the optional ItemCommonClickListener. The data list is changed
 * only through clearData, addBodyList and updateList, and each of these calls notifyDataSetChanged
 * so the list redraws.
 */
package com.rallabex.wmenggame.fragment.one;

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
import com.rallabex.wmenggame.data.GameClassItemBean;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.UtilBridge;
import com.rallabex.wmenggame.widget.MyRatingBar;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class FragmentGamelistAdapter extends BaseAdapter {

    /**
     * Created empty in the constructor and never reassigned, so the null check in getCount never
     * fires; getDatas hands out this same list, so outside edits need their own
     * notifyDataSetChanged.
     */
    private List<GameClassItemBean> datas;
    private Context mContext;
    /**
     * Optional; while it is null, recharge and download taps do nothing.
     */
    private ItemCommonClickListener itemCommonClickListener;
    /**
     * Width caps for the game name, recomputed on every getView call; the first applies when the
     * discount badge is shown, the second when it is hidden.
     */
    private int maxWidPx1;
    private int maxWidPx2;

    /**
     * "1" makes rows use the item's type names as chips and "2" its theme names; any other value
     * gives no category chips, only the open-server date chip.
     */
    private String type="1";
    /**
     * Reassigned for each row to point at that item's own list, so it holds no state between rows.
     */
    private List<String> tags;
    /**
     * Pixel sizes converted once in the constructor so getView does not redo the conversion for
     * every row.
     */
    private int dp3;
    private int dp5;
    private int dp120;
    private int dp180;

    public FragmentGamelistAdapter(Context mContext,String type) {
        this.mContext = mContext;
        this.datas = new ArrayList<>();
        this.type=type;
        tags = new ArrayList<>();
        dp3 = DensityUtil.dp2px(mContext, 3);
        dp5 = DensityUtil.dp2px(mContext, 5);
        dp120 = DensityUtil.dp2px(mContext, 120);
        dp180 = DensityUtil.dp2px(mContext, 180);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // No bounds check, so an index outside datas throws.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so the framework supplies the row's layout params when
            // the list attaches the view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_gamelist, null, false);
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
            holder.rating_bar = (MyRatingBar) convertView.findViewById(R.id.rating_bar);
            convertView.setTag(holder);
        } else {
            // Recycled rows keep their old contents, so every view touched below must be set in
            // both branches of each case to avoid showing stale data.
            holder = (ViewHolder) convertView.getTag();
        }
        final ViewHolder finalHolder = holder;
        // For example, a 1080 px wide screen at 3x density gives 1080 - 729 = 351 px for the first
        // cap and 1080 - 621 = 459 px for the second, leaving 108 px extra for the badge-free
        // name.
        maxWidPx1 = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 243);
        maxWidPx2 = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 207);
        final GameClassItemBean itemData = datas.get(position);
        // A URL counts as a GIF only if it ends in "gif", ignoring case; an empty or missing URL
        // takes the static branch and loads "", which leaves the loading and failure placeholders
        // to the image loader.
        if (TextUtils.isEmpty(itemData.getLogoUrl())||!itemData.getLogoUrl().toLowerCase().endsWith("gif")) {
            holder.im_logo_gif.setVisibility(View.GONE);
            holder.im_logo.setVisibility(View.VISIBLE);
            //加载图标
            ImageUtil.loadRoundmage(mContext,holder.im_logo,6,TextUtils.isEmpty(itemData.getLogoUrl()) ? "" : itemData.getLogoUrl(),
                    R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        }else {
            holder.im_logo_gif.setVisibility(View.VISIBLE);
            holder.im_logo.setVisibility(View.GONE);
            ImageUtil.loadGifImage(mContext,holder.im_logo_gif,TextUtils.isEmpty(itemData.getLogoUrl()) ? "" : itemData.getLogoUrl(),
                    R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        }
        //加载游戏名字
        holder.tv_name.setText(TextUtils.isEmpty(itemData.getGameName()) ? "" : itemData.getGameName());
        //处理折扣
        if ((!TextUtils.isEmpty(itemData.getDiscountType())&&"NO_DISCOUNT".equals(itemData.getDiscountType()))
                ||(!TextUtils.isEmpty(itemData.getDiscount())&&itemData.getDiscount().contains("无折扣"))){
            // Hidden when the discount type is NO_DISCOUNT or the discount text carries the
            // no-discount marker; the name then gets the wider cap.
            holder.tv_discount.setVisibility(View.GONE);
            holder.tv_name.setMaxWidth(maxWidPx2);
        }else {
            if(!TextUtils.isEmpty(itemData.getDiscount())){
                holder.tv_discount.setVisibility(View.VISIBLE);
                UtilBridge.dealItem1Discount(holder.tv_discount,itemData.getDiscount(),10,9);
                holder.tv_name.setMaxWidth(maxWidPx1);
                // Posted so the check runs after the name has been laid out; before that,
                // getLayout can be null and no ellipsis is known.
                holder.tv_name.post(new Runnable() {
                    @Override
                    public void run() {
                        // The name counts as truncated when its last line has ellipsized
                        // characters, and then the badge is pulled 3 dp left so it sits against
                        // the name; otherwise it gets a 5 dp gap.
                        boolean isHas = finalHolder.tv_name.getLayout() != null && finalHolder.tv_name.getLayout().getEllipsisCount(finalHolder.tv_name.getLineCount() - 1) > 0;
                        if (isHas){
                            // The cast requires the discount badge's parent in the row layout to
                            // be a LinearLayout.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) finalHolder.tv_discount.getLayoutParams();
                            layoutParams.setMargins(-dp3,0,0,0);
                            finalHolder.tv_discount.setLayoutParams(layoutParams);
                        }else {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) finalHolder.tv_discount.getLayoutParams();
                            layoutParams.setMargins(dp5,0,0,0);
                            finalHolder.tv_discount.setLayoutParams(layoutParams);
                        }
                    }
                });
            }else {
                holder.tv_discount.setVisibility(View.GONE);
                holder.tv_name.setMaxWidth(maxWidPx2);
            }
        }

        //更新TagList 动态加载
        tags = null;
        if ("1".equals(type)&&itemData.getTypeNamesList() != null) {
            tags = itemData.getTypeNamesList();
        }
        else if ("2".equals(type)&&itemData.getThemeNamesList() != null){
            tags = itemData.getThemeNamesList();
        }
        // rightT serves both as the margin of every chip and as the horizontal padding inside each
        // chip.
        final int rightT = mContext.getResources().getDimensionPixelSize(R.dimen.dp2_5);
        final int rightT2 = mContext.getResources().getDimensionPixelSize(R.dimen.dp6);
        // A single params object is shared by all chips in this row, so changing it would change
        // every chip at once.
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(rightT, rightT, rightT, rightT);
        // Cleared first because a recycled row still holds the chips of the item it showed before.
        holder.ll_typeTag.removeAllViews();
        boolean isBt = false;
        if (tags != null && tags.size() > 0) {
            List<String> list1 = new ArrayList<>();
            List<String> list0 = new ArrayList<>();
            boolean hasRankTag = false;
            boolean hasDiscountTag = false;
            // The BT, ranking and special-price tags are only flagged and never shown directly; at
            // most two other non-empty tags are kept, in their original order.
            for (int i = 0; i < tags.size(); i++) {
                String tag = tags.get(i);
                if (!TextUtils.isEmpty(tag) && "BT游戏".equals(tag)) {
                    isBt = true;
                } else if (!TextUtils.isEmpty(tag) && "口碑榜".equals(tag)) {
                    hasRankTag = true;
                } else if (!TextUtils.isEmpty(tag) && "特价".equals(tag)) {
                    hasDiscountTag = true;
                } else {
                    if (list1.size() < 2 && !TextUtils.isEmpty(tag)) {
                        list1.add(tag);
                    }
                }
            }
            // At most two category chips result. For example, tags [BT游戏, 口碑榜, RPG, 卡牌] set isBt
            // and hasRankTag, keep list1 = [RPG, 卡牌], and show [口碑榜, RPG]; with both flags only
            // 口碑榜 and 特价 are shown, and with neither, list1 is shown as it is.
            if (hasRankTag && hasDiscountTag) {
                list0.add("口碑榜");
                list0.add("特价");
            } else if (!hasRankTag && !hasDiscountTag) {
                list0.addAll(list1);
            } else if (hasRankTag || hasDiscountTag) {
                if (hasRankTag) {
                    list0.add("口碑榜");
                }
                if (hasDiscountTag) {
                    list0.add("特价");
                }
                if (list1.size() > 0) {
                    list0.add(list1.get(0));
                }
            }
            for (String tag : list0) {
                holder.ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
                holder.ll_typeTag.addView(getTagView(mContext,
                        tag,
                        R.color.color_fen_lei_tag_text_1,
                        rightT,
                        layoutParams));
            }
        }
        //最后添加开服时间
        if (!TextUtils.isEmpty(itemData.getOpenServerDate())) {
            // The open-server date is always added after the category chips and in a second
            // colour, so a row can have up to three chips.
            holder.ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
            holder.ll_typeTag.addView(getTagView(mContext,
                    itemData.getOpenServerDate(),
                    R.color.color_fen_lei_tag_text_2,
                    rightT,
                    layoutParams));
        }
        // A missing watermark value counts as "0", meaning no watermark.
        String waterDesc = "0";
        if (TextUtils.isEmpty(itemData.getWaterMark())) {
            waterDesc = "0";
        } else {
            waterDesc = itemData.getWaterMark();
        }

        if (TextUtils.isEmpty(itemData.getWealf())
                && itemData.getHavaGift() == 0
                && !isBt
                && "0".equals(waterDesc)) {
            // With no welfare text, no gift, no BT tag and watermark "0", the flag row is replaced
            // by the item's title.
            holder.ll_tag.setVisibility(View.GONE);
            holder.tv_desc.setVisibility(View.VISIBLE);
            holder.tv_desc.setText(TextUtils.isEmpty(itemData.getTitle()) ? "" : itemData.getTitle());
        } else {
            holder.ll_tag.setVisibility(View.VISIBLE);
            holder.tv_desc.setVisibility(View.GONE);
            // Welfare text takes priority over the gift flag: the gift label shows only when
            // welfare is empty and getHavaGift is non-zero. A watermark value other than "0" or
            // "1" keeps the flag row visible but hides the watermark label.
            holder.tv_welfare.setVisibility(TextUtils.isEmpty(itemData.getWealf()) ? View.GONE : View.VISIBLE);
            holder.tv_giftBag.setVisibility(TextUtils.isEmpty(itemData.getWealf()) && itemData.getHavaGift() != 0 ? View.VISIBLE : View.GONE);
            holder.tv_bt.setVisibility(isBt ? View.VISIBLE : View.GONE);
            holder.tv_watermark.setVisibility("1".equals(waterDesc) ? View.VISIBLE : View.GONE);
        }
        //加载星星等级
        holder.rating_bar.setStar(itemData.getGamehotlevel(), 2);
        //加载下载
        holder.tv_download.setText("下载");
        //设置充值和下载点击
        holder.tv_recharge.setOnClickListener(new NoDoubleClickListener() {
            // New listeners are attached on every bind, so a recycled view never reports the
            // position of its previous item.
            @Override
            public void onNoDoubleClick(View v) {
                // The item is read from datas when the tap happens, not when the row is bound, so
                // after the list changes the callback gets whatever item now sits at the captured
                // position.
                if (itemCommonClickListener != null) {
                    itemCommonClickListener.onItemRechargeClickListener(datas.get(position), position);
                }
            }
        });
        holder.tv_download.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemCommonClickListener != null) {
                    itemCommonClickListener.onItemDownlaodClickListener(datas.get(position), position);
                }
            }
        });
        return convertView;
    }

    /**
     * Can be set or replaced at any time, because the row listeners read this field only when a
     * tap happens.
     */
    public void setOnItemCommonClickListener(ItemCommonClickListener itemCommonClickListener) {
        this.itemCommonClickListener = itemCommonClickListener;
    }

    /**
     * Both callbacks receive the bound item and its adapter position.
     */
    public interface ItemCommonClickListener {
        void onItemDownlaodClickListener(GameClassItemBean downloadInfoBean, int position);

        void onItemRechargeClickListener(GameClassItemBean downloadInfoBean, int position);
    }

    /**
     * 清空数据
     */
    public void clearData() {
        this.datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the end of the current rows, as when a further page of results is loaded.
     */
    public void addBodyList(List<GameClassItemBean> body) {
        datas.addAll(body);
        notifyDataSetChanged();
    }

    /**
     * With isNew true the current rows are replaced instead of extended; with false it behaves
     * like the single-argument overload.
     */
    public void addBodyList(List<GameClassItemBean> body, boolean isNew) {
        if (isNew) {
            datas.clear();
        }
        datas.addAll(body);
        notifyDataSetChanged();
    }

    /**
     * Copies the download progress and tag from the download record into the row at position,
     * which must be a valid index, then redraws the whole list instead of only that row.
     */
    public void updateList(DownloadItemBean downloadInfoBean, int position) {
        GameClassItemBean itemData = datas.get(position);
        itemData.setProgress(downloadInfoBean.getProgress());
        itemData.setDownloadTag(downloadInfoBean.getDownloadTag());
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list rather than a copy.
     */
    public List<GameClassItemBean> getDatas() {
        return datas;
    }

    /**
     * Holds the row's child views, found once when the row is inflated and stored as the view's
     * tag for reuse.
     */
    class ViewHolder {
        private ImageView im_logo;//图标
        private GifImageView im_logo_gif;//gif加载
        private RelativeLayout rl_root;//整个布局
        private TextView tv_open_info;//开服信息
        private TextView tv_name;//游戏名字
        private TextView tv_discount;//折扣
        private TextView tv_download;//下载
        private TextView tv_recharge;//充值
        private TextView tv_divider;//分隔线
        private TextView tv_desc;//描述
        private LinearLayout ll_rechargeDownload;
        private TextView tv_giftBag;//礼包
        private TextView tv_welfare;//福利
        private TextView tv_bt;//BT
        private TextView tv_watermark;//水印
        private LinearLayout ll_tag;//tag
        private FlexboxLayout ll_typeTag;//分类标签
        private MyRatingBar rating_bar;//星星等级
    }

    /**
     * Builds one bold, 9 sp, single-line chip that is cut off with an ellipsis at the end; the
     * padding argument sets only the left and right padding, while the top and bottom padding are
     * a fixed 2 px.
     */
    private TextView getTagView(Context mContext, String tag, int textColorId,
                                int padding, FlexboxLayout.LayoutParams layoutParams) {
        TextView textView = new TextView(mContext);

        textView.setTextColor(mContext.getResources().getColor(textColorId));
        textView.setTextSize(9f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setPadding(padding, 2, padding, 2);
        textView.setText(tag);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLayoutParams(layoutParams);
        return textView;
    }
}

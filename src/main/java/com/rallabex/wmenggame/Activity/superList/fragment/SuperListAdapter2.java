/*
 * Backs a list of game rows. Callers fill the adapter's list of GameItemBean through clearData and
 * addBodyList, and getView binds each item onto a recycled row through a ViewHolder. A bind picks
 * a GIF or rounded still logo, a discount badge and up to three type labels. It then shows either
 * a row of perk badges or the plain title, plus a header on the first row and a footer on the
 * last. Taps on the recharge and download buttons go to the single ItemCommonClickListener with
 * the item and its position, and updateList writes download state into an item and redraws.
 */
package com.rallabex.wmenggame.Activity.superList.fragment;

import android.content.Context;
import android.graphics.Color;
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
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 精选界面
 *
 */
public class SuperListAdapter2 extends BaseAdapter {

    private Context mContext;
    private List<GameItemBean> datas;
    /**
     * Pixel sizes converted from dp once in the constructor so getView skips the conversion per
     * row; dp120 and dp180 cap the name width and dp5 is the discount badge's gap.
     */
    private int dp5, dp120, dp180;

    public SuperListAdapter2(Context context) {
        this.mContext = context;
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
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it follows the row slot rather than the game.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A null view means no row is available to reuse, so one is inflated and its children
        // cached in a ViewHolder stored as the tag; otherwise the cached holder is reused. Because
        // rows are reused, each branch below sets visibility both ways so a row never keeps state
        // from an earlier item.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_gamelist_super_list2, null, false);
            holder = new ViewHolder();
            holder.im_logo = view.findViewById(R.id.im_logo);
            holder.im_logo_gif = view.findViewById(R.id.im_logo_gif);
            holder.tv_open_info = view.findViewById(R.id.tv_open_service_info);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.ll_tag = view.findViewById(R.id.ll_tag);
            holder.tv_giftBag = view.findViewById(R.id.tv_giftBag);
            holder.tv_welfare = view.findViewById(R.id.tv_welfare);
            holder.tv_bt = view.findViewById(R.id.tv_bt);
            holder.tv_watermark = view.findViewById(R.id.tv_watermark);
            holder.tv_desc = view.findViewById(R.id.tv_desc);
            holder.ll_typeTag = view.findViewById(R.id.ll_typeTag);
            holder.tv_discount = view.findViewById(R.id.tv_discount);
            holder.tv_download = view.findViewById(R.id.tv_download);
            holder.tv_recharge = view.findViewById(R.id.tv_recharge);
            holder.tv_divider = view.findViewById(R.id.tv_divider);
            holder.rl_root = view.findViewById(R.id.rl_root);
            holder.ll_rechargeDownload = view.findViewById(R.id.ll_rechargeDownload);
            holder.rl_logo = view.findViewById(R.id.rl_logo);
            holder.ll_top = view.findViewById(R.id.ll_top);
            holder.v_top = view.findViewById(R.id.v_top);
            holder.tv_top = view.findViewById(R.id.tv_top);
            holder.v_bottom = view.findViewById(R.id.v_bottom);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final GameItemBean bean = datas.get(position);

        //设置游戏名字
        holder.tv_name.setText(TextUtils.isEmpty(bean.getGame_name()) ? "" : bean.getGame_name());

        // URLs ending in gif, in any letter case, load into the GifImageView; all others,
        // including an empty URL, load into the ImageView with 8f rounding, and the other view is
        // hidden so a reused row never shows two logos.
        if (!TextUtils.isEmpty(datas.get(position).getLogo_url())
                &&
                datas.get(position).getLogo_url().toLowerCase().endsWith("gif")) {//gif图
            holder.im_logo_gif.setVisibility(View.VISIBLE);
            holder.im_logo.setVisibility(View.GONE);
            ImageUtil.loadGifImage(
                    mContext,
                    holder.im_logo_gif,
                    TextUtils.isEmpty(datas.get(position).getLogo_url()) ? "" : datas.get(position).getLogo_url(),
                    R.drawable.ic_default_loading_two,
                    R.drawable.ic_default_load_fail_two);
        } else {
            holder.im_logo_gif.setVisibility(View.GONE);
            holder.im_logo.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundmage(
                    mContext,
                    holder.im_logo,
                    8f,
                    TextUtils.isEmpty(datas.get(position).getLogo_url()) ? "" : datas.get(position).getLogo_url(),
                    R.drawable.ic_default_loading_two,
                    R.drawable.ic_default_load_fail_two);
        }


        // && binds tighter than ||, so the badge is hidden when discountType is NO_DISCOUNT or the
        // discount text contains 无折扣; a type of NO_DISCOUNT hides it whatever the text. Otherwise
        // a non-empty discount shows the badge and narrows the name to dp120, while an empty one
        // hides it and allows dp180.
        if (!TextUtils.isEmpty(bean.getDiscountType()) && "NO_DISCOUNT".equals(bean.getDiscountType()) ||
                !TextUtils.isEmpty(bean.getDiscount()) && bean.getDiscount().contains("无折扣")) {//NO_DISCOUNT 无折扣
            holder.tv_discount.setVisibility(View.GONE);
            holder.tv_name.setMaxWidth(dp180);
        } else {
            if (!TextUtils.isEmpty(bean.getDiscount())) {
                holder.tv_discount.setVisibility(View.VISIBLE);
                holder.tv_discount.setText(bean.getDiscount());
                holder.tv_name.setMaxWidth(dp120);
                // Ellipsis data exists only once the TextView is laid out, so the check is posted
                // to run after layout: a cut-off last line gives the badge a -dp5 left margin to
                // pull it toward the name, otherwise it gets +dp5.
                holder.tv_name.post(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.tv_name.getLayout() != null && holder.tv_name.getLayout().getEllipsisCount(holder.tv_name.getLineCount() - 1) > 0) {//还有缩略
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.tv_discount.getLayoutParams();
                            params.setMargins(-dp5, 0, 0, 0);
                            holder.tv_discount.setLayoutParams(params);
                        } else {//没有缩略
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.tv_discount.getLayoutParams();
                            params.setMargins(dp5, 0, 0, 0);
                            holder.tv_discount.setLayoutParams(params);
                        }
                    }
                });
            } else {
                holder.tv_discount.setVisibility(View.GONE);
                holder.tv_name.setMaxWidth(dp180);
            }
        }


        //设置开服信息
        if (!TextUtils.isEmpty(bean.getOpenServerDate())) {
            holder.tv_open_info.setVisibility(View.VISIBLE);
            // Values longer than four characters drop to 9sp; a five-character date gets 9, a
            // four-character one 10.
            if (bean.getOpenServerDate().length() > 4) {
                holder.tv_open_info.setTextSize(9);
            } else {
                holder.tv_open_info.setTextSize(10);
            }
            holder.tv_open_info.setText(bean.getOpenServerDate());
        } else {
            holder.tv_open_info.setVisibility(View.GONE);
        }


        // Set while scanning game types, then read to decide the BT badge and whether the tag row
        // shows.
        boolean isShowBtTag = false;//是否显示BT标签
        //设置游戏分类
        if (bean.getGameType() != null && bean.getGameType().size() > 0) {
            int dp2_5 = mContext.getResources().getDimensionPixelSize(R.dimen.dp2_5);
            int dp6 = mContext.getResources().getDimensionPixelSize(R.dimen.dp6);
            final FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(dp2_5, dp2_5, dp2_5, dp2_5);
            // Labels left from a reused row are removed before new ones are added.
            holder.ll_typeTag.removeAllViews();
            List<String> gameTags = new ArrayList<>();
            // Entries equal to BT游戏 only set the flag and never become labels; the first three
            // other entries are kept. Empty entries count toward the three but get no label, so
            // [BT游戏, A, "", B, C] keeps A, "", B and shows A and B.
            for (int i = 0; i < bean.getGameType().size(); i++) {
                if ((!TextUtils.isEmpty(bean.getGameType().get(i)) && "BT游戏".equals(bean.getGameType().get(i)))) {//过滤BT游戏
                    isShowBtTag = true;
                    continue;
                }
                if (gameTags.size() < 3) {
                    gameTags.add(bean.getGameType().get(i));
                }
            }


            for (String label : gameTags) {
                if (!TextUtils.isEmpty(label)) {
                    //设置流式布局
                    final TextView labelView = new TextView(mContext);
                    labelView.setTextColor(Color.parseColor("#A2A2A2"));
                    labelView.setTextSize(10);
                    labelView.setBackgroundResource(R.drawable.shape_tab_bg_five);
                    labelView.setPadding(dp6, 2, dp6, 2);
                    labelView.setText(label);
                    labelView.setSingleLine(true);
                    labelView.setEllipsize(TextUtils.TruncateAt.END);
                    // Every label gets the same params instance built above.
                    labelView.setLayoutParams(params);

                    holder.ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
                    holder.ll_typeTag.addView(labelView);
                }
            }
        } else {
            holder.ll_typeTag.removeAllViews();
        }

        // A missing watermark counts as "0"; only "1" shows the watermark badge, yet any value
        // other than "0" keeps the tag row visible.
        final String waterMark = TextUtils.isEmpty(bean.getWaterMark()) ? "0" : bean.getWaterMark();   //"0" 没有 1 有
        //设置游戏福利信息游
        if (TextUtils.isEmpty(bean.getWealf()) && bean.getHavaGift() == 0 && !isShowBtTag && "0".equals(waterMark)) {//所有的都没有时
            holder.ll_tag.setVisibility(View.GONE);
            holder.tv_desc.setVisibility(View.VISIBLE);
            holder.tv_desc.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        } else {
            holder.ll_tag.setVisibility(View.VISIBLE);
            holder.tv_desc.setVisibility(View.GONE);
            holder.tv_welfare.setVisibility(TextUtils.isEmpty(bean.getWealf()) ? View.GONE : View.VISIBLE);
            holder.tv_welfare.setText(TextUtils.isEmpty(bean.getWealf()) ? "" : bean.getWealf());
            holder.tv_giftBag.setVisibility((bean.getHavaGift() == 0) ? View.GONE : View.VISIBLE);

            holder.tv_bt.setVisibility(isShowBtTag ? View.VISIBLE : View.GONE);

            if ("1".equals(waterMark)) {
                holder.tv_watermark.setVisibility(View.VISIBLE);
            } else {
                holder.tv_watermark.setVisibility(View.GONE);
            }
        }
        // The divider is hidden on every row.
        holder.tv_divider.setVisibility(View.GONE);

        // Only the first row shows the header band, and only the last shows the bottom piece.
        if (position == 0) {
            holder.ll_top.setVisibility(View.VISIBLE);
            holder.v_top.setBackgroundResource(R.drawable.bg_list_head_three_two);
            holder.tv_top.setText("———— 精选网易完美等大厂手游，体验一线大作 ————");
        } else {
            holder.ll_top.setVisibility(View.GONE);
        }

        if (getCount() > 0 && position == getCount() - 1) {
            holder.v_bottom.setVisibility(View.VISIBLE);
            holder.v_bottom.setBackgroundResource(R.drawable.bg_shape_super_list_four);
        } else {
            holder.v_bottom.setVisibility(View.GONE);
        }


        //设置充值按钮事件
        holder.tv_recharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemCommonClickListener != null) {
                    itemCommonClickListener.onItemRechargeClickListener(bean, position);
                }
            }
        });
        //设置安装按钮事件
        holder.tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCommonClickListener != null) {
                    itemCommonClickListener.onItemDownlaodClickListener(bean, position);
                }
            }
        });

        return view;
    }

    /**
     * Holds the child views found once at inflation so later binds skip findViewById.
     */
    class ViewHolder {
        private ImageView im_logo;
        private GifImageView im_logo_gif;
        private TextView tv_open_info;
        private TextView tv_name;
        private LinearLayout ll_tag;
        private TextView tv_giftBag;
        private TextView tv_welfare;
        private TextView tv_bt;
        private TextView tv_recharge;
        private TextView tv_watermark;
        private TextView tv_desc;
        private FlexboxLayout ll_typeTag;
        private TextView tv_discount;
        private TextView tv_download;
        private TextView tv_divider;
        private RelativeLayout rl_root;//item的最外层布局
        private LinearLayout ll_rechargeDownload;//最右边layout容器
        private RelativeLayout rl_logo;
        private LinearLayout ll_top;
        private View v_top;
        private TextView tv_top;
        private View v_bottom;
    }


    /**
     * Only one listener is kept: a new call replaces the old one, and null stops click forwarding.
     */
    public void setOnItemCommonClickListener(ItemCommonClickListener itemCommonClickListener) {
        this.itemCommonClickListener = itemCommonClickListener;
    }

    private ItemCommonClickListener itemCommonClickListener;

    public interface ItemCommonClickListener {

        void onItemRechargeClickListener(GameItemBean bean, int position);

        void onItemDownlaodClickListener(GameItemBean bean, int position);
    }

    /**
     * Each method that changes the list ends with notifyDataSetChanged so the rows redraw.
     */
    public void clearData() {
        this.datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows; the isClear overload can replace them instead.
     */
    public void addBodyList(List<GameItemBean> list) {
        this.datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * true replaces the rows, as for a first load; false appends them, as for a further page.
     */
    public void addBodyList(List<GameItemBean> list, boolean isClear) {
        if (isClear) {
            this.datas.clear();
        }
        this.datas.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * 更新下载信息
     *
     * @param downloadItemBean
     * @param position
     */
    public void updateList(DownloadItemBean downloadItemBean, int position) {
        // Updates the stored item in place; position must be a valid index into the current list.
        GameItemBean gameItemBean = datas.get(position);
        gameItemBean.setProgress(downloadItemBean.getProgress());
        gameItemBean.setDownloadTag(downloadItemBean.getDownloadTag());
        notifyDataSetChanged();
    }

    public List<GameItemBean> getDatas() {
        // Returns the live list, not a copy; edits made through it appear only after
        // notifyDataSetChanged.
        return datas;
    }
}

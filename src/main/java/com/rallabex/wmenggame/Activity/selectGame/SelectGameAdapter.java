/*
 * Binds a list of GameItemBean rows to recycled item_select_game views through a ViewHolder cached
 * in each view's tag. For each row, getView picks a GIF or a rounded static logo, shows or hides
 * the discount badge and sets the name width to match, and rebuilds the category chips in a
 * FlexboxLayout. It then shows either a strip of badges or a plain title line. Rows are replaced
 * or appended through clearData and addBodyList, and each of these calls notifyDataSetChanged.
 * SelectGamePresenter calls addBodyList with isClear set for page 1 and reads getCount to decide
 * whether more pages exist.
 */
package com.rallabex.wmenggame.Activity.selectGame;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.UtilBridge;
import com.rallabex.wmenggame.widget.MyRatingBar;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class SelectGameAdapter extends BaseAdapter {

    private Context mContext;
    private List<GameItemBean> datas;
    /**
     * Pixel sizes are converted from dp once in the constructor instead of on every getView. dp150
     * is the name's max width when a discount badge sits beside it, dp210 is its width otherwise,
     * and dp5 is the badge's left margin.
     */
    private int dp5;
    private int dp150;
    private int dp210;

    public SelectGameAdapter(Context mContext) {
        this.mContext = mContext;
        datas = new ArrayList<>();
        dp5 = DensityUtil.dp2px(mContext, 5);
        dp150 = DensityUtil.dp2px(mContext, 150);
        dp210 = DensityUtil.dp2px(mContext, 210);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for any position outside 0 to getCount() - 1, since it
        // reads the ArrayList directly.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when rows are cleared or replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view;
        // A view is inflated only when no recycled view is passed in. The holder is stored as the
        // view's tag, so later rows that reuse the view skip every findViewById lookup.
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.item_select_game, null);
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
            holder.ll_typeTag = (FlexboxLayout) view.findViewById(R.id.ll_typeTag);


            holder.tv_discount = view.findViewById(R.id.tv_discount);

            holder.tv_platform = view.findViewById(R.id.tv_platform);
            holder.im_platLogo = view.findViewById(R.id.im_platLogo);
            holder.tv_divider = view.findViewById(R.id.tv_divider);
            holder.rl_root = view.findViewById(R.id.rl_root);
            holder.rating_bar = view.findViewById(R.id.rating_bar);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        GameItemBean item = datas.get(position);
        holder.tv_name.setText(TextUtils.isEmpty(datas.get(position).getGame_name()) ? "" : datas.get(position).getGame_name());
        // The suffix check ignores case, so "a.GIF" uses the GifImageView. Any other URL, or an
        // empty one, uses the static view with corner radius 8. Both visibilities are set each
        // time because a recycled row may still show the other view.
        if (!TextUtils.isEmpty(datas.get(position).getLogo_url()) && datas.get(position).getLogo_url().toLowerCase().endsWith("gif")) {
            holder.im_logo_gif.setVisibility(View.VISIBLE);
            holder.im_logo.setVisibility(View.GONE);
            ImageUtil.loadGifImage(mContext, holder.im_logo_gif, TextUtils.isEmpty(datas.get(position).getLogo_url()) ? "" : datas.get(position).getLogo_url(), R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);

        } else {
            holder.im_logo_gif.setVisibility(View.GONE);
            holder.im_logo.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundmage(mContext, holder.im_logo, 8, TextUtils.isEmpty(datas.get(position).getLogo_url()) ? "" : datas.get(position).getLogo_url(), R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        }

        //折扣数据是空或者无折扣 不显示折扣
        if ((!TextUtils.isEmpty(item.getDiscountType()) && "NO_DISCOUNT".equals(item.getDiscountType()) ||
                (!TextUtils.isEmpty(item.getDiscount()) && item.getDiscount().contains("无折扣")))) {
            holder.tv_discount.setVisibility(View.GONE);
            holder.tv_name.setMaxWidth(dp210);

        } else if (!TextUtils.isEmpty(item.getDiscount())) {
            holder.tv_discount.setVisibility(View.VISIBLE);
            UtilBridge.dealItem1Discount(holder.tv_discount, item.getDiscount());

            // The name is narrowed to 150dp before the post, so the deferred check measures the
            // text against the new width once layout has run.
            holder.tv_name.setMaxWidth(dp150);
            holder.tv_name.post(new Runnable() {
                @Override
                public void run() {
                    // This reads the ellipsis count of the last line, and a layout that is still
                    // null counts as 0. A truncated name pulls the badge 5dp left, while a name
                    // that fits pushes it 5dp right. Both branches set the margin because a
                    // recycled badge keeps its old one. The cast assumes the badge's parent is a
                    // LinearLayout.
                    int ellipsisCount = holder.tv_name.getLayout() == null ? 0 : holder.tv_name.getLayout().getEllipsisCount(holder.tv_name.getLineCount() - 1);
                    if (ellipsisCount > 0) {
                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.tv_discount.getLayoutParams();
                        params1.setMargins(-dp5, 0, 0, 0);
                        holder.tv_discount.setLayoutParams(params1);
                    } else {
                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.tv_discount.getLayoutParams();
                        params1.setMargins(dp5, 0, 0, 0);
                        holder.tv_discount.setLayoutParams(params1);
                    }
                }
            });


        } else {
            // A discount that is empty but not marked as no-discount also hides the badge and
            // restores the wide name.
            holder.tv_discount.setVisibility(View.GONE);
            holder.tv_name.setMaxWidth(dp210);
        }


//        分类标签
        int dp2_5 = mContext.getResources().getDimensionPixelSize(R.dimen.dp2_5);
        int dp_3 = mContext.getResources().getDimensionPixelSize(R.dimen.dp6);

        // All chips in this row share one LayoutParams instance with equal margins on every side.
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(dp2_5, dp2_5, dp2_5, dp2_5);

        // Old chips are removed first because a recycled view still holds the previous row's
        // chips.
        holder.ll_typeTag.removeAllViews();

        boolean showBT = false;

        if (item.getGameType() != null && item.getGameType().size() > 0) {
            List<String> noShowList = new ArrayList<>();
            List<String> showList = new ArrayList<>();
            boolean haveShowBT = false;
            boolean haveShowKBD = false;
            boolean haveShowTJ = false;

            // BT游戏 only sets a flag, because it appears as the separate tv_bt badge and not as a
            // chip. 口碑榜 and 特价 are priority tags. Of the other tags, only the first two non-empty
            // ones are kept.
            for (int k = 0; k < item.getGameType().size(); k++) {
                String tag = item.getGameType().get(k);
                if (!TextUtils.isEmpty(tag) && "BT游戏".equals(tag)) {
                    haveShowBT = true;
                } else if (!TextUtils.isEmpty(tag) && "口碑榜".equals(tag)) {
                    haveShowKBD = true;
                } else if (!TextUtils.isEmpty(tag) && "特价".equals(tag)) {
                    haveShowTJ = true;
                } else {
                    if (noShowList.size() < 2 && !TextUtils.isEmpty(tag)) {
                        noShowList.add(tag);
                    }
                }
            }

            // At most two chips come from gameType. If both priority tags are present, only they
            // are shown. If neither is present, up to two ordinary tags are shown. If one is
            // present, it is shown with the first ordinary tag. Example: ["BT游戏","动作","口碑榜","角色"]
            // gives noShowList [动作, 角色] and showList [口碑榜, 动作], and sets showBT to true.
            if (haveShowKBD && haveShowTJ) {
                showList.add("口碑榜");
                showList.add("特价");
            } else if (!haveShowKBD && !haveShowTJ) {
                showList.addAll(noShowList);
            } else if (haveShowKBD || haveShowTJ) {
                if (haveShowKBD) {
                    showList.add("口碑榜");
                }
                if (haveShowTJ) {
                    showList.add("特价");
                }
                if (noShowList.size() > 0) {
                    showList.add(noShowList.get(0));
                }
            }


            for (String s : showList) {
                holder.ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
                holder.ll_typeTag.addView(getTagView(mContext, s, R.color.color_fen_lei_tag_text_1, dp2_5, layoutParams));
            }

            showBT = haveShowBT;
        }

        // The open-server date is added as one more chip in the second color after the category
        // chips, whether or not gameType has entries.
        if (!TextUtils.isEmpty(item.getOpenServerDate())) {
            holder.ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
            holder.ll_typeTag.addView(getTagView(mContext, item.getOpenServerDate(), R.color.color_fen_lei_tag_text_2, dp2_5, layoutParams));
        }


        // A missing watermark is treated as "0", so only an explicit "1" shows the watermark
        // badge.
        String watermark = TextUtils.isEmpty(item.getWaterMark()) ? "0" : item.getWaterMark();
        // The title line replaces the badge strip only when there is no welfare text, no gift
        // flag, no BT tag and the watermark is "0". In the strip, welfare takes priority over the
        // gift badge, so the two are never shown together.
        if (TextUtils.isEmpty(item.getWealf()) && (item.getHavaGift() == 0) && !showBT && ("0".equals(watermark))
        ) {
            holder.ll_tag.setVisibility(View.GONE);//标签容器
            holder.tv_desc.setVisibility(View.VISIBLE);//标题
            holder.tv_desc.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        } else {
            holder.ll_tag.setVisibility(View.VISIBLE);//标签容器
            holder.tv_desc.setVisibility(View.GONE);//标题
            boolean haveWealf = !TextUtils.isEmpty(item.getWealf());
            holder.tv_welfare.setVisibility(haveWealf ? View.VISIBLE : View.GONE);//福利
            holder.tv_giftBag.setVisibility((!haveWealf) && (item.getHavaGift() != 0) ? View.VISIBLE : View.GONE);//礼包
            holder.tv_bt.setVisibility(showBT ? View.VISIBLE : View.GONE);//BT
            holder.tv_watermark.setVisibility(("1".equals(watermark)) ? View.VISIBLE : View.GONE);

        }

        holder.rating_bar.setStar(item.getGamehotlevel(), 1);

        holder.tv_platform.setText(TextUtils.isEmpty(item.getPlatName()) ? "" : item.getPlatName());
        // The platform logo loads as a circle, and an empty URL is passed when none is set.
        ImageUtil.loadCircleImage(mContext, holder.im_platLogo, !TextUtils.isEmpty(item.getPlatUrl())
                ? item.getPlatUrl() : "");

        return view;
    }

    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows. The list argument is passed straight to addAll, so it must not
     * be null.
     */
    public void addBodyList(List<GameItemBean> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * With isClear true, the new list replaces the rows. Either way, one notifyDataSetChanged is
     * fired after the change.
     */
    public void addBodyList(List<GameItemBean> list, boolean isClear) {
        if (isClear) datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so edits made through it do not trigger
     * notifyDataSetChanged.
     */
    public List<GameItemBean> getDatas() {
        return datas;
    }


    //    标签填充方法
    private TextView getTagView(Context context, String text, int textColor, int dip, FlexboxLayout.LayoutParams layoutParams) {
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(textColor));
        textView.setTextSize(11);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setPadding(dip, 2, dip, 2);
        textView.setText(text);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Holds the looked-up child views of one inflated row so that recycled rows can be rebound
     * without searching the view tree again.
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
        private TextView tv_watermark;
        private TextView tv_desc;

        private FlexboxLayout ll_typeTag;

        private TextView tv_discount;

        private MyRatingBar rating_bar;

        private TextView tv_platform;
        private ImageView im_platLogo;
        private TextView tv_divider;

        private RelativeLayout rl_root;
    }

}

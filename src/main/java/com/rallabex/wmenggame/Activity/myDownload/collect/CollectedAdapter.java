/*
 * Binds a list of game items into cards showing logo, name, category tags, perk badges, rating and
 * a collect button, and reports taps through one listener. Callers fill the list with setDateList
 * or addBodyList and shrink it with clearData or removeOneItem; each of these notifies the
 * RecyclerView. onBindViewHolder works out each card from its item: category tags are filtered and
 * capped, the badge row or plain description is chosen from the welfare, gift, BT and watermark
 * fields, and the collect button follows isCollected. Click handlers pass the current adapter
 * position, a tag string naming the control, and the item.
 */
package com.rallabex.wmenggame.Activity.myDownload.collect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.widget.MyRatingBar;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class CollectedAdapter extends RecyclerView.Adapter<CollectedAdapter.MyHolder> {


    private Context mContext;
    /**
     * Owned by the adapter; setDateList and addBodyList copy the caller's items into it, and
     * getDatas returns this same list, so changes made through it trigger no notification.
     */
    private List<GameItemBean> mList;
    private String tag;

    public CollectedAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_collected, null);
        return new MyHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(CollectedAdapter.MyHolder holder, int position) {
        // Stores the position at bind time; the click handlers below use getAdapterPosition
        // instead.
        holder.itemView.setTag(position);
        GameItemBean item = mList.get(position);
        //logo
        if (TextUtils.isEmpty(item.getLogo_url()) || !item.getLogo_url().toLowerCase().endsWith("gif")) {
            holder.im_logo_gif.setVisibility(View.GONE);
            holder.im_logo.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundmage(mContext, holder.im_logo,
                    8, TextUtils.isEmpty(item.getLogo_url()) ? "" : item.getLogo_url(),
                    R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        } else {
            holder.im_logo_gif.setVisibility(View.VISIBLE);
            holder.im_logo.setVisibility(View.GONE);
            ImageUtil.loadGifImage(mContext, holder.im_logo_gif,
                    TextUtils.isEmpty(item.getLogo_url()) ? "" : item.getLogo_url(),
                    R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        }

        //名称
        holder.tv_name.setText(TextUtils.isEmpty(item.getGame_name()) ? "" : item.getGame_name());

        //游戏分类
        final int pdRang = mContext.getResources().getDimensionPixelSize(R.dimen.dp2_5);
        final int pdRang2 = mContext.getResources().getDimensionPixelSize(R.dimen.dp6);
        FlexboxLayout.LayoutParams flp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flp.setMargins(pdRang, pdRang, pdRang, pdRang);
        // Recycled holders keep the previous item's chips, so they are cleared before rebuilding.
        holder.ll_typeTag.removeAllViews();
        // Set while scanning the types and used later to decide on the BT badge and the badge row.
        boolean isBtGame = false;//是否有 BT游戏
        if (item.getGameType() != null && item.getGameType().size() > 0) {
            boolean hasRankTag = false;
            boolean hasTeJia = false;
            List<String> tempV = new ArrayList<>();
            List<String> typeStrV = new ArrayList<>();
            // BT游戏, 口碑榜 and 特价 become flags and are never shown as ordinary tags; of the other
            // non-empty types, only the first two are kept in tempV.
            for (int i = 0; i < item.getGameType().size(); i++) {
                String typeStr = item.getGameType().get(i);
                if (!TextUtils.isEmpty(typeStr) && "BT游戏".equals(typeStr)) {//不显示“BT游戏”
                    isBtGame = true;
                    continue;
                }
                if (!TextUtils.isEmpty(typeStr) && "口碑榜".equals(typeStr)) {
                    hasRankTag = true;
                    continue;
                }
                if (!TextUtils.isEmpty(typeStr) && "特价".equals(typeStr)) {
                    hasTeJia = true;
                    continue;
                }
                if (tempV.size() < 2 && !TextUtils.isEmpty(typeStr)) {
                    tempV.add(typeStr);
                }
            }
            // At most two category chips result: both flags give 口碑榜 and 特价, neither flag gives up
            // to two ordinary types, and one flag gives that flag plus the first ordinary type.
            // For example, [BT游戏, 特价, RPG, Card] sets isBtGame and shows 特价 and RPG.
            if (hasRankTag && hasTeJia) {
                typeStrV.add("口碑榜");
                typeStrV.add("特价");
            } else if (!hasRankTag && !hasTeJia) {
                typeStrV.addAll(tempV);
            } else if (hasRankTag || hasTeJia) {
                if (hasRankTag) {
                    typeStrV.add("口碑榜");
                }
                if (hasTeJia) {
                    typeStrV.add("特价");
                }
                if (tempV.size() > 0) {
                    typeStrV.add(tempV.get(0));
                }
            }

            for (String typeStr : typeStrV) {
                holder.ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
                holder.ll_typeTag.addView(getTagView(mContext, typeStr, R.color.color_fen_lei_tag_text_1, pdRang, flp));
            }
        }
        // The open-server date is added after the category chips in a second color, so a row can
        // have up to three chips.
        if (!TextUtils.isEmpty(item.getOpenServerDate())) {//开服信息
            holder.ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
            holder.ll_typeTag.addView(getTagView(mContext, item.getOpenServerDate(), R.color.color_fen_lei_tag_text_2, pdRang, flp));
        }

        //游戏标签【开服礼包】
        String wsPackage = "0";
        // A missing watermark counts as "0"; only "1" shows the watermark badge.
        if (TextUtils.isEmpty(item.getWaterMark())) {
            wsPackage = "0";
        } else {
            wsPackage = item.getWaterMark();
        }
        // The plain description replaces the badge row only when there is no welfare text, no
        // gift, no BT flag and the watermark is "0"; any one of these shows the badge row instead.
        if (TextUtils.isEmpty(item.getWealf()) && item.getHavaGift() == 0 && !isBtGame && "0".equals(wsPackage)) {
            holder.ll_tag.setVisibility(View.GONE);
            holder.tv_desc.setVisibility(View.VISIBLE);
            holder.tv_desc.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        } else {
            holder.ll_tag.setVisibility(View.VISIBLE);
            holder.tv_desc.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getWealf())) {
                holder.tv_welfare.setVisibility(View.VISIBLE);
            } else {
                holder.tv_welfare.setVisibility(View.GONE);
            }
            // The gift badge shows only when there is a gift and no welfare text, so welfare wins:
            // welfare set with havaGift 1 shows just the welfare badge.
            if (!TextUtils.isEmpty(item.getWealf()) || item.getHavaGift() == 0) {
                holder.tv_giftBag.setVisibility(View.GONE);
            } else {
                holder.tv_giftBag.setVisibility(View.VISIBLE);
            }
            if (isBtGame) {
                holder.tv_bt.setVisibility(View.VISIBLE);
            } else {
                holder.tv_bt.setVisibility(View.GONE);
            }
            if ("1".equals(wsPackage)) {
                holder.tv_watermark.setVisibility(View.VISIBLE);
            } else {
                holder.tv_watermark.setVisibility(View.GONE);
            }
        }


        //游戏评分
        holder.rating_bar.setStar(item.getGamehotlevel(), 1);


        //我的收藏按钮
        holder.tv_collect.setText(!TextUtils.isEmpty(item.getIsCollected()) &&
                "0".equals(item.getIsCollected()) ? "收藏" : "已收藏");
        holder.tv_collect.setBackgroundResource(!TextUtils.isEmpty(item.getIsCollected()) &&
                "0".equals(item.getIsCollected()) ? R.drawable.shape_common_bg_six : R.drawable.shape_common_bg_three);
        holder.tv_collect.setTextColor(Color.parseColor(!TextUtils.isEmpty(item.getIsCollected()) &&
                "0".equals(item.getIsCollected()) ? "#ff7a3e" : "#ffffff"));

        //item的点击
        holder.rl_root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (null != item && null != clickPositionListener) {
                    clickPositionListener.clickPosition(holder.getAdapterPosition(), "Type_item", item);
                }
            }
        });
        //收藏按钮的点击
        holder.tv_collect.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (null != item && null != clickPositionListener) {
                    clickPositionListener.clickPosition(holder.getAdapterPosition(), "Type_collect", item);
                }
            }
        });
        //充值按钮的点击
        holder.tv_recharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (null != item && null != clickPositionListener) {
                    clickPositionListener.clickPosition(holder.getAdapterPosition(), "Type_recharge", item);
                }
            }
        });
    }


    /**
     * The tag is one of "Type_item", "Type_collect" or "Type_recharge", naming which control was
     * tapped.
     */
    public interface ClickPositionListener {
        void clickPosition(int position, String tag, GameItemBean gameItemBean);
    }

    /**
     * Stays null until set, and clicks are ignored while it is null.
     */
    public ClickPositionListener clickPositionListener;

    public void setOnClickPositionListener(ClickPositionListener clickPositionListener) {
        this.clickPositionListener = clickPositionListener;
    }

    public void clearData() {
        if (null != mList) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    public void setDateList(List<GameItemBean> datasList, boolean isRefresh) {
        // With isRefresh the current items are dropped first; otherwise the new ones are appended.
        // datasList must not be null, because addAll throws on null.
        if (isRefresh && null != mList && mList.size() > 0) {
            mList.clear();
        }
        mList.addAll(datasList);
        notifyDataSetChanged();
    }

    public void addBodyList(List<GameItemBean> datasList) {
        // Appends and refreshes the whole list; nothing happens if the backing list is null.
        if (null != mList) {
            mList.addAll(datasList);
            notifyDataSetChanged();
        }
    }

    public void removeOneItem(int position) {
        // Positions at or past the end are ignored; position must not be negative, or remove
        // throws.
        if (null != mList && mList.size() > 0 && position < mList.size()) {
            mList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Rebinds one row after its item has been changed in place, for example through getDatas.
     */
    public void notifyThisDataChanged(int itemIndex) {
        notifyItemChanged(itemIndex);
    }

    public List<GameItemBean> getDatas() {
        return mList;
    }


    /**
     * Looks up each child view once per holder so that binds reuse the references.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_root;
        ImageView im_logo;
        GifImageView im_logo_gif;
        TextView tv_open_info, tv_name;
        LinearLayout ll_tag;
        TextView tv_giftBag;
        TextView tv_welfare;
        TextView tv_bt;
        TextView tv_watermark;
        TextView tv_desc;
        FlexboxLayout ll_typeTag;
        MyRatingBar rating_bar;
        TextView tv_collect, tv_recharge;


        public MyHolder(View convertView) {
            super(convertView);
            rl_root = convertView.findViewById(R.id.rl_root);
            im_logo = convertView.findViewById(R.id.im_logo);
            im_logo_gif = convertView.findViewById(R.id.im_logo_gif);
            tv_open_info = convertView.findViewById(R.id.tv_open_service_info);
            tv_name = convertView.findViewById(R.id.tv_name);
            ll_tag = convertView.findViewById(R.id.ll_tag);
            tv_giftBag = convertView.findViewById(R.id.tv_giftBag);
            tv_welfare = convertView.findViewById(R.id.tv_welfare);//福利
            tv_bt = convertView.findViewById(R.id.tv_bt);
            tv_watermark = convertView.findViewById(R.id.tv_watermark);
            tv_desc = convertView.findViewById(R.id.tv_desc);
            ll_typeTag = convertView.findViewById(R.id.ll_typeTag);
            tv_collect = convertView.findViewById(R.id.tv_collect);
            tv_recharge = convertView.findViewById(R.id.tv_recharge);
            rating_bar = convertView.findViewById(R.id.rating_bar);
        }
    }

    /**
     * Builds one category chip: 11sp bold single-line text ellipsized at the end, horizontal
     * padding from the caller and 2px vertical padding. Every chip in a row shares the same
     * LayoutParams object.
     */
    private TextView getTagView(Context context, String tag, int color, int padding, FlexboxLayout.LayoutParams flp) {
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(color));
        textView.setTextSize(11);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setPadding(padding, 2, padding, 2);
        textView.setText(tag);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLayoutParams(flp);
        return textView;
    }


}

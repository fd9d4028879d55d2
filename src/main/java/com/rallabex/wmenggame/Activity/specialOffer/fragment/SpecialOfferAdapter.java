/*
 * Binds a list of GameItemBean rows into recycled list-item views. Each row chooses between a GIF
 * and a rounded logo, between showing and hiding a discount badge, up to three type tags, and
 * either a badge strip or a plain title, plus header and footer decorations on the first and last
 * rows. Rows are appended by addBodyList, emptied by clearData and patched in place by updateList,
 * and each of these calls notifyDataSetChanged so the host list redraws. Download and recharge
 * taps are passed, with the row's bean and position, to one optional listener.
 */
package com.rallabex.wmenggame.Activity.specialOffer.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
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

public class SpecialOfferAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Created once in the constructor and only mutated afterwards; getDatas hands out this same
     * list, so outside edits change the rows without a redraw.
     */
    private List<GameItemBean> datas;
    private ItemCommonClickListener itemCommonClickListener;

    /**
     * Pixel sizes converted from dp once per adapter: dp120 and dp180 cap the name width with and
     * without a discount badge, and dp5 is the badge's left margin.
     */
    private int dp5;
    private int dp120;
    private int dp180;

    public SpecialOfferAdapter(Context mContext) {
        this.mContext = mContext;
        datas = new ArrayList<>();

        dp5 = DensityUtil.dp2px(mContext,5);
        dp120 = DensityUtil.dp2px(mContext,120);
        dp180 = DensityUtil.dp2px(mContext,180);
    }

    @Override
    public int getCount() {
        return datas == null?0:datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Follows List.get, so a position outside 0..getCount()-1 throws
        // IndexOutOfBoundsException.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across clearData or addBodyList.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        // Views are recycled, so every setting below has to be applied in both directions (visible
        // and gone, add and remove); otherwise state from a previously bound row shows through.
        if (convertView == null) {
            // With a null root, this inflate call builds no parent LayoutParams from the item
            // root's layout attributes.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_gamelist_special_offer, null, false);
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
            holder.v_bottom = view.findViewById(R.id.v_bottom);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        GameItemBean gameItemBean = datas.get(position);

        holder.tv_name.setText(TextUtils.isEmpty(gameItemBean.getGame_name())?"": gameItemBean.getGame_name());
        // GIF detection is by the lowercased URL suffix, so "a/logo.GIF" goes to the GIF view
        // while "a/logo.png" or an empty URL goes to the rounded ImageView, which is then given
        // "".
        if(!TextUtils.isEmpty(datas.get(position).getLogo_url()) && datas.get(position).getLogo_url().toLowerCase().endsWith("gif")){
            holder.im_logo_gif.setVisibility(View.VISIBLE);
            holder.im_logo.setVisibility(View.GONE);
            ImageUtil.loadGifImage(mContext,holder.im_logo_gif,
                    TextUtils.isEmpty(datas.get(position).getLogo_url())?"": datas.get(position).getLogo_url(),
                    R.drawable.ic_default_loading_two,R.drawable.ic_default_load_fail_two);
        }else{
            holder.im_logo_gif.setVisibility(View.GONE);
            holder.im_logo.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundmage(mContext,holder.im_logo,8,
                    TextUtils.isEmpty(datas.get(position).getLogo_url())?"": datas.get(position).getLogo_url(),
                    R.drawable.ic_default_loading_two,R.drawable.ic_default_load_fail_two);
        }
        //判断折扣，无折扣（充值返利形式：无折扣，71折）
        if(!TextUtils.isEmpty(gameItemBean.getDiscountType()) && "NO_DISCOUNT".equals(gameItemBean.getDiscountType())
                || (!TextUtils.isEmpty(gameItemBean.getDiscount()) && gameItemBean.getDiscount().contains("无折扣"))){
            // The condition above groups as (type is NO_DISCOUNT) or (discount text contains the
            // no-discount literal), because && binds tighter than ||. Either case hides the badge
            // and lets the name use 180dp.
            holder.tv_discount.setVisibility(View.GONE);
            holder.tv_name.setMaxWidth(dp180);
        } else if(!TextUtils.isEmpty(gameItemBean.getDiscount())){
            holder.tv_discount.setVisibility(View.VISIBLE);
            holder.tv_discount.setText(gameItemBean.getDiscount());
            // The name is narrowed to 120dp to leave room beside it for the badge.
            holder.tv_name.setMaxWidth(dp120);
            // Deferred until after layout, because getLayout and the ellipsis count are only
            // meaningful once the TextView has been measured. A null layout counts as 0, which
            // gives the badge the positive margin.
            holder.tv_name.post(new Runnable() {
                @Override
                public void run() {
                    Layout l = holder.tv_name.getLayout();
                    // A non-zero ellipsis count on the last line means the name was cut at its max
                    // width. In that case the badge gets a -5dp margin and overlaps the name's
                    // end; otherwise it sits 5dp away.
                    int count = l == null ? 0 : l.getEllipsisCount(holder.tv_name.getLineCount()-1);
                    if(count > 0){
                        //设置折扣标签与游戏名称重叠
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tv_discount.getLayoutParams();
                        // The cast requires tv_discount's parent in the item layout to be a
                        // LinearLayout.
                        layoutParams.setMargins(-dp5, 0, 0, 0);
                        holder.tv_discount.setLayoutParams(layoutParams);
                    } else{
                        //设置折扣标签与游戏名称未重叠
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tv_discount.getLayoutParams();
                        layoutParams.setMargins(dp5, 0, 0, 0);
                        holder.tv_discount.setLayoutParams(layoutParams);
                    }
                }
            });
        }else{
            // A discount type other than NO_DISCOUNT with no discount text is handled the same as
            // no discount.
            holder.tv_discount.setVisibility(View.GONE);
            holder.tv_name.setMaxWidth(dp180);
        }

        if(!TextUtils.isEmpty(gameItemBean.getOpenServerDate())){
            holder.tv_open_info.setVisibility(View.VISIBLE);
            // Text longer than four characters drops from 10sp to 9sp (setTextSize defaults to
            // sp), so a five-character value is drawn at 9sp.
            if(gameItemBean.getOpenServerDate().length() > 4){
                holder.tv_open_info.setTextSize(9);
            }else{
                holder.tv_open_info.setTextSize(10);
            }
            holder.tv_open_info.setText(gameItemBean.getOpenServerDate());
        }else{
            holder.tv_open_info.setVisibility(View.GONE);
        }

        //是否有BT
        boolean isBtGame = false;
        //动态添加单个游戏LableList
        if(gameItemBean.getGameType() != null && gameItemBean.getGameType().size() > 0){
            // The dimensions are resolved to pixels, and the single flp instance is shared by
            // every tag view added during this bind.
            final int leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp2_5);
            final int leftPadding = mContext.getResources().getDimensionPixelSize(R.dimen.dp6);
            FlexboxLayout.LayoutParams flp = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            flp.setMargins(leftMargin,leftMargin,leftMargin,leftMargin);

            // Cleared before adding, because a recycled row still holds the previous row's tags.
            holder.ll_typeTag.removeAllViews();

            List<String> lableList = new ArrayList<>();
            // An entry equal to the BT literal sets isBtGame and is never shown as a tag. Other
            // entries are kept up to the first three, empty ones included, and the next loop skips
            // the empty ones. For ["A", "", BT, "B", "C"], lableList becomes ["A", "", "B"], so A
            // and B are shown and C is dropped.
            for(int i = 0; i<gameItemBean.getGameType().size(); i++){
                if(!TextUtils.isEmpty(gameItemBean.getGameType().get(i))
                        && "BT游戏".equals(gameItemBean.getGameType().get(i))){
                    isBtGame = true;
                }else{
                    if(lableList.size() < 3) {
                        lableList.add(gameItemBean.getGameType().get(i));
                    }
                }
            }

            for (String name : lableList) {
                if(!TextUtils.isEmpty(name)) {
                    TextView type = new TextView(mContext);
                    type.setTextColor(Color.parseColor("#A2A2A2"));
                    type.setTextSize(10);
                    type.setBackgroundResource(R.drawable.shape_tab_bg_five);
                    // Horizontal padding comes from a dimension resource, while the vertical 2 is
                    // in raw pixels.
                    type.setPadding(leftPadding, 2, leftPadding, 2);
                    type.setText(name);
                    type.setSingleLine(true);
                    type.setEllipsize(TextUtils.TruncateAt.END);
                    type.setLayoutParams(flp);
                    holder.ll_typeTag.setLayoutMode(FlexboxLayout.LAYOUT_MODE_CLIP_BOUNDS);
                    holder.ll_typeTag.addView(type);
                }
            }
        }else{
            holder.ll_typeTag.removeAllViews();
        }

        //水印游戏
        String watetMark = "0";
        // An empty watermark counts as "0". Only "1" shows tv_watermark, but any other non-"0"
        // value such as "2" still forces the badge strip, where no watermark badge appears.
        if(TextUtils.isEmpty(gameItemBean.getWaterMark())){
            watetMark = "0";
        }else{
            watetMark = gameItemBean.getWaterMark();
        }

        // The plain title is shown only when there is no Wealf text, HavaGift is 0, the row is not
        // BT and the watermark is "0". Otherwise the strip is shown and each badge is toggled on
        // its own.
        if(TextUtils.isEmpty(gameItemBean.getWealf()) && gameItemBean.getHavaGift() == 0 && !isBtGame && "0".equals(watetMark)){
            holder.ll_tag.setVisibility(View.GONE);
            holder.tv_desc.setVisibility(View.VISIBLE);
            holder.tv_desc.setText(!TextUtils.isEmpty(gameItemBean.getTitle())?gameItemBean.getTitle():"");
        }else{
            holder.ll_tag.setVisibility(View.VISIBLE);
            holder.tv_desc.setVisibility(View.GONE);
            holder.tv_welfare.setVisibility(!TextUtils.isEmpty(gameItemBean.getWealf())?View.VISIBLE : View.GONE);
            holder.tv_welfare.setText(!TextUtils.isEmpty(gameItemBean.getWealf())?gameItemBean.getWealf():"");
            holder.tv_giftBag.setVisibility(gameItemBean.getHavaGift() != 0?View.VISIBLE:View.GONE);
            holder.tv_bt.setVisibility(isBtGame?View.VISIBLE: View.GONE);
            holder.tv_watermark.setVisibility(("1".equals(watetMark))?View.VISIBLE:View.GONE);
        }


        // The divider is hidden on every row.
        holder.tv_divider.setVisibility(View.GONE);

        //头部特殊处理
        if(position == 0){
            // Only the first row shows the header block; with a single row, position 0 also gets
            // the footer below.
            holder.ll_top.setVisibility(View.VISIBLE);
            holder.v_top.setBackgroundResource(R.drawable.bg_list_head_spcial_1_2);
        }else{
            holder.ll_top.setVisibility(View.GONE);
        }

        //底部特殊处理
        if(getCount() > 0 && position == getCount()-1){
            // The getCount() > 0 guard keeps position 0 from matching getCount()-1 = -1 on an
            // empty list, though getView is not normally called then.
            holder.v_bottom.setVisibility(View.VISIBLE);
            holder.v_bottom.setBackgroundResource(R.drawable.bg_shape_super_list_four);
        }else{
            holder.v_bottom.setVisibility(View.GONE);
        }

        // Listeners are rebuilt on each bind so that the captured bean and position belong to the
        // row now shown. The field is read at click time, so a listener set after binding still
        // receives taps.
        holder.tv_recharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if(itemCommonClickListener != null){
                    itemCommonClickListener.onItemRechargeClickListener(gameItemBean,position);
                }
            }
        });

        // Unlike recharge, which goes through NoDoubleClickListener, this plain listener forwards
        // every tap.
        holder.tv_download.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(itemCommonClickListener != null){
                    itemCommonClickListener.onItemDownlaodClickListener(gameItemBean,position);
                }
            }
        });

        return view;
    }

    /**
     * Holds the child lookups for one inflated row and is stored as that row's view tag.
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
        private RelativeLayout rl_logo;
        private TextView tv_top;
        private LinearLayout ll_top;
        private View v_top;
        private View v_bottom;
    }


    /**
     * The position passed is the adapter position at bind time, and the bean is the same object
     * held in datas.
     */
    public interface ItemCommonClickListener {
        void onItemDownlaodClickListener(GameItemBean bean, int position);
        void onItemRechargeClickListener(GameItemBean bean, int position);
    }
    public void setOnItemCommonClickListener(ItemCommonClickListener itemCommonClickListener){
        this.itemCommonClickListener = itemCommonClickListener;
    }

    /**
     * Empties the shared list in place, so any reference obtained from getDatas sees it empty as
     * well.
     */
    public void clearData(){
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends without de-duplicating, so adding the same bean twice shows it twice.
     * ArrayList.addAll throws NullPointerException on a null list.
     */
    public void addBodyList(List<GameItemBean> list){
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The position must index datas. Progress and download tag are copied onto the stored bean,
     * and then every visible row is rebound, not just this one.
     */
    public void updateList(DownloadItemBean item, int position){
        GameItemBean gameItemBean = datas.get(position);
        gameItemBean.setProgress(item.getProgress());
        gameItemBean.setDownloadTag(item.getDownloadTag());
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<GameItemBean> getDatas(){
        return datas;
    }
}

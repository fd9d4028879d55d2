/*
 * Lists notices in rows that have a round logo, name, date, expandable text, and an image that can
 * stand in front of a video. Each bind sizes the row to the screen width minus 30dp and the media
 * box to a 200:345 ratio. It then restores the bean's expand flag and waits for layout to learn
 * whether the collapsed text was cut, which decides whether the expand control is shown. Finally
 * it detaches any AliyunVodPlayerView left in a recycled media box. Taps go to the host through
 * ClickPositionListener: the play icon asks for a player in rl_video_contain, and the detail link
 * or a non-video image asks for details. setDateList, appendData and clearData change the owned
 * list and redraw every row.
 */
package com.rallabex.wmenggame.Activity.notice;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.aliplayer.widget.AliyunVodPlayerView;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 公告
 */
public class NoticeAdapterTwo extends RecyclerView.Adapter<NoticeAdapterTwo.NoticeHolder> {
    private Context mContext;
    /**
     * Owned list, created empty in the constructor and filled only through setDateList and
     * appendData. getData returns this same instance.
     */
    private List<NoticeBean> mList;

    public NoticeAdapterTwo(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }

    @Override
    public NoticeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so onBindViewHolder sets the root's width itself.
        View view = View.inflate(parent.getContext(), R.layout.item_notice_two, null);
        return new NoticeHolder(view);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Optional host callback. Every click handler checks it for null, so taps do nothing until
     * setONClickPositionListener has been called.
     */
    public ClickPositionListener clickPositionListener;

    public void setONClickPositionListener(ClickPositionListener listener) {
        this.clickPositionListener = listener;
    }

    @Override
    public void onBindViewHolder(final NoticeHolder holder, final int position) {
        holder.itemView.setTag(position);
        /**按比例缩放展示图*/
        int screenWidth = DensityUtil.getScreenWidth(mContext);
        // The padding is 15dp on each side. At density 3 that is 90px, so a 1080px screen gives a
        // 990px root and a media box of 990 × 200 / 345 ≈ 573.9, rounded half-up to 574px.
        int padding = DensityUtil.dp2px(mContext, 15 * 2);

        // The width is set on every bind, so each row fills the screen minus the padding whatever
        // width the inflated root had.
        ViewGroup.LayoutParams layoutParams = holder.ll_root.getLayoutParams();
        layoutParams.width = screenWidth - padding;
        holder.ll_root.setLayoutParams(layoutParams);


        /**比例计算*/
        int height = new BigDecimal(String.valueOf(screenWidth - padding)).multiply(new BigDecimal("200")).divide(new BigDecimal("345"), 0, 4).intValue();

        //设置高度
        ViewGroup.LayoutParams rl_params = holder.rl_video_contain.getLayoutParams();

        rl_params.height = height;
        holder.rl_video_contain.setLayoutParams(rl_params);

        // Final so that the layout and click listeners below read this row's bean.
        final NoticeBean noticeBean = mList.get(position);

        ImageUtil.loadCircleImage(mContext, holder.im_icon, TextUtils.isEmpty(noticeBean.getLogoUrl()) ? "" : noticeBean.getLogoUrl());
        holder.tv_platName.setText(TextUtils.isEmpty(noticeBean.getName()) ? "" : noticeBean.getName());
        holder.tv_date.setText(TextUtils.isEmpty(noticeBean.getCreateTime()) ? "" : noticeBean.getCreateTime());
        // The same text goes into two views. tv_content is the collapsed view whose ellipsis is
        // measured below, and tv_content_expand replaces it when the row is expanded.
        holder.tv_content.setText(TextUtils.isEmpty(noticeBean.getContent()) ? "" : noticeBean.getContent());
        holder.tv_content_expand.setText(!TextUtils.isEmpty(noticeBean.getContent()) ? noticeBean.getContent() : "");


        // The state comes from the bean, not from the view, so a recycled holder shows the correct
        // label, arrow and text view for this item.
        if (noticeBean.isContentExpand()) {
            holder.tv_expand.setText("收起");
            holder.im_expand.setImageResource(R.drawable.ic_detail_eight_up);

            holder.tv_content.setVisibility(View.GONE);
            holder.tv_content_expand.setVisibility(View.VISIBLE);

        } else {
            holder.tv_expand.setText("展开");
            holder.im_expand.setImageResource(R.drawable.ic_detail_eight_down);

            holder.tv_content.setVisibility(View.VISIBLE);
            holder.tv_content_expand.setVisibility(View.GONE);
        }


        /**布局显示完毕后才获取行数*/
        ViewTreeObserver observer = holder.tv_content.getViewTreeObserver();
        // The line count and ellipsis exist only after the TextView has a Layout. This listener
        // stays registered through each layout pass until a Layout exists, then removes itself and
        // runs its check once.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (holder.tv_content.getLayout() != null) {
                    holder.tv_content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Layout layout = holder.tv_content.getLayout();

                    // This is the index of the last line. A non-zero ellipsis count there means
                    // the collapsed text was cut: the bean records that it can expand, and the
                    // expand control is shown with a 10dp bottom margin. Otherwise the control is
                    // made INVISIBLE with no margin, so it still takes up its space.
                    int lines = layout.getLineCount() - 1;
                    if (layout.getEllipsisCount(lines) > 0) {
                        noticeBean.setContentCanExpand(true);
                        holder.ll_expand.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.ll_expand.getLayoutParams();
                        params.setMargins(0, 0, 0, DensityUtil.dp2px(mContext, 10));
                        holder.ll_expand.setLayoutParams(params);

                    } else {
                        noticeBean.setContentCanExpand(false);
                        holder.ll_expand.setVisibility(View.INVISIBLE);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.ll_expand.getLayoutParams();
                        params.setMargins(0, 0, 0, 0);
                        holder.ll_expand.setLayoutParams(params);
                    }
                }
            }
        });


        boolean isVideo = false;
        // A type containing "video" in any letter case, such as "Video" or "short_video", makes
        // the row a video row. A null or empty type does not.
        if (!TextUtils.isEmpty(noticeBean.getType()) && noticeBean.getType().toLowerCase().contains("video")) {
            isVideo = true;
        }

        // Both branches load the cover image the same way. They differ only in showing the play
        // icon im_state and the detail link tv_goDetail.
        if (isVideo) {
            holder.im_state.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(noticeBean.getImgUrl())) {
                holder.im_content.setVisibility(View.VISIBLE);
                ImageUtil.loadImage(holder.im_content, noticeBean.getImgUrl());

            } else {
                holder.im_content.setVisibility(View.GONE);
            }
            holder.tv_goDetail.setVisibility(View.VISIBLE);

        } else {
            holder.im_state.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(noticeBean.getImgUrl())) {
                holder.im_content.setVisibility(View.VISIBLE);
                ImageUtil.loadImage(holder.im_content, noticeBean.getImgUrl());

            } else {
                holder.im_content.setVisibility(View.GONE);
            }
            holder.tv_goDetail.setVisibility(View.GONE);
        }

        // A recycled holder may still contain a player placed through clickPosition. It is paused
        // and removed so the new item starts with only its cover.
        if (holder.rl_video_contain.getChildCount() > 0 && holder.rl_video_contain.getChildAt(0) instanceof AliyunVodPlayerView) {
            AliyunVodPlayerView aliyunVodPlayerView = (AliyunVodPlayerView) holder.rl_video_contain.getChildAt(0);
            aliyunVodPlayerView.pause();
            holder.rl_video_contain.removeView(aliyunVodPlayerView);
        }


        // Hides the cover and play icon, then passes the holder, position, container and video URL
        // so that the host can put a player into rl_video_contain.
        holder.im_state.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                holder.im_content.setVisibility(View.GONE);
                holder.im_state.setVisibility(View.GONE);
                if (clickPositionListener != null) {
                    clickPositionListener.clickPosition(holder, position, holder.rl_video_contain, noticeBean.getVideoUrl(), noticeBean);
                }
            }
        });

        holder.ll_expand.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The current label decides the direction of the toggle. The new state is saved on
                // the bean so the next bind of this item restores it.
                if (holder.tv_expand.getText().toString().equals("展开")) {
                    noticeBean.setContentExpand(true);

                    holder.tv_expand.setText("收起");
                    holder.im_expand.setImageResource(R.drawable.ic_detail_eight_up);

                    holder.tv_content.setVisibility(View.GONE);
                    holder.tv_content_expand.setVisibility(View.VISIBLE);

                } else {
                    noticeBean.setContentExpand(false);

                    holder.tv_expand.setText("展开");
                    holder.im_expand.setImageResource(R.drawable.ic_detail_eight_down);

                    holder.tv_content.setVisibility(View.VISIBLE);
                    holder.tv_content_expand.setVisibility(View.GONE);
                }
            }
        });

        // The detail link is visible only on video rows, so this path serves video items.
        holder.tv_goDetail.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (noticeBean != null) {
                    if (clickPositionListener != null) {
                        clickPositionListener.clickToDetail(position, noticeBean);
                    }
                }
            }
        });

        final boolean finalIsVideo = isVideo;
        // On non-video rows the image opens the details. On video rows a tap on the image does
        // nothing, and the play icon handles playback.
        holder.im_content.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!finalIsVideo) {
                    if (noticeBean != null) {
                        if (clickPositionListener != null) {
                            clickPositionListener.clickToDetail(position, noticeBean);
                        }
                    }
                }
            }
        });
    }

    public interface ClickPositionListener {
        /**
         * Called from the play icon. parent is the media box that should hold the player.
         */
        void clickPosition(NoticeHolder holder, int position, ViewGroup parent, String videoUrl, NoticeBean noticeBean);

        /**
         * Called from the detail link and from the image of non-video rows.
         */
        void clickToDetail(int position, NoticeBean noticeBean);
    }

    /**
     * 清除数据
     */
    public void clearData() {
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 设置数据
     */
    public void setDateList(List<NoticeBean> resultList, boolean isClack) {
        // isClack true replaces the list, which is how a first page arrives, and false appends.
        // resultList must not be null, because addAll is called on it directly.
        if (isClack) {
            if (mList != null && mList.size() > 0) {
                mList.clear();
            }
        }
        mList.addAll(resultList);
        notifyDataSetChanged();
    }

    /**
     * 上拉追加数据
     */
    public void appendData(List<NoticeBean> resultList) {
        // Same result as setDateList with isClack false.
        if (mList != null) {
            mList.addAll(resultList);
            notifyDataSetChanged();
        }
    }

    /**
     * 获取适配器最新数据
     */
    public List<NoticeBean> getData() {
        // Returns the live list, so the presenter's size checks see exactly what is displayed.
        return mList;
    }

    /**
     * Looks up the row's views once per holder. The public views and containers are what the host
     * reaches through clickPosition.
     */
    public class NoticeHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_root;
        private ImageView im_icon;
        public TextView tv_platName;
        private TextView tv_date;
        private TextView tv_content;
        private TextView tv_goDetail;
        private LinearLayout ll_expand;
        private ImageView im_expand;
        private TextView tv_expand;
        public ImageView im_content, im_state;
        public RelativeLayout rl_content, rl_video_contain;
        private TextView tv_content_expand;

        public NoticeHolder(View itemView) {
            super(itemView);
            ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
            im_icon = (ImageView) itemView.findViewById(R.id.im_icon);
            tv_platName = (TextView) itemView.findViewById(R.id.tv_platName);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_goDetail = (TextView) itemView.findViewById(R.id.tv_goDetail);
            ll_expand = (LinearLayout) itemView.findViewById(R.id.ll_expand);
            im_expand = (ImageView) itemView.findViewById(R.id.im_expand);
            tv_expand = (TextView) itemView.findViewById(R.id.tv_expand);
            im_content = (ImageView) itemView.findViewById(R.id.im_content);
            im_state = (ImageView) itemView.findViewById(R.id.im_state);
            rl_content = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            rl_video_contain = (RelativeLayout) itemView.findViewById(R.id.rl_video_contain);
            tv_content_expand = (TextView) itemView.findViewById(R.id.tv_content_expand);
        }
    }
}

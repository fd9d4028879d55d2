/*
 * Binds each NoticeBean from the inherited mList into an inflated item_notice row: a round logo,
 * name, date, title, text and a content image whose height is scaled from the screen width. The
 * base adapter supplies mList and calls the two bind hooks. The image is shown only when the bean
 * has an image URL. Tapping the image opens GameDetailActivity with the bean's game id parsed to
 * an int, but only when that id is not empty. clearData empties the list and redraws every row.
 */
package com.rallabex.wmenggame.Activity.notice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.Activity.gameDetail.GameDetailActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.CommonBaseAdapter.CommonRecyclerViewAdapter;
import com.rallabex.wmenggame.base.CommonBaseAdapter.CommonViewHolder;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.math.BigDecimal;

/**
 * @Description 公告列表适配器
 */
public class NoticeAdapter extends CommonRecyclerViewAdapter<NoticeBean> {
    /**
     * Used for inflating rows, converting dp to px, loading images and calling startActivity for
     * the detail screen.
     */
    private Context mContext;

    /**
     * These fields are reassigned on every bind. They point at the views of the row bound last,
     * not at any one row.
     */
    private ImageView im_icon, im_content;
    private TextView tv_platName, tv_date, tv_noticeTitle, tv_content;

    public NoticeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public CommonViewHolder onCreateViewHolderEvent(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the root's layout_ attributes are not
        // resolved against the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_notice, null);
        return CommonViewHolder.createViewHolder(mContext, view);
    }

    @Override
    public void onBindViewHolderEvent(CommonViewHolder holder, int position) {

        im_icon = (ImageView) holder.getView(R.id.im_icon);
        tv_platName = (TextView) holder.getView(R.id.tv_platName);
        tv_date = (TextView) holder.getView(R.id.tv_date);
        tv_noticeTitle = (TextView) holder.getView(R.id.tv_noticeTitle);
        tv_content = (TextView) holder.getView(R.id.tv_content);
        im_content = (ImageView) holder.getView(R.id.im_content);


        /**按比例缩放展示图*/
        int screenWidth = DensityUtil.getScreenWidth(mContext);
        // Height is (screen width − 30dp) × 200 / 345, rounded half-up to whole pixels (rounding
        // mode 4). For example, a 1080px screen at density 3 gives 1080 − 90 = 990, and 990 × 200
        // / 345 ≈ 573.9, so the height is 574.
        int padding =DensityUtil.dp2px(mContext,30);
                /**比例计算*/
        int height = new BigDecimal(String.valueOf(screenWidth-padding)).multiply(new BigDecimal("200")).divide(new BigDecimal("345"), 0, 4).intValue();

        //设置高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) im_content.getLayoutParams();

        // The params were cast to LinearLayout.LayoutParams, so im_content must be a direct child
        // of a LinearLayout in item_notice.
        layoutParams.height = height;
        im_content.setLayoutParams(layoutParams);


        NoticeBean noticeBean = mList.get(position);

        // Null or empty strings are turned into "" before they are shown, and the same is done for
        // the four text fields below.
        ImageUtil.loadCircleImage(mContext, im_icon, TextUtils.isEmpty(noticeBean.getLogoUrl()) ? "" : noticeBean.getLogoUrl());
        tv_platName.setText(TextUtils.isEmpty(noticeBean.getName()) ? "" : noticeBean.getName());
        tv_date.setText(TextUtils.isEmpty(noticeBean.getCreateTime()) ? "" : noticeBean.getCreateTime());
        tv_noticeTitle.setText(TextUtils.isEmpty(noticeBean.getTitle()) ? "" : noticeBean.getTitle());
        tv_content.setText(!TextUtils.isEmpty(noticeBean.getContent()) ? noticeBean.getContent() : "");

        // Visibility is set in both branches because a recycled row still carries the previous
        // bean's visibility.
        if (!TextUtils.isEmpty(noticeBean.getImgUrl())) {
            im_content.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundmage(mContext, im_content, 7f, noticeBean.getImgUrl(), R.drawable.ic_default_loading_three, R.drawable.ic_default_load_fail_three);

        } else {
            im_content.setVisibility(View.GONE);
        }


        // This listener captures this bind's bean and replaces the one set on the last bind.
        // Integer.parseInt throws NumberFormatException if the game id is not numeric.
        im_content.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(!TextUtils.isEmpty(noticeBean.getGameId())){
                    Intent intent=new Intent(mContext, GameDetailActivity.class);
                    intent.putExtra("GameId",Integer.parseInt(noticeBean.getGameId()));
                    mContext.startActivity(intent);
                }
            }
        });
    }

    //清空数据
    public void clearData() {
        // A null list is left alone and nothing is redrawn.
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

}

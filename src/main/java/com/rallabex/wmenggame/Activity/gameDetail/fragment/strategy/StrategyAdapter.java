/*
 * RecyclerView adapter that shows strategy articles as rows with a rounded image, a title and a
 * modify time. It reports row taps to an optional ItemCommonClickListener. addData replaces the
 * list and appendData extends it, and both refresh everything with notifyDataSetChanged. The
 * divider is hidden under the last row only, so any change in size needs the full refresh to
 * redraw the old last row.
 */
package com.rallabex.wmenggame.Activity.gameDetail.fragment.strategy;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.StrategyItemBean;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName StrategyAdapter
 * @Description 攻略
 */
public class StrategyAdapter extends RecyclerView.Adapter<StrategyAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Created in the constructor; callers' lists are copied in element by element with addAll, so
     * later changes to those lists are not seen here.
     */
    private List<StrategyItemBean> data;
    private ItemCommonClickListener itemCommonClickListener;

    public interface ItemCommonClickListener {
        void onItemClickListener(int position, StrategyItemBean strategyItemBean);
    }

    public StrategyAdapter(Context context) {
        this.mContext = context;
        data = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false; the RecyclerView attaches the row itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_strategy, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final int currentPosition = holder.getAdapterPosition();
        // The bean and position captured here are what the click listener reports, fixed at bind
        // time.
        final StrategyItemBean strategyBean = data.get(currentPosition);

        // Null or empty fields become empty strings, so a recycled row never keeps the previous
        // row's text.
        String title = TextUtils.isEmpty(strategyBean.getTitle()) ? "" : strategyBean.getTitle();
        String createTime = TextUtils.isEmpty(strategyBean.getModifyTime()) ? "" : strategyBean.getModifyTime();
        String imgUrl = TextUtils.isEmpty(strategyBean.getImgUrl()) ? "" : strategyBean.getImgUrl();

        holder.tv_title.setText(title);
        holder.tv_date.setText(createTime);
        // Shows the loading drawable until the image arrives and the failure drawable if loading
        // fails.
        ImageUtil.loadRoundmage(mContext, holder.im_desc, 2, imgUrl, R.drawable.ic_default_loading_three, R.drawable.ic_default_load_fail_three);

        // Example: with 3 items, position 2 hides its divider and positions 0 and 1 show it.
        holder.v_divider.setVisibility(currentPosition == data.size() - 1 ? View.GONE : View.VISIBLE);

        // Each bind sets a new listener, replacing the one left on a recycled row.
        holder.rl_root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The field is read at click time, so a listener set after binding still receives
                // clicks.
                if (itemCommonClickListener != null) {
                    itemCommonClickListener.onItemClickListener(currentPosition, strategyBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setOnItemCommonClickListener(ItemCommonClickListener itemCommonClickListener) {
        this.itemCommonClickListener = itemCommonClickListener;
    }

    /**
     * 替换显示的数据
     */
    public void addData(List<StrategyItemBean> dataList) {
        // dataList must not be null, because addAll would throw NullPointerException.
        if (data != null && data.size() > 0) {
            data.clear();
        }
        data.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 追加显示的数据
     */
    public void appendData(List<StrategyItemBean> dataList) {
        // Like addData, every row is rebound, which also updates which row hides its divider.
        if (data != null) {
            data.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the row's views, found once per inflated row and reused on each bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_root;
        private ImageView im_desc;
        private TextView tv_title;
        private TextView tv_date;
        private View v_divider;

        public MyViewHolder(View itemView) {
            super(itemView);
            rl_root = itemView.findViewById(R.id.rl_root);
            im_desc = itemView.findViewById(R.id.im_desc);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_date = itemView.findViewById(R.id.tv_date);
            v_divider = itemView.findViewById(R.id.v_divider);
        }
    }

}

/*
 * Binds avatar cover items into square grid cells, each a third of the screen width less 64 dp,
 * with a smaller inner image at 78/105 of the cell. The highlight and the "当前" tag follow
 * selectPosition once the user has clicked a cell. Before that they follow defaultCoverUrl,
 * matched by isSameAvatar, which strips an "?Expires" query and compares the last path segment.
 * Data is replaced or appended through setDateList, and clicks pass the bound item and position to
 * the listener.
 */
package com.rallabex.wmenggame.Activity.editAvatar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.AvatarItemBean;
import com.rallabex.wmenggame.utils.BigDecimalUtils;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EditAvatarAdapter extends RecyclerView.Adapter<EditAvatarAdapter.CurrentAdapterHolder> {

    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private List<AvatarItemBean> mList = new ArrayList<>();
    /**
     * -1 means no cell has been clicked yet. The activity sets it directly on click.
     */
    public int selectPosition = -1;

    /**
     * Set by the activity before data arrives. "" matches the default entry, whose imgUrl is "".
     */
    public String defaultCoverUrl = "";

    public EditAvatarAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public CurrentAdapterHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent means the item root's layout_ attributes are not applied.
        // That is why sizes are set in code in onBindViewHolder.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_edit_avatar, null);
        return new CurrentAdapterHolder(view);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CurrentAdapterHolder holder, final int position) {
        holder.itemView.setTag(position);

        // Example: on a 1080 px wide screen where 64 dp is 192 px, the cell is (1080 - 192) / 3 =
        // 296 px square.
        int itemAvatarWidth = (DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 64)) / 3;
        holder.rlAvatar.getLayoutParams().width = itemAvatarWidth;
        holder.rlAvatar.getLayoutParams().height = itemAvatarWidth;

        // Scales the cell by 78/105. For 296: 296 × 78 = 23088, and 23088 / 105 ≈ 219.9 at one
        // decimal, which intValue truncates to 219.
        int defaultWidth = new BigDecimal(BigDecimalUtils.div(BigDecimalUtils.mul(String.valueOf(itemAvatarWidth), "78", 1), "105", 1)).intValue();
        holder.imDefault.getLayoutParams().width = defaultWidth;
        holder.imDefault.getLayoutParams().height = defaultWidth;

        AvatarItemBean itemBean = mList.get(position);
        // Once a click has set selectPosition, defaultCoverUrl no longer affects the highlight.
        // Unselected cells are tagged "默认" at position 0 and "会员" elsewhere.
        if (selectPosition != -1) {
            holder.root.setBackgroundResource(position == selectPosition ? R.drawable.bg_shape_edit_7 : R.drawable.bg_shape_edit_3);
            holder.tvTag.setText(position == selectPosition ? "当前" : (position == 0 ? "默认" : "会员"));
        } else {
            holder.root.setBackgroundResource(isSameAvatar(defaultCoverUrl, itemBean.imgUrl) ? R.drawable.bg_shape_edit_7 : R.drawable.bg_shape_edit_3);
            holder.tvTag.setText(isSameAvatar(defaultCoverUrl, itemBean.imgUrl) ? "当前" : (position == 0 ? "默认" : "会员"));
        }

        holder.tvStyleName.setText(itemBean.name);
        // The VIP label is hidden for every item whatever its data.
        holder.tvVip.setVisibility(View.GONE);
        Glide.with(mContext).load(itemBean.imgUrl).into(holder.imCover);
        // The click hands over the item and position captured at bind time. A new listener is
        // attached on each bind.
        holder.root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(itemBean, position);
                }
            }
        });
    }

    /**
     * When both URLs are empty they count as the same, and when only one is empty they differ.
     * Otherwise each URL is cut at "?Expires" and the text after its last "/" is compared. For
     * example, "a/b/c.png?Expires=9" and "d/c.png" both reduce to "c.png" and count as the same.
     */
    private boolean isSameAvatar(String url1, String url2) {
        if (TextUtils.isEmpty(url1) || TextUtils.isEmpty(url2)) {
            if (TextUtils.isEmpty(url1) && TextUtils.isEmpty(url2)) {
                return true;
            }
            if ((TextUtils.isEmpty(url1) && !TextUtils.isEmpty(url2)) || (!TextUtils.isEmpty(url1) && TextUtils.isEmpty(url2))) {
                return false;
            }
        }
        String temp_1 = "";
        String temp_2 = "";
        try {
            if (!TextUtils.isEmpty(url1)) {
                if (url1.contains("?Expires")) {
                    temp_1 = url1.substring(0, url1.indexOf("?Expires"));
                } else {
                    temp_1 = url1;
                }
            }
            if (!TextUtils.isEmpty(url2)) {
                if (url2.contains("?Expires")) {
                    temp_2 = url2.substring(0, url2.indexOf("?Expires"));
                } else {
                    temp_2 = url2;
                }
            }
            String[] temp_1_arr = temp_1.split("/");
            String[] temp_2_arr = temp_2.split("/");
            if (temp_1_arr[temp_1_arr.length - 1].equals(temp_2_arr[temp_2_arr.length - 1])) {
                return true;
            }
        } catch (Throwable throwable) {
            // Any exception while parsing is logged, and the URLs are treated as different.
            throwable.printStackTrace();
        }
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Empties the list in place and redraws.
     */
    public void clearData() {
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    public void appendData(List<AvatarItemBean> data) {
        setDateList(data, false);
    }

    /**
     * On the first page the existing items are dropped before adding. Otherwise the items are
     * appended. The list must not be null, since addAll would throw.
     */
    public void setDateList(List<AvatarItemBean> list, boolean isFirstPage) {
        if (isFirstPage && mList != null && mList.size() > 0) {
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public static class CurrentAdapterHolder extends RecyclerView.ViewHolder {

        private View root;
        private RelativeLayout rlAvatar;
        private ImageView imDefault, imCover;
        private TextView tvTag, tvStyleName, tvVip;

        public CurrentAdapterHolder(@NonNull View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.root);
            rlAvatar = itemView.findViewById(R.id.rlAvatar);
            imDefault = itemView.findViewById(R.id.imDefault);
            imCover = itemView.findViewById(R.id.imCover);
            tvTag = itemView.findViewById(R.id.tvTag);
            tvStyleName = itemView.findViewById(R.id.tvStyleName);
            tvVip = itemView.findViewById(R.id.tvVip);

        }
    }

    /**
     * Returns the live backing list rather than a copy. The activity reads it to decide whether to
     * show the empty view.
     */
    public List<AvatarItemBean> getData() {
        return mList;
    }

    public interface OnItemClickListener {
        public void OnItemClick(AvatarItemBean bean, int position);
    }

}

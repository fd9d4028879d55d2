/*
 * Binds GameItemBean rows for the search dialog: each row shows the game name and a logo, loaded
 * as an animated image when the URL ends in gif and as a rounded static image otherwise. The
 * adapter works on the list object handed to its constructor, changes it in place on clear,
 * replace or append, and then refreshes every row. Row taps report the bean and its position to
 * the listener given at construction.
 */
package com.rallabex.wmenggame.ui.searchDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.databinding.ItemSearchGameDialogBinding;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.ImageUtil;

import java.util.List;

public class SearchDialogListAdapter extends RecyclerView.Adapter<SearchDialogListAdapter.ViewHolder> {
    private Context mContext;
    private List<GameItemBean> dataList;
    private int dp5;
    private int maxWidPx1;
    private int maxWidPx2;
    private OnItemClickListener listener;

    public SearchDialogListAdapter(Context context, List<GameItemBean> dataList, OnItemClickListener listener) {
        this.mContext = context;
        this.dataList = dataList;
        this.listener = listener;
        this.dp5 = DensityUtil.dp2px(mContext, 5f);
        this.maxWidPx1 = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 209f);
        this.maxWidPx2 = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 171f);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSearchGameDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_search_game_dialog, parent, false);
        return new ViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GameItemBean bean = dataList.get(position);
        final ItemSearchGameDialogBinding binding = holder.itemBinding;

        // A missing name shows as empty text.
        binding.tvMyName.setText(TextUtils.isEmpty(bean.getGame_name()) ? "" : bean.getGame_name());

        // The check ignores case, so a URL ending in .GIF uses the animated view; an empty or null
        // URL falls to the static branch.
        if (!TextUtils.isEmpty(bean.getLogo_url()) && bean.getLogo_url().toLowerCase().endsWith("gif")) {
            // Exactly one of the two image views is visible per row, which matters because
            // recycled holders keep the previous row's visibility.
            binding.imLogoGif.setVisibility(View.VISIBLE);
            binding.imLogo.setVisibility(View.GONE);
            ImageUtil.loadGifImage(mContext, binding.imLogoGif,
                    TextUtils.isEmpty(bean.getLogo_url()) ? "" : bean.getLogo_url(),
                    R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        } else {
            binding.imLogoGif.setVisibility(View.GONE);
            binding.imLogo.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundmage(mContext, binding.imLogo, 8f,
                    TextUtils.isEmpty(bean.getLogo_url()) ? "" : bean.getLogo_url(),
                    R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        }

        // The position is captured at bind time, so it matches the list only until the data next
        // changes and the rows are rebound.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemSearchGameDialogBinding itemBinding;

        public ViewHolder(View itemView, ItemSearchGameDialogBinding itemBinding) {
            super(itemView);
            this.itemBinding = itemBinding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(GameItemBean data, int position);
    }

    /**
     * Empties the backing list in place, so any caller holding it through getData sees it empty.
     */
    public void clearData() {
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    public void appendData(List<GameItemBean> dataList) {
        setDateList(dataList, false);
    }

    public void setDateList(List<GameItemBean> dataList, boolean isClear) {
        // Clears only when asked and only when the list has rows; a false flag appends, which is
        // what appendData relies on.
        if (isClear && this.dataList != null && this.dataList.size() > 0) {
            this.dataList.clear();
        }
        // Adds into the existing list, so the list passed in is copied element by element and not
        // kept.
        this.dataList.addAll(dataList);
        // Refreshes all rows rather than only the changed ones.
        notifyDataSetChanged();
    }

    public List<GameItemBean> getData() {
        // Returns the live backing list; changing it directly skips any refresh.
        return dataList;
    }
}

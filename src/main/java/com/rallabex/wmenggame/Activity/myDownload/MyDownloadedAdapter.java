/*
 * RecyclerView adapter for finished game downloads (SameGameListBean rows), with a footer only
 * while the list has items. Binding a row shows the logo in a GIF view or a rounded image view
 * depending on the URL suffix, and fills in the name and platform. Delete and row clicks go to one
 * external ItemCommonClickListener, while the download button installs the local file if it
 * exists. Helper methods replace, append or remove items and then trigger a redraw.
 */
package com.rallabex.wmenggame.Activity.myDownload;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallabex.download.DownloadConfig;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.baseAdapter.RecycleViewHolder;
import com.rallabex.wmenggame.base.baseAdapter.RecyclerHeaderFooterAdapter;
import com.rallabex.wmenggame.data.SameGameListBean;
import com.rallabex.wmenggame.update.utils.AppUpdateUtils;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.io.File;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class MyDownloadedAdapter extends RecyclerHeaderFooterAdapter<MyDownloadedAdapter.Holder, SameGameListBean> {
    private Context context;
    /**
     * Inflated once in the constructor and returned every time a footer is requested, so text set
     * by setHasFooter stays on it.
     */
    private final HeaderFooterViewHolder myFootHolder;
    private String type;
    private ItemCommonClickListener itemCommonClickListener;


    @Override
    public HeaderFooterViewHolder onCreateFooterViewHolder() {
        // An empty list yields a null footer holder, so "end of list" text never appears under
        // zero items.
        if (getList().size() != 0) {
            return myFootHolder;
        } else {
            return null;
        }
    }

    public MyDownloadedAdapter(Context context, String type) {
        super(context);
        this.context = context;
        this.type = type;
        myFootHolder = new HeaderFooterViewHolder(View.inflate(context, R.layout.item_msg_foot, null));
    }

    public void setHasFooter(String msg) {
        // Turns the footer on in the base class, then writes the message into the one cached
        // footer view.
        super.setHasFooter(true);
        TextView tv_foot_bottom_txt = myFootHolder.itemView.findViewById(R.id.tv_foot_bottom_txt);
        tv_foot_bottom_txt.setText(msg);
    }

    @Override
    public Holder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new Holder(View.inflate(mContext, R.layout.item_my_downloaded, null), this);
    }

    @Override
    public void onBindItemViewHolder(Holder holder, int position) {
        holder.bindData(getItem(position));

        SameGameListBean item = getItem(position);

        // The check lower-cases the URL and looks at its last three characters, so "logo.GIF" goes
        // to the GIF view. An empty or non-GIF URL goes to the rounded image loader instead.
        if (!TextUtils.isEmpty(item.getLogoUrl()) && item.getLogoUrl().toLowerCase().endsWith("gif")) {
            holder.im_logo_gif.setVisibility(View.VISIBLE);
            holder.im_logo.setVisibility(View.GONE);
            // Only one of the two logo views is visible at a time, because recycled holders may
            // still carry the other view's state.
            ImageUtil.loadGifImage(mContext, holder.im_logo_gif, TextUtils.isEmpty(item.getLogoUrl())?"":item.getLogoUrl(),
                    R.drawable.ic_default_loading_two,R.drawable.ic_default_load_fail_two);

        } else {
            holder.im_logo_gif.setVisibility(View.GONE);
            holder.im_logo.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundmage(mContext, holder.im_logo, 8, TextUtils.isEmpty(item.getLogoUrl())?"":item.getLogoUrl(),
                    R.drawable.ic_default_loading_two,R.drawable.ic_default_load_fail_two);

        }


        holder.tv_name.setText(TextUtils.isEmpty(item.getGameName()) ? "" : item.getGameName());
        ImageUtil.loadCircleImage(mContext, holder.im_platLogo, TextUtils.isEmpty(item.getPlatLogo())?"":item.getPlatLogo());
        holder.tv_platName.setText(TextUtils.isEmpty(item.getPlatName()) ? "" : item.getPlatName());


        holder.tv_delete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemCommonClickListener != null) {
                    // position is the value captured when this row was bound; the listener is
                    // optional and the click is ignored without one.
                    itemCommonClickListener.onItemDeleteClick(item, position);
                }

            }
        });
        holder.tv_download.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The local file path is derived from the item's download URL. Install starts only
                // if that file exists; otherwise the tap does nothing.
                File downloadFile = DownloadConfig.getInstance().getDownloadFile(item.getDownloadUrl());
                if (downloadFile.exists()) {
                    AppUpdateUtils.installApp(mContext, downloadFile);
                } else {
                    return;
                }

            }
        });

        holder.rl_root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemCommonClickListener != null) {
                    itemCommonClickListener.onItemClick(item, position);
                }

            }
        });

    }

    public void notifyThisDataChanged(int position) {
        notifyItemChanged(position);
    }

    /**
     * Replaces the whole list contents but signals only the one row at position as changed.
     */
    public void notifyThisDataChanged(List<SameGameListBean> beans, int position) {
        clearThenAppend(beans);
        notifyItemChanged(position);
    }


    /**
     * Replaces the list and redraws every row.
     */
    public void notifyAllDataChanged(List<SameGameListBean> beans) {
        clearThenAppend(beans);
        notifyDataSetChanged();
    }


    public void appendDataChanged(SameGameListBean beans) {
        append(beans);
        notifyDataSetChanged();
    }

    //删除的时候刷新下
    public void removeDataChanged(SameGameListBean downloadBeans) {
        // With no backing list nothing is removed and no refresh is sent.
        if (mList == null) {
            return;
        }
        // A linear scan removes only the first row whose gameId matches; later duplicates stay. A
        // refresh is sent even when no row matches.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getGameId() == downloadBeans.getGameId()) {
                mList.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only one listener is held; setting another replaces it, and null turns off the delete and
     * row callbacks.
     */
    public void setOnItemCommonClickListener(ItemCommonClickListener itemCommonClickListener) {
        this.itemCommonClickListener = itemCommonClickListener;
    }

    public interface ItemCommonClickListener {
        public void onItemClick(SameGameListBean item, int position);

        public void onItemDeleteClick(SameGameListBean item, int position);
    }

    /**
     * Besides the per-child listeners set in onBindItemViewHolder, the whole item view forwards
     * clicks to the adapter's generic item-click callback.
     */
    public static class Holder extends RecycleViewHolder<MyDownloadedAdapter, SameGameListBean> implements View.OnClickListener {
        RelativeLayout rl_root;

        ImageView im_logo;
        GifImageView im_logo_gif;
        TextView tv_open_info;
        TextView tv_name;
        ImageView im_platLogo;
        TextView tv_platName;
        TextView tv_divider;
        TextView tv_delete;
        TextView tv_download;

        RelativeLayout rl_downloaded;

        public Holder(View itemView, MyDownloadedAdapter adapter) {
            super(itemView, adapter);

            rl_root = (RelativeLayout) findView(R.id.rl_root);
            im_logo = (ImageView) findView(R.id.im_logo);
            im_logo_gif = (GifImageView) findView(R.id.im_logo_gif);
            tv_open_info = (TextView) findView(R.id.tv_open_service_info);
            tv_name = (TextView) findView(R.id.tv_name);
            im_platLogo = (ImageView) findView(R.id.im_platLogo);
            tv_platName = (TextView) findView(R.id.tv_platName);
            tv_divider = (TextView) findView(R.id.tv_divider);
            tv_delete = (TextView) findView(R.id.tv_delete);
            tv_download = (TextView) findView(R.id.tv_download);


            //RecyclerView中直接给每个View添加点击事件响应与ListView不同
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(SameGameListBean data) {
            super.bindData(data);


        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current position at click time, not the position
            // it had when bound.
            mAdapter.callItemClick(getAdapterPosition());//回调点击事件给外面
        }
    }
}

/*
 * Binds one row per game in the downloading list, taking each row's live state from
 * DownloadManager rather than from the bean. On each bind the game's DownloadEntry is looked up by
 * game id and drives the progress bar, the three status texts and the action icon. Tapping the
 * icon moves the entry on according to its current state: queue a new download, pause, resume or
 * install the finished file. The cancel text and the row itself hand the item and position to an
 * ItemCommonClickListener. A single footer view, inflated once, is offered only while the list has
 * items, and the notify methods replace or edit the list before asking the RecyclerView to redraw.
 */
package com.rallabex.wmenggame.Activity.myDownload;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.download.DownloadConfig;
import com.rallabex.download.DownloadEntry;
import com.rallabex.download.DownloadManager;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.baseAdapter.RecycleViewHolder;
import com.rallabex.wmenggame.base.baseAdapter.RecyclerHeaderFooterAdapter;
import com.rallabex.wmenggame.data.SameGameListBean;
import com.rallabex.wmenggame.update.utils.AppUpdateUtils;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.widget.QProgress;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.io.File;
import java.util.Formatter;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class MyDownloadingAdapter extends RecyclerHeaderFooterAdapter<MyDownloadingAdapter.Holder, SameGameListBean> {

    /**
     * One footer holder is built in the constructor and reused; setHasFooter rewrites its text.
     */
    private final HeaderFooterViewHolder myFootHolder;
    private ItemCommonClickListener itemCommonClickListener;
    private Context context;
    private String type;

    public MyDownloadingAdapter(Context context, String type) {
        super(context);
        this.context = context;
        this.type = type;
        myFootHolder = new HeaderFooterViewHolder(View.inflate(context, R.layout.item_msg_foot, null));
    }

    @Override
    public HeaderFooterViewHolder onCreateFooterViewHolder() {
        // 底部部分
        if (getList().size() != 0) {
            return myFootHolder;
        } else {
            return null;
        }
    }

    /**
     * Turns the footer on in the base adapter and writes bottomTxt into the shared footer view's
     * tv_foot_bottom_txt.
     */
    public void setHasFooter(String bottomTxt) {
        super.setHasFooter(true);
        View footerView = myFootHolder.itemView;
        TextView txt = footerView.findViewById(R.id.tv_foot_bottom_txt);
        txt.setText(bottomTxt);
    }

    @Override
    public Holder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Each holder keeps a reference to this adapter so a tap on the item view reaches
        // callItemClick.
        return new Holder(View.inflate(mContext, R.layout.item_my_downloading, null), this);
    }

    @Override
    public void onBindItemViewHolder(Holder holder, int position) {
        holder.bindData(getItem(position));
        SameGameListBean item = getItem(position);
        // Chooses the view by URL suffix, ignoring case: "logo.GIF" goes to the GIF view, anything
        // else to the rounded image view.
        if (!TextUtils.isEmpty(item.getLogoUrl()) && item.getLogoUrl().toLowerCase().endsWith("gif")) {//gif图
            holder.im_logo_gif.setVisibility(View.VISIBLE);
            holder.im_logo.setVisibility(View.GONE);
            ImageUtil.loadGifImage(mContext, holder.im_logo_gif, TextUtils.isEmpty(item.getLogoUrl()) ? "" : item.getLogoUrl(), R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);//加载图片
        } else {
            holder.im_logo_gif.setVisibility(View.GONE);
            holder.im_logo.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundmage(mContext, holder.im_logo, 8f, TextUtils.isEmpty(item.getLogoUrl()) ? "" : item.getLogoUrl(), R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);//加载图片
        }
        holder.tv_name.setText(TextUtils.isEmpty(item.getGameName()) ? "" : item.getGameName());
        ImageUtil.loadCircleImage(mContext, holder.im_platLogo, TextUtils.isEmpty(item.getPlatLogo()) ? "" : item.getPlatLogo());
        holder.tv_platName.setText(TextUtils.isEmpty(item.getPlatName()) ? "" : item.getPlatName());
        // Looked up with the game id as a string, the same key used when the icon handler queues a
        // download.
        DownloadEntry downloadEntry = DownloadManager.findById(String.valueOf(item.getGameId()));
        // No entry yet: the icon is hidden, all texts are cleared and the bar shows 0 of 100.
        if (downloadEntry == null) {//没有下载数据
            holder.im_download.setVisibility(View.INVISIBLE);
            holder.tv_1.setText("");
            holder.tv_2.setText("");
            holder.tv_3.setText("");
            holder.v_progress.setMax(100);
            holder.v_progress.notifyDataChanged(0);
        } else {//有下载数据
            //大小进度
            if (downloadEntry.contentLength == 0) {//第一次进来下载，没有总进度大小先设置进度0
                holder.v_progress.setMax(100);
                holder.v_progress.notifyDataChanged(0);
            } else {//已经下载过部分大小
                // The bar's maximum is the total bytes and its value the bytes received, e.g. 50
                // MB of 200 MB fills a quarter.
                holder.v_progress.setMax(downloadEntry.contentLength);
                holder.v_progress.notifyDataChanged(downloadEntry.currentLength);
            }
            //状态
            switch (downloadEntry.state) {
                case PAUSED://已暂停
                    holder.im_download.setVisibility(View.VISIBLE);
                    holder.im_download.setImageResource(R.drawable.ic_download_3);//继续下载
                    holder.tv_1.setText(formatSize(downloadEntry.currentLength) + "/" + formatSize(downloadEntry.contentLength));
                    holder.tv_2.setText("已暂停");
                    holder.tv_3.setText("取消下载");
                    break;
                case WAIT://等待中
                    holder.im_download.setVisibility(View.VISIBLE);
                    holder.im_download.setImageResource(R.drawable.ic_download_3);//继续下载
                    holder.tv_1.setText("");
                    holder.tv_2.setText("等待中...");
                    holder.tv_3.setText("取消下载");
                    break;
                case ING://下载中
                case CONNECT://链接中
                    holder.im_download.setVisibility(View.VISIBLE);
                    holder.im_download.setImageResource(R.drawable.ic_download_4);//暂停下载
                    holder.tv_1.setText(formatSize(downloadEntry.currentLength) + "/" + formatSize(downloadEntry.contentLength));
                    // Speed is formatted with the same size rules as the byte counts, followed by
                    // "/s".
                    holder.tv_2.setText(formatSize(downloadEntry.speed) + "/s");
                    holder.tv_3.setText("取消下载");
                    break;
                case ERROR://下载错了
                    holder.im_download.setVisibility(View.VISIBLE);
                    holder.im_download.setImageResource(R.drawable.ic_download_3);//继续下载
                    holder.tv_1.setText("");
                    holder.tv_2.setText("已暂停");
                    holder.tv_3.setText("取消下载");
                    break;
                case CANCELLED://取消下载
                case IDLE://未下载
                    holder.im_download.setVisibility(View.VISIBLE);
                    holder.im_download.setImageResource(R.drawable.ic_download_3);//继续下载
                    holder.tv_1.setText("");
                    holder.tv_2.setText("");
                    holder.tv_3.setText("");
                    break;
                case DONE://下载完成
                    holder.im_download.setVisibility(View.INVISIBLE);
                    holder.tv_1.setText("下载完成");
                    holder.tv_2.setText("");
                    holder.tv_3.setText("");
                    break;
            }
        }
        // Listeners are set again on every bind and capture this bind's item and position.
        holder.tv_3.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (itemCommonClickListener != null) {
                    itemCommonClickListener.onItemDeleteClick(item, position);
                }
            }
        });
        holder.im_download.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The entry is looked up again at click time because its state can change after
                // the row was bound.
                DownloadEntry downloadEntry = DownloadManager.findById(String.valueOf(item.getGameId()));
                if (downloadEntry == null) {
                    // With no stored entry, a new one is obtained from the item's id, URL, JSON
                    // and name, and the switch acts on that entry's state.
                    downloadEntry = DownloadEntry.obtain(String.valueOf(item.getGameId()), item.getDownloadUrl(), JSONObject.toJSONString(item), item.getGameName());
                }
                switch (downloadEntry.state) {//当前状态
                    case IDLE:
                    case CANCELLED:
                        if (downloadEntry != null) {
                            // The existing entry is reset, and a freshly obtained entry with the
                            // same id, URL, item JSON and name is queued.
                            downloadEntry.reset();
                        }
                        //添加下载
                        DownloadManager.add(DownloadEntry.obtain(String.valueOf(item.getGameId()), item.getDownloadUrl(), JSONObject.toJSONString(item), item.getGameName()));
                        break;
                    case WAIT://等待中--暂停下载
                    case ING://下载中--暂停下载
                    case CONNECT://链接中--暂停下载
                        DownloadManager.pause(downloadEntry);
                        break;
                    case PAUSED://已暂停--继续下载
                    case ERROR://下载错了--继续下载
                        DownloadManager.resume(downloadEntry);
                        break;
                    case DONE://下载完成--完成安装
                        // The installer gets the file at the path derived from the download URL;
                        // if that file is gone, the click does nothing.
                        File downloadFile = DownloadConfig.getInstance().getDownloadFile(item.getDownloadUrl());
                        if (!downloadFile.exists()) {
                            return;
                        }
                        AppUpdateUtils.installApp(mContext, downloadFile);
                        break;
                }
            }
        });
        holder.rl_root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (itemCommonClickListener != null) {
                    itemCommonClickListener.onItemClick(item, position);
                }
            }
        });
    }

    /**
     * Redraws one row without touching the list, e.g. after its download entry changed.
     */
    public void notifyThisDataChanged(int index) {
        notifyItemChanged(index);
    }

    /**
     * Replaces the whole list but notifies only the row at index, so it fits when only that row's
     * content differs.
     */
    public void notifyThisDataChanged(List<SameGameListBean> list, int index) {
        clearThenAppend(list);
        notifyItemChanged(index);
    }

    public void notifyAllDataChanged(List<SameGameListBean> list) {
        clearThenAppend(list);
        notifyDataSetChanged();
    }

    public void appendDataChanged(SameGameListBean downloadItemBean) {
        append(downloadItemBean);
        notifyDataSetChanged();
    }

    /**
     * Removes the first row with a matching game id, then redraws every row; a null list leaves
     * the adapter unchanged.
     */
    public void removeDataChanged(SameGameListBean downloadItemBean) {
        if (mList == null) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getGameId() == downloadItemBean.getGameId()) {
                mList.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemCommonClickListener(ItemCommonClickListener itemCommonClickListener) {
        this.itemCommonClickListener = itemCommonClickListener;
    }

    /**
     * Below 1024 bytes the result is "0" with no unit; KB is truncated to a whole number, e.g.
     * 1536 gives "1KB"; from 1024 KB on it gives MB with one decimal in the default locale, e.g.
     * 1,572,864 bytes gives 1536 KB, then "1.5MB".
     */
    private String formatSize(long size) {
        String strSize = "0";
        String unit = "";
        if (size >= 1024) {
            size = (long) (size / 1024f);
            strSize = "" + size;
            if (size >= 1024) {
                strSize = new Formatter().format("%.1f", size / 1024f).toString();
                unit = "MB";
            } else {
                unit = "KB";
            }
        }
        return strSize + unit;
    }

    /**
     * The view fields are initialised right after the super constructor returns, before the rest
     * of the constructor body runs.
     */
    public static class Holder extends RecycleViewHolder<MyDownloadingAdapter, SameGameListBean> implements View.OnClickListener {

        RelativeLayout rl_root = findView(R.id.rl_root);
        ImageView im_logo = findView(R.id.im_logo);
        GifImageView im_logo_gif = findView(R.id.im_logo_gif);

        TextView tv_open_info = findView(R.id.tv_open_service_info);

        TextView tv_name = findView(R.id.tv_name);
        ImageView im_platLogo = findView(R.id.im_platLogo);
        TextView tv_platName = findView(R.id.tv_platName);
        TextView tv_divider = findView(R.id.tv_divider);
        //底部数据
        TextView tv_1 = findView(R.id.tv_1);
        TextView tv_2 = findView(R.id.tv_2);
        TextView tv_3 = findView(R.id.tv_3);
        ImageView im_download = findView(R.id.im_download);
        //进度条
        QProgress v_progress = findView(R.id.v_progress);

        public Holder(View inflate, MyDownloadingAdapter adapter) {
            super(inflate, adapter);
            // A tap anywhere on the item view goes to the adapter's callItemClick with the
            // holder's current adapter position.
            inflate.setOnClickListener(this);
        }

        @Override
        public void bindData(SameGameListBean b) {
            super.bindData(b);
        }

        @Override
        public void onClick(View v) {
            mAdapter.callItemClick(getAdapterPosition());
        }
    }

    /**
     * onItemDeleteClick comes from the tv_3 text and onItemClick from rl_root, each with the item
     * and position captured at bind time.
     */
    public interface ItemCommonClickListener {

        void onItemDeleteClick(SameGameListBean downloadItemBean, int position);

        void onItemClick(SameGameListBean downloadItemBean, int position);
    }
}

/*
 * Drives a RecyclerView list of downloadable games, each row showing a logo, name, description,
 * discount, welfare text, type tags and a download button, with a shared footer row appended when
 * the list is not empty. For each row, onBindItemViewHolder fills the views from a
 * DownloadItemBean and wires three click targets: recharge and row clicks go to an
 * ItemCommonClickListener, and the download button goes to the UpdateService binder. The button's
 * text doubles as its state: a click reads the label to choose download, install or launch.
 * Progress and success callbacks from the binder rewrite that label on the UI thread. setBinder
 * must be called before a download click reaches the binder.
 */
package com.rallabex.wmenggame.Activity.myDownload;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.baseAdapter.RecycleViewHolder;
import com.rallabex.wmenggame.base.baseAdapter.RecyclerHeaderFooterAdapter;
import com.rallabex.wmenggame.data.DownloadItemBean;
import com.rallabex.wmenggame.service.download_four.DownloadRefreshUIListener;
import com.rallabex.wmenggame.service.download_four.UpdateService;
import com.rallabex.wmenggame.update.utils.AppUpdateUtils;
import com.rallabex.wmenggame.utils.AppUtil;
import com.rallabex.wmenggame.utils.CommonUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.io.File;
import java.util.List;

public class MyDownloadAdapter extends RecyclerHeaderFooterAdapter<MyDownloadAdapter.Holder, DownloadItemBean> {

    /**
     * One footer holder is created up front and reused, so setHasFooter can change its text before
     * the adapter asks for it.
     */
    private final HeaderFooterViewHolder myFootHolder;
    private ItemCommonClickListener itemCommonClickListener;
    private UpdateService.DownloadBinder downloadBinder;
    private Context context;
    private String type;

    public MyDownloadAdapter(Context context, String type) {
        super(context);
        this.context = context;
        this.type = type;
        myFootHolder = new HeaderFooterViewHolder(View.inflate(context, R.layout.item_msg_foot, null));
    }


    @Override
    public RecyclerHeaderFooterAdapter.HeaderFooterViewHolder onCreateFooterViewHolder() {
        // Returns the footer only when there is at least one item, so an empty list gets null
        // instead of a lone footer.
        if (getList().size() != 0) {
            return myFootHolder;
        } else {
            return null;
        }
    }

    /**
     * Turns the footer on and writes the given text into the footer's bottom TextView.
     */
    public void setHasFooter(String text) {
        super.setHasFooter(true);
        TextView tv_foot_bottom_txt = myFootHolder.itemView.findViewById(R.id.tv_foot_bottom_txt);
        tv_foot_bottom_txt.setText(text);
    }


    @Override
    public Holder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout is not attached to the RecyclerView here.
        View view = View.inflate(mContext, R.layout.item_my_download, null);
        Holder holder = new Holder(view, this);
        return holder;
    }

    @Override
    public void onBindItemViewHolder(Holder holder, final int position) {
        holder.bindData(getItem(position));
        final Holder finalHolder = holder;
        final DownloadItemBean boundItem = getItem(position);
        // The tag records which item this recycled button currently shows; the download callbacks
        // compare against it before writing.
        holder.tv_download.setTag(boundItem);
        // Created on every bind and handed to the binder only when a download starts; its progress
        // and success handlers post to the button so the text changes on the UI thread.
        DownloadRefreshUIListener listener1 = new DownloadRefreshUIListener() {
            @Override
            public void onProgress(final int progress) {
                Log.e("SSSSSSS", "===adapter==progress=" + progress + "==currentThread=" + Thread.currentThread().toString());
                finalHolder.tv_download.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the holder was rebound to another item while the download ran, the
                        // tag differs and the stale progress is dropped instead of overwriting
                        // another row's label.
                        if (finalHolder.tv_download.getTag() == boundItem) {
                            finalHolder.tv_download.setText(progress + "%");
                        }
                    }
                });
            }

            @Override
            public void onSuccess() {

                finalHolder.tv_download.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same identity check as for progress, so only the row still showing this
                        // item switches to the install label.
                        if (finalHolder.tv_download.getTag() == boundItem) {
                            finalHolder.tv_download.setText("安装");
                        }
                    }
                });


            }

            @Override
            public void onFailed() {

            }
        };

        final DownloadItemBean item = getItem(position);
        Glide.with(mContext)
                .load(item.getLogo_url())
                .error(R.drawable.ic_default_one)
                .into(holder.im_logo);

        holder.tv_name.setText(TextUtils.isEmpty(item.getGame_name()) ? "" : item.getGame_name());
        holder.tv_desc.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        //处理打折的逻辑：DiscountType为"NO_DISCOUNT"或Discount含"无折扣"时不显示折扣
        if ((TextUtils.isEmpty(item.getDiscountType()) ? false : "NO_DISCOUNT".equals(item.getDiscountType())) || (TextUtils.isEmpty(item.getDiscount()) ? false : item.getDiscount().contains("无折扣"))) {
            // Hidden when DiscountType is exactly "NO_DISCOUNT" or the discount text contains the
            // no-discount marker; for example, type "NO_DISCOUNT" with discount "5折" still hides
            // it. A non-empty discount is shown, and an empty one is hidden.
            holder.tv_discount.setVisibility(View.GONE);

        } else if (!TextUtils.isEmpty(item.getDiscount())) {
            holder.tv_discount.setVisibility(View.VISIBLE);
            holder.tv_discount.setText(item.getDiscount());
        } else {
            holder.tv_discount.setVisibility(View.GONE);
        }

        // Welfare text is hidden when empty, and its text is cleared so a recycled row shows no
        // old value.
        holder.tv_welfare.setVisibility(TextUtils.isEmpty(item.getWealf()) ? View.GONE : View.VISIBLE);
        holder.tv_welfare.setText(TextUtils.isEmpty(item.getWealf()) ? "" : item.getWealf());


        // Old tags are removed first because holders are recycled; without this, tags from a
        // previous item would pile up.
        holder.ll_typeTag.removeAllViews();
        if (item.getGameType() != null && item.getGameType().size() > 0) {
            int flHorMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp2_5);
            int flHorPadding = mContext.getResources().getDimensionPixelSize(R.dimen.dp8);

            // One LayoutParams object is shared by every tag view, with the dp2_5 margin on all
            // four sides.
            FlexboxLayout.LayoutParams layoutParams3 = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT);
            layoutParams3.setMargins(flHorMargin, flHorMargin, flHorMargin, flHorMargin);
            holder.ll_typeTag.removeAllViews();
            for (String i : item.getGameType()) {
                TextView tv_tag = new TextView(mContext);
                tv_tag.setTextColor(Color.parseColor("#666666"));
                tv_tag.setTextSize(12);
                tv_tag.setBackgroundResource(R.drawable.shape_tab_bg_two);
                tv_tag.setPadding(flHorPadding, 0, flHorPadding, 0);
                tv_tag.setText(i);
                tv_tag.setLayoutParams(layoutParams3);
                // Wrapping makes tags flow onto new lines when the row is full; these settings are
                // reapplied on each loop pass but give the same result.
                holder.ll_typeTag.setFlexWrap(FlexWrap.WRAP);
                holder.ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
                holder.ll_typeTag.addView(tv_tag);
            }
        }

        // Passes the game name and the bind-time position to the listener; nothing happens if no
        // listener was set.
        holder.tv_recharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemCommonClickListener != null) {
                    itemCommonClickListener.onItemRechargeClickListener(item.getGame_name(), position);
                }
            }
        });


        // Both the auto-download-done and manual-download-done tags show the install label;
        // installed shows launch, in-progress shows a percentage, and any other tag shows
        // download.
        if (item.getDownloadTag() == WanConstant.DownloadTag_Success) {//下载完毕 但还未安装

            holder.tv_download.setText("安装");
        } else if (item.getDownloadTag() == WanConstant.DownloadTag_NotInstall) {//手动下载完毕 但还未安装

            holder.tv_download.setText("安装");
        } else if (item.getDownloadTag() == WanConstant.DownloadTag_Installed) {//已安装  启动

            holder.tv_download.setText("启动");
        } else if (item.getDownloadTag() == WanConstant.DownloadTag_Ing) {
            // Progress is a string; "45" shows as "45%", and an empty value shows "0%".
            if (!TextUtils.isEmpty(item.getProgress())) {
                holder.tv_download.setText(item.getProgress() + "%");
            } else {
                holder.tv_download.setText("0%");
            }
        } else {
            holder.tv_download.setText("下载");
        }


        // The action is chosen by the button's current label, not by the item's download tag, so
        // labels set by the callbacks decide what the next click does.
        holder.tv_download.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!TextUtils.isEmpty(item.getDownload_Url())) {
                    // Only URLs ending in ".apk" are acted on; an empty URL or any other URL makes
                    // the click do nothing.
                    if (item.getDownload_Url().endsWith(".apk")) {
                        //去下载
                        if (!TextUtils.isEmpty(finalHolder.tv_download.getText()) && finalHolder.tv_download.getText().toString().equals("下载")) {
                            // Starts the download through the service binder, passing listener1 so
                            // this row gets progress and success updates.
                            downloadBinder.startDownload(item, item.getDownload_Url(), position, listener1);

                        } else if (!TextUtils.isEmpty(finalHolder.tv_download.getText()) && finalHolder.tv_download.getText().toString().equals("安装")) {
                            //安装  要成功下载后知道文件路径
                            File file1 = new File(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOWNLOADS) +
                                    "/wanmeng");
                            // Makes sure the "wanmeng" folder exists under the public Downloads
                            // directory before installing.
                            if (!file1.exists()) {
                                file1.mkdirs();
                            }
                            // The APK path is rebuilt from the download URL and game id, so it has
                            // to match where the download saved the file.
                            String mFilePath = CommonUtil.getApkFilePath(item.getDownload_Url(), item.getGame_id());
                            AppUpdateUtils.installApp(mContext, new File(mFilePath));
                        } else if (!TextUtils.isEmpty(finalHolder.tv_download.getText()) && finalHolder.tv_download.getText().toString().equals("启动")) {
                            //启动
                            if (!TextUtils.isEmpty(item.getApplicationId())) {
                                // Launches the installed game by its application id; an empty id
                                // leaves the click with no effect.
                                AppUtil.startThridApp(mContext, item.getApplicationId());
                            }
                        }
                    }
                }

            }
        });

        // Row clicks report the position captured at bind time to the listener.
        holder.rl_root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemCommonClickListener != null) {
                    itemCommonClickListener.onItemClickListener(position);
                }
            }
        });

    }


    /**
     * Replaces the whole backing list but refreshes only the one given row, so other rows keep
     * showing their old binding until they are rebound.
     */
    public void notifyThisDataChanged(List<DownloadItemBean> data, int position) {
        clearThenAppend(data);
        notifyItemChanged(position);
    }

    /**
     * Holds the row's view references, looked up once per inflated row and reused across binds.
     */
    public static class Holder extends RecycleViewHolder<MyDownloadAdapter, DownloadItemBean> implements View.OnClickListener {
        RelativeLayout rl_root;
        ImageView im_logo;
        TextView tv_name;
        LinearLayout ll_tag;
        TextView tv_desc;
        TextView tv_discount;
        TextView tv_welfare;
        FlexboxLayout ll_typeTag;
        TextView tv_recharge;
        TextView tv_download;

        public Holder(final View itemView, MyDownloadAdapter adapter) {
            super(itemView, adapter);
            rl_root = (RelativeLayout) findView(R.id.rl_root);
            im_logo = (ImageView) findView(R.id.im_logo);
            tv_name = (TextView) findView(R.id.tv_name);
            ll_tag = (LinearLayout) findView(R.id.ll_tag);
            tv_desc = (TextView) findView(R.id.tv_desc);
            tv_discount = (TextView) findView(R.id.tv_discount);
            tv_welfare = (TextView) findView(R.id.tv_welfare);
            ll_typeTag = (FlexboxLayout) findView(R.id.ll_typeTag);
            tv_recharge = (TextView) findView(R.id.tv_recharge);
            tv_download = (TextView) findView(R.id.tv_download);
            // A tap on the whole item view goes to the base adapter's item-click path, separate
            // from the rl_root listener set in onBindItemViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(DownloadItemBean entity) {
            super.bindData(entity);

        }

        @Override
        public void onClick(View v) {
            // Uses the holder's current adapter position, not the position from bind time.
            mAdapter.callItemClick(getAdapterPosition());
        }
    }

    /**
     * Optional; the recharge and row clicks check for null before calling it.
     */
    public void setOnItemCommonClickListener(ItemCommonClickListener itemCommonClickListener) {
        this.itemCommonClickListener = itemCommonClickListener;
    }

    /**
     * Callbacks for row taps (used to open the detail screen) and recharge taps.
     */
    public interface ItemCommonClickListener {
        // 跳转到详情界面
        void onItemClickListener(int position);

        void onItemRechargeClickListener(String gameName, int position);
    }


    /**
     * Supplies the service binder that download clicks use to start downloads.
     */
    public void setBinder(UpdateService.DownloadBinder downloadBinder) {
        this.downloadBinder = downloadBinder;
    }
}

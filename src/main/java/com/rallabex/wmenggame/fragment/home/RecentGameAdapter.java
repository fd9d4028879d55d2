/*
 * Binds a list of recently played games into RecyclerView rows, showing name, title, discount,
 * welfare text, wrapping type tags, a logo and an action button whose label follows each item's
 * download state. Each bind builds a progress listener for that row. When the label reads 下载, a
 * tap hands that listener to the download binder set through setBinder, so progress and success
 * rewrite the label. The click path reads the label text back to choose download, install or
 * launch, so the label strings serve as the row's state. Row and recharge taps go to the
 * registered ItemCommonClickListener.
 */
package com.rallabex.wmenggame.fragment.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.DownloadItemBean;
import com.rallabex.wmenggame.data.RecentItemBean;
import com.rallabex.wmenggame.service.download_four.DownloadRefreshUIListener;
import com.rallabex.wmenggame.service.download_four.UpdateService;
import com.rallabex.wmenggame.update.utils.AppUpdateUtils;
import com.rallabex.wmenggame.utils.AppUtil;
import com.rallabex.wmenggame.utils.CommonUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.io.File;
import java.util.List;

public class RecentGameAdapter extends RecyclerView.Adapter<RecentGameAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * The same list object the constructor received, not a copy, so addData, notifyThisDataChanged
     * and appendData change the caller's list too.
     */
    private List<RecentItemBean> data;
    /**
     * Read at click time rather than at bind time, so a binder set after rows were bound still
     * serves those rows.
     */
    private UpdateService.DownloadBinder downloadBinder;

    /**
     * Receives row and recharge taps; position is the index captured when the row was bound.
     */
    protected interface ItemCommonClickListener {
        void onItemClickListener(int position);

        void onItemRechargeClickListener(String gameName, int position);
    }

    private ItemCommonClickListener itemCommonClickListener;

    public RecentGameAdapter(Context context, List<RecentItemBean> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // layout's own layout params are resolved against it.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_home_recent_game, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        MyViewHolder finalHolder = holder;
        // A new listener is built per bind and captures this holder; its updates are written only
        // while the holder still shows this position, so a recycled row keeps its own label.
        DownloadRefreshUIListener refreshUIListener = new DownloadRefreshUIListener() {
            @Override
            public void onProgress(final int progress) {
                Log.e("SSSSSSS", "===adapter==progress=" + progress + "==currentThread=" + Thread.currentThread().toString());
                // View.post runs the text change on the UI thread, since this callback may be
                // invoked from another thread.
                finalHolder.tv_download.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalHolder.getAdapterPosition() == position) {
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
                        if (finalHolder.getAdapterPosition() == position) {
                            finalHolder.tv_download.setText("安装");
                        }
                    }
                });
            }

            @Override
            public void onFailed() {

            }
        };
        RecentItemBean recentItemBean = data.get(position);
        holder.tv_name.setText(TextUtils.isEmpty(recentItemBean.getGame_name()) ? "" : recentItemBean.getGame_name());
        holder.tv_desc.setText(TextUtils.isEmpty(recentItemBean.getTitle()) ? "" : recentItemBean.getTitle());

        // && binds tighter than ||, so the badge is hidden when the type is NO_DISCOUNT or the
        // discount text contains 无折扣. For example, a null type with discount "8.5" falls to the
        // next branch and shows 8.5.
        if (!TextUtils.isEmpty(recentItemBean.getDiscountType()) && "NO_DISCOUNT".equals(recentItemBean.getDiscountType())
                || (!TextUtils.isEmpty(recentItemBean.getDiscount()) && recentItemBean.getDiscount().contains("无折扣"))) {
            holder.tv_discount.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(recentItemBean.getDiscount())) {
            holder.tv_discount.setVisibility(View.VISIBLE);
            holder.tv_discount.setText(recentItemBean.getDiscount());
        } else {
            // Having no discount text also hides the badge, so a recycled row never keeps the
            // previous row's value visible.
            holder.tv_discount.setVisibility(View.GONE);
        }

        // Visibility and text are both reset on every bind so a recycled holder drops the prior
        // row's welfare text.
        holder.tv_welfare.setVisibility(TextUtils.isEmpty(recentItemBean.getWealf()) ? View.GONE : View.VISIBLE);
        holder.tv_welfare.setText(TextUtils.isEmpty(recentItemBean.getWealf()) ? "" : recentItemBean.getWealf());

        //动态添加标签
        // Old tags are cleared first because recycled holders still hold the previous row's
        // tags; this also applies when the tag list is empty.
        holder.ll_typeTag.removeAllViews();
        if (recentItemBean.getGameType() != null && recentItemBean.getGameType().size() > 0) {
            // Pixel sizes are read once per bind and reused for every tag's margin and side
            // padding.
            int dp2_5 = mContext.getResources().getDimensionPixelSize(R.dimen.dp2_5);
            int dp8 = mContext.getResources().getDimensionPixelSize(R.dimen.dp8);
            // One LayoutParams object carries the dp2_5 margin on all four sides for each tag
            // added below.
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(dp2_5, dp2_5, dp2_5, dp2_5);

            for (String tag : recentItemBean.getGameType()) {
                TextView tv_tag = new TextView(mContext);
                tv_tag.setTextColor(Color.parseColor("#666666"));
                tv_tag.setTextSize(12);
                tv_tag.setBackgroundResource(R.drawable.shape_tab_bg_two);
                tv_tag.setPadding(dp8, 0, dp8, 0);
                tv_tag.setText(tag);
                tv_tag.setLayoutParams(layoutParams);
                //1 = 换行
                holder.ll_typeTag.setFlexWrap(1);
                holder.ll_typeTag.setLayoutMode(ViewGroup.LAYOUT_MODE_CLIP_BOUNDS);
                holder.ll_typeTag.addView(tv_tag);
            }
        }
        // The logo is loaded on every bind so the recycled ImageView shows this row's image;
        // ic_default_one is shown if loading fails.
        Glide.with(mContext).load(data.get(position).getLogo_url()).error(R.drawable.ic_default_one).into(holder.im_logo);
        // The label chosen here is what the click handler compares against, so 下载, 安装 and 启动 act
        // as the row's state. A progress label such as 45% matches none of them, so taps during a
        // download do nothing.
        if (recentItemBean.getDownloadTag() == WanConstant.DownloadTag_Success) {
            //文件下载完成，可进行安装
            holder.tv_download.setText("安装");
        } else if (recentItemBean.getDownloadTag() == WanConstant.DownloadTag_NotInstall) {
            //apk安装包存在，但没安装
            holder.tv_download.setText("安装");
        } else if (recentItemBean.getDownloadTag() == WanConstant.DownloadTag_Installed) {
            holder.tv_download.setText("启动");
        } else if (recentItemBean.getDownloadTag() == WanConstant.DownloadTag_Ing) {
            //下载过程中
            if (!TextUtils.isEmpty(recentItemBean.getProgress())) {
                holder.tv_download.setText(recentItemBean.getProgress() + "%");
            } else {
                holder.tv_download.setText("0%");
            }
        } else {
            // Any tag not matched above offers a download.
            holder.tv_download.setText("下载");
        }

        // position is the bind-time index captured by this closure; listeners are replaced on
        // every bind, so a recycled holder reports its new row.
        holder.rl_root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemCommonClickListener != null) {
                    itemCommonClickListener.onItemClickListener(position);
                }
            }
        });
        holder.tv_recharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemCommonClickListener != null) {
                    //点击充值
                    itemCommonClickListener.onItemRechargeClickListener(recentItemBean.getGame_name(), position);
                }
            }
        });

        holder.tv_download.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only URLs ending in .apk get any action; any other URL makes the button do
                // nothing, whatever its label.
                if (!TextUtils.isEmpty(data.get(position).getDownload_Url()) && data.get(position).getDownload_Url().endsWith(".apk")) {
                    // The branch follows the text on screen, which onProgress and onSuccess keep
                    // rewriting, so once onSuccess writes 安装 the next tap installs instead of
                    // downloading again.
                    if (!TextUtils.isEmpty(holder.tv_download.getText()) && holder.tv_download.getText().toString().equals("下载")) {
                        DownloadItemBean downloadItemBean = new DownloadItemBean();
                        downloadItemBean.setRecentItemBean(data.get(position));
                        downloadItemBean.setGame_id(data.get(position).getGame_id());
                        // The request carries this row's position and its per-bind listener so
                        // progress can be written back to this holder's label.
                        downloadBinder.startDownload(downloadItemBean, data.get(position).getDownload_Url(), position, refreshUIListener);
                    } else if (!TextUtils.isEmpty(holder.tv_download.getText()) && holder.tv_download.getText().toString().equals("安装")) {
                        // Makes sure the Downloads/wanmeng folder exists before installing; the
                        // APK path itself is built by CommonUtil from the download URL and game
                        // id.
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/wanmeng");
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        String mFilePath = CommonUtil.getApkFilePath(data.get(position).getDownload_Url(), data.get(position).getGame_id());

                        AppUpdateUtils.installApp(mContext, new File(mFilePath));
                    } else if (!TextUtils.isEmpty(holder.tv_download.getText()) && holder.tv_download.getText().toString().equals("启动")) {
                        // With no stored application id the tap is ignored.
                        if (!TextUtils.isEmpty(recentItemBean.getApplicationId())) {
                            AppUtil.startThridApp(mContext, recentItemBean.getApplicationId());
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before data arrives.
        return data == null ? 0 : data.size();
    }

    public void setBinder(UpdateService.DownloadBinder binder) {
        downloadBinder = binder;
    }

    /**
     * Looks up each child view once per created row, so binding only has to set values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView im_logo;
        private TextView tv_name, tv_desc, tv_discount, tv_divider, tv_download, tv_welfare, tv_recharge;
        private FlexboxLayout ll_typeTag;
        private RelativeLayout rl_root;
        private LinearLayout ll_rechargeDownload;

        public MyViewHolder(View itemView) {
            super(itemView);
            im_logo = itemView.findViewById(R.id.im_logo);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_discount = itemView.findViewById(R.id.tv_discount);
            tv_download = itemView.findViewById(R.id.tv_download);
            tv_welfare = itemView.findViewById(R.id.tv_welfare);
            ll_typeTag = itemView.findViewById(R.id.ll_typeTag);
            tv_recharge = itemView.findViewById(R.id.tv_recharge);
            tv_divider = itemView.findViewById(R.id.tv_divider);
            rl_root = itemView.findViewById(R.id.rl_root);
            ll_rechargeDownload = itemView.findViewById(R.id.ll_rechargeDownload);
        }
    }

    public void setOnItemCommonClickListener(ItemCommonClickListener itemClickListener) {
        itemCommonClickListener = itemClickListener;
    }

    /**
     * 加载数据
     */
    public void addData(List<RecentItemBean> list) {
        //先清空
        if (data != null && data.size() > 0) {
            data.clear();
        }
        //再填充
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 替换全部数据并刷新指定位置
     */
    public void notifyThisDataChanged(List<RecentItemBean> list, int currentPosition) {
        if (data != null && data.size() > 0) {
            data.clear();
        }
        //再填充
        data.addAll(list);
        // Only currentPosition is redrawn although the whole list was replaced, so other visible
        // rows keep their old values until they are rebound.
        notifyItemChanged(currentPosition);
    }

    public void appendData(List<RecentItemBean> list) {
        // With a null held list the new items are dropped and nothing is refreshed.
        if (data != null) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<RecentItemBean> getRecentData() {
        // Returns the live list; changing it without a notify call leaves the rows out of step
        // with the data.
        return data;
    }
}

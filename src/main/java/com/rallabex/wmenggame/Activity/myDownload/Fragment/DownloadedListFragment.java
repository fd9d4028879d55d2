/*
 * Shows the games whose downloads have finished, read from DownloadManager each time the list is
 * refreshed. refreshData takes a snapshot of every download entry, keeps those in the DONE state,
 * parses each entry's stored JSON back into a SameGameListBean and shows them in reverse map
 * order. The list is rebuilt on create, on resume and whenever the registered watcher reports an
 * entry reaching DONE. Deleting one game or all games cancels the entry, removes its file and,
 * after a short delay behind the host activity's loading indicator, updates the list. The snapshot
 * in allDownloads is shared by refreshData and both delete paths.
 */
package com.rallabex.wmenggame.Activity.myDownload.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.download.DownloadConfig;
import com.rallabex.download.DownloadEntry;
import com.rallabex.download.DownloadManager;
import com.rallabex.download.DownloadWatcher;
import com.rallabex.wmenggame.Activity.gameDetail.GameDetailActivity;
import com.rallabex.wmenggame.Activity.myDownload.MyDownloadActivity;
import com.rallabex.wmenggame.Activity.myDownload.MyDownloadContract;
import com.rallabex.wmenggame.Activity.myDownload.MyDownloadedAdapter;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseDialog;
import com.rallabex.wmenggame.data.DownloadItemBean;
import com.rallabex.wmenggame.data.SameGameListBean;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 我已下载
 */

public class DownloadedListFragment extends Fragment implements MyDownloadContract.view {

    private LinearLayout ll_empty;
    private RecyclerView recycler_two;
    private MyDownloadedAdapter adapter2;
    /**
     * Last list handed to the adapter, newest entry first; replaced on every refresh.
     */
    private List<SameGameListBean> downloadGameList = new ArrayList<>();

    /**
     * False from the moment a single delete is confirmed until its delayed refresh has run; delete
     * clicks in that window are ignored.
     */
    private boolean isDeleteFinished = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_downloaded_list, container, false);
        // Registered here and removed in onDestroy, so DONE notifications refresh the list for the
        // whole life of the fragment.
        DownloadManager.addObserver(watcher);
        initView(rootView);
        // Must come after initView, because refreshData writes into adapter2 and ll_empty.
        refreshData();
        return rootView;
    }

    private void initView(View rootView) {

        ll_empty = rootView.findViewById(R.id.ll_empty);
        //已下载列表
        recycler_two = rootView.findViewById(R.id.recycler_two);
        // Children created without their own layout params get full width and wrap-content height.
        recycler_two.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        recycler_two.setItemAnimator(new DefaultItemAnimator());
        recycler_two.setHasFixedSize(true);
        ((SimpleItemAnimator) recycler_two.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter2 = new MyDownloadedAdapter(getActivity(), "02");
        adapter2.setOnItemCommonClickListener(new MyDownloadedAdapter.ItemCommonClickListener() {

            @Override
            public void onItemClick(SameGameListBean downloadItemBean, int position) {//adpter点击
                if (downloadItemBean != null) {//进入游戏详情
                    Intent detail = new Intent(getActivity(), GameDetailActivity.class);
                    // The detail screen receives the total game id, not the game id used as the
                    // download key.
                    detail.putExtra("GameId", downloadItemBean.getTotalGameId());
                    startActivity(detail);
                }
            }

            @Override
            public void onItemDeleteClick(SameGameListBean downloadItemBean, int position) {
                if (!isDeleteFinished) {
                    return;
                }
                BaseDialog.Builder builder = new BaseDialog.Builder(getActivity());
                builder.setTitle(R.string.title_tips)
                        .setContent("确定删除" + downloadItemBean.getGameName() + "吗？")
                        .setLeftButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setRightButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                isDeleteFinished = false;

                                // The entry is looked up by the game id as a string, the same key
                                // DownloadManager uses, in the snapshot from the latest
                                // refreshData.
                                DownloadManager.cancel(allDownloads.get(String.valueOf(downloadItemBean.getGameId())));
                                // The local file path is derived from the download URL, so the
                                // file is removed even though the entry itself is only cancelled.
                                File downloadFile = DownloadConfig.getInstance().getDownloadFile(downloadItemBean.getDownloadUrl());
                                if (downloadFile.exists() && downloadFile.isFile()) {
                                    downloadFile.delete();
                                }
                                dialog.dismiss();
                                showLoading();
                                // The refresh runs 800 ms later on the thread that handled the
                                // click; the loading indicator covers the wait and the guard flag
                                // is reset only after the list is rebuilt.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 刷新数据
                                        refreshData();
                                        hideLoading();
                                        isDeleteFinished = true;
                                    }
                                }, 800);
                            }
                        });
                builder.create().show();
            }
        });
        recycler_two.setAdapter(adapter2);
    }

    /**
     * Snapshot of every download entry keyed by id, replaced on each refreshData and read by both
     * delete paths.
     */
    LinkedHashMap<String, DownloadEntry> allDownloads = new LinkedHashMap<>();

    private void refreshData() {
        // Replaces the snapshot, so deletions afterwards act on the entries seen at this refresh.
        allDownloads = DownloadManager.getAllDownload();

        List<DownloadEntry> downloadEntries = new ArrayList<>();

        for (String key : allDownloads.keySet()) {
            DownloadEntry downloadEntry = allDownloads.get(key);
            // Only finished entries are listed; paused, waiting, running or failed ones are
            // skipped.
            if (downloadEntry.state == DownloadEntry.State.DONE) {
                downloadEntries.add(downloadEntry);
            }
        }

        List<SameGameListBean> list = new ArrayList<>();
        for (DownloadEntry entry : downloadEntries) {
            try {
                // Entries whose JSON fails to parse are dropped silently, so the list can be
                // shorter than the number of DONE entries.
                SameGameListBean bean = JSONObject.parseObject(entry.businessBeanJson, SameGameListBean.class);
                list.add(bean);
            } catch (Exception e) {
            }
        }

        // Reverses the map's iteration order; entries A, B, C come out as C, B, A, putting the
        // last one first.
        downloadGameList = reverseGameListOrder(list);
        adapter2.notifyAllDataChanged(downloadGameList);
        showEmptyView(downloadGameList);
    }

    /*展示无记录*/
    private void showEmptyView(List<SameGameListBean> downloadItemBeans) {
        // A null or empty list shows the empty view; any item hides it.
        if (downloadItemBeans != null && downloadItemBeans.size() > 0) {
            ll_empty.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    /*保持倒序*/
    private List<DownloadItemBean> reverseListOrder(List<DownloadItemBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            List<DownloadItemBean> list = new ArrayList<>();
            for (int i = dataList.size() - 1; i >= 0; i--) {
                list.add(dataList.get(i));
            }
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    /*保持倒序*/
    private List<SameGameListBean> reverseGameListOrder(List<SameGameListBean> dataList) {
        // Same reversal for game beans; e.g. [g1, g2] becomes [g2, g1].
        if (dataList != null && dataList.size() > 0) {
            List<SameGameListBean> list = new ArrayList<>();
            for (int i = dataList.size() - 1; i >= 0; i--) {
                list.add(dataList.get(i));
            }
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads DownloadManager so changes made while the fragment was paused appear.
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addObserver in onCreateView so the watcher no longer calls into a destroyed
        // fragment.
        DownloadManager.removeObserver(watcher);
    }

    //下载记录--感知
    private DownloadWatcher watcher = new DownloadWatcher() {
        @Override
        protected void onChanged(DownloadEntry entry) {
            if (entry.state == DownloadEntry.State.DONE) {//下载完成--刷新列表
                refreshData();
            }
        }
    };

    @Override
    public void showLoading() {
        // getActivity is null once the fragment is detached; otherwise the host is cast to
        // MyDownloadActivity to show its indicator.
        if (getActivity() != null) {
            ((MyDownloadActivity) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() != null) {
            ((MyDownloadActivity) getActivity()).hideLoading();
        }
    }

    public void deleteAllDownload() {
        BaseDialog.Builder builder = new BaseDialog.Builder(getActivity());
        builder.setTitle(R.string.title_tips)
                .setContent("确定删除全部已下载的游戏吗？")
                .setLeftButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setRightButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showLoading();
                        // Walks the snapshot from the latest refresh and cancels and deletes the
                        // file of every entry that was DONE then.
                        for (String key : allDownloads.keySet()) {
                            DownloadEntry downloadEntry = allDownloads.get(key);
                            if (downloadEntry.state == DownloadEntry.State.DONE) {//下载完毕
                                DownloadManager.cancel(downloadEntry);
                                File downloadFile = DownloadConfig.getInstance().getDownloadFile(downloadEntry.url);
                                if (downloadFile.exists() && downloadFile.isFile()) {
                                    downloadFile.delete();
                                }
                            }
                        }
                        // After 1000 ms the adapter gets an empty list and the empty view is shown
                        // directly, without re-reading DownloadManager.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                List<SameGameListBean> downloadItemBeans = new ArrayList<>();
                                DownloadedListFragment.this.adapter2.notifyAllDataChanged(downloadItemBeans);
                                DownloadedListFragment.this.showEmptyView(new ArrayList<SameGameListBean>());
                                DownloadedListFragment.this.hideLoading();
                            }
                        }, 1000);
                    }
                });
        builder.create().show();
    }
}

/*
 * Shows the games whose downloads are still under way and rebuilds that list from the download
 * manager's records whenever a download changes. onCreateView registers a watcher with
 * DownloadManager and then loads the list once. Each change the watcher reports, and the delayed
 * reload after a delete, runs refreshData: it keeps the entries that are not DONE, CANCELLED or
 * IDLE, parses each one's stored business JSON back into a game bean, and hands the reversed list
 * to the adapter. The allDownloads map is shared between refreshData and the delete handler, which
 * looks up the entry to cancel there. onDestroy undoes both registrations made in onCreateView.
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
import com.rallabex.wmenggame.Activity.myDownload.MyDownloadingAdapter;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseDialog;
import com.rallabex.wmenggame.data.DownloadItemBean;
import com.rallabex.wmenggame.data.SameGameListBean;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class DownloadingListFragment extends Fragment {

    private LinearLayout ll_empty;
    private RecyclerView recycler_one;
    private MyDownloadingAdapter adapter;
    /**
     * Replaced as a whole by refreshData; the adapter receives this same list on every refresh.
     */
    private List<SameGameListBean> downloadGameList = new ArrayList<>();

    /**
     * Snapshot from the last refreshData call, keyed by string id; the delete dialog cancels the
     * entry it finds here under String.valueOf(gameId).
     */
    LinkedHashMap<String, DownloadEntry> allDownloads = new LinkedHashMap<>();

    /**
     * Reloads the whole list on any entry change instead of updating a single row.
     */
    private DownloadWatcher watcher = new DownloadWatcher() {
        @Override
        protected void onChanged(DownloadEntry entry) {
            refreshData();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_downloading_list, container, false);
        // Both registrations are undone in onDestroy, so the two places must stay paired.
        EventBus.getDefault().register(this);
        DownloadManager.addObserver(watcher);
        initView(inflate);
        refreshData();
        return inflate;
    }

    private void initView(View inflate) {
        ll_empty = inflate.findViewById(R.id.ll_empty);
        recycler_one = inflate.findViewById(R.id.recycler_one);
        // The override gives every row full width and wrap-content height as its default layout
        // params.
        recycler_one.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        recycler_one.setItemAnimator(new DefaultItemAnimator());
        recycler_one.setHasFixedSize(true);
        ((SimpleItemAnimator) recycler_one.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new MyDownloadingAdapter(getActivity(), "01");
        adapter.setOnItemCommonClickListener(new MyDownloadingAdapter.ItemCommonClickListener() {
            @Override
            public void onItemClick(SameGameListBean gameItemBean, int position) {
                // Guards against a null bean before its game id is read for the detail screen.
                if (gameItemBean != null) {
                    Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                    intent.putExtra("GameId", gameItemBean.getTotalGameId());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemDeleteClick(SameGameListBean gameItemBean, int position) {
                BaseDialog.Builder builder = new BaseDialog.Builder(getActivity());
                builder.setTitle(R.string.title_tips)
                        .setContent("确定删除" + gameItemBean.getGameName() + "吗？")
                        .setLeftButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setRightButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancels the entry from the last snapshot, then removes the
                                // download file for the URL only when it exists and is a regular
                                // file.
                                DownloadManager.cancel(allDownloads.get(String.valueOf(gameItemBean.getGameId())));
                                File downloadFile = DownloadConfig.getInstance().getDownloadFile(gameItemBean.getDownloadUrl());
                                if (downloadFile.exists() && downloadFile.isFile()) {
                                    downloadFile.delete();
                                }
                                dialog.dismiss();
                                //延迟个0.8秒
                                showLoading();
                                // The Handler posts to the thread that clicked, so the list is
                                // rebuilt there 800 ms later.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshData();
                                        hideLoading();
                                    }
                                }, 800);
                            }
                        });
                builder.create().show();
            }
        });
        recycler_one.setAdapter(adapter);
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Replaces the shared map so later deletes see the current entries.
        allDownloads = DownloadManager.getAllDownload();
        List<DownloadEntry> downloadEntries = new ArrayList<>();
        for (String key : allDownloads.keySet()) {
            DownloadEntry downloadEntry = allDownloads.get(key);
            // Entries in DONE, CANCELLED or IDLE state are dropped; every other state counts as
            // still downloading.
            if (downloadEntry.state != DownloadEntry.State.DONE &&
                    downloadEntry.state != DownloadEntry.State.CANCELLED &&
                    downloadEntry.state != DownloadEntry.State.IDLE) {
                downloadEntries.add(downloadEntry);
            }
        }

        List<SameGameListBean> gameTempData = new ArrayList<>();
        for (DownloadEntry downloadEntry : downloadEntries) {
            try {
                // An entry whose JSON fails to parse is skipped without error, so the list can be
                // shorter than the filtered entries.
                SameGameListBean bean = JSONObject.parseObject(downloadEntry.businessBeanJson, SameGameListBean.class);
                gameTempData.add(bean);
            } catch (Exception e) {
            }
        }
        // Reverses the map's iteration order; for example, entries A, B, C are shown as C, B, A.
        downloadGameList = reverseGameListOrder(gameTempData);

        adapter.notifyAllDataChanged(downloadGameList);
        // The empty view is shown after the adapter update whenever no bean survived parsing.
        showEmptyView(downloadGameList);
    }

    private void showEmptyView(List<SameGameListBean> datas) {
        // A null or empty list shows the empty view; any item hides it.
        if (datas != null && datas.size() > 0) {
            ll_empty.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new reversed copy; a null or empty input gives a new empty list, never null.
     */
    private List<DownloadItemBean> reverseListOrder(List<DownloadItemBean> datasList) {
        List<DownloadItemBean> tempList = new ArrayList<>();
        if (datasList != null && datasList.size() > 0) {
            for (int i = datasList.size() - 1; i >= 0; i--) {
                tempList.add(datasList.get(i));
            }
            return tempList;
        } else {
            return tempList;
        }
    }

    /**
     * Same reversal as reverseListOrder, for game beans; the input list is left unchanged.
     */
    private List<SameGameListBean> reverseGameListOrder(List<SameGameListBean> datasList) {
        List<SameGameListBean> tempList = new ArrayList<>();
        if (datasList != null && datasList.size() > 0) {
            for (int i = datasList.size() - 1; i >= 0; i--) {
                tempList.add(datasList.get(i));
            }
            return tempList;
        } else {
            return tempList;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadManager.removeObserver(watcher);
        EventBus.getDefault().unregister(this);
    }

    public void showLoading() {

    }

    public void hideLoading() {

    }
}

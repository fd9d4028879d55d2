/*
 * Sends two fire-and-forget reports for the logged-in user: a download/recharge report and a
 * download-error report. Both return silently without a context, a login or a network connection,
 * and both ignore server errors. The recharge report is skipped for game ids listed in the
 * blacklist of the ReportList.json asset. The error report is limited to once per game per day
 * through a JSON record kept by WanCommonSharedPUtil. That record is an "ErrorDataList" array of
 * {gameId, time} entries, which isCanReport reads, deleteOtherDayData prunes to today, and
 * setCacheData rewrites after a successful reply.
 */
package com.rallabex.wmenggame.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.data.ReportListBean;
import com.rallabex.wmenggame.data.ReportListItemBean;
import com.rallabex.wmenggame.data.response.WanCommonResponse;
import com.rallabex.wmenggame.http.ApiProvide;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

public class ReportUtil {

    /**
     * Does nothing without a context, a logged-in user or a network connection, or when the game
     * id is blacklisted. The int id is sent as its decimal string, and the response and any error
     * are ignored.
     */
    public void reportDownloadRecharge(final Context context, String planId, final int gameId) {
        if (context == null) return;
        if (!LoginManage.getInstance().isLogin(context)) return;
        boolean isInList = isInBalckList(context, String.valueOf(gameId));
        if (isInList) {
            Logger.e("SSSSSSS", "=====gameId=" + gameId + "在统计黑名单中，不统计======");
            return;
        }
        String userUUId = LoginManage.getInstance().getUserUUID(context);
        if (NetworkUtil.isNetworkAvailable(context)) {
            ApiProvide.objApi().doReportDownloadRecharge(planId, userUUId, String.valueOf(gameId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanCommonResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(WanCommonResponse wanCommonResponse) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Reads and parses the ReportList.json asset on every call; a missing or empty file means
     * nothing is blacklisted. Items with a null or empty gameId are skipped, and a match needs the
     * exact same string, so "7" does not match "07".
     */
    private boolean isInBalckList(Context context, String gameId) {
        String json = FileUtil.getStringFromAssets("ReportList.json", context);
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        ReportListBean model = JSONObject.parseObject(json, ReportListBean.class);
        List<ReportListItemBean> list = model.getBlackList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ReportListItemBean item = list.get(i);
                if (item == null) continue;
                if (TextUtils.isEmpty(item.getGameId())) continue;
                if (gameId.equals(item.getGameId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends at most one error report per game per day. The local record is checked before the
     * request and only written after a code 200 reply, so a failed request does not use up the
     * day's report.
     */
    public void reportDownloadError(final Context context, final String gameId) {
        if (context == null) return;
        if (!LoginManage.getInstance().isLogin(context)) return;
        boolean isCan = isCanReport(context, gameId);
        if (!isCan) {
            return;
        }
        String userUUId = LoginManage.getInstance().getUserUUID(context);
        if (NetworkUtil.isNetworkAvailable(context)) {
            ApiProvide.objApi().doReportDownloadError(userUUId, gameId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanCommonResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WanCommonResponse wanCommonResponse) {
                            Logger.e("========doReportDownloadError=" + wanCommonResponse.toString());
                            if (wanCommonResponse != null && wanCommonResponse.getCode() == 200) {
                                // Checked again because the record may have gained this game while
                                // the request was in flight; without this a second entry for it
                                // would be added.
                                boolean isReport = isCanReport(context, gameId);
                                if (isReport) {
                                    setCacheData(context, gameId);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Returns false only when today's record already holds this gameId. Entries from other days
     * are dropped in memory before the search but not saved here. For example, an entry for game
     * "12" stamped yesterday is ignored, so "12" may be reported again today.
     */
    private boolean isCanReport(Context context, String gameId) {
        String dataJson = WanCommonSharedPUtil.getInstance(context).getTodayReportDownloadErrorData();
        if (!TextUtils.isEmpty(dataJson)) {
            JSONObject jsonObject = JSONObject.parseObject(dataJson);
            JSONArray jsonArray = jsonObject.getJSONArray("ErrorDataList");
            jsonArray = deleteOtherDayData(jsonArray);
            if (jsonArray != null && jsonArray.size() > 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    String gameIdData = item.getString("gameId");
                    if (gameIdData.equals(gameId)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Removes through the iterator, which edits the array in place and avoids a
     * ConcurrentModificationException; a null or empty array is returned unchanged. Whether an
     * entry's time string counts as today is decided by DateUtil.isToday.
     */
    private JSONArray deleteOtherDayData(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.size() > 0) {
            Iterator<Object> iterator = jsonArray.iterator();
            while (iterator.hasNext()) {
                JSONObject item = (JSONObject) iterator.next();
                String time = item.getString("time");
                if (!DateUtil.isToday(time)) {
                    iterator.remove();
                }
            }
        }
        return jsonArray;
    }

    private void setCacheData(Context context, String gameId) {
        String dataJson = WanCommonSharedPUtil.getInstance(context).getTodayReportDownloadErrorData();
        if (!TextUtils.isEmpty(dataJson)) {
            JSONObject jsonObject = JSONObject.parseObject(dataJson);
            JSONArray jsonArray = jsonObject.getJSONArray("ErrorDataList");
            // fastjson returns the array stored inside jsonObject, so the pruning and the add
            // below change jsonObject itself. The saved string therefore drops older days and
            // holds the new entry.
            jsonArray = deleteOtherDayData(jsonArray);
            JSONObject newJson = new JSONObject();
            newJson.put("gameId", gameId);
            newJson.put("time", DateUtil.getNowDateString());
            jsonArray.add(newJson);
            WanCommonSharedPUtil.getInstance(context).setTodayReportDownloadErrorData(jsonObject.toJSONString());
        } else {
            // No record yet: build {"ErrorDataList":[{"gameId":...,"time":...}]} from scratch.
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject newJson = new JSONObject();
            newJson.put("gameId", gameId);
            newJson.put("time", DateUtil.getNowDateString());
            jsonArray.add(newJson);
            jsonObject.put("ErrorDataList", jsonArray);
            WanCommonSharedPUtil.getInstance(context).setTodayReportDownloadErrorData(jsonObject.toJSONString());
        }
    }
}

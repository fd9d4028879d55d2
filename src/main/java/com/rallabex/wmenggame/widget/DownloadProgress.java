/*
 * Shows a download control in one of four looks picked by a status code: a progress bar with a
 * pause or resume icon while downloading or paused, or a text label while idle or waiting. init
 * inflates the layout into this view and keeps its children; setStatus switches their visibility,
 * icon, label and background, while setMax and notifyDataChanged pass range and value to the
 * progress child.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;

public class DownloadProgress extends RelativeLayout {
    private QProgress v_progress;
    private View view_bg;
    private ImageView im_pause;
    private TextView tv_tag;

    public DownloadProgress(Context context) {
        super(context);
        init(context);
    }

    public DownloadProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflates with this as root, so the layout's children become children of this
        // RelativeLayout; the casts below need the ids to be of those types.
        LayoutInflater.from(context).inflate(R.layout.layout_dowload_progress, this);
        v_progress = (QProgress) findViewById(R.id.progress);
        view_bg = findViewById(R.id.view_bg);
        im_pause = (ImageView) findViewById(R.id.im_pause);
        tv_tag = (TextView) findViewById(R.id.tv_tag);
    }

    //1:暂停 2:下载中 3空闲 4等待
    public static String STATUS_PAUSE="1";
    public static String STATUS_START="2";
    public static String STATUS_IDLE="3";
    public static String STATUS_WAIT="4";

    /**
     * Matches status as a string; null, empty or any other value hits no branch and leaves every
     * child as it was. showTxt is used only in the idle and wait looks, where null or empty falls
     * back to a default label.
     */
    public void setStatus(String status,String showTxt){
        if(!TextUtils.isEmpty(status)&&STATUS_START.equals(status)){//下载中色板：进度样式 进度图标（暂停） 无文字
            v_progress.setVisibility(View.VISIBLE);
            im_pause.setVisibility(View.VISIBLE);
            im_pause.setImageResource(R.drawable.ic_download_2);
            tv_tag.setVisibility(View.GONE);
            view_bg.setBackgroundResource(R.drawable.shape_download_bg_1);
        }else if(!TextUtils.isEmpty(status)&&STATUS_PAUSE.equals(status)){//暂停色板：进度样式 进度图标（播放） 无文字
            v_progress.setVisibility(View.VISIBLE);
            im_pause.setVisibility(View.VISIBLE);
            im_pause.setImageResource(R.drawable.ic_download_1);
            tv_tag.setVisibility(View.GONE);
            view_bg.setBackgroundResource(R.drawable.shape_download_bg_1);
        }else if(!TextUtils.isEmpty(status)&&STATUS_IDLE.equals(status)){//空闲色板：无进度样式 无进度图标 文字（下载）
            v_progress.setVisibility(View.GONE);
            im_pause.setVisibility(View.GONE);
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(TextUtils.isEmpty(showTxt)?"下载":showTxt);
            // Idle uses white text on its own background; wait uses color_first on the same
            // background as the progress looks.
            tv_tag.setTextColor(getResources().getColor(R.color.color_white));
            view_bg.setBackgroundResource(R.drawable.shape_common_bg_three);
        }else if(!TextUtils.isEmpty(status)&&STATUS_WAIT.equals(status)){//等待色板 无进度样式 无进度图标 文字（等待)
            v_progress.setVisibility(View.GONE);
            im_pause.setVisibility(View.GONE);
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(TextUtils.isEmpty(showTxt)?"等待":showTxt);
            tv_tag.setTextColor(getResources().getColor(R.color.color_first));
            view_bg.setBackgroundResource(R.drawable.shape_download_bg_1);
        }
    }

    public void notifyDataChanged(long proress){
        // Skipped if the inflated layout had no view with the progress id.
        if(v_progress!=null){
            v_progress.notifyDataChanged(proress);
        }
    }

    public void setMax(long max){
        if(v_progress!=null){
            v_progress.setMax(max);
        }
    }
}

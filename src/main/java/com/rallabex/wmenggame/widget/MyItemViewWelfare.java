/*
 * A welfare list item built from a WelfareItemBean. It shows the title and a validity line made
 * from the start and end dates.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.WelfareItemBean;

/**
 * 描述：福利item ，显示福利标题、日期
 */

public class MyItemViewWelfare extends LinearLayout {

    private RelativeLayout rl_root;
    private TextView tv_tag;
    private TextView tv_title;
    private TextView tv_date;

    /**
     * The bean must not be null, because its getters are called without a check.
     */
    public MyItemViewWelfare(Context context, WelfareItemBean bean ,String which) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.item_welfare,this);

        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        tv_tag = (TextView) findViewById(R.id.tv_tag);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_date = (TextView) findViewById(R.id.tv_date);

        // A null or empty title is shown as an empty string.
        tv_title.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());

        // Each empty date becomes "", so the label and the separator still appear. With start
        // "2020-01-01" and no end the line reads "有效期：2020-01-01至".
        tv_date.setText("有效期：" + (TextUtils.isEmpty(bean.getStartDate()) ? "" : bean.getStartDate()) + "至" + (TextUtils.isEmpty(bean.getEndTime()) ? "" : bean.getEndTime()));

    }

    public MyItemViewWelfare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

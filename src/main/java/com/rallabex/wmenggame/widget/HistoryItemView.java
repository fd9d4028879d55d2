/*
 * Builds a one-line TextView in code for a given string. It uses fixed 14sp grey text, vertical
 * padding, and an end ellipsis when the text is too long.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 搜索历史的一行
 */
public class HistoryItemView extends TextView {

    public HistoryItemView(Context context, String text) {
        super(context);
        // Converts 10 dp to pixels by hand. At density 2.0 this gives 20 px above and below the
        // text, and none at the sides.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(14f);
        setTextColor(Color.parseColor("#414141"));
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setText(text);
    }
}

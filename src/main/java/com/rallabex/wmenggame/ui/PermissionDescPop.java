/*
 * Builds a full-width popup from pop_permission_desc whose height follows its content. It shows a
 * name and a description and is placed at the top of a parent view, and touches outside it can
 * close it.
 */
package com.rallabex.wmenggame.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallabex.wmenggame.R;

public class PermissionDescPop extends PopupWindow {

    public PermissionDescPop(Context context, String name, String desc) {
        super(context);
        //设置PopupWindow背景
        setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        //设置PopupWindow宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //根据布局高度设置PopupWindow高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置外部可点击
        setOutsideTouchable(true);
        //设置PopupWindow布局
        View view = ((LayoutInflater) context.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_permission_desc, null);
        setContentView(view);
        TextView tvName = view.findViewById(R.id.tvName);
        TextView tvDesc = view.findViewById(R.id.tvDesc);
        // A null or empty name or desc leaves that TextView with whatever text the layout defines.
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
        }
        if (!TextUtils.isEmpty(desc)) {
            tvDesc.setText(desc);
        }
    }

    public void showPopup(View parent) {
        // Gravity.TOP with zero offsets pins the popup to the top edge of the window that holds
        // parent.
        showAtLocation(parent, Gravity.TOP, 0, 0);
    }
}

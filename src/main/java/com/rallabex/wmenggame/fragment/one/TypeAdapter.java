/*
 * Backs the category sidebar: it holds its own copy of the category entries and draws each row,
 * highlighting the one at mSelect. changeSelected moves the highlight and redraws. addBodyList
 * replaces the whole list. Rows whose value is "口碑榜" show an image in place of their text.
 */
package com.rallabex.wmenggame.fragment.one;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.GameClassTypeItemBean;

import java.util.ArrayList;
import java.util.List;

public class TypeAdapter extends BaseAdapter {

    private Context mContext;

    private List<GameClassTypeItemBean> datas;

    /**
     * Starts at 0, matching the fragment's first load, which uses the entry it places at index 0.
     */
    private int mSelect = 0;//选中项

    public TypeAdapter(Context context) {
        mContext = context;
        datas = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        private RelativeLayout rl_root;
        private View view;
        private TextView tv_typeName;
        private ImageView im_KouBeiBang;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Rows are recycled: a view is inflated and its children cached in a ViewHolder tag only
        // when there is none to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_type, null, false);
            holder = new ViewHolder();
            holder.rl_root = (RelativeLayout) convertView.findViewById(R.id.rl_root);
            holder.view = convertView.findViewById(R.id.view);
            holder.tv_typeName = (TextView) convertView.findViewById(R.id.tv_typeName);
            holder.im_KouBeiBang = (ImageView) convertView.findViewById(R.id.im_KouBeiBang);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Both branches set every styled property, so a recycled row never keeps the previous
        // row's selection look.
        if (mSelect == position) {
            holder.view.setVisibility(View.VISIBLE);
            holder.tv_typeName.setTextColor(Color.parseColor("#FF7639"));
            holder.rl_root.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.view.setVisibility(View.GONE);
            holder.tv_typeName.setTextColor(Color.parseColor("#000000"));
            holder.rl_root.setBackgroundColor(Color.parseColor("#f8f8f8"));
        }

        // A null or empty value becomes an empty string, so the comparison below cannot throw.
        String type = TextUtils.isEmpty(datas.get(position).getItemValue()) ? "" : datas.get(position).getItemValue();

        if (type.equals("口碑榜")) {
            holder.im_KouBeiBang.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the text's space in the layout while the image is
            // shown.
            holder.tv_typeName.setVisibility(View.INVISIBLE);
        } else {
            holder.im_KouBeiBang.setVisibility(View.GONE);
            holder.tv_typeName.setVisibility(View.VISIBLE);
            holder.tv_typeName.setText(type);
        }

        return convertView;
    }


    public void changeSelected(int positon) { //刷新方法
        // Redraws only when the selection actually changes.
        if (positon != mSelect) {
            mSelect = positon;
            notifyDataSetChanged();
        }
    }

    //清除
    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    //布局列表赋值
    public void addBodyList(List<GameClassTypeItemBean> bodyList) {
        // Replaces rather than appends: old entries are cleared first, then the new ones are
        // copied in.
        if (datas != null && datas.size() > 0) {
            datas.clear();
        }
        datas.addAll(bodyList);
        notifyDataSetChanged();
    }

}

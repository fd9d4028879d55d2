/*
 * Backs a ListView of invited users: it holds MyInviteUserItemBean rows in one list that callers
 * fill through clearData and addBodyList, and getView binds each row's invite phone and date into
 * a recycled item_share_list view. The first row also shows the title block, and the last row
 * hides its divider unless it is also the first.
 */
package com.rallabex.wmenggame.Activity.shareDetail.shareList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.MyInviteUserItemBean;
import com.rallabex.wmenggame.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareListAdapter extends BaseAdapter {
    /**
     * Row data in display order, starting empty; getDatas hands callers this same list object, so
     * changes made through it show up in the adapter.
     */
    private List<MyInviteUserItemBean> datas;
    private Context mContext;
    private String tag;
    private int dp5;

    public ShareListAdapter(Context context) {
        mContext = context;
        datas = new ArrayList<>();
        // Stores the pixel value that DensityUtil.dp2px returns for 5 dp on this context.
        dp5 = DensityUtil.dp2px(context, 5.0F);
    }

    public ShareListAdapter(Context context, String tag) {
        mContext = context;
        datas = new ArrayList<>();

        this.tag = tag;

        dp5 = DensityUtil.dp2px(context, 5.0F);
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // child views are looked up once and cached in a ViewHolder stored as the view's tag;
        // recycled rows fetch that holder back instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_share_list, null, false);
            holder = new ViewHolder();
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_id = (TextView) convertView.findViewById(R.id.tv_id);
            holder.tv_divider = (TextView) convertView.findViewById(R.id.tv_divider);

            holder.ll_title = (LinearLayout) convertView.findViewById(R.id.ll_title);
            holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyInviteUserItemBean model = datas.get(position);

        holder.tv_id.setText(model.getInvitePhone());
        holder.tv_time.setText(model.getInviteDate());

        // Title visibility is set in both branches because a recycled view keeps whatever its
        // previous row set: a view first used for position 0 would otherwise keep its title when
        // reused for position 5.
        if (position == 0) {
            holder.ll_title.setVisibility(View.VISIBLE);
        } else {
            holder.ll_title.setVisibility(View.GONE);

            // With 4 rows, position 3 hides its divider while positions 1 and 2 show it.
            holder.tv_divider.setVisibility(position == datas.size() -1 ? View.GONE : View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        private TextView tv_time, tv_id, tv_divider;

        private LinearLayout ll_title, ll_content;
    }

    /**
     * Each mutator calls notifyDataSetChanged so the ListView asks getCount again and redraws its
     * rows.
     */
    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void addBodyList(List<MyInviteUserItemBean> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }


    public List<MyInviteUserItemBean> getDatas() {
        return datas;
    }


}

/*
 * List adapter for claimed-coupon records. It owns a list that only grows, until its presenter
 * clears it on a first-page load. Each row shows a time, a phone, a type and the coupon's
 * threshold and discount amounts. The header block appears only on the first row, and the divider
 * is hidden on the last row. The presenter appends pages with addBodyList, and the fragment reads
 * getDatas to decide whether to show its empty placeholder.
 */
package com.rallabex.wmenggame.Activity.shareDetail.gotCouponList;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.MyInviteItemBean;
import com.rallabex.wmenggame.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class GotRecordAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyInviteItemBean> datas;
    private String tag;
    private int dp5;

    public GotRecordAdapter(Context context) {
        mContext = context;
        datas = new ArrayList<>();
        dp5 = DensityUtil.dp2px(context, 5);
    }

    public GotRecordAdapter(Context context, String type) {
        mContext = context;
        datas = new ArrayList<>();
        tag = type;
        dp5 = DensityUtil.dp2px(context, 5);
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
        // The row position doubles as its id, because the items carry no stable key here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is given. Its children are cached in a
        // ViewHolder stored as the view's tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_got_record, null, false);
            viewHolder = new ViewHolder();

            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_id = (TextView) convertView.findViewById(R.id.tv_id);
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.tv_coupon = (TextView) convertView.findViewById(R.id.tv_coupon);
            viewHolder.tv_divider = (TextView) convertView.findViewById(R.id.tv_divider);
            viewHolder.ll_title = (LinearLayout) convertView.findViewById(R.id.ll_title);
            viewHolder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GotRecordAdapter.ViewHolder) convertView.getTag();
        }

        final MyInviteItemBean item = datas.get(position);

        // Null or empty fields are shown as blank text, so a recycled row never keeps text from an
        // earlier item.
        viewHolder.tv_time.setText(TextUtils.isEmpty(item.getGetTime()) ? "" : item.getGetTime());
        viewHolder.tv_id.setText(TextUtils.isEmpty(item.getPhone()) ? "" : item.getPhone());
        viewHolder.tv_type.setText(!TextUtils.isEmpty(item.getType()) ? item.getType() : "");
        // The amounts are concatenated as they come. For example, an enable amount of 100 and an
        // amount of 10 show as 满100减10.
        viewHolder.tv_coupon.setText("满" + item.getEnableAmount() + "减" + item.getAmount());

        // Both branches set visibility explicitly because recycled rows keep their earlier state.
        // With three items: row 0 shows title and divider, row 1 shows the divider only, and row 2
        // shows neither. A single item hits the first branch and so keeps its divider.
        if (position == 0) {   //第一条数据，标题和内容都显示
            viewHolder.ll_title.setVisibility(View.VISIBLE);
            viewHolder.tv_divider.setVisibility(View.VISIBLE);
        } else {  //不是第一条数据，只显示内容
            viewHolder.ll_title.setVisibility(View.GONE);
            viewHolder.tv_divider.setVisibility(position == datas.size() - 1 ? View.GONE : View.VISIBLE); //显示横线
        }

        return convertView;
    }


    /**
     * GotRecordPresenter calls this before adding a first page, so a refresh replaces the rows
     * instead of appending to them.
     */
    public void clearData() {
        this.datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows. The presenter then compares getCount with the server total
     * to decide whether more pages exist.
     */
    public void addBodyList(List<MyInviteItemBean> data) {
        this.datas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy; GotRecordFragment only reads its size.
     */
    public List<MyInviteItemBean> getDatas() {
        return this.datas;
    }

    class ViewHolder {
        private TextView tv_time, tv_id, tv_type, tv_coupon, tv_divider;
        private LinearLayout ll_title, ll_content;
    }
}

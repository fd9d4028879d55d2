/*
 * Backs the message ListView with a list of MsgItemBean that MessagePresenter fills page by page
 * through clearData and addBodyList. Each row shows title, time and content and offers an expand
 * toggle. The toggle's state and the content's line limit are stored on the bean itself, so a
 * recycled row redraws with the same choice. Whether the toggle is visible is measured after
 * layout in a posted runnable, and the result is cached on the bean for the next bind.
 */
package com.rallabex.wmenggame.Activity.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.MsgItemBean;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Context mContext;

    private List<MsgItemBean> datas;

    public MessageAdapter(Context context) {
        this.mContext = context;
        this.datas = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids are not stable across clearData.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are inflated once and reused; the ViewHolder kept in the view's tag saves repeated
        // findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_message, null, false);
            holder = new ViewHolder();

            holder.im_msg_icon = (ImageView) view.findViewById(R.id.im_msg_icon);
            holder.view_point = view.findViewById(R.id.view_point);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
            holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            holder.tv_expand = (TextView) view.findViewById(R.id.tv_expand);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final MsgItemBean msgItemBean = datas.get(i);
        holder.tv_title.setText(TextUtils.isEmpty(datas.get(i).getTitle()) ? "" : datas.get(i).getTitle());
        holder.tv_date.setText(TextUtils.isEmpty(datas.get(i).getCreateTime()) ? "" : datas.get(i).getCreateTime());
        holder.tv_content.setText(TextUtils.isEmpty(datas.get(i).getContent()) ? "" : datas.get(i).getContent());

        // The cached flag sets the toggle right away; the posted measurement below may correct it
        // once the text is laid out.
        if (msgItemBean.getIsExpandVisible()) {
            holder.tv_expand.setVisibility(View.VISIBLE);
        } else {
            holder.tv_expand.setVisibility(View.GONE);
        }

        final ViewHolder finalHolder = holder;
        holder.tv_content.post(new Runnable() {
            @Override
            public void run() {
                // Not laid out yet: the flag cached on the bean stays as it is.
                if (finalHolder.tv_content.getLayout() == null) {
                    return;
                }
                int ellipsisNum = finalHolder.tv_content.getLayout().getEllipsisCount(finalHolder.tv_content.getLineCount() - 1);
                if (ellipsisNum > 0) {
                    finalHolder.tv_expand.setVisibility(View.VISIBLE);
                    msgItemBean.setExpandVisible(true);
                } else {
                    // No ellipsis can still mean the row is expanded. More than 8 lines then keeps
                    // the toggle so the row can collapse again, e.g. the same 12-line message
                    // shown with up to 100 lines.
                    if (finalHolder.tv_content.getLineCount() > 8) {
                        finalHolder.tv_expand.setVisibility(View.VISIBLE);
                        msgItemBean.setExpandVisible(true);
                    } else {
                        finalHolder.tv_expand.setVisibility(View.GONE);
                        msgItemBean.setExpandVisible(false);
                    }
                }
            }
        });

        if (msgItemBean.getIsExpand()) {
            holder.tv_expand.setText("收起");
        } else {
            holder.tv_expand.setText("展开");
        }
        int maxLine = msgItemBean.getMaxLine();
        // A max line of 0 means the bean has never been toggled, so rows start collapsed at 8
        // lines.
        if (maxLine == 0) {
            maxLine = 8;
        }
        holder.tv_content.setMaxLines(maxLine);
        holder.im_msg_icon.setImageResource(R.drawable.ic_msg_common_two);
        holder.tv_expand.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Toggling writes both the view and the bean, collapsing to 8 lines or expanding
                // to 100, so the next bind of this item restores the same state.
                if (msgItemBean.getIsExpand()) {
                    finalHolder.tv_content.setMaxLines(8);
                    finalHolder.tv_expand.setText("展开");
                    msgItemBean.setExpand(false);
                    msgItemBean.setMaxLine(8);
                } else {
                    finalHolder.tv_content.setMaxLines(100);
                    finalHolder.tv_expand.setText("收起");
                    msgItemBean.setExpand(true);
                    msgItemBean.setMaxLine(100);
                }
            }
        });
        return view;
    }

    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, so callers clear first for page one; the list must not be null.
     */
    public void addBodyList(List<MsgItemBean> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    class ViewHolder {
        private ImageView im_msg_icon;
        private View view_point;
        private TextView tv_title;
        private TextView tv_date;
        private TextView tv_content;
        private TextView tv_expand;
    }
}

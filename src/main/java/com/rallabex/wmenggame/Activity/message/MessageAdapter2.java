/*
 * Adapts a list of strings to a RecyclerView with a shared footer row, binding each string into
 * the title of the message row layout. The footer holder is inflated once and returned only while
 * the list has items. setHasFooterTwo turns the footer on and sets its text. Row taps go back to
 * the adapter as item clicks by adapter position.
 */
package com.rallabex.wmenggame.Activity.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.baseAdapter.RecycleViewHolder;
import com.rallabex.wmenggame.base.baseAdapter.RecyclerHeaderFooterAdapter;

public class MessageAdapter2 extends RecyclerHeaderFooterAdapter<MessageAdapter2.Holder, String> {
    private final HeaderFooterViewHolder myFootHolder;

    public MessageAdapter2(Context context) {
        super(context);
        myFootHolder = new HeaderFooterViewHolder(View.inflate(context, R.layout.item_msg_foot, null));
    }

    @Override
    public HeaderFooterViewHolder onCreateFooterViewHolder() {
        // No footer while the list is empty, even if setHasFooterTwo was called.
        if (getList().size() != 0) {
            return myFootHolder;
        }
        return null;
    }

    public void setHasFooterTwo(String txt) {
        super.setHasFooter(true);
        ((TextView) myFootHolder.itemView.findViewById(R.id.tv_foot_bottom_txt)).setText(txt);
    }

    @Override
    public Holder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new Holder(View.inflate(mContext, R.layout.item_message, null), this);
    }

    @Override
    public void onBindItemViewHolder(Holder holder, int position) {
        holder.bindData(getItem(position));
    }

    public static class Holder extends RecycleViewHolder<MessageAdapter2, String> implements View.OnClickListener {

        /**
         * Field initializers run after super(itemView, adapter) returns, so these lookups see the
         * inflated row.
         */
        ImageView im_msg_icon = (ImageView) findView(R.id.im_msg_icon);
        View view_point = findView(R.id.view_point);
        TextView tv_title = (TextView) findView(R.id.tv_title);
        TextView tv_date = (TextView) findView(R.id.tv_date);
        TextView tv_content = (TextView) findView(R.id.tv_content);

        public Holder(View itemView, MessageAdapter2 adapter) {
            super(itemView, adapter);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(String data) {
            super.bindData(data);
            tv_title.setText(data);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update is pending,
            // and that value is passed on as is.
            mAdapter.callItemClick(getAdapterPosition());
        }
    }
}

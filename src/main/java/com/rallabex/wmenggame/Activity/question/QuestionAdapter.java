/*
 * Binds question-and-answer rows that expand and collapse on tap, plus one footer. Rows are
 * expanded by position, tracked in a set that survives holder recycling and is reset when the data
 * is replaced. The footer view is created once in the constructor and reused; setHasFooter enables
 * it and writes its text. Each row shows "Q" and its one-based number before the question text.
 */
package com.rallabex.wmenggame.Activity.question;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.baseAdapter.RecycleViewHolder;
import com.rallabex.wmenggame.base.baseAdapter.RecyclerHeaderFooterAdapter;
import com.rallabex.wmenggame.data.QuestionBean;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuestionAdapter extends RecyclerHeaderFooterAdapter<QuestionAdapter.Holder, QuestionBean> {
    /**
     * Inflated once and returned for every footer request, so text written by setHasFooter stays
     * on it.
     */
    private final HeaderFooterViewHolder myFootHolder;
    /**
     * Holds adapter positions, not items, so it must be cleared whenever the list changes or the
     * wrong rows would open.
     */
    private final Set<Integer> expandedPositions = new HashSet<>();

    public QuestionAdapter(Context context) {
        super(context);
        myFootHolder = new HeaderFooterViewHolder(View.inflate(context, R.layout.item_msg_foot, null));
    }

    @Override
    public HeaderFooterViewHolder onCreateFooterViewHolder() {
        // An empty list gets no footer holder, so the footer appears only once rows exist.
        if (getList().size() != 0) {
            return myFootHolder;
        } else {
            return null;
        }
    }

    public void setHasFooter(String text) {
        super.setHasFooter(true);
        TextView tv_foot_bottom_txt = myFootHolder.itemView.findViewById(R.id.tv_foot_bottom_txt);
        tv_foot_bottom_txt.setText(text);
    }

    @Override
    public Holder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row's layout params come from the layout manager's
        // defaults.
        return new Holder(View.inflate(mContext, R.layout.item_question, null), this);
    }

    @Override
    public void onBindItemViewHolder(Holder holder, int position) {
        holder.bindData(getItem(position));
        // The listener is set again on every bind because holders are recycled; the expanded state
        // is kept per position in expandedPositions and applied to the views here.
        boolean expanded = expandedPositions.contains(position);
        holder.im_expand.setImageResource(expanded ? R.drawable.ic_down_one : R.drawable.ic_up_one);
        holder.tv_answer.setVisibility(expanded ? View.VISIBLE : View.GONE);
        holder.tv_allAnswer.setVisibility(expanded ? View.GONE : View.VISIBLE);
        holder.llRoot.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The current visibility of tv_answer decides the direction. The set and the three
                // views are updated together so a later rebind draws the same state.
                if (holder.tv_answer.getVisibility() == View.VISIBLE) {
                    // Uses the position captured when this row was bound.
                    expandedPositions.remove(position);
                    holder.im_expand.setImageResource(R.drawable.ic_up_one);
                    holder.tv_answer.setVisibility(View.GONE);
                    holder.tv_allAnswer.setVisibility(View.VISIBLE);
                } else {
                    expandedPositions.add(position);
                    holder.im_expand.setImageResource(R.drawable.ic_down_one);
                    holder.tv_answer.setVisibility(View.VISIBLE);
                    holder.tv_allAnswer.setVisibility(View.GONE);
                }
            }
        });
        // For position 0 with content "How?" this gives "Q1：How?"; with empty or null content it
        // gives just "Q1：".
        holder.tv_question.setText(TextUtils.isEmpty(mList.get(position).getContent()) ? "Q" + (position + 1) + "：" : "Q" + (position + 1) + "：" + mList.get(position).getContent());
        // A null or empty answer is shown as an empty string in both answer views.
        holder.tv_answer.setText(TextUtils.isEmpty(mList.get(position).getAnswer()) ? "" : mList.get(position).getAnswer());
        holder.tv_allAnswer.setText(!TextUtils.isEmpty(mList.get(position).getAnswer()) ? mList.get(position).getAnswer() : "");
    }

    public void addBodyData(List<QuestionBean> beans) {
        // Expanded positions are cleared with the list, so after a reload every row starts
        // collapsed.
        mList.clear();
        expandedPositions.clear();
        mList.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Row holder with the question text, the expand icon and two answer views, only one of which
     * is visible at a time.
     */
    public static class Holder extends RecycleViewHolder<QuestionAdapter, QuestionBean> implements View.OnClickListener {
        LinearLayout llRoot;
        TextView tv_question;
        ImageView im_expand;
        TextView tv_answer, tv_allAnswer;

        public Holder(View itemView, QuestionAdapter adapter) {
            super(itemView, adapter);

            llRoot = (LinearLayout) findView(R.id.llRoot);
            tv_question = (TextView) findView(R.id.tv_question);
            im_expand = (ImageView) findView(R.id.im_expand);
            tv_answer = (TextView) findView(R.id.tv_answer);
            tv_allAnswer = (TextView) findView(R.id.tv_allAnswer);

            // A tap on the row forwards its adapter position to the adapter's item click callback.
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(QuestionBean data) {
            super.bindData(data);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is not
            // bound to a current position.
            mAdapter.callItemClick(getAdapterPosition());
        }

    }
}

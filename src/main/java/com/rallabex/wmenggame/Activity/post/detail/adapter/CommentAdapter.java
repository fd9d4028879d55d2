/*
 * Binds top-level post comments to item_comment_first rows in a RecyclerView. Each row shows the
 * nickname, unescaped content, counts, like icon and avatar, plus a column of child replies built
 * as TextViews in llComment. The ccCommentCollapsed flag lives on each PostCommentBean and decides
 * whether all replies show (true) or only the first three (false), so the choice survives
 * rebinding. The expand row flips that flag and adds or removes the extra reply views in place.
 * Row and icon clicks go to OnItemClickListener with the tags "0" to "3", and reply clicks go to
 * OnReplyItemClickListener.
 */
package com.rallabex.wmenggame.Activity.post.detail.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.PostChildCommentBean;
import com.rallabex.wmenggame.data.PostCommentBean;
import com.rallabex.wmenggame.databinding.ItemCommentFirstBinding;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.StringDealUtil;
import com.rallabex.wmenggame.utils.TextBuilderUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CurrentViewHolder> {

    private Context mContext;
    /**
     * Holds the caller's list itself, so clearData and addBodyList change the caller's list too;
     * getItemCount treats null as empty.
     */
    private List<PostCommentBean> datas = null;//数据结构
    private OnItemClickListener itemClickListener;
    private OnReplyItemClickListener itemReplyClickListener;

    public CommentAdapter(Context context, List<PostCommentBean> list){
        this.datas = list;
        this.mContext = context;
    }

    @Override
    public CurrentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemCommentFirstBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
            R.layout.item_comment_first, null, false);
        return new CurrentViewHolder(binding);
    }
    @Override
    public void onBindViewHolder(CurrentViewHolder viewHolder, final int pos) {
        final PostCommentBean postCommentBean = datas.get(pos);
        final ItemCommentFirstBinding binding = viewHolder.getBinding();
        binding.setBean(postCommentBean);
        binding.tvNickName.setText(StringDealUtil.transferSpecialName(postCommentBean.nickName));
        String unescapeContent = StringDealUtil.unescapeJava(postCommentBean.content);
        binding.tvContent.setText(unescapeContent); //内容
        binding.iconComment.setText(String.valueOf(postCommentBean.commentCount));
        binding.iconZan.setText(String.valueOf(postCommentBean.likeCount));
        // An isLiked of 0 shows ic_zan_1; any other value shows ic_zan_2.
        binding.iconZan.setIcon(postCommentBean.isLiked == 0 ? mContext.getResources().getDrawable(R.drawable.ic_zan_1) : mContext.getResources().getDrawable(R.drawable.ic_zan_2));
        if (!TextUtils.isEmpty(postCommentBean.profilePhoto)) {
            ImageUtil.loadCircleImage(mContext, binding.imAvatar, postCommentBean.profilePhoto);
        } else {
            binding.imAvatar.setImageResource(R.drawable.ic_default_avatar);
        }
        //数据处理
        List<PostChildCommentBean> commentList;
        // A null reply list is treated as empty, which hides both the reply block and the expand
        // row.
        if (postCommentBean.ccCommentList == null) {
            commentList = new ArrayList<>();
        } else {
            commentList = postCommentBean.ccCommentList;
        }
        final List<PostChildCommentBean> finalCommentList = commentList;
        final int maxDefaultShowCommentCnt = 3;
        // Capped at three: 5 replies give 3, and 2 replies give 2.
        int defaultShowCommentCnt = Math.min(maxDefaultShowCommentCnt, finalCommentList.size());
        // Holders are reused, so reply views from the comment previously bound to this row must be
        // cleared before new ones are added.
        binding.llComment.removeAllViews();
        int finalShowCommentCnt = 0;
        // A true flag means the row was left showing every reply, so all are rebuilt and the
        // expand row offers to collapse.
        if (postCommentBean.ccCommentCollapsed) {
            finalShowCommentCnt = finalCommentList.size();
            binding.imExpand.setImageResource(R.drawable.ic_detail_eight_up);
            binding.tvExpand.setText("收起全部回复");
        } else {
            finalShowCommentCnt = defaultShowCommentCnt;
            binding.imExpand.setImageResource(R.drawable.ic_detail_eight_down);
            binding.tvExpand.setText("展开全部回复");
        }
        for(int i = 0; i < finalShowCommentCnt; i++) {
            PostChildCommentBean childCommentBean = finalCommentList.get(i);
            createAndAddOneReply(binding.llComment, childCommentBean, i, postCommentBean.id);
        }
        binding.llCommentRoot.setVisibility(finalCommentList.isEmpty() ? View.GONE : View.VISIBLE);
        // The expand row appears only with more than three replies: 3 replies hide it, 4 show it.
        binding.llExpand.setVisibility(finalCommentList.size() <= maxDefaultShowCommentCnt ? View.GONE : View.VISIBLE);
        binding.llExpand.setOnClickListener(v -> {
            if (postCommentBean.ccCommentCollapsed) {
                // Keeps the first three reply views: with 7 children this is removeViews(3, 4). It
                // relies on llComment holding only the reply views added here.
                binding.llComment.removeViews(maxDefaultShowCommentCnt, binding.llComment.getChildCount() - maxDefaultShowCommentCnt);
                binding.imExpand.setImageResource(R.drawable.ic_detail_eight_down);
                binding.tvExpand.setText("展开全部回复");
                postCommentBean.ccCommentCollapsed = false;
            } else {
                // The expand row is visible only with more than three replies, so
                // defaultShowCommentCnt is 3 here; 5 replies add the views for indices 3 and 4.
                for(int i = defaultShowCommentCnt; i < finalCommentList.size(); i++) {
                    PostChildCommentBean childCommentBean = finalCommentList.get(i);
                    createAndAddOneReply(binding.llComment, childCommentBean, i, postCommentBean.id);
                }
                binding.imExpand.setImageResource(R.drawable.ic_detail_eight_up);
                binding.tvExpand.setText("收起全部回复");
                postCommentBean.ccCommentCollapsed = true;
            }
        });
        // Tags are "0" for the row, "1" for the like icon, "2" for the comment icon and "3" for
        // delete; the position passed is the one captured at bind time.
        viewHolder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick("0", postCommentBean, pos);
            }
        });
        binding.iconZan.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick("1", postCommentBean, pos);
            }
        });
        binding.iconComment.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick("2", postCommentBean, pos);
            }
        });
        binding.iconDelete.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick("3", postCommentBean, pos);
            }
        });
    }
    @Override
    public long getItemId(int position) {
        // The id equals the adapter position, so it follows the slot rather than the comment in
        // it.
        return position;
    }

    @Override
    public int getItemCount() {
        if (datas != null) {
            return datas.size();
        }
        return 0;
    }

    public void clearData(){
        datas.clear();
        notifyDataSetChanged();
    }
    public void addBodyList(List<PostCommentBean> list){
        addBodyList(list, false);
    }
    /**
     * With isFresh true the list is replaced, otherwise the new comments are appended; either way
     * every row is rebound.
     */
    public void addBodyList(List<PostCommentBean> list, boolean isFresh){
        if (isFresh) {
            //清除原有数据
            datas.clear();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public List<PostCommentBean> getDatas() {
        return datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.itemClickListener = onItemClickListener;
    }

    public void setOnReplyItemClickListener(OnReplyItemClickListener onItemClickListener){
        this.itemReplyClickListener = onItemClickListener;
    }

    /**
     * Builds one reply line from nickname, an optional "作者" label (only when bean.author is set),
     * the replied-to nickname, the content and showTime. The content gets a leading "：" before
     * unescaping, so a null content shows just the colon. pos is the index within the reply list
     * and rootCommentId is the parent comment's id, and both are handed to the reply listener.
     */
    private void createAndAddOneReply(ViewGroup rootView, PostChildCommentBean bean, final int pos, final int rootCommentId) {
        String nickName = StringDealUtil.transferSpecialName(bean.nickName);
        boolean isAuthor = bean.author;
        String replyUserNickName = StringDealUtil.transferSpecialName(bean.responseNickName);
        String content = "：" + (bean.content == null ? "" : bean.content);
        String time = bean.showTime;
        String unescapeContent = TextUtils.isEmpty(content) ? "" : StringDealUtil.unescapeJava(content);
        SpannableStringBuilder ssb = TextBuilderUtil.buildCommentText(mContext, nickName, isAuthor ? "作者" : "", replyUserNickName, unescapeContent, time);
        TextView textView = new TextView(mContext);
        textView.setText(ssb);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Adds a 2dp gap above each reply line, converted to pixels for the device density.
        layoutParams.topMargin = DensityUtil.dp2px(mContext, 2);
        textView.setOnClickListener(v -> {
            if (itemReplyClickListener != null) {
                itemReplyClickListener.onItemClick(bean, pos, rootCommentId);
            }
        });
        rootView.addView(textView, layoutParams);
    }

    public interface OnItemClickListener{
        void onItemClick(String from, PostCommentBean data, int position);
    }

    public interface OnReplyItemClickListener{
        void onItemClick(PostChildCommentBean data, int position, int rootCommentId);
    }

    /**
     * Keeps the data binding so onBindViewHolder can reach the row's views directly.
     */
    public static class CurrentViewHolder extends RecyclerView.ViewHolder{
        private ItemCommentFirstBinding binding;

        public CurrentViewHolder(ItemCommentFirstBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemCommentFirstBinding getBinding() {
            return binding;
        }
    }
}

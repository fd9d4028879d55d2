/*
 * Binds post message items into RecyclerView rows, each inflated from item_comment_about and
 * stretched to the screen width. The adapter keeps the list given to its constructor and changes
 * it in place through clearData and addBodyList, each followed by a full notifyDataSetChanged. A
 * row shows either the item's displayText or a composed reply line with a bold prefix. A row click
 * goes to the listener set by setOnItemClickListener.
 */
package com.rallabex.wmenggame.Activity.post.about;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.PostMsgItemBean;
import com.rallabex.wmenggame.databinding.ItemCommentAboutBinding;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.StringDealUtil;

import java.util.List;

public class PostAboutAdapter extends RecyclerView.Adapter<PostAboutAdapter.CurrentViewHolder> {

    /**
     * This is the caller's list instance. getItemCount treats null as empty, but clearData and
     * addBodyList need it to be non-null.
     */
    private List<PostMsgItemBean> datas;

    private Context mContext;

    public PostAboutAdapter(Context context, List<PostMsgItemBean> list) {
        datas = list;
        this.mContext = context;
    }

    @Override
    public CurrentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent. llRoot's width is then overwritten with
        // DensityUtil's screen width.
        ItemCommentAboutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_comment_about, null, false);
        ViewGroup.LayoutParams params = binding.llRoot.getLayoutParams();
        params.width = DensityUtil.getScreenWidth(mContext);
        binding.llRoot.setLayoutParams(params);
        return new CurrentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CurrentViewHolder holder, final int position) {
        PostMsgItemBean item = datas.get(position);
        ItemCommentAboutBinding mBinding = holder.getBinding();

        // The names are crossed: repliedUserNickname holds the trigger user's nickname and goes
        // into tvNickName, while userNickname holds the replied user's nickname used in the reply
        // line. Null or empty values become empty strings.
        String repliedUserNickname = TextUtils.isEmpty(item.triggerUserNickname) ? "" : item.triggerUserNickname;
        String userNickname = TextUtils.isEmpty(item.repliedUserNickname) ? "" : item.repliedUserNickname;

        String commentContent = "";

        if (!TextUtils.isEmpty(item.commentContent)) {
            commentContent = StringDealUtil.unescapeJava(item.commentContent);
        }
        String nickNameFormat = StringDealUtil.transferSpecialName(userNickname);
        String message = "回复 " + nickNameFormat + " " + commentContent;

        mBinding.tvNickName.setText(StringDealUtil.transferSpecialName(repliedUserNickname));
        mBinding.tvDate.setText(item.showDate);

        // Types 2 and 4 show imZan. Types 2, 4 and 5 use displayText as given, and every other
        // type gets the composed reply line.
        mBinding.imZan.setVisibility(item.type==2||item.type==4?View.VISIBLE:View.GONE);

        if(item.type==2||item.type==4||item.type==5){
            int m=item.type;
            mBinding.tvContent.setText(item.displayText);
        }else {
            SpannableString sb = new SpannableString(message);
            StyleSpan span_index = new StyleSpan(Typeface.BOLD);
            // The bold span covers "回复 " (3 chars), the name and the space after it. For the name
            // "Amy", the message "回复 Amy hi" is bold over indices 0 to 6, since the end is 4 + 3 =
            // 7. With empty content the end equals the message length, so the span stays in range.
            sb.setSpan(span_index, 0, 4 + nickNameFormat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.tvContent.setText(sb);
        }

        // Both branches set the avatar, so a recycled row never keeps the previous item's image.
        // The thumbnail below is hidden for the same reason when there is no URL.
        if(!TextUtils.isEmpty(item.triggerUserPhoto)){
            ImageUtil.loadCircleImage(mContext,mBinding.imAvatar,item.triggerUserPhoto);
        }else {
            mBinding.imAvatar.setImageResource(R.drawable.ic_default_avatar);
        }

        if(!TextUtils.isEmpty(item.postImageUrl)) {
            mBinding.imThumb.setVisibility(View.VISIBLE);
            ImageUtil.loadRoundmage(mContext, mBinding.imThumb, 4, item.postImageUrl, R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
        }else{
            mBinding.imThumb.setVisibility(View.GONE);
        }

        // The item and position are captured at bind time. The listener field is read at click
        // time, so it may be set after rows are bound.
        holder.itemView.setOnClickListener((view) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever the list shifts.
        return position;
    }

    public static class CurrentViewHolder extends RecyclerView.ViewHolder {

        private ItemCommentAboutBinding binding;

        public CurrentViewHolder(@NonNull ItemCommentAboutBinding dataBinding) {
            super(dataBinding.getRoot());
            binding = dataBinding;
        }

        public ItemCommentAboutBinding getBinding() {
            return binding;
        }
    }

    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void addBodyList(List<PostMsgItemBean> list) {
        addBodyList(list, false);
    }

    /**
     * True replaces the contents and false appends; either way the whole list is redrawn.
     */
    public void addBodyList(List<PostMsgItemBean> list, boolean isClear) {
        if (isClear)
            datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, whose size the activity uses to decide the empty state.
     */
    public List<PostMsgItemBean> getDatas() {
        return datas;
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(PostMsgItemBean bean, int position);

    }
}

/*
 * Lists a game's server opening times in a RecyclerView, one string per row, and reports taps by
 * position. Each row is styled from DateUtil's checks. Times already past are muted, with dashed
 * dates spaced out. Upcoming times are bold, with today or tomorrow replaced by a coloured label
 * and other times formatted by DateUtil. Any exception while formatting falls back to the raw
 * string. addData replaces the list and appendData extends it, and both redraw everything.
 */
package com.rallabex.wmenggame.Activity.gameDetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.utils.DateUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class OpenTimeAdapter extends RecyclerView.Adapter<OpenTimeAdapter.MyViewHolder> {

    private Context mContext;
    private List<String> data;

    private ItemCommonClickListener itemCommonClickListener;

    public OpenTimeAdapter(Context context) {
        this.mContext = context;
        this.data = new ArrayList<>();
    }

    @Override
    public OpenTimeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_open_time , parent, false);
        return new OpenTimeAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OpenTimeAdapter.MyViewHolder holder, final int position) {
        String item = data.get(position);
        // Past times get a smaller-contrast look, 14sp regular grey on one background. Upcoming
        // times get 12sp bold dark text on another.
        if(DateUtil.isOldKaiFuTime(item)){
            holder.tv_time.setTextSize(14);
            holder.tv_time.setTypeface(Typeface.DEFAULT);
            holder.tv_time.setTextColor(Color.parseColor("#666666"));
            holder.tv_time.setBackgroundResource(R.drawable.shape_time_bg_new);
            try{
                if(!TextUtils.isEmpty(item) && item.contains("-")){
                    String[] split = item.split("-");
                    // Only a value with exactly two dashes is respaced, so "a-b-c" becomes "a - b
                    // - c". Other dashed values are shown unchanged.
                    if(split.length == 3){
                        item = split[0] + " - " + split[1] + " - " + split[2];
                    }
                    holder.tv_time.setText(item);
                }else{
                    holder.tv_time.setText(item);
                }
            }catch (Exception e){
                holder.tv_time.setText(item);
            }
        }else{
            holder.tv_time.setTextSize(12);
            holder.tv_time.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tv_time.setTextColor(Color.parseColor("#414141"));
            holder.tv_time.setBackgroundResource(R.drawable.shape_time_bg);
            try{
                // The text from index 10 onward is the part after the date in "yyyy-MM-dd HH:mm",
                // a space plus HH:mm. So the row reads the label followed by the time.
                if(DateUtil.isToday(item, "yyyy-MM-dd HH:mm")){
                    String word = "今  日    " + item.substring(10, item.length());
                    SpannableString styledText = new SpannableString(word);
                    // Range 0 to 4 covers the four characters "今", two spaces and "日", so only the
                    // day label is coloured.
                    styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7A3E")), 0, 4,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.tv_time.setText(styledText);
                }else if(DateUtil.isTomorrow(item, "yyyy-MM-dd HH:mm")){
                    String word = "明  日    " + item.substring(10, item.length());
                    SpannableString styledText = new SpannableString(word);
                    styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7A3E")), 0, 4,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.tv_time.setText(styledText);
                }else{
                    holder.tv_time.setText(DateUtil.formatKaiFuTime(item));
                }
            }catch (Exception e){
                holder.tv_time.setText(item);
            }
        }

        // A new listener is set on every bind and captures the position at bind time. It only
        // calls back if a listener has been registered.
        holder.tv_time.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(itemCommonClickListener != null){
                    itemCommonClickListener.onItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_time;

        public MyViewHolder(final View view) {
            super(view);
            this.tv_time = view.findViewById(R.id.tv_time);
        }
    }

    public void setOnItemCommonClickListener(ItemCommonClickListener listener) {
        this.itemCommonClickListener = listener;
    }

    protected interface ItemCommonClickListener {
        void onItemClickListener(int position);
    }

    /**
     * Replaces the current items. A null argument throws at addAll.
     */
    public void addData(List<String> data) {
        if (this.data != null && this.data.size() > 0) {
            this.data.clear();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Adds the given items after the current ones without clearing.
     */
    public void appendData(List<String> data) {
        if (this.data != null) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }
}

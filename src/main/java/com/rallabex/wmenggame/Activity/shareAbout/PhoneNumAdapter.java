/*
 * Shows phone numbers in a list with the middle digits masked, built on the app's
 * CommonRecyclerViewAdapter, which owns mList. Rows are inflated from item_phone_num, and each
 * bind rewrites the number before showing it.
 */
package com.rallabex.wmenggame.Activity.shareAbout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.CommonBaseAdapter.CommonRecyclerViewAdapter;
import com.rallabex.wmenggame.base.CommonBaseAdapter.CommonViewHolder;

public class PhoneNumAdapter extends CommonRecyclerViewAdapter<String> {

    private Context mContext;
    private TextView tv_phoneNum;

    public PhoneNumAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public CommonViewHolder onCreateViewHolderEvent(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_phone_num,null);
        return CommonViewHolder.createViewHolder(mContext,view);
    }

    @Override
    public void onBindViewHolderEvent(CommonViewHolder holder, int position) {
        // The field keeps only the view of the row bound most recently.
        tv_phoneNum = (TextView) holder.getView(R.id.tv_phoneNum);
        String phoneNum = mList.get(position);
        // Keeps characters 0–2 and everything from index 7 on: "13812345678" becomes "138 ****
        // 5678". The number needs at least 7 characters, or substring throws
        // StringIndexOutOfBoundsException.
        String beforeStr = phoneNum.substring(0, 3);
        String afterStr = phoneNum.substring(7, phoneNum.length());
        phoneNum = beforeStr + " **** " + afterStr;
        tv_phoneNum.setText(phoneNum);
    }

    /**
     * Only clears and redraws when mList exists.
     */
    public void clearData(){
        if(mList != null){
            mList.clear();
            notifyDataSetChanged();
        }
    }
}

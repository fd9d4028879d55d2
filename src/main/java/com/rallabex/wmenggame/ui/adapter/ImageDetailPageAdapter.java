/*
 * Pages through a fixed list of prebuilt views in a ViewPager, with each view serving as its own
 * page key, and reports taps with the page index through an optional listener.
 */
package com.rallabex.wmenggame.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.List;

public class ImageDetailPageAdapter extends PagerAdapter {

    private List<View> mViewList;

    public ImageDetailPageAdapter(List<View> viewList, OnPositionClickListener onPositionClickListener){
        mViewList = viewList;
        this.onPositionClickListener = onPositionClickListener;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the view at this index and sets a click listener that reports the index. Returning
        // the view itself is what lets isViewFromObject's identity check match it.
        container.addView(mViewList.get(position));
        mViewList.get(position).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onPositionClickListener != null){
                    onPositionClickListener.onClickPosition(position);
                }
            }
        });
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view by list index rather than through the passed object. These are the same
        // view, because instantiateItem returned it.
        container.removeView(mViewList.get(position));
    }

    public interface OnPositionClickListener{
        void onClickPosition(int position);
    }
    private OnPositionClickListener onPositionClickListener;
}

/*
 * A full-screen white popup that pages through image URLs in a ViewPager, where each page is a
 * PhotoView that has enable() called on it. An "n/total" counter tracks the page. Unlike
 * ImageDetailPop, no 3:5 sizing is applied, so each page keeps the sizes from layout_image_item_2.
 * Adapter taps only dismiss the popup, while root taps dismiss it and report currentPos.
 * showPopByPosition opens the popup at a checked index.
 */
package com.rallabex.wmenggame.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BasePopup;
import com.rallabex.wmenggame.ui.adapter.ImageDetailPageAdapter;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.widget.imageView.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailPop2 extends BasePopup implements View.OnClickListener {
    private RelativeLayout vContentLayout;
    private ClickPosition mClickListener;
    private ViewPager image_viewpage;
    private List<String> images;
    private TextView tv_position;
    private int currentPos;

    private ObjectAnimator showAnim;
    private ObjectAnimator hideAnim;


    public ImageDetailPop2(Context context, List<String> images, ClickPosition mClickListener) {
        super(context);
        this.images = images;


        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        vContentLayout = (RelativeLayout) findView(R.id.content_layout);
        image_viewpage = (ViewPager) findView(R.id.image_viewpage);
        tv_position = (TextView) findView(R.id.tv_position);
        getRootView().setOnClickListener(this);


        this.mClickListener = mClickListener;

        initView();
    }


    private void initView() {
        // With a null or empty list the pager has no adapter, and the range checks below prevent
        // showing.
        if (images == null || images.size() == 0) {
            return;
        }

        List<View> views = new ArrayList<>();
        for (int index = 0; index < images.size(); index++) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_image_item_2, image_viewpage, false);
            PhotoView imageView = itemView.findViewById(R.id.im_item);
            // enable() is called on each PhotoView before its image is loaded.
            imageView.enable();

            // The images use a 1.0F corner radius, with loading and failure placeholders.
            ImageUtil.loadRoundmage(mContext, imageView, 1.0F, images.get(index), R.drawable.ic_default_loading_one, R.drawable.ic_default_load_fail_one);
            views.add(itemView);
        }

        ImageDetailPageAdapter adapter = new ImageDetailPageAdapter(views, new ImageDetailPageAdapter.OnPositionClickListener() {
            @Override
            public void onClickPosition(int position) {
                dismiss();

            }
        });
        image_viewpage.setAdapter(adapter);
        // onPageScrolled receives the first visible page during a drag. The counter and currentPos
        // therefore follow the scroll and can lag or lead by one until it settles.
        image_viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPos = position;
                tv_position.setText((position + 1) + "/" + images.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.popup_image_detail_2, null);
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the listener is told which page was showing. A null
        // listener just closes the popup.
        dismiss();
        if (mClickListener == null) {
            return;
        }
        mClickListener.clickPosition(currentPos);
    }


    public void setCurrentPos(int currentPos) {
        // Only indices up to size−1 on a non-empty list are applied. For example, with 5 images,
        // index 4 shows "5/5".
        if (images != null && images.size() != 0 && currentPos <= images.size() - 1) {
            this.currentPos = currentPos;
            tv_position.setText((currentPos + 1) + "/" + images.size());
            image_viewpage.setCurrentItem(currentPos, true);
        }
    }


    public void showPopByPosition(View v, int currentPos) {
        // If the index fails the range check, nothing is shown.
        if (images != null && images.size() != 0 && currentPos <= images.size() - 1) {
            this.currentPos = currentPos;
            setCurrentPos(currentPos);
            showPopup(v);
        }
    }


    @Override
    public void showPopup(View view) {
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public void setClickPositionListener(ClickPosition mClickListener) {
        this.mClickListener = mClickListener;
    }


    public interface ClickPosition {
        void clickPosition(int position);
    }
}

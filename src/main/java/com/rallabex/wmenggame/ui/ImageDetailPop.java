/*
 * A full-screen white popup that pages through image URLs in a ViewPager, with an "n/total"
 * counter. Each page is sized to a 3:5 box that fits the screen and is loaded with rounded
 * corners. Tapping a page through the adapter only dismisses the popup. A tap on the root view
 * dismisses it and also reports currentPos to ClickPosition. showPopByPosition validates the
 * index, moves the pager there and shows the popup centred.
 */
package com.rallabex.wmenggame.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BasePopup;
import com.rallabex.wmenggame.ui.adapter.ImageDetailPageAdapter;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailPop extends BasePopup implements View.OnClickListener {
    private RelativeLayout vContentLayout;
    private ClickPosition mClickListener;
    private ViewPager image_viewpage;
    private List<String> images;
    private TextView tv_position;
    private int currentPos;
    private int imgW;
    private int imgH;

    private ObjectAnimator showAnim;
    private ObjectAnimator hideAnim;


    public ImageDetailPop(Context context, List<String> images, ClickPosition mClickListener) {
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
        // With a null or empty list the pager gets no adapter, and the range checks in
        // setCurrentPos and showPopByPosition keep the popup from showing.
        if (images == null || images.size() == 0) {
            return;
        }
        int width = DensityUtil.getScreenWidth(mContext);
        int height = DensityUtil.getScreenHeight(mContext);
        // Fit a 3:5 image into the screen
        int img_height = width * 5 / 3;
        // On a 1080×1920 screen, 1080×5/3 = 1800 < 1920, so the box is 1080×1800. On a 1080×1700
        // screen, 1800 ≥ 1700, so the box becomes 1700×3/5 = 1020 wide by 1700 high.
        if (img_height < height) {
            imgW = width;
            imgH = img_height;
        } else {
            imgW = height * 3 / 5;
            imgH = height;
        }
        List<View> views = new ArrayList<>();
        for (int index = 0; index < images.size(); index++) {
            // Passing the pager as parent without attaching gives the item root proper layout
            // params. The adapter adds the views later.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_image_item, image_viewpage, false);
            ImageView imageView = itemView.findViewById(R.id.im_item);
            // FIT_XY stretches each image to fill the computed 3:5 box exactly.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The cast needs im_item's parent in layout_image_item to be a RelativeLayout;
            // otherwise it throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = imgW;
            layoutParams.height = imgH;
            imageView.setLayoutParams(layoutParams);
            // The images use a 6.0F corner radius, with separate drawables for loading and for
            // failure.
            ImageUtil.loadRoundmage(mContext, imageView, 6.0F, images.get(index), R.drawable.ic_default_loading_one, R.drawable.ic_default_load_fail_one);
            views.add(itemView);
        }

        ImageDetailPageAdapter adapter = new ImageDetailPageAdapter(views, new ImageDetailPageAdapter.OnPositionClickListener() {
            @Override
            public void onClickPosition(int position) {
                dismiss();

            }
        });
        image_viewpage.setAdapter(adapter);
        // The counter and currentPos are updated from onPageScrolled, which ViewPager calls
        // repeatedly during a drag with the first visible page. During a swipe they can briefly
        // show the page being left or entered until the scroll settles.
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
        return View.inflate(mContext, R.layout.popup_image_detail, null);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // The popup closes first; the listener, if set, then receives the page the user had
        // reached.
        if (mClickListener == null) {
            return;
        }
        mClickListener.clickPosition(currentPos);
    }


    public void setCurrentPos(int currentPos) {
        // The call is ignored when the list is empty or the index is past the last item. With 4
        // images, the index must be 3 or less, and index 2 shows "3/4".
        if (images != null && images.size() != 0 && currentPos <= images.size() - 1) {
            this.currentPos = currentPos;
            tv_position.setText((currentPos + 1) + "/" + images.size());
            // This moves to the page with a smooth scroll; the counter text is set directly above.
            image_viewpage.setCurrentItem(currentPos, true);
        }
    }


    public void showPopByPosition(View v, int currentPos) {
        // An out-of-range index leaves the popup hidden instead of showing it at the wrong page.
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

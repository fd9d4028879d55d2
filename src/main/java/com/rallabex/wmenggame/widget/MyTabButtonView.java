/*
 * A tab button made of an icon over an optional label plus a badge image, built from
 * R.layout.my_tab_button. Its sizes, colors, text and drawables come from TabButtonLayout
 * attributes. setSelect switches the icon, the text color and optional fake bold between their
 * selected and unselected values. While showBackTop is on, the selected state shows a fixed icon
 * and label instead. isSelected is derived from the label's current text color, not from a stored
 * flag.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;

public class MyTabButtonView extends LinearLayout {
    private RelativeLayout rl_content;
    private LinearLayout ll_content;
    private ImageView im_icon;
    private ImageView im_sp_vip_3;
    private TextView tv_tab;
    private TextView tv_tag;
    private RelativeLayout rl_tag;

    private ImageView imageView;
    private TextView textView;

    private int imageResIdSel;
    private int imageResIdunSel;

    private int textColorSel;
    private int textColorunSel;

    private String text;
    private int imageWidth;
    private int imageHeight;
    private int textSize;
    private int textMarginTop;

    private boolean isCurrentBackTopShow;
    private boolean isTextSelBold = false;  //文字选中是否加粗

    public MyTabButtonView(Context context) {
        super(context);
        init(context, null);
    }

    public MyTabButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyTabButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Without attributes nothing is inflated. With the one-argument constructor every view stays
     * null, so setSelect and setSpecialVipImg return early and isSelected returns false.
     */
    private void init(Context context, AttributeSet attrs) {
        if (context == null || attrs == null)
            return;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabButtonLayout);
        imageResIdSel = typedArray.getResourceId(1, 0);
        imageResIdunSel = typedArray.getResourceId(2, 0);
        textColorSel = typedArray.getColor(7, 0);
        textColorunSel = typedArray.getColor(9, 0);
        text = typedArray.getString(4);
        // Missing sizes default to 12 px for the text and 0 for the margin and the image. A 0
        // width and height collapse the icon.
        textSize = typedArray.getDimensionPixelSize(5, 12);
        textMarginTop = typedArray.getDimensionPixelSize(6, 0);
        imageWidth = typedArray.getDimensionPixelSize(3, 0);
        imageHeight = typedArray.getDimensionPixelSize(0, 0);
        isTextSelBold = typedArray.getBoolean(8, false);

        initView(context);

        typedArray.recycle();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.my_tab_button, this);
        rl_content = findViewById(R.id.rl_content);
        ll_content = findViewById(R.id.ll_content);
        im_icon = findViewById(R.id.im_icon);
        tv_tab = findViewById(R.id.tv_tab);
        im_sp_vip_3 = findViewById(R.id.im_sp_vip_3);

        this.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(context);
        textView = new TextView(context);

        //图片
        LayoutParams imageLayoutParams = (LayoutParams) im_icon.getLayoutParams();
        imageLayoutParams.height = imageHeight;
        imageLayoutParams.width = imageWidth;
        im_icon.setLayoutParams(imageLayoutParams);
        im_icon.setBackgroundResource(imageResIdunSel);

        LayoutParams textLayoutParams = (LayoutParams) tv_tab.getLayoutParams();
        // The margin is set on the params object, but it reaches the view only through
        // setLayoutParams in the non-empty-text branch.
        textLayoutParams.setMargins(0, textMarginTop, 0, 0);

        //文本
        if (!TextUtils.isEmpty(text)) {
            tv_tab.setText(text);
            // textSize was already read in pixels, so COMPLEX_UNIT_PX prevents it from being
            // scaled a second time.
            tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv_tab.setTextColor(textColorunSel);
            tv_tab.setLayoutParams(textLayoutParams);
            tv_tab.setVisibility(VISIBLE);
        } else {
            tv_tab.setVisibility(GONE);
        }
    }

    /**
     * The label text is reset on every call because the back-to-top state may have replaced it. A
     * resource id of 0 clears the icon background.
     */
    public void setSelect(boolean isChecked) {
        if (im_icon == null || tv_tab == null)
            return;

        if (isChecked) {
            if (isTextSelBold) {
                tv_tab.getPaint().setFakeBoldText(true);
            }
            tv_tab.setTextColor(textColorSel);
            if (isCurrentBackTopShow) {
                im_icon.setBackgroundResource(R.mipmap.ic_tab_home_top);
                tv_tab.setText("回顶部");
            } else {
                im_icon.setBackgroundResource(imageResIdSel);
                tv_tab.setText(text);
            }
        } else {
            if (isTextSelBold) {
                tv_tab.getPaint().setFakeBoldText(false);
            }
            tv_tab.setTextColor(textColorunSel);
            im_icon.setBackgroundResource(imageResIdunSel);
            tv_tab.setText(text);
        }
    }

    /**
     * Always selects the tab as a side effect, even when called with false; false then restores
     * the normal selected icon and label.
     */
    public void showBackTop(boolean showBackTop) {
        isCurrentBackTopShow = showBackTop;
        setSelect(true);
    }

    public void setSpecialVipImg(int vipLevel) {
        if (im_sp_vip_3 == null)
            return;

        // Levels 1 to 3 each pick a badge. Any other value, zero included, hides it with
        // INVISIBLE, so its space stays in the layout.
        if (vipLevel == 1 || vipLevel == 2 || vipLevel == 3) {
            im_sp_vip_3.setVisibility(View.VISIBLE);
            if (vipLevel == 1) {
                im_sp_vip_3.setImageResource(R.drawable.ic_special_vip_mine_1_3);
            } else if (vipLevel == 2) {
                im_sp_vip_3.setImageResource(R.drawable.ic_special_vip_mine_2_3);
            } else if (vipLevel == 3) {
                im_sp_vip_3.setImageResource(R.drawable.ic_special_vip_mine_3_3);
            }
        } else {
            im_sp_vip_3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Example: if textColorSel and textColorunSel are the same color, this returns true in both
     * states.
     */
    @Override
    public boolean isSelected() {
        if (tv_tab == null)
            return false;

        return tv_tab.getCurrentTextColor() == textColorSel;
    }
}

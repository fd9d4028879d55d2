/*
 * Builds a vertical tab button: an image above an optional label, configured only from XML
 * attributes. init reads the images, colors, text size and spacing from the TabButtonLayout
 * styleable, and initView builds the two child views. setSelect swaps the image background, the
 * label color and an optional fake bold. isSelected reads the state back from the label color.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;

public class TabButtonView extends LinearLayout {
    private int imageResIdunSel;// 未选中的图片
    private int imageResIdSel; //选中的图片
    private int textSize;
    private int textColorSel; //选中的字体颜色
    private int textColorunSel;//未选中的字体颜色
    private String text;
    private int textMarginTop;
    private ImageView imageView;
    private TextView textView;
    private int imageWidth;
    private int imageHeight;
    private boolean isTextSelBold = false;

    public TabButtonView(Context context) {
        super(context);
        init(context, null);
    }

    public TabButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public TabButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Without attributes, as from the context-only constructor, nothing is built. The child
        // views stay null, so setSelect does nothing and isSelected returns false.
        if (context == null || attrs == null)
            return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabButtonLayout);
        // Values are read by index into the TabButtonLayout styleable array. Missing images and
        // colors default to 0, and a missing text size defaults to 12 px.
        imageResIdSel = a.getResourceId(1, 0);
        imageResIdunSel = a.getResourceId(2, 0);
        textColorSel = a.getColor(7, 0);
        textColorunSel = a.getColor(9, 0);
        text = a.getString(4);
        textSize = a.getDimensionPixelSize(5, 12);
        textMarginTop = a.getDimensionPixelSize(6, 0);
        imageWidth = a.getDimensionPixelSize(3, 0);
        imageHeight = a.getDimensionPixelSize(0, 0);
        isTextSelBold = a.getBoolean(8, false);
        initView(context);
        a.recycle();
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        imageView = new ImageView(context);
        textView = new TextView(context);
        // Missing width or height attributes give the image a size of 0 px.
        LayoutParams imageLlp = new LayoutParams(imageWidth, imageHeight);
        imageView.setLayoutParams(imageLlp);
        // The image is set as the view background and starts in its unselected state.
        imageView.setBackgroundResource(imageResIdunSel);
        addView(imageView);
        LayoutParams textLlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLlp.setMargins(0,textMarginTop, 0, 0);
        // Empty text hides the label, but it is still added, so setSelect and isSelected can use
        // it.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setTextColor(textColorunSel);
            textView.setLayoutParams(textLlp);
            textView.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(GONE);
        }
        addView(textView);
    }

    public void setSelect(boolean bSelect) {
        if (imageView == null || textView == null) return;
        if (bSelect) {
            // Fake bold is switched on and off only when the isTextSelBold attribute was true.
            if(isTextSelBold){
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
            }
            textView.setTextColor(textColorSel);
            imageView.setBackgroundResource(imageResIdSel);
        } else {
            if(isTextSelBold){
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(false);
            }
            textView.setTextColor(textColorunSel);
            imageView.setBackgroundResource(imageResIdunSel);
        }
    }

    @Override
    public boolean isSelected() {
        if (textView == null)
            return false;
        // The selected state is read from the label's current color, so this returns true whenever
        // the selected and unselected colors are equal.
        return textView.getCurrentTextColor() == textColorSel;
    }
}

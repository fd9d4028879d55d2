/*
 * Lays out one icon and one text label in a LinearLayout, with their content, size, colour and
 * spacing read from the CustomTextImageView styleable. initViews builds fresh children from the
 * stored fields. The icon position value 0 to 3 picks the order and orientation: icon left, right,
 * above or below the text. Setters write both the stored field and the live child, so a later
 * rebuild from setIconMargin or setIconPosition keeps earlier changes.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;

public class CustomTextImageView extends LinearLayout {
    private TextView mTextView;
    private ImageView mIconView;
    private Drawable mIconDrawable;
    private Drawable mIconBackground;
    private String mText;
    private int mTextColor;
    private float mTextSize;
    private int mIconWidth;
    private int mIconHeight;
    private int mIconMargin;
    private int mIconPosition;

    public CustomTextImageView(Context context) {
        this(context, null);
    }

    public CustomTextImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews overwrites this for positions 0 to 3, so it only lasts for other position
        // values.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextImageView);
        // The numbers are positions in the CustomTextImageView styleable array and follow its
        // attribute order; a missing text attribute leaves mText null.
        mText = typedArray.getString(6);
        mTextColor = typedArray.getColor(7, Color.BLACK);
        mTextSize = typedArray.getDimension(8, 14f * getResources().getDisplayMetrics().scaledDensity);
        mIconDrawable = typedArray.getDrawable(0);
        // Defaults go through dp2px; the text-size default is 14sp in pixels.
        mIconWidth = typedArray.getDimensionPixelSize(5, dp2px(20));
        mIconHeight = typedArray.getDimensionPixelSize(2, dp2px(20));
        mIconBackground = typedArray.getDrawable(1);
        mIconMargin = typedArray.getDimensionPixelSize(3, dp2px(4));
        // Defaults to 0, which places the icon to the left of the text.
        mIconPosition = typedArray.getInt(4, 0);
        typedArray.recycle();

        // 初始化视图
        initViews(context);
    }

    private void initViews(Context context) {
        // Clears earlier children so a rebuild does not add a second icon, spacer and text.
        removeAllViews();

        // 创建ImageView
        mIconView = new ImageView(context);
        if (mIconDrawable != null) {
            mIconView.setImageDrawable(mIconDrawable);
        }
        if (mIconBackground != null) {
            mIconView.setBackground(mIconBackground);
        }
        LayoutParams iconParams = new LayoutParams(mIconWidth, mIconHeight);
        mIconView.setLayoutParams(iconParams);

        // 创建TextView
        mTextView = new TextView(context);
        mTextView.setText(mText);
        mTextView.setTextColor(mTextColor);
        // TextView.setTextSize(float) takes sp, so the pixel dimension is converted back. 42px at
        // scaledDensity 3 gives 14sp.
        mTextView.setTextSize(px2sp(context, mTextSize));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mTextView.setLayoutParams(textParams);

        // 根据位置添加子视图
        if (mIconPosition == 0) {
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            addView(mIconView);
            addSpace(context, mIconMargin, true);
            addView(mTextView);
        } else if (mIconPosition == 1) {
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            addView(mTextView);
            addSpace(context, mIconMargin, true);
            addView(mIconView);
        } else if (mIconPosition == 2) {
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            addView(mIconView);
            addSpace(context, mIconMargin, false);
            addView(mTextView);
        } else if (mIconPosition == 3) {
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            addView(mTextView);
            addSpace(context, mIconMargin, false);
            addView(mIconView);
        }
    }


    /**
     * 添加一个空白的View来控制间距
     */
    private void addSpace(Context context, int margin, boolean isHorizontal) {
        // A margin of zero or less adds no spacer, so the icon and text sit directly next to each
        // other.
        if (margin > 0) {
            if (isHorizontal) {
                // 水平方向时创建一个设置了宽度的空白View
                SpaceView spaceView = new SpaceView(context, margin, LayoutParams.MATCH_PARENT);
                addView(spaceView);
            } else {
                // 垂直方向时创建一个设置了高度的空白View
                SpaceView spaceView = new SpaceView(context, LayoutParams.MATCH_PARENT, margin);
                addView(spaceView);
            }
        }
    }

    /**
     * 空白View，用于控制间距
     */
    static class SpaceView extends View {
        public SpaceView(Context context, int width, int height) {
            super(context);

            // LayoutParams resolves to LinearLayout.LayoutParams through the enclosing class,
            // which matches the parent the spacer is added to.
            LayoutParams params = new LayoutParams(width, height);
            setLayoutParams(params);
        }
    }

    private int dp2px(float dpValue) {
        // Rounds to the nearest pixel by adding 0.5 before truncation: 20dp at density 2.625 is
        // 52.5, plus 0.5 gives 53 px.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private float px2sp(Context context, float pxValue) {
        // No rounding is applied, so a fractional value is kept: 40px at scaledDensity 3 gives
        // about 13.33sp.
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return pxValue / scale;
    }

    // 公共方法，允许外部设置属性
    public void setText(String text) {
        // Kept in mText so a rebuild shows the same text.
        mText = text;
        mTextView.setText(text);
    }

    public void setTextColor(int color) {
        // Kept in mTextColor so a rebuild uses the same colour.
        mTextColor = color;
        mTextView.setTextColor(color);
    }

    public void setTextSize(float size) {
        // Stored in mTextSize as pixels, so a rebuild through setIconMargin or setIconPosition
        // keeps this size.
        mTextSize = size * getResources().getDisplayMetrics().scaledDensity;
        mTextView.setTextSize(size);
    }

    public void setIcon(Drawable drawable) {
        // Stored so a rebuild keeps it; a null drawable clears the icon now and after later
        // rebuilds.
        mIconDrawable = drawable;
        mIconView.setImageDrawable(drawable);
    }

    public void setIconResource(int resId) {
        // Stored in mIconDrawable, so a rebuild keeps this drawable.
        mIconView.setImageResource(resId);
        mIconDrawable = mIconView.getDrawable();
    }

    public void setIconSize(int width, int height) {
        // The cast holds because initViews always sets LinearLayout params. The new size is
        // stored, so a rebuild keeps it.
        mIconWidth = width;
        mIconHeight = height;
        LayoutParams params = (LayoutParams) mIconView.getLayoutParams();
        params.width = width;
        params.height = height;
        mIconView.setLayoutParams(params);
    }

    public void setIconMargin(int margin) {
        // Rebuilds every child because the spacer's size is fixed when it is created.
        mIconMargin = margin;
        removeAllViews();
        initViews(getContext());
    }

    public void setIconPosition(int position) {
        // A value outside 0 to 3 leaves the view with no children after the rebuild.
        mIconPosition = position;
        removeAllViews();
        initViews(getContext());
    }
}

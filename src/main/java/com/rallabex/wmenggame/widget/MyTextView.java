/*
 * Wraps one label in a LinearLayout and styles it from XML attributes. Its right margin depends on
 * whether the text fits a maximum width. init inflates item_my_textview and styles tv1, then calls
 * isOverWidth to measure the text with a Paint at the same pixel size. Text wider than maxWid gets
 * a right margin of minus 8dp, and other text gets 6dp. setMaxWid repeats that decision for a new
 * width.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;

public class MyTextView extends LinearLayout {
    private TextView tv1;
    private String mText;
    private int mTextColor;
    private float mTextSize;
    private int minWid;
    private int maxWid;
    private LinearLayout ll_root;
    private Context context;
    /**
     * Pixel values computed in init and reused by setMaxWid for the margin choice.
     */
    private int dp6, dp8;
    private boolean isBold;

    /**
     * These two constructors only store the context; no child views are inflated or styled.
     */
    public MyTextView(Context context, String canRevert_price, String revertPrice) {
        super(context);
        this.context = context;
    }

    public MyTextView(Context context) {
        super(context);
        this.context = context;
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }



    private void init(Context context, AttributeSet attrs){
        this.context = context;
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
        // Attributes are read by index into the MyTextView styleable array. The defaults are black
        // text, a 12 px size, a 10 px minimum width and a 200 px maximum width, all raw pixels.
        mText = ta.getString(1);
        mTextColor = ta.getColor(2, Color.BLACK);
        mTextSize = ta.getDimensionPixelSize(3, 12);
        minWid = ta.getDimensionPixelSize(5, 10);
        maxWid = ta.getDimensionPixelSize(4, 200);
        isBold = ta.getBoolean(0, false);

        ta.recycle();

        //View对象
        View v = LayoutInflater.from(context).inflate(R.layout.item_my_textview,this);
        ll_root = v.findViewById(R.id.ll_root);
        tv1 =  v.findViewById(R.id.tv1);

        tv1.setText(mText);
        tv1.setTextColor(mTextColor);
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        tv1.setMaxWidth(maxWid);
        tv1.setMinWidth(minWid);
        if(isBold)
            tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
        else
            tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//正常
        dp6 = dp2px(context, 6);
        dp8 = dp2px(context, 8);
        LayoutParams layoutParams = (LayoutParams) tv1.getLayoutParams();
        // For example, with maxWid 200 px, text measuring 250 px gets a margin of -dp8, which is
        // -16 px at density 2. Text measuring 150 px gets dp6.
        if(isOverWidth(context,mText,mTextSize,maxWid)){
            layoutParams.setMargins(0,0,-dp8,0);
        }else{
            layoutParams.setMargins(0,0,dp6,0);
        }
        tv1.setLayoutParams(layoutParams);
    }

    public void setMaxWid(Context context, float maxWid) {
        // The width is given in dp and converted to pixels. The margin check measures the stored
        // mText, so it reflects whatever text was last set.
        this.maxWid = dp2px(context,maxWid);
        tv1.setMaxWidth(this.maxWid);
        LayoutParams layoutParams = (LayoutParams) tv1.getLayoutParams();
        if(isOverWidth(context,mText,mTextSize,this.maxWid)){
            layoutParams.setMargins(0,0,-dp8,0);
        }else{
            layoutParams.setMargins(0,0,dp6,0);
        }
        tv1.setLayoutParams(layoutParams);
    }

    public void setmText(String mText) {
        // Only the text changes here; the margin chosen earlier is kept.
        this.mText = mText;
        tv1.setText(this.mText);
    }

    //判断字符串是否超过规定的控件宽度
    private boolean isOverWidth(Context context,String content,float text_size,int maxWid) {
        // Null or empty text counts as fitting and so gets the 6dp margin. Only the text size
        // affects measureText, and the measured width is truncated to an int before the
        // comparison.
        if(TextUtils.isEmpty(content))return false;
        Paint p = new Paint();
        p.setTextSize(text_size);
        p.setColor(Color.parseColor("#ffffff"));
        p.setAntiAlias(true);// 抗锯齿
        p.setTextAlign(Paint.Align.CENTER);
        return ((int) p.measureText(content) > maxWid);
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; for example, 6dp at density 2.75 gives 16.5 + 0.5 = 17 px.
        return (int) (dpValue * scale + 0.5f);
    }

}

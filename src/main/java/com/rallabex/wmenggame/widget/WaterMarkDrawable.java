/*
 * Fills its bounds with a background colour and a rotated grid of repeated watermark text. The
 * constructors set the labels, the angle and the font size. The setters change spacing and
 * colours, which draw reads on the next redraw. Row spacing is 135 by default and 80 on API level
 * 28 only.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 水印Drawable
 */
public class WaterMarkDrawable extends Drawable {

    /**
     * draw measures only the first entry, so the list must not be empty.
     */
    private List<String> labels; // 水印文字列表
    private int degress; // 旋转角度
    private int fontSize; // 字体SIZE
    private int columnGap = 120; // 列间距
    private int lineGap = 135; // 行间距
    private Paint paint = new Paint();
    private Context context;

    private String backgrountColor = "#00FFFFFF"; //背景颜色
    private String textColor = "#E6A6A6A6"; //文字颜色

    public WaterMarkDrawable(Context context, String label) {
        List<String> list = new ArrayList<>();
        list.add(label);
        this.labels = list;
        this.context = context;

        this.degress = 30;
        this.fontSize = 14;
        if (Build.VERSION.SDK_INT == 28) {
            lineGap = 80;
        }
    }

    public WaterMarkDrawable(Context context, String label, int degress, int fontSize) {
        List<String> list = new ArrayList<>();
        list.add(label);
        this.labels = list;
        this.context = context;
        this.degress = degress;
        this.fontSize = fontSize;

        if (Build.VERSION.SDK_INT == 28) {
            lineGap = 80;
        }
    }

    /**
     * 传入多个Label，多个label间Y轴方向间距为50
     */
    public WaterMarkDrawable(Context context, List<String> label, int degress, int fontSize) {
        this.labels = label;
        this.context = context;
        this.degress = degress;
        this.fontSize = fontSize;

        if (Build.VERSION.SDK_INT == 28) {
            lineGap = 80;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The right and bottom edges are used as the size, which equals the real area only when
        // the bounds start at 0,0.
        int width = getBounds().right;
        int height = getBounds().bottom;
        //drawable背景
        canvas.drawColor(Color.parseColor(backgrountColor));
        paint.setColor(Color.parseColor(textColor));
        paint.setAntiAlias(true);//抗锯齿
        paint.setTextSize(sp2px(context, fontSize));
        canvas.save();
        // The canvas is rotated about the centre of the bounds. The grid below spans from minus
        // the size to twice the size on each axis, so the rotated text still reaches every corner.
        // canvas.restore undoes the rotation.
        canvas.rotate(degress, width / 2, height / 2);
        float textWidth = paint.measureText(labels.get(0));

        int startX = -width;
        int startY = -height;
        int maxX = width * 2;
        int maxY = height * 2;
        // odd rows are shifted right by one text width
        for (int positionY = 0; startY <= maxY; positionY++) {
            // Example with a width of 1080, a text width of 200 and the default column gap of 120:
            // even rows draw at -1080, -760, -440 and so on, stopping before 2160, and odd rows
            // start at -880.
            for (float x = startX + positionY % 2 * textWidth; x < maxX; x += columnGap + textWidth) {
                int xHeight = 0;
                for (String label : labels) {
                    canvas.drawText(label, x, startY + xHeight, paint);
                    // Each label in the list is drawn 50 px below the previous one at the same x.
                    xHeight += 50;
                }
            }
            startY += lineGap;
        }
        canvas.restore();
    }

    public void setDegress(int degress) {
        this.degress = degress;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setColumnGap(int columnGap) {
        this.columnGap = columnGap;
    }

    public void setLineGap(int lineGap) {
        this.lineGap = lineGap;
    }

    public void setBackgrountColor(String backgrountColor) {
        this.backgrountColor = backgrountColor;
    }
    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // 0 equals PixelFormat.UNKNOWN.
        return 0;
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 14 sp at a scaled
        // density of 3 gives 42.5, which truncates to 42 px.
        return (int) (spValue * fontScale + 0.5f);
    }
}

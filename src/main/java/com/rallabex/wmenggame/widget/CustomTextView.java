/*
 * Lays out up to six strings as one inline flow that wraps within the view's width, and draws the
 * second string as a small badge on a filled rounded background. onMeasure turns each non-empty
 * string into a Run. layoutRuns packs the runs greedily into the shared lines list, splitting
 * plain text at character boundaries but never splitting the badge. The measured height is the sum
 * of the line heights plus vertical padding. onDraw only replays lines, so it relies on the
 * previous measure pass having filled it, and setTexts requests both passes again.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CustomTextView extends View {
    /* 内容 */
    private String text1 = "";
    /**
     * The badge text: it is never split across lines and is drawn over a rounded rectangle filled
     * with tagBgPaint.
     */
    private String text2 = "";  // tag
    private String text3 = "";
    private String text4 = "";
    private String text5 = "";
    private String text6 = "";

    /* 画笔 */
    private final Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG); // text1
    private final Paint tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // text2（tag 文本）
    private final Paint tagBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // tag 背景
    private final Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG); // text3
    private final Paint paint4 = new Paint(Paint.ANTI_ALIAS_FLAG); // text4
    private final Paint paint5 = new Paint(Paint.ANTI_ALIAS_FLAG); // text5
    private final Paint paint6 = new Paint(Paint.ANTI_ALIAS_FLAG); // text6

    /* 间距与尺寸（像素） */
    private final float gapPx;
    /**
     * Inner badge padding in pixels: left and right add to the badge width, and top and bottom add
     * to the ascent and descent of its line.
     */
    private final float tagPadL;
    private final float tagPadT;
    private final float tagPadR;
    private final float tagPadB;
    private final float radiusPx;

    /**
     * 13, 11 and 9 sp converted to pixels, so text sizes follow the user's font scale as well as
     * screen density.
     */
    private final float sp13;
    private final float sp11;
    private final float sp9;

    /* 折行布局数据 */
    private final List<Line> lines = new ArrayList<>();

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 单位换算
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Horizontal gap put between neighbouring pieces on one line, never before the first piece
        // of a line; for example 4dp at density 2.0 gives 8px.
        gapPx = dp(4, dm);
        radiusPx = dp(2, dm);

        tagPadL = dp(2, dm);
        tagPadT = dp(1, dm);
        tagPadR = dp(2, dm);
        tagPadB = dp(1, dm);

        sp13 = sp(13, dm);
        sp11 = sp(11, dm);
        sp9 = sp(9, dm);

        // text1
        paint1.setTextSize(sp13);
        paint1.setColor(0xFF414141); // #414141
        paint1.setFakeBoldText(true);

        // text2（tag 文本）
        tagPaint.setTextSize(sp9);
        tagPaint.setColor(0xFFFFFFFF);

        // text2（tag 背景）
        tagBgPaint.setStyle(Paint.Style.FILL);
        tagBgPaint.setColor(0xFFFF7A3E); // #FF7A3E

        // text3
        paint3.setTextSize(sp13);
        paint3.setColor(0xFFB2B2B2); // #B2B2B2

        // text4
        paint4.setTextSize(sp13);
        paint4.setColor(0xFF414141); // #414141
        paint4.setFakeBoldText(true);

        // text5
        paint5.setTextSize(sp13);
        paint5.setColor(0xFF414141); // #414141

        // text6
        paint6.setTextSize(sp11);
        paint6.setColor(0xFFB2B2B2); // #B2B2B2
        paint6.setFakeBoldText(true);
    }

    /**
     * For views built in code: runs the full constructor first so every paint and size is set
     * before setTexts stores the strings.
     */
    public CustomTextView(Context context,
                          String t1,
                          String t2,
                          String t3,
                          String t4,
                          String t5,
                          String t6) {
        this(context, null, 0);
        setTexts(t1, t2, t3, t4, t5, t6);
    }

    /** 设置文本并重新布局 */
    public void setTexts(String t1,
                         String t2,
                         String t3,
                         String t4,
                         String t5,
                         String t6) {
        // Nulls become empty strings, and onMeasure skips empty strings, so passing null or ""
        // drops that part with no gap left for it.
        this.text1 = safe(t1);
        this.text2 = safe(t2);
        this.text3 = safe(t3);
        this.text4 = safe(t4);
        this.text5 = safe(t5);
        this.text6 = safe(t6);
        // requestLayout reruns onMeasure, which rebuilds lines for the new text, and invalidate
        // then redraws it.
        requestLayout();
        invalidate();
    }

    private static String safe(String s) { return s == null ? "" : s; }

    private static float dp(float v, DisplayMetrics dm) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, dm);
    }

    private static float sp(float v, DisplayMetrics dm) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, dm);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        // Width available for text after horizontal padding, clamped at zero so a small spec
        // cannot give a negative limit.
        int contentWidth = Math.max(0, wSize - getPaddingLeft() - getPaddingRight());

        // 1) 组装 runs（按顺序）
        List<Run> runs = new ArrayList<>();
        // The order of the adds sets the visual order: text1, then the badge, then text3 to text6.
        if (!TextUtils.isEmpty(text1)) runs.add(new Run(Run.Type.T1, text1, paint1, true));
        // text2 用特殊 run：整体作为一个不可拆块
        if (!TextUtils.isEmpty(text2)) runs.add(new Run(Run.Type.T2_TAG, text2, tagPaint, false));
        if (!TextUtils.isEmpty(text3)) runs.add(new Run(Run.Type.T3, text3, paint3, true));
        if (!TextUtils.isEmpty(text4)) runs.add(new Run(Run.Type.T4, text4, paint4, true));
        if (!TextUtils.isEmpty(text5)) runs.add(new Run(Run.Type.T5, text5, paint5, true));
        if (!TextUtils.isEmpty(text6)) runs.add(new Run(Run.Type.T6, text6, paint6, true));

        // 2) 折行
        layoutRuns(runs, contentWidth);

        // 3) 计算总高度
        float totalH = 0;
        for (Line ln : lines) totalH += ln.height;
        // Asks for the whole offered width, not the text width; if the offered size is 0 the
        // content width is 0 and each run lands whole on its own line.
        int desiredW = wSize; // 尽量占满控件可用宽度
        // Rounded up so a fractional total height is not clipped.
        int desiredH = (int) Math.ceil(totalH + getPaddingTop() + getPaddingBottom());

        setMeasuredDimension(
                resolveSize(desiredW, widthMeasureSpec),
                resolveSize(desiredH, heightMeasureSpec)
        );
    }

    /** 折行核心：按最大宽度拆分并各自产生 line；不可拆分块整体落到下一行 */
    private void layoutRuns(List<Run> runs, int maxWidth) {
        // Rebuilds lines from one empty line, so with no runs there is a single line of height 0
        // and the measured height is just the padding.
        lines.clear();
        Line current = new Line();
        lines.add(current);

        final float x0 = getPaddingLeft();
        float availW = Math.max(0, maxWidth);

        for (Run r : runs) {
            String rest = r.text;

            // 逻辑：顺序追加，不够则换行；允许拆分的 run 按字符边界切片；T2_TAG 不拆分
            while (rest.length() > 0 || (r.type == Run.Type.T2_TAG && rest.length() == 0)) {
                // 计算当前行还能容纳多少
                boolean isLineEmpty = current.pieces.isEmpty();
                // The gap counts only if the line already holds a piece; with width 100, 60 used
                // and an 8px gap, remain is 32, and it is clamped at zero.
                float extraGap = isLineEmpty ? 0 : gapPx;
                float remain = availW - current.usedWidth - extraGap;
                if (remain < 0) remain = 0;

                if (r.type == Run.Type.T2_TAG) {
                    // 先测 tag 总宽度（文字 + 内边距）
                    float tagTextW = r.paint.measureText(r.text);
                    float tagW = tagPadL + tagTextW + tagPadR;

                    // A badge that does not fit goes to a fresh line, but on an empty line it is
                    // placed even if wider than the whole width, so the loop always ends.
                    if (tagW <= remain || isLineEmpty) {
                        // 仍允许在空行放一个无法完全容纳的 tag（避免死循环）
                        addTagPiece(current, r, x0, tagW, extraGap, tagPadT + Math.abs(r.paint.getFontMetrics().ascent), tagPadB + Math.abs(r.paint.getFontMetrics().descent));
                        rest = ""; // tag 一次放完
                    } else {
                        // 当前行放不下，换行后再放
                        current = newLine();
                        addTagPiece(current, r, x0, tagW, 0, tagPadT + Math.abs(r.paint.getFontMetrics().ascent), tagPadB + Math.abs(r.paint.getFontMetrics().descent));
                        rest = "";
                    }
                    // The badge is placed whole in either branch, so one pass finishes the run.
                    break;
                }

                // 可拆分文本块
                float needW = r.paint.measureText(rest);
                // With zero width nothing fits, so on an empty line the whole run is placed
                // instead of being split per character; on a non-empty line remain is 0, a new
                // line opens below, and the next pass places the run there.
                if (needW <= remain || isLineEmpty && availW == 0 /* 极端 */) {
                    // 能在当前行放下，整段
                    addTextPiece(current, r, rest, x0, extraGap);
                    rest = "";
                    break;
                }

                // 一部分字符可放当前行
                if (remain <= 0) {
                    // 当前行没位置了，换行继续
                    current = newLine();
                    // The new line is empty, so remain equals the full width on the next pass.
                    continue;
                }

                // 计算可放的最大前缀长度
                int cut = breakForWidth(r.paint, rest, remain);
                // If not one character fits beside existing pieces, move to a new line and retry;
                // on an empty line force one character so each pass makes progress even when a
                // glyph is wider than the line.
                if (cut <= 0) {
                    if (!isLineEmpty) {
                        current = newLine();
                        continue;
                    }
                    // 连一个字符都放不下时，至少放一个字符（避免死循环）
                    cut = 1;
                }
                // The prefix stays on this line; the remainder starts with a character that did
                // not fit, and less room is left now, so the next pass opens a new line.
                String part = rest.substring(0, cut);
                addTextPiece(current, r, part, x0, extraGap);
                rest = rest.substring(cut);
            }
        }
    }

    /**
     * Appends a new empty line and returns it; callers must assign it to current so later pieces
     * land there.
     */
    private Line newLine() {
        Line ln = new Line();
        lines.add(ln);
        return ln;
    }

    /** 在给定最大宽度内，二分找到可放的最大前缀长度 */
    private int breakForWidth(Paint p, String s, float maxWidth) {
        // Binary search for the longest prefix no wider than maxWidth, assuming width grows with
        // prefix length; mid rounds up so the loop ends. Six chars of 10px with maxWidth 35: mid 3
        // fits, mid 5 fails, mid 4 fails, returns 3.
        int lo = 0, hi = s.length(), ans = 0;
        while (lo < hi) {
            int mid = (lo + hi + 1) >>> 1;
            float w = p.measureText(s, 0, mid);
            if (w <= maxWidth) {
                lo = mid;
                ans = mid;
            } else {
                hi = mid - 1;
            }
        }
        return ans;
    }

    /** 把文本片段加到当前行，并更新行信息 */
    private void addTextPiece(Line line, Run r, String piece, float x0, float extraGap) {
        DrawPiece dp = new DrawPiece();
        dp.type = r.type;
        dp.text = piece;
        dp.paint = r.paint;
        dp.isTag = false;

        float w = r.paint.measureText(piece);
        // The gap is added only when the line already has a piece, matching layoutRuns and the gap
        // onDraw adds.
        if (!line.pieces.isEmpty()) line.usedWidth += extraGap;
        line.usedWidth += w;

        // A line takes the tallest ascent and deepest descent of its pieces, so 13sp and 11sp text
        // on one line use the 13sp metrics, with no leading added.
        float ascent = Math.abs(r.paint.getFontMetrics().ascent);
        float descent = Math.abs(r.paint.getFontMetrics().descent);
        line.maxAscent = Math.max(line.maxAscent, ascent);
        line.maxDescent = Math.max(line.maxDescent, descent);
        line.height = line.maxAscent + line.maxDescent;

        line.pieces.add(dp);
    }

    /** 把 tag 片段加到当前行 */
    private void addTagPiece(Line line, Run r, float x0, float tagW, float extraGap,
                             float tagTextTop, float tagTextBottom) {
        DrawPiece dp = new DrawPiece();
        dp.type = r.type;
        dp.text = r.text;
        dp.paint = r.paint;
        dp.isTag = true;

        if (!line.pieces.isEmpty()) line.usedWidth += extraGap;
        line.usedWidth += tagW;

        // 行的 ascent/descent 计入 tag 的内边距
        float ascent = tagTextTop;
        float descent = tagTextBottom;
        line.maxAscent = Math.max(line.maxAscent, ascent);
        line.maxDescent = Math.max(line.maxDescent, descent);
        line.height = line.maxAscent + line.maxDescent;

        line.pieces.add(dp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each line's baseline sits maxAscent below its top, and the next line starts height
        // lower.
        final float x0 = getPaddingLeft();
        final float y0top = getPaddingTop();

        float y = y0top;
        for (Line ln : lines) {
            float baseline = y + ln.maxAscent;

            float x = x0;
            for (int i = 0; i < ln.pieces.size(); i++) {
                DrawPiece p = ln.pieces.get(i);
                // Uses the same gap as layout, so drawn x positions match the measured usedWidth.
                if (i != 0) x += gapPx;

                if (p.isTag) {
                    // tag 背景矩形
                    float textW = tagPaint.measureText(p.text);
                    float textAsc = Math.abs(tagPaint.getFontMetrics().ascent);
                    float textDesc = Math.abs(tagPaint.getFontMetrics().descent);
                    float bgH = tagPadT + textAsc + textDesc + tagPadB;
                    // The 3s are raw pixels, not scaled: the box top is baseline - tagPadT -
                    // textAsc - 3, and the box is 3px shorter than padding plus metrics.
                    float bgTop = baseline - (tagPadT + textAsc + 3);
                    float bgBottom = bgTop + bgH - 3;
                    float bgLeft = x;
                    float bgRight = bgLeft + tagPadL + textW + tagPadR;

                    RectF rect = new RectF(bgLeft, bgTop, bgRight, bgBottom);
                    canvas.drawRoundRect(rect, radiusPx, radiusPx, tagBgPaint);

                    // tag 文本
                    float tx = bgLeft + tagPadL;
                    // Works out to baseline - 6, so the badge text sits 6px above the line's
                    // baseline.
                    float ty = bgTop + tagPadT - 3 + textAsc;
                    canvas.drawText(p.text, tx, ty, tagPaint);

                    // Moves past the full badge width, the same tagPadL + text + tagPadR used in
                    // layout.
                    x = bgRight;
                } else {
                    // 普通文本
                    canvas.drawText(p.text, x, baseline, p.paint);
                    x += p.paint.measureText(p.text);
                }
            }

            y += ln.height;
        }
    }


    // ===== 内部数据结构 =====

    private static class Run {
        enum Type { T1, T2_TAG, T3, T4, T5, T6 }
        Type type;
        String text;
        Paint paint;
        boolean splittable; // text2 设为 false

        Run(Type t, String s, Paint p, boolean splittable) {
            // Null text becomes "", as safe() does in setTexts.
            this.type = t; this.text = s == null ? "" : s; this.paint = p; this.splittable = splittable;
        }
    }

    private static class Line {
        List<DrawPiece> pieces = new ArrayList<>();
        float usedWidth = 0;   // 行已使用宽度
        float maxAscent = 0;   // 行内最大 ascent
        float maxDescent = 0;  // 行内最大 descent
        float height = 0;      // 行高 = maxAscent + maxDescent
    }

    private static class DrawPiece {
        Run.Type type;
        String text;
        Paint paint;
        boolean isTag;

        float x;             // 片段起始 x
        float baseline;      // 行基线
        float tagLeft, tagTop, tagRight, tagBottom; // 背景矩形
        float tagTextX, tagTextBaseline;            // tag 文本位置
    }

    /**
     * Returns the view's own Paint objects, not copies; a size changed on them reaches the
     * wrapping only when onMeasure runs again.
     */
    public Paint getPaintText1() {
        return paint1;
    }

    public Paint getPaintText2() {
        return tagPaint;
    }

    public Paint getPaintText3() {
        return paint3;
    }

    public Paint getPaintText4() {
        return paint4;
    }

    public Paint getPaintText5() {
        return paint5;
    }

    public Paint getPaintText6() {
        return paint6;
    }
}

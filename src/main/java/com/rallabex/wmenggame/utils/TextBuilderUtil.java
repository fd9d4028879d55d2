/*
 * Builds one styled comment line as a SpannableStringBuilder, made of a bold commenter name, an
 * optional rounded label, a grey reply word, the bold replied-to name, the content and a smaller
 * bold time. Each segment is its own SpannableString whose spans cover exactly its own text, so
 * styles do not leak into neighbouring segments. Sizes are given in sp and converted with the
 * system display metrics.
 */
package com.rallabex.wmenggame.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.rallabex.wmenggame.R;

public class TextBuilderUtil {

    public static SpannableStringBuilder buildCommentText(
            Context context,
            String userName,
            String tag,
            String replyUserName,
            String content,
            String timeStr) {

        // A null or empty tag skips both the label and its trailing space. No space is inserted
        // between replyUserName and content, and the content segment carries its own trailing
        // space before the time.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // 【第一段】用户名（加粗，灰黑色）
        builder.append(createTextSpan(userName + " ", 1, 13, "#414141", false));

        // 【第二段】Tag 标签（圆角背景 + 白色字）
        if (!TextUtils.isEmpty(tag)) {
            builder.append(createLabelSpan(context, tag));
            builder.append(" "); // 标签后加一个空格
        }

        builder.append(createTextSpan("回复 ", 0, 13, "#b2b2b2", false));

        // 【第三段】被回复用户名（加粗，灰黑色 #414141）
        builder.append(createTextSpan(replyUserName, 1, 13, "#414141", false));

        // 【第四段】回复内容 + 1 个空格
        builder.append(createTextSpan(content + " ", 0, 13, "#414141", false));

        // 【第五段】末尾时间（灰灰色 #B2B2B2）
        builder.append(createTextSpan(timeStr, 1, 11, "#b2b2b2", false));

        return builder;
    }

    // ----------------------------------------------------
    // 辅助方法：创建普通文本的 SpannableString
    // ----------------------------------------------------
    private static SpannableString createTextSpan(String text, int style, int textSizeSP, String colorHex, boolean hasUnderline) {
        SpannableString span = new SpannableString(text);

        // 1. 字体样式（是否加粗）
        if (style == 1) {
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        // 2. 字体大小（SP 转换为像素）
        span.setSpan(new AbsoluteSizeSpan(spToPx(textSizeSP)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 3. 字体颜色
        span.setSpan(new ForegroundColorSpan(Color.parseColor(colorHex)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

    // ----------------------------------------------------
    // 辅助方法：创建 Tag 标签的 SpannableString
    // ----------------------------------------------------
    private static SpannableString createLabelSpan(Context context, String labelText) {
        SpannableString span = new SpannableString(labelText);

        // 使用自定义 Span 实现圆角背景和白色文字
         RoundedBackgroundSpan labelSpan = new RoundedBackgroundSpan(
                 context,
                 context.getResources().getColor(R.color.color_first),
                 Color.WHITE,
                 2,
                 2,
                 0,
                 spToPx(10)
         );
         span.setSpan(labelSpan, 0, labelText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        span.setSpan(new AbsoluteSizeSpan(spToPx(12)), 0, labelText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

    private static int spToPx(float sp) {
        Resources resources = Resources.getSystem();
        // scaledDensity 适用于 SP 转换
        float scaledDensity = resources.getDisplayMetrics().scaledDensity;
        // Rounds to the nearest pixel: at scaledDensity 2.75, 13 sp gives 35.75 + 0.5 = 36.25,
        // which truncates to 36.
        return (int) (sp * scaledDensity + 0.5f);
    }

    private static int dipToPx(float dip) {
        Resources resources = Resources.getSystem();
        float density = resources.getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}

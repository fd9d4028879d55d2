/*
 * Builds the consent text with the two agreement titles coloured and clickable, each opening its
 * agreement URL inside CommonWebActivity. One shared instance is kept, and every getInstance call
 * replaces the static weak Context reference, so a link click starts the web screen from whichever
 * Context asked last.
 */
package com.rallabex.wmenggame.Activity.launcher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.rallabex.wmenggame.Activity.web.CommonWebActivity;
import com.rallabex.wmenggame.utils.WanConstant;

import java.lang.ref.WeakReference;

public class PrivacyHelper {
    private static PrivacyHelper instance;
    /**
     * Weak so the helper does not keep a finished Activity alive; once the Context is collected,
     * link clicks do nothing.
     */
    private static WeakReference<Context> weakReference;
    public static PrivacyHelper getInstance(Context context){
        if (instance == null){
            synchronized (PrivacyHelper.class){
                if (instance == null){
                    instance = new PrivacyHelper();
                }
            }
        }
        weakReference = new WeakReference<>(context);
        return instance;
    }

    public SpannableStringBuilder getSpanStr(String tempStr){
        SpannableStringBuilder style=new SpannableStringBuilder(tempStr);
        // Ranges are end-exclusive: 25 to 31 and 32 to 38 cover exactly the bracketed titles in
        // the launch text, where the first 《 sits at index 25; other text needs new indices, and
        // an end past its length makes setSpan throw.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7A3E")),25,31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7A3E")),32,38,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new URLSpanNoUnderline(WanConstant.ServiceAgreement),25,31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new URLSpanNoUnderline(WanConstant.PrivacyAgreement),32,38,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    private class URLSpanNoUnderline extends URLSpan {
        private String mUrl;

        public URLSpanNoUnderline(String url) {
            super(url);
            mUrl = url;
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FF7A3E"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // Replaces URLSpan's default view-intent handling with the app's own web screen,
            // passing the URL under the "URL" extra.
            if (weakReference!=null && weakReference.get()!=null){
                Intent intent = new Intent(weakReference.get(), CommonWebActivity.class);
                intent.putExtra("URL", mUrl);
                weakReference.get().startActivity(intent);
            }
        }
    }
}

// Stand-in for html-textview (org.sufficientlysecure:html-textview), which no registry serves.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.net.URI;

/**
 * Loads each image of the HTML from its URL (relative ones against baseUrl) and shows the
 * placeholder drawable until it arrives. With matchParentWidth the image is scaled to the width of
 * the TextView.
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView container;
    private final String baseUrl;
    private final int placeholder;
    private final boolean matchParentWidth;

    public HtmlHttpImageGetter(TextView textView, String baseUrl, int placeholder, boolean matchParentWidth) {
        this.container = textView;
        this.baseUrl = baseUrl;
        this.placeholder = placeholder;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        if (placeholder != 0) {
            setDrawable(urlDrawable, container.getResources().getDrawable(placeholder));
        }
        String url = baseUrl == null ? source : URI.create(baseUrl).resolve(source).toString();
        // Images load through Glide in this stub; the library downloads them itself over HTTP in a
        // background task.
        Glide.with(container.getContext()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                setDrawable(urlDrawable, new BitmapDrawable(container.getResources(), resource));
                container.setText(container.getText());
            }
        });
        return urlDrawable;
    }

    private void setDrawable(UrlDrawable urlDrawable, Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        int containerWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
        if (matchParentWidth && containerWidth > 0 && width > 0) {
            height = height * containerWidth / width;
            width = containerWidth;
        }
        drawable.setBounds(0, 0, width, height);
        urlDrawable.setBounds(0, 0, width, height);
        urlDrawable.drawable = drawable;
    }

    private static class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}

/*
 * Wraps Glide's builder API to load images into ImageViews from a URL, a resource id or base64
 * text, and to recycle a view's bitmap. The URL loaders return early on a null view, clear the
 * view, return early on an empty url, then join baseURL and url. Most overloads funnel into the
 * five-argument loadImage, which uses the shared defaultPlaceholderId. The circle, rounded and GIF
 * loaders take an explicit Context and pass their arguments straight to Glide without checks.
 */
package com.rallabex.wmenggame.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.rallabex.wmenggame.R;

import java.lang.ref.WeakReference;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片加载类
 * Glide能够自动处理图片的缓存问题，以及圆形头像等
 */

public class ImageUtil {

    private static final String TAG = "ImageUtil";
    /**
     * Placeholder for the five-argument loadImage and every overload that delegates to it. Because
     * it is static, setDefaultPlaceholderId changes it for all later loads in the app. The
     * overload taking defaultResourceId does not use it.
     */
    private static int defaultPlaceholderId = R.drawable.ic_default_loading_three;


    /**
     * base64转为bitmap
     *
     * @param base64Data
     * @return
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        // Returns null when decoding fails. Base64.decode throws on malformed input, and a null
        // string also raises an exception, which is caught here. BitmapFactory.decodeByteArray
        // yields null when the bytes are not an image it can read.
        Bitmap bitmap = null;
        try {
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 设置占位图id</P>
     * @param placeholderId 占位图id
     */
    public static void setDefaultPlaceholderId(int placeholderId) {
        // Only loads started after this call see the new id, since each builder gets the int value
        // when it is built.
        defaultPlaceholderId = placeholderId;
    }

    /**
     * 加载图片
     *
     * @param imgView           加载图片的控件
     * @param defaultResourceId 图片加载中时显示的占位图
     * @param baseURL           图片拼接baseURL路径
     * @param url               图片url
     */
    public static void loadImage(ImageView imgView, final int defaultResourceId, String baseURL, String url) {
        if (imgView == null) {
            return;
        }
        final WeakReference<ImageView> weakReference = new WeakReference<>(imgView);
        ImageView imageView = weakReference.get();
        if (imageView == null) {
            return;
        }
        // Clearing first means a reused view shows nothing, not its old picture, while the new one
        // loads, and it stays blank when url is empty.
        imageView.setImageDrawable(null);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Plain concatenation with no separator: baseURL "/img/" and url "a.png" give
        // "/img/a.png".
        String finalURL = baseURL + url;
        // RESULT caches the decoded, resized image on disk rather than the raw download, and
        // dontAnimate shows it without the fade-in.
        Glide.with(imgView.getContext()).load(finalURL)
                .placeholder(defaultResourceId)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .dontAnimate()
                .into(imageView);
    }

    public static void loadImage(ImageView imgView, String baseURL, String url) {
        loadImage(imgView, baseURL, url, null, null);
    }

    /**
     * 加载图片，不拼接baseURL
     */
    public static void loadImage(final ImageView imgView, String url) {
        // An empty baseURL leaves url unchanged in the join, so url must already be complete.
        loadImage(imgView, "", url, null, null);
    }

    /**
     * 加载图片
     */
    public static void loadImage(ImageView imgView, String baseURL, String url, RequestListener requestListener) {
        loadImage(imgView, baseURL, url, requestListener, null);
    }

    /**
     * 加载图片
     */
    public static void loadImage(ImageView imgView, String baseURL, String url, BitmapTransformation transformation) {
        loadImage(imgView, baseURL, url, null, transformation);
    }

    /**
     * 加载图片
     */
    public static void loadImage(ImageView imgView, String baseURL, String url, RequestListener requestListener, BitmapTransformation transformation) {
        if (imgView == null) {
            return;
        }
        final WeakReference<ImageView> weakReference = new WeakReference<>(imgView);
        ImageView imageView = weakReference.get();
        if (imageView == null) {
            return;
        }
        imageView.setImageDrawable(null);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String finalURL = baseURL + url;

        // The builder is configured in steps so the listener and the transformation are added only
        // when given. into() must come last because it starts the request.
        DrawableRequestBuilder<String> drawableTypeRequest = Glide.with(imgView.getContext())
                .load(finalURL)
                .placeholder(defaultPlaceholderId)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .dontAnimate();
        if (drawableTypeRequest != null) {
            if (requestListener != null) {
                drawableTypeRequest.listener(requestListener);
            }
            if (transformation != null) {
                //设置请求的转换类
                drawableTypeRequest.transform(transformation);
            }
            drawableTypeRequest.into(imageView);
        }
    }

    /**
     * 释放Bitmap资源
     *
     * @param imageView
     */
    public static void releaseImageViewResouce(ImageView imageView) {
        // Only bitmaps behind a BitmapDrawable are recycled, and other drawables are left as they
        // are. The view keeps the recycled bitmap as its drawable, so it must get a new image
        // before it is drawn again.
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 加载圆形的ImageView
     */
    public static void loadCircleImage(Context mContext, ImageView imageView, String url) {
        // Unlike loadImage, this has no null or empty check and does not clear the view first. The
        // result is cropped to a circle, with fixed loading and failure drawables.
        Glide.with(mContext)
                .load(url)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_loading_two)
                .error(R.drawable.ic_default_load_fail_two)
                .into(imageView);
    }

    /**
     * 展示圆角图片
     * RoundedCornersTransformation.CornerType.ALL 四个角都是圆角
     */
    public static void loadRoundmage(Context mContext, ImageView imageView, float radius, String url) {
        // radius is in dp and is converted to pixels for the current screen. The margin argument 0
        // keeps the image flush with its bounds, and all four corners are rounded.
        Glide.with(mContext)
                .load(url)
                .bitmapTransform(new RoundedCornersTransformation(mContext, DensityUtil.dp2px(mContext, radius), 0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(R.drawable.ic_default_loading_three)
                .error(R.drawable.ic_default_load_fail_three)
                .into(imageView);
    }

    public static void loadRoundmage(Context mContext, ImageView imageView, float radius, String url, int defaultRes, int errorRes) {
        Glide.with(mContext)
                .load(url)
                .bitmapTransform(new RoundedCornersTransformation(mContext, DensityUtil.dp2px(mContext, radius), 0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(defaultRes)
                .error(errorRes)
                .into(imageView);
    }

    /**
     * Adds DiskCacheStrategy.ALL, so both the original download and the rounded result are cached
     * on disk.
     */
    public static void loadRoundImage2(Context mContext, ImageView imageView, float radius, String url, int defaultRes, int errorRes) {
        Glide.with(mContext)
                .load(url)
                .bitmapTransform(new RoundedCornersTransformation(mContext, DensityUtil.dp2px(mContext, radius), 0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(defaultRes)
                .error(errorRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载GIF图片
     */
    public static void loadGifImage(Context context, ImageView imageView, int resourceId) {
        // asGif decodes the resource as an animated GIF. SOURCE caches the original data on disk,
        // not a transformed result.
        Glide.with(context)
                .load(resourceId)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * 加载GIF图片
     * defaultRes 占位图
     * errorRes 错误显示图片
     */
    public static void loadGifImage(Context mContext, ImageView imageView, String url, int defaultRes, int errorRes) {
        Glide.with(mContext)
                .load(url)
                .asGif()
                .placeholder(defaultRes)
                .error(errorRes)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

}

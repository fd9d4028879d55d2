/*
 * A floating button placed as its own window near the bottom-right of the screen through
 * WindowManager. createFloatView must be called first: it inflates the view, builds the window
 * parameters and adds it. Each other method checks windowManager and viewGroup and does nothing
 * before creation or after removeFloatView has cleared them. hide and show toggle visibility, and
 * showDownloading swaps the icon while the view is visible.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.utils.DensityUtil;

/**
 * 描述：首页 悬浮框
 */

public class MyFloatView {
    /**
     * Context used for the window service, for inflating and for loading drawables.
     */
    private Context context;
    private WindowManager windowManager;
    private int height = 0;
    private int width = 0;
    private WindowManager.LayoutParams params;
    private View viewGroup;

    public MyFloatView(Context context) {
        this.context = context;
    }

    public void createFloatView() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        height = display.getHeight();
        width = display.getWidth();

        // Inflated with no parent because the window manager hosts it as a top-level view.
        viewGroup = LayoutInflater.from(context).inflate(R.layout.floatview, null);
        viewGroup.setBackgroundColor(0x00000000);
        viewGroup.setVisibility(View.VISIBLE);

        params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        // Touches outside the view pass through to the windows behind it, and the window never
        // takes key focus.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        // The branch replaces the type set above. From API 26 overlay windows need
        // TYPE_APPLICATION_OVERLAY, and earlier releases use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else{
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With LEFT|TOP gravity, x and y are offsets from the screen's top-left corner.
        params.gravity = Gravity.LEFT|Gravity.TOP;

        int windowW = context.getResources().getDisplayMetrics().widthPixels;


        int windowH = context.getResources().getDisplayMetrics().heightPixels;

        // A box of 85 by 145 dp is reserved so the view sits inside the bottom-right corner.
        int ww = DensityUtil.dp2px(context, 85);
        int hh = DensityUtil.dp2px(context, 145);

        int screenWidth = DensityUtil.getScreenWidth(context);

        // For example, on a 1080x1920 screen where dp2px returns 255 and 435, the view is placed
        // at x=825 and y=1485.
        params.y = windowH - hh;
        params.x = windowW - ww;

        windowManager.addView(viewGroup, params);

    }

    /**
     * If this is called before createFloatView or with a null listener, it is silently ignored.
     * The listener receives the clicked view.
     */
    public void setOnFloatViewClick(final View.OnClickListener listener){
        if (viewGroup == null || listener == null){
            return;
        }

        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
    }

    /**
     * removeViewImmediate detaches the view synchronously. Nulling both fields turns the other
     * methods into no-ops and lets createFloatView build a fresh view.
     */
    public void removeFloatView() {
        if (windowManager != null && viewGroup != null){
            windowManager.removeViewImmediate(viewGroup);
            viewGroup = null;
            windowManager = null;
        }
    }

    public void hideFloatView() {
        if (windowManager != null && viewGroup != null && viewGroup.isShown()){
            viewGroup.setVisibility(View.GONE);
        }
    }

    public void showFloatView() {
        if (windowManager != null && viewGroup != null && !viewGroup.isShown()){
            viewGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The icon changes only while the view is shown. A call made while it is hidden is dropped and
     * is not applied on a later show.
     */
    public void showDownloading(boolean show){
        if (windowManager != null && viewGroup != null && viewGroup.isShown()){

            ImageView imageView = (ImageView) viewGroup.findViewById(R.id.im_float);
            if (show){

                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_float_downlaoding_one));
            } else {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_float_service_two));
            }

        }
    }


}

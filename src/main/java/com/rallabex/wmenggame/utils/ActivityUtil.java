/*
 * Static UI helpers: dimming the screen behind a PopupWindow, building loading dialogs from
 * progress layouts, and reading the current locale. The methods share no state and use only the
 * Context or popup passed in. dimBackground edits the layout params of the view the window manager
 * holds for the popup, so it needs the popup already shown.
 */
package com.rallabex.wmenggame.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.rallabex.wmenggame.R;

import java.util.Locale;

public class ActivityUtil {

    /**
     * Climbs from the content view to the view the window manager added. How many getParent calls
     * that takes depends on whether the popup has a background wrapper and on the API level, as
     * the four branches show. The cast to WindowManager.LayoutParams holds only for that window
     * root view.
     */
    public static void dimBackground(PopupWindow popUpView) {
        // 找到弹窗所在窗口的根视图，用于设置背景变暗
        View popUpContentView = null;
        if (popUpView.getBackground() == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                popUpContentView = (View) popUpView.getContentView().getParent();
            } else
                popUpContentView = popUpView.getContentView();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                popUpContentView = (View) popUpView.getContentView().getParent().getParent();
            } else
                popUpContentView = (View) popUpView.getContentView().getParent();
        }

        Context context = popUpView.getContentView().getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) popUpContentView.getLayoutParams();
        // This ORs the flag in, so any other flags on the popup window are kept. A dim of 0.3
        // darkens what is behind the popup by 30%.
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.3f;

        // The flag and dim amount set on p take effect only once the window manager gets the
        // updated params.
        wm.updateViewLayout(popUpContentView, p);

    }

    /**
     * Back press and outside touches can't close this dialog, so the caller must dismiss it when
     * the work ends.
     */
    public static Dialog createLoadingDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        Dialog dialog = new Dialog(context,R.style.LoadingDialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        return dialog;
    }

    /**
     * Uses the same layout as createLoadingDialog but a different style, and this one closes on
     * back press or an outside touch.
     */
    public static Dialog createLoadingDialog2(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        Dialog dialog = new Dialog(context,R.style.LoadingDialog2);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Uses the second progress layout, with its image spinning without end, and the dialog can be
     * cancelled.
     */
    public static Dialog createLoadingDialog3(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress_2, null);
        Dialog dialog = new Dialog(context,R.style.LoadingDialog2);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);


        // Going from 360 to 0 degrees turns the image counterclockwise around its own centre
        // (pivot 0.5, 0.5 relative to itself). With 800 ms per turn and a linear interpolator, it
        // turns at a steady speed forever.
        RotateAnimation rotateAnimation = new RotateAnimation(360f, 0f,RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(800);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // If dialog_progress_2 has no view with this id, the call below throws
        // NullPointerException.
        ImageView im_content = view.findViewById(R.id.im_content);
        im_content.setAnimation(rotateAnimation);
        rotateAnimation.start();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        return dialog;
    }

    /**
     * From N on, the configuration holds a list of locales and entry 0 is the primary one. Older
     * versions have only the single locale field.
     */
    public static Locale getCurrentLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }
}

/*
 * Shows a dialog from dialog_photo_album with album, photo and cancel options. It reports the
 * choice as a position code through OnClickPositionListener, always with an empty input string.
 */
package com.rallabex.wmenggame.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.rallabex.wmenggame.R;

public class PhotoAlbumDialog extends Dialog implements View.OnClickListener {

    private OnClickPositionListener onClickPositionListener;

    public PhotoAlbumDialog(Context context) {
        super(context, R.style.dialog_service);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_album);
        // A zero color makes the window background fully transparent, so only the layout's own
        // background shows, and the window wraps its content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        init();
    }

    private void init() {
        findViewById(R.id.llAlbum).setOnClickListener(this);
        findViewById(R.id.llPhoto).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every option closes the dialog first; the callback runs only when a listener has been
        // set.
        dismiss();
        if (onClickPositionListener == null) return;
        // Cancel reports -1, llAlbum reports 1 and llPhoto reports 0.
        if (v.getId() == R.id.tv_cancel) {
            onClickPositionListener.onInput("", -1);
        } else if (v.getId() == R.id.llAlbum) {
            onClickPositionListener.onInput("", 1);
        } else if (v.getId() == R.id.llPhoto) {
            onClickPositionListener.onInput("", 0);
        }

    }


    public interface OnClickPositionListener {
        void onInput(String input, int position);
    }

    public void setOnClickPositionListener(OnClickPositionListener listener) {
        onClickPositionListener = listener;
    }
}

/*
 * Full-screen dialog with a transparent window that shows a guide layout; its only wired control
 * is a close image, which notifies the optional listener with -1 and then dismisses.
 */
package com.rallabex.wmenggame.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.rallabex.wmenggame.R;

public class ShareGuideDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional; it hears -1 when the close image is tapped.
     */
    private OnClickPositionListener clickPositionListener;
    private ImageView im_close;

    private Context context;

    public ShareGuideDialog(Context context) {
        super(context, R.style.dialog_service);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_guide);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // MATCH_PARENT in both directions makes the window cover the screen, so the layout draws
        // its own backdrop.
        getWindow().setLayout(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);

        init();
    }

    private void init() {

        im_close = (ImageView) findViewById(R.id.im_close);
        im_close.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.im_close) {
            if (clickPositionListener != null) {
                // The listener is called before dismiss, while the dialog is still showing; the
                // dismiss happens whether or not a listener is set.
                clickPositionListener.clickPosition(-1);
            }
            dismiss();
        }
    }


    public void setOnClickPositionListener(OnClickPositionListener clickPositionListener) {
        this.clickPositionListener = clickPositionListener;
    }

    public interface OnClickPositionListener {
        void clickPosition(int position);
    }
}

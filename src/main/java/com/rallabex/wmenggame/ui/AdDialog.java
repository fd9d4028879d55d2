/*
 * Full-screen dialog that shows a title and body given to the constructor; tapping the close text
 * reports -1 to an optional listener and dismisses.
 */
package com.rallabex.wmenggame.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallabex.wmenggame.R;

public class AdDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView tv_title;
    private TextView tv_content;
    private OnClickPositionListener clickPositionListener;
    private String title;
    private String content;

    /**
     * The values are only stored here and applied in onCreate, so they take effect when the dialog
     * is first shown.
     */
    public AdDialog(Context context, String title, String content) {
        super(context, R.style.dialog_service);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.dialog_ad);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        init();
    }

    private void init() {
        findViewById(R.id.tv_close).setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        // A null or empty title or content keeps the layout's default text instead of blanking the
        // view.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it still sees the dialog showing.
        if (v.getId() == R.id.tv_close) {
            if (clickPositionListener != null) {
                clickPositionListener.clickPosition(-1);
            }
            dismiss();
        }
    }

    //点击
    public void setOnClickPositionListener(OnClickPositionListener clickPositionListener) {
        this.clickPositionListener = clickPositionListener;
    }

    /**
     * Receives -1 when the close text is tapped.
     */
    public interface OnClickPositionListener {
        void clickPosition(int position);
    }
}

/*
 * Shows a wrap-content dialog with a text field and cancel and confirm buttons, then passes the
 * typed text to a registered listener. The constructor stores an optional hint. onCreate sets the
 * layout and calls init, which wires both buttons and applies that hint. onClick dismisses the
 * dialog before forwarding the text on confirm, so the listener must be set with
 * setOnInputCallBackListener before the user taps confirm or the input is dropped.
 */
package com.rallabex.wmenggame.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.rallabex.wmenggame.R;

/**
 * Description: 获取昵称
 */
public class InputNickNameDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private OnInputCallBackListener onInputCallBackListener;
    /**
     * Empty by default; init applies it only when non-empty, so otherwise the layout's own hint
     * stays.
     */
    private String hintText = "";
    private EditText ed_input;

    public InputNickNameDialog(Context context, String hintText) {
        super(context, R.style.dialog_service);
        this.context = context;
        this.hintText = hintText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_name);
        // A fully transparent color removes the dialog's default frame so only the inflated layout
        // is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        init();
    }


    private void init() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        ed_input=findViewById(R.id.ed_input);
        if(!TextUtils.isEmpty(hintText)){
            ed_input.setHint(hintText);
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons close the dialog first; only confirm then hands the text over, always
        // tagged with the fixed message "input".
        dismiss();
        if (view.getId() == R.id.tv_confirm) {
            if (onInputCallBackListener != null) {
                if(ed_input!=null){
                    onInputCallBackListener.onInput("input",ed_input.getText().toString());
                }

            }
        }
    }


    public void setOnInputCallBackListener(OnInputCallBackListener onInputCallBackListener) {
        this.onInputCallBackListener = onInputCallBackListener;
    }

    public interface OnInputCallBackListener {
        void onInput(String message,String content);
    }

}

/*
 * A bottom dialog for typing a comment. show() fills in the nickname and avatar, clears the input,
 * stores postId and commentId, and opens the keyboard after 100 ms. The send button and the IME
 * send action both report "send" with the text and ids, and leave the dialog open. Every dismissal
 * hides the keyboard and reports "input" with whatever text is left. A counter shows the trimmed
 * length over 1000.
 */
package com.rallabex.wmenggame.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.databinding.DialogInputCommentBinding;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.StringDealUtil;

public class InputCommentDialog extends Dialog {
	private Context context;
	private DialogInputCommentBinding mBinding;

	private TextView tvInputTips;
	private EditText edInput;
	private OnInputCallBackListener onInputCallBackListener;
	/**
	 * This is overwritten on every show and passed back with each callback.
	 */
	public int postId;
	/**
	 * This is boxed so the caller can pass null, which is handed back unchanged in callbacks.
	 */
	private Integer commentId;

	public InputCommentDialog(Context context, OnInputCallBackListener onInputCallBackListener) {
		super(context, R.style.dialog_service);
		this.context = context;
		this.onInputCallBackListener = onInputCallBackListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil
				.inflate(LayoutInflater.from(context), R.layout.dialog_input_comment, null, false);
		setContentView(mBinding.getRoot());
		Window window = getWindow();
		// ALWAYS_VISIBLE asks for the keyboard when the window gains focus. ADJUST_RESIZE shrinks
		// the window so the bottom dialog stays above the keyboard.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		window.setBackgroundDrawable(new ColorDrawable(0x00000000));
		// Together with the match-parent width below, this pins the dialog across the bottom edge.
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.common_dialog_animStyle_3);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		init();
	}

	public void show(int postId,Integer commentId,String avatar,String content,String nickName,double postLikeCount,int index) {
		// super.show() runs first so that onCreate has run on the first show and mBinding and
		// edInput are set before use.
		super.show();
		mBinding.tvNickName.setText(StringDealUtil.transferSpecialName(nickName));
		ImageUtil.loadCircleImage(this.context,mBinding.imAvatar,avatar);
		// This clears the previous draft. The dismiss listener has already reported that draft as
		// "input".
		mBinding.edInput.setText("");
		this.postId = postId;
		this.commentId = commentId;
		// Sets the soft input mode to ALWAYS_VISIBLE with ADJUST_RESIZE on each show.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The 100 ms delay gives the window time to attach before focus and the keyboard are
		// requested.
		edInput.postDelayed(new Runnable() {
			@Override
			public void run() {
				edInput.requestFocus();
				InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (inputManager != null) {
					inputManager.showSoftInput(edInput, InputMethodManager.SHOW_IMPLICIT);
				}
			}
		}, 100);

	}

	private void init() {
		tvInputTips = findViewById(R.id.tvInputTips);
		edInput = findViewById(R.id.edInput);
		edInput.setFocusable(true);
		edInput.setFocusableInTouchMode(true);
		edInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The counter counts trimmed text, so "  hi " shows "2/1000". The 1000 is
				// displayed but not enforced here.
				tvInputTips.setText(String.format("%s/1000", s.toString().trim().length()));
			}
		});
		edInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the send action is consumed; other actions return false so default handling
				// continues.
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					if (onInputCallBackListener != null) {
						onInputCallBackListener.onInput("send", edInput.getText().toString(), postId, commentId);
					}
					return true;
				}
				return false;
			}
		});
		// The dialog stays open after sending, so closing it and clearing the text are up to the
		// caller.
		mBinding.tvSend.setOnClickListener(v -> {
			if (onInputCallBackListener != null) {
				onInputCallBackListener.onInput("send", edInput.getText().toString(), postId, commentId);
			}
		});

		// The keyboard is hidden with edInput's window token. Because the text is not cleared
		// after a send, a later dismissal reports that same text again as "input".
		setOnDismissListener(dialog -> {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(edInput.getWindowToken(), 0);
			}
			if (onInputCallBackListener != null) {
				onInputCallBackListener.onInput("input", edInput.getText().toString(), postId, commentId);
			}
		});
	}

	public void setOnInputCallBackListener(OnInputCallBackListener onInputCallBackListener) {
		this.onInputCallBackListener = onInputCallBackListener;
	}

	public interface OnInputCallBackListener {
		void onInput(String type, String content, int postId, Integer commentId);
	}
}

/*
 * Passes each scroll position change of a ScrollView to one registered ScrollViewListener, along
 * with the view itself and its new and old offsets.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

	public interface ScrollViewListener {
		void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy);
	}

	private ScrollViewListener scrollViewListener;

	public ObservableScrollView(Context context) {
		this(context, null);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ObservableScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Registering also turns off the vertical fading edge and over-scroll glow. These settings
	 * take effect only once this has been called, and they stay off even if null is passed later.
	 */
	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
		//去掉滚动条的阴影
		setVerticalFadingEdgeEnabled(false);
		//去除上下拉的阴影
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// The base ScrollView handling runs first, then the listener is told.
		super.onScrollChanged(x, y, oldx, oldy);
		if(scrollViewListener != null){
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}

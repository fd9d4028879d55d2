/*
 * A drop-down popup that lists history strings as tappable rows. showAsDropDown_ sets the height
 * from the list size, rebuilds the rows with createView and then anchors the popup below a view.
 * Tapping a row reports its index and text to OnClickPositionListener. showPopup instead centres
 * the popup without rebuilding or resizing anything.
 */
package com.rallabex.wmenggame.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BasePopup;
import com.rallabex.wmenggame.utils.DensityUtil;

import java.util.List;

public class HistoryAccountPop extends BasePopup implements View.OnClickListener {
	private LinearLayout ll_content;

	private int dp_9_5;
	private OnClickPositionListener onClickPosition;

	public HistoryAccountPop(Context context,OnClickPositionListener onClickPosition) {
		super(context);
		this.onClickPosition=onClickPosition;

		dp_9_5= DensityUtil.dp2px(context,9.5f);


		setBackgroundDrawable(new ColorDrawable(0x00000000));
		// The width is 70% of the screen width. Multiplying before dividing keeps integer
		// precision, so 1080 px gives 756 px.
		setWidth((DensityUtil.getScreenWidth(context)*70)/100);
		// This starting height is replaced on each showAsDropDown_ call.
		setHeight(DensityUtil.dp2px(context,60));
		ll_content=(LinearLayout) findView(R.id.ll_content);
	}

	@Override
	public View getContextView() {
		return View.inflate(mContext, R.layout.pop_history_account, null);
	}

	public void showAsDropDown_(View v, List<String> list, int xoff, int yoff) {
		// Up to three entries get 40dp per row plus 22dp; for example, 2 entries give 2×40+22 =
		// 102dp. A null or empty list gets room for one row, which holds the placeholder. More
		// than three entries use a fixed 140dp whatever the count.
		if (list == null || list.size() == 0 || list.size() <=  3) {
			int item_h = DensityUtil.dp2px(mContext, 40);
			int f1 =  DensityUtil.dp2px(mContext, 22);
			if (list != null && list.size() != 0) {
				setHeight(item_h * list.size() + f1 );
			} else {
				setHeight(item_h + f1);
			}
			createView(list);

		} else if (list != null  && list.size() > 3) {
			setHeight(DensityUtil.dp2px(mContext, 140));
			createView(list);
		}

		// The height is set before showing so that the new size applies to this display.
		super.showAsDropDown(v, xoff, yoff);
	}

	private void createView(List<String> list){
		int item_h = DensityUtil.dp2px(mContext, 40);

		// Old rows are removed so that repeated calls rebuild the list instead of appending
		// duplicates.
		if (ll_content != null && ll_content.getChildCount() > 0) {
			ll_content.removeAllViews();
		}
		// A null or empty list produces one placeholder row that has no click listener.
		if(list==null||list.size()==0){
			TextView textView = new TextView(mContext);
			textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, item_h));
			textView.setGravity(Gravity.CENTER_VERTICAL);
			textView.setText("暂无历史记录");
			ll_content.addView(textView);
		}else  if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				String itemData = list.get(i);
				// The copy of the loop index captured by the listener is the row's position in the
				// list that was passed in.
				final int finalI = i;
				TextView textView = new TextView(mContext);
				textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, item_h));
				textView.setGravity(Gravity.CENTER_VERTICAL);
				textView.setText(itemData);
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(onClickPosition!=null){
							onClickPosition.onClickPosition(finalI,itemData);
						}
					}
				});
				ll_content.addView(textView);
			}
		}
	}

	@Override
	public void showPopup(View view) {
		// This path keeps whatever height and rows the last showAsDropDown_ call left behind.
		showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	public void setOnClickPositionListener(OnClickPositionListener onClickPositionListener){
		this.onClickPosition=onClickPositionListener;
	}

	public interface  OnClickPositionListener{
		void onClickPosition(int position,String itemStr);
	}

	@Override
	public void onClick(View v) {

	}

}

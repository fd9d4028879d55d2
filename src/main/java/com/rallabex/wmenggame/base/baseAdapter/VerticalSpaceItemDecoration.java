package com.rallabex.wmenggame.base.baseAdapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.utils.DensityUtil;

/**
 * 类描述： 列表项垂直间距
 */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final float verticalSpaceHeightDp;

    private final boolean isNeedFirstItemTop;

    /**
     *
     * @param verticalSpaceHeightDp 列表Item间距（dp）
     * @param isNeedFirstItemTop 是否需要头部距离
     */
    public VerticalSpaceItemDecoration(float verticalSpaceHeightDp,boolean isNeedFirstItemTop) {
        this.verticalSpaceHeightDp = verticalSpaceHeightDp;
        this.isNeedFirstItemTop = isNeedFirstItemTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The gap is converted on every layout pass using the view's context. The last item also
        // gets a bottom gap.
        int space = outRect.bottom = DensityUtil.dp2px(view.getContext(), verticalSpaceHeightDp);
        // The top gap is added to the first item only, so neighbours stay one space apart.
        if(isNeedFirstItemTop && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
    }
}

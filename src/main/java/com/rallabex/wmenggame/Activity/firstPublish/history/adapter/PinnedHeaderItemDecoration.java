/*
 * On each draw pass this finds the nearest header at or above the first visible row, binds it into
 * one cached view holder, measures and lays it out to the list's inner width, and paints it over
 * the rows. The painted bounds and adapter position are kept in fields and reset at the start of
 * every pass, so the two getters report only what the last pass drew. PinnedHeaderRecyclerView
 * reads those bounds through IPinnedHeaderDecoration to catch touches on the header.
 */
package com.rallabex.wmenggame.Activity.firstPublish.history.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the header of the first visible group over the list. The next header pushes it up as it
 * arrives.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration implements IPinnedHeaderDecoration {
    /**
     * Reused across passes and rebuilt only when the header's view type changes, so each header
     * type gets a holder with a matching layout.
     */
    private RecyclerView.ViewHolder pinnedViewHolder;
    private int pinnedViewType = -1;
    private int pinnedHeaderPosition = -1;
    private Rect pinnedHeaderRect;

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Cleared first so that any early return leaves no stale rect for touch handling.
        pinnedHeaderPosition = -1;
        pinnedHeaderRect = null;
        if (!(parent.getAdapter() instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0) {
            return;
        }
        PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) parent.getAdapter();
        int headerPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        // Walks back from the first visible row to the nearest header. For example, first visible
        // row 7 with headers at 0 and 5 gives 5; with no header before it, the value ends at -1
        // and nothing is drawn.
        while (headerPosition >= 0 && !adapter.isPinnedPosition(headerPosition)) {
            headerPosition--;
        }
        if (headerPosition < 0) {
            return;
        }
        int viewType = adapter.getItemViewType(headerPosition);
        if (pinnedViewHolder == null || pinnedViewType != viewType) {
            pinnedViewHolder = adapter.onCreatePinnedViewHolder(parent, viewType);
            pinnedViewType = viewType;
        }
        adapter.onBindPinnedViewHolder(pinnedViewHolder, headerPosition);
        View header = pinnedViewHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams params = header.getLayoutParams();
        // A fixed layout height is used exactly; otherwise the header is measured at its natural
        // height.
        int heightSpec = params != null && params.height > 0
                ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, width, header.getMeasuredHeight());

        int top = parent.getPaddingTop();
        // The next header's row pushes the pinned one up by their overlap. For example, padding 0,
        // header 40 px and next header row top at 25 give top = min(0, 25 - 40) = -15.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > headerPosition && adapter.isPinnedPosition(position)) {
                top = Math.min(top, child.getTop() - header.getMeasuredHeight());
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), top);
        header.draw(c);
        c.restore();
        pinnedHeaderPosition = headerPosition;
        pinnedHeaderRect = new Rect(parent.getPaddingLeft(), top, parent.getPaddingLeft() + width, top + header.getMeasuredHeight());
    }

    @Override
    public Rect getPinnedHeaderRect() {
        return pinnedHeaderRect;
    }

    @Override
    public int getPinnedHeaderPosition() {
        return pinnedHeaderPosition;
    }
}

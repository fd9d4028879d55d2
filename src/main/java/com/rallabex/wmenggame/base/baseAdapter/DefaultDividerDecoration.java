/*
 * Draws solid divider bars between RecyclerView items, configured once through the nested Builder
 * and fixed afterwards. getItemOffsets reserves mSize pixels beside or below each child, and
 * onDraw paints a rectangle of the same thickness into that space with one shared Paint.
 * HORIZONTAL puts a bar under each item, with the two margins trimming its left and right ends.
 * VERTICAL puts a bar on each item's right edge, with the margins trimming its top and bottom. The
 * bar for the last adapter item is not drawn unless showLastDivider is set.
 */
package com.rallabex.wmenggame.base.baseAdapter;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DefaultDividerDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int mOrientation;
    private final int mSize;
    private final int mMarginStart;
    private final int mMarginEnd;
    private final Paint mPaint;
    private final boolean mShowLastDivider;

    /**
     * Copies every Builder value into final fields and prepares one anti-aliased fill Paint that
     * is reused for every rectangle, so later changes to the Builder do not reach this instance.
     */
    public DefaultDividerDecoration(Builder builder) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(builder.color);
        mPaint.setStyle(Paint.Style.FILL);
        mOrientation = builder.orientation;
        mSize = builder.size;
        mMarginStart = builder.marginStart;
        mMarginEnd = builder.marginEnd;
        mShowLastDivider = builder.showLastDivider;
    }

    /**
     * RecyclerView calls this for each child during layout; the reserved space keeps items from
     * covering the bars drawn in onDraw.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        // With 5 items, position 4 counts as last, so in HORIZONTAL mode it gets no bottom space
        // unless mShowLastDivider is set.
        boolean isLastItem = position >= itemCount - 1;

        if (mOrientation == VERTICAL) {
            // In VERTICAL mode the right-side space is reserved for every item, the last one
            // included.
            outRect.right = mSize;
        } else {
            // 最后一项默认不显示分割线
            if (!isLastItem || mShowLastDivider) {
                outRect.bottom = mSize;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Only the children currently attached to the RecyclerView are visited on each pass.
        if (mOrientation == VERTICAL) {
            drawVerticalDividers(c, parent);
        } else {
            drawHorizontalDividers(c, parent);
        }
    }

    /**
     * Paints a bar mSize wide that starts just right of each child's right margin and spans the
     * child's height, shortened by marginStart at the top and marginEnd at the bottom.
     */
    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        int itemCount = parent.getAdapter().getItemCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The check uses the adapter position, not the child index, so only the real last item
            // is skipped, even when the list is scrolled.
            boolean isLastItem = position == itemCount - 1;
            if (isLastItem && !mShowLastDivider) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() + mMarginStart;
            final int bottom = child.getBottom() - mMarginEnd;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mSize;
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }

    /**
     * Example: a child spanning x 0 to 1080 and ending at y 300, with bottomMargin 0, size 2 and
     * both margins 16, gives a rectangle with left 16, top 300, right 1064 and bottom 302.
     */
    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        int itemCount = parent.getAdapter().getItemCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            boolean isLastItem = position == itemCount - 1;
            if (isLastItem && !mShowLastDivider) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() + mMarginStart;
            final int right = child.getRight() - mMarginEnd;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mSize;
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }

    /**
     * Default settings are HORIZONTAL, 1 px thick, no margins, a fixed color and no last divider;
     * every setter returns the Builder so calls can be chained.
     */
    public static class Builder {
        private int orientation = HORIZONTAL;
        private int size = 1;
        private int marginStart = 0;
        private int marginEnd = 0;
        private int color = 0xFFE1E1E1;
        private boolean showLastDivider = false;

        /**
         * 分割线方向
         * @param orientation 方向 {@link #VERTICAL}、{@link #HORIZONTAL}
         */
        public Builder setOrientation(int orientation) {
            // Any other value is rejected here because the decoration treats everything that is
            // not VERTICAL as HORIZONTAL.
            if (orientation != VERTICAL && orientation != HORIZONTAL) {
                throw new IllegalArgumentException("Invalid orientation. Use HORIZONTAL or VERTICAL");
            }
            this.orientation = orientation;
            return this;
        }

        /**
         * 分割线厚度（单位 px）
         */
        public Builder setSize(int size) {
            if (size < 0) {
                throw new IllegalArgumentException("Size cannot be negative");
            }
            this.size = size;
            return this;
        }

        /**
         * 分割线厚度（单位 dp）
         */
        public Builder setSizeDp(int size) {
            // Converts dp using the system display density and truncates toward zero: 1 dp at
            // density 2.75 becomes 2 px.
            float density = Resources.getSystem().getDisplayMetrics().density;
            return setSize((int) (size * density));
        }

        /**
         * 开始距离（单位 px）
         */
        public Builder setMarginStart(int marginStart) {
            // Margins are not range-checked; a negative value makes the bar extend past the
            // child's edge.
            this.marginStart = marginStart;
            return this;
        }

        /**
         * 开始距离（单位 dp）
         */
        public Builder setMarginStartDp(int marginStart) {
            float density = Resources.getSystem().getDisplayMetrics().density;
            return setMarginStart((int) (marginStart * density));
        }

        /**
         * 结束距离（单位 px）
         */
        public Builder setMarginEnd(int marginEnd) {
            this.marginEnd = marginEnd;
            return this;
        }

        /**
         * 结束距离（单位 dp）
         */
        public Builder setMarginEndDp(int marginEnd) {
            float density = Resources.getSystem().getDisplayMetrics().density;
            return setMarginEnd((int) (marginEnd * density));
        }

        /**
         * 两边的距离（单位 px）
         */
        public Builder setMargin(int margin) {
            // Sets both ends at once, overwriting any earlier setMarginStart or setMarginEnd
            // value.
            this.marginStart = margin;
            this.marginEnd = margin;
            return this;
        }

        /**
         * 两边的距离（单位 dp）
         */
        public Builder setMarginDp(int margin) {
            float density = Resources.getSystem().getDisplayMetrics().density;
            return setMargin((int) (margin * density));
        }

        /**
         * 设置颜色
         */
        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * 是否显示最后一项的分割线
         */
        public Builder setShowLastDivider(boolean showLastDivider) {
            this.showLastDivider = showLastDivider;
            return this;
        }

        public DefaultDividerDecoration build() {
            return new DefaultDividerDecoration(this);
        }
    }
}

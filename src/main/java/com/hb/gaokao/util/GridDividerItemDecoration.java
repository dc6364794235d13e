/*
 * Spaces and paints the divider lines of a grid list. getItemOffsets reserves dividerWidth pixels
 * on the right and bottom of each cell that has a neighbour on that side. onDraw paints #E5E5E5
 * rectangles into exactly that reserved space. Both decide edges with the same isLastColumn and
 * isLastRow tests, taking the span count from a GridLayoutManager and using 1 for any other layout
 * manager.
 */
package com.hb.gaokao.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Thin (1dp) dividers between the cells of a grid: right of every cell but the last column, below
 * every cell but the last row.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint;
    private final int dividerWidth;

    public GridDividerItemDecoration(Context context) {
        // One dp rounded to whole pixels and never below 1. Density 2.75 gives 3 px, and a density
        // under 0.5 would round to 0 and is raised to 1.
        dividerWidth = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint = new Paint();
        paint.setColor(Color.parseColor("#E5E5E5"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed have no adapter position, so they get no offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        outRect.set(0, 0,
                isLastColumn(position, spanCount) ? 0 : dividerWidth,
                isLastRow(position, spanCount, itemCount) ? 0 : dividerWidth);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            boolean lastColumn = isLastColumn(position, spanCount);
            boolean lastRow = isLastRow(position, spanCount, itemCount);
            if (!lastColumn) {
                int left = child.getRight() + params.rightMargin;
                // Except on the last row, the vertical line runs one divider further down, filling
                // the corner where it meets the horizontal line below.
                int bottom = child.getBottom() + params.bottomMargin + (lastRow ? 0 : dividerWidth);
                c.drawRect(left, child.getTop() - params.topMargin, left + dividerWidth, bottom, paint);
            }
            if (!lastRow) {
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(child.getLeft() - params.leftMargin, top, child.getRight() + params.rightMargin, top + dividerWidth, paint);
            }
        }
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // Any other layout manager counts as one column, so every cell is a last column and only
        // lines between rows are drawn.
        return 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        // With 4 columns, positions 3, 7 and 11 are last-column cells; this holds only when every
        // cell spans one column.
        return (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int spanCount, int itemCount) {
        // For example, 10 items in 4 columns leave 2 in the last row, so positions 8 and 9 get no
        // bottom divider; 8 items give a full last row, positions 4 to 7.
        int lastRowCount = itemCount % spanCount == 0 ? spanCount : itemCount % spanCount;
        return position >= itemCount - lastRowCount;
    }
}

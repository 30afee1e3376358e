/*
 * Sets each cell's insets from its column, which is its adapter position modulo spanCount, so
 * every cell must span one column; with spanCount 7, position 9 is column 2.
 */
package com.bravalia.hindicalender.calendar;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between grid cells: spacing between columns and rows, edgeSpacing at the outer columns.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final int edgeSpacing;

    public GridSpacingItemDecoration(int spanCount, int spacing, int edgeSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int column = parent.getChildAdapterPosition(view) % spanCount;
        // Only the last column gets a right inset; the first column gets edgeSpacing on the left
        // and the rest get spacing, so the gaps between cells are spacing wide.
        outRect.left = column == 0 ? edgeSpacing : spacing;
        outRect.right = column == spanCount - 1 ? edgeSpacing : 0;
        outRect.bottom = spacing;
    }
}

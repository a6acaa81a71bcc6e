/*
 * Gives RecyclerView cells equal horizontal gaps and a top gap on every row after the first in
 * getItemOffsets. onDraw, which runs beneath the items, then paints bands around each child in the
 * paint colour. The column comes from adapter position modulo span count, so span sizes other than
 * one are not considered.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing of the given width (px) between cells, painted in the given colour.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final Paint paint = new Paint();

    public GridDividerItemDecoration(int spacing, int color) {
        this.spacing = spacing;
        paint.setColor(color);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any layout manager other than a grid counts as one column. Every item then gets zero
        // side offsets and only the top gap.
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = spanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Splitting spacing this way makes every inner gap equal to spacing. Example: spacing 12
        // and 3 columns give left/right of 0/8, 4/4 and 8/0, so each pair of neighbours is 8+4=12
        // apart.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Only the first row, positions below spanCount, has no top gap.
        outRect.top = position < spanCount ? 0 : spacing;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // A band spacing tall is filled across and above each child, and a strip spacing wide
            // to its right.
            c.drawRect(child.getLeft() - spacing, child.getTop() - spacing, child.getRight() + spacing, child.getTop(), paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + spacing, child.getBottom(), paint);
        }
    }
}

/*
 * Places up to nine adapter views as equal squares: two columns when there are exactly four, three
 * otherwise. setAdapter rebuilds the children and wires their clicks. onMeasure and onLayout both
 * take the cell size from the width and the column count from the child count. setGap takes effect
 * only at the next measure and layout.
 */
package com.ixnevex.cloud.webtv.yunshang.view.NineGridLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Grid of up to nine square cells from a NineAdapter: 4 images in two columns, otherwise three
 * columns, with the gap between cells. A tap on a cell reports the layout itself (whose tags the
 * caller reads) and the cell's position.
 */
public class NineLayout extends ViewGroup {

    public interface OnItemClickListerner {
        void onItemClick(View view, int position);
    }

    private int gap;
    private OnItemClickListerner listener;

    public NineLayout(Context context) {
        super(context);
    }

    public NineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public void setOnItemClickListerner(OnItemClickListerner listener) {
        this.listener = listener;
    }

    public void setAdapter(NineAdapter adapter) {
        removeAllViews();
        // Items past the ninth are dropped.
        int count = Math.min(adapter.getCount(), 9);
        for (int i = 0; i < count; i++) {
            View cell = adapter.getView(i, null);
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The layout itself, not the tapped cell, is passed as the view. The
                        // listener is read at click time, so it may be set before or after
                        // setAdapter.
                        listener.onItemClick(NineLayout.this, position);
                    }
                }
            });
            addView(cell);
        }
        requestLayout();
    }

    private int columns() {
        return getChildCount() == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        // Always a third of the inner width less two gaps, even with two columns, so four images
        // fill two thirds of the width. Example: width 330, no padding and gap 15 give 100 px
        // cells.
        return (width - getPaddingLeft() - getPaddingRight() - gap * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int size = cellSize(width);
        int count = getChildCount();
        // Ceiling division: five children in three columns give two rows.
        int rows = (count + columns() - 1) / columns();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        }
        // Gaps fall only between rows; with no children the height is zero, plus padding.
        int height = rows == 0 ? 0 : rows * size + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = cellSize(r - l);
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % columns) * (size + gap);
            int top = getPaddingTop() + (i / columns) * (size + gap);
            getChildAt(i).layout(left, top, left + size, top + size);
        }
    }
}

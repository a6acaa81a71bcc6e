/*
 * Subclasses only add children; onMeasure gives every child the same square size computed from the
 * available width and grows the height by rows, and onLayout places children row by row with that
 * same cell size. Both passes derive the cell size from the width alone, so every row has three
 * equal columns.
 */
package com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shared layout of the nine-photo views: square cells, three to a row, with a small gap.
 */
abstract class NinePhotoGrid extends ViewGroup {

    static final int COLUMNS = 3;
    final int gap;

    NinePhotoGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4dp gap in pixels, used both between columns and between rows.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    ImageView photo(String url) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(0xFFEEEEEE);
        Glide.with(getContext()).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
        return imageView;
    }

    private int cellSize(int width) {
        // Width 330 px with no padding and an 8 px gap gives (330 - 16) / 3 = 104 px per cell.
        return (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int size = cellSize(width);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        }
        // Ceiling division: 4 children take 2 rows, 0 children take none.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        // Gaps fall only between rows, so 2 rows of 104 with a gap of 8 give 216.
        int height = rows == 0 ? 0 : rows * size + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Index modulo three gives the column and integer division the row, e.g. child 4 sits
            // in column 1 of row 1.
            int left = getPaddingLeft() + (i % COLUMNS) * (size + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (size + gap);
            getChildAt(i).layout(left, top, left + size, top + size);
        }
    }
}

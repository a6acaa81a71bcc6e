/*
 * Measures and lays out RadioGroup children in wrapping rows, ignoring the group's orientation.
 * onMeasure and onLayout run the same row-breaking walk. Both must change together, or the
 * children will be placed where the measured size does not expect them.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * RadioGroup that places its children left to right and wraps to a new row when a row is full.
 */
public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Children are measured against the group's own specs. Margins are not taken into account
        // in either pass.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int x = 0, y = 0, rowHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space and never start a row.
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // A new row starts only when the current row already holds a child. A child wider than
            // maxWidth therefore gets a row of its own rather than an empty row before it.
            // Example: maxWidth 300 and widths 120, 120, 120 give rows of 240 and 120.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            x += w;
            usedWidth = Math.max(usedWidth, x);
            rowHeight = Math.max(rowHeight, h);
        }
        // With an EXACTLY width the given size wins. Otherwise the widest row plus padding is
        // reported, and it is not passed through resolveSize.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : usedWidth + getPaddingLeft() + getPaddingRight();
        // Height is the finished rows plus the last row's height; resolveSize applies the parent's
        // limit.
        setMeasuredDimension(width, resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Here the width comes from the actual bounds, not the measure spec, so the wrapping
        // matches the measure pass only when the two agree.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}

/*
 * Overrides measurement so the pager's height comes from its pages rather than from the height its
 * parent offers.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share.mview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for use inside a NestedScrollView: it takes the height of its tallest page instead of
 * the scroll view's unbounded height.
 */
public class ViewPagerForNS extends ViewPager {

    public ViewPagerForNS(Context context) {
        super(context);
    }

    public ViewPagerForNS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each attached page is measured with an unbounded height to get its natural height.
            // For example, pages of 300 and 500 px give 500, and with no children the height is 0.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}

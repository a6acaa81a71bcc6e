/*
 * Turns ViewPager's horizontal paging into vertical paging. Pages are translated so that each
 * column sits in one vertical strip. Touch coordinates have x and y exchanged, so the pager's
 * horizontal drag logic follows vertical finger movement. The caller's transformer is wrapped
 * rather than replaced.
 */
package com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that pages vertically: pages are moved from the horizontal strip into a vertical
 * one and vertical drags are fed to the pager as horizontal ones. A page transformer set by the
 * caller runs first; its translationY is kept as an offset.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With paging turned sideways, the pager's edge effect would show on the wrong axis, so
        // overscroll effects are turned off.
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Installs the wrapping transformer even when no caller transformer exists, so the
        // vertical translation always applies.
        setPageTransformer(false, null);
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, final PageTransformer transformer) {
        super.setPageTransformer(reverseDrawingOrder, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Resets the values the caller's transformer may change. Its translationY then
                // starts from 0 on every call rather than piling up across frames.
                page.setTranslationY(0);
                page.setAlpha(1);
                if (transformer != null) {
                    transformer.transformPage(page, position);
                }
                // Cancels the pager's horizontal placement: a page at position 1 sits one width to
                // the right, and this pulls it back by that width.
                page.setTranslationX(page.getWidth() * -position);
                // Stacks the page vertically on top of any caller offset. At position -0.5 a page
                // 800 tall moves up 400.
                page.setTranslationY(page.getTranslationY() + position * page.getHeight());
            }
        });
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Maps y onto the x axis and x onto y, scaled to the other side's length. In a 400 by 600
        // view, y=300 becomes x=200.
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Restores the original coordinates, because the same event object still goes on to child
        // views when it is not intercepted.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}

/*
 * A ViewPager whose swipe paging can be switched off, and is off by default. While noScroll is
 * true both touch handlers return false, so the pager neither intercepts nor consumes touches,
 * while code can still change pages. setCurrentItem(item) picks smooth scrolling from a stored
 * flag.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 带有是否可以滑动的 ViewPager
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Defaults to true, so swiping stays disabled until setNoScroll(false) is called.
     */
    private boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public ViewPager setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
        return null;
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) return false;
        else return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here lets touches pass through to the page's children instead of
        // starting a drag.
        if (noScroll) return false;
        else return super.onInterceptTouchEvent(ev);
    }

    private boolean isHasScrollAnim = true;

    public void setHasScrollAnim(boolean isHasScrollAnim) {
        this.isHasScrollAnim = isHasScrollAnim;
    }

    @Override
    public void setCurrentItem(int item) {
        // Uses the stored animation flag, which defaults to true, so callers can turn off the
        // page-change animation everywhere at once.
        super.setCurrentItem(item, isHasScrollAnim);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}

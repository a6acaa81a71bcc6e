package com.ixnevex.cloud.webtv.yunshang.shortvideo.play.pagerlayoutmanager;

/**
 * Page events of {@link ViewPagerLayoutManager}.
 */
public interface OnViewPagerListener {

    /** The first page has been laid out. */
    void onInitComplete();

    /** A page settled after a swipe; isBottom is true on the last item. */
    void onPageSelected(int position, boolean isBottom);

    /** A page left the screen; isNext is true when the list moved forward. */
    void onPageRelease(boolean isNext, int position);
}

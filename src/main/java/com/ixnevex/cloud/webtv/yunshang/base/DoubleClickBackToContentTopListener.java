/*
 * Keeps the time of the last unpaired click and fires the scroll callback when the next click
 * lands inside the window, then forgets both clicks.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import android.os.SystemClock;
import android.view.View;

/**
 * Two clicks within DOUBLE_CLICK_TIME ms ask the view to scroll its content back to the top.
 */
public class DoubleClickBackToContentTopListener implements View.OnClickListener {

    private static final long DOUBLE_CLICK_TIME = 300;

    public interface IBackToContentTopView {
        void backToContentTop();
    }

    private final IBackToContentTopView mView;
    /**
     * Starting at minus the window means the first click, with uptime at least 0, gives a gap of
     * at least 300 and only arms the listener.
     */
    private long lastClickTime = -DOUBLE_CLICK_TIME;

    public DoubleClickBackToContentTopListener(IBackToContentTopView view) {
        this.mView = view;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < DOUBLE_CLICK_TIME) {
            // Reset so a third quick click starts a new pair: clicks at 1000, 1200 and 1350 fire
            // once, at 1200, and 1350 is stored as a fresh first click.
            lastClickTime = -DOUBLE_CLICK_TIME;
            mView.backToContentTop();
        } else {
            lastClickTime = now;
        }
    }
}

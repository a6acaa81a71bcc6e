/*
 * A self-reposting task scrolls the view by 2 pixels every 16 ms, about 125 pixels a second, for
 * as long as both running and canRun are true. Touching the view, stop and detaching from the
 * window break the chain by clearing running and removing the queued task.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.AutoRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * A RecyclerView that scrolls itself a little every few milliseconds (for adapters whose item
 * count is Integer.MAX_VALUE). Touching it stops the scrolling; lifting the finger resumes it.
 */
public class AutoPollRecyclerView extends RecyclerView {
    private static final long TIME_AUTO_POLL = 16;
    private final AutoPollTask autoPollTask;
    private boolean running;
    /**
     * Set by start and never cleared in this class, so lifting a finger restarts scrolling only on
     * a view that has been started at least once.
     */
    private boolean canRun;

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoPollTask = new AutoPollTask(this);
    }

    static class AutoPollTask implements Runnable {
        /**
         * Holds the view weakly, so a queued task does not keep a discarded view alive; once the
         * view is collected, the chain ends.
         */
        private final WeakReference<AutoPollRecyclerView> mReference;

        AutoPollTask(AutoPollRecyclerView reference) {
            this.mReference = new WeakReference<>(reference);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = mReference.get();
            if (recyclerView != null && recyclerView.running && recyclerView.canRun) {
                recyclerView.scrollBy(0, 2);
                recyclerView.postDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL);
            }
        }
    }

    public void start() {
        // Stopping first removes the pending task, so repeated start calls never leave two chains
        // running at double speed.
        if (running) {
            stop();
        }
        canRun = true;
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stop();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (canRun) {
                    start();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the queued task so it does not keep firing while the view is off the window.
        stop();
    }
}

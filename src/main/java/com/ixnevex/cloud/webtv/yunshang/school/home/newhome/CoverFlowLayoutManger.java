/*
 * Keeps one scroll offset in pixels, mOffsetAll, and derives every child's place, scale and turn
 * from it on each layout or scroll pass, so no per-child state survives between passes. Cell size
 * comes from measuring item 0 once, and the step between neighbours is that width times
 * mIntervalRatio. Scrolling moves the offset, a return to idle rounds it to a multiple of the
 * step, and every completed layout reports the centred position through notifySelected.
 */
package com.ixnevex.cloud.webtv.yunshang.school.home.newhome;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out in one horizontal row that overlaps like a cover flow: the centred item is
 * full size and the ones beside it shrink (and turn, in 3D mode) with their distance from the
 * centre. A fling or drag settles on the nearest item, which is then reported as selected. In loop
 * mode the row wraps around.
 */
public class CoverFlowLayoutManger extends RecyclerView.LayoutManager {

    public interface OnSelected {
        void onItemSelected(int position);
    }

    /**
     * Fraction of the item width between the starts of neighbouring items; 0.5 means each item
     * overlaps half of the next.
     */
    private float mIntervalRatio = 0.5f;
    private boolean mLoop;
    private boolean m3DItem;
    /**
     * Scroll offset in pixels; offset k * interval centres item k. It is unbounded in loop mode
     * and kept within 0..getMaxOffset otherwise.
     */
    private int mOffsetAll;
    private int mItemWidth;
    private int mItemHeight;
    /**
     * Last position reported to the listener, so a selection is reported once; -1 until the first
     * report.
     */
    private int mLastSelected = -1;
    private int mPendingPosition = RecyclerView.NO_POSITION;
    private OnSelected mSelectedListener;
    private RecyclerView mRecyclerView;

    public void setLoop(boolean loop) {
        mLoop = loop;
        requestLayout();
    }

    public void set3DItem(boolean is3D) {
        m3DItem = is3D;
        requestLayout();
    }

    public void setIntervalRatio(float ratio) {
        mIntervalRatio = ratio;
        requestLayout();
    }

    public void setOnSelectedListener(OnSelected listener) {
        mSelectedListener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int getInterval() {
        // At least one pixel, so the divisions by the interval elsewhere never divide by zero;
        // e.g. width 300 and ratio 0.5 give 150.
        return Math.max(1, Math.round(mItemWidth * mIntervalRatio));
    }

    private int getMaxOffset() {
        return (getItemCount() - 1) * getInterval();
    }

    /**
     * The item that sits at (or nearest to) the centre.
     */
    public int getSelectedPos() {
        int count = getItemCount();
        if (count == 0) {
            return -1;
        }
        // Rounds to the nearest step and wraps into 0..count-1, negative loop offsets included:
        // offset -160 at interval 150 gives -1, and with 5 items ((-1 % 5) + 5) % 5 = 4.
        int pos = Math.round((float) mOffsetAll / getInterval());
        return ((pos % count) + count) % count;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffsetAll = 0;
            return;
        }
        // Every cell is laid out at the size of item 0, measured here once; the size stays cached
        // for all later passes.
        if (mItemWidth == 0) {
            View first = recycler.getViewForPosition(0);
            addView(first);
            measureChildWithMargins(first, 0, 0);
            mItemWidth = getDecoratedMeasuredWidth(first);
            mItemHeight = getDecoratedMeasuredHeight(first);
            removeAndRecycleView(first, recycler);
        }
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            mOffsetAll = mPendingPosition * getInterval();
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        if (!mLoop) {
            mOffsetAll = Math.max(0, Math.min(mOffsetAll, getMaxOffset()));
        }
        layoutItems(recycler);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        notifySelected();
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        int interval = getInterval();
        int startX = (getWidth() - mItemWidth) / 2;
        int top = (getHeight() - mItemHeight) / 2;
        int centre = Math.round((float) mOffsetAll / interval);
        // Item v's left edge is startX + v * interval - mOffsetAll; it can touch the view while
        // that edge lies between -mItemWidth and the width, which solves to these floor and ceil
        // bounds.
        int from = (int) Math.floor((double) (mOffsetAll - startX - mItemWidth) / interval);
        int to = (int) Math.ceil((double) (mOffsetAll + getWidth() - startX) / interval);
        if (mLoop) {
            // Each item is placed once, within half the list either side of the centre one.
            from = Math.max(from, centre - (count - 1) / 2);
            to = Math.min(to, centre + count / 2);
        } else {
            from = Math.max(from, 0);
            to = Math.min(to, count - 1);
        }
        for (int v = from; v <= to; v++) {
            // Wraps a virtual index, negative or past the end in loop mode, onto an adapter
            // position.
            int position = ((v % count) + count) % count;
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int left = startX + v * interval - mOffsetAll;
            layoutDecoratedWithMargins(child, left, top, left + mItemWidth, top + mItemHeight);
            float distance = (float) (left - startX) / interval;
            // Distance is counted in intervals: neighbours at 1 shrink to 0.8, at 2 and beyond to
            // 0.6; in 3D mode they turn -30 degrees per interval, capped at 60, so the right
            // neighbour sits at -30.
            float scale = Math.max(0.6f, 1f - Math.abs(distance) * 0.2f);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setRotationY(m3DItem ? Math.max(-60f, Math.min(60f, -distance * 30f)) : 0f);
        }
        // Scrap holders not reused above are recycled; the list is copied first because recycling
        // a scrapped view takes it out of that list.
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0 || mItemWidth == 0) {
            return 0;
        }
        // Outside loop mode the move is clamped at the ends, and returning only the part consumed
        // lets RecyclerView stop flings and drags there.
        int target = mOffsetAll + dx;
        if (!mLoop) {
            target = Math.max(0, Math.min(target, getMaxOffset()));
        }
        int consumed = target - mOffsetAll;
        mOffsetAll = target;
        layoutItems(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Before the first measure the interval is unknown, so the position is stored and turned
        // into an offset in onLayoutChildren.
        if (mItemWidth == 0) {
            mPendingPosition = position;
            requestLayout();
            return;
        }
        if (mLoop || getItemCount() == 0) {
            mOffsetAll = position * getInterval();
        } else {
            mOffsetAll = Math.max(0, Math.min(position, getItemCount() - 1)) * getInterval();
        }
        requestLayout();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || mItemWidth == 0) {
            return;
        }
        int interval = getInterval();
        // Distance to the nearest item's offset, e.g. interval 150 and offset 200 give round(1.33)
        // * 150 - 200 = -50, a 50-pixel move back.
        int dx = Math.round((float) mOffsetAll / interval) * interval - mOffsetAll;
        if (dx != 0 && mRecyclerView != null) {
            // Settle on the nearest item; this scroll ends in IDLE again with nothing left to move.
            mRecyclerView.smoothScrollBy(dx, 0);
        } else {
            notifySelected();
        }
    }

    private void notifySelected() {
        int selected = getSelectedPos();
        if (selected >= 0 && selected != mLastSelected) {
            mLastSelected = selected;
            if (mSelectedListener != null) {
                mSelectedListener.onItemSelected(selected);
            }
        }
    }
}

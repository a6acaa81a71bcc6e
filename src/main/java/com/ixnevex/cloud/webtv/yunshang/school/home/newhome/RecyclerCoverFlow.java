/*
 * Wraps the cover-flow layout manager in a RecyclerView that owns one instance of it, forwards its
 * settings and selection query, and reorders drawing so overlapping children stack by their
 * distance from the middle.
 */
package com.ixnevex.cloud.webtv.yunshang.school.home.newhome;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView laid out by CoverFlowLayoutManger, drawing the centred item above its
 * neighbours.
 */
public class RecyclerCoverFlow extends RecyclerView {

    private CoverFlowLayoutManger mLayoutManager;

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerCoverFlow(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayoutManager = new CoverFlowLayoutManger();
        setLayoutManager(mLayoutManager);
        // Without this flag getChildDrawingOrder is never consulted.
        setChildrenDrawingOrderEnabled(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Turns loop mode on only; nothing here turns it off again.
     */
    public void setLoop() {
        mLayoutManager.setLoop(true);
    }

    public void set3DItem(boolean is3D) {
        mLayoutManager.set3DItem(is3D);
    }

    public void setIntervalRatio(float ratio) {
        mLayoutManager.setIntervalRatio(ratio);
    }

    public void setOnItemSelectedListener(CoverFlowLayoutManger.OnSelected listener) {
        mLayoutManager.setOnSelectedListener(listener);
    }

    public int getSelectedPos() {
        return mLayoutManager.getSelectedPos();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Children are laid out left to right; the one nearest the centre is drawn last, and the
        // ones right of it from the far end inwards, so nearer items cover farther ones.
        int centre = 0;
        int best = Integer.MAX_VALUE;
        // The centre is the child whose horizontal midpoint lies nearest the view's midpoint,
        // searched again on every call.
        for (int k = 0; k < childCount; k++) {
            int d = Math.abs((getChildAt(k).getLeft() + getChildAt(k).getRight()) / 2 - getWidth() / 2);
            if (d < best) {
                best = d;
                centre = k;
            }
        }
        // With 5 children and centre 2, i = 0..4 draws children 0, 1, 4, 3, 2; on equal distances
        // the lower index stays the centre.
        return i < centre ? i : childCount - 1 - (i - centre);
    }
}

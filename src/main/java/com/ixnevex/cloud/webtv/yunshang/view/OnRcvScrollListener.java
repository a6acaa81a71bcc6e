/*
 * Checks after each scroll step whether the list has reached its end and calls the empty onBottom
 * or onScroll hooks, which subclasses override. The end counts as reached only when the last
 * laid-out child is the adapter's last item and its bottom edge is exactly on the padded bottom of
 * the list.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView滑动到底部的监听（事件）
 */
public class OnRcvScrollListener extends RecyclerView.OnScrollListener {

    public void onBottom() {

    }


    public void onScroll() {
        //不需要实现滑动事件
    }


    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        View lastItem = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);

        // These stay 0 when there is no last child.
        int lastItemBottom = 0, listBottom = 0;
        int lastItemPosition = 0;
        if (lastItem != null) {
            lastItemBottom = lastItem.getBottom();
            listBottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
            lastItemPosition = recyclerView.getLayoutManager().getPosition(lastItem);
        }

        // For example, with 20 items, onBottom fires only when position 19 is laid out flush with
        // height minus paddingBottom; otherwise onScroll fires while the last laid-out position is
        // 14 or less.
        if (lastItemBottom == listBottom && lastItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
            onBottom();
        } else if (lastItemPosition < recyclerView.getLayoutManager().getItemCount() - 5) {
            onScroll();
        }
    }
}

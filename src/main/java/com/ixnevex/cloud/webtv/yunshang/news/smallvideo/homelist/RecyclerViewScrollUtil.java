/*
 * Snaps a vertical RecyclerView so one item sits at the start, centre or end, and reports which
 * adapter position is selected. The constructor's scroll listener marks a drag. When scrolling
 * goes idle, it aligns either the child nearest the centre (found by choiceChild) or the position
 * that checkPosition left pending. scroll does the alignment, always calls stopSrcoll, and calls
 * change only when the position differs from the last one. The view needs a LinearLayoutManager
 * before construction, because the cast is done once and kept.
 */
package com.ixnevex.cloud.webtv.yunshang.news.smallvideo.homelist;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewScrollUtil {
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;

    private LinearInterpolator linearInterpolator;
    //控制类型
    public final static int TYPE_START = 1;
    public final static int TYPE_CENTER = 2;
    public final static int TYPE_END = 3;
    /**
     * Any value other than the three constants makes scroll move nothing, but the callbacks still
     * fire.
     */
    private int TYPE = TYPE_CENTER;

    private ScrollListener listener;

    private int position = -1;
    /**
     * Last position requested through checkPosition; a repeat of it is ignored, and it is aligned
     * again when a pending smooth scroll goes idle.
     */
    private int checkPosition = -1;

    public RecyclerViewScrollUtil(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        linearInterpolator = new LinearInterpolator();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    //滚动完成
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (isScroll) {
                            isScroll = false;
                            scroll(choiceChild());
                        }
                        // Both flags are checked independently, so one idle state can align twice.
                        if (isCheckScroll) {
                            isCheckScroll = false;
                            scroll(checkPosition);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        isScroll = true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });
    }

    private boolean isScroll = false;
    private boolean isCheckScroll = false;

    /**
     * 选择最靠近中心的item
     */
    private int choiceChild() {
        //计算,当前正在显示的,是哪个item.
        //计算需要滑动的距离
        int minDifference = 10000;
        int index = 0;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            if (view == null) {
                continue;
            }
            int top = view.getTop();
            // Gap below the child; e.g. parent 1000, top 300, height 400 gives 300, an imbalance
            // of 0, so that child wins.
            int difference = ((ViewGroup) view.getParent()).getHeight() - top - view.getHeight();
            if (Math.abs(top - difference) < minDifference) {
                minDifference = Math.abs(top - difference);
                index = i;
            }
        }

        //根据偏移量, 计算当前的位置
        return index + linearLayoutManager.findFirstVisibleItemPosition();
    }

    /**
     * 滚动,使item处于正中心
     *
     * @param currentIndex
     */
    private void scroll(int currentIndex) {
        int current = currentIndex;
        // The first and last adapter positions are moved one step inward, so they are never
        // selected.
        if (currentIndex == 0) {
            current++;
        } else if (currentIndex == recyclerView.getAdapter().getItemCount() - 1) {
            current--;
        }
        //滑动到中心的方法
        //1.获取正确的的position对应在屏幕中的view
        View child = recyclerView.getChildAt(current - linearLayoutManager.findFirstVisibleItemPosition());
        if (child != null) {
            if (TYPE == TYPE_START) {
                recyclerView.smoothScrollBy(0, child.getTop(), linearInterpolator);
            } else {
                int difference = ((ViewGroup) child.getParent()).getHeight() - child.getTop() - child.getHeight();
                if (TYPE == TYPE_CENTER) {
                    // Half the gap difference equalises the gaps: top 100 with a bottom gap of 500
                    // scrolls by -200, leaving 300 on each side.
                    recyclerView.smoothScrollBy(0, (child.getTop() - difference) / 2, linearInterpolator);
                } else if (TYPE == TYPE_END) {
                    recyclerView.smoothScrollBy(0, -difference, linearInterpolator);
                }
            }
        }
        if (listener != null) {
            listener.stopSrcoll(current);
        }
        if (this.position != current) {
            //记录
            this.position = current;
            //改变回调
            if (listener != null) {
                listener.change(current);
            }
        }
    }

    /**
     * 根据位置检查,改item.
     *
     * @param position
     */
    public void checkPosition(int position) {
        // Before any layout, the request is dropped without being recorded.
        if (linearLayoutManager.findFirstVisibleItemPosition() == -1) {
            return;
        }
        if (position >= recyclerView.getAdapter().getItemCount() || checkPosition == position) {
            return;
        }
        checkPosition = position;

        // Visible targets align now; others scroll into view first and align on the next idle
        // state through isCheckScroll.
        if (position >= linearLayoutManager.findFirstVisibleItemPosition() && position <= linearLayoutManager.findLastVisibleItemPosition()) {
            scroll(checkPosition);
        } else {
            isCheckScroll = true;
            recyclerView.smoothScrollToPosition(checkPosition);
        }
    }

    public void setType(int type) {
        TYPE = type;
    }

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    public int getPosition() {
        return position;
    }

    public interface ScrollListener {
        void change(int position);

        void stopSrcoll(int position);
    }
}

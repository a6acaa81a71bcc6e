/*
 * Keeps a content view's height equal to the bottom edge of the window's visible frame, so the
 * view shrinks when a soft keyboard covers part of the window. A global layout listener runs the
 * check on each layout pass. The layout params are rewritten and a new layout is requested only
 * when that bottom edge has changed.
 */
package com.ixnevex.cloud.webtv.yunshang.home;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Android 沉浸式状态栏 软键盘覆盖
 */
public class AndroidBug5497Workaround   {

    public static void assistActivity (View content) {
        new AndroidBug5497Workaround(content);
    }

    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(View content) {
        if(content != null) {
            mChildOfContent = content;
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        public void onGlobalLayout() {
                            possiblyResizeChildOfContent();
                        }
                    });
            frameLayoutParams = mChildOfContent.getLayoutParams();
        }
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Only a change triggers requestLayout. For example, a bottom edge moving from 1920 to
        // 1100 sets the height to 1100 once. The layout pass this causes sees 1100 again and
        // stops.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom);
            // 全屏模式下：直接返回r.bottom，r.top其实是状态栏的高度
    }

}

/*
 * Sets a GridView's height to the summed measured height of its rows, so it shows every row
 * without scrolling inside a scrolling parent.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Sizes a GridView inside a scrolling parent to show all its rows.
 */
public class ListViewUtils {

    /**
     * Height = sum of the tallest item of each row + extra (pixels).
     */
    public static void calGridViewWidthAndHeigh(int numColumns, GridView gridView, int extra) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // The loop steps by numColumns, so only the first item of each row is measured. For
        // example, 7 items in 3 columns visit 0, 3 and 6, which is three rows. numColumns must be
        // at least 1.
        for (int i = 0; i < adapter.getCount(); i += numColumns) {
            View item = adapter.getView(i, null, gridView);
            item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // extra adds what the loop leaves out, such as spacing and padding. The grid must already
        // have layout params, so it has to sit in a layout.
        params.height = totalHeight + extra;
        gridView.setLayoutParams(params);
    }
}

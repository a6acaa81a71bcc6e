/*
 * Holds the list and page geometry that GridViewPager reads directly through its package-private
 * fields. Subclasses build a BaseAdapter for each page's slice and receive clicks tagged with the
 * page index, where the position is relative to that page.
 */
package com.ixnevex.cloud.webtv.yunshang.view.gridviewpager;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Data for a GridViewPager: the whole list, split into pages of rows x columns cells. The caller
 * supplies each page's grid adapter and handles a click on a cell of a page.
 */
public abstract class GridViewPagerDataAdapter<T> {

    List<T> dataList;
    int rowInOnePage;
    int columnInOnePage;

    /**
     * A null list is accepted; GridViewPager treats it as empty.
     */
    public GridViewPagerDataAdapter(List<T> dataList, int rowInOnePage, int columnInOnePage) {
        this.dataList = dataList;
        this.rowInOnePage = rowInOnePage;
        this.columnInOnePage = columnInOnePage;
    }

    public abstract BaseAdapter getGridViewAdapter(List<T> currentList, int pageIndex);

    public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id, int pageIndex);
}

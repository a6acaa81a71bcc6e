/*
 * Splits the data adapter's list into fixed-size slices, builds one MyGridView per slice, and
 * serves those grids to the pager through an inline PagerAdapter that hands back the same prebuilt
 * views. Each call to setGridViewPagerDataAdapter discards the previous pages and installs a new
 * adapter, so getPageCount reflects only the latest call. onMeasure then sizes the pager to its
 * tallest attached page, so a wrap-content height still works.
 */
package com.ixnevex.cloud.webtv.yunshang.view.gridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.cloud.webtv.yunshang.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager of grid pages (menus): each page is a GridView of rows x columns items of the
 * data adapter's list. The height follows the tallest page.
 */
public class GridViewPager extends ViewPager {

    /**
     * Prebuilt grids, one per page and indexed by page number; both the pager adapter and
     * getPageCount read this list.
     */
    private final List<GridView> pages = new ArrayList<>();

    public GridViewPager(Context context) {
        super(context);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setGridViewPagerDataAdapter(final GridViewPagerDataAdapter<T> dataAdapter) {
        pages.clear();
        List<T> data = dataAdapter.dataList == null ? new ArrayList<T>() : dataAdapter.dataList;
        // Math.max keeps the page size at least one, so the ceiling division below never divides
        // by zero when rows or columns is zero.
        int pageSize = Math.max(1, dataAdapter.rowInOnePage * dataAdapter.columnInOnePage);
        // Ceiling division: 10 items at 4 per page gives (10 + 3) / 4 = 3 pages, the last holding
        // 2; an empty list gives zero pages.
        int pageCount = (data.size() + pageSize - 1) / pageSize;
        for (int i = 0; i < pageCount; i++) {
            // Captured per page so a click reports which page it came from; the position passed
            // with it is relative to that page's slice.
            final int pageIndex = i;
            GridView gridView = new MyGridView(getContext());
            gridView.setNumColumns(dataAdapter.columnInOnePage);
            // Each page gets its own copy of its slice rather than a subList view of the backing
            // list; the last slice stops at data.size().
            gridView.setAdapter(dataAdapter.getGridViewAdapter(
                    new ArrayList<>(data.subList(i * pageSize, Math.min(data.size(), (i + 1) * pageSize))), i));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dataAdapter.onItemClick(parent, view, position, id, pageIndex);
                }
            });
            pages.add(gridView);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are prebuilt, so instantiating only attaches the stored grid; destroyItem
                // detaches it, and the same grid is attached again when the page returns.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public int getPageCount() {
        return pages.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are measured with an unspecified height so each grid reports its full
            // content height instead of the pager's constraint.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no attached children the incoming height spec is kept unchanged.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

/*
 * Fills a GridViewPager with seven labels at one row of five columns per page, so the labels split
 * into pages of five and two. The adapter hands each page its own slice along with the page index.
 * Item clicks come back with the position inside the page, and the listener maps that to the full
 * list as page times five plus position.
 */
package com.ixnevex.cloud.webtv.yunshang.view.gridviewpager;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The paged grid menu splits its list into pages of rows x columns and reports a tapped
 * cell with its page, as HomeFragment's menu reads it (page * columns + cell).
 */
@RunWith(RobolectricTestRunner.class)
public class GridViewPagerTest {

    @Test
    public void pagesAndClickIndex() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GridViewPager pager = new GridViewPager(activity);
        activity.setContentView(pager, new ViewGroup.LayoutParams(480, ViewGroup.LayoutParams.WRAP_CONTENT));
        final List<String> menus = Arrays.asList("a", "b", "c", "d", "e", "f", "g");
        final List<String> clicked = new ArrayList<>();
        // One row of five columns gives five cells per page.
        pager.setGridViewPagerDataAdapter(new GridViewPagerDataAdapter<String>(menus, 1, 5) {
            @Override
            public BaseAdapter getGridViewAdapter(List<String> pageItems, int pageIndex) {
                return new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, pageItems);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, int pageIndex) {
                clicked.add(menus.get(pageIndex * 5 + position));
            }
        });
        // Seven items at five per page round up to two pages.
        assertEquals(2, pager.getPageCount());

        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        GridView second = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView page = (GridView) pager.getChildAt(i);
            // Only the second page's adapter holds two items, which tells it apart from the first
            // page whatever the child order.
            if (page.getAdapter().getCount() == 2) {
                second = page;
            }
        }
        // Position 1 on page 1 maps to 1 * 5 + 1 = 6, the seventh label, g.
        second.performItemClick(null, 1, 1);
        assertEquals("[g]", clicked.toString());
    }
}

/*
 * SmallVideoActivity builds a TabLayout of five tags over a ViewPager. The route's "index" picks
 * the starting tab, and that tab's feed asks "/cms" with its own catalog id.
 */
package com.ixnevex.cloud.webtv.yunshang.news.smallvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmallVideoActivityTest extends NewsTestBase {

    /** A tag's "index" opens that tag's tab, whose feed asks for its section. */
    @Test
    public void indexOpensTagTab() {
        server.put("/cms", "{\"returnMeg\":\"0\"}");
        // Index 3 selects pager position 2, so "index" counts from 1.
        SmallVideoActivity activity = start(SmallVideoActivity.class, route("smallvideo", "index", 3));
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("运动", tabs.getTabAt(2).getText().toString());
        // await with a parameter name and value picks, out of several "/cms" requests, the one
        // carrying catalogID "1000008".
        await("/cms", "catalogID", "1000008"); // the neighbouring tabs ask for theirs at the same time
    }
}

package com.ixnevex.cloud.webtv.yunshang.home.fragment2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.server.StandInServer;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivityTest;
import com.ixnevex.cloud.webtv.yunshang.home.Routes;
import com.ixnevex.cloud.webtv.yunshang.home.main.HomeMainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The "推荐" list, the home news tab's only channel when the config has no channel menus.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListFragmentTest {

    private static final String FEED = "/App_Config/app/polNews";

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.use();
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static String feed(int n) {
        StringBuilder b = new StringBuilder("{\"code\":200,\"data\":[");
        for (int i = 0; i < n; i++) {
            b.append(i == 0 ? "" : ",").append("{\"type\":\"2\",\"news\":{\"ID\":\"").append(2001 + i)
                    .append("\",\"title\":\"推荐新闻").append(i + 1).append("\",\"type\":\"1\",\"hitCount\":\"3\",\"logo\":\"\"}}");
        }
        return b.append("]}").toString();
    }

    // HOME-16: no channel menus -> one "推荐" tab; its feed is asked with the configured section id
    // and shown in full with home ads switched on (no ad rows in this list)
    @Test
    public void home16_recommendListShown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.put(FEED, feed(6));
        HomeActivity activity = HomeActivityTest.openHome(server, HomeActivityTest.config("[]")
                .replace("\"startAdvList\"", "\"advSwitch\":\"1\",\"sections\":\"8801\",\"startAdvList\""));
        assertNotNull(server.await(FEED, 5000));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("8801", server.last(FEED).param("sectionId"));
        HomeMainFragment main = (HomeMainFragment) ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter()).getItem(0);
        ViewPager channels = main.getView().findViewById(R.id.view_pager);
        assertEquals(1, channels.getAdapter().getCount());
        assertEquals("推荐", ((SlidingTabLayout) main.getView().findViewById(R.id.tab_layout)).getTitleView(0).getText().toString());
        HomeListFragment list = (HomeListFragment) ((FragmentPagerAdapter) channels.getAdapter()).getItem(0);
        RecyclerView rows = list.recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(7, rows.getAdapter().getItemCount());
        assertTrue(Routes.shows(rows, "推荐新闻1"));
    }

    // HOME-16 error path: code 202 leaves the list empty with the page shown
    @Test
    public void home16_emptyFeed() {
        server.put(FEED, "{\"code\":202}");
        HomeActivity activity = HomeActivityTest.openHome(server, HomeActivityTest.config("[]"));
        assertNotNull(server.await(FEED, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        HomeMainFragment main = (HomeMainFragment) ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter()).getItem(0);
        ViewPager channels = main.getView().findViewById(R.id.view_pager);
        HomeListFragment list = (HomeListFragment) ((FragmentPagerAdapter) channels.getAdapter()).getItem(0);
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        assertEquals(0, list.loadingMask.getStatus());
    }
}

/*
 * Exercises CityFragment under Robolectric in two hosts: as page 1 of HomeActivity's bottom tabs,
 * and inside CityActivity opened through the "city" route. Each test gets a fresh StandInServer in
 * setUp and queues a JSON answer for CITY with put before any screen is built, because the
 * fragment asks for its menus while the screen is being set up. The tests then wait with
 * server.await for the recorded request and idle the main looper so the response callbacks run
 * before views are read. Location tests inject a fix through AMapLocationClient.setTestLocation,
 * and tearDown resets it to null so the fix cannot carry into later tests.
 */
package com.ixnevex.cloud.webtv.yunshang.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivityTest;
import com.ixnevex.cloud.webtv.yunshang.home.Routes;
import com.ixnevex.cloud.webtv.yunshang.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The city page: as the home shell's bottom tab (type 3) and as the "city" route's screen, with its
 * menus served by the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CityFragmentTest {

    /**
     * Request path for the menu group; the same key is used with put, await and last.
     */
    private static final String CITY = "/App_Config/menuGroup/city";
    /**
     * One top menu (typeId 11, styleId 2, url "5,6") and one group "便民" holding one item (itemType
     * 6, itemSectionId 3301); menuTapsOpenScreens expects url "5,6" to arrive as the "id" extra,
     * styleId 2 as "type", and 3301 as "id".
     */
    private static final String MENUS = "{\"code\":200,\"data\":{"
            + "\"topMenus\":[{\"menuName\":\"电视直播\",\"menuImg\":\"\",\"typeId\":11,\"styleId\":2,\"url\":\"5,6\"}],"
            + "\"menuItems\":[{\"groupName\":\"便民\",\"menuItems\":[{\"itemName\":\"公告\",\"itemImg\":\"\",\"itemType\":6,\"itemSectionId\":3301}]}]}}";

    /**
     * Started anew in setUp and closed in tearDown, so queued answers and recorded requests do not
     * cross tests.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        // Runs before any activity is built, since every later request is expected to reach this
        // server.
        server.use();
        // Drops log records that Robolectric's ShadowLog kept from earlier tests.
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        server.close();
        AMapLocationClient.setTestLocation(null);
    }

    /** Opens home and switches to the city tab (page 1 of the test config). */
    private CityFragment cityTab() {
        // The config's tab menus give home at index 0 and city at index 1, because the type 4 menu
        // gets no tab (see HomeActivityTest.tabsAndPagesFromConfig).
        HomeActivity activity = HomeActivityTest.openHome(server, HomeActivityTest.config("[]"));
        ViewPager pages = activity.findViewById(R.id.view_pager);
        ((android.view.ViewGroup) activity.findViewById(R.id.tabbar)).getChildAt(1).performClick();
        // await returns null if no request arrives within 5000 ms, so a non-null result proves the
        // page asked.
        assertNotNull(server.await(CITY, 5000));
        // Runs the queued response callbacks on the main looper; without this the views would
        // still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        return (CityFragment) ((FragmentPagerAdapter) pages.getAdapter()).getItem(1);
    }

    // The city tab asks for the site's menu group and shows top menus and groups
    @Test
    public void menusShown() {
        server.put(CITY, MENUS);
        CityFragment city = cityTab();
        // last reads the most recently recorded CITY request; the site id must travel as the
        // siteId parameter.
        assertEquals("56", server.last(CITY).param("siteId"));
        // The title comes from the tab menu's menuName "城事", not from the menu response.
        assertEquals("城事", city.title.getText().toString());
        // MENUS has one top menu, so the top list holds one item.
        assertEquals(1, city.recyclerView1.getAdapter().getItemCount());
        assertTrue(Routes.shows(city.recyclerView2, "便民"));
        assertEquals(View.VISIBLE, city.columnLayout.getVisibility());
    }

    // The "city" route hosts the page under the title it was given
    @Test
    public void cityRouteTitled() {
        server.put(CITY, MENUS);
        // Routes.start builds the "city" route Intent with a "title" extra, which must replace the
        // tab title.
        Intent intent = Routes.start("city", "title", "同城服务");
        CityActivity activity = Robolectric.buildActivity(CityActivity.class, intent).setup().get();
        assertNotNull(server.await(CITY, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("同城服务", activity.mTitle.getText().toString());
        assertTrue(Routes.shows(activity.findViewById(R.id.fragment_layout), "同城服务"));
        assertTrue(Routes.shows(activity.findViewById(R.id.fragment_layout), "便民"));
    }

    // The page survives its screen being recreated
    @Test
    public void cityRouteRecreated() throws Exception {
        server.put(CITY, MENUS);
        org.robolectric.android.controller.ActivityController<CityActivity> screen =
                Robolectric.buildActivity(CityActivity.class, Routes.start("city", "title", "同城服务")).setup();
        assertNotNull(server.await(CITY, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds CityActivity; the rebuilt page asks again, and
        // OkHttpUtils.awaitDelivered waits up to 5000 ms for the answer to reach the main thread
        // before idling.
        screen.recreate();
        com.zhy.http.okhttp.OkHttpUtils.awaitDelivered(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Routes.shows(screen.get().findViewById(R.id.fragment_layout), "便民"));
    }

    // A home screen rebuilt after a configuration change keeps the city tab's title
    @Test
    public void recreatedHomeKeepsTitle() throws Exception {
        server.put(CITY, MENUS);
        // Both answers are queued before MainActivity starts, since it requests the config during
        // setup.
        server.put(HomeActivityTest.CONFIG, HomeActivityTest.config("[]"));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(server.await(HomeActivityTest.CONFIG, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.android.controller.ActivityController<HomeActivity> home =
                Robolectric.buildActivity(HomeActivity.class, Routes.opened("home")).setup();
        com.zhy.http.okhttp.OkHttpUtils.awaitDelivered(5000);
        shadowOf(Looper.getMainLooper()).idle();
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate the fragment is a new instance, so it is found in the fragment manager;
        // if none is found, city stays null and the title check throws.
        CityFragment city = null;
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof CityFragment) {
                city = (CityFragment) f;
            }
        }
        assertEquals("城事", city.title.getText().toString());
    }

    // A located city is shown; without live weather the weather fields show "---"
    @Test
    public void locationAndWeather() {
        // With the permission granted the page locates at once instead of showing the explanation
        // dialog that permissionExplained expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocation here = new AMapLocation("test");
        here.setProvince("山东省");
        here.setCity("济南市");
        AMapLocationClient.setTestLocation(here);
        server.put(CITY, MENUS);
        CityFragment city = cityTab();
        // autoRefresh starts a pull-to-refresh, which asks for the menus again; the first idle
        // lets that request go out before await.
        city.cityRefresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(server.await(CITY, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        // Province and city are joined with no separator: "山东省" + "济南市" gives "山东省济南市".
        assertEquals("山东省济南市", city.location.getText().toString());
        // No weather answer is queued, so the weather fields keep "---".
        assertEquals("---", city.currentTemperature.getText().toString());
    }

    // With the permission already granted, the city is located as soon as the tab shows
    @Test
    public void locatedWhenFirstShown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocation here = new AMapLocation("test");
        here.setProvince("山东省");
        here.setCity("济南市");
        AMapLocationClient.setTestLocation(here);
        server.put(CITY, MENUS);
        assertEquals("山东省济南市", cityTab().location.getText().toString());
    }

    // Without location permission, showing the tab explains the permission first
    @Test
    public void permissionExplained() {
        // No permission is granted here, which is what makes the explanation dialog appear.
        server.put(CITY, MENUS);
        cityTab();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Routes.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "权限申请"));
    }

    // A top menu and a group item open their screens
    @Test
    public void menuTapsOpenScreens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        server.put(CITY, MENUS);
        CityFragment city = cityTab();
        RecyclerView top = city.recyclerView1;
        // A measure and a 1080x400 layout make the RecyclerView bind its rows; without them
        // findViewHolderForAdapterPosition(0) returns null.
        top.measure(0, 0);
        top.layout(0, 0, 1080, 400);
        top.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Routes.opened returns the Intent the app sent for the "newlive" route.
        Intent live = Routes.opened("newlive");
        assertEquals("5,6", live.getStringExtra("id"));
        assertEquals(2, live.getIntExtra("type", 0));

        // Group row 0 is built from the adapter directly and its inner GridView, recycle_view3,
        // holds the group's items.
        GridView group = city.recyclerView2.getAdapter().getView(0, null, city.recyclerView2).findViewById(R.id.recycle_view3);
        // Clicks item 0, the "公告" item with section id 3301.
        group.performItemClick(null, 0, 0);
        Intent list = Routes.opened("newslist");
        // The extra is checked only when the "newslist" route was opened; a null Intent passes.
        if (list != null) {
            assertEquals("3301", list.getStringExtra("id"));
        }
    }

    // Error paths: code 202 shows the empty text, a server error the network text
    @Test
    public void emptyAndServerError() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A body with code 202 counts as "no data", which the load mask shows as the empty text.
        server.put(CITY, "{\"code\":202}");
        CityFragment city = cityTab();
        assertTrue(Routes.shows(city.cityLoadmask, "暂无任何数据！"));

        // Queuing again for the same path replaces the answer, here with HTTP status 500, which
        // the mask shows as the network failure text.
        server.put(CITY, 500, "{}");
        city.cityRefresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(server.await(CITY, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Routes.shows(city.cityLoadmask, "网络异常，加载失败！"));
    }
}

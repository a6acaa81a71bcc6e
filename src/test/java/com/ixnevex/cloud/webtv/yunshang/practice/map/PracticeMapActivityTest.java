/*
 * Drives the practice map screen under Robolectric against the server's /street/map reply and
 * checks the markers and info window it puts on the map. open() registers the two-site reply,
 * starts the screen through the practice_map route with instId 88 and waits for the request.
 * markers() then takes the marker list out of the screen's AMap object by reflection, so each test
 * reads exactly the markers the screen added. The filter and navigation tests build on the same
 * opened screen by clicking a tag or the info window's address.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeATestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/** The practice site map. */
@RunWith(RobolectricTestRunner.class)
public class PracticeMapActivityTest extends PracticeATestBase {

    static final String MAP = "/street/map";
    /**
     * Two sites, one NORMAL and one ENTERPRISE, so the tag filter has one marker to drop and one
     * to keep; both coordinates arrive as strings, not numbers.
     */
    static final String SITES = "{\"code\":200,\"data\":["
            + "{\"id\":1,\"name\":\"实践中心\",\"type\":\"NORMAL\",\"level\":0,\"latitude\":\"30.1\",\"longitude\":\"120.1\",\"address\":\"中山路1号\",\"telephoneNum\":\"0571-1\"},"
            + "{\"id\":2,\"name\":\"爱心企业\",\"type\":\"ENTERPRISE\",\"level\":0,\"latitude\":\"30.2\",\"longitude\":\"120.2\",\"address\":\"工业路2号\",\"telephoneNum\":\"0571-2\"}]}";

    @SuppressWarnings("unchecked")
    private static List<Marker> markers(PracticeMapActivity activity) {
        try {
            AMap map = ((MapView) activity.findViewById(R.id.map)).getMap();
            // The list is read from AMap's declared field named markers.
            Field f = AMap.class.getDeclaredField("markers");
            f.setAccessible(true);
            return (List<Marker>) f.get(map);
        } catch (Exception e) {
            // Any reflection failure becomes an AssertionError, so the test fails there and
            // callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    private PracticeMapActivity open() {
        // The reply has to be in place before start(), because the screen asks for its sites while
        // it opens.
        server.put(MAP, SITES);
        PracticeMapActivity activity = start(route("practice_map", "instId", "88"));
        StandInServer.Recorded r = await(MAP);
        assertEquals("56", r.param("siteId"));
        return activity;
    }

    /** Every site of the list gets a marker with its name. */
    @Test
    public void siteMarkers() {
        PracticeMapActivity activity = open();
        List<Marker> markers = markers(activity);
        // One marker per site, in the order of the data array, so index 0 is the first site.
        assertEquals(2, markers.size());
        assertEquals("实践中心", markers.get(0).getTitle());
    }

    /** The map asks for the sites of the institution it was opened for. */
    @Test
    public void asksForGivenInstitution() {
        server.put(MAP, SITES);
        start(route("practice_map", "instId", "88"));
        assertEquals("88", await(MAP).param("instId"));
    }

    /** Error path: no sites (202) is reported. */
    @Test
    public void empty() {
        // Code 202 with no data array at all.
        server.put(MAP, "{\"code\":202}");
        start(route("practice_map", "instId", "88"));
        await(MAP);
        assertEquals("暂无任何机构位置信息！", toast());
    }

    /** The 服务站 tag keeps only the enterprise sites. */
    @Test
    public void filter() {
        PracticeMapActivity activity = open();
        ViewGroup tags = activity.findViewById(R.id.flow_layout);
        // Child 3 of the tag row is the 服务站 tag; after the click the list holds only the
        // ENTERPRISE site.
        click(tags.getChildAt(3));
        List<Marker> markers = markers(activity);
        assertEquals(1, markers.size());
        assertEquals("爱心企业", markers.get(0).getTitle());
    }

    /** The info window shows address and phone; confirming the address starts Gaode navigation. */
    @Test
    public void infoWindowNavigation() {
        PracticeMapActivity activity = open();
        Marker marker = markers(activity).get(0);
        // The window is built by calling the map's info window adapter directly for the first
        // marker, without tapping the marker.
        View window = ((MapView) activity.findViewById(R.id.map)).getMap().getInfoWindowAdapter().getInfoWindow(marker);
        assertEquals("实践中心", text(window, R.id.title));
        assertEquals("地址：中山路1号", text(window, R.id.address));
        assertEquals("电话：0571-1", text(window, R.id.phone));
        // Tapping the address opens a confirm dialog; its positive button starts the navigation
        // intent that next() returns.
        click(window.findViewById(R.id.address));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        Intent nav = next(activity);
        assertEquals("com.autonavi.minimap", nav.getPackage());
        assertEquals("amapuri", nav.getData().getScheme());
    }
}

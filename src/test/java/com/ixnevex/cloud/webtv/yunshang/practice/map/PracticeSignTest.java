/*
 * Checks GPS sign-in for a love order and for an activity, with a fixed device location installed
 * before each test and removed after it. Beans are parsed from JSON with Gson, and at() builds
 * their service or registration windows relative to the current clock, so the time rule holds
 * whenever the tests run. Each test starts a sign screen from a route carrying the bean, waits for
 * the requests it sends and checks their parameters and the toast. The expected addr parameter is
 * assembled from the district, street and number set in placeUser().
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.example.server.StandInServer;
import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeATestBase;
import com.ixnevex.cloud.webtv.yunshang.practice.map.sign.PracticeSignHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.map.sign.order.PracticeOrderSignActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** GPS sign-in of an order and of an activity. */
@RunWith(RobolectricTestRunner.class)
public class PracticeSignTest extends PracticeATestBase {

    /**
     * Formats now plus offsetMinutes minutes as local date-time text: at(-10) is ten minutes ago
     * and at(120) two hours ahead, so a window from at(-10) to at(120) always contains the moment
     * of the test. The product is computed in long because offsetMinutes is long.
     */
    private static String at(long offsetMinutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + offsetMinutes * 60000));
    }

    @Before
    public void placeUser() {
        // The fix sits at the same coordinates as the sign-in points of the beans below, so the
        // user is inside every sign-in circle.
        AMapLocation here = new AMapLocation("test");
        here.setLatitude(30.1);
        here.setLongitude(120.1);
        // The tests expect addr to be exactly district, street and number joined, with the empty
        // AOI name and building id contributing nothing.
        here.setDistrict("西湖区");
        here.setStreet("中山路");
        here.setStreetNum("1号");
        here.setAoiName("");
        here.setBuildingId("");
        // The test location is static and outlives the test; clearPlace() resets it.
        AMapLocationClient.setTestLocation(here);
    }

    @After
    public void clearPlace() {
        // Without this reset, the fixed location would carry over into later tests running in the
        // same process.
        AMapLocationClient.setTestLocation(null);
    }

    /** Inside the circle during the service time, the volunteer signs in to the order. */
    @Test
    public void orderSignIn() {
        server.put("/vol/briefInfo", "{\"code\":200,\"data\":{\"id\":7,\"name\":\"王五\"}}");
        server.put("/order/signIn", "{\"code\":200}");
        // The sign-in point equals the user's fix and the service time began ten minutes ago, so
        // both the place check and the time check are met.
        PracticeLoveListBean bean = new Gson().fromJson("{\"id\":31,\"title\":\"帮老人买菜\",\"signStatus\":\"NOT_SIGN_IN\",\"signInLatitude\":\"30.1\","
                + "\"signInLongitude\":\"120.1\",\"signOutLatitude\":\"30.1\",\"signOutLongitude\":\"120.1\",\"serviceTime\":\"" + at(-10) + "\",\"endTime\":\"" + at(120) + "\"}",
                PracticeLoveListBean.class);
        PracticeOrderSignActivity activity = start(route("practice_order_sign", "bean", bean, "volId", "7"));
        // The screen looks up the volunteer by the volId extra as soon as it starts, before the
        // sign button is used.
        assertEquals("7", await("/vol/briefInfo").param("volId"));
        assertEquals("王五", text(activity, R.id.name));
        click(activity, R.id.sign_btn);
        StandInServer.Recorded r = await("/order/signIn");
        assertEquals("31", r.param("orderId"));
        assertEquals("7", r.param("volId"));
        assertEquals("西湖区中山路1号", r.param("addr"));
        assertEquals("签到成功！", toast());
        click(activity, R.id.back_btn); // the range map starts hidden, so back leaves
        assertTrue(activity.isFinishing());
    }

    /** Error path: the server refuses the sign-in and its message is shown. */
    @Test
    public void refused() {
        server.put("/order/signIn", "{\"code\":300,\"message\":\"已签到\"}");
        PracticeLoveListBean bean = new Gson().fromJson("{\"id\":31,\"signStatus\":\"NOT_SIGN_IN\",\"signInLatitude\":\"30.1\",\"signInLongitude\":\"120.1\","
                + "\"serviceTime\":\"" + at(-10) + "\",\"endTime\":\"" + at(120) + "\"}", PracticeLoveListBean.class);
        PracticeOrderSignActivity activity = start(route("practice_order_sign", "bean", bean, "volId", "7"));
        await("/vol/briefInfo"); // its failure toast comes before the sign-in's
        click(activity, R.id.sign_btn);
        await("/order/signIn");
        assertEquals("已签到", toast());
    }

    /** An order without sign-in coordinates draws no range; a fix arrives and signing stays off. */
    @Test
    public void noCoordinates() {
        // The bean has no sign-in or sign-out coordinates, only a service window that contains
        // now.
        PracticeLoveListBean bean = new Gson().fromJson("{\"id\":31,\"signStatus\":\"NOT_SIGN_IN\",\"serviceTime\":\"" + at(-10) + "\",\"endTime\":\"" + at(120) + "\"}",
                PracticeLoveListBean.class);
        PracticeOrderSignActivity activity = start(route("practice_order_sign", "bean", bean, "volId", "7"));
        await("/vol/briefInfo");
        // The label shows only the street and number, while the addr parameter also includes the
        // district.
        assertEquals("中山路1号", text(activity, R.id.sign_in_location));
        assertFalse(activity.findViewById(R.id.sign_btn).isEnabled());
    }

    /** Inside the activity's circle, the volunteer signs in with the volunteer QR code. */
    @Test
    public void activitySignIn() {
        server.put("/act/signIn", "{\"code\":200}");
        // The sign-in circle has a radius of 500 around the user's own position, the registration
        // window contains now, and isSign 0 is the not-yet-signed state.
        PracticeAcitivityBean bean = new Gson().fromJson("{\"id\":5,\"name\":\"助老服务\",\"signInLatitude\":\"30.1\",\"signInLongitude\":\"120.1\","
                + "\"signInRadius\":500,\"signOutLatitude\":\"30.1\",\"signOutLongitude\":\"120.1\",\"signOutRadius\":500,"
                + "\"registrationStart\":\"" + at(-10) + "\",\"registrationDeadline\":\"" + at(120) + "\","
                + "\"vol\":{\"id\":7,\"name\":\"王五\",\"qrcode\":\"VOL-7\"},\"volSignInfo\":{\"isSign\":0}}", PracticeAcitivityBean.class);
        PracticeSignHomeActivity activity = start(route("practice_sign_home", "bean", bean));
        assertEquals("助老服务", text(activity, R.id.title));
        assertEquals("王五", text(activity, R.id.name));
        click(activity, R.id.sign_in_btn);
        StandInServer.Recorded r = await("/act/signIn");
        assertEquals("5", r.param("actId"));
        // Activity sign-in sends the volunteer's qrcode taken from the bean, not a volId.
        assertEquals("VOL-7", r.param("qrcode"));
        assertEquals("西湖区中山路1号", r.param("addr"));
        click(activity, R.id.back_btn); // the range map starts hidden, so back leaves
        assertTrue(activity.isFinishing());
    }
}

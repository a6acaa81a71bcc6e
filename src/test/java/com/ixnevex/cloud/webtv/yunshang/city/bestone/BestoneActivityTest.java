/*
 * Checks that the sector list screen requests the sector types from the test server and lists
 * their names. It then checks that a tap routes to that sector's list with the sector's id and
 * title as extras.
 */
package com.ixnevex.cloud.webtv.yunshang.city.bestone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.home.Routes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sector list (route "bestone_type") the home and city menus open for type 21. */
@RunWith(RobolectricTestRunner.class)
public class BestoneActivityTest {

    // bestone_type: the sectors are listed; a tap opens that sector's list
    @Test
    public void sectorsListedAndOpened() {
        StandInServer server = StandInServer.start();
        server.use();
        // One sector is served, so the list has exactly one row and position 0 is that sector.
        server.put("/App_Config/bestone/typeList", "{\"code\":200,\"data\":[{\"id\":\"7\",\"name\":\"教育界\"}]}");
        try {
            BestoneActivity a = Robolectric.buildActivity(BestoneActivity.class, Routes.start("bestone_type")).setup().get();
            // Waits up to 5000 ms for the request; the response callback is only posted, so the
            // idle below runs it before the list is read.
            server.await("/App_Config/bestone/typeList", 5000);
            shadowOf(Looper.getMainLooper()).idle();

            ListView list = a.findViewById(R.id.bestone_list);
            assertEquals("教育界", list.getAdapter().getItem(0));
            list.performItemClick(null, 0, 0);
            Intent opened = Routes.opened("bestone_type_list");
            assertEquals("7", opened.getStringExtra("id"));
            assertEquals("教育界", opened.getStringExtra("title"));
        } finally {
            // Closed in finally so a failed assertion still releases the server.
            server.close();
        }
    }
}

/*
 * PoliticianActivity takes its title from the route. With no section id in the route, it asks
 * "/cms" for its feed with catalogID "9701", so the screen fixes the section itself.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoliticianActivityTest extends NewsTestBase {

    /** The politician page under the menu's title shows the feed of the politician section. */
    @Test
    public void politicianPage() {
        server.put("/cms", "{\"returnMeg\":\"0\"}");
        PoliticianActivity activity = start(PoliticianActivity.class, route("politician", "title", "代表风采"));
        // Runs the work the screen posted to the main looper before the title and the request are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("代表风采", text(activity, R.id.title));
        assertEquals("9701", await("/cms").param("catalogID"));
    }
}

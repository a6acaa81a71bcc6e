/*
 * Robolectric tests that open the good-life page and the good-life list through their routes, then
 * check the shown title and the catalogID that each screen sends to /cms. The page always asks for
 * the same catalog. The list takes its catalog from the "id" extra and its title from the "title"
 * extra.
 */
package com.ixnevex.cloud.webtv.yunshang.news.goodlife;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;
import com.ixnevex.cloud.webtv.yunshang.news.goodlife.list.GoodLifeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodLifeTest extends NewsTestBase {

    /** The good-life page under its title shows the feed of the good-life section. */
    @Test
    public void goodLifePage() {
        server.put("/cms", "{\"returnMeg\":\"0\"}");
        GoodLifeActivity activity = start(GoodLifeActivity.class, route("goodlife"));
        // Runs the work waiting on the main looper, so the title is set and the feed request is
        // sent before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("美好生活", text(activity, R.id.title));
        assertEquals("9700", await("/cms").param("catalogID"));
    }

    /** The good-life list shows the feed of its section. */
    @Test
    public void goodLifeList() {
        server.put("/cms", "{\"returnMeg\":\"0\"}");
        GoodLifeListActivity activity = start(GoodLifeListActivity.class, route("glife_list", "title", "好生活", "id", "41"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("好生活", text(activity, R.id.title));
        assertEquals("41", await("/cms").param("catalogID"));
    }
}

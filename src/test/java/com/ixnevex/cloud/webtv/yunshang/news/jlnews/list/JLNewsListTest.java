/*
 * Tests the new-style list and the multi-information list. Each shows its "title" extra and asks
 * /cms for a fixed catalog, chosen either by the screen itself or by its "type" extra.
 */
package com.ixnevex.cloud.webtv.yunshang.news.jlnews.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;
import com.ixnevex.cloud.webtv.yunshang.news.jlnews.multi.JLMultiNewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JLNewsListTest extends NewsTestBase {

    /** The new-style list under its title shows the section of its type (0 video, 1 normal). */
    @Test
    public void newStyleList() {
        server.put("/cms", "{\"returnMeg\":\"0\"}");
        // The "type" extra is an int here. Type 0 is the video list, which is checked below to
        // send catalog 9702.
        JLNewsListActivity activity = start(JLNewsListActivity.class, route("jl_list", "title", "视频新闻", "type", 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("视频新闻", text(activity, R.id.title));
        assertEquals("9702", await("/cms").param("catalogID"));
        // A second activity with type 1 sends the other catalog id, 9703.
        start(JLNewsListActivity.class, route("jl_list", "title", "新闻", "type", 1));
        assertEquals("9703", await("/cms").param("catalogID"));
    }

    /** The multi-information list under its title shows the feed of its section. */
    @Test
    public void multiList() {
        server.put("/cms", "{\"returnMeg\":\"0\"}");
        // This route carries only a title, so the catalog id 9704 comes from the screen itself.
        JLMultiNewsActivity activity = start(JLMultiNewsActivity.class, route("jl_multi_list", "title", "多资讯"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("多资讯", text(activity, R.id.title));
        assertEquals("9704", await("/cms").param("catalogID"));
    }
}

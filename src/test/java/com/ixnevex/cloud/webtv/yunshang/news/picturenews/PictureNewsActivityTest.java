/*
 * Checks PictureNewsActivity: the "id" extra of the "news_picture" route is sent as "newsId" to
 * commonNews, and the Title of the answer is shown in the title view.
 */
package com.ixnevex.cloud.webtv.yunshang.news.picturenews;

import static org.junit.Assert.assertEquals;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PictureNewsActivityTest extends NewsTestBase {

    /** The picture article of the "id" extra. */
    @Test
    public void showsArticle() {
        // Only ID, Title, HitCount and CatalogID are given, which is enough for the page to show
        // the title.
        server.put("/App_Config/news/commonNews", "{\"code\":200,\"data\":{\"ID\":\"302\",\"Title\":\"标题302\",\"HitCount\":\"2\",\"CatalogID\":\"4\"}}");
        PictureNewsActivity activity = start(PictureNewsActivity.class, route("news_picture", "id", "302"));

        assertEquals("302", await("/App_Config/news/commonNews").param("newsId"));
        assertEquals("标题302", text(activity, R.id.title));
    }
}

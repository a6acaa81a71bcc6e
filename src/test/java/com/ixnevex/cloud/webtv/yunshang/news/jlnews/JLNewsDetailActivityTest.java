/*
 * Checks that the new-style detail screen sends its "id" extra as the newsId of the common news
 * request, and shows the Title from the reply.
 */
package com.ixnevex.cloud.webtv.yunshang.news.jlnews;

import static org.junit.Assert.assertEquals;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JLNewsDetailActivityTest extends NewsTestBase {

    /** The new-style article of the "id" extra. */
    @Test
    public void showsArticle() {
        server.put("/App_Config/news/commonNews", "{\"code\":200,\"data\":{\"ID\":\"304\",\"Title\":\"标题304\",\"HitCount\":\"2\",\"CatalogID\":\"4\"}}");
        // Unlike the good-life detail, this route carries the article id under "id" rather than
        // "newsId".
        JLNewsDetailActivity activity = start(JLNewsDetailActivity.class, route("jl_news", "id", "304"));

        assertEquals("304", await("/App_Config/news/commonNews").param("newsId"));
        assertEquals("标题304", text(activity, R.id.title));
    }
}

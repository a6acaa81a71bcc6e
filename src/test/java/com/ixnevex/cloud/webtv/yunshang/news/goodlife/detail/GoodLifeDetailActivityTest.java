/*
 * Checks that the good-life detail screen sends its "newsId" extra as the newsId of the common
 * news request, and shows the Title from the reply.
 */
package com.ixnevex.cloud.webtv.yunshang.news.goodlife.detail;

import static org.junit.Assert.assertEquals;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodLifeDetailActivityTest extends NewsTestBase {

    /** The good-life article of the "newsId" extra. */
    @Test
    public void showsArticle() {
        // The reply holds the article fields under capitalized keys, and only Title is checked on
        // screen.
        server.put("/App_Config/news/commonNews", "{\"code\":200,\"data\":{\"ID\":\"301\",\"Title\":\"标题301\",\"HitCount\":\"2\",\"CatalogID\":\"4\"}}");
        GoodLifeDetailActivity activity = start(GoodLifeDetailActivity.class, route("goodlifedetail", "newsId", "301"));

        assertEquals("301", await("/App_Config/news/commonNews").param("newsId"));
        assertEquals("标题301", text(activity, R.id.title));
    }
}

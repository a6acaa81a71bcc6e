/*
 * The same check as for the picture article, for PoliticianDetailActivity under the
 * "politician_detail" route: the "id" extra goes to commonNews as "newsId", and the returned Title
 * fills the title view.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician.detail;

import static org.junit.Assert.assertEquals;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoliticianDetailActivityTest extends NewsTestBase {

    /** The article of the "id" extra. */
    @Test
    public void showsArticle() {
        // A minimal article whose ID "303" matches the route id.
        server.put("/App_Config/news/commonNews", "{\"code\":200,\"data\":{\"ID\":\"303\",\"Title\":\"标题303\",\"HitCount\":\"2\",\"CatalogID\":\"4\"}}");
        PoliticianDetailActivity activity = start(PoliticianDetailActivity.class, route("politician_detail", "id", "303"));

        assertEquals("303", await("/App_Config/news/commonNews").param("newsId"));
        assertEquals("标题303", text(activity, R.id.title));
    }
}

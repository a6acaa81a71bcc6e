/*
 * Tests NormalNewsActivity, the plain article page, which fills title, read count, source, praise
 * count, a comment list and a related-reading list from one commonNews answer. Further requests
 * use that article: the view counter uses its id and the banner advert its CatalogID. The praise
 * click goes to "/cms", and a WeChat share asks shareUrlNew and then, for a logged-in reader, the
 * coin API. open() builds the same route for every test, so each test varies only the server's
 * answers and what is clicked. The last tests cover the font-size popup, which stores a step in
 * SpfManager and sets the WebView text zoom, and the JavaScript image bridge.
 */
package com.ixnevex.cloud.webtv.yunshang.news.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;
import com.ixnevex.cloud.webtv.yunshang.news.comment.CommentActivity;

import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NormalNewsActivityTest extends NewsTestBase {

    /**
     * Article detail endpoint, which receives the route id as "newsId".
     */
    private static final String DETAIL = "/App_Config/news/commonNews";
    /**
     * One article with CatalogID "9", GoodViewCount "3", one comment and one related item. These
     * numbers reappear in the assertions as the praise count, the two list counts of 1 and the
     * sectionId or catalogId passed on.
     */
    private static final String ARTICLE = "{\"code\":200,\"data\":{\"ID\":\"77\",\"Title\":\"河道清淤完成\",\"Content\":\"<p>正文<img src='http://img.example/a.jpg'></p>\","
            + "\"HitCount\":\"12\",\"PublishDate\":\"2026-12-01\",\"CatalogID\":\"9\",\"GoodViewCount\":\"3\",\"Author\":\"记者甲\","
            + "\"articleComment\":[{\"commentid\":\"5\",\"content\":\"好消息\",\"commentuser\":\"Ann\",\"addtime\":\"2026-12-02\"}],"
            + "\"activeArticle\":[{\"ID\":\"78\",\"Title\":\"相关报道\",\"Type\":\"1\"}]}}";

    /**
     * Every test opens id "77" through the "news_normal" route, matching the ID in ARTICLE.
     */
    private NormalNewsActivity open() {
        Intent intent = route("news_normal", "id", "77");
        return start(NormalNewsActivity.class, intent);
    }

    /** The article, its comments and related reading come from commonNews; the view is counted. */
    @Test
    public void showsArticle() {
        server.put(DETAIL, ARTICLE);
        server.put("/App_Config/news/NewsCount", "{\"code\":200}");
        NormalNewsActivity activity = open();
        StandInServer.Recorded r = await(DETAIL);

        assertEquals("77", r.param("newsId"));
        assertEquals("河道清淤完成", text(activity, R.id.title));
        // The read count is shown with a prefix, so HitCount "12" becomes "阅读 12".
        assertEquals("阅读 12", text(activity, R.id.scan));
        // Author is shown after the prefix "来源：".
        assertEquals("来源：记者甲", text(activity, R.id.origin_writer));
        assertEquals("3", text(activity, R.id.praise_num));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.comment_lv)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.extend_rv)).getAdapter().getItemCount());
        // The view counter request carries the same id as the detail request.
        assertEquals("77", await("/App_Config/news/NewsCount").param("newsId"));
        // The banner advert is asked for CatalogID "9", which comes from the answer, not from the
        // route.
        assertEquals("9", await("/App_Config/adv/getBanerAdv").param("catalogId"));
    }

    /** "more" opens all comments of the article (route "comment"), praise counts up. */
    @Test
    public void moreCommentsAndPraise() {
        server.put(DETAIL, ARTICLE);
        // The praise request is answered with a bare "0", not JSON.
        server.put("/cms", "0");
        // Gives the praise call a URL ending in "/cms", which is the path awaited after the click.
        com.ixnevex.cloud.webtv.yunshang.common.AppContext.getApp().getConfData().put("HttpCodeUrl", "http://cms.app.example/cms");
        NormalNewsActivity activity = open();
        await(DETAIL);

        // "more" starts CommentActivity with the article's id, its CatalogID as sectionId and its
        // title.
        activity.findViewById(R.id.more).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("77", next.getStringExtra("id"));
        assertEquals("9", next.getStringExtra("sectionId"));
        assertEquals("河道清淤完成", next.getStringExtra("title"));

        // A praise click sends method getGoodViewCount to "/cms" and raises the shown count by
        // one, from 3 to 4.
        activity.findViewById(R.id.praise_layout).performClick();
        StandInServer.Recorded r = await("/cms");
        assertEquals("getGoodViewCount", r.param("method"));
        assertEquals("4", text(activity, R.id.praise_num));
    }

    /** Sharing the article to WeChat earns a logged-in reader the share coin (encrypted gainCoin, type 5). */
    @Test
    public void shareEarnsCoin() {
        // The share coin is tied to a logged-in reader, so the test logs in and stores a login
        // name in Hawk before the page opens.
        login();
        com.orhanobut.hawk.Hawk.put("login", "13900001111");
        useCoinCodec();
        server.put(DETAIL, ARTICLE);
        // shareUrlNew returns the link to share, and the WeChat button asks it with type "1".
        server.put("/App_Config/share/shareUrlNew", "{\"code\":200,\"data\":\"http://share.portal-one.example/n/77\"}");
        // The coin API answers coin "2", the number the toast below reports.
        server.put("/api", "{\"code\":200,\"data\":{\"coin\":\"2\"}}");
        NormalNewsActivity activity = open();
        await(DETAIL);

        activity.findViewById(R.id.share_wechat).performClick();
        assertEquals("1", await("/App_Config/share/shareUrlNew").param("type"));
        StandInServer.Recorded coin = await("/api");
        // The request body is checked as text for the method name gainCoin and type 5.
        assertTrue(coin.text.contains("\"name\":\"gainCoin\""));
        assertTrue(coin.text.contains("\"type\":5"));
        // The toast is built from the coin value in the API answer.
        assertEquals("成功分享，获得2金币！", toast());
    }

    /** Error paths: a code other than 200 shows the empty page, a server failure the network page. */
    @Test
    public void emptyAndServerError() {
        // A 202 for the detail gives LoadingLayout.Empty.
        server.put(DETAIL, "{\"code\":202}");
        NormalNewsActivity activity = open();
        await(DETAIL);
        assertEquals(LoadingLayout.Empty, status(activity, R.id.load_mask));

        // The answer changes to HTTP 500 before the second activity opens, so only that activity's
        // request gets the failure.
        server.put(DETAIL, 500, "oops");
        NormalNewsActivity failed = open();
        await(DETAIL);
        assertNotNull(failed);
        assertEquals(LoadingLayout.No_Network, status(failed, R.id.load_mask));
    }

    /** The toolbar's more button opens DetailNewsMorePopup; a font step is kept and applied. */
    @Test
    public void fontSizeFromMorePopup() {
        server.put(DETAIL, ARTICLE);
        NormalNewsActivity activity = open();
        await(DETAIL);

        // clickMenuItem on menu_more shows the popup, and getLatestPopupWindow on the application
        // shadow returns it.
        shadowOf(activity).clickMenuItem(R.id.menu_more);
        android.widget.PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        com.ixnevex.cloud.webtv.yunshang.view.FontSizeSeekBarView seek = popup.getContentView().findViewById(R.id.fontsize_seekbar);
        // Measuring the seek bar at exactly 400 by 80 gives it the width a touch position is read
        // against.
        seek.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        // An ACTION_UP at x 375 on the 400-wide bar lands near its right end, and the assertion
        // below expects step 4 from it.
        seek.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 375, 40, 0));

        // The step is stored under "fontSize" in SpfManager; 2 is only the fallback of this read.
        assertEquals(4, com.ixnevex.cloud.webtv.yunshang.utils.cache.SpfManager.getInstance(activity).getInt("fontSize", 2));
        // Step 4 is applied to the WebView as text zoom 150.
        assertEquals(150, ((android.webkit.WebView) activity.findViewById(R.id.webview)).getSettings().getTextZoom());
    }

    /** A tap on an article image (imagelistener.openImage) opens the image browser at that image. */
    @Test
    public void imageTapOpensBrowser() {
        // The bridge gets a mutable list of both image URLs, and openImage with the second one
        // must open the browser.
        java.util.ArrayList<String> urls = new java.util.ArrayList<>(java.util.Arrays.asList("http://img.example/a.jpg", "http://img.example/b.jpg"));
        // openImage is called directly, as the page's JavaScript would call it, without any page
        // being loaded.
        new MJavascriptInterface(host, urls).openImage("http://img.example/b.jpg");
        // Idling the main looper runs anything openImage posted before the latest dialog is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }
}

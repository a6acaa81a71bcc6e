/*
 * Tests the page opened by the "adv" route: it loads the passed URL into its WebView under the
 * passed title, and it shares that URL through a share board dialog. The share button is hidden
 * when the hasShare extra is false, and the back button finishes the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.news.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementActivityTest extends NewsTestBase {

    /** The in-app page of the url under its title; its link is shared to the platform picked on the board. */
    @Test
    public void opensPageAndShares() {
        // The route's extras name the page; title and url are what the screen shows and loads.
        AdvertisementActivity activity = start(AdvertisementActivity.class,
                route("adv", "id", "3", "title", "活动报名", "url", "http://page.example/signup"));

        assertEquals("活动报名", text(activity, R.id.title));
        assertEquals("http://page.example/signup", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        activity.findViewById(R.id.share_btn).performClick();
        // Item 1 of the latest dialog is picked, and the share recorded for WEIXIN is expected to
        // carry the page URL.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("分享成功！", toast());
        assertEquals("http://page.example/signup", com.umeng.socialize.ShareAction.getShared(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN).toUrl());

        activity.findViewById(R.id.back_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    /** hasShare false hides the share button. */
    @Test
    public void noShare() {
        AdvertisementActivity activity = start(AdvertisementActivity.class,
                route("adv", "title", "规则说明", "url", "http://rules.example/x", "hasShare", false));
        assertEquals(View.GONE, activity.findViewById(R.id.share_btn).getVisibility());
    }
}

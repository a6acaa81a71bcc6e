/*
 * Checks that three routes each open a screen whose WebView loads the expected address: two fixed
 * pages, and one page taken from the intent. Each test starts the route through
 * UserTestSupport.open and reads the last URL recorded by Robolectric's WebView shadow.
 */
package com.ixnevex.cloud.webtv.yunshang.user;

import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.ixnevex.cloud.webtv.yunshang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The web pages opened by route. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Finds the view with id webview and returns the URL its shadow recorded last. The cast throws
     * if that id belongs to a view that is not a WebView.
     */
    private static String loaded(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    // "teachactivity" shows how to invite
    @Test
    public void teachPage() {
        assertEquals("http://www.portal.example/invite/teach.html", loaded(open("teachactivity")));
    }

    // "common_problem" shows the FAQ
    @Test
    public void problemPage() {
        assertEquals("http://www.portal.example/problem/index.html", loaded(open("common_problem")));
    }

    // "Antic" shows the page named by its "url" extra
    @Test
    public void anticPage() {
        // The url extra and the expected URL are the same string, so this passes only if the
        // screen loads its extra unchanged.
        assertEquals("http://www.portal.example/notice.html", loaded(open("Antic", "url", "http://www.portal.example/notice.html")));
    }
}

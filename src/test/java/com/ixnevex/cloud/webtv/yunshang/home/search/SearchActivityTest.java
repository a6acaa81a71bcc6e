/*
 * Starts SearchActivity from the "search" route intent, types a keyword and presses the search
 * button. It then checks, against StandInServer, how the answer to the news search request fills
 * either the result list or the empty message. Each test waits for the request to arrive and
 * drains the main looper, so the answer has been applied before the views are read.
 */
package com.ixnevex.cloud.webtv.yunshang.home.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.home.Routes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The news search page (route "search") the medium home's search box opens. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static final String PATH = "/App_Config/news/search";
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.use();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private SearchActivity search(String keyword) {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class, Routes.start("search")).setup().get();
        ((EditText) a.findViewById(R.id.search_edit)).setText(keyword);
        a.findViewById(R.id.search_btn).performClick();
        return a;
    }

    // The keyword is sent and the titles found are listed
    @Test
    public void searchListsFoundNews() {
        server.put(PATH, "{\"code\":200,\"data\":[{\"title\":\"城阳新闻\"}]}");
        SearchActivity a = search("城阳");
        assertEquals("城阳", server.await(PATH, 5000).param("keyword"));
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = a.findViewById(R.id.search_list);
        assertEquals(1, list.getAdapter().getCount());
        // The adapter's items are the found titles themselves, so item 0 compares equal to the
        // plain title string.
        assertEquals("城阳新闻", list.getAdapter().getItem(0));
        assertEquals(View.GONE, a.findViewById(R.id.search_empty).getVisibility());
    }

    // code 202: nothing found
    @Test
    public void code202ShowsNothingFound() {
        server.put(PATH, "{\"code\":202}");
        SearchActivity a = search("无");
        server.await(PATH, 5000);
        shadowOf(Looper.getMainLooper()).idle();

        TextView empty = a.findViewById(R.id.search_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("没有找到相关内容", empty.getText().toString());
    }
}

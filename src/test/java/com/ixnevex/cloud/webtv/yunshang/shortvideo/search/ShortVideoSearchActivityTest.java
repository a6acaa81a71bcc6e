/*
 * Checks the search screen in its two modes against a local test server. Opening always requests
 * the activity's hot topics. In "all" mode a typed key is sent with the type to /works/search, and
 * the found topics and works replace the hot-topic area. Tapping a found topic opens its detail
 * page. In "tag" mode tapping a hot topic instead returns that topic to the caller as a result and
 * finishes the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoThemeBean;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.ShortVideoTestBase;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.theme.detail.ShortVideoThemeDetailActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Searching works and topics, and picking a topic for the upload screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoSearchActivityTest extends ShortVideoTestBase {

    /**
     * Path of the hot-topic request that every opening of the screen sends.
     */
    private static final String HOT = "/tag/hot";
    private static final String SEARCH = "/works/search";

    /**
     * The hot-topic reply is registered before setup because the screen requests it while it is
     * created; each test opens the screen through here, so each starts with the single hot topic
     * id 3, "Spring".
     */
    private ShortVideoSearchActivity open(String type) {
        server.put(HOT, "{\"code\":200,\"data\":[{\"id\":3,\"name\":\"Spring\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoSearchActivity.class)
                .putExtra("type", type).putExtra("id", "88");
        ShortVideoSearchActivity activity = Robolectric.buildActivity(ShortVideoSearchActivity.class, intent).setup().get();
        // The hot topics are fetched for the activity id given in "id", sent as actId.
        assertEquals("88", answer(HOT).param("actId"));
        return activity;
    }

    private void search(Activity activity, String key) {
        ((EditText) activity.findViewById(R.id.input_edt)).setText(key);
        // The same button both submits the search and cancels it; here it is clicked after the key
        // is filled in so that it submits.
        click(activity, R.id.commit_canel_btn);
    }

    @Test
    public void searchShowsTopicsAndWorksAndOpensTopic() {
        server.put(SEARCH, "{\"code\":200,\"data\":{\"tags\":[{\"id\":4,\"name\":\"Spring walk\"}],"
                + "\"works\":[{\"id\":5,\"title\":\"A spring day\",\"userNickName\":\"Ann\",\"score\":7}]}}");
        ShortVideoSearchActivity activity = open("all");
        search(activity, "spring");
        StandInServer.Recorded r = answer(SEARCH);
        assertEquals("spring", r.param("key"));
        // The screen's mode from the "type" extra is sent unchanged as the search type.
        assertEquals("all", r.param("type"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_works).getVisibility());
        // Once results arrive, the hot-topic layout is hidden and the results layout is shown in
        // its place.
        assertEquals(View.GONE, activity.findViewById(R.id.hot_layout).getVisibility());
        ViewGroup works = activity.findViewById(R.id.recycle_view);
        // A measure and layout pass makes the RecyclerView create its first item so its texts can
        // be read.
        works.measure(0, 0);
        works.layout(0, 0, 1000, 2000);
        assertEquals("A spring day", text(works.getChildAt(0), R.id.summary));
        assertEquals("Ann", text(works.getChildAt(0), R.id.user_nickname));

        ((ViewGroup) activity.findViewById(R.id.relative_flowlayout)).getChildAt(0).performClick();
        // A found topic opens the theme detail page with the topic id as a string, "4", and the
        // screen's activity id.
        Intent detail = started(activity);
        assertEquals(ShortVideoThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("id"));
        assertEquals("88", detail.getStringExtra("actId"));
    }

    @Test
    public void pickedHotTopicGoesBackToCaller() {
        // In "tag" mode the screen acts as a picker for the upload flow instead of opening detail
        // pages.
        ShortVideoSearchActivity activity = open("tag");
        ((ViewGroup) activity.findViewById(R.id.flow_layout)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picked topic comes back whole as a Serializable ShortVideoThemeBean under "bean",
        // here id 3 and name "Spring" from the hot-topic reply.
        ShortVideoThemeBean bean = (ShortVideoThemeBean) shadowOf(activity).getResultIntent().getSerializableExtra("bean");
        assertEquals(3, bean.getId());
        assertEquals("Spring", bean.getName());
    }

    @Test
    public void nothingFoundShowsEmptyState() {
        server.put(SEARCH, "{\"code\":202}");
        ShortVideoSearchActivity activity = open("all");
        search(activity, "zzz");
        answer(SEARCH);
        // An empty search result shows the Empty state, not Error.
        assertEquals(LoadingLayout.Empty, ((LoadingLayout) activity.findViewById(R.id.load_mask)).getStatus());
    }
}

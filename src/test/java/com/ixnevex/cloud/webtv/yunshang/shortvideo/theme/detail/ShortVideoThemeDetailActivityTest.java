/*
 * Checks the theme detail screen, which loads a topic's detail and its works in parallel requests.
 * Both requests carry the topic id 3. The header shows the name in # marks and the participant
 * count, and the grid lists the works. Tapping a work opens the player in type 1 with the next
 * page number so it can keep loading the topic's works. A failed detail call is reported by a
 * toast, while an empty work list leaves the Error state.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.theme.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.ShortVideoTestBase;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.play.ShortVideoPlayActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A theme's detail and its works, opened by route "short_video_theme_detail" (id, actId).
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoThemeDetailActivityTest extends ShortVideoTestBase {

    /**
     * Path of the topic detail request.
     */
    private static final String DETAIL = "/tag/detail";
    /**
     * Path of the paged list of works for the topic.
     */
    private static final String LIST = "/works/listByTag";

    /**
     * The topic id "3" goes in "id" and the activity id "88" in "actId"; both requests are sent
     * during setup, so replies are registered first.
     */
    private ShortVideoThemeDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoThemeDetailActivity.class)
                .putExtra("id", "3").putExtra("actId", "88");
        return Robolectric.buildActivity(ShortVideoThemeDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsThemeAndWorksAndOpensPlayerByTag() {
        server.put(DETAIL, "{\"code\":200,\"data\":{\"id\":3,\"name\":\"Spring\",\"information\":\"Show spring\",\"participateNumber\":12}}");
        server.put(LIST, "{\"code\":200,\"data\":[{\"id\":5,\"title\":\"A spring day\",\"hitCount\":40}]}");
        ShortVideoThemeDetailActivity activity = open();
        assertEquals("3", answer(DETAIL).param("tagId"));
        // The first list request asks for page 1.
        assertEquals("1", answer(LIST).param("page"));
        // The same list request is read again from the server's record to check its topic id.
        assertEquals("3", server.last(LIST).param("tagId"));
        assertEquals("#Spring#", text(activity.getWindow().getDecorView(), R.id.tag_name));
        // The participant count of 12 is shown followed by "人参与".
        assertEquals("12人参与", text(activity.getWindow().getDecorView(), R.id.person_num));
        ViewGroup grid = activity.findViewById(R.id.recycle_view);
        grid.measure(0, 0);
        // A measure and layout pass makes the grid create its first item for reading and clicking.
        grid.layout(0, 0, 1000, 2000);
        assertEquals("A spring day", text(grid.getChildAt(0), R.id.summary));

        grid.getChildAt(0).performClick();
        Intent play = started(activity);
        assertEquals(ShortVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("type", 0));
        // The player gets the topic id "3" under "actId" and the activity id "88" under "id", the
        // reverse of this screen's own extras.
        assertEquals("3", play.getStringExtra("actId"));
        assertEquals("88", play.getStringExtra("id"));
        // Page 2 is passed because page 1 has already been loaded here, so the player continues
        // from the next page.
        assertEquals(2, play.getIntExtra("page", 0));
    }

    @Test
    public void emptyThemeShowsEmptyStateAndDetailErrorIsToasted() {
        server.put(DETAIL, 500, "down");
        server.put(LIST, "{\"code\":202}");
        ShortVideoThemeDetailActivity activity = open();
        answer(DETAIL);
        answer(LIST);
        // A failed detail call shows a network toast instead of changing the loading state.
        assertTrue(ShadowToast.showedToast("网络异常，请重新获取！"));
        // The Error state comes from the 202 list reply, not from the failed detail call.
        assertEquals(LoadingLayout.Error, ((LoadingLayout) activity.findViewById(R.id.load_mask)).getStatus());
    }
}

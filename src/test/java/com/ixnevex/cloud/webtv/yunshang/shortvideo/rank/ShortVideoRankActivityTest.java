/*
 * Checks the ranking screen for both of its kinds against a local test server. The int "type"
 * extra chooses the ranking: 6 requests /works/weekRanking and shows "周榜", while 7 requests
 * /works/ranking and shows "总榜". The activity id "88" goes out with the request and on to the
 * player. Tapping a ranked work opens the player with the same type.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.rank;

import static org.junit.Assert.assertEquals;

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

/**
 * The week (type 6) and total (type 7) rankings, route "short_video_rank" (type, id).
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoRankActivityTest extends ShortVideoTestBase {

    /**
     * Builds the ranking screen with the given type and activity id "88"; the ranking request goes
     * out during setup, so replies must be registered before this call.
     */
    private ShortVideoRankActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoRankActivity.class)
                .putExtra("type", type).putExtra("id", "88");
        return Robolectric.buildActivity(ShortVideoRankActivity.class, intent).setup().get();
    }

    @Test
    public void weekRankingListsWorksAndOpensPlayer() {
        server.put("/works/weekRanking", "{\"code\":200,\"data\":[{\"id\":5,\"title\":\"Top\",\"userNickName\":\"Ann\",\"score\":99,\"wRanking\":1}]}");
        ShortVideoRankActivity activity = open(6);
        // The week ranking is requested with the activity id passed in the "id" extra, sent as
        // actId.
        assertEquals("88", answer("/works/weekRanking").param("actId"));
        assertEquals("周榜", text(activity.getWindow().getDecorView(), R.id.title));
        ViewGroup grid = activity.findViewById(R.id.recycle_view);
        // Measuring and laying out the list creates its item views so the first cell can be read
        // and clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        assertEquals("Top", text(grid.getChildAt(0), R.id.summary));
        // The hot value column shows the work's score, 99 here, as plain text.
        assertEquals("99", text(grid.getChildAt(0), R.id.hot_value));
        grid.getChildAt(0).performClick();
        Intent play = started(activity);
        assertEquals(ShortVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the ranking type, 6 here, so it knows which list it was opened from,
        // along with actId "88".
        assertEquals(6, play.getIntExtra("type", 0));
        assertEquals("88", play.getStringExtra("actId"));
    }

    @Test
    public void emptyTotalRankingShowsErrorState() {
        // Code 202 carries no works, which this screen shows as Error.
        server.put("/works/ranking", "{\"code\":202}");
        ShortVideoRankActivity activity = open(7);
        answer("/works/ranking");
        assertEquals("总榜", text(activity.getWindow().getDecorView(), R.id.title));
        assertEquals(LoadingLayout.Error, ((LoadingLayout) activity.findViewById(R.id.load_mask)).getStatus());
    }
}

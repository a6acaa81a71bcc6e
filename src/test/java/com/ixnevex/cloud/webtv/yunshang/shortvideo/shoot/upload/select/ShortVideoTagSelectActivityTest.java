/*
 * Checks the topic picker used by the upload screen, backed by /tag/list for the activity id. A
 * tapped topic is returned at once as a "title" string and an int "id". The search button opens
 * the search screen in "tag" mode, and a bean that comes back from it is turned into the same
 * "title"/"id" result. A list reply with code 202 leaves the screen in its Error state.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.shoot.upload.select;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoThemeBean;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.ShortVideoTestBase;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.search.ShortVideoSearchActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Choosing the topic of a new work from the activity's topics, or through the search.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTagSelectActivityTest extends ShortVideoTestBase {

    /**
     * Path of the topic list request the picker sends while it is set up.
     */
    private static final String LIST = "/tag/list";

    /**
     * The list is requested during setup, so each test registers its reply before calling this,
     * and the request must carry actId "88".
     */
    private ShortVideoTagSelectActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoTagSelectActivity.class).putExtra("id", "88");
        ShortVideoTagSelectActivity activity = Robolectric.buildActivity(ShortVideoTagSelectActivity.class, intent).setup().get();
        assertEquals("88", answer(LIST).param("actId"));
        return activity;
    }

    @Test
    public void tappedTopicGoesBackAndSearchPickIsPassedOn() {
        server.put(LIST, "{\"code\":200,\"data\":[{\"id\":3,\"name\":\"Spring\",\"participateNumber\":12}]}");
        ShortVideoTagSelectActivity activity = open();
        ViewGroup list = activity.findViewById(R.id.recycle_view);
        list.measure(0, 0);
        // The list needs a measure and layout pass before its first item view exists.
        list.layout(0, 0, 1000, 2000);
        assertEquals("#Spring#", text(list.getChildAt(0), R.id.title));
        // The participant count of 12 is shown followed by "参与".
        assertEquals("12参与", text(list.getChildAt(0), R.id.person_num));
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Spring", shadowOf(activity).getResultIntent().getStringExtra("title"));
        // The topic is returned as its name and numeric id, the same pair the upload screen reads
        // from the picker.
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("id", 0));

        // A second, fresh picker is opened because the first has already set its result from the
        // tap.
        ShortVideoTagSelectActivity again = open();
        click(again, R.id.search);
        Intent search = started(again);
        assertEquals(ShortVideoSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is opened in "tag" mode, so it returns a chosen topic instead of
        // opening its detail page.
        assertEquals("tag", search.getStringExtra("type"));
        Bundle picked = new Bundle();
        picked.putSerializable("bean", new Gson().fromJson("{\"id\":4,\"name\":\"Autumn\"}", ShortVideoThemeBean.class));
        // The bean under "bean" in the search result is turned into the title and id extras,
        // giving "Autumn" and 4.
        shadowOf(again).receiveResult(search, Activity.RESULT_OK, new Intent().putExtras(picked));
        assertEquals("Autumn", shadowOf(again).getResultIntent().getStringExtra("title"));
        assertEquals(4, shadowOf(again).getResultIntent().getIntExtra("id", 0));
    }

    @Test
    public void noTopicsShowsErrorState() {
        server.put(LIST, "{\"code\":202}");
        ShortVideoTagSelectActivity activity = open();
        // An empty topic list shows Error on the loading mask.
        assertEquals(LoadingLayout.Error, ((LoadingLayout) activity.findViewById(R.id.load_mask)).getStatus());
    }
}

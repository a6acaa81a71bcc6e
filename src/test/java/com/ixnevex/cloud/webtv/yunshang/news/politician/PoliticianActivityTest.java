package com.ixnevex.cloud.webtv.yunshang.news.politician;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoliticianActivityTest extends NewsTestBase {

    /** EXT-7: the politician page under the menu's title, its feed tab below. */
    @Test
    public void ext7_politicianPage() {
        PoliticianActivity activity = start(PoliticianActivity.class, route("politician", "title", "代表风采"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("代表风采", text(activity, R.id.title));
        assertEquals(PoliticianFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout).getClass());
    }
}

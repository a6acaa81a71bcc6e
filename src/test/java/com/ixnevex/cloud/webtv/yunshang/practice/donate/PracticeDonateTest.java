package com.ixnevex.cloud.webtv.yunshang.practice.donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeBTestBase;
import com.ixnevex.cloud.webtv.yunshang.practice.donate.newdonate.PracticeNewDonateListActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Donation points, the donation form, the charity pages. */
@RunWith(RobolectricTestRunner.class)
public class PracticeDonateTest extends PracticeBTestBase {

    /** The site's donation points; a point opens the form with its id. */
    @Test
    public void donate1_points() {
        server.put("/don/listBySite", "{\"code\":200,\"data\":[{\"id\":12,\"name\":\"East Point\",\"phone\":\"0551-2\",\"address\":\"2 East Road\"}]}");
        Activity screen = Robolectric.buildActivity(PracticeDonateListActivity.class).setup().get();
        answered("/don/listBySite");
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        assertEquals("电话： 0551-2", text(row(list, 0), R.id.phone));
        row(list, 0).findViewById(R.id.background).performClick();
        assertEquals(12, next(screen).getIntExtra("id", 0));
    }

    /** No points is the empty page. */
    @Test
    public void donate1_empty() {
        server.put("/don/listBySite", "{\"code\":202}");
        Activity screen = Robolectric.buildActivity(PracticeDonateListActivity.class).setup().get();
        answered("/don/listBySite");
        assertEquals(LoadingLayout.Error, ((LoadingLayout) screen.findViewById(R.id.load_mask)).getStatus());
    }

    /** The form sends the donation to the chosen point. */
    @Test
    public void donate2_form() {
        server.put("/don/add", "{\"code\":200}");
        Activity screen = open(Router.build("practice_donate_detail").with("id", 12));
        ((EditText) screen.findViewById(R.id.name)).setText("Wang Fang");
        ((EditText) screen.findViewById(R.id.address)).setText("1 West Road");
        ((EditText) screen.findViewById(R.id.phone)).setText("13900001111");
        ((EditText) screen.findViewById(R.id.post_num)).setText("230000");
        ((EditText) screen.findViewById(R.id.content)).setText("Books");
        ((EditText) screen.findViewById(R.id.remark)).setText("none");
        screen.findViewById(R.id.commit_btn).performClick();
        StandInServer.Recorded r = answered("/don/add");
        assertEquals("12", r.param("addrId"));
        assertEquals("Books", r.param("content"));
        assertTrue(screen.isFinishing());
    }

    /** The second picture opens the county charity page. */
    @Test
    public void donate3_charityPage() {
        Activity screen = Robolectric.buildActivity(PracticeNewDonateListActivity.class).setup().get();
        screen.findViewById(R.id.image_two).performClick();
        assertEquals("Route \"adv\"", lastRoute());
    }
}

package com.ixnevex.cloud.webtv.yunshang.practice.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeBTestBase;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** The personal centre, level and score gift (its score shop in PracticeScoreShopTest). */
@RunWith(RobolectricTestRunner.class)
public class PracticeCenterTest extends PracticeBTestBase {

    private static final String DETAIL = "{\"code\":200,\"data\":{\"id\":5,\"name\":\"Wang Fang\",\"totalScore\":88,\"annualScore\":20,"
            + "\"serviceTimes\":120,\"level\":2,\"ranking\":\"3\"}}";

    private ActivityController<PracticeCenterActivity> centre() {
        Intent intent = new Intent().putExtra("userName", "13900001111").putExtra("id", "5").putExtra("status", 1)
                .putExtra("instId", "8").putExtra("title", "个人中心");
        return Robolectric.buildActivity(PracticeCenterActivity.class, intent).setup();
    }

    /** A volunteer's centre from vol/details. */
    @Test
    public void center1_details() {
        server.put("/vol/details", DETAIL);
        Activity screen = centre().get();
        assertEquals("5", answered("/vol/details").param("volId"));
        assertEquals("Wang Fang", text(screen.getWindow().getDecorView(), R.id.name));
        assertEquals("20", text(screen.getWindow().getDecorView(), R.id.score_year));
        assertFalse(screen.findViewById(R.id.become_btn).isShown()); // hidden with bottom_layout
    }

    /** A failed detail shows the retry page. */
    @Test
    public void center1_serverError() {
        server.put("/vol/details", "{\"code\":500}");
        Activity screen = centre().get();
        answered("/vol/details");
        assertEquals(LoadingLayout.Error, ((LoadingLayout) screen.findViewById(R.id.load_mask)).getStatus());
    }

    /** The rank row opens the score ranking of type 3; the gift opens with the annual score. */
    @Test
    public void center2_links() {
        server.put("/vol/details", DETAIL);
        Activity screen = centre().get();
        answered("/vol/details");
        screen.findViewById(R.id.rank_layout).performClick();
        Intent rank = next(screen);
        assertEquals(3, rank.getIntExtra("type", 0));
        assertEquals(5, rank.getIntExtra("id", 0));
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.give).performClick();
        assertEquals(20, next(screen).getIntExtra("volScore", 0));
    }

    /** A picked avatar asks for an upload token; a failed token request closes the loading dialog. */
    @Test
    public void center3_avatarTokenError() {
        server.put("/vol/details", DETAIL);
        ActivityController<PracticeCenterActivity> controller = centre();
        answered("/vol/details");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia("/sdcard/head.jpg", true));
        Intent data = new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked);
        controller.get().findViewById(R.id.head_icon).performClick();
        shadowOf(controller.get()).receiveResult(next(controller.get()), Activity.RESULT_OK, data);
        StandInServer.Recorded r = server.await("/api", 5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("society-api.example", r.host);
        assertEquals("上传失败！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The level page from vol/volLevel. */
    @Test
    public void center5_level() {
        server.put("/vol/volLevel", "{\"code\":200,\"data\":[{\"level\":1,\"lowerLimit\":0,\"upperLimit\":50},{\"level\":2,\"lowerLimit\":50,\"upperLimit\":200}]}");
        Activity screen = open(Router.build("practice_level").with("duration", 120).with("level", 2));
        answered("/vol/volLevel");
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        assertEquals("志愿服务总时长≥50小时", text(row(list, 1), R.id.title));
    }

    /** Find a volunteer by phone and give two points. */
    @Test
    public void center6_give() {
        server.put("/vol/searchByPhone", "{\"code\":200,\"data\":[{\"id\":6,\"name\":\"Li Lei\",\"phoneNum\":\"13900002222\"}]}");
        server.put("/score/transfer", "{\"code\":200}");
        Activity screen = open(Router.build("practice_give").with("volId", "5").with("volName", "Wang Fang").with("volScore", 20));
        ((EditText) screen.findViewById(R.id.search_txt)).setText("13900002222");
        screen.findViewById(R.id.search_btn).performClick();
        assertEquals("13900002222", answered("/vol/searchByPhone").param("phone"));
        assertEquals("Li Lei", text(screen.getWindow().getDecorView(), R.id.name));
        ((EditText) screen.findViewById(R.id.num)).setText("2");
        screen.findViewById(R.id.give_btn).performClick();
        StandInServer.Recorded give = answered("/score/transfer");
        assertEquals("6", give.param("recVolId"));
        assertEquals("5", give.param("senVolId"));
    }

    /** An unknown phone finds nobody. */
    @Test
    public void center6_notFound() {
        server.put("/vol/searchByPhone", "{\"code\":202}");
        Activity screen = open(Router.build("practice_give").with("volId", "5").with("volName", "Wang Fang").with("volScore", 20));
        ((EditText) screen.findViewById(R.id.search_txt)).setText("13900003333");
        screen.findViewById(R.id.search_btn).performClick();
        answered("/vol/searchByPhone");
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.give_layout).getVisibility());
        assertFalse(screen.findViewById(R.id.give_btn).isShown()); // hidden with give_layout
    }
}

package com.ixnevex.cloud.webtv.yunshang.practice.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeBTestBase;
import com.ixnevex.cloud.webtv.yunshang.practice.score.shop.PracticeScoreShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The score shop host, its score header and main tab. */
@RunWith(RobolectricTestRunner.class)
public class PracticeScoreShopTest extends PracticeBTestBase {

    private static final String DETAILS = "{\"code\":200,\"data\":{\"id\":5,\"name\":\"Wang Fang\",\"totalScore\":88,\"annualScore\":20,"
            + "\"annualTotalScore\":30,\"ranking\":\"3\"}}";

    private Activity shop() {
        server.put("/vol/details", DETAILS);
        return open(Router.build("practice_score_shop").with("id", "5").with("userName", "13900001111").with("instId", "8").with("status", 1));
    }

    /** The shop opened from the centre shows the volunteer's score header. */
    @Test
    public void center4_score6_header() {
        Activity screen = shop();
        assertEquals("5", answered("/vol/details").param("volId"));
        assertEquals("积分商城", text(screen.getWindow().getDecorView(), R.id.title));
        assertEquals("88", text(screen.getWindow().getDecorView(), R.id.my_score));
        assertFalse(screen.findViewById(R.id.to_apply).isShown()); // hidden with status_not_vol
    }

    /** After a rotation one shop shows the volunteer's score header again. */
    @Test
    public void score6_afterRotation() {
        server.put("/vol/details", DETAILS);
        Intent intent = new Intent().putExtra("id", "5").putExtra("userName", "13900001111").putExtra("instId", "8").putExtra("status", 1);
        ActivityController<PracticeScoreShopActivity> shop = Robolectric.buildActivity(PracticeScoreShopActivity.class, intent).setup();
        answered("/vol/details");
        shop.recreate();
        assertEquals("5", answered("/vol/details").param("volId"));
        assertEquals(1, ((android.view.ViewGroup) shop.get().findViewById(R.id.shop_layout)).getChildCount());
        assertEquals("88", text(shop.get().getWindow().getDecorView(), R.id.my_score));
    }

    /** An approved volunteer whose detail failed taps give; nothing opens and nothing breaks. */
    @Test
    public void score6_giveWithoutDetail() {
        server.put("/vol/details", "{\"code\":500}");
        Activity screen = open(Router.build("practice_score_shop").with("id", "5").with("userName", "13900001111").with("instId", "8").with("status", 1));
        answered("/vol/details");
        screen.findViewById(R.id.score_give_btn).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** 积分商城 on the main tab opens the shop list; 积分规则 shows the rule page, back returns to main. */
    @Test
    public void score7_mainTab() {
        Activity screen = shop();
        answered("/vol/details");
        screen.findViewById(R.id.shop_btn).performClick();
        assertEquals("5", next(screen).getStringExtra("volId"));
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.rule_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, screen.isFinishing());
    }
}

/*
 * Tests the user centre tab of the school shell: the profile header, the reporter card, my vlogs
 * filtered by theme and my activities. openCenter logs in, places the same answers on /api and
 * /endpoint, opens the shell, answers the home request, switches to the centre tab and checks that
 * the profile request carries the logged-in user name. Views are looked up inside the centre
 * fragment, because the home tab uses the same ids.
 */
package com.ixnevex.cloud.webtv.yunshang.school.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.school.SchoolHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.school.SchoolTestBase;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.common.TestAppContext;
import com.ixnevex.cloud.webtv.yunshang.school.center.activity.SchoolCenterActFragment;
import com.ixnevex.cloud.webtv.yunshang.school.center.certificate.SchoolCenterCertificateActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The user centre tab, the reporter card, my vlogs and my activities.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolCenterTest extends SchoolTestBase {

    /**
     * The home tab gets code 202 so that it settles without content. The other entries answer the
     * centre tab's requests; userReportActList is read from /endpoint, since openCenter places
     * this object on both paths.
     */
    private static final String CENTER = "{\"homePage\":{\"code\":202},"
            + "\"userHomePage\":" + ok("{\"likeCount\":8,\"vlogCount\":2,\"reporter\":true,\"user\":{\"nickName\":\"Amy\",\"logo\":\"\"}}") + ","
            + "\"userTagList\":" + ok("[{\"id\":7,\"name\":\"Sports\"}]") + ","
            + "\"userVlogList\":" + ok("[" + vlog(1, "My first vlog") + "]") + ","
            + "\"userReportActList\":" + ok("[" + act(9, "Spring camp") + "]") + ","
            + "\"reporterCard\":" + ok("{\"name\":\"Amy\",\"logo\":\"\",\"school\":{\"id\":3,\"name\":\"No.1 Middle\"}}") + "}";

    /** The centre tab's own views (the home tab has views of the same ids). */
    private static View center(SchoolHomeActivity home) {
        // Searches the shell's fragments for the centre tab and fails the test when it has not
        // been added.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SchoolCenterFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no centre tab");
    }

    private SchoolHomeActivity openCenter(String answers) {
        login();
        server.put(API, answers);
        server.put(ENDPOINT, answers);
        SchoolHomeActivity home = open(SchoolHomeActivity.class, "school_home");
        // The home tab fetches first, so its request has to be answered before switching tabs.
        answer("homePage");
        ((BottomNavigationView) home.findViewById(R.id.bottom_view)).setSelectedItemId(R.id.user_center);
        idle();
        // Answering the profile here means every test starts with the header already filled.
        assertEquals(USER, field(answer("userHomePage"), "username"));
        return home;
    }

    @Test
    public void centerShowsTheUser() {
        SchoolHomeActivity home = openCenter(CENTER);
        View center = center(home);
        assertEquals("Amy", text(center, R.id.nickName));
        // The like and work counts come from likeCount 8 and vlogCount 2 in userHomePage.
        assertEquals("8次点赞", text(center, R.id.like_num));
        assertEquals("2个作品", text(center, R.id.work_num));
    }

    @Test
    public void errorAsksForRetry() {
        SchoolHomeActivity home = openCenter("{\"homePage\":{\"code\":202},\"userHomePage\":{\"code\":500}}");
        // A failed profile puts the retry text in the nickname field.
        assertEquals("点击重试", text(center(home), R.id.nickName));
    }

    @Test
    public void reporterCardOpensCertificate() {
        SchoolHomeActivity home = openCenter(CENTER);
        center(home).findViewById(R.id.reporter_tag).performClick();
        idle();
        answer("reporterCard");
        Intent card = next(home);
        assertEquals(SchoolCenterCertificateActivity.class.getName(), card.getComponent().getClassName());
        // The certificate screen is built from the intent the centre tab started, so the name and
        // school it shows come with that intent.
        SchoolCenterCertificateActivity screen = start(SchoolCenterCertificateActivity.class, card);
        assertEquals("Amy", text(screen, R.id.name));
        assertTrue(text(screen, R.id.school).contains("No.1 Middle"));
    }

    @Test
    public void noCardTellsUser() {
        // reporterCard has code 200 but no data, and that case is reported with a toast instead of
        // a new screen.
        SchoolHomeActivity home = openCenter("{\"homePage\":{\"code\":202},\"userHomePage\":{\"code\":500},\"reporterCard\":{\"code\":200}}");
        center(home).findViewById(R.id.reporter_tag).performClick();
        idle();
        answer("reporterCard");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("暂无"));
    }

    @Test
    public void myVlogsFilterByTheme() {
        SchoolHomeActivity home = openCenter(CENTER);
        // The tag list comes first. Its first tag, id 7, is then sent as tagId with the vlog
        // request.
        answer("userTagList");
        assertEquals("7", field(answer("userVlogList"), "tagId"));
        RecyclerView list = center(home).findViewById(R.id.vlog_recycler);
        // Row 0 of the vlog list is the theme chip row, and the vlogs themselves start at row 1.
        View chips = row(list, 0);
        RecyclerView themes = chips.findViewById(R.id.theme_recycler);
        assertEquals("#Sports#", text(row(themes, 0), R.id.title));
        assertEquals("My first vlog", text(row(list, 1), R.id.description));
        // Tapping the selected theme again clears the filter, and the refetch then sends tagId 0.
        row(themes, 0).performClick();
        idle();
        assertEquals("0", field(answer("userVlogList"), "tagId"));
    }

    @Test
    public void myActivitiesOpenDetail() {
        SchoolHomeActivity home = openCenter(CENTER);
        ((androidx.viewpager.widget.ViewPager) center(home).findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        // This request goes to /endpoint, not /api, and it too carries the logged-in user name.
        assertEquals(USER, field(answerAt(ENDPOINT, "userReportActList"), "username"));
        View first = row((RecyclerView) center(home).findViewById(R.id.recycler_view), 0);
        assertEquals("Spring camp", text(first, R.id.title));
        first.performClick();
        idle();
        assertEquals(9, next(home).getIntExtra("actId", 0));
    }

    @Test
    public void afterLogoutRetryAsksForLogin() {
        SchoolHomeActivity home = openCenter(CENTER);
        ((androidx.viewpager.widget.ViewPager) center(home).findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        answerAt(ENDPOINT, "userReportActList");
        View acts = null;
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SchoolCenterFragment) {
                // Keeps the activities page's own view, so the retry tap and the final check stay
                // within that page.
                acts = f.getChildFragmentManager().getFragments().stream()
                        .filter(c -> c instanceof SchoolCenterActFragment).findFirst().get().getView();
            }
        }
        // Removing the stored user name and posting a logged-out event makes the page drop back to
        // its retry state.
        AppContext.getApp().getConfData().remove("userName");
        BusFactory.getBus().post(new Event.LoginMessage(false));
        idle();
        java.util.ArrayList<View> retry = new java.util.ArrayList<>();
        // findViewsWithText matches by substring, and the filter keeps the first of these that is
        // actually shown.
        acts.findViewById(R.id.load_mask).findViewsWithText(retry, "点击重试~", View.FIND_VIEWS_WITH_TEXT);
        retry.stream().filter(View::isShown).findFirst().get().performClick();
        // The retry goes through the login check, and its result has to be delivered before the
        // prompt appears.
        TestAppContext.deliverCalls();
        assertTrue(shows(acts, "请先登录"));
    }
}

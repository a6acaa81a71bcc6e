/*
 * Drives the school reporter screens under Robolectric against a server that returns fixed
 * answers. Each test first loads JSON answers keyed by call name with server.put. It then opens a
 * screen by its route name and consumes the requests in the order the screen sends them, using
 * answer for API calls and answerPath for plain paths. Only after that does it check views, toasts
 * and started intents. Actions that need a user call login() first and consume the LOGIN_CHECK
 * request after the tap, before the real call. pickPhoto feeds one picked picture back through the
 * activity result, so forms that upload photos reach their token request.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.server.StandInServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolListBean;
import com.ixnevex.cloud.webtv.yunshang.school.SchoolHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.school.SchoolTestBase;
import com.ixnevex.cloud.webtv.yunshang.school.reporter.clue.SchoolReportClueActivity;
import com.ixnevex.cloud.webtv.yunshang.school.reporter.detail.SchoolReporterActDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.school.reporter.list.SchoolReporterActListActivity;
import com.ixnevex.cloud.webtv.yunshang.school.reporter.news.SchoolReporterNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.school.reporter.publish.SchoolReportPublishActivity;
import com.ixnevex.cloud.webtv.yunshang.school.reporter.sign.SchoolReportSignActivity;
import com.ixnevex.cloud.webtv.yunshang.school.reporter.sign.SchoolReportSignSchoolActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The reporter tab, its forms, activities and article lists.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolReporterTest extends SchoolTestBase {

    @Test
    public void reporterTabShowsItsLists() {
        // homePage answers 202 so the school home's own load gets no data. The reporter tab's
        // content comes only from reportHomepage, whose xjzzxdCatalogId 502 is the id the "more"
        // button passes on.
        server.put(API, "{\"homePage\":{\"code\":202},\"reportHomepage\":" + ok("{\"yxgjCatalogId\":501,\"xjzzxdCatalogId\":502,"
                + "\"carousel\":[" + news("1", "Banner") + "],\"reporterActList\":[" + act(9, "Spring camp") + "],"
                + "\"yxgjList\":[" + news("2", "Best essay") + "],\"xjzzxdList\":[" + news("3", "On the road") + "]}") + "}");
        SchoolHomeActivity home = open(SchoolHomeActivity.class, "school_home");
        // The home page request is consumed before the tab switch, so the reporter request
        // recorded next is the one checked.
        answer("homePage");
        ((BottomNavigationView) home.findViewById(R.id.bottom_view)).setSelectedItemId(R.id.reporter);
        idle();
        // The reporter home request carries version "2".
        assertEquals("2", field(answer("reportHomepage"), "version"));
        assertEquals("Spring camp", text(row((RecyclerView) home.findViewById(R.id.select_recyclerview), 0), R.id.title));
        assertEquals("Best essay", text(row((RecyclerView) home.findViewById(R.id.article_recyclerview), 0), R.id.title));
        View action = row((RecyclerView) home.findViewById(R.id.action_recyclerview), 0);
        assertEquals("On the road", text(action, R.id.title));
        // Rows in the action list hide their tag label.
        assertEquals(View.GONE, action.findViewById(R.id.tagName).getVisibility());
        home.findViewById(R.id.move_more).performClick();
        idle();
        Intent list = next(home);
        assertEquals(SchoolReporterNewsActivity.class.getName(), list.getComponent().getClassName());
        // "more" opens the news list with xjzzxdCatalogId as a string, so 502 arrives as "502".
        assertEquals("502", list.getStringExtra("id"));
    }

    @Test
    public void signTokenFailureEndsTheWait() {
        login();
        // The 500 answer on API makes every API call fail, including the getToken sent when the
        // screen opens.
        server.put(API, 500, "down");
        SchoolReportSignActivity sign = open(SchoolReportSignActivity.class, "school_reporter_sign");
        // The getToken sent on open is consumed here, so the getToken consumed after the tap is
        // the one sent by submitting.
        answer("getToken");
        // The form shows the sex it sends unless changed (upSex 2, 女).
        assertEquals(R.id.sex_female, ((android.widget.RadioGroup) sign.findViewById(R.id.sex)).getCheckedRadioButtonId());
        ((EditText) sign.findViewById(R.id.name)).setText("Amy");
        ((EditText) sign.findViewById(R.id.phone)).setText("13900001111");
        ((EditText) sign.findViewById(R.id.age)).setText("10");
        ((TextView) sign.findViewById(R.id.school)).setText("No.1 Middle");
        // With a photo picked, submitting asks for an upload token before sending the form, and
        // that token request fails.
        pickPhoto(sign);
        sign.findViewById(R.id.post_btn).performClick();
        idle();
        answer("getToken");
        // A failed token request ends with the 申请失败！ toast, and the sign-up screen stays open.
        assertEquals("申请失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(sign.isFinishing());
    }

    /** Taps "add photo" and returns one picked picture from the picker. */
    private void pickPhoto(com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout.Delegate screen) {
        // Calls the Delegate callback directly with position 0 and an empty list of current
        // photos, which makes the activity start the picture picker for a result.
        screen.onClickAddNinePhotoItem(null, null, 0, new ArrayList<String>());
        Activity activity = (Activity) screen;
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result holds one LocalMedia under the picker library's selection extra, wrapped in
        // an ArrayList so it can travel as a Serializable.
        Intent data = new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION,
                (Serializable) new ArrayList<>(Collections.singletonList(new LocalMedia("/sdcard/id.jpg", true))));
        // Hands RESULT_OK back to the same picker intent, so the screen's result handling adds the
        // picture.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, data);
    }

    @Test
    public void pickSchoolReturnsTheSelection() {
        // The server offers one school, No.1 Middle.
        server.put(API, "{\"schoolList\":" + ok("[{\"id\":3,\"name\":\"No.1 Middle\"}]") + "}");
        Bundle bundle = new Bundle();
        // An empty "list" means no school is preselected.
        bundle.putSerializable("list", new ArrayList<SchoolListBean>());
        SchoolReportSignSchoolActivity pick = open(SchoolReportSignSchoolActivity.class, "school_reporter_sign_school", "bundle", bundle);
        // The school list request is sent with type "0".
        assertEquals("0", field(answer("schoolList"), "type"));
        RecyclerView list = pick.findViewById(R.id.recycler_view);
        // Row 0 is the 其他 entry placed ahead of the server's schools, so No.1 Middle is row 1.
        assertEquals("其他", text(row(list, 0), R.id.title));
        // Tapping a school selects it and finishes the screen with the whole list as its result.
        row(list, 1).performClick();
        idle();
        assertTrue(pick.isFinishing());
        Intent result = shadowOf(pick).getResultIntent();
        // Index 1 of the returned list is the tapped school, because 其他 stays at index 0.
        assertTrue(((SchoolListBean) ((java.util.List<?>) result.getExtras().getSerializable("list")).get(1)).isSelected());
    }

    @Test
    public void publishWithoutPhotos() {
        login();
        // getToken answers 202 with no token. With no photos to upload the manuscript is still
        // posted.
        server.put(API, "{\"getToken\":{\"code\":202},\"postManuscript\":{\"code\":200}}");
        SchoolReportPublishActivity publish = open(SchoolReportPublishActivity.class, "school_reporter_publish");
        answer("getToken");
        ((EditText) publish.findViewById(R.id.content)).setText("Our school trip");
        publish.findViewById(R.id.post_btn).performClick();
        // The login check is consumed before the manuscript request is sent.
        answerPath(LOGIN_CHECK);
        StandInServer.Recorded post = answer("postManuscript");
        assertEquals("Our school trip", field(post, "content"));
        // The username is the one set by login().
        assertEquals(USER, field(post, "username"));
        assertTrue(publish.isFinishing());
    }

    @Test
    public void publishTokenFailureEndsTheWait() {
        login();
        // The 500 answer makes both getToken calls fail, the one on open and the one on submit.
        server.put(API, 500, "down");
        SchoolReportPublishActivity publish = open(SchoolReportPublishActivity.class, "school_reporter_publish");
        answer("getToken");
        ((EditText) publish.findViewById(R.id.content)).setText("Our school trip");
        // A picked photo makes submitting request a token, so the failure toast comes from the
        // token path.
        pickPhoto(publish);
        publish.findViewById(R.id.post_btn).performClick();
        answerPath(LOGIN_CHECK);
        answer("getToken");
        // A failed token request on the publish screen ends with 提交失败！.
        assertEquals("提交失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clueIsSent() {
        login();
        // getToken answers 202, and only the clue call succeeds.
        server.put(API, "{\"getToken\":{\"code\":202},\"provideClue\":{\"code\":200}}");
        SchoolReportClueActivity clue = open(SchoolReportClueActivity.class, "school_report_clue");
        answer("getToken");
        ((EditText) clue.findViewById(R.id.title)).setText("Fire drill");
        ((EditText) clue.findViewById(R.id.content)).setText("At noon");
        clue.findViewById(R.id.post_btn).performClick();
        answerPath(LOGIN_CHECK);
        StandInServer.Recorded sent = answer("provideClue");
        // The raw request body is searched, because only the typed text, not its field names, is
        // checked.
        assertTrue(sent.text.contains("Fire drill") && sent.text.contains("At noon"));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activityListOpensDetail() {
        // The server returns one activity with id 9.
        server.put(API, "{\"reportActivityList\":" + ok("[" + act(9, "Spring camp") + "]") + "}");
        SchoolReporterActListActivity list = open(SchoolReporterActListActivity.class, "school_reporter_act_list", "title", "活动");
        // The first page is requested with lastId "0".
        assertEquals("0", field(answer("reportActivityList"), "lastId"));
        // The screen title comes from the "title" extra.
        assertEquals("活动", text(list, R.id.title));
        View first = row((RecyclerView) list.findViewById(R.id.recycler_view), 0);
        assertEquals("Spring camp", text(first, R.id.title));
        // List rows hide the sign-up button, which appears only on the detail screen.
        assertEquals(View.GONE, first.findViewById(R.id.sign_btn).getVisibility());
        first.performClick();
        idle();
        // Tapping a row passes the activity's id 9 as the int extra "actId".
        assertEquals(9, next(list).getIntExtra("actId", 0));
    }

    @Test
    public void emptyList() {
        // An empty data array with code 200 shows the 暂无 placeholder instead of rows.
        server.put(API, "{\"reportActivityList\":{\"code\":200,\"data\":[]}}");
        SchoolReporterActListActivity list = open(SchoolReporterActListActivity.class, "school_reporter_act_list", "title", "活动");
        answer("reportActivityList");
        assertTrue(shows(list, "暂无"));
    }

    @Test
    public void detailShowsAndSigns() {
        login();
        server.put(API, "{\"reportActivityDetail\":" + ok(act(9, "Spring camp")) + ",\"signUpActivity\":{\"code\":200}}");
        SchoolReporterActDetailActivity detail = open(SchoolReporterActDetailActivity.class, "school_reporter_act_detail", "actId", 9);
        StandInServer.Recorded r = answer("reportActivityDetail");
        // The int extra actId 9 is sent as reportActId "9".
        assertEquals("9", field(r, "reportActId"));
        assertEquals("Spring camp", text(detail, R.id.title));
        // The address line contains the fixture's Gym value, with other text around it.
        assertTrue(text(detail, R.id.address).contains("Gym"));
        detail.findViewById(R.id.sign_btn).performClick();
        answerPath(LOGIN_CHECK);
        StandInServer.Recorded sign = answer("signUpActivity");
        // Sign-up sends the same id 9, as actId.
        assertEquals("9", field(sign, "actId"));
    }

    @Test
    public void pageModeRefreshReplacesTheList() {
        // The NEWS path always answers with one article.
        server.put(NEWS, "{\"code\":200,\"data\":[" + news("31", "Best essay") + "]}");
        SchoolReporterNewsActivity list = open(SchoolReporterNewsActivity.class, "school_reporter_news", "id", "1000001", "title", "优秀稿件");
        // The first load sends ID "1".
        assertEquals("1", answerPath(NEWS).param("ID"));
        RecyclerView rows = list.findViewById(R.id.recycle_view);
        assertEquals(1, rows.getAdapter().getItemCount());
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh);
        // autoRefresh returns true when a refresh starts.
        assertTrue(refresh.autoRefresh());
        idle();
        // Refresh asks for ID "1" again. The count stays at 1 rather than growing to 2, so the
        // refreshed page replaces the rows instead of being added to them.
        assertEquals("1", answerPath(NEWS).param("ID"));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Best essay", text(row(rows, 0), R.id.title));
        // A second autoRefresh can start, so the first refresh has finished.
        assertTrue(refresh.autoRefresh());
    }

    @Test
    public void firstPageErrorShowsMask() {
        // A 202 answer on the first page shows the 暂无内容 mask.
        server.put(NEWS, "{\"code\":202}");
        SchoolReporterNewsActivity list = open(SchoolReporterNewsActivity.class, "school_reporter_news", "id", "1000001", "title", "优秀稿件");
        answerPath(NEWS);
        assertTrue(shows(list, "暂无内容"));
    }
}

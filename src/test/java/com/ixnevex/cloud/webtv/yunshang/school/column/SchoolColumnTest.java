/*
 * Tests the school column screens: the level tabs that list schools, a school's own page, its news
 * list and its courses, and the course player. Most tests place one answer on /api, open the
 * screen by route with its extras, and then answer the named request, checking the request fields
 * the screen sends. The news list uses the plain news path with query parameters instead. Error
 * and empty cases check only the text on the state page.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.school.SchoolTestBase;
import com.ixnevex.cloud.webtv.yunshang.school.column.course.SchoolColumnCourseActivity;
import com.ixnevex.cloud.webtv.yunshang.school.column.course.detail.SchoolColumnCourseDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.school.column.detail.SchoolColumnDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.school.column.detail.news.SchoolColumnNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * School columns by level, a school's page, its news and its courses.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolColumnTest extends SchoolTestBase {

    /**
     * A school page answer with one news item, no info or live items, and one album. The
     * newsCatalogId 701 is what the news "more" link must pass on.
     */
    private static final String DETAIL = "{\"schoolDetail\":" + ok("{\"name\":\"No.1 Middle\",\"motto\":\"Learn well\",\"detail\":\"Founded 1950\","
            + "\"logo\":\"\",\"videoUrl\":\"\",\"newsCatalogId\":701,\"infoCatalogId\":702,"
            + "\"newsList\":[" + news("41", "Sports meeting") + "],\"infoList\":[],\"liveList\":[],"
            + "\"albumList\":[{\"id\":61,\"title\":\"Math basics\",\"cover\":\"\",\"info\":\"i\",\"viewCount\":9}]}") + "}";

    @Test
    public void levelTabsListSchools() {
        server.put(API, "{\"schoolList\":" + ok("[{\"id\":3,\"name\":\"No.1 Middle\",\"motto\":\"Learn well\"}]") + "}");
        SchoolColumnActivity column = open(SchoolColumnActivity.class, "school_column");
        // The first fetch is for type 0, even though the pager's page 1 is the primary school
        // level.
        assertEquals("0", field(answer("schoolList"), "type"));
        ViewPager pager = column.findViewById(R.id.view_pager);
        // Six level pages, with their titles fixed by the screen rather than by the answer.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("小学", pager.getAdapter().getPageTitle(1));
        RecyclerView list = column.findViewById(R.id.recycler_view);
        View first = row(list, 0);
        assertEquals("No.1 Middle", text(first, R.id.title));
        first.performClick();
        idle();
        // Tapping a school passes on its id 3 from the answer.
        assertEquals(3, next(column).getIntExtra("schoolId", 0));
    }

    @Test
    public void recreatedScreenShowsTheColumnsAgain() {
        server.put(API, "{\"schoolList\":" + ok("[{\"id\":3,\"name\":\"No.1 Middle\",\"motto\":\"Learn well\"}]") + "}");
        // Built directly rather than through open(), so that the controller stays at hand for
        // recreate().
        com.chenenyu.router.Router.build("school_column").go(caller);
        ActivityController<SchoolColumnActivity> column = Robolectric.buildActivity(SchoolColumnActivity.class, next(caller)).setup();
        answer("schoolList");
        // After recreation the level pages must be rebuilt and not left empty.
        column.recreate();
        assertEquals(6, ((ViewPager) column.get().findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void emptyLevel() {
        // An empty data array shows the empty-state text.
        server.put(API, "{\"schoolList\":{\"code\":200,\"data\":[]}}");
        SchoolColumnActivity column = open(SchoolColumnActivity.class, "school_column");
        answer("schoolList");
        assertTrue(shows(column, "暂无"));
    }

    @Test
    public void schoolPageShowsSections() {
        server.put(API, DETAIL);
        SchoolColumnDetailActivity detail = open(SchoolColumnDetailActivity.class, "school_column_detail", "schoolId", 3);
        // The int extra 3 reaches the request body and is read back as "3" by field().
        assertEquals("3", field(answer("schoolDetail"), "schoolId"));
        assertEquals("No.1 Middle", text(detail, R.id.title_name));
        assertEquals("Sports meeting", text(row((RecyclerView) detail.findViewById(R.id.news_recycler), 0), R.id.title));
        // An empty liveList hides the whole live section.
        assertEquals(View.GONE, detail.findViewById(R.id.live_layout).getVisibility());
        assertEquals("Math basics", text(row((RecyclerView) detail.findViewById(R.id.course_recycler), 0), R.id.title));
        detail.findViewById(R.id.news_more).performClick();
        idle();
        Intent news = next(detail);
        assertEquals(SchoolColumnNewsActivity.class.getName(), news.getComponent().getClassName());
        // The news screen gets the catalog id as a String extra, taken from newsCatalogId 701.
        assertEquals("701", news.getStringExtra("id"));
    }

    @Test
    public void serverError() {
        server.put(API, 500, "down");
        SchoolColumnDetailActivity detail = open(SchoolColumnDetailActivity.class, "school_column_detail", "schoolId", 3);
        answer("schoolDetail");
        assertTrue(shows(detail, "获取失败"));
    }

    @Test
    public void schoolNewsPagesByCursor() {
        server.put(NEWS, "{\"code\":200,\"data\":[" + news("41", "Sports meeting") + "]}");
        SchoolColumnNewsActivity news = open(SchoolColumnNewsActivity.class, "school_column_news", "id", "701", "title", "学校新闻");
        // Not name-keyed, so the first request on the news path is taken as it arrives.
        StandInServer.Recorded r = answerPath(NEWS);
        // The catalog id passed as the id extra is sent as InnerCode, and the first page asks with
        // ID 0.
        assertEquals("701", r.param("InnerCode"));
        assertEquals("0", r.param("ID"));
        assertEquals("Sports meeting", text(row((RecyclerView) news.findViewById(R.id.recycle_view), 0), R.id.title));
    }

    @Test
    public void coursesOpenDetail() {
        server.put(API, "{\"albumList\":" + ok("[{\"id\":61,\"title\":\"Math basics\",\"cover\":\"\",\"info\":\"i\",\"viewCount\":9}]") + "}");
        SchoolColumnCourseActivity courses = open(SchoolColumnCourseActivity.class, "school_column_course", "schoolId", 3);
        StandInServer.Recorded r = answer("albumList");
        assertEquals("3", field(r, "schoolId"));
        View first = row((RecyclerView) courses.findViewById(R.id.recycler_view), 0);
        assertEquals("Math basics", text(first, R.id.title));
        first.performClick();
        idle();
        assertEquals(61, next(courses).getIntExtra("albumId", 0));
    }

    @Test
    public void courseDetailPlaysTheChosenEpisode() {
        // An album with two courses, which the episode list shows as two rows.
        server.put(API, "{\"albumDetail\":" + ok("{\"id\":61,\"title\":\"Math basics\",\"cover\":\"\",\"info\":\"Ten lessons\",\"viewCount\":9,"
                + "\"courseList\":[{\"url\":\"http://v.example/1.mp4\"},{\"url\":\"http://v.example/2.mp4\"}]}") + "}");
        SchoolColumnCourseDetailActivity detail = open(SchoolColumnCourseDetailActivity.class, "school_column_course_detail", "albumId", 61);
        assertEquals("61", field(answer("albumDetail"), "albumId"));
        assertEquals("Math basics", text(detail, R.id.pro_title));
        // The watch count comes from viewCount 9.
        assertEquals("9人观看", text(detail, R.id.hit_num));
        QYVideoPlayer player = detail.findViewById(R.id.video_player);
        // The player starts on the second course's URL before any episode is chosen.
        assertEquals("http://v.example/2.mp4", player.getUrl());
        idle();
        RecyclerView episodes = detail.findViewById(R.id.recycler_view);
        assertEquals("第1集", text(row(episodes, 0), R.id.title));
        row(episodes, 0).performClick();
        idle();
        // Tapping episode row 0 switches the player to the first course's URL.
        assertEquals("http://v.example/1.mp4", player.getUrl());
        assertTrue(shows(detail, "介绍"));
    }

    @Test
    public void shareWhileLoadingDoesNothing() {
        server.put(API, "{\"albumDetail\":{\"code\":500}}");
        SchoolColumnCourseDetailActivity detail = open(SchoolColumnCourseDetailActivity.class, "school_column_course_detail", "albumId", 61);
        // Tapped before the album answer has arrived. The screen must still go on to show its
        // error once the 500 answer comes in.
        detail.findViewById(R.id.share_btn).performClick();
        answer("albumDetail");
        assertTrue(shows(detail, "获取出错"));
    }

    @Test
    public void missingAlbum() {
        // Code 200 without data is treated as a missing album.
        server.put(API, "{\"albumDetail\":{\"code\":200}}");
        SchoolColumnCourseDetailActivity detail = open(SchoolColumnCourseDetailActivity.class, "school_column_course_detail", "albumId", 61);
        answer("albumDetail");
        assertTrue(shows(detail, "暂无"));
    }
}

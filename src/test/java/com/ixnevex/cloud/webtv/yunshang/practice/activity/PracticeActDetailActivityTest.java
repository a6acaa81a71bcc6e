/*
 * Drives the practice activity detail, comment and record-upload screens under Robolectric against
 * a local server. Each test primes a reply per path with server.put, starts a screen, and then
 * reads back the recorded request with await. Most tests go through open(), which primes the
 * detail reply, starts the detail route for activity 5 and checks that the detail request carried
 * actId 5 before any click. Tests that use the sign-up or upload buttons call login() and prime
 * /vol/isVol first, because those clicks fetch user info and the volunteer state before acting.
 * Assertions read view text, toasts, the next started intent or the loading layout status.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeATestBase;
import com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.PracticeActDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.apply.PracticeActApplyActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.comment.PracticeActCommentActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The practice activity detail and its comments. */
@RunWith(RobolectricTestRunner.class)
public class PracticeActDetailActivityTest extends PracticeATestBase {

    /**
     * Path of the detail request, shared by open() and errors() so that both prime and await the
     * same endpoint.
     */
    static final String DETAIL = "/act/detail";
    /**
     * Detail reply for activity 5. Its name, address and score are what detail() reads back.
     * hitCount 9 and commentCount 2 feed the parameter line, and with signinType 0 that line
     * starts with 定位签到.
     */
    static final String ACT = "{\"code\":200,\"data\":{\"id\":5,\"name\":\"助老服务\",\"status\":\"RECRUIT\",\"address\":\"东街社区\",\"score\":3,"
            + "\"signinType\":0,\"isSign\":0,\"hitCount\":9,\"commentCount\":2,\"content\":\"<p>内容</p>\",\"endTime\":\"2026-12-20 10:00:00\"}}";

    /**
     * The reply must be primed before start(), since the screen asks for the detail while
     * starting. The actId check ties the route's id extra to the request parameter.
     */
    private PracticeActDetailActivity open() {
        server.put(DETAIL, ACT);
        // Route extras travel as strings, so the id 5 is passed as "5". The type extra is given
        // empty.
        PracticeActDetailActivity activity = start(route("practice_act_detail", "id", "5", "title", "助老服务", "instId", "88", "type", ""));
        StandInServer.Recorded r = await(DETAIL);
        assertEquals("5", r.param("actId"));
        return activity;
    }

    /** The detail shows the activity's name, address and score. */
    @Test
    public void detail() {
        PracticeActDetailActivity activity = open();
        assertEquals("助老服务", text(activity, R.id.sub_title));
        assertEquals("地址：东街社区", text(activity, R.id.act_address));
        assertEquals("爱心分数：3分", text(activity, R.id.act_love));
        // The two counts come from hitCount 9 and commentCount 2 of ACT and are joined to the
        // sign-in label with double spaces.
        assertEquals("定位签到  9人感兴趣  2评论", text(activity, R.id.parameter));
    }

    /** Error paths: no content (202) and a server error show the error page. */
    @Test
    public void errors() {
        // Code 202 is treated as a failure here, not as an empty success. Each reply is checked on
        // a freshly started screen.
        server.put(DETAIL, "{\"code\":202}");
        PracticeActDetailActivity activity = start(route("practice_act_detail", "id", "5"));
        await(DETAIL);
        assertEquals(LoadingLayout.Error, status(activity, R.id.load_mask));
        // Re-priming the same path replaces the earlier reply before the second start.
        server.put(DETAIL, "{\"code\":500}");
        activity = start(route("practice_act_detail", "id", "5"));
        await(DETAIL);
        assertEquals(LoadingLayout.Error, status(activity, R.id.load_mask));
    }

    /** A like sends the activity and phone and shows the new count. */
    @Test
    public void like() {
        // login() supplies the phone that the like request carries.
        login();
        server.put("/vol/isVol", "{\"code\":200,\"data\":{\"volId\":7,\"status\":\"PASS\"}}");
        server.put("/act/like", "{\"code\":200,\"data\":10}");
        PracticeActDetailActivity activity = open();
        click(activity, R.id.act_like_btn);
        StandInServer.Recorded r = await("/act/like");
        assertEquals("13900002222", r.param("phone"));
        // The button text is rebuilt from data 10 of the like reply, not from anything in the
        // detail.
        assertEquals("10人喜欢", text(activity, R.id.act_like_btn));
    }

    /** A passed volunteer confirms and joins the activity. */
    @Test
    public void volunteerJoins() {
        login();
        server.put("/vol/isVol", "{\"code\":200,\"data\":{\"volId\":7,\"status\":\"PASS\"}}");
        server.put("/vol/joinAct", "{\"code\":200}");
        PracticeActDetailActivity activity = open();
        // The screen already asks /vol/isVol while opening. This await takes that request, so the
        // await after the click matches the request the click makes.
        await("/vol/isVol");
        click(activity, R.id.sign_volunteer);
        await("/App_Config/user/decodeUserInfo");
        await("/vol/isVol");
        // The join confirmation is the latest dialog shown, and its positive button sends the
        // join.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn));
        StandInServer.Recorded r = await("/vol/joinAct");
        // volId 7 comes from the isVol reply and actId 5 from the route.
        assertEquals("7", r.param("volId"));
        assertEquals("5", r.param("actId"));
        // After joining, the screen requests the detail again, so that request is awaited before
        // the toast is read.
        await(DETAIL);
        assertEquals("报名成功！", toast());
    }

    /** Error path: a failed volunteer check reports it instead of crashing. */
    @Test
    public void checkFails() {
        login();
        // With a 500 from isVol, both the opening check and the click's check fail, and the click
        // must still end in a toast.
        server.put("/vol/isVol", "{\"code\":500}");
        PracticeActDetailActivity activity = open();
        await("/vol/isVol");
        click(activity, R.id.sign_volunteer);
        await("/App_Config/user/decodeUserInfo");
        await("/vol/isVol");
        assertEquals("获取志愿者信息失败，请稍后再试！", toast());
    }

    /** The public sign-up only refreshes the volunteer state; no screen opens. */
    @Test
    public void publicSign() {
        login();
        server.put("/vol/isVol", "{\"code\":200,\"data\":{\"volId\":7,\"status\":\"PASS\"}}");
        PracticeActDetailActivity activity = open();
        await("/vol/isVol");
        click(activity, R.id.sign_public);
        await("/App_Config/user/decodeUserInfo");
        // The refresh after the public sign-up sends the signed-in user's phone.
        assertEquals("13900002222", await("/vol/isVol").param("phone"));
        // null from next() means the click started no activity.
        assertNull(next(activity));
    }

    /** Sign-in checks the user's sign-up first. */
    @Test
    public void signNeedsSignUp() {
        login();
        server.put("/vol/isVol", "{\"code\":200,\"data\":{\"volId\":7,\"status\":\"PASS\"}}");
        // Fine location is granted before the screen opens, so the sign-in click runs with the
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        PracticeActDetailActivity activity = open();
        click(activity, R.id.sign_enter_btn);
        await("/App_Config/user/decodeUserInfo");
        // With isSign 0 in ACT, sign-in stops at this toast.
        assertEquals("您尚未报名该活动！", toast());
    }

    /** The comment button opens the comments of the activity. */
    @Test
    public void comments() {
        // No login is needed, because opening the comments only hands the activity id on.
        PracticeActDetailActivity activity = open();
        click(activity, R.id.comment);
        Intent comments = next(activity);
        assertEquals(PracticeActCommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("5", comments.getStringExtra("id"));
    }

    /** The comment list, then a new comment with the poster's volunteer name. */
    @Test
    public void commentList() {
        login();
        // One comment in the list reply, which is why the adapter first reports 1 item.
        server.put("/comment/list", "{\"code\":200,\"data\":[{\"content\":\"很有意义\",\"nickName\":\"小红\",\"createDate\":\"2026-12-01 10:00:00\"}]}");
        // The volunteer lookup by phone supplies the poster's name used for the new comment.
        server.put("/vol/searchByPhone", "{\"code\":200,\"data\":[{\"id\":7,\"name\":\"王五\",\"logo\":\"\"}]}");
        server.put("/comment/add", "{\"code\":200}");
        PracticeActCommentActivity activity = start(route("practice_comment", "id", "5"));
        StandInServer.Recorded r = await("/comment/list");
        assertEquals("5", r.param("actId"));
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        ((EditText) activity.findViewById(R.id.comment_content)).setText("我也参加");
        click(activity, R.id.commit_btn);
        // The commit runs in order: user info, then the volunteer lookup by phone, then the add.
        await("/App_Config/user/decodeUserInfo");
        await("/vol/searchByPhone");
        StandInServer.Recorded add = await("/comment/add");
        assertEquals("我也参加", add.param("content"));
        // The count goes from 1 to 2 after the add succeeds, without a second /comment/list
        // request being awaited.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
    }

    /** Error path: no comments (202) shows the empty state. */
    @Test
    public void empty() {
        // 202 also ends in the Error status, so an empty list and a failure show the same page.
        server.put("/comment/list", "{\"code\":202}");
        PracticeActCommentActivity activity = start(route("practice_comment", "id", "5"));
        await("/comment/list");
        assertEquals(LoadingLayout.Error, status(activity, R.id.load_mask));
    }

    /** "upload pictures" opens the service record upload for the volunteer, which sends a text record. */
    @Test
    public void uploadRecord() {
        login();
        server.put("/vol/isVol", "{\"code\":200,\"data\":{\"volId\":7,\"status\":\"PASS\"}}");
        server.put("/act/uploadImg", "{\"code\":200}");
        PracticeActDetailActivity activity = open();
        await("/vol/isVol");
        click(activity, R.id.upload_picture);
        await("/App_Config/user/decodeUserInfo");
        await("/vol/isVol");
        // The upload intent carries volId 7 from the isVol reply and id 5 from the route, both as
        // strings.
        Intent apply = next(activity);
        assertEquals(PracticeActApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("7", apply.getStringExtra("volId"));
        assertEquals("5", apply.getStringExtra("id"));

        // The intent from the detail is started as it is, so the upload screen gets exactly what
        // the detail handed on.
        PracticeActApplyActivity upload = start(apply);
        assertEquals("上传活动照片", text(upload, R.id.title));
        ((EditText) upload.findViewById(R.id.content)).setText("服务两小时");
        click(upload, R.id.commit_btn);
        // actId and volId in the upload request are the values the detail passed in its intent.
        StandInServer.Recorded r = await("/act/uploadImg");
        assertEquals("5", r.param("actId"));
        assertEquals("7", r.param("volId"));
        assertEquals("服务两小时", r.param("content"));
        assertEquals("上传成功！", toast());
    }

    /** Error path: the server refuses the record and the screen stays with its message. */
    @Test
    public void refused() {
        // Code 300 with a message: the message text itself becomes the toast.
        server.put("/act/uploadImg", "{\"code\":300,\"message\":\"活动已结束\"}");
        // Started straight from the route with an empty actId and no login, so the refusal path
        // does not depend on the detail screen.
        PracticeActApplyActivity upload = start(route("practice_apply", "volId", "7", "userName", "13900002222", "actId", ""));
        ((EditText) upload.findViewById(R.id.content)).setText("服务两小时");
        click(upload, R.id.commit_btn);
        await("/act/uploadImg");
        assertEquals("活动已结束", toast());
        // The commit button is enabled again after the refusal, so the record can be sent again.
        assertEquals(true, upload.findViewById(R.id.commit_btn).isEnabled());
    }
}

/*
 * Drives the school vlog screens under Robolectric: home, themes, shooting and picking, upload,
 * and the player with its comments. Each test loads fixed JSON answers, opens a screen and
 * consumes its requests in the order they are sent. openHome reuses the HOME answers and checks
 * that the first page starts from lastId 0. shootChoice grants the needed permissions, taps 拍摄 and
 * finds the dialog entry by its text. pickedVideo gives the metadata shadow a frame for the picked
 * path, so the screen can read a frame from it. publish and published poll the server's request
 * log, because the file uploads finish off the main thread.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.server.StandInServer;
import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogBean;
import com.ixnevex.cloud.webtv.yunshang.school.SchoolTestBase;
import com.ixnevex.cloud.webtv.yunshang.school.vlog.play.SchoolVlogPlayActivity;
import com.ixnevex.cloud.webtv.yunshang.school.vlog.shoot.SchoolShoot2Activity;
import com.ixnevex.cloud.webtv.yunshang.school.vlog.shoot.SchoolShootActivity;
import com.ixnevex.cloud.webtv.yunshang.school.vlog.theme.SchoolVlogThemeListActivity;
import com.ixnevex.cloud.webtv.yunshang.school.vlog.theme.detail.SchoolVlogThemeDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.school.vlog.upload.SchoolVlogUploadActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUpload;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The vlog home, themes, shooting and picking, upload, the player and its comments.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolVlogTest extends SchoolTestBase {

    /**
     * Answers for the home screen: one theme, Sports with id 7 and a count of 3, and a page of two
     * vlogs.
     */
    private static final String HOME = "{\"tagList\":" + ok("[{\"id\":7,\"name\":\"Sports\",\"imageUrl\":\"\",\"vlogCount\":3}]")
            + ",\"vlogHomePage\":" + ok("[" + vlog(1, "First vlog") + "," + vlog(2, "Second vlog") + "]") + "}";

    private SchoolVlogActivity openHome() {
        server.put(API, HOME);
        // Opening the home sends tagList first and then vlogHomePage, and they are consumed in
        // that order.
        SchoolVlogActivity home = open(SchoolVlogActivity.class, "school_vlog");
        answer("tagList");
        StandInServer.Recorded first = answer("vlogHomePage");
        assertEquals("0", field(first, "lastId"));
        return home;
    }

    /** Taps 拍摄 and picks an entry of its choice dialog. */
    private void shootChoice(Activity screen, String entry) {
        // Storage, camera and audio permissions are granted beforehand, so tapping shoot goes
        // straight to the choice dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        screen.findViewById(R.id.shoot_btn).performClick();
        idle();
        // The choice dialog is taken as the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), entry);
        // The chosen entry runs a login check, which is consumed here. Callers therefore log in
        // first.
        answerPath(LOGIN_CHECK);
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text. It returns
     * that view's performClick result, so a match that handles no click returns false and the
     * search moves on to later siblings.
     */
    private static boolean click(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root.performClick();
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (click(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // The result is false when nothing matched. shootChoice ignores it, so a missing entry
        // shows up only in later asserts.
        return false;
    }

    private static Intent pickedVideo(String path) {
        // Registers a 2×2 frame at time 1 for the path, so reading a frame from the picked file
        // succeeds in Robolectric.
        ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        return new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION,
                (Serializable) new ArrayList<>(Collections.singletonList(new LocalMedia(path, false))));
    }

    @Test
    public void homeShowsThemesAndVlogs() {
        SchoolVlogActivity home = openHome();
        // Theme names are shown wrapped as #name#.
        assertEquals("#Sports#", text(row((RecyclerView) home.findViewById(R.id.tag_recyclerview), 0), R.id.title));
        View first = row((RecyclerView) home.findViewById(R.id.recycler_view), 0);
        assertEquals("First vlog", text(first, R.id.description));
        // The nickname comes from the vlog(1, ...) fixture.
        assertEquals("Kid1", text(first, R.id.nickName));
        first.performClick();
        idle();
        Intent play = next(home);
        assertEquals(SchoolVlogPlayActivity.class.getName(), play.getComponent().getClassName());
        // The play screen receives the tapped row's position, 0.
        assertEquals(0, play.getIntExtra("position", -1));
        ((SmartRefreshLayout) home.findViewById(R.id.refresh)).autoRefresh();
        idle();
        answer("tagList");
        assertEquals("0", field(answer("vlogHomePage"), "lastId"));
    }

    @Test
    public void recreatedScreenShowsTheVlogsAgain() {
        server.put(API, HOME);
        // Routes from caller and then builds the activity from the started intent, so the test
        // holds a controller it can recreate.
        com.chenenyu.router.Router.build("school_vlog").go(caller);
        org.robolectric.android.controller.ActivityController<SchoolVlogActivity> home =
                Robolectric.buildActivity(SchoolVlogActivity.class, next(caller)).setup();
        answer("tagList");
        answer("vlogHomePage");
        // After recreation the screen requests vlogHomePage again and shows the first vlog from
        // that answer.
        home.recreate();
        answer("vlogHomePage");
        assertEquals("First vlog", text(row((RecyclerView) home.get().findViewById(R.id.recycler_view), 0), R.id.description));
        // Runs the lifecycle to destroy, so the screen does not outlive this test.
        home.pause().stop().destroy();
    }

    @Test
    public void emptyHome() {
        // tagList fails with 202 while the vlog page is empty, which shows the 暂无 placeholder.
        server.put(API, "{\"tagList\":{\"code\":202},\"vlogHomePage\":{\"code\":200,\"data\":[]}}");
        SchoolVlogActivity home = open(SchoolVlogActivity.class, "school_vlog");
        answer("tagList");
        answer("vlogHomePage");
        assertTrue(shows(home, "暂无"));
    }

    @Test
    public void themeListOpensTheme() {
        server.put(API, "{\"tagList\":" + ok("[{\"id\":7,\"name\":\"Sports\",\"imageUrl\":\"\",\"info\":\"Run\",\"vlogCount\":3}]") + "}");
        SchoolVlogThemeListActivity list = open(SchoolVlogThemeListActivity.class, "school_vlog_theme_list");
        answer("tagList");
        View first = row((RecyclerView) list.findViewById(R.id.recycler_view), 0);
        assertEquals("#Sports#", text(first, R.id.tagName));
        // vlogCount 3 is shown as 3参与.
        assertEquals("3参与", text(first, R.id.comment_num));
        first.performClick();
        idle();
        // Tapping a theme passes its id 7 as the int extra "tagId".
        assertEquals(7, next(list).getIntExtra("tagId", 0));
    }

    @Test
    public void themeDetailRefreshesToEmpty() {
        server.put(API, "{\"tagHomePage\":" + ok("{\"id\":7,\"name\":\"Sports\",\"info\":\"Run\",\"imgUrl\":\"\",\"vlogList\":["
                + vlog(1, "First vlog") + "]}") + "}");
        SchoolVlogThemeDetailActivity detail = open(SchoolVlogThemeDetailActivity.class, "school_vlog_theme_detail", "tagId", 7);
        // The int extra tagId 7 is sent as "7".
        assertEquals("7", field(answer("tagHomePage"), "tagId"));
        assertEquals("#Sports#", text(detail, R.id.title));
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        assertEquals("First vlog", text(row(list, 0), R.id.description));
        // The answer is swapped for an empty vlogList before refreshing, so the refresh must clear
        // the row.
        server.put(API, "{\"tagHomePage\":" + ok("{\"id\":7,\"name\":\"Sports\",\"info\":\"Run\",\"imgUrl\":\"\",\"vlogList\":[]}") + "}");
        ((SmartRefreshLayout) detail.findViewById(R.id.refresh)).autoRefresh();
        idle();
        answer("tagHomePage");
        // Measures at 1080 wide and up to 2000 high, then lays out, because RecyclerView drops its
        // old child views only on a layout pass. Zero children after that shows the refresh
        // emptied the adapter.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void shootOpensTheCameraRecorder() {
        login();
        SchoolVlogActivity home = openHome();
        // The 拍摄 entry opens the camera recorder screen.
        shootChoice(home, "拍摄");
        Intent shoot = next(home);
        assertEquals(SchoolShootActivity.class.getName(), shoot.getComponent().getClassName());
        SchoolShootActivity screen = start(SchoolShootActivity.class, shoot.putExtra("tagId", 7));
        assertEquals("拍摄视频", text(screen, R.id.shoot_tips));
        // The recording progress bar has a maximum of 1800.
        assertEquals(1800, ((ProgressBar) screen.findViewById(R.id.progress_bar)).getMax());
        // The next button stays hidden while nothing has been recorded.
        assertEquals(View.GONE, screen.findViewById(R.id.shoot_next).getVisibility());
        screen.findViewById(R.id.close_btn).performClick();
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shoot2PicksALocalVideo() throws Exception {
        // A real temporary file, so the picked path exists on disk.
        java.io.File video = java.io.File.createTempFile("clip", ".mp4");
        SchoolShoot2Activity shoot = open(SchoolShoot2Activity.class, "school_shoot2", "tagId", 7);
        assertEquals(1800, ((ProgressBar) shoot.findViewById(R.id.progress_bar)).getMax());
        // The local button starts the video picker for a result.
        shoot.findViewById(R.id.shoot_local).performClick();
        idle();
        Intent picker = shadowOf(shoot).getNextStartedActivityForResult().intent;
        // Once the picked video comes back, the screen goes on to upload with the video path and
        // the tagId it was given.
        shadowOf(shoot).receiveResult(picker, Activity.RESULT_OK, pickedVideo(video.getPath()));
        Intent upload = next(shoot);
        assertEquals(SchoolVlogUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(video.getPath(), upload.getStringExtra("video"));
        assertEquals(7, upload.getIntExtra("tagId", 0));
    }

    @Test
    public void localVideoGoesToUpload() throws Exception {
        login();
        java.io.File video = java.io.File.createTempFile("clip", ".mp4");
        SchoolVlogActivity home = openHome();
        // The 本地视频 entry opens the picker from the home screen itself.
        shootChoice(home, "本地视频");
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, pickedVideo(video.getPath()));
        Intent upload = next(home);
        assertEquals(SchoolVlogUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(video.getPath(), upload.getStringExtra("video"));
    }

    @Test
    public void uploadPreselectsThemeAndReportsTokenFailure() {
        // tagListAll returns Art and then Sports, and no answer is set for getToken.
        server.put(API, "{\"tagListAll\":" + ok("[{\"id\":5,\"name\":\"Art\"},{\"id\":7,\"name\":\"Sports\"}]") + "}");
        SchoolVlogUploadActivity upload = open(SchoolVlogUploadActivity.class, "school_vlog_upload", "cover", "/sdcard/c.png", "video", "/sdcard/v.mp4", "tagId", 7);
        answer("getToken");
        answer("tagListAll");
        TagFlowLayout tags = upload.findViewById(R.id.vlog_tags);
        // tagId 7 matches Sports at index 1, so the preselected set is exactly {1}.
        assertEquals(Collections.singleton(1), tags.getSelectedList());
        ((EditText) upload.findViewById(R.id.summary)).setText("My day");
        ((androidx.appcompat.widget.Toolbar) upload.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.publish, 0);
        idle();
        answer("getToken");
        // The second getToken, sent on publish, fails and ends with 上传失败！.
        assertEquals("上传失败！", ShadowToast.getTextOfLatestToast());
    }

    /** How many publish requests (uploadVlog) reached the server. */
    private int published() {
        // Counts every recorded API request whose name field is uploadVlog, so a resend counts
        // again.
        int n = 0;
        for (StandInServer.Recorded r : server.requests()) {
            if (API.equals(r.path) && "uploadVlog".equals(field(r, "name"))) {
                n++;
            }
        }
        return n;
    }

    /** Taps publish and runs the main looper while the files go up, until the publish request is sent. */
    private void publish(SchoolVlogUploadActivity upload, int sent) throws InterruptedException {
        ((androidx.appcompat.widget.Toolbar) upload.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.publish, 0);
        // Runs the main looper up to 100 times with 50 ms sleeps between, about 5 seconds in all.
        // The file uploads run on other threads and post their results back to the main looper.
        for (int i = 0; i < 100 && published() < sent; i++) {
            idle();
            Thread.sleep(50);
        }
        // Requires exactly the expected number of sends, so a duplicate publish fails the test.
        assertEquals(sent, published());
        answer("uploadVlog");
    }

    @Test
    public void rejectedPublishCanBeSentAgain() throws Exception {
        login();
        System.setProperty(QiniuUpload.UPLOAD_HOST, server.base().substring("http://".length()));
        // The singleton's uploadManager is set to null through reflection, so this test does not
        // start with a manager left over from an earlier test.
        java.lang.reflect.Field manager = QiniuUpload.class.getDeclaredField("uploadManager");
        manager.setAccessible(true);
        manager.set(QiniuUpload.getQiniuUpload(), null);
        // The upload endpoint at "/" answers with a hash.
        server.put("/", "{\"hash\":\"h\"}");
        // The upload token's policy part is JSON with a scope and a deadline, in URL-safe Base64
        // without line wraps. The token is "ak:sig:" followed by that policy.
        String policy = android.util.Base64.encodeToString("{\"scope\":\"v\",\"deadline\":4102444800}".getBytes(StandardCharsets.UTF_8),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
        // uploadVlog answers 500, so every publish is rejected.
        server.put(API, "{\"getToken\":" + ok("{\"token\":\"ak:sig:" + policy + "\",\"prefix\":\"http://cdn.example/\"}")
                + ",\"tagListAll\":" + ok("[{\"id\":7,\"name\":\"Sports\"}]") + ",\"uploadVlog\":{\"code\":500}}");
        java.io.File video = java.io.File.createTempFile("clip", ".mp4");
        java.io.File cover = java.io.File.createTempFile("cover", ".png");
        // Both files get three bytes, so the uploads have content to send.
        java.nio.file.Files.write(video.toPath(), new byte[]{1, 2, 3});
        java.nio.file.Files.write(cover.toPath(), new byte[]{1, 2, 3});
        SchoolVlogUploadActivity upload = open(SchoolVlogUploadActivity.class, "school_vlog_upload", "cover", cover.getPath(), "video", video.getPath(), "tagId", 7);
        answer("getToken");
        answer("tagListAll");
        ((EditText) upload.findViewById(R.id.summary)).setText("My day");
        publish(upload, 1);
        // A rejected publish ends with the 发布失败，请稍后再试！ toast.
        assertEquals("发布失败，请稍后再试！", ShadowToast.getTextOfLatestToast());
        // A second publish sends uploadVlog again, so one rejection does not block resending.
        publish(upload, 2);
    }

    private SchoolVlogPlayActivity openPlayer(String answers) {
        server.put(API, answers);
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        // The player gets the two beans from the vlog fixtures, parsed with Gson and put into the
        // bundle as a Serializable list.
        bundle.putSerializable("bean", new ArrayList<>(Arrays.asList(gson.fromJson(vlog(1, "First vlog"), SchoolVlogBean.class),
                gson.fromJson(vlog(2, "Second vlog"), SchoolVlogBean.class))));
        // Opens at position 0 with type 1, which loads the detail of vlog 1.
        SchoolVlogPlayActivity play = open(SchoolVlogPlayActivity.class, "school_vlog_play", "list", bundle, "position", 0, "type", 1);
        assertEquals("1", field(answer("vlogDetail"), "vlogId"));
        return play;
    }

    @Test
    public void playerShowsLikesAndShares() {
        login();
        SchoolVlogPlayActivity play = openPlayer("{\"vlogDetail\":" + ok(vlog(1, "Fresh text")) + ",\"likeVlog\":{\"code\":200},\"vlogShare\":{\"code\":200}}");
        View page = row((RecyclerView) play.findViewById(R.id.recycle_view), 0);
        idle();
        // The page row is looked up again after idle, because the detail answer rebinds it.
        page = row((RecyclerView) play.findViewById(R.id.recycle_view), 0);
        assertEquals("Fresh text", text(page, R.id.summary));
        // The like count starts at the fixture's 5 and goes to 6 after a successful like.
        assertEquals("5", text(page, R.id.like_num));
        page.findViewById(R.id.like_num).performClick();
        answerPath(LOGIN_CHECK);
        assertEquals("1", field(answer("likeVlog"), "vlogId"));
        assertEquals("6", text(page, R.id.like_num));
        // Sharing needs storage permission before the share call is sent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        page.findViewById(R.id.follow_num).performClick();
        idle();
        answer("vlogShare");
        // The share count shows 2 after a successful share.
        assertEquals("2", text(page, R.id.follow_num));
    }

    @Test
    public void detailErrorKeepsTheListEntry() {
        // When the detail fails with 500, the page keeps the summary from the bean passed in the
        // list.
        SchoolVlogPlayActivity play = openPlayer("{\"vlogDetail\":{\"code\":500}}");
        View page = row((RecyclerView) play.findViewById(R.id.recycle_view), 0);
        assertEquals("First vlog", text(page, R.id.summary));
    }

    @Test
    public void commentsListAndSend() {
        login();
        // One comment with one reply. makeComment answers needVerify true.
        SchoolVlogPlayActivity play = openPlayer("{\"vlogDetail\":" + ok(vlog(1, "First vlog")) + ",\"commentList\":" + ok("[{\"id\":3,\"content\":\"Nice\","
                + "\"createTime\":\"2026-12-01 10:00:00\",\"user\":{\"nickName\":\"Bob\",\"logo\":\"\"},\"replyList\":[{\"content\":\"Thanks\",\"createTime\":\"2026-12-01\"}]}]")
                + ",\"makeComment\":" + ok("{\"needVerify\":true}") + "}");
        View page = row((RecyclerView) play.findViewById(R.id.recycle_view), 0);
        page.findViewById(R.id.comment_num).performClick();
        idle();
        assertEquals("1", field(answer("commentList"), "vlogId"));
        // Comments open in a popup window, so their views are found from its content view.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View comment = row((RecyclerView) popup.findViewById(R.id.recycle_view), 0);
        assertEquals("Nice", text(comment, R.id.content));
        assertEquals("Thanks", text(row((RecyclerView) comment.findViewById(R.id.reply_recycler), 0), R.id.reply_content));
        View send = popup.findViewById(R.id.send_btn);
        ((EditText) ((android.view.ViewGroup) send.getParent()).findViewById(R.id.content)).setText("Great");
        popup.findViewById(R.id.send_btn).performClick();
        answerPath(LOGIN_CHECK);
        assertEquals("Great", field(answer("makeComment"), "content"));
        // needVerify true ends with the 评论成功，等待审核！ toast.
        assertEquals("评论成功，等待审核！", ShadowToast.getTextOfLatestToast());
    }
}

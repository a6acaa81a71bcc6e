/*
 * Exercises the publish screen reached through the circle_add route. open() logs in, clears cached
 * local posts, queues the checkType and tagList replies, and routes through RouterManager. It then
 * builds the screen and consumes its three startup requests in order: checkType, getUpToken,
 * tagList. Tests queue getUpToken and createTopic before open(). The upload tests point the Qiniu
 * uploader at the local server and let the startup token request fail, so the token must be
 * fetched again when the post is submitted.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleTestBase;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUpload;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** Publishing a post (route circle_add, bundle type, id). */
@RunWith(RobolectricTestRunner.class)
public class AddCircleActivityTest extends CircleTestBase {

    /** A token of the form Qiniu's uploader accepts (key:sign:policy). */
    private static final String TOKEN = "{\"code\":200,\"data\":{\"uptoken\":\"ak:sig:" + android.util.Base64.encodeToString(
            "{\"scope\":\"circle\",\"deadline\":4102444800}".getBytes(StandardCharsets.UTF_8),
            android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP) + "\",\"prefix\":\"http://cdn.example/\"}}";

    /**
     * checkType is the value returned by the checkType call. With 2 a published post is cached
     * locally; with 1 the review toast is shown and nothing is cached.
     */
    private AddCircleActivity open(int type, String tagId, int checkType) throws Exception {
        login();
        // Clears the cache first, so the local-post assertions see only what this test published.
        Hawk.delete("circle_local");
        answer("checkType", "{\"code\":200,\"data\":" + checkType + "}");
        answer("tagList", ok("[{\"id\":5,\"name\":\"Spring\"},{\"id\":6,\"name\":\"Rain\"}]"));
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("id", tagId);
        // The route goes through RouterManager, so it passes its login check. The caller's next
        // started activity must be the publish screen.
        RouterManager.intercepterRouter("circle_add", bundle, -1, caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(AddCircleActivity.class.getName(), intent.getComponent().getClassName());
        AddCircleActivity screen = Robolectric.buildActivity(AddCircleActivity.class, intent).setup().get();
        // The three startup requests are taken in this order so that their replies have been
        // handled before the test continues.
        call("checkType");
        call("getUpToken");
        call("tagList");
        return screen;
    }

    @Test
    public void textPostRetriedSendsTagIdsOnce() throws Exception {
        answer("getUpToken", TOKEN);
        // The first submit gets code 500 and the screen stays open for a retry.
        answer("createTopic", "{\"code\":500}");
        AddCircleActivity screen = open(1, "6", 2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.add_circle_image).getVisibility());
        ((EditText) screen.findViewById(R.id.add_circle_content)).setText("Hello & hi");

        screen.findViewById(R.id.add_circle_submit).performClick();
        Map<String, String> first = call("createTopic");
        // The chosen tag id is sent with a trailing comma. The retry again sends "6," rather than
        // the id twice, which is what the test name checks.
        assertEquals("6,", first.get("tagIds"));
        assertEquals("Hello & hi", first.get("content"));
        assertEquals("1", first.get("type"));
        assertFalse(screen.isFinishing());

        answer("createTopic", "{\"code\":200,\"data\":77}");
        screen.findViewById(R.id.add_circle_submit).performClick();
        assertEquals("6,", call("createTopic").get("tagIds"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        List<CircleHomeBean> local = Hawk.get("circle_local");
        // On success the new post is cached under "circle_local" with the id 77 from the reply.
        // Its topic name "Rain" is taken from the loaded topic list entry with id 6.
        assertEquals(77, local.get(0).getId());
        assertEquals("Rain", local.get(0).getTagList().get(0).getName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void practiceVideoTypeInReviewMode() throws Exception {
        answer("getUpToken", TOKEN);
        answer("createTopic", "{\"code\":200,\"data\":78}");
        // Type 6 with checkType 1 shows the video picker instead of the image grid, and publishing
        // waits for review.
        AddCircleActivity screen = open(6, "5", 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.add_video_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.add_circle_image).getVisibility());
        ((EditText) screen.findViewById(R.id.add_circle_content)).setText("practice");

        screen.findViewById(R.id.add_circle_submit).performClick();
        assertEquals("5,", call("createTopic").get("tagIds"));
        assertEquals("发布成功,等待审核！", ShadowToast.getTextOfLatestToast());
        // A post that waits for review is not cached locally.
        assertFalse(Hawk.contains("circle_local"));
    }

    @Test
    public void imageUploadResumesAfterTokenIsFetchedAgain() throws Exception {
        System.setProperty(QiniuUpload.UPLOAD_HOST, server.base().substring("http://".length()));
        // The uploader is a singleton that outlives each test, so its uploadManager field is reset
        // to null by reflection before the upload.
        Field manager = QiniuUpload.class.getDeclaredField("uploadManager");
        manager.setAccessible(true);
        manager.set(QiniuUpload.getQiniuUpload(), null);
        // The upload endpoint "/" answers with a hash JSON, as a finished upload would.
        server.put("/", "{\"hash\":\"h\"}");
        // Both the token and the topic list fail at startup, and open() passes no tag id, so the
        // screen starts without a token.
        answer("getUpToken", "{\"code\":500}");
        answer("tagList", "{\"code\":500}");
        AddCircleActivity screen = open(1, null, 2);

        RecyclerView grid = screen.findViewById(R.id.add_circle_image);
        // Tapping grid row 0 starts a picker for a result, and the test answers it with a file
        // written below.
        row(grid, 0).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent result = new Intent();
        result.setClipData(ClipData.newRawUri("", picture("a.jpg", "circle-picture")));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        // The picked picture joins the one tile already in the grid, which gives 2 items.
        assertEquals(2, grid.getAdapter().getItemCount());

        answer("getUpToken", TOKEN);
        answer("createTopic", "{\"code\":200,\"data\":79}");
        screen.findViewById(R.id.add_circle_submit).performClick();
        // Submitting first fetches a token again, because the startup request failed.
        call("getUpToken");
        Map<String, String> sent = null;
        // Polls up to 100 rounds of 50 ms, idling each round, so the upload callbacks posted to
        // the main looper can run and send createTopic.
        for (int i = 0; i < 100 && sent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (com.example.server.StandInServer.Recorded r : server.requests()) {
                if (API.equals(r.path) && r.decoded && "createTopic".equals(sent(r).get("method"))) {
                    sent = sent(r);
                }
            }
            Thread.sleep(50);
        }
        // The latest toast is used as the failure message, which shows why no createTopic was
        // sent.
        org.junit.Assert.assertNotNull(ShadowToast.getTextOfLatestToast(), sent);
        assertEquals("2", sent.get("type"));
        // The picture URL is built from the "prefix" in the token reply.
        assertTrue(sent.get("pics"), sent.get("pics").startsWith("http://cdn.example/"));
    }

    @Test
    public void videoPostWaitsForTokenFetchedAgain() throws Exception {
        System.setProperty(QiniuUpload.UPLOAD_HOST, server.base().substring("http://".length()));
        Field manager = QiniuUpload.class.getDeclaredField("uploadManager");
        manager.setAccessible(true);
        manager.set(QiniuUpload.getQiniuUpload(), null);
        server.put("/", "{\"hash\":\"h\"}");
        answer("getUpToken", "{\"code\":500}");
        // Type 2 is a video post; like the image test, it starts without a token.
        AddCircleActivity screen = open(2, "5", 2);
        screen.findViewById(R.id.add_video_img).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture("v.mp4", "circle-video")));
        shadowOf(Looper.getMainLooper()).idle();

        answer("getUpToken", TOKEN);
        screen.findViewById(R.id.add_circle_submit).performClick();
        // The test only checks that submitting fetches a token again, with the video picked and no
        // token from startup.
        call("getUpToken");
    }

    private static Uri picture(String name, String content) throws Exception {
        // The file goes in the app's cache directory, and its given text is the whole content.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return Uri.fromFile(file);
    }
}

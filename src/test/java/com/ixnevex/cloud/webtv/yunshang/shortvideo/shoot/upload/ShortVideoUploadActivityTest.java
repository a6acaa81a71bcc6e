/*
 * Checks the publish flow of the upload screen from topic choice to works/add against a local test
 * server. The upload token call is 3DES-encrypted both ways with a key built from the request's
 * timestamp, so a codec decrypts its body and encrypts the replies. The Qiniu client is pointed at
 * the test server so the video and cover uploads land there. Only then does the screen send
 * /works/add with the file URLs, title, phone, topic and activity id. The tests cover a full
 * success, a removed topic that must be sent as 0, and a failed token call.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.shoot.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.widget.EditText;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.ShortVideoTestBase;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.shoot.upload.select.ShortVideoTagSelectActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUpload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/**
 * Publishing a shot video: upload token (3DES), video and cover to Qiniu, then works/add.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoUploadActivityTest extends ShortVideoTestBase {

    /**
     * Path of the encrypted token request.
     */
    private static final String TOKEN_API = "/api";
    private static final String ADD = "/works/add";

    /** The token request's key, as ShortVideoUploadModel builds it from ?timestamp=. */
    private static String key(StandInServer.Recorded r) {
        // The key differs per request because it embeds the request's timestamp query value, so
        // decryption must use the key of the very request being handled.
        return "Z5" + r.query.get("timestamp") + "KEY_PLACEHOLDER";
    }

    private ShortVideoUploadActivity open() throws IOException {
        server.setCodec(new StandInServer.Codec() {
            @Override
            public String decodeRequest(StandInServer.Recorded r, byte[] body) {
                // Only token requests carry an encrypted body; every other path gets null here.
                return TOKEN_API.equals(r.path) ? DESedeUtil.decryptMode(key(r), body) : null;
            }

            @Override
            public byte[] encodeResponse(StandInServer.Recorded r, String json) {
                // Replies are encrypted with the key taken from the same request, matching the key
                // the client built when it sent it.
                return DESedeUtil.encryptMode(key(r), json).getBytes(StandardCharsets.UTF_8);
            }
        });
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File video = new File(dir, "v.mp4");
        File cover = new File(dir, "c.png");
        // Both files get three bytes so the video and cover paths point at real, non-empty files
        // for the upload.
        for (File f : new File[]{video, cover}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{1, 2, 3});
            }
        }
        // The screen receives the video path, the cover path and the activity id "88" as string
        // extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoUploadActivity.class)
                .putExtra("path", video.getPath()).putExtra("cover", cover.getPath()).putExtra("id", "88");
        return Robolectric.buildActivity(ShortVideoUploadActivity.class, intent).setup().get();
    }

    /** Uploads go to the stand-in; QiniuUpload keeps its upload manager, so it is made anew. */
    private void qiniuToStandIn() throws Exception {
        System.setProperty(QiniuUpload.UPLOAD_HOST, server.base().substring("http://".length()));
        Field manager = QiniuUpload.class.getDeclaredField("uploadManager");
        manager.setAccessible(true);
        // The upload host is set before the manager is cleared, so a new manager is built after
        // the host is in place.
        manager.set(QiniuUpload.getQiniuUpload(), null);
        // The policy is URL-safe Base64 without line breaks, the form an upload token expects as
        // its third colon-separated part after the access key and signature.
        String policy = Base64.encodeToString("{\"scope\":\"sv\",\"deadline\":4102444800}".getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
        // The reply's prefix becomes the start of every file URL sent to works/add.
        server.put(TOKEN_API, "{\"code\":200,\"data\":{\"uptoken\":\"ak:sig:" + policy + "\",\"prefix\":\"http://cdn.shortvideo.example/\"}}");
        // File uploads are posted to the server's root path and all get the same small hash reply.
        server.put("/", "{\"hash\":\"h\"}");
    }

    private void pickTopic(ShortVideoUploadActivity activity) {
        click(activity, R.id.tag_name);
        Intent select = started(activity);
        assertEquals(ShortVideoTagSelectActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("88", select.getStringExtra("id"));
        // The picker replies with the topic name under "title" and an int "id"; the screen shows
        // the name wrapped in # marks.
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("title", "Spring").putExtra("id", 3));
        assertEquals("#Spring#", text(activity.getWindow().getDecorView(), R.id.tag_name));
    }

    @Test
    public void uploadsAndPublishesWithTopic() throws Exception {
        login("13900001111");
        qiniuToStandIn();
        server.put(ADD, "{\"code\":200,\"data\":\"0\"}");
        ShortVideoUploadActivity activity = open();
        pickTopic(activity);
        ((EditText) activity.findViewById(R.id.content)).setText("My spring");
        // Publishing starts with the token request; the uploads and the add call only follow once
        // the token has been answered.
        click(activity, R.id.comment_btn);
        StandInServer.Recorded token = answer(TOKEN_API);
        // After decryption the token request body is a plain form string with site, method and
        // type.
        assertEquals("siteId=56&method=getUpToken&type=3", token.text);
        // The add request is sent only after both uploads finish, so it is awaited with
        // answerAfterMainSteps rather than answer.
        StandInServer.Recorded add = answerAfterMainSteps(ADD);
        assertEquals("My spring", add.param("title"));
        assertTrue(add.param("videoUrl").startsWith("http://cdn.shortvideo.example/"));
        // The video and cover URLs keep the extensions of the local files, .mp4 and .png.
        assertTrue(add.param("videoUrl").endsWith(".mp4"));
        assertTrue(add.param("logo").endsWith(".png"));
        assertEquals("13900001111", add.param("phone"));
        // The topic id 3 chosen in the picker is sent as the string "3", along with actId "88".
        assertEquals("3", add.param("tagId"));
        assertEquals("88", add.param("actId"));
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /** Deleting the chosen topic (or backing out of the picker) must not send the old one. */
    @Test
    public void deletedTopicIsNotSent() throws Exception {
        qiniuToStandIn();
        server.put(ADD, "{\"code\":500}");
        ShortVideoUploadActivity activity = open();
        pickTopic(activity);
        // Removing the chosen topic alone is not enough for this test; going back to the picker
        // after it covers the second way of dropping a topic.
        click(activity, R.id.tag_delete);
        click(activity, R.id.tag_name);
        // A picker result with an empty title and id -1 leaves the placeholder text and no topic
        // chosen.
        shadowOf(activity).receiveResult(started(activity), Activity.RESULT_OK, new Intent().putExtra("title", "").putExtra("id", -1));
        assertEquals("#点击添加主题#", text(activity.getWindow().getDecorView(), R.id.tag_name));
        ((EditText) activity.findViewById(R.id.content)).setText("My spring");
        click(activity, R.id.comment_btn);
        answer(TOKEN_API);
        // With no topic chosen, the add call carries tagId "0" rather than the earlier 3.
        assertEquals("0", answerAfterMainSteps(ADD).param("tagId"));
        assertEquals("上传失败，请重新尝试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tokenFailureTellsUser() throws Exception {
        // The token call fails with HTTP 500, so neither upload is attempted and only the failure
        // toast is checked.
        server.put(TOKEN_API, 500, "down");
        ShortVideoUploadActivity activity = open();
        ((EditText) activity.findViewById(R.id.content)).setText("My spring");
        click(activity, R.id.comment_btn);
        answer(TOKEN_API);
        assertEquals("上传失败！", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Checks that both shooting screens can hand a video picked from storage to the upload screen.
 * Each test builds one screen with activity id "88" and clicks the local-video button. It then
 * feeds a result back to the ACTION_GET_CONTENT picker and checks the upload intent. A
 * finishActivity event posted on the app's bus must close the shooting screen, and a cancelled
 * pick produces an error toast.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.shoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.ShortVideoTestBase;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.shoot.upload.ShortVideoUploadActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The Camera2 shooting screen (route "short_video_shoot") and the Camera1 screen (route
 * "short_video_shoot2"): without a camera (none here) both still take a local video on to the upload screen
 * with the activity id, and close once an upload is done.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoShootActivityTest extends ShortVideoTestBase {

    /**
     * Both screens are started with only the activity id "88", which they pass on to the upload
     * screen.
     */
    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", "88");
    }

    /**
     * Shared by both screens, so the local-video path must behave the same on Camera1 and Camera2
     * screens.
     */
    private void pickLocalVideoThenUpload(Activity activity) throws IOException {
        assertEquals("拍摄视频", text(activity.getWindow().getDecorView(), R.id.shoot_tips));
        click(activity, R.id.shoot_local);
        Intent picker = started(activity);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "local.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The picked file must exist on disk with some content before its file Uri is returned
            // as the picker result.
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        Intent upload = started(activity);
        assertEquals(ShortVideoUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(video.getPath(), upload.getStringExtra("path"));
        assertEquals("88", upload.getStringExtra("id"));

        // The shooting screen stays open while the upload runs and closes only when the
        // finishActivity event is posted on the bus.
        BusFactory.getBus().post(new Event.finishActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void camera2ScreenTakesLocalVideoToUpload() throws IOException {
        pickLocalVideoThenUpload(Robolectric.buildActivity(ShortVideoShootActivity.class, intent(ShortVideoShootActivity.class)).setup().get());
    }

    @Test
    public void camera1ScreenTakesLocalVideoToUpload() throws IOException {
        Activity activity = Robolectric.buildActivity(ShortVideoShoot2Activity.class, intent(ShortVideoShoot2Activity.class)).setup().get();
        // The Camera1 screen reports the missing camera with a toast during setup and still lets
        // the user pick a local file.
        assertTrue(ShadowToast.showedToast("未发现有可用摄像头"));
        pickLocalVideoThenUpload(activity);
    }

    @Test
    public void cancelledPickTellsUser() {
        ShortVideoShootActivity activity = Robolectric.buildActivity(ShortVideoShootActivity.class, intent(ShortVideoShootActivity.class)).setup().get();
        click(activity, R.id.shoot_local);
        // A cancelled pick returns null data, and the screen answers it with the error toast
        // instead of opening the upload screen.
        shadowOf(activity).receiveResult(started(activity), Activity.RESULT_CANCELED, null);
        assertEquals("视频出错，请重新选取！", ShadowToast.getTextOfLatestToast());
    }
}

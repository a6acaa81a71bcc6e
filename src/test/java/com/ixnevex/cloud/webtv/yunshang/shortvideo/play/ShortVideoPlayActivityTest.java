/*
 * Opens the swipe player by intent with a two-work list passed as a Serializable in a Bundle,
 * position 0, page 2 and a type. Each test checks the first page against the /works/detail reply:
 * its texts, playback of the video, the like and forward counters, and the shoot button. Replies
 * are put before open, the detail request sent for the first page is answered, and the first
 * RecyclerView child is read as that page. Likes and shares follow one path: a tap, a token check
 * where a login is needed, the action request, then the counter updated from its reply.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.example.server.StandInServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.ShortVideoTestBase;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.play.player.ListVideoView;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.shoot.ShortVideoShootActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

/**
 * The swipe player: detail per page, playback, like, and the forward count after a share.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoPlayActivityTest extends ShortVideoTestBase {

    private static final String DETAIL = "/works/detail";
    /**
     * The same URL is given to the list entry and the detail reply, and the playback test
     * registers media for it with ShadowMediaPlayer.
     */
    private static final String VIDEO = "http://media.shortvideo.example/5.mp4";

    private ShortVideoPlayActivity open(Intent intent) {
        return Robolectric.buildActivity(ShortVideoPlayActivity.class, intent).setup().get();
    }

    private static Intent intent(String actId, int type) {
        // Work 5 carries the title and URL shown when no detail arrives; work 6 gives the list a
        // second page.
        ArrayList<ShortVideoBean> list = new Gson().fromJson("[{\"id\":5,\"title\":\"From list\",\"videoUrl\":\"" + VIDEO + "\"},{\"id\":6,\"title\":\"Next\"}]",
                new TypeToken<ArrayList<ShortVideoBean>>() {
                }.getType());
        Bundle bundle = new Bundle();
        // The list goes into a Bundle under bean, and that Bundle is passed as the list extra.
        bundle.putSerializable("bean", list);
        return new Intent(RuntimeEnvironment.getApplication(), ShortVideoPlayActivity.class)
                .putExtra("actId", actId).putExtra("list", bundle).putExtra("position", 0)
                .putExtra("page", 2).putExtra("type", type);
    }

    private static View page(ShortVideoPlayActivity activity) {
        // Child 0 is the page at position 0; it exists once setup has laid out the list.
        return ((RecyclerView) activity.findViewById(R.id.recycle_view)).getChildAt(0);
    }

    private void serveDetail() {
        server.put(DETAIL, "{\"code\":200,\"data\":{\"id\":5,\"title\":\"Detail title\",\"userNickName\":\"Ann\",\"tagName\":\"Spring\","
                + "\"thumbsCount\":12,\"commentNumber\":3,\"videoUrl\":\"" + VIDEO + "\"}}");
    }

    @Test
    public void showsDetailOfOpenedWorkAndPlaysIt() {
        // Registers 10000 ms of media with no preparation delay for the URL, so the shadow player
        // can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(10000, 0));
        serveDetail();
        ShortVideoPlayActivity activity = open(intent("88", 3));
        assertEquals("5", answer(DETAIL).param("workId"));
        // Without a login the detail request still carries phone 1.
        assertEquals("1", server.last(DETAIL).param("phone"));
        View page = page(activity);
        assertEquals("Detail title", text(page, R.id.summary));
        assertEquals("#Spring#", text(page, R.id.tagName));
        assertEquals("12", text(page, R.id.like_num));
        assertEquals("3", text(page, R.id.comment_num));
        assertTrue(((ListVideoView) page.findViewById(R.id.video_view)).isPlaying());
    }

    @Test
    public void detailErrorTellsUserAndKeepsListEntry() {
        // After a failed detail the page keeps the list entry's title and a toast is shown.
        server.put(DETAIL, 500, "down");
        ShortVideoPlayActivity activity = open(intent("88", 3));
        answer(DETAIL);
        assertTrue(ShadowToast.showedToast("详情数据获取失败！"));
        assertEquals("From list", text(page(activity), R.id.summary));
    }

    @Test
    public void likeSendsWorkAndUserAndCountsUp() {
        login("13900001111");
        serveDetail();
        server.put("/works/like", "{\"code\":200}");
        ShortVideoPlayActivity activity = open(intent("88", 3));
        answer(DETAIL);
        // like_num is tapped; after the token check the like is sent, and a code 200 reply raises
        // the shown count from 12 to 13.
        page(activity).findViewById(R.id.like_num).performClick();
        answer(TOKEN);
        StandInServer.Recorded like = answer("/works/like");
        assertEquals("5", like.param("workId"));
        assertEquals("13900001111", like.param("phone"));
        assertEquals("13", text(page(activity), R.id.like_num));
    }

    @Test
    public void likeFailureTellsUser() {
        login("13900001111");
        serveDetail();
        server.put("/works/like", "{\"code\":500}");
        ShortVideoPlayActivity activity = open(intent("88", 3));
        answer(DETAIL);
        page(activity).findViewById(R.id.like_num).performClick();
        answer(TOKEN);
        answer("/works/like");
        assertEquals("点赞失败，请稍后再试！", ShadowToast.getTextOfLatestToast());
        // A code 500 reply leaves the count at 12.
        assertEquals("12", text(page(activity), R.id.like_num));
    }

    @Test
    public void shareSuccessRereadsForwardCount() {
        // Storage permission is granted before the share flow; the share_wechat tap asks
        // shareUrlNew with type 24 and then works/share, whose data 8 replaces the forward count.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        serveDetail();
        server.put("/App_Config/share/shareUrlNew", "{\"code\":200,\"data\":\"http://share.example/w/5\"}");
        server.put("/works/share", "{\"code\":200,\"data\":\"8\"}");
        ShortVideoPlayActivity activity = open(intent("88", 3));
        answer(DETAIL);
        page(activity).findViewById(R.id.forword_num).performClick();
        Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_wechat).performClick();
        assertEquals("24", answer("/App_Config/share/shareUrlNew").param("type"));
        assertEquals("5", answer("/works/share").param("workId"));
        assertEquals("8", text(page(activity), R.id.forword_num));
    }

    /** From a user's works page the player pages by phone, but shooting takes the activity id. */
    @Test
    public void shootFromUserListTakesActivityId() {
        login("13900001111");
        serveDetail();
        // The state is put straight into the config data, so the shoot tap sees BEGINNING, the
        // state that lets shooting go ahead.
        AppContext.getApp().getConfData().put("short_video_state", "BEGINNING");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Type 4 with a phone number as actId; the id extra 88 is what the shoot screen must
        // receive.
        ShortVideoPlayActivity activity = open(intent("13900001111", 4).putExtra("id", "88"));
        answer(DETAIL);
        click(activity, R.id.shoot_btn);
        answer(TOKEN);
        Intent shoot = started(activity);
        assertEquals(ShortVideoShootActivity.class.getName(), shoot.getComponent().getClassName());
        assertEquals("88", shoot.getStringExtra("id"));
    }
}

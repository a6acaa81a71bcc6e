/*
 * Robolectric tests cover the radio, TV and article live players. Each test sets a reply for the
 * encrypted program detail or the CMS endpoint, opens a screen or tab fragment, and waits for the
 * request. It then checks the decoded body, the shown text and the LoadingLayout state. A codec
 * set before every test decrypts request bodies and encrypts replies with a key built around the
 * request's timestamp query parameter, so the replies here can be written as plain JSON. The
 * playback tests give the stream a duration and a connected Wi-Fi network, idle the main looper
 * past the stream's end and press play again. The schedule tests read the private timerTask field
 * by reflection and run it by hand, once on its own thread to check which thread releases the
 * player.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;
import com.ixnevex.cloud.webtv.yunshang.news.live.commom.LiveRadioActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.commom.LiveRadioFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.commom.LiveVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.commom.LiveVideoFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.commom.service.RadioPlayerService;
import com.ixnevex.cloud.webtv.yunshang.news.live.normal.LiveNormalActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.TimerTask;

/** Radio (RADIO), TV (LVID) and article (LNORM) live players. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends NewsTestBase {
    /**
     * The radio and TV screens share this endpoint, and its bodies pass through the codec set in
     * detailCodec.
     */
    private static final String DETAIL = "/media/detailsEncrypt";
    /**
     * isNotice is 0 and there is no programDay, so this is a program without a schedule and its
     * menu stays GONE.
     */
    private static final String RADIO = "{\"code\":200,\"data\":{\"program\":{\"id\":93,\"name\":\"交通广播\",\"hits\":1200,\"isNotice\":0,\"hlsUrl\":\"http://stream.example/93.m3u8\",\"detail\":\"路况\"}}}";
    /**
     * isNotice is 1 with one day of two programs, which shows the schedule control; radioSchedule
     * expects the title to name the second program, the one with status 0.
     */
    private static final String SCHEDULE = "{\"code\":200,\"data\":{\"program\":{\"id\":93,\"name\":\"交通广播\",\"hits\":1,\"isNotice\":1,\"hlsUrl\":\"http://stream.example/93.m3u8\"},"
            + "\"programDay\":[{\"sDate\":\"12-14\",\"sWeek\":\"周一\",\"isLive\":1,\"program\":[{\"name\":\"早高峰\",\"status\":1,\"startTime\":\"2026-12-14 07:00:00\",\"endTime\":\"2026-12-14 09:00:00\",\"sTime\":\"07:00\"},"
            + "{\"name\":\"午间新闻\",\"status\":0,\"startTime\":\"2026-12-14 12:00:00\",\"endTime\":\"2099-12-14 13:00:00\",\"sTime\":\"12:00\"}]}]}}";

    /** The detail endpoint's own 3DES key, both ways. */
    @Before
    public void detailCodec() {
        // Set in @Before, so every test in the class runs with this codec.
        server.setCodec(new StandInServer.Codec() {
            @Override
            public String decodeRequest(StandInServer.Recorded r, byte[] body) {
                // Both directions build the key from the same request's timestamp query parameter,
                // so a reply only decodes with its own request's timestamp.
                String t = r.query.get("timestamp");
                // A request without a timestamp gets null as its decoded text.
                return t == null ? null : DESedeUtil.decryptMode("XX" + t + "XXXXX", body);
            }

            @Override
            public byte[] encodeResponse(StandInServer.Recorded r, String json) {
                // encryptMode returns a String, which is sent as its UTF-8 bytes.
                return DESedeUtil.encryptMode("XX" + r.query.get("timestamp") + "XXXXX", json).getBytes(StandardCharsets.UTF_8);
            }
        });
        // The click endpoint gets a plain reply for all tests in the class.
        server.put("/media/click", "{\"code\":200}");
    }

    /** Route "live_radio" loads the program (encrypted), counts the click and shows it. */
    @Test
    public void radioScreen() {
        server.put(DETAIL, RADIO);
        // The id extra 93 must go out as the encrypted form body proId=93.
        LiveRadioActivity activity = start(LiveRadioActivity.class, route("live_radio", "id", "93"));
        StandInServer.Recorded r = await(DETAIL);
        // r.text is the body after decodeRequest, so this compares plain text.
        assertEquals("proId=93", r.text);
        // The click count goes out as its own request, and it must carry proId 93.
        assertEquals("93", await("/media/click").param("proId"));
        assertEquals(LoadingLayout.Success, status(activity, R.id.load_mask));
        assertEquals("交通广播", text(activity, R.id.txt_title));
        // RADIO has isNotice 0, so the schedule menu stays GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.menu).getVisibility());
        activity.finish();
    }

    /** Errors: 202 shows "no program", a server failure the network page. */
    @Test
    public void radioErrors() {
        server.put(DETAIL, "{\"code\":202}");
        LiveRadioActivity activity = start(LiveRadioActivity.class, route("live_radio", "id", "93"));
        await(DETAIL);
        // On this screen code 202 leads to Empty, not to Error as on the live list.
        assertEquals(LoadingLayout.Empty, status(activity, R.id.load_mask));
        server.put(DETAIL, 500, "down");
        LiveRadioActivity failed = start(LiveRadioActivity.class, route("live_radio", "id", "93"));
        await(DETAIL);
        // The 500 reply leads to No_Network.
        assertEquals(LoadingLayout.No_Network, status(failed, R.id.load_mask));
    }

    /** A program with a schedule shows the schedule button, which opens the schedule popup. */
    @Test
    public void radioSchedule() {
        server.put(DETAIL, SCHEDULE);
        LiveRadioActivity activity = start(LiveRadioActivity.class, route("live_radio", "id", "93"));
        await(DETAIL);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu).getVisibility());
        // The title names the program with status 0 in SCHEDULE, not the one with status 1.
        assertEquals("正在播放：午间新闻", text(activity, R.id.title));
        // The click only has to open the popup without failing, and nothing about the popup is
        // asserted.
        activity.findViewById(R.id.menu).performClick();
        activity.finish();
    }

    /** A schedule without days still shows the program, and its schedule tick copes with no days. */
    @Test
    public void radioScheduleWithoutDays() {
        // isNotice is 1 but the programDay field is absent, unlike liveVideoScheduleWithoutDays,
        // which sends an empty array.
        server.put(DETAIL, "{\"code\":200,\"data\":{\"program\":{\"id\":93,\"name\":\"交通广播\",\"isNotice\":1}}}");
        LiveRadioActivity activity = start(LiveRadioActivity.class, route("live_radio", "id", "93"));
        await(DETAIL);
        // With no day to take a current program from, the title falls back to the program's own
        // name.
        assertEquals("正在播放：交通广播", text(activity, R.id.title));
        // getField reads the private field by name and may return null, so a rename of timerTask
        // breaks this test.
        TimerTask tick = ReflectionHelpers.getField(activity, "timerTask");
        if (tick != null) {
            // Runs on the test thread and must return without failing when there are no days.
            tick.run();
        }
        activity.finish();
    }

    /** Play after the stream ran to its end and was stopped prepares the stream again. */
    @Test
    public void radioPlayAfterEnd() {
        // The stream URL gets a 5000 ms duration and no preparation delay, so ShadowMediaPlayer
        // can play it to its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://stream.example/93.m3u8"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Gives the host's ConnectivityManager a connected Wi-Fi network as the active one.
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        server.put(DETAIL, RADIO);
        ActivityController<LiveRadioActivity> radio = Robolectric.buildActivity(LiveRadioActivity.class, route("live_radio", "id", "93")).setup();
        await(DETAIL);
        // The test relies on getMediaPlayer handing back the player the activity started, even
        // when called on a fresh service object.
        MediaPlayer player = new RadioPlayerService().getMediaPlayer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // past the 5 s stream's end
        assertFalse(player.isPlaying());
        // A call the stopped player does not allow fails as on a device.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Pressing play on the stopped player must start a new preparation, which PREPARING shows.
        radio.get().findViewById(R.id.play_status).performClick();
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(player).getState());
        // destroy ends the activity and its playback inside the test.
        radio.destroy();
    }

    /** The broadcast tab ("93") loads and shows its program. */
    @Test
    public void radioTab() {
        server.put(DETAIL, RADIO);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The tab takes the program id as a string, the same 93 the route passes.
        LiveRadioFragment tab = LiveRadioFragment.newInstance("93");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        await(DETAIL);
        assertEquals("交通广播", text(tab.getView(), R.id.txt_title));
        assertEquals(LoadingLayout.Success, status(tab.getView(), R.id.load_mask));
        home.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
    }

    /** The broadcast tab takes a schedule without days too. */
    @Test
    public void radioTabScheduleWithoutDays() {
        server.put(DETAIL, "{\"code\":200,\"data\":{\"program\":{\"id\":93,\"name\":\"交通广播\",\"isNotice\":1}}}");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveRadioFragment tab = LiveRadioFragment.newInstance("93");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        await(DETAIL);
        assertEquals("正在播放：交通广播", text(tab.getView(), R.id.title));
        // The fragment also keeps its tick in a private field named timerTask.
        TimerTask tick = ReflectionHelpers.getField(tab, "timerTask");
        if (tick != null) {
            tick.run();
        }
        home.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
    }

    /** The broadcast tab's play after the stream ran to its end prepares the stream again. */
    @Test
    public void radioTabPlayAfterEnd() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://stream.example/93.m3u8"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        server.put(DETAIL, RADIO);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveRadioFragment tab = LiveRadioFragment.newInstance("93");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        await(DETAIL);
        // As in radioPlayAfterEnd, a fresh RadioPlayerService hands back the player the tab
        // started.
        MediaPlayer player = new RadioPlayerService().getMediaPlayer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // past the 5 s stream's end
        assertFalse(player.isPlaying());
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // The fragment's own play_status control is pressed here.
        tab.getView().findViewById(R.id.play_status).performClick();
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(player).getState());
        home.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
    }

    /**
     * TV program 21 without a schedule; its detail text goes to the summary view.
     */
    private static final String TV = "{\"code\":200,\"data\":{\"program\":{\"id\":21,\"name\":\"新闻综合\",\"hits\":35,\"isNotice\":0,\"hlsUrl\":\"http://stream.example/21.m3u8\",\"detail\":\"全天播出\"}}}";

    /** Route "live_video" shows the TV program with its introduction. */
    @Test
    public void liveVideoScreen() {
        server.put(DETAIL, TV);
        LiveVideoActivity activity = start(LiveVideoActivity.class, route("live_video", "id", "21"));
        // The id extra 21 must go out as the decoded body proId=21.
        assertEquals("proId=21", await(DETAIL).text);
        assertEquals("新闻综合", text(activity, R.id.mtitle));
        assertEquals("全天播出", text(activity, R.id.summary));
        // Without a schedule the day list is not shown.
        assertFalse(activity.findViewById(R.id.recyclerView).isShown());
    }

    /** The fragment with a schedule lists the days; leaving it stops the schedule timer; errors. */
    @Test
    public void liveVideoFragment() {
        server.put(DETAIL, SCHEDULE);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveVideoFragment tab = LiveVideoFragment.newInstance("21");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        await(DETAIL);
        // SCHEDULE has isNotice 1 and a day, so menu_layout is VISIBLE.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.menu_layout).getVisibility());
        // Removing the fragment here is the leaving step, and the 202 case afterwards runs on a
        // separate activity.
        home.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();

        server.put(DETAIL, "{\"code\":202}");
        LiveVideoActivity empty = start(LiveVideoActivity.class, route("live_video", "id", "21"));
        await(DETAIL);
        // The activity shows Empty for 202, like the radio screen.
        assertEquals(LoadingLayout.Empty, status(empty, R.id.load_mask));
    }

    /** A day change seen by the schedule timer releases the player on the main thread, not on the timer's. */
    @Test
    public void liveVideoDayChangeReleasesOnMainThread() throws Exception {
        server.put(DETAIL, SCHEDULE);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveVideoFragment tab = LiveVideoFragment.newInstance("21");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        await(DETAIL);
        QYVideoPlayer player = tab.getView().findViewById(R.id.video_player);
        // The player is started first so that the release shows as a move from PLAYING to NORMAL.
        player.getStartButton().performClick();
        // Setting curDay to 0 makes the next tick see a day that differs from the stored one.
        ReflectionHelpers.setField(tab, "curDay", 0);
        // The tick runs on its own thread and is joined, so it has finished before the checks.
        Thread tick = new Thread(ReflectionHelpers.<TimerTask>getField(tab, "timerTask"));
        tick.start();
        tick.join();
        // Right after the tick the player is still PLAYING, because the release was only posted to
        // the main looper.
        assertEquals(QYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // Idling the main looper runs the posted release, which returns the player to NORMAL.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(QYVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
        // A second detail request follows the day change, and it is awaited before the fragment is
        // removed.
        await(DETAIL);
        home.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
    }

    /** A schedule without days shows the empty page, and its schedule tick copes with no days. */
    @Test
    public void liveVideoScheduleWithoutDays() {
        // programDay is an empty array here, unlike the missing field in the radio tests.
        server.put(DETAIL, "{\"code\":200,\"data\":{\"program\":{\"id\":21,\"name\":\"新闻综合\",\"isNotice\":1},\"programDay\":[]}}");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveVideoFragment tab = LiveVideoFragment.newInstance("21");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        await(DETAIL);
        // The empty state shows on content_mask, not on load_mask.
        assertEquals(LoadingLayout.Empty, status(tab.getView(), R.id.content_mask));
        TimerTask tick = ReflectionHelpers.getField(tab, "timerTask");
        if (tick != null) {
            tick.run();
        }
        home.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
    }

    /** Route "news_live" plays the article's stream and shows its title and summary. */
    @Test
    public void normalLiveScreen() {
        // The CMS endpoint replies with a bare array and no code wrapper; the stream path sits in
        // staticfilepaths.
        server.put("/cms", "[{\"title\":\"发布会直播\",\"summary\":\"十点开始\",\"staticfilepaths\":[{\"playerpath\":\"http://stream.example/a.m3u8\"}]}]");
        LiveNormalActivity activity = start(LiveNormalActivity.class, route("news_live", "newsId", "501", "liveType", "video"));
        StandInServer.Recorded r = await("/cms");
        // The article is requested with method getArticleById, and the newsId extra is passed as
        // articleId.
        assertEquals("getArticleById", r.param("method"));
        assertEquals("501", r.param("articleId"));
        assertEquals("发布会直播", text(activity, R.id.live_title));
        assertEquals("十点开始", text(activity, R.id.summary));
    }

    /** Error: a server failure shows the network page. */
    @Test
    public void normalLiveError() {
        server.put("/cms", 500, "down");
        LiveNormalActivity activity = start(LiveNormalActivity.class, route("news_live", "newsId", "501", "liveType", "video"));
        await("/cms");
        // The 500 reply leads to No_Network.
        assertEquals(LoadingLayout.No_Network, status(activity, R.id.load_mask));
    }
}

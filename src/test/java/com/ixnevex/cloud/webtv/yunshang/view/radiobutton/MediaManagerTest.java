/*
 * Plays two audio URLs through the MediaManager singleton, each bound to a VoiceTextView row and a
 * ScoopListBean carrying the clip's duration label. The shadow media player is told each URL's
 * length, so completion can be reached by advancing the main looper clock. While a clip plays, its
 * row shows a playing label. When another clip starts or the clip ends, the row returns to the
 * bean's audioDuration text.
 */
package com.ixnevex.cloud.webtv.yunshang.view.radiobutton;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One voice clip plays at a time; starting another resets the first row's label to its
 * duration, and the clip's own end does the same for its row.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaManagerTest {

    /**
     * Only the duration string is filled in, and that is the text a row is reset to.
     */
    private ScoopListBean clip(String duration) {
        ScoopListBean bean = new ScoopListBean();
        ScoopListBean.BrokeNews news = new ScoopListBean.BrokeNews();
        news.setAudioDuration(duration);
        bean.setBrokeNews(news);
        return bean;
    }

    @Test
    public void onePlayerAndLabelsReset() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // MediaInfo takes the duration in milliseconds and a zero preparation delay, so a lasts 5
        // s and b lasts 1 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://audio.example/a.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://audio.example/b.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        VoiceTextView first = new VoiceTextView(activity);
        VoiceTextView second = new VoiceTextView(activity);
        LinearLayout rows = new LinearLayout(activity);
        rows.addView(first);
        rows.addView(second);
        activity.setContentView(rows);
        // Kept in a variable so the manager can be checked to hold this very instance.
        ScoopListBean b = clip("1\"");
        MediaManager manager = MediaManager.getIntance();

        manager.play("http://audio.example/a.mp3", first, clip("5\""));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isPlay());
        assertTrue(first.getText().toString().startsWith("播放中"));

        // Starting b while a plays must hand the manager the new row and bean and reset the first
        // row's label.
        manager.play("http://audio.example/b.mp3", second, b);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5\"", first.getText().toString());
        assertSame(second, manager.getTextView());
        assertSame(b, manager.getContentBean());

        // Two seconds covers b's one second, so its completion fires and the second row goes back
        // to its label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(manager.isPlay());
        assertEquals("1\"", second.getText().toString());
    }
}

/*
 * Builds a QYVideoPlayer in a bare activity with two replay addresses. It plays the first, enters
 * and leaves full screen, then picks the second address from the source menu. The StateListener
 * records closeRadio when playback starts, and land with true or false as full screen is entered
 * and left. Choosing a menu item sets the player's URL to that address's replay URL, moves the
 * main flag to the chosen address, and playback continues.
 */
package com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo;

import android.app.Activity;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextBean;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live/replay player stops voice clips when it starts, reports full screen, and its
 * source menu plays the chosen replay address (as TeleTextVideoFragment sets it up).
 */
@RunWith(RobolectricTestRunner.class)
public class DetailPlayerTest {

    /**
     * Addresses carry the replay URL Base64-encoded without line breaks; since getUrl later
     * returns the plain text, the player decodes it.
     */
    private TeleTextBean.MutiAdressList address(String playBack) {
        TeleTextBean.MutiAdressList a = new TeleTextBean.MutiAdressList();
        a.setEncodePlayBackUrl(Base64.encodeToString(playBack.getBytes(), Base64.NO_WRAP));
        return a;
    }

    @Test
    public void replaySourcesAndStateEvents() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QYVideoPlayer player = new QYVideoPlayer(activity);
        activity.setContentView(player);
        final List<String> events = new ArrayList<>();
        player.setStateListener(new QYVideoPlayer.StateListener() {
            @Override
            public void closeRadio() {
                events.add("closeRadio");
            }

            @Override
            public void state(boolean isLand) {
                events.add("land:" + isLand);
            }
        });
        player.setMode(QYVideoPlayer.PlayMode.NORMAL);
        List<TeleTextBean.MutiAdressList> sources = Arrays.asList(address("http://vod.example/1.m3u8"), address("http://vod.example/2.m3u8"));
        // The first address starts as the main one, and the menu choice later moves the flag.
        sources.get(0).setIsMain(1);
        player.setUpMenu(activity, sources, true);
        player.setPersonNum("12");
        player.setUp("http://vod.example/1.m3u8", true, "回放");
        // Starting playback records closeRadio, the first expected event.
        player.startPlayLogic();
        player.startWindowFullscreen(activity, true, true);
        // Leaving full screen goes through GSYVideoManager, and the listener then records
        // land:false.
        GSYVideoManager.backFromWindowFull(activity);
        // The play mode is read through the class and is still NORMAL after the full-screen round
        // trip.
        assertEquals(QYVideoPlayer.PlayMode.NORMAL, QYVideoPlayer.getPlayMode());
        assertEquals("[closeRadio, land:true, land:false]", events.toString());

        TextView menuButton = null;
        // The source menu button is found among the player's direct children by its label.
        for (int i = 0; i < player.getChildCount(); i++) {
            View child = player.getChildAt(i);
            if (child instanceof TextView && "线路".contentEquals(((TextView) child).getText())) {
                menuButton = (TextView) child;
            }
        }
        assertEquals(View.VISIBLE, menuButton.getVisibility());
        menuButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem second = menu.getMenu().getItem(1);
        // The popup's click listener is called directly with the second item, as a tap on that
        // entry would do.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(second);

        assertEquals("http://vod.example/2.m3u8", player.getUrl());
        // The flags are written into the address objects themselves, so the list passed to
        // setUpMenu sees the change.
        assertEquals(0, sources.get(0).getIsMain());
        assertEquals(1, sources.get(1).getIsMain());
        // Switching lines leaves the player in the playing state rather than stopping it.
        assertEquals(QYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
    }
}

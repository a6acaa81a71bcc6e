/*
 * Adds to the GSY player a viewer-count label, a source menu and callbacks about playback start
 * and full screen. Both labels are created hidden in the constructors and become visible only
 * through setPersonNum or through setUpMenu with two or more addresses. setStateAndUi notices the
 * move into the playing state, and the full-screen overrides report the orientation change after
 * the base player has done its work. The play mode is a static field, so any instance's setMode
 * changes what getPlayMode returns for all of them.
 */
package com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextBean;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.List;

/**
 * Detail/live player. The play mode (live or normal/replay) is shared by all instances. Adds a
 * viewer count, a source ("线路") menu for streams with several addresses, and a listener told
 * when playback starts (so voice clips stop) and when full screen is entered or left.
 */
public class QYVideoPlayer extends StandardGSYVideoPlayer {

    public enum PlayMode {
        LIVE, NORMAL
    }

    public interface StateListener {
        /** Playback started: any playing voice clip should stop. */
        void closeRadio();

        /** true on entering full screen (landscape), false on leaving it. */
        void state(boolean isLand);
    }

    /**
     * Static, so it is shared by every player instance and survives instances being replaced.
     */
    private static PlayMode playMode = PlayMode.NORMAL;
    private StateListener stateListener;
    private TextView personNum;
    private TextView menuButton;

    public QYVideoPlayer(Context context) {
        super(context);
        addControls(context);
    }

    public QYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        addControls(context);
    }

    /**
     * Both labels are added to this player's own layout, one in the bottom-start corner and one in
     * the top-end corner.
     */
    private void addControls(Context context) {
        personNum = label(context, Gravity.BOTTOM | Gravity.START);
        menuButton = label(context, Gravity.TOP | Gravity.END);
        menuButton.setText("线路");
    }

    /**
     * Builds a white label on a translucent dark background, starting GONE so it takes no space
     * until shown.
     */
    private TextView label(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(0x66000000);
        view.setPadding(12, 6, 12, 6);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public static PlayMode getPlayMode() {
        return playMode;
    }

    public void setMode(PlayMode mode) {
        playMode = mode;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setPersonNum(String hits) {
        // The count arrives as text and is shown with a fixed suffix appended. The first call
        // makes the label visible.
        personNum.setText(hits + "人观看");
        personNum.setVisibility(VISIBLE);
    }

    /** Shows or hides the start/pause button. */
    public void setPlayStatusVisible(boolean visible) {
        getStartButton().setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Source menu over the given addresses (Base64-encoded playback URLs for a replay, live HLS
     * URLs otherwise); choosing one marks it main and plays it.
     */
    public void setUpMenu(final Context context, final List<TeleTextBean.MutiAdressList> addresses, final boolean isReplay) {
        // A single address or none leaves nothing to switch to, so the button shows only for two
        // or more.
        menuButton.setVisibility(addresses == null || addresses.size() < 2 ? GONE : VISIBLE);
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu menu = new PopupMenu(context, menuButton);
                // Each item's id is its list index. The item-click handler relies on this to find
                // the chosen address again.
                for (int i = 0; i < addresses.size(); i++) {
                    // The item checked in the menu comes from the address whose isMain is 1.
                    menu.getMenu().add(0, i, i, "线路" + (i + 1)).setCheckable(true).setChecked(addresses.get(i).getIsMain() == 1);
                }
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Marks exactly the chosen address as main, so the next time the menu
                        // opens it shows this choice checked.
                        for (int i = 0; i < addresses.size(); i++) {
                            addresses.get(i).setIsMain(i == item.getItemId() ? 1 : 0);
                        }
                        TeleTextBean.MutiAdressList chosen = addresses.get(item.getItemId());
                        String encoded = isReplay ? chosen.getEncodePlayBackUrl() : chosen.getEncodeHlsUrl();
                        // The stored URL field, whether it is the replay or the HLS one, is
                        // Base64-decoded into the playback address. The current title is kept.
                        setUp(new String(Base64.decode(encoded == null ? "" : encoded, Base64.DEFAULT)), true, getTitle());
                        startPlayLogic();
                        return true;
                    }
                });
                menu.show();
            }
        });
    }

    @Override
    protected void setStateAndUi(int state) {
        // Worked out before super, because super updates mCurrentState. This way only a move into
        // playing counts, not a repeat of the playing state.
        boolean starting = state == CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PLAYING;
        super.setStateAndUi(state);
        if (starting && stateListener != null) {
            stateListener.closeRadio();
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The listener hears about full screen only after the base player has built the
        // full-screen window.
        GSYBaseVideoPlayer player = super.startWindowFullscreen(context, actionBar, statusBar);
        if (stateListener != null) {
            stateListener.state(true);
        }
        return player;
    }

    @Override
    public void onBackFullscreen() {
        super.onBackFullscreen();
        if (stateListener != null) {
            stateListener.state(false);
        }
    }
}

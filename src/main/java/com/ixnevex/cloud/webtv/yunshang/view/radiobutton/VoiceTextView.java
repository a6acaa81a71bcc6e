/*
 * startPlayAnimation posts a self-rescheduling tick that cycles the text through one, two and
 * three dots every 400 ms; endAnimation clears the flag and any pending tick, after which
 * setContent puts the duration text back.
 */
package com.ixnevex.cloud.webtv.yunshang.view.radiobutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Label of a voice clip: shows the clip's duration, and a running "播放中" animation while the
 * clip plays.
 */
public class VoiceTextView extends AppCompatTextView {

    private int dots;
    private boolean animating;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!animating) {
                return;
            }
            // Cycles 1, 2, 3, 1: from 0 the first tick shows one dot, and after 3 it wraps to 1.
            dots = dots % 3 + 1;
            setText("播放中" + "...".substring(0, dots));
            postDelayed(this, 400);
        }
    };

    public VoiceTextView(Context context) {
        super(context);
    }

    public VoiceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPlayAnimation() {
        animating = true;
        dots = 0;
        // Dropping any pending tick first keeps a restart from running two loops at once.
        removeCallbacks(tick);
        post(tick);
    }

    public void endAnimation() {
        animating = false;
        removeCallbacks(tick);
    }

    /** Shows the clip duration. */
    public void setContent(String duration) {
        setText(duration);
    }
}

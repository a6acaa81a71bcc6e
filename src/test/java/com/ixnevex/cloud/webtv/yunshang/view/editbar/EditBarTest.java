/*
 * Builds an EditBar in a bare activity and walks one comment through it. In state 0 the share
 * button shows and send is hidden. A touch on the text field switches to state 1, where send shows
 * and share is hidden. A send click calls onSend, whose handler here reads the content, clears it
 * and returns the bar to state 0.
 */
package com.ixnevex.cloud.webtv.yunshang.view.editbar;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The comment bar goes from its default state to the send state on a tap, hands the
 * typed text to onSend, and collapses again.
 */
@RunWith(RobolectricTestRunner.class)
public class EditBarTest {

    @Test
    public void tapWriteAndSend() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final EditBar editbar = new EditBar(activity);
        activity.setContentView(editbar);
        final List<String> events = new ArrayList<>();
        // Hiding collect is why the collect button is expected GONE below.
        editbar.hideCollect(true);
        editbar.setEditTextHint("评论");
        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
            @Override
            public void editClick() {
                events.add("edit");
            }

            @Override
            public void onSend() {
                events.add("send:" + editbar.getContent());
                editbar.clearContent();
                // The listener itself clears and collapses the bar, so the checks after the send
                // click rely on these two calls.
                editbar.changeStateDefault(activity);
            }
        });

        assertEquals(0, editbar.getType());
        assertEquals(View.VISIBLE, editbar.findViewById(R.id.editbar_share).getVisibility());
        assertEquals(View.GONE, editbar.findViewById(R.id.editbar_collect).getVisibility());
        assertEquals(View.GONE, editbar.findViewById(R.id.editbar_send).getVisibility());
        assertEquals("评论", editbar.getEditText().getHint().toString());

        long now = SystemClock.uptimeMillis();
        // A down and up pair at the same point forms a tap; the switch to state 1 and the
        // editClick callback come from this touch, not from a click call.
        editbar.getEditText().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        editbar.getEditText().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(1, editbar.getType());
        assertEquals(View.VISIBLE, editbar.findViewById(R.id.editbar_send).getVisibility());
        assertEquals(View.GONE, editbar.findViewById(R.id.editbar_share).getVisibility());

        // getContent returns the text without the surrounding spaces, so onSend sees the bare
        // words.
        editbar.getEditText().setText("  很好  ");
        editbar.findViewById(R.id.editbar_send).performClick();

        // editClick fired once for the touch, then onSend once for the send click.
        assertEquals("[edit, send:很好]", events.toString());
        assertEquals("", editbar.getContent());
        assertEquals(0, editbar.getType());
        assertEquals(View.VISIBLE, editbar.findViewById(R.id.editbar_share).getVisibility());
    }
}

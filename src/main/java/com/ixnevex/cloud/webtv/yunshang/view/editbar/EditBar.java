/*
 * Inflates a comment bar and switches it between a default state (type 0) and a send state (type
 * 1). Touching the input in the default state reports editClick and enters the send state;
 * changeStateDefault returns to the default state. showButtons alone maps type and the three hide
 * flags to button visibility, so every state or flag change calls it. Clicks go to an
 * EditBarOnClickListenerImpl whose methods do nothing unless overridden.
 */
package com.ixnevex.cloud.webtv.yunshang.view.editbar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * Comment bar. Default state (type 0): a tap-to-write box with comment, collect and share
 * buttons. Send state (type 1): the box takes focus and the keyboard, the buttons give way to
 * "发送".
 */
public class EditBar extends LinearLayout implements View.OnClickListener {

    private final EditText editText;
    private final View comment, collect, share, send;
    private boolean hideComment, hideCollect, hideShare;
    private int type = 0;
    private Activity activity;
    /**
     * Starts as a no-op instance so clicks never meet a null listener.
     */
    private EditBarOnClickListenerImpl listener = new EditBarOnClickListenerImpl();

    public EditBar(Context context) {
        this(context, null);
    }

    public EditBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_edit_bar, this, true);
        editText = findViewById(R.id.editbar_input);
        comment = findViewById(R.id.editbar_comment);
        collect = findViewById(R.id.editbar_collect);
        share = findViewById(R.id.editbar_share);
        send = findViewById(R.id.editbar_send);
        comment.setOnClickListener(this);
        collect.setOnClickListener(this);
        share.setOnClickListener(this);
        send.setOnClickListener(this);
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the ACTION_UP of a touch in the default state switches state. Returning
                // false lets the EditText still handle the touch itself.
                if (event.getAction() == MotionEvent.ACTION_UP && type == 0) {
                    listener.editClick();
                    // Prefers the activity given to setActivity, then the constructing context
                    // when it is an Activity, else null.
                    changeStateSend(activity != null ? activity : context instanceof Activity ? (Activity) context : null);
                }
                return false;
            }
        });
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // Applies the initial default-state visibility.
        showButtons();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setEditBarOnClickListener(EditBarOnClickListenerImpl listener) {
        // Null restores the no-op listener instead of being stored.
        this.listener = listener == null ? new EditBarOnClickListenerImpl() : listener;
    }

    public String getContent() {
        // Trimmed, so input of only whitespace gives an empty string.
        return editText.getText().toString().trim();
    }

    public void clearContent() {
        editText.setText("");
    }

    public void setEditTextHint(String hint) {
        editText.setHint(hint);
    }

    public EditText getEditText() {
        return editText;
    }

    public int getType() {
        return type;
    }

    public void hideComment(boolean hide) {
        hideComment = hide;
        showButtons();
    }

    public void hideCollect(boolean hide) {
        hideCollect = hide;
        showButtons();
    }

    public void hideShare(boolean hide) {
        hideShare = hide;
        showButtons();
    }

    /** Back to the default state, closing the keyboard. */
    public void changeStateDefault(Activity activity) {
        type = 0;
        editText.clearFocus();
        showButtons();
        closeKey(activity);
    }

    /** Into the send state: the box takes focus and the keyboard opens. */
    public void changeStateSend(Activity activity) {
        type = 1;
        showButtons();
        // Focusability is turned on before requestFocus, which has no effect on a view that cannot
        // take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a request the system may decline.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void closeKey(Activity activity) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private void showButtons() {
        boolean sending = type == 1;
        // In the send state all three buttons are gone whatever the flags; otherwise each flag
        // hides its own button.
        comment.setVisibility(sending || hideComment ? GONE : VISIBLE);
        collect.setVisibility(sending || hideCollect ? GONE : VISIBLE);
        share.setVisibility(sending || hideShare ? GONE : VISIBLE);
        send.setVisibility(sending ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in the constructor.
        if (v == send) {
            listener.onSend();
        } else if (v == share) {
            listener.onShare();
        } else if (v == collect) {
            listener.onCollect();
        } else if (v == comment) {
            listener.onComment();
        }
    }
}

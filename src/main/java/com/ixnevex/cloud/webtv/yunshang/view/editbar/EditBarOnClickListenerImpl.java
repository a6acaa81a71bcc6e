/*
 * Base class with empty handlers for every EditBar event, so a caller overrides only the ones it
 * needs.
 */
package com.ixnevex.cloud.webtv.yunshang.view.editbar;

/**
 * EditBar clicks; callers override the ones they handle.
 */
public class EditBarOnClickListenerImpl {

    /** The send button. */
    public void onSend() {
    }

    /** The input box was tapped (the bar switches to its send state). */
    public void editClick() {
    }

    public void onShare() {
    }

    public void onCollect() {
    }

    public void onComment() {
    }
}

/*
 * Opens the message detail list filtered to the "interaction" type by reusing
 * MessageDetailActivity with a fixed type extra.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.message.action;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.circle.new_message.detail.MessageDetailActivity;

/**
 * Interaction messages (route message_interaction): the message list of type "interaction".
 */
public class InteractionActivity extends MessageDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Written into the intent before super.onCreate, so the extra is already there when the
        // parent's onCreate runs.
        getIntent().putExtra("type", "interaction");
        super.onCreate(savedInstanceState);
    }
}

/*
 * Acts as the message-centre menu. One click handler receives all five entries and sends each one
 * elsewhere by view id. System and tip entries open MessageDetailActivity directly with a type
 * extra, and interaction goes through the message_interaction route. Private messages go through
 * circle_messages with no partner id, so that screen lists conversations.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.new_message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.new_message.detail.MessageDetailActivity;

/**
 * Message centre (route new_message): system and tip messages open MessageDetailActivity by type;
 * interactions and private messages open their own screens.
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_new_message);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.system_layout).setOnClickListener(this);
        findViewById(R.id.tips_layout).setOnClickListener(this);
        findViewById(R.id.interaction_layout).setOnClickListener(this);
        findViewById(R.id.chat_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.system_layout || id == R.id.tips_layout) {
            // The type extra is "system" or "tips"; InteractionActivity supplies "interaction" the
            // same way.
            startActivity(new Intent(this, MessageDetailActivity.class)
                    .putExtra("type", id == R.id.system_layout ? "system" : "tips"));
        } else if (id == R.id.interaction_layout) {
            Router.build("message_interaction").go(this);
        } else {
            // Any other registered view, which in practice means chat_layout, lands here. No
            // dstusername is passed, so the conversation list shows rather than a single chat.
            Router.build("circle_messages").go(this);
        }
    }
}

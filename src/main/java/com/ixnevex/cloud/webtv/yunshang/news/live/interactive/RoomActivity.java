/*
 * Opens an interactive live room as its chat. The int "roomId" extra, 0 when missing, is passed as
 * text to the teletext comment fragment with a second argument of "1", under a fixed title.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.interactive;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom.NewTeleTextCommentFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Route "room_act" (extra "roomId", int): an interactive live room, shown as the room's chat.
 */
public class RoomActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room);
        // Binding must follow setContentView so that the back button exists for the click handler.
        ButterKnife.bind(this);
        int roomId = getIntent().getIntExtra("roomId", 0);
        ((TextView) findViewById(R.id.title)).setText("互动直播");
        // Checking the "room" tag lets a recreated activity reuse the restored chat fragment
        // instead of adding a second one.
        if (getSupportFragmentManager().findFragmentByTag("room") == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_layout, NewTeleTextCommentFragment.newInstance(roomId + "", "1"), "room")
                    .commit();
        }
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}

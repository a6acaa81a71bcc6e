/*
 * Drives a small chat screen over the LeanCloud IM client that LCChatKit holds. onCreate checks
 * the login, builds the list and registers a global text-message handler, then opens the client;
 * its callback picks either the conversation list or a single conversation. A single conversation
 * goes from findConversation to joinConversation, which sets the conversation field. That field
 * gates both send() and the incoming-message filter. All display goes through show(), which
 * appends to rows, the list the adapter shares.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.message;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMMessageOption;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.LCChatProfilesCallBack;

/**
 * Private messages of the circle (route circle_messages, optional extra dstusername): opens the
 * chat client of the logged-in user, then names the conversation partner. With dstusername it
 * finds (or makes) the conversation of the two, joins it and shows its messages, those arriving
 * while open, and an input to send; without, it lists the user's conversations, each opening the
 * conversation with its other member. Names come from the chat kit's profile provider.
 */
public class CircleMessageActivity extends BaseActivity {

    /**
     * Covers the screen while the client connects, and shows the error state if any step fails.
     */
    private LoadingLayout loadMask;
    private TextView chatWith;
    private EditText input;
    private RecyclerView chatList;
    private final List<String[]> rows = new ArrayList<>();//名字、内容、对方id。
    private CommonAdapter<String[]> adapter;
    private AVIMConversation conversation;
    /**
     * Registered globally, so it receives text messages of every conversation; it adds only those
     * of the joined conversation on this kit's current client. Until joinConversation succeeds,
     * conversation is null and every message is dropped.
     */
    private final AVIMTypedMessageHandler<AVIMTextMessage> handler = new AVIMTypedMessageHandler<AVIMTextMessage>() {
        @Override
        public void onMessage(AVIMTextMessage message, AVIMConversation seen, AVIMClient client) {
            if (conversation != null && client == LCChatKit.getInstance().getClient()
                    && conversation.getConversationId().equals(seen.getConversationId())) {
                show(message);
            }
        }

        @Override
        public void onMessageReceipt(AVIMTextMessage message, AVIMConversation seen, AVIMClient client) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_message);
        loadMask = findViewById(R.id.load_mask);
        chatWith = findViewById(R.id.chat_with);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without a stored user name no chat client can be opened, so the screen sends the user to
        // login and closes before it registers anything.
        String userName = (String) AppContext.getApp().getConValue("userName");
        if (StringUtils.isEmpty(userName)) {
            RouterManager.routerLogin(this, 0);
            finish();
            return;
        }
        // Empty or absent means list mode; otherwise this id names the other party of a one-to-one
        // chat.
        final String dst = getIntent().getStringExtra("dstusername");
        input = findViewById(R.id.chat_input);
        chatList = findViewById(R.id.chat_list);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<String[]>(this, R.layout.item_circle_chat, rows) {
            @Override
            protected void convert(ViewHolder holder, String[] row, int position) {
                holder.setText(R.id.chat_name, row[0]);
                holder.setText(R.id.chat_content, row[1]);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only conversation-list rows carry a partner id; message rows from show() hold
                // null there, so tapping a message does nothing. A tap reopens this same route
                // with that id, which starts chat mode.
                if (rows.get(position)[2] != null) {
                    Router.build("circle_messages").with("dstusername", rows.get(position)[2]).go(CircleMessageActivity.this);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        chatList.setAdapter(adapter);
        // The input bar appears only in chat mode, since list mode has no conversation to send
        // into.
        findViewById(R.id.chat_bar).setVisibility(StringUtils.isEmpty(dst) ? View.GONE : View.VISIBLE);
        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // Registered before the client opens so no message is missed; onDestroy removes it again.
        AVIMMessageManager.registerMessageHandler(AVIMTextMessage.class, handler);
        loadMask.setStatus(LoadingLayout.Loading);
        LCChatKit.getInstance().open(userName, new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                // The open callback can arrive after the activity started finishing, and then it
                // skips updating views of a closing screen.
                if (isFinishing()) {
                    return;
                }
                if (e != null) {
                    loadMask.setErrorText("聊天服务连接失败！");
                    loadMask.setStatus(LoadingLayout.Error);
                } else {
                    // In list mode this text doubles as the empty hint; listConversations hides it
                    // once rows exist.
                    chatWith.setText(StringUtils.isEmpty(dst) ? "暂无私信" : "与 " + name(dst) + " 的私信");
                    loadMask.setStatus(LoadingLayout.Success);
                    if (StringUtils.isEmpty(dst)) {
                        listConversations(client, userName);
                    } else {
                        findConversation(client, dst);
                    }
                }
            }
        });
    }

    //私信列表：每个会话一行，名字为对方。
    private void listConversations(AVIMClient client, final String userName) {
        // Finds every conversation that has the current user as a member; each yields at most one
        // row.
        client.getConversationsQuery().containsMembers(Collections.singletonList(userName)).findInBackground(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> list, AVIMException e) {
                if (e != null) {
                    loadMask.setStatus(LoadingLayout.Error);
                    return;
                }
                for (AVIMConversation each : list) {
                    List<String> others = each.getMembers();
                    // Removes the current user from the member list so that the first remaining
                    // member is the other party. For members [alice, bob] and user alice, the row
                    // is {name(bob), "", bob}. A conversation with no other member adds no row.
                    others.remove(userName);
                    if (!others.isEmpty()) {
                        rows.add(new String[]{name(others.get(0)), "", others.get(0)});
                    }
                }
                chatWith.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    //找到与对方的会话，没有则创建。
    private void findConversation(final AVIMClient client, final String dst) {
        // Looks up a conversation with dst as member (the flag passed is true). The first hit is
        // reused; with none, one is created with dst as its member, an empty name and no
        // attributes.
        client.getConversationsQuery().withMembers(Collections.singletonList(dst), true).findInBackground(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> list, AVIMException e) {
                if (e != null) {
                    loadMask.setStatus(LoadingLayout.Error);
                } else if (!list.isEmpty()) {
                    joinConversation(list.get(0));
                } else {
                    client.createConversation(Collections.singletonList(dst), "", null, new AVIMConversationCreatedCallback() {
                        @Override
                        public void done(AVIMConversation created, AVIMException e) {
                            if (e == null) {
                                joinConversation(created);
                            } else {
                                loadMask.setStatus(LoadingLayout.Error);
                            }
                        }
                    });
                }
            }
        });
    }

    //加入会话并加载历史消息。
    private void joinConversation(final AVIMConversation found) {
        found.join(new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (e != null) {
                    loadMask.setStatus(LoadingLayout.Error);
                    return;
                }
                // Set only after the join succeeds, so send() and the handler wait for a joined
                // conversation.
                conversation = found;
                // Loads up to 50 stored messages into the list through show(), which skips
                // non-text ones; a failed query leaves the list empty but the chat still usable.
                found.queryMessages(50, new AVIMMessagesQueryCallback() {
                    @Override
                    public void done(List<AVIMMessage> list, AVIMException e) {
                        if (e == null) {
                            for (AVIMMessage message : list) {
                                show(message);
                            }
                        }
                    }
                });
            }
        });
    }

    private void send() {
        // Trimmed, so input of only spaces counts as empty and is refused.
        String text = input.getText().toString().trim();
        if (StringUtils.isEmpty(text)) {
            showToast("私信不能为空！", 2);
            return;
        }
        // Stays null while connecting, and after any failure to find, create or join the
        // conversation.
        if (conversation == null) {
            showToast("聊天服务连接失败！", 2);
            return;
        }
        final AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        conversation.sendMessage(message, new AVIMMessageOption(), new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (e == null) {
                    // Clears the input and adds the message only once the send succeeds, so a
                    // failed message keeps its text for another try.
                    input.setText("");
                    show(message);
                } else {
                    showToast("发送失败，请稍后重试！", 2);
                }
            }
        });
    }

    private void show(AVIMMessage message) {
        if (message instanceof AVIMTextMessage) {
            // The third slot is null, which marks a message row and keeps it from being clickable.
            rows.add(new String[]{name(message.getFrom()), ((AVIMTextMessage) message).getText(), null});
            // Inserts only the last position rather than refreshing everything, then scrolls so
            // the newest message is visible.
            adapter.notifyItemInserted(rows.size() - 1);
            chatList.scrollToPosition(rows.size() - 1);
        }
    }

    /**
     * The name the chat kit's profile provider gives this id (CustomUserProvider answers at once);
     * the id itself until it answers.
     */
    private String name(String id) {
        // A one-element array lets the anonymous callback write the result. It starts as the id,
        // so an asynchronous or failed lookup returns the raw id.
        final String[] name = {id};
        LCChatKit.getInstance().getProfileProvider().fetchProfiles(Collections.singletonList(id), new LCChatProfilesCallBack() {
            @Override
            public void done(List<LCChatKitUser> users, Exception e) {
                if (e == null && !users.isEmpty()) {
                    name[0] = users.get(0).getName();
                }
            }
        });
        return name[0];
    }

    @Override
    protected void onDestroy() {
        // Must pair with the registration in onCreate, or the global handler would keep a
        // reference to this finished activity.
        AVIMMessageManager.unregisterMessageHandler(AVIMTextMessage.class, handler);
        super.onDestroy();
    }
}

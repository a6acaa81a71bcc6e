/*
 * Shows a live text broadcast's chat room as a scrolling message list. On creation it opens an IM
 * client under the user's nickname, finds the conversation whose objectId equals chatRoomId, joins
 * it and loads the latest 10 messages. Pulling down fetches older history, using the oldest loaded
 * message as a cursor, and puts it at the top. New messages come from TeleTextMessageHandler and
 * from sendComment through one event bus path into getMessage, which appends them at the bottom.
 * The steps connectService, findChatRoom and connectChatRoom must run in that order, since each
 * needs the client or conversation set by the one before.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.chatroom;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.leancloud.chatkit.LCChatKit;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationsQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMMessageOption;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.baidu.mobstat.StatService;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextMessageBean;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.TeleTextInterface;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import es.dmoral.toasty.Toasty;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeleTextCommentFragment extends ViewPageFragment implements TeleTextInterface.TeleTextComment {

    /**
     * These bound views are null until ButterKnife.bind runs in onCreateView, so init and every
     * callback that touches them rely on the view already being created.
     */
    @BindView(R.id.comment_refresh)
    SmartRefreshLayout commentRefresh;
    @BindView(R.id.chat_room)
    RecyclerView chatRoom;
    @BindView(R.id.layout)
    LoadingLayout layout;

    /**
     * Set by newInstance or restored from the arguments in onCreateView, then used as the objectId
     * filter in findChatRoom.
     */
    private String chatRoomId;//聊天室会话的objectId。
    /**
     * Kept oldest first: history pages are inserted at index 0 and live messages appended at the
     * end. The same instance is handed to mAdapter, so it must be changed in place and never
     * reassigned.
     */
    private LinkedList<TeleTextMessageBean> list;//数据集合。
    private MultiItemTypeAdapter<TeleTextMessageBean> mAdapter;

    private String type;//为"0"时允许嵌套滑动。
    /**
     * Passed as the client id to LCChatKit.open in connectService; it is set once in init.
     */
    private String userId; //昵称，未设置时为游客。
    /**
     * Set only after open succeeds; findChatRoom dereferences it, so it must not run before that
     * success callback.
     */
    private AVIMClient client;

    /**
     * Null until findChatRoom gets a match; refresh, reload and sendComment each check it before
     * use.
     */
    private AVIMConversation conversation;
    /**
     * Kept so that onDestroy unregisters the very instance registered in init.
     */
    private TeleTextMessageHandler messageHandler;
    private AVIMMessageOption messageOption;

    /**
     * Oldest message loaded so far, used as the paging cursor on refresh; while null, pulling down
     * fetches nothing.
     */
    private AVIMMessage lastMessage;
    private List<AVIMMessage> historyMessage;


    /**
     * Set true once open succeeds and not reset in this class; onReload uses it to choose which
     * step to retry.
     */
    private boolean online = false;//判断是否连接上了。

    public void setType(String type) {
        this.type = type;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    /**
     * Values go both into fields and into the arguments bundle, so onCreateView can restore them
     * when the system recreates the fragment without calling this factory.
     */
    public static TeleTextCommentFragment newInstance(String channelId, String type) {
        TeleTextCommentFragment fragment = new TeleTextCommentFragment();
        fragment.setChatRoomId(channelId);
        fragment.setType(type);
        Bundle args = new Bundle();
        args.putString("chatRoomId", channelId);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached, so binding, init and the connection chain run once per fragment
        // instance; later calls return the cached view.
        if (rootView == null) {
            if (getArguments() != null) {
                chatRoomId = getArguments().getString("chatRoomId");
                type = getArguments().getString("type");
            }
            rootView = inflater.inflate(R.layout.fragment_teletext_comment, container, false);
            // Binding must come before init, which uses the bound views right away.
            ButterKnife.bind(this, rootView);
            init();
        }
        return rootView;
    }

    private void init() {
        layout.setErrorText("连接聊天室失败");
        layout.setReloadButtonText("点击重连");
        layout.setStatus(LoadingLayout.Loading);
        // Only "0" turns nested scrolling on; any other value, null included, turns it off. Below
        // Lollipop the setting is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if ("0".equals(type)) {
                chatRoom.setNestedScrollingEnabled(true);
            } else {
                chatRoom.setNestedScrollingEnabled(false);
            }
        }
        // The handler is registered before connecting, so messages that arrive once the room is
        // joined are not missed.
        messageHandler = new TeleTextMessageHandler();
        AVIMMessageManager.registerMessageHandler(AVIMTextMessage.class, messageHandler);
        //初始化之后即开始注册eventbus
        BusFactory.getBus().register(this);
        list = new LinkedList<>();
        // For each item the adapter picks the delegate whose isForViewType matches: the "my" row
        // when the item's username is the logged-in user's, the "other" row for everyone else.
        mAdapter = new MultiItemTypeAdapter<TeleTextMessageBean>(getContext(), list);
        mAdapter.addItemViewDelegate(new TeleTextCommentMyAdapter(getContext()));
        mAdapter.addItemViewDelegate(new TeleTextCommentOtherAdapter(getContext()));
        chatRoom.setLayoutManager(new LinearLayoutManager(getContext()));
        chatRoom.setAdapter(mAdapter);

        commentRefresh.setDisableContentWhenRefresh(true);
        commentRefresh.setEnableOverScrollBounce(true);
        commentRefresh.setEnableHeaderTranslationContent(true);
        // Only pull-down is active, and it is used solely to page older history.
        commentRefresh.setEnableLoadMore(false);
        commentRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        commentRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Paging needs a history page to have set lastMessage first. The query asks for up
                // to 10 messages older than that cursor's id and timestamp, and its results go to
                // the same callback that inserts them at the top.
                if (lastMessage != null && conversation != null) {
                    conversation.queryMessages(lastMessage.getMessageId(), lastMessage.getTimestamp(), 10, avimMessagesQueryCallback);
                }
                // The spinner closes at once rather than when the query returns; results arrive
                // later through the callback.
                commentRefresh.finishRefresh();
            }
        });
        layout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (online) {
                    // 连接上了，却没加载到聊天室的信息
                    if (conversation == null) {
                        findChatRoom();
                    } else {
                        connectChatRoom();
                    }
                } else {
                    // 未连接上
                    connectService();
                }
            }
        });
        messageOption = new AVIMMessageOption();
        messageOption.setPriority(AVIMMessageOption.MessagePriority.Normal);

        // getConValue returns an Object that is cast to String; an empty or missing nickname falls
        // back to the guest name.
        String nickName = (String) AppContext.getApp().getConValue("nickName");
        if (StringUtils.isNotEmpty(nickName)) {
            userId = nickName;
        } else {
            userId = "游客";
        }
        // The layout stays in Loading until the join succeeds or one of the three steps sets
        // Error.
        connectService();
    }

    private void connectService() {
        try {
            LCChatKit.getInstance().open(userId, new AVIMClientCallback() {
                @Override
                public void done(AVIMClient avimClient, AVIMException e) {
                    // On success the client and the online flag are both set before findChatRoom
                    // runs, so a later reload can pick the right step to retry.
                    if (e == null) {
                        client = avimClient;
                        online = true;
                        findChatRoom();
                    } else {
                        layout.setStatus(LoadingLayout.Error);
                    }
                }
            });
        } catch (Exception e) {
            // A failure thrown synchronously by open shows the same Error state as a failed
            // callback, so the reload button can retry it.
            layout.setStatus(LoadingLayout.Error);
        }
    }

    //找寻主控中的聊天室。
    private void findChatRoom() {
        AVIMConversationsQuery query = client.getConversationsQuery();
        query.whereEqualTo("objectId", chatRoomId);
        query.findInBackground(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> list, AVIMException e) {
                if (e == null) {
                    // If several conversations match, the first is used; if none match, the Error
                    // state is shown.
                    if (list != null && !list.isEmpty()) {
                        conversation = list.get(0);
                        connectChatRoom();
                    } else {
                        layout.setStatus(LoadingLayout.Error);
                    }
                } else {
                    layout.setStatus(LoadingLayout.Error);
                }
            }
        });
    }

    //连接聊天室。
    private void connectChatRoom() {
        conversation.join(new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                // The room must be joined before history is queried; the Success state is shown
                // right after the join, without waiting for history.
                if (e == null) {
                    //加载历史数据
                    conversation.queryMessages(10, avimMessagesQueryCallback);
                    layout.setStatus(LoadingLayout.Success);
                } else {
                    layout.setStatus(LoadingLayout.Error);
                }
            }
        });
    }


    /**
     * 根据请求，来决定是否拿到更多了信息。
     */
    private AVIMMessagesQueryCallback avimMessagesQueryCallback = new AVIMMessagesQueryCallback() {
        @Override
        public void done(List<AVIMMessage> list, AVIMException e) {
            if (e == null) {
                if (list != null && !list.isEmpty()) {
                    // For a page [a, b, c] in rising time order, a is the oldest and becomes the
                    // cursor. Reversing gives [c, b, a], and inserting each at index 0 yields [a,
                    // b, c, ...existing], so the list stays oldest first.
                    lastMessage = list.get(0);//复制新的光标
                    historyMessage = list;
                    Collections.reverse(historyMessage);
                    // Checked before inserting: an empty list means this is the first page, which
                    // is the only case that scrolls down.
                    boolean isAddTop = TeleTextCommentFragment.this.list.isEmpty();
                    for (AVIMMessage message : historyMessage) {
                        TeleTextMessageBean messageBean = translateMessage(message);
                        TeleTextCommentFragment.this.list.add(0, messageBean);
                    }
                    // A full refresh is used because the rows were added at the top and every
                    // existing position shifted.
                    mAdapter.notifyDataSetChanged();
                    if (isAddTop) {
                        chatRoom.scrollToPosition(list.size() - 1);
                    }
                } else {
                    // An empty page means nothing older remains; lastMessage is left unchanged, so
                    // another pull repeats the same query.
                    Toasty.normal(getContext(), "没有更多了").show();
                }
            } else {
                // A null exception message is shown as the literal text "null".
                Toasty.error(getContext(), e.getMessage() == null ? "null" : e.getMessage()).show();
            }
        }
    };

    //接受来自MessageHandler的信息。然后做出反映。
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.TeleTextEventMessage message) {
        if (message != null && message.getMsg() != null) {
            // Appending puts live and sent messages below the history, and notifyItemInserted only
            // redraws the new last row.
            list.add(translateMessage(message.getMsg()));
            mAdapter.notifyItemInserted(list.size() - 1);
            chatRoom.scrollToPosition(list.size() - 1);
        }
    }

    @Override
    public void sendComment(final String content) {
        final AVIMTextMessage msg = new AVIMTextMessage();
        msg.setText(content);
        // The sender's nickname, avatar and username travel as attributes. translateMessage reads
        // them back under the same keys, and the "id" key is what both row delegates compare with
        // the current username.
        Map<String, Object> msgAttr = new HashMap<>();
        msgAttr.put("nickName", AppContext.getApp().getConValue("nickName"));
        msgAttr.put("headIcon", AppContext.getApp().getConValue("headicon"));
        msgAttr.put("id", AppContext.getApp().getConValue("userName"));
        msg.setAttrs(msgAttr);
        if (conversation != null) {
            conversation.sendMessage(msg, messageOption, new AVIMConversationCallback() {
                @Override
                public void done(AVIMException e) {
                    // The message is shown only after the send succeeds, by posting it on the same
                    // bus path that incoming messages use, so getMessage appends it.
                    if (e == null) {
                        //通知，更新数据集合。
                        BusFactory.getBus().post(new Event.TeleTextEventMessage(msg));

                    } else {
                        Toast.makeText(getActivity(), "发送失败，请稍后重试！", Toast.LENGTH_SHORT).show();

                    }
                }
            });
        } else {
            // With no conversation, the Error state is shown so the user can reconnect through the
            // reload button.
            layout.setStatus(LoadingLayout.Error);
            Toast.makeText(getActivity(), "连接聊天室失败！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * AVIMTextMessage 转换为 TeleTextMessageBean
     *
     * @param message 消息
     * @return 转换后的消息
     */
    private TeleTextMessageBean translateMessage(AVIMMessage message) {
        TeleTextMessageBean messageBean = new TeleTextMessageBean();
        // The cast means only text messages may be passed in. Each missing attribute or text gets
        // a placeholder, so the row always has a value to show.
        AVIMTextMessage textMessage = (AVIMTextMessage) message;

        if (textMessage.getAttrs() != null && textMessage.getAttrs().get("headIcon") != null) {
            messageBean.setLogo(textMessage.getAttrs().get("headIcon").toString());
        } else {
            messageBean.setLogo("默认");
        }
        if (textMessage.getAttrs() != null && textMessage.getAttrs().get("id") != null) {
            messageBean.setUsername(textMessage.getAttrs().get("id").toString());
        } else {
            messageBean.setUsername("未知");
        }
        if (textMessage.getText() == null) {
            messageBean.setMessage("");
        } else {
            messageBean.setMessage(textMessage.getText());
        }
        if (textMessage.getAttrs() != null && textMessage.getAttrs().get("nickName") != null) {
            messageBean.setNickname(textMessage.getAttrs().get("nickName").toString());
        } else {
            // The fallback uses the username set just above, run through encodePhoneNum, so it
            // also covers the placeholder username.
            messageBean.setNickname(StringUtils.encodePhoneNum(messageBean.getUsername()));
        }
        return messageBean;
    }

    @Override
    public void onDestroy() {
        // Teardown mirrors init: it unregisters the bus subscriber and the same handler instance,
        // then closes the chat client, only logging any failure.
        super.onDestroy();
        //注销eventbus
        BusFactory.getBus().unregister(this);
        //注销handler
        AVIMMessageManager.unregisterMessageHandler(AVIMTextMessage.class, messageHandler);


        try {
            LCChatKit.getInstance().close(new AVIMClientCallback() {
                @Override
                public void done(AVIMClient avimClient, AVIMException e) {
                    if (e != null) {
                        Log.e("@@", e.toString());
                    }
                }
            });
        } catch (Exception e) {
            Log.e("@@@@@@", e.toString());
        }

        // Detaches the cached rootView from any parent it still has.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }


    //埋点统计。
    @Override
    public void onResume() {
        super.onResume();
        // Both analytics SDKs get matching start and end calls in onResume and onPause under the
        // same page name; the name must stay identical in both methods.
        StatService.onResume(getActivity());
        StatService.onPageStart(getContext(), "图文直播聊天室");
        MobclickAgent.onPageStart("图文直播聊天室");
        MobclickAgent.onResume(getContext());
    }

    //埋点。
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(getActivity());
        StatService.onPageEnd(getContext(), "图文直播聊天室");
        MobclickAgent.onPageEnd("图文直播聊天室");
        MobclickAgent.onPause(getContext());
    }


}

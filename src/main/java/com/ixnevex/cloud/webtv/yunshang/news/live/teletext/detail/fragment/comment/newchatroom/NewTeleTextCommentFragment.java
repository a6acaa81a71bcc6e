/*
 * Shows a live chat room. It joins the room through NewChatRoomUtil, collects incoming messages
 * and lists them with the two chat view delegates. Listener callbacks never touch views: they push
 * messages into a concurrent queue and post a code to a main-looper handler. That handler drains
 * the queue into the adapter, shows the error state, or resets the list on connect. Login is
 * checked before each join, so the identity sent is either the user's own or a guest's. A login
 * event closes the connection and joins again, and sendComment is how the surrounding screen posts
 * text.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom.roomutil.ChatRoomConnectListener;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom.roomutil.NewChatRoomUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewTeleTextCommentFragment extends ViewPageFragment implements TeleTextInterface.TeleTextComment {

    @BindView(R.id.comment_refresh)
    SmartRefreshLayout commentRefresh;
    @BindView(R.id.chat_room)
    RecyclerView chatRoom;
    @BindView(R.id.newmessage)
    ImageView newmessage;
    @BindView(R.id.layout)
    LoadingLayout layout;
    private List<TeleTextMessageBean> list;
    private MultiItemTypeAdapter<TeleTextMessageBean> mAdapter;
    private String type;
    private String chatRoomId;
    /**
     * Bound to the main looper, so the switch in MyHandler runs on the UI thread whatever thread
     * the chat listener fires on. The codes are 0 for new messages, 1 for failure and 2 for
     * connected.
     */
    private Handler mHandler = new MyHandler(this, Looper.getMainLooper());

    private NewChatRoomUtil newChatRoomUtil;
    /**
     * Hands messages from the listener to the handler. Several offers can be drained by a single
     * code-0 message, and a later code 0 that finds the queue empty does nothing.
     */
    private ConcurrentLinkedQueue<TeleTextMessageBean> queue;

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The values go both into the fields and into the arguments bundle. onCreateView reads them
     * back from the bundle, which the framework restores when it recreates the fragment.
     */
    public static NewTeleTextCommentFragment newInstance(String chatRoomId, String showType) {
        NewTeleTextCommentFragment fragment = new NewTeleTextCommentFragment();
        fragment.setChatRoomId(chatRoomId);
        fragment.setType(showType);
        Bundle args = new Bundle();
        args.putString("chatRoomId", chatRoomId);
        args.putString("type", showType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built and bound once. Later calls return the cached view without
        // registering on the bus or joining again.
        if (rootView == null) {
            if (getArguments() != null) {
                chatRoomId = getArguments().getString("chatRoomId");
                type = getArguments().getString("type");
            }
            rootView = inflater.inflate(R.layout.newfragment_teletext_comment, container, false);
            ButterKnife.bind(this, rootView);
            BusFactory.getBus().register(this);
            init();
        }
        return rootView;
    }

    private void init() {
        layout.setStatus(LoadingLayout.Loading);
        // Nested scrolling is enabled only for type "0"; every other value, including null,
        // disables it. Below API 21 the setting is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if ("0".equals(type)) {
                chatRoom.setNestedScrollingEnabled(true);
            } else {
                chatRoom.setNestedScrollingEnabled(false);
            }
        }

        chatRoom.setLayoutManager(new LinearLayoutManager(getContext()));
        list = new ArrayList<>();


        commentRefresh.setDisableContentWhenRefresh(true); //是否在刷新的时候禁止内容的一切手势操作（默认false）
        commentRefresh.setEnableOverScrollBounce(true); //是否启用越界回弹
        commentRefresh.setEnableLoadMore(false);
        commentRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        // Pull-to-refresh loads nothing; it only closes the header after 1500 ms.
        commentRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commentRefresh.finishRefresh();
                    }
                }, 1500);
            }
        });
        layout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                layout.setStatus(LoadingLayout.Loading);
                // If the util reports a joined room, the existing session is reconnected;
                // otherwise the full login check and join run again.
                if (newChatRoomUtil.isJoin()) {
                    newChatRoomUtil.reconnect();
                } else {
                    configureChatRoom();
                }
            }
        });

        newmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNewMessage(View.GONE);
                chatRoom.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        });

        chatRoom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The new-message badge is hidden once the list comes to rest at the bottom, where
                // it can't scroll further down.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !chatRoom.canScrollVertically(1)) {
                    setNewMessage(View.GONE);
                }
            }
        });


        // The adapter wraps the same list instance the handler appends to and clears, so changes
        // to the list only need a notify call.
        mAdapter = new MultiItemTypeAdapter<>(getContext(), list);
        mAdapter.addItemViewDelegate(new ChatRoomMyView(getContext()));
        mAdapter.addItemViewDelegate(new ChatRoomOtherView(getContext()));
        chatRoom.setAdapter(mAdapter);

        initChatRoom();
    }

    private void initChatRoom() {
        queue = new ConcurrentLinkedQueue<>();
        newChatRoomUtil = new NewChatRoomUtil();
        newChatRoomUtil.setConnectListener(new ChatRoomConnectListener() {

            @Override
            public void connect() {
                // Stale queued messages are dropped before code 2 clears the list, so the list
                // restarts with the new session.
                queue.clear();
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void message(TeleTextMessageBean teletextMessageBean) {
                // The message is enqueued before the code is posted, so the handler finds it when
                // it runs.
                queue.offer(teletextMessageBean);
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void connectFail() {
                mHandler.sendEmptyMessage(1);
            }
        });
        configureChatRoom();
    }

    private void configureChatRoom() {
        // Identity is set from the login state on each run, so a run after login replaces the
        // guest values. A logged-out user joins as the guest name "游客" with an empty logo.
        LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
            @Override
            public void login(boolean isLogin) {
                String nickName = (String) AppContext.getApp().getConValue("nickName");
                String headIcon = (String) AppContext.getApp().getConValue("headicon");
                if (isLogin) { //已经登录了
                    String username = (String) AppContext.getApp().getConValue("userName"); //获取username
                    newChatRoomUtil.setUserName(username);
                    newChatRoomUtil.setNickName(nickName);
                    newChatRoomUtil.setLogo(headIcon);
                    newChatRoomUtil.setRid(chatRoomId); //设置对应的房间号
                } else { //没有登录
                    newChatRoomUtil.setUserName("游客");
                    newChatRoomUtil.setNickName("游客");
                    newChatRoomUtil.setLogo("");
                    newChatRoomUtil.setRid(chatRoomId);
                }
                newChatRoomUtil.join();
            }

            @Override
            public void error(String error) {
                Toasty.error(getActivity(), "网络错误").show();
                // A login-check error is shown like a connection failure, which leaves the reload
                // button to retry.
                mHandler.sendEmptyMessage(1);
            }
        });

    }

    @Override
    public void sendComment(String comment) {
        // Returns quietly when the util exists and send reports success. A missing util and a
        // false result both show the failure toast.
        if (newChatRoomUtil != null && newChatRoomUtil.send(comment)) {
            return;
        }
        Toast.makeText(getActivity(), "发送失败，请稍后重试！", Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logined(Event.LoginMessage message) {
        if (message != null && message.isLogin()) {
            // Pending handler codes from the old session are dropped before it is closed, so a
            // late code 0 or 1 can't touch the list or the status after the rejoin starts.
            mHandler.removeCallbacksAndMessages(null);
            layout.setStatus(LoadingLayout.Loading);
            newChatRoomUtil.close();
            configureChatRoom();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Handler codes are removed before closing, so none runs against the destroyed view. The
        // root view is then detached from its parent, if it has one.
        mHandler.removeCallbacksAndMessages(null);
        newChatRoomUtil.close();
        BusFactory.getBus().unregister(this);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and resume are reported to both analytics services. onPause reports the
        // matching end and pause under the same page name.
        StatService.onResume(getActivity());

        StatService.onPageStart(getContext(), "图文直播聊天室");
        //友盟日志
        MobclickAgent.onPageStart("图文直播聊天室");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(getActivity());

        StatService.onPageEnd(getContext(), "图文直播聊天室");
        //友盟日志
        MobclickAgent.onPageEnd("图文直播聊天室");
        MobclickAgent.onPause(getContext());
    }

    private void setNewMessage(int Visbility) {
        // Visibility is set only when it differs from the current value.
        if (newmessage.getVisibility() != Visbility)
            newmessage.setVisibility(Visbility);
    }

    private static class MyHandler extends Handler {
        /**
         * A weak reference, so queued messages don't keep a destroyed fragment alive.
         * handleMessage skips all work when the fragment is gone or its activity is missing or
         * finishing.
         */
        private final WeakReference<NewTeleTextCommentFragment> mFragment;

        public MyHandler(NewTeleTextCommentFragment fragment, Looper mainLooper) {
            super(mainLooper);
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewTeleTextCommentFragment fragment = mFragment.get();
            if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 0: //收到消息
                    if (!fragment.queue.isEmpty()) {//队列非空
                        // Computed before any insert, so it is true only if the user was already
                        // at the bottom, and a message from the current user forces it true. For
                        // example, the list holds 10 and the queue holds 3 from others while the
                        // user has scrolled up. Items 10, 11 and 12 are inserted one by one, and
                        // the badge is shown instead of scrolling.
                        boolean isOver = !fragment.chatRoom.canScrollVertically(1); //是否到达底部
                        while (!fragment.queue.isEmpty()) {
                            TeleTextMessageBean messageBean = fragment.queue.poll();
                            fragment.list.add(messageBean);
                            String username = (String) AppContext.getApp().getConValue("userName");
                            if (messageBean.getUsername().equalsIgnoreCase(username)) {
                                isOver = true;
                            }
                            // After each add the new item sits at getItemCount() - 1, so that is
                            // the inserted position.
                            fragment.mAdapter.notifyItemInserted(fragment.mAdapter.getItemCount() - 1);
                        }
                        if (isOver) {
                            fragment.setNewMessage(View.GONE);
                            fragment.chatRoom.scrollToPosition(fragment.mAdapter.getItemCount() - 1);
                        } else {
                            fragment.setNewMessage(View.VISIBLE);
                        }
                    }
                    break;
                case 1: //失败
                    fragment.layout.setStatus(LoadingLayout.Error);
                    fragment.layout.setErrorText("连接失败，点击重连！");
                    break;
                case 2: //连接成功
                    // On connect the list is emptied and fully redrawn, then the loading layout
                    // switches to the content.
                    fragment.list.clear();
                    fragment.setNewMessage(View.GONE);
                    fragment.mAdapter.notifyDataSetChanged();
                    fragment.layout.setStatus(LoadingLayout.Success);
                    break;
            }

        }
    }
}

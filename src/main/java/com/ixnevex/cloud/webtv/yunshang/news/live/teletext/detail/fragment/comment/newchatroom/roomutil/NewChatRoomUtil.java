/*
 * Keeps one user in a scene's chat room by HTTP polling rather than a live socket. The setters
 * must supply the room id and user fields before join(). A successful join sets join, resets the
 * message count and starts fetch(). fetch() asks for messages from index received onward, hands
 * each one to the listener and, through next(), schedules itself again three seconds after each
 * reply. send() posts a message and then fetches at once. close() clears join, drops the pending
 * poll and cancels every request tagged with this object, which ends the cycle.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom.roomutil;

import android.os.Handler;
import android.os.Looper;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextMessageBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * A scene's chat room over the chat server: join the room, then fetch the messages after the
 * last one received every few seconds; sending posts a message, which comes back with the next
 * fetch like everyone else's.
 */
public class NewChatRoomUtil {
    private static final String HOST = "http://chatroom.example/chatroom/";
    /**
     * Delay between the end of one fetch and the start of the next, so the real period is this
     * value plus the request time.
     */
    private static final long POLL_MS = 3000;

    private ChatRoomConnectListener listener;
    private String userName, nickName, logo, rid;
    private boolean join;
    /**
     * Number of messages delivered since the last join; it is sent as the start offset so each
     * fetch asks only for newer messages.
     */
    private int received;
    /**
     * True while a fetch request is in flight, so the poll, send() and join() cannot start
     * overlapping fetches that would send the same start offset and deliver duplicates.
     */
    private boolean fetching;
    /**
     * Handler on the main looper, so the scheduled poll always runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            fetch();
        }
    };

    public void setConnectListener(ChatRoomConnectListener listener) {
        this.listener = listener;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setNickName(String nickName) {
        // Null becomes an empty string so the parameter is still sent; setLogo does the same for
        // the logo.
        this.nickName = nickName == null ? "" : nickName;
    }

    public void setLogo(String logo) {
        this.logo = logo == null ? "" : logo;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public boolean isJoin() {
        return join;
    }

    public void join() {
        OkHttpUtils.get().url(HOST + "join")
                .addParams("rid", rid)
                .addParams("userName", userName)
                .addParams("nickName", nickName)
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean<Object>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call comes from close() or reconnect(), so it is not
                        // reported as a failed connection.
                        if (!call.isCanceled() && listener != null) {
                            listener.connectFail();
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<Object> response, int id) {
                        if (response.getCode() != 200) {
                            listener.connectFail();
                            return;
                        }
                        join = true;
                        // Counting restarts at zero on every join, so the first fetch after
                        // joining sends start=0.
                        received = 0;
                        listener.connect();
                        // This first fetch starts the poll chain, which then keeps itself going
                        // through next().
                        fetch();
                    }
                });
    }

    private void fetch() {
        // Guards against polling after close() and against a second request while one is running.
        if (!join || fetching) {
            return;
        }
        fetching = true;
        OkHttpUtils.get().url(HOST + "messages")
                .addParams("rid", rid)
                .addParams("start", received + "")
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean<List<TeleTextMessageBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An error still reschedules, so polling carries on at the normal pace
                        // while joined.
                        fetching = false;
                        next();
                    }

                    @Override
                    public void onResponse(BaseBean<List<TeleTextMessageBean>> response, int id) {
                        fetching = false;
                        // join is checked again because close() may have run while this request
                        // was in flight. Example: with received 5 the request sends start=5; if
                        // three messages come back, received becomes 8 and the next fetch sends
                        // start=8.
                        if (join && response.getData() != null) {
                            for (TeleTextMessageBean bean : response.getData()) {
                                received++;
                                listener.message(bean);
                            }
                        }
                        next();
                    }
                });
    }

    private void next() {
        // Removing first keeps at most one poll queued, even when send() triggered a fetch while a
        // poll was already waiting.
        handler.removeCallbacks(poll);
        if (join) {
            handler.postDelayed(poll, POLL_MS);
        }
    }

    public void reconnect() {
        // close() resets join and cancels outstanding requests before the fresh join starts.
        close();
        join();
    }

    /**
     * Posts a message; false when the room is not joined.
     */
    public boolean send(String message) {
        if (!join) {
            return false;
        }
        OkHttpUtils.post().url(HOST + "send")
                .addParams("rid", rid)
                .addParams("userName", userName)
                .addParams("nickName", nickName)
                .addParams("logo", logo)
                .addParams("message", message)
                .tag(this)
                .build()
                .execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Fetching at once shows the sent message without waiting for the poll; if
                        // a fetch is already running, this call returns early and the next poll
                        // picks the message up.
                        fetch();
                    }
                });
        return true;
    }

    public void close() {
        join = false;
        fetching = false;
        handler.removeCallbacks(poll);
        // Cancelling by this tag covers the join, fetch and send requests alike.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}

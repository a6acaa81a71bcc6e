/*
 * Callbacks from the chat room: success of a join, each fetched message in order, and a join that
 * failed.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom.roomutil;

import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextMessageBean;

/**
 * Chat room events; they may arrive off the main thread.
 */
public interface ChatRoomConnectListener {
    void connect();

    void message(TeleTextMessageBean bean);

    void connectFail();
}

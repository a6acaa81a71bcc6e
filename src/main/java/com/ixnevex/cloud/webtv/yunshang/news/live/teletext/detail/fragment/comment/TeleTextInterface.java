/*
 * Declares the single callback the scene screens use to hand typed comment text to the chat tab.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment;

/**
 * What the scene screens' comment bar sends to the chat tab.
 */
public interface TeleTextInterface {

    interface TeleTextComment {
        void sendComment(String content);
    }
}

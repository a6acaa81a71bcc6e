package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.chatroom;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMFileMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMLocationMessage;
import com.avos.avoscloud.im.v2.messages.AVIMVideoMessage;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;

/**
 * Receives typed IM messages and forwards only those with type code -1 to the event bus as a
 * TeleTextEventMessage, which the chat fragment's getMessage subscriber appends to its list. The
 * fragment registers one instance for the text message class in init and unregisters it in
 * onDestroy, so this handler only works while that fragment exists.
 */
public class TeleTextMessageHandler extends AVIMTypedMessageHandler<AVIMTypedMessage> {
    @Override
    public void onMessage(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
        // Cases -6 through -2 only cast to the matching message class and drop the result; a type
        // code not listed here does nothing.
        switch (message.getMessageType()) {
            case -6:
                AVIMFileMessage fileMessage = (AVIMFileMessage) message;
                break;
            case -5:
                AVIMLocationMessage locationMessage = (AVIMLocationMessage) message;
                break;
            case -4:
                AVIMVideoMessage videoMessage = (AVIMVideoMessage) message;
                break;
            case -3:
                AVIMAudioMessage audioMessage = (AVIMAudioMessage) message;
                break;
            case -2:
                AVIMImageMessage imageMessage = (AVIMImageMessage) message;
                break;

            case -1:
                // Posting from the IM callback thread works because the subscriber is declared to
                // run on the main thread.
                BusFactory.getBus().post(new Event.TeleTextEventMessage(message));
                break;
        }
    }

    /**
     * Receipts are received but ignored.
     */
    @Override
    public void onMessageReceipt(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {

    }
}

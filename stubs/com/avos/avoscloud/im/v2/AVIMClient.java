/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves:
 * an instant-messaging client. There is no IM server here: opening and querying answer
 * AVIMException (CONNECTION_FAILED) on the main looper.
 */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

public class AVIMClient {
    private static boolean autoOpen;

    private final String clientId;

    AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    public static void setAutoOpen(boolean open) {
        autoOpen = open;
    }

    public static AVIMClient getInstance(String clientId) {
        return new AVIMClient(clientId);
    }

    public void open(final AVIMClientCallback callback) {
        AVIMException.fail(e -> callback.done(null, e));
    }

    public void close(final AVIMClientCallback callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.done(this, null));
    }

    public AVIMConversationsQuery getConversationsQuery() {
        return new AVIMConversationsQuery();
    }
}

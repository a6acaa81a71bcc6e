/*
 * Stand-in for LeanCloud ChatKit (cn.leancloud.chatkit), which no registry serves:
 * the chat client holder. Opening opens the LeanCloud IM client of the user id and keeps it.
 */
package cn.leancloud.chatkit;

import android.content.Context;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

public final class LCChatKit {
    private static final LCChatKit INSTANCE = new LCChatKit();

    private LCChatProfileProvider profileProvider;
    private AVIMClient client;

    private LCChatKit() {
    }

    public static LCChatKit getInstance() {
        return INSTANCE;
    }

    /**
     * This does nothing here, whereas ChatKit's init starts the LeanCloud SDK with the app id and
     * key.
     */
    public void init(Context context, String appId, String appKey) {
    }

    public void setProfileProvider(LCChatProfileProvider provider) {
        this.profileProvider = provider;
    }

    public LCChatProfileProvider getProfileProvider() {
        return profileProvider;
    }

    public AVIMClient getClient() {
        return client;
    }

    public void open(String userId, final AVIMClientCallback callback) {
        AVIMClient.getInstance(userId).open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                if (e == null) {
                    client = avimClient;
                }
                callback.done(avimClient, e);
            }
        });
    }

    public void close(final AVIMClientCallback callback) {
        final AVIMClient current = client;
        client = null;
        if (current == null) {
            callback.done(null, new AVIMException(AVIMException.CONNECTION_FAILED, "open first"));
            return;
        }
        current.close(callback);
    }
}

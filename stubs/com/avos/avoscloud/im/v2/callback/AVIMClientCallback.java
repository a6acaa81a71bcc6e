/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves:
 * the result of an instant-messaging call.
 */
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMClientCallback {
    public abstract void done(AVIMClient client, AVIMException e);
}

/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves:
 * an error of an instant-messaging call.
 */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.AVException;

public class AVIMException extends AVException {
    public AVIMException(int code, String message) {
        super(code, message);
    }

    static void fail(Answer answer) {
        final AVIMException e = new AVIMException(CONNECTION_FAILED, "no LeanCloud IM server");
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> answer.with(e));
    }

    interface Answer {
        void with(AVIMException e);
    }
}

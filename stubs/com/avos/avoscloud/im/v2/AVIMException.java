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
}

/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves:
 * a chat message of type -2.
 */
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

public class AVIMImageMessage extends AVIMTypedMessage {
    public AVIMImageMessage() {
        super(-2);
    }
}

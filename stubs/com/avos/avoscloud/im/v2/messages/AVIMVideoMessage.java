/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves:
 * a chat message of type -4.
 */
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

public class AVIMVideoMessage extends AVIMTypedMessage {
    public AVIMVideoMessage() {
        super(-4);
    }
}

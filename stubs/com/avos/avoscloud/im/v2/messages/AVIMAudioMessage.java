/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves:
 * a chat message of type -3.
 */
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

public class AVIMAudioMessage extends AVIMTypedMessage {
    public AVIMAudioMessage() {
        super(-3);
    }
}

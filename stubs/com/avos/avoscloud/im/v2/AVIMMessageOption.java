/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves:
 * the delivery options of a sent message.
 */
package com.avos.avoscloud.im.v2;

public class AVIMMessageOption {
    private MessagePriority priority;

    public void setPriority(MessagePriority priority) {
        this.priority = priority;
    }

    public enum MessagePriority {
        High, Normal, Low
    }
}

/*
 * Stand-in for LeanCloud ChatKit (cn.leancloud.chatkit), which no registry serves:
 * the answer of a profile fetch.
 */
package cn.leancloud.chatkit;

import java.util.List;

public interface LCChatProfilesCallBack {
    void done(List<LCChatKitUser> userList, Exception exception);
}

/*
 * Stand-in for LeanCloud ChatKit (cn.leancloud.chatkit), which no registry serves:
 * the app's source of chat user profiles (the app's circle.message.chat.CustomUserProvider
 * implements it).
 */
package cn.leancloud.chatkit;

import java.util.List;

public interface LCChatProfileProvider {
    void fetchProfiles(List<String> userIdList, LCChatProfilesCallBack profilesCallBack);
}

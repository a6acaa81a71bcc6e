/*
 * Gives LCChatKit user profiles from local login data with no network call. fetchProfiles maps
 * each id through getUser and reports the whole list at once. Only the logged-in user gets a
 * nickname and avatar; every other id is named by itself.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.message.chat;

import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

import java.util.ArrayList;
import java.util.List;

import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.LCChatProfileProvider;
import cn.leancloud.chatkit.LCChatProfilesCallBack;

/**
 * Profile provider of the chat kit: names the logged-in user from confData, other ids by the id.
 */
public class CustomUserProvider implements LCChatProfileProvider {

    /**
     * Lazily built single instance; getInstance is synchronized, so concurrent first calls still
     * create only one.
     */
    private static CustomUserProvider customUserProvider;

    public synchronized static CustomUserProvider getInstance() {
        if (null == customUserProvider) {
            customUserProvider = new CustomUserProvider();
        }
        return customUserProvider;
    }

    private CustomUserProvider() {
    }

    @Override
    public void fetchProfiles(List<String> list, LCChatProfilesCallBack callBack) {
        List<LCChatKitUser> userList = new ArrayList<>();
        for (String userId : list) {
            userList.add(getUser(userId));
        }
        // Always answers synchronously with no error, before fetchProfiles returns. Callers such
        // as CircleMessageActivity.name rely on this to read the name at once; the users come back
        // in the order of the ids.
        callBack.done(userList, null);
    }

    private LCChatKitUser getUser(String userId) {
        // Matches the logged-in user by the stored "userName" config value; a logged-out state
        // never matches.
        if (userId.equals(AppContext.getApp().getConValue("userName"))) {
            Object nickName = AppContext.getApp().getConValue("nickName");
            Object headicon = AppContext.getApp().getConValue("headicon");
            // Falls back to the id when no nickname is stored, and to an empty avatar when no head
            // icon is stored.
            return new LCChatKitUser(userId, nickName == null ? userId : (String) nickName, headicon == null ? "" : (String) headicon);
        }
        return new LCChatKitUser(userId, userId, "");
    }
}

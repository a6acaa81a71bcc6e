/*
 * Stand-in for LeanCloud ChatKit (cn.leancloud.chatkit), which no registry serves:
 * one chat user's profile.
 */
package cn.leancloud.chatkit;

public class LCChatKitUser {
    private final String userId;
    private final String name;
    private final String avatarUrl;

    public LCChatKitUser(String userId, String name, String avatarUrl) {
        this.userId = userId;
        this.name = name;
        this.avatarUrl = avatarUrl;
    }

    /**
     * This is the only getter here, whereas ChatKit's user also exposes its id and avatar URL.
     */
    public String getName() {
        return name;
    }
}

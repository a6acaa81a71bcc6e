/*
 * Stand-in for TalkingData analytics (com.tendcloud.tenddata), which no registry serves: sends
 * nothing.
 */
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
    /**
     * Does nothing; TalkingData starts analytics.
     */
    public static void init(Context context, String appId, String channel) {
    }
}

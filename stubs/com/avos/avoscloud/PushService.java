/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves:
 * the LeanCloud push settings: which screen a notification opens. No push arrives here.
 */
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

public class PushService {
    private static Class<? extends Activity> defaultCallback;
    private static boolean autoWakeUp;

    public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
        defaultCallback = cls;
    }

    public static void setAutoWakeUp(boolean wakeUp) {
        autoWakeUp = wakeUp;
    }
}

/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves:
 * the SDK switches.
 */
package com.avos.avoscloud;

public class AVOSCloud {
    private static boolean debugLog;

    /**
     * Only stored here; LeanCloud turns on its SDK logging with it.
     */
    public static void setDebugLogEnabled(boolean enabled) {
        debugLog = enabled;
    }
}

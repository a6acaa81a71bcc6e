/*
 * Stand-in for the AMap (Gaode) map SDK's start-up (com.amap.api.maps), which no registry serves:
 * records the privacy answers; there is no map engine to start.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.RemoteException;

public final class MapsInitializer {
    /**
     * These are never read here, whereas AMap refuses map and location use until privacy is shown
     * and agreed.
     */
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private MapsInitializer() {
    }

    public static void initialize(Context context) throws RemoteException {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}

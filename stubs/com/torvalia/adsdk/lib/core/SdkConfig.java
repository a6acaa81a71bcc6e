/*
 * Stand-in for the Ptg ad SDK (com.torvalia.adsdk.lib), which no registry serves:
 * the SDK's device facts. No device identifiers are read (no IMEI/MAC/OAID/GPS on this stand-in).
 */
package com.torvalia.adsdk.lib.core;

import android.content.Context;

import com.torvalia.adsdk.lib.core.model.DeviceInfo;

public class SdkConfig {
    public static String ua = System.getProperty("http.agent");

    public static DeviceInfo getDeviceInfo(Context context) {
        return context == null ? null : new DeviceInfo();
    }
}

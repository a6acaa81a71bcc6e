/*
 * Stand-in for the Ptg ad SDK (com.torvalia.adsdk.lib), which no registry serves:
 * the device facts sent with an ad request; all unknown on this stand-in.
 */
package com.torvalia.adsdk.lib.core.model;

public class DeviceInfo {
    private String imei;
    private String oaid;
    private String mac;
    private GpsObject gps;

    public String getImei() {
        return imei;
    }

    public String getOaid() {
        return oaid;
    }

    public String getMac() {
        return mac;
    }

    public GpsObject getGps() {
        return gps;
    }
}

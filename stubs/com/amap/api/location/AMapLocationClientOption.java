/*
 * Stand-in for the AMap (Gaode) location SDK (com.amap.api.location), which no registry serves:
 * the settings of a location request.
 */
package com.amap.api.location;

/**
 * Stores each setting in a private field with no getter, unlike the SDK class, so nothing reads a
 * setting back.
 */
public class AMapLocationClientOption {
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean needAddress = true;
    private long httpTimeOut = 30000;
    private long interval = 2000;
    private boolean offset = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setOffset(boolean offset) {
        this.offset = offset;
        return this;
    }

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }
}

/*
 * Stand-in for the AMap (Gaode) location SDK (com.amap.api.location), which no registry serves:
 * the receiver of location answers.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

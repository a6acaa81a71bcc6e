/*
 * Stand-in for the AMap (Gaode) 2D/3D map SDK (com.amap.api.maps), which no registry serves:
 * a camera move.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }
}

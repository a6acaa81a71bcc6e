/*
 * Stand-in for the yisingle map-marker library (com.yisingle.map.marker.library), which no
 * registry serves:
 * a marker at one point with an icon.
 */
package com.yisingle.map.marker.library.view;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.yisingle.map.marker.library.marker.BaseMarkerView;

public class PointMarkerView<T> extends BaseMarkerView<T> {
    private final MarkerOptions options;
    private final float anchorU;
    private final float anchorV;

    private PointMarkerView(Builder builder) {
        super(builder.context, builder.aMap);
        this.options = new MarkerOptions().position(builder.position).icon(builder.icon);
        this.anchorU = builder.anchorU;
        this.anchorV = builder.anchorV;
    }

    @Override
    protected MarkerOptions getMarkerOptions() {
        return options;
    }

    @Override
    public void addToMap() {
        super.addToMap();
        getMarker().setAnchor(anchorU, anchorV);
    }

    public static class Builder {
        private final Context context;
        private final AMap aMap;
        private LatLng position;
        private BitmapDescriptor icon;
        private float anchorU = 0.5f;
        private float anchorV = 1f;

        public Builder(Context context, AMap aMap) {
            this.context = context;
            this.aMap = aMap;
        }

        public Builder setPosition(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder setIcon(BitmapDescriptor icon) {
            this.icon = icon;
            return this;
        }

        public Builder setAnchor(float u, float v) {
            this.anchorU = u;
            this.anchorV = v;
            return this;
        }

        public <T> PointMarkerView<T> create() {
            return new PointMarkerView<>(this);
        }
    }
}

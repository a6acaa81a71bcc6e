/*
 * Stand-in for the yisingle map-marker library (com.yisingle.map.marker.library), which no
 * registry serves:
 * a marker with an info window built from a layout and bound to the marker's data.
 */
package com.yisingle.map.marker.library.marker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.yisingle.map.marker.library.viewholder.MapInfoWindowViewHolder;

public abstract class BaseMarkerView<T> {
    protected final Context context;
    protected final AMap aMap;
    private Marker marker;
    private BaseInfoWindowView<T> infoWindowView;
    private View infoWindow;

    protected BaseMarkerView(Context context, AMap aMap) {
        this.context = context;
        this.aMap = aMap;
    }

    protected abstract MarkerOptions getMarkerOptions();

    public void bindInfoWindowView(BaseInfoWindowView<T> infoWindowView) {
        this.infoWindowView = infoWindowView;
    }

    public void addToMap() {
        marker = aMap.addMarker(getMarkerOptions());
    }

    public Marker getMarker() {
        return marker;
    }

    public void showInfoWindow(T data) {
        if (infoWindowView == null) {
            return;
        }
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(context).inflate(infoWindowView.layoutId, null);
        }
        infoWindowView.bindData(new MapInfoWindowViewHolder(infoWindow), data);
    }

    public abstract static class BaseInfoWindowView<T> {
        private final int layoutId;
        private final T data;

        public BaseInfoWindowView(int layoutId, T data) {
            this.layoutId = layoutId;
            this.data = data;
        }

        public abstract void bindData(MapInfoWindowViewHolder holder, T data);
    }
}

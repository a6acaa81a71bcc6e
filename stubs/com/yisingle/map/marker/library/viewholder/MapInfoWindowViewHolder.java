/*
 * Stand-in for the yisingle map-marker library (com.yisingle.map.marker.library), which no
 * registry serves:
 * the view holder of a marker's info window.
 */
package com.yisingle.map.marker.library.viewholder;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class MapInfoWindowViewHolder {
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public MapInfoWindowViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public MapInfoWindowViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public MapInfoWindowViewHolder setImageResource(int id, int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
        return this;
    }
}

/*
 * Builds the custom map info window for a marker from the marker's title and snippet.
 * getInfoWindow copies both into fields through initData and then calls initView. initView
 * inflates the info window layout and shows the title. It shows the like count taken from the
 * snippet's last comma-separated part. It sets a pair of tag and background images chosen from the
 * number at the front of the snippet. Because the fields are written and then read within one
 * call, each window reflects only the marker passed to that call.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.ixnevex.cloud.webtv.yunshang.R;

public class ClassificationInfoWinAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {

    /**
     * Used only to obtain a LayoutInflater for the info window layout.
     */
    private Activity mContext;
    // 格式: "序号,...,点赞数"
    private String snippet;
    private String titleName;


    /**
     * Package-private, so instances can only be created from this package.
     */
    ClassificationInfoWinAdapter(Activity context) {
        this.mContext = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // initData must run first, because initView reads the snippet and title fields that it
        // fills.
        initData(marker);
        return initView();
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    private void initData(Marker marker) {
        snippet = marker.getSnippet();
        titleName = marker.getTitle();
    }

    private View initView() {
        // Inflated with a null parent, so the window view has no parent view and is handed back to
        // the map as is.
        View infoWindow = LayoutInflater.from(mContext).inflate(R.layout.layout_classification_infowindow, null);

        TextView title = infoWindow.findViewById(R.id.name);
        title.setText(titleName);

        // A limit of 3 keeps any commas after the second one in the last part, so "9,a,1,2" gives
        // ["9","a","1,2"]; only the text after its last comma is the count, so it shows "2赞".
        // The snippet must have at least two commas, or items[2] throws.
        String[] items = snippet.split(",", 3);
        TextView subtitle = infoWindow.findViewById(R.id.like_num);
        subtitle.setText(items[2].substring(items[2].lastIndexOf(',') + 1) + "赞");

        ImageView bg = infoWindow.findViewById(R.id.bg_icon);
        ImageView icon = infoWindow.findViewById(R.id.tag_icon);
        // The leading number modulo 8 picks one of eight image pairs. "9,…" gives 1 and the first
        // pair, while "8,…" gives 0 and the eighth pair. A negative number gives a negative
        // remainder that matches no case, so the layout's own images stay. A non-integer first
        // part makes parseInt throw NumberFormatException.
        switch (Integer.parseInt(items[0]) % 8) {
            case 1:
                icon.setImageResource(R.drawable.classification_info_1_icon);
                bg.setImageResource(R.drawable.classification_bg_1_icon);
                break;
            case 2:
                icon.setImageResource(R.drawable.classification_info_2_icon);
                bg.setImageResource(R.drawable.classification_bg_2_icon);
                break;
            case 3:
                icon.setImageResource(R.drawable.classification_info_3_icon);
                bg.setImageResource(R.drawable.classification_bg_3_icon);
                break;
            case 4:
                icon.setImageResource(R.drawable.classification_info_4_icon);
                bg.setImageResource(R.drawable.classification_bg_4_icon);
                break;
            case 5:
                icon.setImageResource(R.drawable.classification_info_5_icon);
                bg.setImageResource(R.drawable.classification_bg_5_icon);
                break;
            case 6:
                icon.setImageResource(R.drawable.classification_info_6_icon);
                bg.setImageResource(R.drawable.classification_bg_6_icon);
                break;
            case 7:
                icon.setImageResource(R.drawable.classification_info_7_icon);
                bg.setImageResource(R.drawable.classification_bg_7_icon);
                break;
            case 0:
                icon.setImageResource(R.drawable.classification_info_8_icon);
                bg.setImageResource(R.drawable.classification_bg_8_icon);
                break;
        }

        return infoWindow;
    }

    @Override
    public void onClick(View view) {

    }
}

/*
 * Builds the custom info window AMap shows for a marker and, when its address line is tapped,
 * offers to open route navigation to that marker in the AMap app. getInfoWindow first copies the
 * marker's title, snippet and position into fields through initData, then initView fills a freshly
 * inflated layout from those fields. The click handler later reads the saved position, so it
 * navigates to the marker whose window was built most recently. The snippet is read as address and
 * phone joined by a comma, the format PracticeMapActivity writes.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;

/**
 * 高德地图 点击打开 信息窗
 */
public class InfoWinAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {

    private Activity mContext;
    private String snippet;     //标记地址以及联系方式
    private String titleName;
    private LatLng latLng;

    InfoWinAdapter(Activity context) {
        this.mContext = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        initData(marker);
        return initView();
    }

    @Override
    public View getInfoContents(Marker marker) {
        // AMap falls back to this only when getInfoWindow returns null, which never happens here
        // because initView always returns an inflated view.
        return null;
    }

    private void initData(Marker marker) {
        snippet = marker.getSnippet();
        titleName = marker.getTitle();
        latLng = marker.getPosition();
    }

    /**
     * 初始化信息窗界面
     */
    private View initView() {
        View infoWin = LayoutInflater.from(mContext).inflate(R.layout.practice_map_info_window, null);
        TextView address = infoWin.findViewById(R.id.address);
        TextView title = infoWin.findViewById(R.id.title);
        TextView phone = infoWin.findViewById(R.id.phone);
        // The limit of 2 splits only at the first comma, so for "Road 1,123,456" split[0] is "Road
        // 1" and split[1] is "123,456".
        String[] split = snippet.split(",", 2);

        title.setText(titleName);
        address.setText("地址：" + split[0]);
        // Only the address line gets this adapter as its listener; onClick checks the id to act on
        // that view alone.
        address.setOnClickListener(this);
        phone.setText("电话：" + split[1]);
        return infoWin;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.address) {
            //地址点击事件  跳转高德地图
            new CommonDialog.Builder(mContext)
                    .setTitle("提示", R.color.global_black_lv1)
                    .setMessage("是否要跳转至高德地图，进行导航？", R.color.global_black_lv2)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Uses the position stored by the latest initData call, not the
                                // marker whose dialog was opened.
                                goNaviByGaoDeMap(latLng.latitude, latLng.longitude);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(mContext, "请安装高德地图！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, R.color.global_base)
                    .setNegativeButton("取消", null, R.color.global_gray_lv2)
                    .show();
        }
    }

    /**
     * 根据经纬度 导航
     *
     * @throws ActivityNotFoundException 工程中没有相关安装包抛出的异常
     */
    private void goNaviByGaoDeMap(Double latitude, Double longitude) throws ActivityNotFoundException {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Coordinates are appended with Double's default text form, so 30.5 and 114.3 give
        // dlat=30.5&dlon=114.3.
        intent.setData(Uri.parse("amapuri://route/plan/?sourceApplication=" + mContext.getString(R.string.app_name)
                + "&dlat=" + latitude + "&dlon=" + longitude + "&dev=0&t=0"));
        // Restricting the intent to one package keeps other apps from handling the URI; if that
        // package is missing, startActivity throws ActivityNotFoundException, which the dialog's
        // click handler turns into a toast.
        intent.setPackage("com.autonavi.minimap");
        mContext.startActivity(intent);
    }

}

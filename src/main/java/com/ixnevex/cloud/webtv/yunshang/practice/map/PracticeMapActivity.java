/*
 * Shows practice sites on an AMap map and lets the user filter them by category with a
 * single-select tag bar. init builds the four tags, sets up the map, its location layer and
 * InfoWinAdapter, then asks PracticeMapPresenter for the sites of the instId passed in the intent.
 * The result comes back through setList, which stores it in mDataList and draws it. initMark
 * filters mDataList into indexList by the tag index in lastCheckId, redraws one marker per site
 * that has coordinates, and fits the camera to the points collected in latLngList. The activity
 * forwards its lifecycle callbacks to the MapView.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 实践中心地图
 */
public class PracticeMapActivity extends NewBaseActivity implements PracticeMapContract.PracticeMapView,
        AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener {
    /**
     * Fetched once in init from mMapView; every other method here assumes init has already set it.
     */
    private AMap aMap;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;

    //tag选择的位置
    private int lastCheckId = -1;

    /**
     * Positions of the markers drawn by the latest initMark call; the camera fit in initMark and
     * onMapLoaded both read it.
     */
    private List<LatLng> latLngList = new ArrayList<>();
    //接口返回的所有数据
    private List<PracticeListBean> mDataList = new ArrayList<>();
    //筛选标记后添加的实体
    private List<PracticeListBean> indexList = new ArrayList<>();

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_map;
    }

    @Override
    protected void init() {

        // Passed unchanged to the presenter as the instId request parameter.
        String instId = getIntent().getStringExtra("instId");

        //初始化view
        final PracticeMapPresenter mapPresenter = new PracticeMapPresenter(this);
        // List order fixes the indices 0 to 3 that onTagClick and initMark use: 0, 1 and 2 select
        // NORMAL sites of level 0, 1 and 2, and 3 selects ENTERPRISE sites, so reordering these
        // entries changes which filter each tag applies.
        List<IndexBean> indexBeanList = new ArrayList<>();
        indexBeanList.add(new IndexBean("实践中心", R.drawable.practice_map_center_icon));
        indexBeanList.add(new IndexBean("实践所", R.drawable.practice_map_inst_icon));
        indexBeanList.add(new IndexBean("实践站", R.drawable.practice_map_site_icon));
        indexBeanList.add(new IndexBean("服务站", R.drawable.practice_map_service_icon));
        flowLayout.setAdapter(new TagAdapter<IndexBean>(indexBeanList) {
            @Override
            public View getView(FlowLayout parent, int position, IndexBean indexBean) {
                TextView tv = (TextView) LayoutInflater.from(PracticeMapActivity.this).inflate(R.layout.item_practice_map, flowLayout, false);
                tv.setText(indexBean.getName());
                // The icon goes in the top drawable slot, so it sits above the tag's text.
                tv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(PracticeMapActivity.this, indexBean.getRes()), null, null);
                return tv;
            }
        });
        // With at most one selection, the set read in onTagClick holds zero or one index.
        flowLayout.setMaxSelectCount(1);

        // Fetches and wires the map only once.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setOnMapLoadedListener(this);
            aMap.setOnMarkerClickListener(this);
        }

        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        // The location dot rotates with the device but does not recenter the camera, so it does
        // not override the camera fit to the markers.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        // One adapter serves every marker's info window.
        InfoWinAdapter infoWinAdapter = new InfoWinAdapter(this);
        aMap.setInfoWindowAdapter(infoWinAdapter);
        //监听infoWindow点击事件
        aMap.setOnInfoWindowClickListener(this);

        //获取实践中心的坐标信息
        mapPresenter.getList(instId);

    }

    @Override
    protected void setListener() {
        //标记筛选 单选
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Reset first so an empty selection leaves -1, which initMark treats as showing
                // all sites.
                lastCheckId = -1;
                Set<Integer> indexSet = flowLayout.getSelectedList();
                Iterator<Integer> iterator = indexSet.iterator();
                while (iterator.hasNext()) {
                    int index = iterator.next();
                    // Each index from 0 to 3 maps to itself; any other index leaves lastCheckId at
                    // -1.
                    switch (index) {
                        //TODO 注意地图上的标记添加顺序 跟 Tag数组下标添加 有关，如果改变Tag的话，这里的标记判断移动也应随机变动
                        case 0:
                            lastCheckId = 0;
                            break;
                        case 1:
                            lastCheckId = 1;
                            break;
                        case 2:
                            lastCheckId = 2;
                            break;
                        case 3:
                            lastCheckId = 3;
                            break;
                    }
                }
                initMark(lastCheckId);
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs each activity lifecycle callback forwarded to it to manage its
        // rendering.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map save its own state alongside the activity's.
        mMapView.onSaveInstanceState(outState);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The map is torn down before the base class's own cleanup runs.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setList(List<PracticeListBean> dataList) {
        // Results are appended to earlier ones rather than replacing them, then drawn using the
        // tag currently selected.
        mDataList.addAll(dataList);
        initMark(lastCheckId);
    }

    /**
     * Rebuilds the whole marker layer from mDataList: values 0 to 3 apply one filter, and any
     * other value, such as -1, shows every site.
     */
    private void initMark(int lastCheckId) {
        int icon;
        indexList.clear();
        latLngList.clear();
        // 判断Tag选择，然后绘制Marker
        switch (lastCheckId) {
            case 0:
                for (int i = 0; i < mDataList.size(); i++) {
                    // Cases 0 to 2 keep NORMAL sites whose level equals the case number; case 3
                    // keeps ENTERPRISE sites of any level.
                    if (mDataList.get(i).getType().equals("NORMAL") && mDataList.get(i).getLevel() == 0) {
                        indexList.add(mDataList.get(i));
                    }
                }
                break;
            case 1:
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).getType().equals("NORMAL") && mDataList.get(i).getLevel() == 1) {
                        indexList.add(mDataList.get(i));
                    }
                }
                break;
            case 2:
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).getType().equals("NORMAL") && mDataList.get(i).getLevel() == 2) {
                        indexList.add(mDataList.get(i));
                    }
                }
                break;
            case 3:
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).getType().equals("ENTERPRISE")) {
                        indexList.add(mDataList.get(i));
                    }
                }
                break;

            default:
                //不选择tag 加入所有markder
                indexList.addAll(mDataList);
                break;
        }

        // Removes the markers from the previous call; passing true keeps the user-location layer.
        aMap.clear(true);
        //根据返回的坐标显示不同颜色的Marker
        for (int i = 0; i < indexList.size(); i++) {
            // Sites where StringUtils.isEmpty reports either coordinate get no marker and never
            // enter latLngList, so they do not widen the camera bounds.
            if (StringUtils.isEmpty(indexList.get(i).getLatitude()) || StringUtils.isEmpty(indexList.get(i).getLongitude())) {
                continue;
            }

            // NORMAL sites take an icon by level, and levels outside 0 to 2 use the
            // practice_map_inst icon; every other type uses the service icon.
            if (indexList.get(i).getType().equals("NORMAL")) {
                switch (indexList.get(i).getLevel()) {
                    case 0:
                        icon = R.drawable.practice_map_center;
                        break;
                    case 1:
                        icon = R.drawable.practice_map_inst;
                        break;
                    case 2:
                        icon = R.drawable.practice_map_site;
                        break;

                    default:
                        icon = R.drawable.practice_map_inst;
                        break;

                }
            } else {
                icon = R.drawable.practice_map_service;
            }

            // Coordinates arrive as strings; a value that is not a number makes parseDouble throw
            // NumberFormatException here.
            LatLng latLng = new LatLng(Double.parseDouble(indexList.get(i).getLatitude()), Double.parseDouble(indexList.get(i).getLongitude()));
            // The snippet joins address and phone with a comma, which InfoWinAdapter splits at the
            // first comma.
            Marker marker = aMap.addMarker(new MarkerOptions().position(latLng)
                    .title(indexList.get(i).getName())
                    .snippet(indexList.get(i).getAddress() + "," + indexList.get(i).getTelephoneNum())
                    .infoWindowEnable(true)
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), icon)))
            );
            //设置Marker的定位点
            marker.setAnchor(0.5f, 0.5f);
            //显示InfoWindow
            marker.showInfoWindow();

            // The camera fit runs inside the loop, so it is redone after each marker; the last
            // pass covers every drawn marker with 10 pixels of padding.
            latLngList.add(latLng);
            LatLngBounds.Builder b = new LatLngBounds.Builder();
            for (LatLng latLng1 : latLngList) {
                b.include(latLng1);
            }
            LatLngBounds bounds = b.build();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
        }
    }

    @Override
    public void setError(String msg) {
        // Only a toast is shown; markers already on the map stay as they are.
        showToast(msg);
    }

    /**
     * Fits the camera to markers that were already drawn before the map finished loading; when
     * none are drawn yet, setList fits it once they are.
     */
    @Override
    public void onMapLoaded() {
        // Nothing has been drawn yet, so there are no points to fit.
        if (latLngList.isEmpty()) {
            return;
        }
        //根据经纬度集合 移动视角
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        for (LatLng latLng1 : latLngList) {
            b.include(latLng1);
        }
        LatLngBounds bounds = b.build();

        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
        aMap.setOnMapLoadedListener(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false lets AMap run its default marker tap handling, which opens the
        // InfoWinAdapter window.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * Label text and drawable resource of one filter tag shown in the tag bar.
     */
    public class IndexBean implements Serializable {
        private String name;
        private int res;

        IndexBean(String name, int res) {
            this.name = name;
            this.res = res;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRes() {
            return res;
        }

        public void setRes(int res) {
            this.res = res;
        }
    }
}

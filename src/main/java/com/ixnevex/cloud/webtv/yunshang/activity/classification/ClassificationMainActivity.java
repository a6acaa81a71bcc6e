/*
 * Shows the streets of one activity as markers on an AMap map and routes taps to the street detail
 * or rank screens. init reads the intent extras, wires map listeners and asks the presenter for
 * both the street list and the activity detail. The presenter answers through setList, setError
 * and actResult. setList redraws all markers with their info windows shown and fits the camera.
 * actResult writes the comment flag and resident data that onMarkerClick reads when it matches a
 * tapped marker to a street by its coordinates. The MapView is driven through the activity's
 * lifecycle callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationActBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationStreetBean;
import com.ixnevex.cloud.webtv.yunshang.scoop.addscoop.RulePopup;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.yisingle.map.marker.library.marker.BaseMarkerView;
import com.yisingle.map.marker.library.view.PointMarkerView;
import com.yisingle.map.marker.library.viewholder.MapInfoWindowViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ClassificationMainActivity extends NewBaseActivity implements ClassificationMainContract.ClassificationMainView, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private AMap aMap;
    private ClassificationMainPresenter mPresenter;
    /**
     * Positions of the markers drawn by the latest setList, used to fit the camera; it is cleared
     * at the start of each setList.
     */
    private List<LatLng> latLngList = new ArrayList<>();
    /**
     * The streets in marker order; onMarkerClick searches it to find the street for a tapped
     * marker.
     */
    private List<ClassificationStreetBean> mDataList = new ArrayList<>();

    /**
     * Starts from the intent and is overwritten by actResult with the first activity's
     * open-comment value, then passed on to the street detail screen.
     */
    private int hasComment;
    private boolean isCompleted;
    private int userId;
    /**
     * This field and userStreetId stay 0 unless the intent's isCompleted flag is true.
     */
    private int userCommunityId;
    private int userStreetId;
    private int actId;
    private String titleName;
    private String actCover;

    /**
     * Created on the first rule tap and reused for later taps.
     */
    private RulePopup rulePopup;


    //设置沉浸式状态栏
    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void init() {
        // The loading state lasts until setList or setError changes it.
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new ClassificationMainPresenter(this);
        isCompleted = getIntent().getBooleanExtra("isCompleted", false);
        // Callers send "hasComment" either as an int (0/1) or as a boolean; both are read.
        Object comment = getIntent().getExtras() == null ? null : getIntent().getExtras().get("hasComment");
        // A boolean true gives 1 and false gives 0, an int extra is used as is, and a missing
        // extra gives 0.
        hasComment = comment instanceof Boolean ? ((Boolean) comment ? 1 : 0) : getIntent().getIntExtra("hasComment", 0);
        actCover = getIntent().getStringExtra("actCover");
        actId = getIntent().getIntExtra("actId", 0);
        titleName = getIntent().getStringExtra("title");
        title.setText(titleName);

        if (isCompleted) {
            userId = getIntent().getIntExtra("userId", 0);
            userCommunityId = getIntent().getIntExtra("userCommunityId", 0);
            userStreetId = getIntent().getIntExtra("userStreetId", 0);
        }


        // The listeners are registered only when the map has not been fetched yet, so calling this
        // again does not register them twice.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
            aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
        }

        // 隐藏定位点
        aMap.setMyLocationEnabled(false);

        // Both requests are asynchronous and independent, so setList and actResult can arrive in
        // either order.
        mPresenter.getList();

        String userName = (String) AppContext.getApp().getConValue("userName");
        // With no stored user name, "0" is sent in its place to the detail request.
        if (StringUtils.isEmpty(userName)) {
            mPresenter.getActDetail("0", actId);
        } else {
            mPresenter.getActDetail(userName, actId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //MapView的生命周期与Activity同步
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //MapView的生命周期与Activity同步
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //MapView的生命周期与Activity同步
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //MapView的生命周期与Activity同步
        mMapView.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //MapView的生命周期与Activity同步
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void setListener() {
        // A reload asks again only for the street list; the activity detail is not re-requested.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getList();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_classification_main;
    }

    @OnClick({R.id.back_btn, R.id.rule_btn, R.id.rank_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn: //返回按钮
                finish();
                break;
            case R.id.rule_btn: //规则按钮
                if (rulePopup == null) {
                    // The rule page is loaded from a fixed address and shown as a full-screen
                    // popup.
                    rulePopup = new RulePopup(ClassificationMainActivity.this, "规则说明", "https://wxshare.example/garbage/rubbishRule.html");
                    rulePopup.setPopupWindowFullScreen(true);
                }
                rulePopup.showPopupWindow();
                break;
            case R.id.rank_btn: //排名按钮
                // The rank screen receives the same cover, title and activity id this screen was
                // opened with.
                Router.build("classification_street_rank")
                        .with("actCover", actCover)
                        .with("title", titleName)
                        .with("actId", actId)
                        .go(ClassificationMainActivity.this);
                break;
        }
    }

    @Override
    public void setList(List<ClassificationStreetBean> datas) {
        loadMask.setStatus(LoadingLayout.Success);
        // The retry text is restored here because onReload sets it to the loading text.
        loadMask.setReloadButtonText("点击重试~");
        //增加标记
        latLngList.clear();
        mDataList.clear();
        mDataList.addAll(datas);

        // Removes the markers of an earlier load so a reload does not stack duplicates.
        aMap.clear();
        for (int i = 0; i < datas.size(); i++) {
            LatLng position = new LatLng(datas.get(i).getLatitude(), datas.get(i).getLongitude());

            // The icon follows the street's index through getIconRes, and the 0.5 anchor centres
            // the icon on the coordinates.
            PointMarkerView markerView = new PointMarkerView.Builder(getApplicationContext(), aMap)
                    .setPosition(position)
                    .setIcon(BitmapDescriptorFactory.fromResource(getIconRes(i)))
                    .setAnchor(0.5f, 0.5f)
                    .create();

            // The loop index is copied to a final local so the anonymous info window class can
            // capture it.
            final int finalI = i;
            markerView.bindInfoWindowView(new BaseMarkerView.BaseInfoWindowView<ClassificationStreetBean>(R.layout.layout_classification_infowindow, datas.get(i)) {
                @Override
                public void bindData(MapInfoWindowViewHolder holder, ClassificationStreetBean streetBean) {
                    holder.setText(R.id.name, streetBean.getName());
                    holder.setText(R.id.like_num, streetBean.getLikeCount() + "赞");


                    // The image pair cycles through eight choices by index. Index 0 gives 1 and
                    // the first pair, index 7 gives 0 and the eighth pair, and index 8 gives 1
                    // again.
                    switch ((finalI + 1) % 8) {
                        case 1:
                            holder.setImageResource(R.id.tag_icon, R.drawable.classification_info_1_icon);
                            holder.setImageResource(R.id.bg_icon, R.drawable.classification_bg_1_icon);
                            break;
                        case 2:
                            holder.setImageResource(R.id.tag_icon, R.drawable.classification_info_2_icon);
                            holder.setImageResource(R.id.bg_icon, R.drawable.classification_bg_2_icon);
                            break;
                        case 3:
                            holder.setImageResource(R.id.tag_icon, R.drawable.classification_info_3_icon);
                            holder.setImageResource(R.id.bg_icon, R.drawable.classification_bg_3_icon);
                            break;
                        case 4:
                            holder.setImageResource(R.id.tag_icon, R.drawable.classification_info_4_icon);
                            holder.setImageResource(R.id.bg_icon, R.drawable.classification_bg_4_icon);
                            break;
                        case 5:
                            holder.setImageResource(R.id.tag_icon, R.drawable.classification_info_5_icon);
                            holder.setImageResource(R.id.bg_icon, R.drawable.classification_bg_5_icon);
                            break;
                        case 6:
                            holder.setImageResource(R.id.tag_icon, R.drawable.classification_info_6_icon);
                            holder.setImageResource(R.id.bg_icon, R.drawable.classification_bg_6_icon);
                            break;
                        case 7:
                            holder.setImageResource(R.id.tag_icon, R.drawable.classification_info_7_icon);
                            holder.setImageResource(R.id.bg_icon, R.drawable.classification_bg_7_icon);
                            break;
                        case 0:
                            holder.setImageResource(R.id.tag_icon, R.drawable.classification_info_8_icon);
                            holder.setImageResource(R.id.bg_icon, R.drawable.classification_bg_8_icon);
                            break;
                    }
                }
            });
            markerView.addToMap();
            // Each marker's window is opened right away, so every street shows its name and like
            // count without a tap.
            markerView.showInfoWindow(datas.get(i));

            latLngList.add(position);

            // 缩放至包含所有marker点
            LatLngBounds.Builder builder1 = new LatLngBounds.Builder();
            for (LatLng latLng : latLngList) {
                builder1.include(latLng);
            }
            LatLngBounds latLngBounds1 = builder1.build();

            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds1, 15));
        }
    }

    @Override
    public void setError(String message) {
        // The reload button set up in setListener is shown with this error.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(message);
        loadMask.setReloadButtonText("点击重试~");
    }

    @Override
    public void actResult(ClassificationActBean actBean) {
        // A null bean or an empty activity list leaves hasComment and the stored resident values
        // unchanged.
        if (actBean != null) {
            if (actBean.getActList().size() > 0) {
                hasComment = actBean.getActList().get(0).getOpenComment();
                if (actBean.getResident() != null) {
                    // onMarkerClick reads classification_isComplete and classification_userId,
                    // and falls back to false and 0 when they are not stored yet.
                    AppContext.getApp().getConfData().put("classification_isComplete", true);
                    AppContext.getApp().getConfData().put("classification_userId", actBean.getResident().getId());
                } else {
                    AppContext.getApp().getConfData().put("classification_isComplete", false);
                    AppContext.getApp().getConfData().put("classification_userId", 0);
                }
            }
        }
    }

    /**
     * When the street list arrived first, this animates the camera to all markers with 10 pixels
     * of padding. This follows the instant move that setList already made.
     */
    @Override
    public void onMapLoaded() {
        // The map can finish loading before the street list arrives; with no marker yet there is
        // nothing to fit, and an empty bounds builder throws.
        if (latLngList.isEmpty()) {
            return;
        }
        // 缩放至包含所有marker点
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : latLngList) {
            builder.include(latLng);
        }
        LatLngBounds latLngBounds = builder.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 10));
        aMap.setOnMapLoadedListener(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The first street whose latitude and longitude exactly equal the marker's position wins.
        // A tap that matches no street opens nothing.
        for (int i = 0; i < mDataList.size(); i++) {
            if (marker.getPosition().latitude == mDataList.get(i).getLatitude()
                    && marker.getPosition().longitude == mDataList.get(i).getLongitude()) {
                Router.build("classification_street_detail")
                        .with("id", mDataList.get(i).getId())
                        .with("name", mDataList.get(i).getName())
                        .with("title", titleName)
                        .with("hasComment", hasComment)
                        .with("isCompleted", Boolean.TRUE.equals(AppContext.getApp().getConValue("classification_isComplete")))
                        .with("userId", AppContext.getApp().getConValue("classification_userId") instanceof Integer ? (int) AppContext.getApp().getConValue("classification_userId") : 0)
                        .with("actId", actId)
                        .with("actCover", actCover)
                        .with("userCommunityId", userCommunityId)
                        .with("userStreetId", userStreetId)
                        .go(ClassificationMainActivity.this);
                break;
            }
        }
        // Returning false leaves the tap to the map's default marker handling as well.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }


    /**
     * Indexes 0 to 7 map to the eight marker icons in order, and any other index gets the first
     * icon.
     */
    private int getIconRes(int position) {
        switch (position) {
            case 0:
                return R.drawable.classification_marker_1_icon;
            case 1:
                return R.drawable.classification_marker_2_icon;
            case 2:
                return R.drawable.classification_marker_3_icon;
            case 3:
                return R.drawable.classification_marker_4_icon;
            case 4:
                return R.drawable.classification_marker_5_icon;
            case 5:
                return R.drawable.classification_marker_6_icon;
            case 6:
                return R.drawable.classification_marker_7_icon;
            case 7:
                return R.drawable.classification_marker_8_icon;
            default:
                return R.drawable.classification_marker_1_icon;
        }
    }
}

/*
 * Runs the GPS sign-in and sign-out screen for a volunteer order, followed by a three-photo upload
 * once the volunteer has signed out. init reads the order from the intent, wires the map, the
 * reverse geocoder, the location style and three one-photo pickers, then calls setView and asks
 * the presenter for volunteer details and an upload token. The map calls activate, which starts a
 * location client; each fix in onLocationChanged enables the sign buttons only when the device
 * lies inside a circle around the order's target point. The first location callback also starts a
 * one-second Timer whose Handler keeps the clock on the sign button current. The status string in
 * mData ("NOT_SIGN_IN", "SIGN_IN" or "SIGN_OUT") decides every branch, and presenter callbacks
 * update it and redraw the screen through setView.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map.sign.order;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean.LoveImg;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.OtherDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUpload;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UpImageLoadResultListener;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGANinePhotoLayout;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the presenter's view, as the map's location source, and as the listener for map load,
 * marker clicks, location fixes and reverse geocoding, so the SDK calls back into this one object.
 */
public class PracticeOrderSignActivity extends NewBaseActivity implements PracticeOrderSignContract.PracticeOrderSignView, AMap.OnMapLoadedListener,
        LocationSource, AMapLocationListener, AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * The map view draws only if the activity forwards its lifecycle calls to it, which onCreate,
     * onResume, onPause, onSaveInstanceState and onDestroy below all do.
     */
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.divider)
    ImageView divider;
    @BindView(R.id.index_view)
    View indexView;
    /**
     * Filled on each successful fix with "我的位置：" followed by the address pieces joined in
     * onLocationChanged.
     */
    @BindView(R.id.current_location)
    TextView currentLocation;
    /**
     * The map panel. The two area links show it, and both the back button and the back key hide it
     * before they would close the screen.
     */
    @BindView(R.id.map_layout)
    RelativeLayout mapLayout;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.head_icon)
    RoundedImageView headIcon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.sign_in_location)
    TextView signInLocation;
    @BindView(R.id.sign_in_address)
    TextView signInAddress;
    @BindView(R.id.sign_in_dot)
    RoundedImageView signInDot;
    /**
     * picOne, picTwo and picThree each show at most one photo, since every picker opens with
     * maxSelectNum(1). Each grid is paired with sOneList, sTwoList or sThreeList in turn.
     */
    @BindView(R.id.pic_one)
    BGASortableNinePhotoLayout picOne;
    @BindView(R.id.pic_two)
    BGASortableNinePhotoLayout picTwo;
    @BindView(R.id.pic_three)
    BGASortableNinePhotoLayout picThree;
    @BindView(R.id.pic_add_layout)
    LinearLayout picAddLayout;
    @BindView(R.id.nine_layout)
    BGANinePhotoLayout nineLayout;
    @BindView(R.id.pic_show_layout)
    LinearLayout picShowLayout;
    @BindView(R.id.pic_layout)
    CardView picLayout;
    @BindView(R.id.sign_in_time)
    TextView signInTime;
    @BindView(R.id.sign_out_location)
    TextView signOutLocation;
    @BindView(R.id.sign_out_address)
    TextView signOutAddress;
    @BindView(R.id.sign_out_dot)
    RoundedImageView signOutDot;
    @BindView(R.id.sign_out_time)
    TextView signOutTime;
    /**
     * Its text shows "定位中" while waiting, then the action word plus the current HH:mm. The
     * sign_in_btn click handler tests that text for "签到" before it acts.
     */
    @BindView(R.id.sign_in_btn)
    TextView signInBtn;
    @BindView(R.id.sign_out_btn)
    TextView signOutBtn;
    @BindView(R.id.sign_in_txt)
    TextView signInTxt;
    @BindView(R.id.sign_out_txt)
    TextView signOutTxt;
    @BindView(R.id.sign_in_tip)
    TextView signInTip;
    @BindView(R.id.sign_out_tip)
    TextView signOutTip;
    @BindView(R.id.sign_out_restart_location)
    TextView signOutRestartLocation;
    @BindView(R.id.sign_in_restart_location)
    TextView signInRestartLocation;
    @BindView(R.id.sign_in_area)
    TextView signInArea;
    @BindView(R.id.sign_out_area)
    TextView signOutArea;
    /**
     * setView sets this bottom button's text to "立即签到", "立即签退" or "已签退", and the click handler
     * checks the text for "签到" to choose sign-in or sign-out. onLocationChanged enables it only
     * while the fix is inside aCircle.
     */
    @BindView(R.id.sign_btn)
    TextView signBtn;
    /**
     * Visible only after sign-out while isUpSignImage is "0", which is when photos are still owed.
     */
    @BindView(R.id.commit_layout)
    RelativeLayout commitLayout;

    /**
     * These request codes let onActivityResult tell which of the three pickers returned, and so
     * which list and grid to update.
     */
    private static final int CHOOSE_ONE_REQUEST = 100;              //请求码
    private static final int CHOOSE_TWO_REQUEST = 101;
    private static final int CHOOSE_THREE_REQUEST = 102;
    private PracticeOrderSignPresenter mPresenter;
    /**
     * Read from the intent extra "volId" and passed unchanged to every presenter call.
     */
    private String volId;
    /**
     * Taken from mMapView once in init. The null check keeps the listeners from being attached
     * twice.
     */
    private AMap aMap;

    /**
     * Stays null until getTokenSuccess runs. checkData asks for a token with isUpLoad true when
     * none is held, and that callback then runs checkData again.
     */
    private UpTokenBean mUpToken;

    /**
     * Created lazily in activate. deactivate stops it, destroys it and sets it to null, so the
     * next activate builds a fresh client. startLocation and the failure path both depend on it
     * being non-null.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * The map hands this callback over in activate. Each successful fix is passed to it so the map
     * can draw the location dot.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * The device's latest fix. onMapLoaded adds it to the camera bounds, and onLocationChanged
     * tests it against aCircle.
     */
    private LatLng mLatLng;
    /**
     * Circle radius in metres, so the sign area covers 3 km around the target point.
     */
    private static final int radius_default = 3000;
    /**
     * The circle last drawn by setView. It stays null while the order has no target coordinates,
     * and in that case every fix leaves the sign buttons disabled.
     */
    private Circle aCircle;
    /**
     * Created on the first reverse-geocode result only. Later results do not move the marker or
     * change its title.
     */
    private Marker marker = null;
    /**
     * The order's target point for the current stage. latLng drives the map and the circle, and
     * latLonPoint feeds the reverse-geocode query.
     */
    private LatLng latLng;
    private LatLonPoint latLonPoint;
    /**
     * The picker selections. checkData uploads only the compressed path of the first entry in each
     * list.
     */
    private List<LocalMedia> sOneList = new ArrayList<>();
    private List<LocalMedia> sTwoList = new ArrayList<>();
    private List<LocalMedia> sThreeList = new ArrayList<>();

    /**
     * Recomputed on every per-image upload callback. It ends true only when all three path slots
     * are filled.
     */
    private boolean isOver = true;

    /**
     * Holds the uploaded image URLs. upLoadSuccess copies them into mData so that setView can show
     * them in nineLayout.
     */
    private List<LoveImg> localImage = new ArrayList<>();
    /**
     * The order passed in under "bean". Its sign status, times, coordinates and image flag drive
     * every view decision here.
     */
    private PracticeLoveListBean mData;
    private GeocodeSearch geocoderSearch;
    /**
     * Sent as the address with signIn and signOut. It stays null until the first successful fix.
     */
    private String locationAddress;

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_order_sign_home;
    }


    @Override
    protected void setImmersionBar(ImmersionBar bar) {
        // White status bar with dark icons, with the content laid out below the bar.
        bar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void init() {
        // The caller must supply the order under "bean", because mData is dereferenced here and
        // throughout with no null check.
        mData = (PracticeLoveListBean) getIntent().getSerializableExtra("bean");
        title.setText(mData.getTitle());
        mPresenter = new PracticeOrderSignPresenter(this);
        volId = getIntent().getStringExtra("volId");
        // Passing this as the location source makes the map call activate and deactivate on this
        // activity whenever its location layer is switched on or off.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setOnMapLoadedListener(this);
            aMap.setOnMarkerClickListener(this);
            aMap.setLocationSource(this);
        }

        // Created once. Its listener receives onRegeocodeSearched, which adds the target marker.
        if (geocoderSearch == null) {
            try {
                geocoderSearch = new GeocodeSearch(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            geocoderSearch.setOnGeocodeSearchListener(this);
        }

        // The 2000 ms interval matches the client interval set in activate. The fully transparent
        // stroke and fill hide the accuracy circle, leaving only the dot.
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);//连续定位，定位点依照设备方向旋转，视角不移动到地图中心点
        myLocationStyle.showMyLocation(true); //设置是否显示定位小蓝点
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色

        aMap.setMyLocationStyle(myLocationStyle);
        // Turning the location layer on is what makes the map call activate, which starts the
        // location client.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        date.setText(DateUtils.getYyyyMMDD());

        // Built here but scheduled only after the first location callback. It posts what=0 so the
        // button text is written by the handler rather than on the timer thread.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        };

        // Adding opens the gallery, with the camera allowed and compression on, for a single
        // image. It preselects sOneList so the current choice shows as picked, and the result
        // comes back to onActivityResult under CHOOSE_ONE_REQUEST.
        picOne.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
            }

            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotolayout, View view, int position, ArrayList<String> models) {
                PictureSelector.create(PracticeOrderSignActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageSpanCount(4)
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .previewImage(true)
                        .isZoomAnim(true)
                        .compress(true)
                        .selectionMedia(sOneList)
                        .minimumCompressSize(100)
                        .forResult(CHOOSE_ONE_REQUEST);
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                for (int i = 0; i < sOneList.size(); i++) {
                    if (sOneList.get(i).getCompressPath().equals(picOne.getData().get(position))) {
                        sOneList.remove(i);
                    }
                }
                picOne.removeItem(position);
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // Opens the full-screen browser at the tapped position over every path in the
                // grid.
                MNImageBrowser.showImageBrowser(PracticeOrderSignActivity.this, view, position, models);

            }
        });
        // Same as picOne, but for sTwoList and CHOOSE_TWO_REQUEST.
        picTwo.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

            }

            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotolayout, View view, int position, ArrayList<String> models) {
                PictureSelector.create(PracticeOrderSignActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageSpanCount(4)
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .previewImage(true)
                        .isZoomAnim(true)
                        .compress(true)
                        .selectionMedia(sTwoList)
                        .minimumCompressSize(100)
                        .forResult(CHOOSE_TWO_REQUEST);
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                for (int i = 0; i < sTwoList.size(); i++) {
                    if (sTwoList.get(i).getCompressPath().equals(picTwo.getData().get(position))) {
                        sTwoList.remove(i);
                    }
                }
                picTwo.removeItem(position);
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                MNImageBrowser.showImageBrowser(PracticeOrderSignActivity.this, view, position, models);
            }
        });
        // Same as picOne, but for sThreeList and CHOOSE_THREE_REQUEST.
        picThree.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

            }

            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotolayout, View view, int position, ArrayList<String> models) {
                PictureSelector.create(PracticeOrderSignActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageSpanCount(4)
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .previewImage(true)
                        .isZoomAnim(true)
                        .compress(true)
                        .selectionMedia(sThreeList)
                        .minimumCompressSize(100)
                        .forResult(CHOOSE_THREE_REQUEST);
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                for (int i = 0; i < sThreeList.size(); i++) {
                    if (sThreeList.get(i).getCompressPath().equals(picThree.getData().get(position))) {
                        sThreeList.remove(i);
                    }
                }
                picThree.removeItem(position);
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                MNImageBrowser.showImageBrowser(PracticeOrderSignActivity.this, view, position, models);
            }
        });


        // Runs before the presenter calls so that the layout and the circle match the order's
        // status before any fix or network reply arrives.
        setView();

        // Volunteer details come back in setVolSuccess. The token is requested with isUpLoad
        // false, so its success callback only stores the token.
        mPresenter.getVolInfo(volId);
        mPresenter.getToken(false);
    }

    /**
     * With no target point there is nothing to frame or geocode. Otherwise the bounds cover the
     * target and, when a fix already exists, the device too, padded by 20 px. With the target
     * alone the bounds shrink to that single point. The target is then reverse-geocoded within 200
     * m, and the marker is added from the result.
     */
    @Override
    public void onMapLoaded() {
        if (latLng == null) {
            return;
        }
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boundsBuilder.include(latLng);
        if (mLatLng != null) {
            boundsBuilder.include(mLatLng);
        }
        LatLngBounds bounds = boundsBuilder.build();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));

        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The map view pauses and resumes with the activity.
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
        // The map view keeps its own state in the same bundle.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view must get onCreate with the saved state before it can draw.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void setListener() {

    }

    /**
     * Returning false leaves the map's default handling of a marker tap in place.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }


    /**
     * Shows the "定位中" placeholder on the half that matches the status. The client is built only
     * when none exists, so a repeat activate just refreshes the text. Options: high-accuracy mode,
     * a fix every 2000 ms, and this activity as the listener.
     */
    @Override
    public void activate(final OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mData.getSignStatus().equals("NOT_SIGN_IN")) {
            signInBtn.setVisibility(View.VISIBLE);
            signInTip.setVisibility(View.VISIBLE);
            signInLocation.setVisibility(View.VISIBLE);
            SpanUtils text = new SpanUtils(this);
            text.append("定位中").setFontSize(20, true).setBold();
            signInBtn.setText(text.create());
            signInTip.setText("请稍后");
            signInLocation.setText("暂未获取到定位");
        } else {
            signOutBtn.setVisibility(View.VISIBLE);
            signOutTip.setVisibility(View.VISIBLE);
            signOutLocation.setVisibility(View.VISIBLE);
            SpanUtils text = new SpanUtils(this);
            text.append("定位中").setFontSize(20, true).setBold();
            signOutBtn.setText(text.create());
            signOutTip.setText("请稍后");
            signOutLocation.setText("暂未获取到定位");
        }

        if (mLocationClient == null) {
            try {
                mLocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔
            mLocationOption.setInterval(2000);
            mLocationOption.setOffset(true);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // 按设定的间隔持续发起定位请求
            mLocationClient.startLocation();
        }
    }

    /**
     * Destroying the client and setting the field to null means a later activate creates and
     * starts a new client rather than reusing this one.
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * A successful fix moves the dot, updates the address, rewrites the button with the current
     * time and then checks the sign area. For example, with a 3000 m circle, a fix 2.5 km from the
     * target enables the buttons and a fix 3.5 km away disables them.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                mListener.onLocationChanged(aMapLocation);
                // Joins district, street, number, area-of-interest name and building id with no
                // separators.
                locationAddress = aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum() + aMapLocation.getAoiName() + aMapLocation.getBuildingId();
                currentLocation.setText("我的位置：" + locationAddress);
                signInTxt.setVisibility(View.VISIBLE);
                signOutTxt.setVisibility(View.VISIBLE);
                signInDot.setVisibility(View.VISIBLE);
                signOutDot.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);


                SpanUtils text = new SpanUtils(this);
                if (mData.getSignStatus().equals("NOT_SIGN_IN")) {
                    text.append("签到\n").setFontSize(20, true).setBold().append(DateUtils.getHHmm()).setFontSize(15, true);
                    signInBtn.setText(text.create());
                } else {
                    text.append("签退\n").setFontSize(20, true).setBold().append(DateUtils.getHHmm()).setFontSize(15, true);
                    signOutBtn.setText(text.create());
                }
                mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (mData.getSignStatus().equals("NOT_SIGN_IN")) {
                    // Uses the area-of-interest name when there is one, otherwise falls back to
                    // street plus number.
                    if (StringUtils.isEmpty(aMapLocation.getAoiName())) { //未获取到兴趣点
                        signInLocation.setText(aMapLocation.getStreet() + aMapLocation.getStreetNum());
                    } else {
                        signInLocation.setText(aMapLocation.getAoiName());
                    }
                    signInRestartLocation.setVisibility(View.VISIBLE);
                    signInLocation.setVisibility(View.VISIBLE);
                    signInArea.setVisibility(View.VISIBLE);
                    // Containment in the circle decides both the bottom button and the side
                    // button.
                    if (aCircle != null && aCircle.contains(mLatLng)) {
                        signBtn.setEnabled(true);
                        signInBtn.setEnabled(true);
                        signInTip.setText("已进入签到范围");
                        signInTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_on_icon), null, null, null);
                    } else {
                        signBtn.setEnabled(false);
                        signInBtn.setEnabled(false);
                        signInTip.setText("不在签到范围内");
                        signInTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_off_icon), null, null, null);
                    }
                } else if (mData.getSignStatus().equals("SIGN_IN")) {
                    if (StringUtils.isEmpty(aMapLocation.getAoiName())) { //未获取到兴趣点
                        signOutLocation.setText(aMapLocation.getStreet() + aMapLocation.getStreetNum());
                    } else {
                        signOutLocation.setText(aMapLocation.getAoiName());
                    }
                    signOutRestartLocation.setVisibility(View.VISIBLE);
                    signOutLocation.setVisibility(View.VISIBLE);
                    // The sign-out branch sets the "on" icon first and may replace it just below
                    // when the fix is out of range.
                    signOutTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_on_icon), null, null, null);
                    signOutArea.setVisibility(View.VISIBLE);
                    if (aCircle != null && aCircle.contains(mLatLng)) {
                        signBtn.setEnabled(true);
                        signOutBtn.setEnabled(true);
                        signOutTip.setText("已进入签退范围");
                        signOutTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_on_icon), null, null, null);
                    } else {
                        signBtn.setEnabled(false);
                        signOutBtn.setEnabled(false);
                        signOutTip.setText("不在签退范围内");
                        signOutTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_off_icon), null, null, null);
                    }
                }
            } else {
                // On failure the client is stopped so no retries run. Outside "SIGN_OUT" the user
                // is prompted, both buttons are disabled and the restart link is shown, so
                // startLocation is the way to resume.
                if (mData.getSignStatus().equals("SIGN_OUT")) { //定位失败
                    mLocationClient.stopLocation();
                } else {
                    mLocationClient.stopLocation();
                    showToast("请点击重新定位，再次尝试！");
                    if (mData.getSignStatus().equals("NOT_SIGN_IN")) {
                        signInArea.setVisibility(View.GONE);
                        signInBtn.setEnabled(false);
                        signBtn.setEnabled(false);
                        signInLocation.setText("定位失败");
                        signInRestartLocation.setVisibility(View.VISIBLE);
                        signInTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_off_icon), null, null, null);
                    } else {
                        signOutArea.setVisibility(View.GONE);
                        signOutBtn.setEnabled(false);
                        signBtn.setEnabled(false);
                        signOutLocation.setText("定位失败");
                        signOutRestartLocation.setVisibility(View.VISIBLE);
                        signOutTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_off_icon), null, null, null);
                    }
                    signInArea.setVisibility(View.VISIBLE);
                }
            }
            // Started once, on the first callback of either outcome, and it ticks every 1000 ms
            // from then on. onDestroy cancels it.
            if (timer == null) {
                timer = new Timer();
                timer.schedule(timerTask, 0, 1000);
            }
        }
    }

    /**
     * The back key closes the map panel first and consumes the event. With the panel hidden it
     * finishes the activity and then still passes the key to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mapLayout.getVisibility() == View.VISIBLE) {
                mapLayout.setVisibility(View.GONE);
                titleName.setText("GPS定位签到");
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    /**
     * On success it keeps the formatted address after the first "市". For example, "A省B市C区D路"
     * becomes "C区D路". On failure it uses a fixed label chosen by status. The marker sits centred
     * on the target, with its info window showing that text.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
        String address = "";
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            address = regeocodeAddress.getFormatAddress();
            if (address.contains("市")) { //去掉“市”及其之前的部分
                address = address.substring(address.indexOf("市") + 1);
            }
        } else {
            if (mData.getSignStatus().equals("NOT_SIGN_IN")) {
                address = "签到地址";
            } else {
                address = "签退地址";
            }
        }
        if (marker == null) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(latLng);
            markerOption.title(address);
            markerOption.draggable(false);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.practice_sign_location_point_icon)));
            marker = aMap.addMarker(markerOption);
            marker.setAnchor(0.5f, 0.5f);
            marker.showInfoWindow();// 设置默认显示一个infowinfow
        }
    }


    /**
     * Routes every bound click by view id.
     */
    @OnClick({R.id.back_btn, R.id.sign_in_restart_location, R.id.sign_out_restart_location, R.id.sign_in_area, R.id.sign_out_area, R.id.sign_btn, R.id.sign_in_btn, R.id.sign_out_btn, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                if (mapLayout.getVisibility() == View.VISIBLE) {
                    mapLayout.setVisibility(View.GONE);
                    titleName.setText("GPS定位签到");
                } else {
                    finish();
                }
                break;
            // Hides the link and restarts the existing client through startLocation.
            case R.id.sign_in_restart_location:
                signInRestartLocation.setVisibility(View.GONE);
                startLocation();
                break;
            case R.id.sign_out_restart_location:
                signOutRestartLocation.setVisibility(View.GONE);
                startLocation();
                break;
            // Both area links open the map panel and retitle the screen.
            case R.id.sign_in_area:
                mapLayout.setVisibility(View.VISIBLE);
                titleName.setText("查看范围");

                break;
            case R.id.sign_out_area:
                mapLayout.setVisibility(View.VISIBLE);
                titleName.setText("查看范围");
                break;
            case R.id.sign_btn: //签到签退
                // The service window is checked first. Then the bottom button's text chooses the
                // action: "立即签到" signs in, and any other text goes to sign-out.
                if (DateUtils.isMiddleOfHourTime(mData.getServiceTime(), mData.getEndTime())) {
                    if (signBtn.getText().toString().contains("签到")) {
                        mPresenter.signIn(mData.getId() + "", volId, locationAddress);
                    } else{
                        // Before the end time a confirm dialog appears, and only its positive
                        // button signs out. At or after the end time sign-out is sent directly.
                        if(DateUtils.isBeforeTime(mData.getEndTime())){
                            new OtherDialog.Builder(this)
                                    .setContentView(R.layout.dialog_edu_course_teacher)
                                    .setText(R.id.title, "未到签退时间，提前签退将会影响您的志愿者积分，是否确认签退？")
                                    .setDismissButton(R.id.negative_btn)
                                    .setOnClickListener(R.id.positive_btn, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mPresenter.signOut(mData.getId() + "", volId, locationAddress);
                                        }
                                    }).show();
                        }else{
                            mPresenter.signOut(mData.getId() + "", volId, locationAddress);
                        }

                    }
                } else {
                    showToast("服务尚未开始或已结束，无法签退！");
                }

                break;
            case R.id.sign_in_btn:
                // The text holds "签到" only once the handler or a fix has written it. While it
                // reads "定位中", the same toast as for an out-of-window service is shown.
                if (signInBtn.getText().toString().contains("签到")) {
                    if (DateUtils.isMiddleOfHourTime(mData.getServiceTime(), mData.getEndTime())) {
                        mPresenter.signIn(mData.getId() + "", volId, locationAddress);
                    } else {
                        showToast("服务尚未开始或已结束！");
                    }
                } else {
                    showToast("服务尚未开始或已结束！");
                }
                break;
            case R.id.sign_out_btn:
                // While the text still reads "定位中" the click does nothing. Otherwise it applies
                // the same window check and early sign-out confirmation as the bottom button.
                if (signOutBtn.getText().toString().contains("签退")) {
                    if (DateUtils.isMiddleOfHourTime(mData.getServiceTime(), mData.getEndTime())) {
                        if(DateUtils.isBeforeTime(mData.getEndTime())){
                            new OtherDialog.Builder(this)
                                    .setContentView(R.layout.dialog_edu_course_teacher)
                                    .setText(R.id.title, "未到签退时间，提前签退将会影响您的志愿者积分，是否确认签退？")
                                    .setDismissButton(R.id.negative_btn)
                                    .setOnClickListener(R.id.positive_btn, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mPresenter.signOut(mData.getId() + "", volId, locationAddress);
                                        }
                                    }).show();
                        }else{
                            mPresenter.signOut(mData.getId() + "", volId, locationAddress);
                        }

                    } else {
                        showToast("服务尚未开始或已结束，无法签退！");
                    }
                }
                break;
            case R.id.commit_btn: //上传图片
                checkData();
                break;
        }
    }


    /**
     * Records the new status and a local time, redraws the screen from mData and posts a refresh
     * event so that listeners on the bus can reload.
     */
    @Override
    public void signInSuccess() { //签到成功
        showToast("签到成功！");
        mData.setSignStatus("SIGN_IN");
        mData.setSignInTime(DateUtils.getCurrentTime());
        setView();
        BusFactory.getBus().post(new Event.PracticeOrderRefresh(1));

    }


    /**
     * The sign-out counterpart. Moving to "SIGN_OUT" also makes setView show the photo card.
     */
    @Override
    public void signOutSuccess() { // 签退成功
        showToast("签退成功！");
        mData.setSignStatus("SIGN_OUT");
        mData.setSignOutTime(DateUtils.getCurrentTime());
        setView();
        BusFactory.getBus().post(new Event.PracticeOrderRefresh(1));
    }

    @Override
    public void signError(String msg) {
        showToast(msg);
    }

    @Override
    public void setVolSuccess(PracticeVolunteerDetailBean data) {
        // Loads the volunteer logo into the head icon, using the default head image as both
        // placeholder and error image.
        Glide.with(this)
                .load(data.getLogo())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.comment_head_default)
                        .error(R.drawable.comment_head_default))
                .into(headIcon);
        name.setText(data.getName());

    }

    @Override
    public void setVolError(String msg) {
        showToast(msg);
    }

    /**
     * isUpLoad is true only when checkData asked for the token, so only then is the upload retried
     * with the token just received.
     */
    @Override
    public void getTokenSuccess(UpTokenBean bean, boolean isUpLoad) {
        this.mUpToken = bean;
        if (isUpLoad) {
            checkData();
        }
    }

    /**
     * A token failure at startup stays silent and leaves mUpToken null, so the next commit asks
     * again.
     */
    @Override
    public void getTokenError(boolean isUpLoad) {
        if (isUpLoad) {
            dismissLoading();
            showToast("上传失败！");
        }
    }

    /**
     * Setting the flag to "1" and attaching localImage makes setView swap the pickers and commit
     * bar for the grid of uploaded images.
     */
    @Override
    public void upLoadSuccess() {
        dismissLoading();
        BusFactory.getBus().post(new Event.PracticeOrderRefresh(1));
        mData.setIsUpSignImage("1");
        mData.setSignImages(localImage);
        setView();
    }

    @Override
    public void upLoadError(String msg) {
        dismissLoading();
        showToast(msg);
    }

    /**
     * Rebuilds the whole screen from mData's status. It resets placeholder texts, redraws the
     * target circle, and shows or hides the sign-in half, the sign-out half and the photo card.
     */
    private void setView() {
        titleName.setText("GPS定位签到");
        if (mData.getSignStatus().equals("NOT_SIGN_IN")) { //未签到
            signInBtn.setVisibility(View.VISIBLE);
            signInTip.setVisibility(View.VISIBLE);
            signInLocation.setVisibility(View.VISIBLE);
            SpanUtils text = new SpanUtils(this);
            text.append("定位中").setFontSize(20, true).setBold();
            signInBtn.setText(text.create());
            signInTip.setText("请稍后");
            signInLocation.setText("暂未获取到定位");
        } else { //签到或签退
            signOutBtn.setVisibility(View.VISIBLE);
            signOutTip.setVisibility(View.VISIBLE);
            signOutLocation.setVisibility(View.VISIBLE);
            SpanUtils text = new SpanUtils(this);
            text.append("定位中").setFontSize(20, true).setBold();
            signOutBtn.setText(text.create());
            signOutTip.setText("请稍后");
            signOutLocation.setText("暂未获取到定位");
        }

        // A circle exists only if one was drawn before, so the map is cleared before a new stage's
        // circle is added.
        if (aCircle != null) {
            aMap.clear();
        }

        // Shows the planned service start and end times for the order, formatted as HH:mm:ss.
        signInTxt.setText("签到时间：" + DateUtils.translateToHHmmss(mData.getServiceTime()));
        signOutTxt.setText("签退时间：" + DateUtils.translateToHHmmss(mData.getEndTime()));

        if (mData.getSignStatus().equals("NOT_SIGN_IN")) { //未签到
            // The target comes from the sign-in coordinates before sign-in and from the sign-out
            // coordinates after. Only the latitude is tested for emptiness before both strings are
            // parsed.
            if (StringUtils.isNotEmpty(mData.getSignInLatitude())) {
                latLng = new LatLng(Double.parseDouble(mData.getSignInLatitude()), Double.parseDouble(mData.getSignInLongitude()));
                latLonPoint = new LatLonPoint(Double.parseDouble(mData.getSignInLatitude()), Double.parseDouble(mData.getSignInLongitude()));
                aCircle = aMap.addCircle(new CircleOptions().center(latLng)
                        .radius(radius_default)
                        .fillColor(Color.argb(85, 240, 137, 135))
                        .strokeColor(Color.argb(100, 240, 137, 135))
                        .strokeWidth(1));
            }

            signInDot.setImageResource(R.color.global_black_lv4);
            signBtn.setText("立即签到");
            signBtn.setEnabled(false);
            signInBtn.setVisibility(View.VISIBLE);
            signInRestartLocation.setVisibility(View.VISIBLE);
            signInArea.setVisibility(View.GONE);
            signInLocation.setVisibility(View.VISIBLE);
            signInTip.setVisibility(View.VISIBLE);
            divider.setImageResource(R.color.practice_divider);
            SpanUtils text = new SpanUtils(this);
            text.append("定位中").setFontSize(30, true).setBold();
            signInBtn.setText(text.create());
            signInTip.setText("请稍后");
            signInTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_wait_icon), null, null, null);
            signInLocation.setText("暂未获取到定位");
            signInRestartLocation.setVisibility(View.VISIBLE);
            signInArea.setVisibility(View.GONE);
        } else {
            // After sign-in the circle moves to the sign-out coordinates, so a later fix is tested
            // against the sign-out area.
            if (StringUtils.isNotEmpty(mData.getSignOutLatitude())) {
                latLng = new LatLng(Double.parseDouble(mData.getSignOutLatitude()), Double.parseDouble(mData.getSignOutLongitude()));
                latLonPoint = new LatLonPoint(Double.parseDouble(mData.getSignOutLatitude()), Double.parseDouble(mData.getSignOutLongitude()));
                aCircle = aMap.addCircle(new CircleOptions().center(latLng)
                        .radius(radius_default)
                        .fillColor(Color.argb(85, 240, 137, 135))
                        .strokeColor(Color.argb(100, 240, 137, 135))
                        .strokeWidth(1));
            }
            signBtn.setText("立即签退");
            signInDot.setImageResource(R.color.global_base);
            signInDot.setVisibility(View.VISIBLE);
            signOutDot.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            signInTxt.setVisibility(View.VISIBLE);
            signOutTxt.setVisibility(View.VISIBLE);
            // Once signed in, the sign-in controls are replaced by the recorded address and the
            // time of the sign-in.
            signInBtn.setVisibility(View.GONE);
            signInArea.setVisibility(View.GONE);
            signInRestartLocation.setVisibility(View.GONE);
            signInLocation.setVisibility(View.GONE);
            signInTip.setVisibility(View.GONE);
            //签到成功
            signInAddress.setVisibility(View.VISIBLE);
            signInAddress.setText(mData.getSignInAddr());
            signInTime.setVisibility(View.VISIBLE);
            signInTime.setText("打卡签到时间：" + DateUtils.translateToHHmmss(mData.getSignInTime()));
            // Fully signed out: every sign-out control is hidden, the recorded sign-out address
            // and time are shown, and the bottom button is disabled as "已签退".
            if (mData.getSignStatus().equals("SIGN_OUT")) {
                signOutDot.setImageResource(R.color.global_base);
                divider.setImageResource(R.color.global_base);
                //签退成功
                signBtn.setEnabled(false);
                signBtn.setText("已签退");
                signOutBtn.setVisibility(View.GONE);
                signOutArea.setVisibility(View.GONE);
                signOutRestartLocation.setVisibility(View.GONE);
                signOutLocation.setVisibility(View.GONE);
                signOutTip.setVisibility(View.GONE);
                signOutAddress.setVisibility(View.VISIBLE);
                signOutAddress.setText(mData.getSignOutAddr());
                signOutTime.setVisibility(View.VISIBLE);
                signOutTime.setText("打卡签退时间：" + DateUtils.translateToHHmmss(mData.getSignOutTime()));
            } else {
                signOutDot.setImageResource(R.color.global_black_lv4);
                divider.setImageResource(R.color.practice_divider);
                SpanUtils text = new SpanUtils(this);
                text.append("定位中").setFontSize(30, true).setBold();
                signOutBtn.setText(text.create());
                signOutTip.setText("请稍后");
                signOutTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_wait_icon), null, null, null);
                signOutLocation.setText("暂未获取到定位");
                signOutRestartLocation.setVisibility(View.VISIBLE);
                signOutArea.setVisibility(View.GONE);
                signOutLocation.setVisibility(View.VISIBLE);
                signOutTip.setVisibility(View.VISIBLE);
                signBtn.setEnabled(false);
            }
        }
        // The photo card appears only after sign-out. An isUpSignImage of "0" shows the pickers
        // and the commit bar, and any other value shows the stored images.
        if (mData.getSignStatus().equals("SIGN_OUT")) {
            picLayout.setVisibility(View.VISIBLE);
            if (mData.getIsUpSignImage().equals("0")) {
                picAddLayout.setVisibility(View.VISIBLE);
                commitLayout.setVisibility(View.VISIBLE);
                picShowLayout.setVisibility(View.GONE);
            } else {
                commitLayout.setVisibility(View.GONE);
                picAddLayout.setVisibility(View.GONE);
                picShowLayout.setVisibility(View.VISIBLE);
                nineLayout.setData(translate(mData.getSignImages()));
            }
        } else {
            commitLayout.setVisibility(View.GONE);
            picLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps each image entry to its URL, keeping the order, so nineLayout can show them.
     */
    private ArrayList<String> translate(List<LoveImg> signImages) {
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < signImages.size(); i++) {
            images.add(signImages.get(i).getUrl());
        }
        return images;
    }

    /**
     * Stops and then restarts the same client so a fresh sequence of fixes begins, and shows the
     * placeholder while waiting. If deactivate has already set the client to null, only the text
     * changes.
     */
    private void startLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        if (mData.getSignStatus().equals("NOT_SIGN_IN")) {
            signInBtn.setVisibility(View.VISIBLE);
            signInTip.setVisibility(View.VISIBLE);
            signInLocation.setVisibility(View.VISIBLE);
            SpanUtils text = new SpanUtils(this);
            text.append("定位中").setFontSize(20, true).setBold();
            signInBtn.setText(text.create());
            signInTip.setText("请稍后");
            signInLocation.setText("暂未获取到定位");
        } else {
            signOutBtn.setVisibility(View.VISIBLE);
            signOutTip.setVisibility(View.VISIBLE);
            signOutLocation.setVisibility(View.VISIBLE);
            SpanUtils text = new SpanUtils(this);
            text.append("定位中").setFontSize(20, true).setBold();
            signOutBtn.setText(text.create());
            signOutTip.setText("请稍后");
            signOutLocation.setText("暂未获取到定位");
        }
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }


    /**
     * The loading indicator appears first and is dismissed on every path that does not start an
     * upload. All three lists must be non-empty, and only the first entry of each is uploaded.
     */
    private void checkData() {
        showLoading();
        if (sOneList.size() > 0 && sTwoList.size() > 0 && sThreeList.size() > 0) {
            if (mUpToken == null) {
                dismissLoading();
                mPresenter.getToken(true);
            } else {
                List<String> images = new ArrayList<>();
                images.add(sOneList.get(0).getCompressPath());
                images.add(sTwoList.get(0).getCompressPath());
                images.add(sThreeList.get(0).getCompressPath());
                // One slot per image, filled by the position the uploader reports, so results may
                // arrive in any order.
                final String[] pathArray = new String[3];
                QiniuUpload.getQiniuUpload().upLoadImages2(images, mUpToken.getUptoken(), mUpToken.getPrefix(), new UpImageLoadResultListener() {
                    @Override
                    public void uplaodError() {
                        dismissLoading();
                        showToast("上传图片出错");
                    }

                    @Override
                    public void uploadSuccess(String path, int pos) {
                        // Each callback rescans all slots. For example, callbacks arriving for
                        // positions 2, 0 and then 1 leave isOver false after the first two and
                        // true after the third. Only then are the paths joined as "a,b,c" and sent
                        // to the presenter.
                        pathArray[pos] = path;
                        isOver = true;
                        for (String s : pathArray) {
                            if (TextUtils.isEmpty(s)) {
                                isOver = false;
                            }
                        }
                        if (isOver) {
                            localImage.clear();
                            localImage.add(new LoveImg(pathArray[0]));
                            localImage.add(new LoveImg(pathArray[1]));
                            localImage.add(new LoveImg(pathArray[2]));
                            String imageStr = pathArray[0] + "," + pathArray[1] + "," + pathArray[2];
                            mPresenter.upLoadImage(mData.getId() + "", volId, imageStr);
                        }
                    }

                    @Override
                    public void uploadSuccess(List<String> keyList) {
                    }

                    @Override
                    public void uploadSingleSuccess(String path) {
                    }

                    @Override
                    public void uploadPre(double percent) {
                    }
                });
            }
        } else {
            dismissLoading();
            showToast("请上传三张图片！");
        }
    }


    /**
     * requestCode picks the list and grid. A non-empty selection replaces the list, while a null
     * or empty one keeps the previous choice. The grid is then rebuilt from compressed paths,
     * which is what the delete handlers match against.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_ONE_REQUEST) {
            List<LocalMedia> selectOneList = PictureSelector.obtainMultipleResult(data);
            if (selectOneList != null && selectOneList.size() > 0) {
                sOneList.clear();
                sOneList.addAll(selectOneList);
            }
            ArrayList<String> paths = new ArrayList<>();
            for (int i = 0; i < sOneList.size(); i++) {
                paths.add(sOneList.get(i).getCompressPath());
            }
            picOne.setData(paths);
        } else if (requestCode == CHOOSE_TWO_REQUEST) {
            List<LocalMedia> selectTwoList = PictureSelector.obtainMultipleResult(data);
            if (selectTwoList != null && selectTwoList.size() > 0) {
                sTwoList.clear();
                sTwoList.addAll(selectTwoList);
            }
            ArrayList<String> paths = new ArrayList<>();
            for (int i = 0; i < sTwoList.size(); i++) {
                paths.add(sTwoList.get(i).getCompressPath());
            }
            picTwo.setData(paths);
        } else if (requestCode == CHOOSE_THREE_REQUEST) {
            List<LocalMedia> threeList = PictureSelector.obtainMultipleResult(data);
            if (threeList != null && threeList.size() > 0) {
                sThreeList.clear();
                sThreeList.addAll(threeList);
            }
            ArrayList<String> paths = new ArrayList<>();
            for (int i = 0; i < sThreeList.size(); i++) {
                paths.add(sThreeList.get(i).getCompressPath());
            }
            picThree.setData(paths);
        }
    }

    /**
     * The HH:mm string written on the last tick, so the button text is rewritten only when the
     * minute changes.
     */
    private String beforeTime;

    private Timer timer;
    private TimerTask timerTask;
    /**
     * Built during construction on the main thread, so its messages run there and can touch views.
     * For example, ticks at 10:15:58 and 10:15:59 both read "10:15", so the second one skips the
     * rewrite, and the tick at 10:16:00 writes the new time.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String currentTime = DateUtils.getHHmm();
                    SpanUtils text = new SpanUtils(PracticeOrderSignActivity.this);
                    // The first tick always writes the text. Because the timer also starts after a
                    // failed fix, this replaces "定位中" with the action word even then, and the
                    // buttons' enabled state still controls clicks.
                    if (StringUtils.isEmpty(beforeTime)) {
                        if (mData.getSignStatus().equals("NOT_SIGN_IN")) {
                            text.append("签到\n").setFontSize(20, true).setBold().append(currentTime).setFontSize(15, true);
                            signInBtn.setText(text.create());
                        } else {
                            text.append("签退\n").setFontSize(20, true).setBold().append(currentTime).setFontSize(15, true);
                            signOutBtn.setText(text.create());
                        }
                    } else {
                        if (!currentTime.equals(beforeTime)) {
                            if (mData.getSignStatus().equals("NOT_SIGN_IN")) {
                                text.append("签到\n").setFontSize(20, true).setBold().append(currentTime).setFontSize(15, true);
                                signInBtn.setText(text.create());
                            } else {
                                text.append("签退\n").setFontSize(20, true).setBold().append(currentTime).setFontSize(15, true);
                                signOutBtn.setText(text.create());
                            }

                        }
                    }
                    beforeTime = currentTime;
                    break;
            }
        }
    };

    /**
     * Releases the map view and the location client, and cancels the timer so that no further
     * ticks post to the handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }

        if (timer != null) {
            timer.cancel();
        }
    }
}

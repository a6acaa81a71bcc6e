/*
 * Runs the GPS sign-in and sign-out screen for one practice activity, driven by the activity bean
 * passed in the intent. init binds the map, the geocoder and the location style, then setView
 * draws the current stage and the geofence circle from that bean. Enabling my-location makes the
 * map call activate, which starts the location client. Each fix reaches onLocationChanged, which
 * unlocks signing only inside the circle and starts a once-per-second timer that keeps the clock
 * on the button current. Clicks go through the presenter, and a PracticeSignRefresh bus event
 * swaps in a new bean and redraws through setView.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map.sign;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.OtherDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own map location source, location listener and reverse-geocode listener, so every
 * map and location callback lands on this one instance and shares its fields.
 */
public class PracticeSignHomeActivity extends NewBaseActivity implements PracticeSignHomeContract.PracticeSignHomeView, AMap.OnMapLoadedListener,
        LocationSource, AMapLocationListener, AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sign_in_txt)
    TextView signInTxt;
    @BindView(R.id.sign_in_dot)
    RoundedImageView signInDot;
    @BindView(R.id.sign_in_restart_location)
    TextView signInRestartLocation;
    @BindView(R.id.sign_in_tip)
    TextView signInTip;
    @BindView(R.id.sign_in_location)
    TextView signInLocation;
    @BindView(R.id.sign_in_area)
    TextView signInArea;
    @BindView(R.id.sign_in_time)
    TextView signInTime;
    @BindView(R.id.sign_in_btn)
    TextView signInBtn;
    @BindView(R.id.sign_out_txt)
    TextView signOutTxt;
    @BindView(R.id.sign_out_dot)
    RoundedImageView signOutDot;
    @BindView(R.id.sign_out_restart_location)
    TextView signOutRestartLocation;
    @BindView(R.id.sign_out_tip)
    TextView signOutTip;
    @BindView(R.id.sign_out_location)
    TextView signOutLocation;
    @BindView(R.id.sign_out_area)
    TextView signOutArea;
    @BindView(R.id.sign_out_time)
    TextView signOutTime;
    @BindView(R.id.sign_out_btn)
    TextView signOutBtn;
    @BindView(R.id.sign_btn)
    TextView signBtn;
    @BindView(R.id.index_view)
    View indexView;
    @BindView(R.id.head_icon)
    RoundedImageView headIcon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.map_layout)
    RelativeLayout mapLayout;
    @BindView(R.id.current_location)
    TextView currentLocation;
    @BindView(R.id.sign_in_address)
    TextView signInAddress;
    @BindView(R.id.sign_out_address)
    TextView signOutAddress;
    @BindView(R.id.divider)
    ImageView divider;

    /**
     * Created in init; receives the sign-in and sign-out requests, and reports back through
     * signInSuccess, signOutSuccess and signError.
     */
    private PracticeSignHomePresenter mPresenter;
    /**
     * Read from the "bean" intent extra in init and replaced by refresh events; almost every
     * branch reads getVolSignInfo().getIsSign() from it, where 0 selects the sign-in stage.
     */
    private PracticeAcitivityBean mData;//活动对象
    private AMap aMap;
    @BindView(R.id.map)
    MapView mMapView;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged forwards successful fixes to it
     * so the map draws the user's own position.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Created once in activate, destroyed and nulled in deactivate; startLocation and the error
     * path in onLocationChanged restart or stop it.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private GeocodeSearch geocoderSearch;
    /**
     * Built from the last successful fix and sent with every signIn and signOut call; it stays
     * null until the first fix succeeds.
     */
    private String locationAddress;
    /**
     * Added only once, by the first reverse-geocode result, so later results never add a second
     * marker.
     */
    private Marker marker = null;
    /**
     * Centre of the current sign circle, set by setView only when the bean has coordinates for the
     * current stage; onMapLoaded does nothing while it is null.
     */
    private LatLng latLng;
    /**
     * Most recent successful fix; it is tested against aCircle and included in the camera bounds.
     */
    private LatLng mLatLng;

    /**
     * Same point as latLng, in the form the reverse-geocode query needs.
     */
    private LatLonPoint latLonPoint;
    /**
     * Geofence for the current stage; while it is null, onLocationChanged keeps both sign buttons
     * disabled.
     */
    private Circle aCircle;

    /**
     * Created on the first location callback and cancelled in onDestroy; it drives timerTask once
     * per second.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Minute string last written to the sign button, so the handler can skip ticks where the
     * minute has not changed.
     */
    private String beforeTime;

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_sign_home;
    }

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void init() {
        BusFactory.getBus().register(this);
        mData = (PracticeAcitivityBean) getIntent().getSerializableExtra("bean");
        title.setText(mData.getName());
        mPresenter = new PracticeSignHomePresenter(this);

        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setOnMapLoadedListener(this);
            aMap.setOnMarkerClickListener(this);
            aMap.setLocationSource(this);
        }

        // The geocoder is only created once; onMapLoaded sends its reverse-geocode query through
        // it.
        if (geocoderSearch == null) {
            try {
                geocoderSearch = new GeocodeSearch(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            geocoderSearch.setOnGeocodeSearchListener(this);
        }

        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        // Requests a my-location refresh every 2000 ms. NO_CENTER keeps the camera from following
        // the user, so the framing set in onMapLoaded stays put.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        myLocationStyle.showMyLocation(true);
        // Fully transparent stroke and fill hide the accuracy circle, so the only circle the user
        // sees is the sign geofence.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

        Glide.with(this).load(mData.getVol().getLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(headIcon);
        name.setText(mData.getVol().getName());
        date.setText(DateUtils.getYyyyMMDD());
        // The task runs on the Timer's background thread, so it only posts message 0 and leaves
        // the view update to the handler. It is created here but not scheduled until the first
        // location callback.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        };
        setView();
    }


    /**
     * Redraws the whole screen from mData. isSign 0 shows the sign-in stage. Any other value shows
     * the recorded sign-in and then either the completed sign-out, when signOutTime is non-empty,
     * or a pending sign-out stage.
     */
    private void setView() {
        titleName.setText("GPS定位签到");
        if (mData.getVolSignInfo().getIsSign() == 0) {
            signInBtn.setVisibility(View.VISIBLE);
            signInTip.setVisibility(View.VISIBLE);
            signInLocation.setVisibility(View.VISIBLE);
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils.append("定位中").setFontSize(20, true).setBold();
            signInBtn.setText(spanUtils.create());
            signInTip.setText("请稍后");
            signInLocation.setText("暂未获取到定位");
        } else {
            signOutBtn.setVisibility(View.VISIBLE);
            signOutTip.setVisibility(View.VISIBLE);
            signOutLocation.setVisibility(View.VISIBLE);
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils.append("定位中").setFontSize(20, true).setBold();
            signOutBtn.setText(spanUtils.create());
            signOutTip.setText("请稍后");
            signOutLocation.setText("暂未获取到定位");
        }
        // On a refresh, clear removes the old circle from the map before a new one is added for
        // the current stage.
        if (aCircle != null) aMap.clear();

        // actSignType 0 shows the allowed time window (registrationStart and registrationDeadline
        // as HH:mm:ss); any other type hides both time rows and the divider.
        if (mData.getActSignType() == 0) {
            signInTxt.setText("签到时间：" + DateUtils.translateToHHmmss(mData.getRegistrationStart()));
            signOutTxt.setText("签退时间：" + DateUtils.translateToHHmmss(mData.getRegistrationDeadline()));
        } else {
            signInTxt.setVisibility(View.GONE);
            signOutTxt.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        if (mData.getVolSignInfo().getIsSign() == 0) {
            // If the bean has no latitude for this stage, no circle is added here. On the first
            // render aCircle then stays null, and no fix can enable signing.
            if (StringUtils.isNotEmpty(mData.getSignInLatitude())) {
                latLng = new LatLng(Double.parseDouble(mData.getSignInLatitude()), Double.parseDouble(mData.getSignInLongitude()));
                latLonPoint = new LatLonPoint(Double.parseDouble(mData.getSignInLatitude()), Double.parseDouble(mData.getSignInLongitude()));
                // The circle radius comes from the bean and is in metres on the map; this circle
                // is the same shape onLocationChanged tests the user's position against.
                aCircle = aMap.addCircle(new CircleOptions().center(latLng).radius(mData.getSignInRadius()).
                        fillColor(Color.argb(85, 240, 137, 135)).strokeColor(Color.argb(100, 240, 137, 135)).strokeWidth(1));
            }
            signInDot.setImageResource(R.color.global_black_lv4);
            signBtn.setText("立即签到");
            // The bottom button stays disabled until a fix lands inside the circle.
            signBtn.setEnabled(false);
            signInBtn.setVisibility(View.VISIBLE);
            signInRestartLocation.setVisibility(View.VISIBLE);
            signInArea.setVisibility(View.GONE);
            signInLocation.setVisibility(View.VISIBLE);
            signInTip.setVisibility(View.VISIBLE);
            divider.setImageResource(R.color.practice_divider);
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils.append("定位中").setFontSize(30, true).setBold();
            signInBtn.setText(spanUtils.create());
            signInTip.setText("请稍后");
            signInTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_wait_icon), null, null, null);
            signInLocation.setText("暂未获取到定位");
            signInRestartLocation.setVisibility(View.VISIBLE);
            signInArea.setVisibility(View.GONE);

        } else {
            // Sign-out stage: the sign-out coordinates and radius replace the sign-in ones, and
            // the sign-in row switches to showing the recorded address and time.
            if (StringUtils.isNotEmpty(mData.getSignOutLatitude())) {
                latLng = new LatLng(Double.parseDouble(mData.getSignOutLatitude()), Double.parseDouble(mData.getSignOutLongitude()));
                latLonPoint = new LatLonPoint(Double.parseDouble(mData.getSignOutLatitude()), Double.parseDouble(mData.getSignOutLongitude()));
                aCircle = aMap.addCircle(new CircleOptions().center(latLng).radius(mData.getSignOutRadius()).
                        fillColor(Color.argb(85, 240, 137, 135)).strokeColor(Color.argb(100, 240, 137, 135)).strokeWidth(1));
            }
            signBtn.setText("立即签退");
            signInDot.setImageResource(R.color.global_base);
            signInDot.setVisibility(View.VISIBLE);
            signOutDot.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            if (mData.getActSignType() == 0) {
                signInTxt.setVisibility(View.VISIBLE);
                signOutTxt.setVisibility(View.VISIBLE);
            }
            signInBtn.setVisibility(View.GONE);
            signInArea.setVisibility(View.GONE);
            signInRestartLocation.setVisibility(View.GONE);
            signInLocation.setVisibility(View.GONE);
            signInTip.setVisibility(View.GONE);
            signInAddress.setVisibility(View.VISIBLE);
            signInAddress.setText(mData.getVolSignInfo().getSignInAddr());
            signInTime.setVisibility(View.VISIBLE);
            signInTime.setText("打卡签到时间：" + DateUtils.translateToHHmmss(mData.getVolSignInfo().getSignTime()));


            // A non-empty signOutTime means both steps are done. Every sign-out control is hidden,
            // the recorded address and time are shown, and the bottom button is locked with its
            // finished label.
            if (mData.getVolSignInfo() != null && StringUtils.isNotEmpty(mData.getVolSignInfo().getSignOutTime())) {
                signOutDot.setImageResource(R.color.global_base);
                divider.setImageResource(R.color.global_base);
                signBtn.setEnabled(false);
                signBtn.setText("已签退");
                signOutBtn.setVisibility(View.GONE);
                signOutArea.setVisibility(View.GONE);
                signOutRestartLocation.setVisibility(View.GONE);
                signOutLocation.setVisibility(View.GONE);
                signOutTip.setVisibility(View.GONE);
                signOutAddress.setVisibility(View.VISIBLE);
                signOutAddress.setText(mData.getVolSignInfo().getSignOutAddr());
                signOutTime.setVisibility(View.VISIBLE);
                signOutTime.setText("打卡签退时间：" + DateUtils.translateToHHmmss(mData.getVolSignInfo().getSignOutTime()));

            } else {
                // Sign-out is still pending, so this row gets the same locating placeholders the
                // sign-in row uses, and the button stays disabled until a fix lands inside the
                // circle.
                signOutDot.setImageResource(R.color.global_black_lv4);
                divider.setImageResource(R.color.practice_divider);
                SpanUtils spanUtils = new SpanUtils(this);
                spanUtils.append("定位中").setFontSize(30, true).setBold();
                signOutBtn.setText(spanUtils.create());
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
    }

    /**
     * Stops any running request, resets the current stage's row to the locating placeholders, then
     * starts the client again. If deactivate has already nulled the client, only the labels
     * change.
     */
    private void startLocation() {
        if (mLocationClient != null)
            mLocationClient.stopLocation();


        if (mData.getVolSignInfo().getIsSign() == 0) {
            signInBtn.setVisibility(View.VISIBLE);
            signInTip.setVisibility(View.VISIBLE);
            signInLocation.setVisibility(View.VISIBLE);
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils.append("定位中").setFontSize(20, true).setBold();
            signInBtn.setText(spanUtils.create());
            signInTip.setText("请稍后");
            signInLocation.setText("暂未获取到定位");
        } else {
            signOutBtn.setVisibility(View.VISIBLE);
            signOutTip.setVisibility(View.VISIBLE);
            signOutLocation.setVisibility(View.VISIBLE);
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils.append("定位中").setFontSize(20, true).setBold();
            signOutBtn.setText(spanUtils.create());
            signOutTip.setText("请稍后");
            signOutLocation.setText("暂未获取到定位");
        }
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    /**
     * Both sign buttons act only when their label holds the sign word. That label is written by a
     * successful fix (or a timer tick), so taps made while the placeholder is still showing do
     * nothing.
     */
    @OnClick({R.id.back_btn, R.id.sign_in_area, R.id.sign_in_btn, R.id.sign_in_restart_location, R.id.sign_out_area, R.id.sign_out_btn, R.id.sign_out_restart_location, R.id.sign_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // Back first closes the map overlay and restores the title; it finishes the
                // activity only when the overlay is already hidden.
                if (mapLayout.getVisibility() == View.VISIBLE) {
                    mapLayout.setVisibility(View.GONE);
                    titleName.setText("GPS定位签到");
                } else {
                    finish();
                }
                break;
            case R.id.sign_in_area:

                mapLayout.setVisibility(View.VISIBLE);
                titleName.setText("查看范围");
                break;
            case R.id.sign_in_btn:
                if (signInBtn.getText().toString().contains("签到")) {
                    // The activity id is turned into a string with + "" and sent with the
                    // volunteer QR code and the last resolved address.
                    mPresenter.signIn(mData.getId() + "", mData.getVol().getQrcode(), locationAddress);
                }
                break;
            case R.id.sign_in_restart_location:
                signInRestartLocation.setVisibility(View.GONE);
                startLocation();
                break;

            case R.id.sign_out_area:
                mapLayout.setVisibility(View.VISIBLE);
                titleName.setText("查看范围");
                break;
            case R.id.sign_out_btn:
                if (signOutBtn.getText().toString().contains("签退")) {
                    // When isBeforeTime holds for the start time, a toast blocks sign-out. When it
                    // holds only for the deadline, a confirmation dialog runs signOut on its
                    // positive button. Otherwise signOut runs straight away.
                    if (DateUtils.isBeforeTime(mData.getRegistrationStart())) {
                        showToast("服务尚未开始，无法签退！");
                    } else if (DateUtils.isBeforeTime(mData.getRegistrationDeadline())) {
                        new OtherDialog.Builder(this).setContentView(R.layout.dialog_edu_course_teacher).setText(R.id.title, "未到签退时间，提前签退将会影响您的服务时长，是否确认签退？").setDismissButton(R.id.negative_btn).setOnClickListener(R.id.positive_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.signOut(mData.getId() + "", mData.getVol().getQrcode(), locationAddress);
                            }
                        }).show();
                    } else {
                        mPresenter.signOut(mData.getId() + "", mData.getVol().getQrcode(), locationAddress);
                    }
                }
                break;
            case R.id.sign_out_restart_location:
                signOutRestartLocation.setVisibility(View.GONE);
                startLocation();
                break;

            // setView labels this button with either the sign-in text or a sign-out text, so
            // checking for the sign-in word picks the action. The finished state is disabled, so
            // it never reaches the sign-out branch.
            case R.id.sign_btn:
                if (signBtn.getText().toString().contains("签到")) {
                    mPresenter.signIn(mData.getId() + "", mData.getVol().getQrcode(), locationAddress);
                } else {
                    if (DateUtils.isBeforeTime(mData.getRegistrationStart())) {
                        showToast("服务尚未开始，无法签退！");
                    } else if (DateUtils.isBeforeTime(mData.getRegistrationDeadline())) {
                        new OtherDialog.Builder(this).setContentView(R.layout.dialog_edu_course_teacher).setText(R.id.title, "未到签退时间，提前签退将会影响您的服务时长，是否确认签退？").setDismissButton(R.id.negative_btn).setOnClickListener(R.id.positive_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.signOut(mData.getId() + "", mData.getVol().getQrcode(), locationAddress);
                            }
                        }).show();
                    } else {
                        mPresenter.signOut(mData.getId() + "", mData.getVol().getQrcode(), locationAddress);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs each activity lifecycle call forwarded to it, or the map stops rendering
        // or leaks its resources.
        mMapView.onResume();
        ActionLogUtils.getInstance().onResume(this, "practiceSignHome");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        ActionLogUtils.getInstance().onPause(this, "practiceSignHome");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the map view's state in the same bundle, so onCreate can hand it back to the map
        // on recreation.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the map view its saved state from the activity's onCreate.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping and destroying the location client and cancelling the timer stop further
        // callbacks after the screen is gone; the bus is unregistered to match the register call
        // in init.
        mMapView.onDestroy();
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (timer != null)
            timer.cancel();
        BusFactory.getBus().unregister(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void signInSuccess() {
        showToast("签到成功！");
        BusFactory.getBus().post(new Event.PracticeActRefresh(1));
    }

    @Override
    public void signOutSuccess() {
        showToast("签退成功！");
        BusFactory.getBus().post(new Event.PracticeActRefresh(1));
    }

    @Override
    public void signError(String msg) {
        showToast(msg);
    }


    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        if (mData.getVolSignInfo().getIsSign() == 0) {
            signInBtn.setVisibility(View.VISIBLE);
            signInTip.setVisibility(View.VISIBLE);
            signInLocation.setVisibility(View.VISIBLE);
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils.append("定位中").setFontSize(20, true).setBold();
            signInBtn.setText(spanUtils.create());
            signInTip.setText("请稍后");
            signInLocation.setText("暂未获取到定位");
        } else {
            signOutBtn.setVisibility(View.VISIBLE);
            signOutTip.setVisibility(View.VISIBLE);
            signOutLocation.setVisibility(View.VISIBLE);
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils.append("定位中").setFontSize(20, true).setBold();
            signOutBtn.setText(spanUtils.create());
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
            mLocationClient.setLocationListener(this);

            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(2000);
            mLocationOption.setOffset(true);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();

        }
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client and nulls both the client and the listener; startLocation
        // cannot restart locating until activate runs again.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            int errorCode = amapLocation.getErrorCode();
            if (errorCode == AMapLocation.LOCATION_SUCCESS) {
                mListener.onLocationChanged(amapLocation);
                // The pieces are joined without separators, so district "A区", street "B路", number
                // "12号", empty AOI and empty building give "A区B路12号".
                locationAddress = amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum() + amapLocation.getAoiName() + amapLocation.getBuildingId();
                currentLocation.setText("我的位置：" + locationAddress);
                if (mData.getActSignType() == 0) {
                    signInTxt.setVisibility(View.VISIBLE);
                    signOutTxt.setVisibility(View.VISIBLE);
                }
                signInDot.setVisibility(View.VISIBLE);
                signOutDot.setVisibility(View.VISIBLE);
                if (mData.getActSignType() == 0) {
                    divider.setVisibility(View.VISIBLE);
                }
                SpanUtils spanUtils = new SpanUtils(this);
                if (mData.getVolSignInfo().getIsSign() == 0) {
                    spanUtils.append("签到\n").setFontSize(20, true).setBold().append(DateUtils.getHHmm()).setFontSize(15, true);
                    signInBtn.setText(spanUtils.create());
                } else {
                    spanUtils.append("签退\n").setFontSize(20, true).setBold().append(DateUtils.getHHmm()).setFontSize(15, true);
                    signOutBtn.setText(spanUtils.create());
                }
                mLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                if (mData.getVolSignInfo().getIsSign() == 0) {
                    // The row shows the AOI name when there is one, and otherwise falls back to
                    // the street plus the street number.
                    if (StringUtils.isEmpty(amapLocation.getAoiName())) {
                        signInLocation.setText(amapLocation.getStreet() + amapLocation.getStreetNum());
                    } else {
                        signInLocation.setText(amapLocation.getAoiName());
                    }
                    signInRestartLocation.setVisibility(View.VISIBLE);
                    signInLocation.setVisibility(View.VISIBLE);
                    signInArea.setVisibility(View.VISIBLE);
                    // Geofence test: with a 100 m radius, a fix 80 m from the centre enables both
                    // buttons and shows the in-range tip, while a fix 150 m away disables them and
                    // shows the out-of-range tip.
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
                } else {
                    // Once sign-out is recorded, new fixes no longer touch the sign-out row.
                    if (mData.getVolSignInfo() != null && StringUtils.isEmpty(mData.getVolSignInfo().getSignOutTime())) {
                        if (StringUtils.isEmpty(amapLocation.getAoiName())) {
                            signOutLocation.setText(amapLocation.getStreet() + amapLocation.getStreetNum());
                        } else {
                            signOutLocation.setText(amapLocation.getAoiName());
                        }
                        signOutRestartLocation.setVisibility(View.VISIBLE);
                        signOutLocation.setVisibility(View.VISIBLE);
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
                }


            } else {
                // When sign-out is already done, a failed fix just stops locating without a
                // prompt. Otherwise the user is asked to retry, the stage's button is disabled and
                // its row shows a failure and a restart link.
                if (mData.getVolSignInfo().getIsSign() == 1 && StringUtils.isNotEmpty(mData.getVolSignInfo().getSignOutTime())) {
                    mLocationClient.stopLocation();
                } else {
                    mLocationClient.stopLocation();
                    showToast("请点击重新定位，再次尝试！");
                    if (mData.getVolSignInfo().getIsSign() == 0) {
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
            // The clock timer starts on the first callback, whether that fix succeeded or failed;
            // it ticks at once and then every 1000 ms, and the null check keeps it from being
            // scheduled twice.
            if (timer == null) {
                timer = new Timer();
                timer.schedule(timerTask, 0, 1000);

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key matches the back button: while the map overlay is shown it is
        // closed and the key is consumed by returning true.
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
    public void onMapLoaded() {
        if (latLng == null)
            return;
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(latLng);
        if (mLatLng != null)
            b.include(mLatLng);
        LatLngBounds bounds = b.build();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200f,
                GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        String address = "签到地址";
        // On success, everything up to and including the first 市 is dropped, so "X省Y市Z区W路" becomes
        // "Z区W路". On failure, a stage-specific default label is used instead.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            address = regeocodeAddress.getFormatAddress();
            if (address.contains("市"))
                address = address.substring(address.indexOf("市") + 1);
        } else {
            if (mData.getVolSignInfo().getIsSign() == 0) {
                address = "签到地址";
            } else {
                address = "签退地址";
            }
        }
        if (marker == null) {
            // Places a fixed marker at the circle centre, anchored at the middle of its icon, and
            // opens its info window with the address as the title.
            marker = aMap.addMarker(new MarkerOptions().position(latLng).title(address).draggable(false)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.practice_sign_location_point_icon))));
            marker.setAnchor(0.5f, 0.5f);
            marker.showInfoWindow();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves marker taps to the map's default handling.
        return false;
    }


    /**
     * Created on the main thread together with the activity, so messages that timerTask posts from
     * the Timer thread are handled on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // refresh the clock on the sign button only when the minute changes
                    String nowTime = DateUtils.getHHmm();
                    SpanUtils spanUtils = new SpanUtils(PracticeSignHomeActivity.this);
                    // The first tick always writes the label; later ticks write it only when the
                    // minute changes, so a change from "09:14" to "09:15" triggers one rewrite and
                    // the next 59 ticks do nothing.
                    if (StringUtils.isEmpty(beforeTime)) {
                        if (mData.getVolSignInfo().getIsSign() == 0) {
                            spanUtils.append("签到\n").setFontSize(20, true).setBold().append(nowTime).setFontSize(15, true);
                            signInBtn.setText(spanUtils.create());
                        } else {
                            spanUtils.append("签退\n").setFontSize(20, true).setBold().append(nowTime).setFontSize(15, true);
                            signOutBtn.setText(spanUtils.create());
                        }
                    } else {
                        if (!nowTime.equals(beforeTime)) {
                            if (mData.getVolSignInfo().getIsSign() == 0) {
                                spanUtils.append("签到\n").setFontSize(20, true).setBold().append(nowTime).setFontSize(15, true);
                                signInBtn.setText(spanUtils.create());
                            } else {
                                spanUtils.append("签退\n").setFontSize(20, true).setBold().append(nowTime).setFontSize(15, true);
                                signOutBtn.setText(spanUtils.create());
                            }
                        }
                    }
                    beforeTime = nowTime;
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.PracticeSignRefresh r) {
        if (r != null) {
            mData = r.getBean();
            setView();
        }

    }
}

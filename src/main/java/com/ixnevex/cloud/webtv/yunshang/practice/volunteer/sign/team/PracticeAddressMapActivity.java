/*
 * Locates the device once with the AMap location client and lists addresses the user can pick. The
 * rows are the located address, the same address with its area-of-interest name when there is one,
 * and any address typed into the search box, added at the top. Every pick returns the coordinates
 * of the last successful fix, or 0,0 if no fix arrived. The MapView works because each activity
 * lifecycle call is forwarded to it.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign.team;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Address picker (route "practice_address_map"): shows the map at the current location and lists
 * the located address; a typed address is listed at the same position. Picking a row returns
 * "region", "lat" and "lon" with RESULT_OK.
 */
public class PracticeAddressMapActivity extends BaseActivity {

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.address_recycler)
    RecyclerView addressRecycler;
    @BindView(R.id.search_txt)
    EditText searchTxt;

    private AMapLocationClient locationClient;
    private List<String> addressList = new ArrayList<>();
    private CommonAdapter<String> adapter;
    /**
     * Coordinates of the located fix; they stay 0 until the listener receives a successful
     * location.
     */
    private double lat;
    private double lon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_address_map);
        ButterKnife.bind(this);
        // The MapView needs the activity's lifecycle calls forwarded to it, starting with onCreate
        // and its saved state.
        mMapView.onCreate(savedInstanceState);
        addressRecycler.setLayoutManager(new LinearLayoutManager(this));
        addressRecycler.setAdapter(adapter = new CommonAdapter<String>(this, R.layout.item_practice_address, addressList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.name, s);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                // Whichever row is chosen, its text is returned with the stored coordinates.
                intent.putExtra("region", addressList.get(position));
                intent.putExtra("lat", lat);
                intent.putExtra("lon", lon);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String word = searchTxt.getText().toString().trim();
                    // A blank search only shows a toast; the keyboard is hidden in either case.
                    if (TextUtils.isEmpty(word)) {
                        showToast("搜索内容不能为空", 4);
                    } else {
                        // Typed addresses go to the top: after typing A and then B, the list reads
                        // B, A, then the located rows.
                        addressList.add(0, word);
                        adapter.notifyDataSetChanged();
                    }
                    hideInput();
                    return true;
                }
                return false;
            }
        });
        // Creating the client can throw; any exception shows the same toast as a failed fix, and
        // the list is then filled only by typed input.
        try {
            locationClient = new AMapLocationClient(this);
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // On a failed fix the client keeps running and no row is added.
                    if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                        showToast("定位失败，请输入地址！", 4);
                        return;
                    }
                    lat = location.getLatitude();
                    lon = location.getLongitude();
                    // Location stops after the first good fix, so the address rows are added only
                    // once.
                    locationClient.stopLocation();
                    // Province, city, district, street and street number are joined with no
                    // separator.
                    String region = location.getProvince() + location.getCity() + location.getDistrict()
                            + location.getStreet() + location.getStreetNum();
                    addressList.add(region);
                    if (!TextUtils.isEmpty(location.getAoiName())) {
                        addressList.add(region + location.getAoiName());
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            locationClient.startLocation();
        } catch (Exception e) {
            showToast("定位失败，请输入地址！", 4);
        }
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Null when creating the client threw an exception, so only the map is destroyed in that
        // case.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        mMapView.onDestroy();
        super.onDestroy();
    }
}

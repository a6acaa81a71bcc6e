/*
 * Shows a city services screen with three parts: a grid of top menu shortcuts, a list of grouped
 * menu grids, and a header with the device's location and live weather. Menu data comes from
 * CityPresenter.getData, which reports back through setData or one of the setError, setEmpty and
 * setNetError methods. Location comes from an AMap location client. Its listener runs a live
 * weather search for the located city, and that search fills the weather fields. Loading is lazy:
 * onCreateView marks the view prepared, onActivityCreated builds the presenter, client and
 * adapters, and lazyLoad fetches only when the fragment is visible and not yet loaded. Taps on
 * either menu go through one of two navigationSkip overloads, which map a numeric type (and
 * sometimes a style) to a Router path with extras.
 */
package com.ixnevex.cloud.webtv.yunshang.city;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.CityBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.ListViewUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：城事fragment CityFragment
 */
public class CityFragment extends BaseFragment implements CityContract.CityView {

    /**
     * The views below are injected by ButterKnife.bind in onCreateView, so they exist only after
     * that call; initView, setListener and every callback depend on it.
     */
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.current_temperature)
    TextView currentTemperature;
    @BindView(R.id.weather_state)
    TextView weatherState;
    @BindView(R.id.weather_wind)
    TextView weatherWind;
    @BindView(R.id.recycle_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.recycle_view2)
    MyListView recyclerView2;
    @BindView(R.id.column_layout)
    RelativeLayout columnLayout;
    @BindView(R.id.weather_wind_power)
    TextView weatherWindPower;
    @BindView(R.id.weather_water_power)
    TextView weatherWaterPower;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.city_loadmask)
    LoadingLayout cityLoadmask;
    @BindView(R.id.city_refresh)
    SmartRefreshLayout cityRefresh;
    /**
     * Placeholder and error image settings, built once in initView and shared by the top grid
     * adapter and BodyItemAdapter.
     */
    private RequestOptions options;
    private CityPresenter mPresenter;
    /**
     * The query, the search object and the last live result are rebuilt on each location fix whose
     * city is not empty.
     */
    private WeatherSearchQuery mquery;
    private WeatherSearch mweathersearch;
    private LocalWeatherLive weatherlive;
    /**
     * City and province from the latest fix; they are joined with no separator into the location
     * label.
     */
    private String cityName;
    private String provinceName;
    /**
     * Created and configured in initView. Refresh, reload, permission grant, loadData and
     * onHiddenChanged all start it.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;


    /**
     * This same list instance is handed to bodyAdapter through setList on every setData, after
     * being cleared and refilled in place.
     */
    private List<CityBean.MenuItems> itemsList = new ArrayList<>();
    /**
     * commonAdapter holds this exact instance from construction, so it must be changed in place
     * with clear and addAll; assigning a new list would leave the grid showing the old one.
     */
    private List<CityBean.TopMenus> menusList = new ArrayList<>();
    private BodyAdapter bodyAdapter;
    private boolean mIsPrepared;//标识位，确定View已经创建完成
    /**
     * It is reset to false on every onCreateView, so a recreated view fetches again once.
     */
    private boolean mIsInited;//确定数据是否已被加载，如未加载，则加载数据，如已加载直接显示
    private String titleName;
    private CommonAdapter commonAdapter;
    /**
     * Makes the location-failure toast appear at most once for this fragment instance, even though
     * the client keeps delivering fixes on its interval.
     */
    private boolean isFirst = true;

    /**
     * Reads the title from the arguments and inflates and binds the layout. It then sets the two
     * flags that lazyLoad checks, so a fetch can happen only after the views exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are null when the fragment is built with the plain constructor; titleName then
        // keeps whatever setTitleName stored.
        if (getArguments() != null) {
            titleName = getArguments().getString("titleName");
        }
        View rootView = inflater.inflate(R.layout.fragment_city, null);
        ButterKnife.bind(this, rootView);
        mIsPrepared = true;
        mIsInited = false;
        return rootView;
    }


    /**
     * The title goes in the arguments Bundle, so a fragment recreated by the system gets it
     * back in onCreateView. A null or empty title makes initView show "服务".
     */
    public static CityFragment newInstance(String titleName) {
        CityFragment fragment = new CityFragment();
        Bundle args = new Bundle();
        args.putString("titleName", titleName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Has an effect only if called before initView runs in onCreateView's sequel
     * onActivityCreated. When arguments exist, onCreateView overwrites this value with the bundled
     * title, which can be null.
     */
    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    /**
     * The order matters: the presenter must exist before lazyLoad calls getData. initView must
     * create the location client and commonAdapter before setListener attaches listeners to them
     * and before loadData starts location.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter = new CityPresenter(this);
        initView();
        setListener();
        lazyLoad();
    }


    /**
     * Called from both onActivityCreated and setUserVisibleHint, whichever comes later does the
     * work. A visibility hint that arrives before the view exists finds mIsPrepared false and is
     * retried from onActivityCreated.
     */
    public void lazyLoad() {
        if (mIsPrepared && getUserVisibleHint() && !mIsInited) {  // mIsInited判断确保了只调用一次加载数据的方法，也可以去除
            loadData();
        }
    }

    /**
     * The flag is set before fetching so a second lazyLoad call cannot start a duplicate load.
     * Location starts here only if permission is already held; otherwise the permission dialog in
     * setUserVisibleHint handles it.
     */
    private void loadData() {
        mIsInited = true;
        mPresenter.getData();
        if (MPermissionUtils.checkPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            mLocationClient.startLocation();
        }
    }

    /**
     * When visible, it switches the host's bar text color and tries the lazy load. Then, each time
     * it becomes visible without location permission, it shows a dialog explaining the request.
     * When hidden, it restores the bar color and logs a pause for "circleHome".
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            ((HomeActivity) getActivity()).setBarTextColor(true);
            lazyLoad();
            if (!MPermissionUtils.checkPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                new CommonDialog.Builder(getActivity())
                        .setTitle("权限申请", R.color.global_black_lv1)
                        .setMessage("位置权限，用于为您推荐本地新闻、发表信息时展示位置信息等", R.color.global_black_lv2)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Request code 1 is the code that onRequestPermissionsResult
                                // checks to restart location.
                                MPermissionUtils.requestPermissionsResult(getActivity(), 1,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new MPermissionUtils.OnPermissionListener() {
                                            @Override
                                            public void onPermissionGranted() {
                                                mLocationClient.startLocation();
                                            }

                                            @Override
                                            public void onPermissionDenied() {
                                                MPermissionUtils.showTipsDialog(getContext());
                                            }
                                        });
                            }
                        }, R.color.global_base)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            // Cancel does nothing else, so the weather fields keep their current
                            // text and location is not started.
                            @Override
                            public void onClick(View v) {
                            }
                        }, R.color.global_gray_lv2)
                        .show();
            }
        } else {
            // A false hint can be delivered before onCreateView has run, while mIsPrepared is
            // still false, so the bar color is only changed once the view exists.
            if (mIsPrepared) {
                ((HomeActivity) getActivity()).setBarTextColor(false);
            }
            ActionLogUtils.getInstance().onPause(getActivity(), "circleHome");
        }
    }

    /**
     * Sets the title and loading state, configures the location client and builds both menu
     * adapters. It must run before setListener and before any location start.
     */
    private void initView() {
        // A null or empty titleName falls back to "服务".
        if (StringUtils.isNotEmpty(titleName)) {
            title.setText(titleName);
        } else {
            title.setText("服务");
        }
        // The mask stays in Loading until setData or one of the error callbacks changes its
        // status.
        cityLoadmask.setStatus(LoadingLayout.Loading);
        cityRefresh.setDisableContentWhenRefresh(true);//刷新时，拖动禁止
        cityRefresh.setRefreshHeader(new MaterialHeader(getContext()));//设置刷新头
        cityRefresh.setEnableLoadMore(false);//禁止加载更多
        // The address is requested because the listener reads city and province. With a 15000 ms
        // timeout and a 2000 ms interval, the client keeps producing fixes until stopLocation is
        // called.
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setNeedAddress(true); //返回地址
        mLocationOption.setHttpTimeOut(15 * 1000);
        mLocationOption.setInterval(2 * 1000);
        try {
            // Built from the application context, so the client is bound to the application rather
            // than to this fragment's activity.
            mLocationClient = new AMapLocationClient(getContext().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //选用AMapLocationMode.Battery_Saving，这种模式不会使用GPS，只会使用网络定位（Wi-Fi和基站定位）；选用AMapLocationMode.Device_Sensors，这种模式不会使用网络定位，使用GPS和传感器来定位；

        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        options = new RequestOptions()
                .placeholder(R.drawable.cover_square_default)
                .error(R.drawable.cover_square_default);//设置占位图

        // Top menus are laid out four per row; for example, six menus fill one full row and two
        // cells of a second.
        recyclerView1.setLayoutManager(new GridLayoutManager(getContext(), 4));
        commonAdapter = new CommonAdapter<CityBean.TopMenus>(getContext(), R.layout.item_city_one, menusList) {
            @Override
            protected void convert(ViewHolder holder, CityBean.TopMenus bean, int position) {
                holder.setText(R.id.title, bean.getMenuName());
                ImageView iv = holder.getView(R.id.icon);
                // Because of the application context, these image loads follow the application's
                // lifecycle rather than the fragment's.
                Glide.with(CityFragment.this.getContext().getApplicationContext())//使用getApplicationContext
                        .load(bean.getMenuImg())
                        .apply(options)//加载占位图
                        .into(iv);
            }
        };
        recyclerView1.setAdapter(commonAdapter);
        // The adapter starts with no list, so getCount is 0 until setData supplies itemsList.
        bodyAdapter = new BodyAdapter(getContext());
        recyclerView2.setAdapter(bodyAdapter);

    }

    /**
     * Pull-to-refresh and the mask's reload button do the same two things. Restarting location
     * also triggers a fresh weather search through the listener, and getData refills both menus.
     */
    private void setListener() {
        cityRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mLocationClient.startLocation();
                mPresenter.getData();
            }
        });
        cityLoadmask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLocationClient.startLocation();
                mPresenter.getData();
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position indexes menusList directly, which is the list commonAdapter renders.
                CityBean.TopMenus topMenus = menusList.get(position);
                navigationSkip(topMenus);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


    }

    /**
     * Routes a top menu tap by typeId. Ids come from getSecondId for types 1 and 17 and from
     * getUrl for types 6, 9, 10, 11 and 15. Types 5, 20 and any unlisted value do nothing. For
     * example, typeId 9 with styleId 4 opens "union_town3" with sectionId set to the url and logs
     * a townDetail event.
     */
    private void navigationSkip(CityBean.TopMenus topMenus) {
        switch (topMenus.getTypeId()) {
            case 1://信息详情（文章或是活动、或是合辑详情）
                // A styleId of 1 opens "info" with the id; any other styleId opens "program",
                // passing the same number as menuId.
                if (topMenus.getStyleId() == 1) {
                    Router.build("info")
                            .with("title", topMenus.getMenuName())
                            .with("id", "" + topMenus.getSecondId())
                            .with("type", "1")
                            .go(this);
                } else {
                    Router.build("program")
                            .with("title", topMenus.getMenuName())
                            .with("menuId", "" + topMenus.getSecondId())
                            .with("type", "1")
                            .go(this);
                }
                break;
            case 2://活动列表
                Router.build("activity_list").with("title", topMenus.getMenuName()).go(this);
                break;
            case 3://直播列表
                Router.build("liveList").with("title", topMenus.getMenuName()).go(this);
                break;
            case 4:// 外链跳转
                Router.build("adv")
                        .with("title", topMenus.getMenuName())
                        .with("url", topMenus.getUrl())
                        .with("id", "")
                        .go(this);
                break;
            case 5:// 暂时未定
                break;
            case 6:// 栏目
                Router.build("newslist").with("title", topMenus.getMenuName()).with("id", topMenus.getUrl()).go(this);
                break;
            case 7:// 生活详情
                RouterManager.router("goodlife", this);
                break;
            case 8:// 小视频
                RouterManager.router("smallvideo", this);
                break;
            case 9:
                // For type 9 the styleId picks the page; a styleId outside 1 to 4 only shows the
                // "类型出错！" toast.
                switch (topMenus.getStyleId()) {
                    case 1:// 乡镇详情沉浸式
                        Router.build("town").with("title", topMenus.getMenuName())
                                .with("sectionId", topMenus.getUrl()).go(this);
                        break;
                    case 2: //政务详情沉浸式
                        Router.build("gov").with("title", topMenus.getMenuName())
                                .with("sectionId", topMenus.getUrl()).go(this);
                        break;
                    case 3://专题详情沉浸式
                        Router.build("special")
                                .with("title", topMenus.getMenuName())
                                .with("sectionId", topMenus.getUrl())
                                .go(this);
                        break;
                    case 4://(乡镇，政务，专题)新页面沉浸式
                        Router.build("union_town3")
                                .with("title", topMenus.getMenuName())
                                .with("sectionId", topMenus.getUrl())
                                .go(getActivity());
                        // Among the type 9 variants for top menus, only this one logs a flow
                        // event.
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "townDetail");
                        break;
                    default:
                        Toasty.normal(getContext(), "类型出错！", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            case 10:// 图文详情
                Router.build("teletext_detail").with("id", topMenus.getUrl()).go(this);
                break;
            case 11://新页面视频类直播详情页全屏
                Router.build("newlive")
                        .with("title", topMenus.getMenuName())
                        .with("id", topMenus.getUrl())
                        .with("type", topMenus.getStyleId())
                        .go(getActivity());
                break;
            case 12://全部直播
                // Types 12, 13 and 14 all open "mix_live" and differ only in the type extra: "",
                // "2" and "1".
                Router.build("mix_live").with("title", topMenus.getMenuName()).with("type", "").go(getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "mixLive");
                break;
            case 13://大咖直播
                Router.build("mix_live").with("title", topMenus.getMenuName()).with("type", "2").go(getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "mixLive");
                break;
            case 14://报名直播
                Router.build("mix_live").with("title", topMenus.getMenuName()).with("type", "1").go(getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "mixLive");
                break;
            case 15://乡镇栏目
                Router.build("union_town2").with("title", topMenus.getMenuName()).with("id", topMenus.getUrl()).go(getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "townDetail");
                break;
            case 16:// 活动中心文章列表
                Router.build("activity_list_temp").with("title", topMenus.getMenuName()).go(getActivity());
                break;
            case 17:// 抽奖页面
                Router.build("luck_draw").with("title", topMenus.getMenuName())
                        .with("id", topMenus.getSecondId() + "").go(getActivity());
                break;
            case 18:// 城市选择
                Router.build("city").with("title", topMenus.getMenuName()).go(getActivity());
                break;
            case 19:// 爆料详情
                Router.build("scoop").with("title", topMenus.getMenuName()).go(getActivity());
                break;
            case 21://最美界别列表
                RouterManager.router("bestone_type", this);
                break;
            case 22://直播首页
                Router.build("newlive_list")
                        .with("title", topMenus.getMenuName())
                        .go(this);
                break;
            default:
                break;
        }
    }

    /**
     * Routes a tap on a body grid item using the same type numbers as the top menu overload. Ids
     * come from getItemSectionId and links from getItemOuturl, and most branches also log a
     * flowScene event. Type 10 opens a list here, not a detail page. Unlisted types, including 20
     * and 22, open "activity_default" instead of doing nothing.
     */
    private void navigationSkip(CityBean.MenuItems.MenuItem item) {
        switch (item.getItemType()) {
            case 1://信息详情（文章、或是活动、或是合辑详情）
                // As for top menus, styleId 1 opens "info" and any other value opens "program".
                // The log event is sent in both cases.
                if (item.getStyleId() == 1) {
                    Router.build("info")
                            .with("title", item.getItemName())
                            .with("id", "" + item.getItemSectionId())
                            .with("type", "1")
                            .go(getActivity());
                } else {
                    Router.build("program")
                            .with("title", item.getItemName())
                            .with("menuId", "" + item.getItemSectionId())
                            .with("type", "1")
                            .go(getActivity());
                }
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "information");
                break;
            case 2://活动列表
                Router.build("activity_list").with("title", item.getItemName()).go(getActivity());
                break;
            case 3://直播列表
                Router.build("liveList").with("title", item.getItemName()).go(getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "liveList");
                break;
            case 4:// 外链跳转
                Router.build("adv")
                        .with("title", item.getItemName())
                        .with("url", item.getItemOuturl())
                        .with("id", "")
                        .go(getActivity());
                break;
            case 5:// 暂时未定
                break;
            case 6:// 栏目
                Router.build("newslist")
                        .with("title", item.getItemName())
                        .with("id", item.getItemSectionId() + "")
                        .go(getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "sections");
                break;
            case 7:// 亮点详情
                RouterManager.router("goodlife", getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "goodLife");
                break;
            case 8:// 小视频
                Router.build("smallvideo").go(getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "smallvideo");
                break;
            case 9:
                // An unknown styleId only toasts; no page opens and no event is logged.
                switch (item.getStyleId()) {
                    case 1:// 乡镇详情沉浸式
                        Router.build("town")
                                .with("title", item.getItemName())
                                .with("sectionId", item.getItemSectionId() + "")
                                .go(getActivity());
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "townDetail");
                        break;
                    case 2: //政务详情沉浸式
                        Router.build("gov")
                                .with("title", item.getItemName())
                                .with("sectionId", item.getItemSectionId() + "")
                                .go(getActivity());
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "govDetail");
                        break;
                    case 3://专题详情沉浸式
                        Router.build("special")
                                .with("title", item.getItemName())
                                .with("sectionId", item.getItemSectionId() + "")
                                .go(getActivity());
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "speciaDetail");
                        break;
                    case 4://(乡镇，政务，专题)新页面沉浸式
                        Router.build("union_town3")
                                .with("title", item.getItemName())
                                .with("sectionId", item.getItemSectionId() + "")
                                .go(getActivity());
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "townDetail");
                        break;
                    default:
                        Toasty.normal(getContext(), "类型出错！", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            case 10:// 图文列表
                Router.build("teletext_list").with("title", item.getItemName()).go(getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "teletextList");
                break;
            case 11://新页面视频类直播详情页全屏
                Router.build("newlive")
                        .with("title", item.getItemName())
                        .with("id", item.getItemSectionId() + "")
                        .with("type", item.getStyleId())
                        .go(getActivity());
                break;
            case 12://全部直播
                Router.build("mix_live").with("title", item.getItemName()).with("type", "").go(getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "mixLive");
                break;
            case 13://大咖直播
                Router.build("mix_live")
                        .with("title", item.getItemName())
                        .with("type", "2")
                        .go(getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "mixLive");
                break;
            case 14://报名直播
                Router.build("mix_live")
                        .with("title", item.getItemName())
                        .with("type", "1")
                        .go(getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "mixLive");
                break;
            case 15://乡镇栏目
                Router.build("union_town2")
                        .with("title", item.getItemName())
                        .with("id", "" + item.getItemSectionId())
                        .go(getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "townDetail");
                break;
            case 16:// 活动中心文章列表
                Router.build("activity_list_temp").with("title", item.getItemName()).go(getActivity());
                break;
            case 17:// 抽奖页面
                Router.build("luck_draw").with("title", item.getItemName())
                        .with("id", item.getItemSectionId() + "").go(getActivity());
                break;
            case 18:// 城市选择
                Router.build("city").with("title", item.getItemName()).go(getActivity());
                break;
            case 19:// 爆料详情
                Router.build("scoop").with("title", item.getItemName()).go(getActivity());
                break;
            case 21://最美界别列表
                RouterManager.router("bestone_type", this);
                break;
            default:
                // Any type not matched above, including types that look unused, opens this
                // fallback page with just the item name.
                Router.build("activity_default").with("title", item.getItemName()).go(getActivity());
                break;
        }
    }


    /**
     * Ends the refresh and marks the mask successful before touching the lists. When top menus are
     * null or empty, the whole column section is hidden and its adapter is not notified. For
     * example, data with no top menus and two groups hides the column section and shows two group
     * rows.
     */
    @Override
    public void setData(CityBean data) {
        cityRefresh.finishRefresh();
        cityLoadmask.setStatus(LoadingLayout.Success);
        menusList.clear();
        if (data.getTopMenus() != null && data.getTopMenus().size() > 0) {
            columnLayout.setVisibility(View.VISIBLE);
            menusList.addAll(data.getTopMenus());
            commonAdapter.notifyDataSetChanged();
        } else {
            columnLayout.setVisibility(View.GONE);
        }
        itemsList.clear();
        if (data.getMenuItems() != null && data.getMenuItems().size() > 0) {
            itemsList.addAll(data.getMenuItems());
        }
        // The same itemsList reference is set each time, then the adapter is notified so getView
        // rebuilds each group row.
        bodyAdapter.setList(itemsList);
        bodyAdapter.notifyDataSetChanged();
    }

    /**
     * setError, setEmpty and setNetError each set the mask text and status for their case, then
     * blank the weather fields.
     */
    @Override
    public void setError(String errorMessage) {
        cityLoadmask.setErrorText(errorMessage);
        cityLoadmask.setStatus(LoadingLayout.Error);
        resetWeather();
    }

    @Override
    public void setEmpty(String emptyMessage) {
        cityLoadmask.setEmptyText(emptyMessage);
        cityLoadmask.setStatus(LoadingLayout.Empty);
        resetWeather();
    }

    @Override
    public void setNetError(String netErrorMessage) {
        cityLoadmask.setNoNetworkText(netErrorMessage);
        cityLoadmask.setStatus(LoadingLayout.No_Network);
        resetWeather();
    }

    /**
     * Puts "---" into the five weather fields. The location label is left unchanged.
     */
    private void resetWeather() {
        weatherWindPower.setText("---");
        weatherWind.setText("---");
        weatherWaterPower.setText("---");
        weatherState.setText("---");
        currentTemperature.setText("---");
    }

    /**
     * Results are passed to MPermissionUtils before the code check. Code 1, which is used by the
     * dialog in setUserVisibleHint, restarts location; any other code shows the settings toast and
     * blanks the weather.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            mLocationClient.startLocation();
        } else {
            Toasty.normal(getContext(), "您没有授权定位权限，请在手机设置中授权！", Toast.LENGTH_SHORT).show();
            resetWeather();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Location pauses while the fragment is hidden through show and hide. When it is shown again,
     * location restarts if not already running, even after the weather callback stopped it. So
     * each reshow brings a new fix and a new weather search.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {//隐藏
            if (mLocationClient != null && mLocationClient.isStarted()) {
                mLocationClient.stopLocation();
            }
        } else {
            if (mLocationClient != null && !mLocationClient.isStarted()) {
                mLocationClient.startLocation();
            }
        }
    }

    //-------------------监听定位--------------------
    /**
     * 定位监听
     */

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            cityName = location.getCity();//城市信息
            provinceName = location.getProvince();//省信息
            // An empty city means the fix carried no usable address, which leads to the failure
            // toast path.
            if (StringUtils.isNotEmpty(cityName)) {
                CityFragment.this.location.setText(provinceName + cityName);
                mquery = new WeatherSearchQuery(cityName, WeatherSearchQuery.WEATHER_TYPE_LIVE);//检索参数为城市和天气类型，实况天气为WEATHER_TYPE_LIVE、天气预报为WEATHER_TYPE_FORECAST
                try {
                    mweathersearch = new WeatherSearch(getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A new listener is attached to each new search object, so results are always
                // handled against the current views.
                mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
                    @Override
                    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int i) {
                        // Fields are filled only for result code 1000 with a live result present;
                        // any other code or a null result resets them to "---".
                        if (i == 1000) {
                            if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                                weatherlive = localWeatherLiveResult.getLiveResult();
                                // Units are appended to the raw strings: temperature "25" shows
                                // "25°C", direction "东" shows "东风", power "3" shows "3级" and
                                // humidity "60" shows "60%".
                                currentTemperature.setText(weatherlive.getTemperature() + "°C");
                                weatherState.setText(weatherlive.getWeather());
                                weatherWind.setText(weatherlive.getWindDirection() + "风");
                                weatherWindPower.setText(weatherlive.getWindPower() + "级");
                                weatherWaterPower.setText(weatherlive.getHumidity() + "%");
                                // Stopping here ends the 2000 ms interval updates once weather is
                                // shown; refresh, reload or reshowing starts them again.
                                mLocationClient.stopLocation();
                            } else {
                                resetWeather();
                            }
                        } else {
                            resetWeather();
                        }
                    }

                    @Override
                    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

                    }
                });
                mweathersearch.setQuery(mquery);
                mweathersearch.searchWeatherAsyn(); //异步搜索
            } else {
                if (isFirst) {
                    Toasty.normal(getContext(), "定位失败，当前网络信号较差，请尝试到空旷场地或打开GPS后重试", Toast.LENGTH_LONG).show();
                    isFirst = false;
                }
            }
        }
    };

    /**
     * onResume and onPause report page start and end under the name "城事" to two analytics
     * libraries; the calls come in matching pairs.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(getActivity());
        StatService.onPageStart(getContext(), "城事");
        MobclickAgent.onPageStart("城事");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(getActivity());
        StatService.onPageEnd(getContext(), "城事");
        MobclickAgent.onPageEnd("城事");
        MobclickAgent.onPause(getContext());
    }

    /**
     * Stops and releases the location client before the base class teardown; the null check covers
     * a client that was never created.
     */
    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    //------数据适配器-------------------------
    class BodyAdapter extends BaseAdapter {

        Context context;
        private BodyItemAdapter bodyItemAdapter;
        List<CityBean.MenuItems> list;

        public List<CityBean.MenuItems> getList() {
            return list;
        }

        /**
         * Stores the reference without copying, so later changes to the caller's list show up
         * after notifyDataSetChanged.
         */
        public void setList(List<CityBean.MenuItems> list) {
            this.list = list;
        }

        BodyAdapter(Context context) {
            this.context = context;
        }

        private List<CityBean.MenuItems.MenuItem> tlist;

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        /**
         * Returns the position index, not the group object; clicks read the group from list
         * directly.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the holder kept in the view's tag. For a present list it builds a BodyItemAdapter
         * over the group's items, sizes the grid and attaches a click handler that resolves the
         * tapped item from the current list.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHodler vh;
            if (convertView == null) {
                vh = new ViewHodler();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_city_two, null);
                vh.tv = convertView.findViewById(R.id.title);
                vh.gv = convertView.findViewById(R.id.recycle_view3);
                convertView.setTag(vh);
            } else {
                vh = (ViewHodler) convertView.getTag();
            }
            // When list is null, the title and the grid are both hidden.
            if (list != null) {
                vh.tv.setVisibility(View.VISIBLE);
                vh.gv.setVisibility(View.VISIBLE);
                vh.tv.setText(list.get(position).getGroupName());
                tlist = list.get(position).getMenuItems();
                bodyItemAdapter = new BodyItemAdapter(context, tlist);
            } else {
                vh.tv.setVisibility(View.GONE);
                vh.gv.setVisibility(View.GONE);
            }
            vh.gv.setAdapter(bodyItemAdapter);
            // Recomputes the grid's size for four columns, with 70 as the last argument, after the
            // adapter is set, so it must follow setAdapter.
            ListViewUtils.calGridViewWidthAndHeigh(4, vh.gv, 70);
            vh.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int iposition, long id) {
                    // position is the outer group index captured from getView, and iposition is
                    // the tapped cell within that group's grid.
                    navigationSkip(list.get(position).getMenuItems().get(iposition));
                }
            });
            return convertView;
        }

        class ViewHodler {
            TextView tv;
            GridView gv;
        }
    }

    /**
     * Shows one cell per menu item, with its name and image, using the same cell layout as the top
     * grid and the fragment's shared image options.
     */
    class BodyItemAdapter extends BaseAdapter {
        Context context;
        List<CityBean.MenuItems.MenuItem> dataList;

        public List<CityBean.MenuItems.MenuItem> getDataList() {
            return dataList;
        }

        public void setDataList(List<CityBean.MenuItems.MenuItem> dataList) {
            this.dataList = dataList;
        }

        public BodyItemAdapter(Context context, List<CityBean.MenuItems.MenuItem> dataList) {
            this.context = context;
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int position) {
            // Out-of-range positions return null; otherwise the position index is returned, not
            // the item.
            if (position >= getCount())
                return null;
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHodler vh;
            if (convertView == null) {
                vh = new ItemViewHodler();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_city_one, null);
                vh.tv = convertView.findViewById(R.id.title);
                vh.iv = convertView.findViewById(R.id.icon);
                convertView.setTag(vh);
            } else {
                vh = (ItemViewHodler) convertView.getTag();
            }
            vh.tv.setText(dataList.get(position).getItemName());
            // Loads with the adapter's own context, unlike the top grid, which uses the
            // application context.
            Glide.with(context)
                    .load(dataList.get(position).getItemImg())
                    .apply(options)//加载占位图
                    .into(vh.iv);
            return convertView;
        }

        class ItemViewHodler {
            TextView tv;
            ImageView iv;
        }
    }
}

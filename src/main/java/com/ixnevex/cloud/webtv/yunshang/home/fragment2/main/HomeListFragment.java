/*
 * Drives a home feed screen: a header holding a title banner, an advertisement carousel and a
 * paged navigation grid sits above a RecyclerView of mixed news rows. The presenter does the
 * fetching and calls back into setBanner, setNavigation, setAdvBanner, setGatherNews and the show
 * methods, which fill the header views and the shared row list mDataList. When the view is first
 * created, data stored in Hawk under "home", "gather" and "homeAdv" is replayed through those same
 * callbacks. Fresh requests then go out once the view exists and the fragment is visible. Paging
 * uses page, lastNewsId and lastType: refresh and reload reset them, load-more advances page, and
 * setGatherNews records the last item's type and id as the cursor for the next request.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2.main;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.orhanobut.hawk.Hawk;
import com.qinanyu.bannerview.holder.SimpleHolder;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemActivity;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemAdvCommon;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemAdvGroup;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemAdvLarge;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemCatchNews;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemCirclePicture;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemCircleText;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemCircleTopic;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemCircleVideo;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemCommonLarge;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemCommonLeft;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemCommonRight;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemCommonThreePics;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemGoodLife;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemNoPicture;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemOtherAdv;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemPicture;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemScoop;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemScoopNew;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemScoopTopic;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemSkipUtils;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemSmallVideo;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemTeleText;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemTitleNews;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemTopNews;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemTopNoPicture;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemUnion;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemUnionLarge;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemVideoLarge;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemVideoLeft;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemVideoRight;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ActDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityBean;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvertiseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.GatherBean;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.HomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonGather;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonHomeAdv;
import com.ixnevex.cloud.webtv.yunshang.home.fragment.MyGridViewAdapter;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPager;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPagerDataAdapter;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * View side of HomeListContract. The presenter built in onCreateView receives this fragment and
 * reports each result through the overridden set and show methods below.
 */
public class HomeListFragment extends Fragment implements HomeListContract.HomeListView {

    /**
     * The navigation grid shows one row of five menus per page, so page p, cell c maps to
     * navigationList index p * 5 + c; for example, page 2, cell 3 is index 13.
     */
    private static final int COLUMNS_NUM = 5;
    private static final int ROWS_NUM = 1;
    /**
     * Alpha given by the advertisement page transformer to pages lying fully outside the visible
     * range of -1 to 1.
     */
    private static final float MIN_ALPHA = 0.0f;


    /**
     * Created once in onCreateView. Every network request goes through it, and onDestroy forwards
     * to it.
     */
    private HomeListContract.HomeListViewPresenter presenter;


    /**
     * Starts in Loading (set in initview). setGatherNews and showEmpty switch it to Success and
     * showError to Error. Its reload button restarts all three requests.
     */
    @BindView(R.id.loading_mask)
    LoadingLayout loadingMask;


    /**
     * Inflated only on the first onCreateView; later calls return this same view. Binding, cache
     * replay and the listeners are therefore set up once per fragment instance.
     */
    private View view;
    private SimpleBannerView mBanner;
    private SimpleBannerView mAdvBanner;
    private GridViewPager mNavigation;
    private LinearLayout mPointLayout;
    /**
     * Glide options for the top banner images: center crop, with the default large cover as both
     * placeholder and error image.
     */
    private RequestOptions options;

    /**
     * Top-news entries currently shown in mBanner, capped at the configured banner count. The
     * banner click handler indexes this list by page position.
     */
    private List<HomeBean.TopNews> bannerList;
    /**
     * All advertise entries of every AdvHomeBean group flattened into one list, in page order. The
     * advertisement click handler indexes it by position.
     */
    private List<AdvertiseBean> advList;
    /**
     * Last menu list passed to setNavigation with true. Used for grid click lookup and for
     * deciding whether indicator dots are built.
     */
    private List<HomeBean.SecMenus> navigationList;


    /**
     * Single header inflated in initview and added to the wrapper. It holds the navigation pager,
     * its dot layout and both banners.
     */
    private View headView;
    /**
     * The three lazy-load flags are only ever set to true in this class, so lazyLoad's requests
     * fire at most once per instance. isCreated is set after views and cache are ready, isVisible
     * by the visibility hint, and isloaded by lazyLoad itself.
     */
    private boolean isCreated = false;
    // 判断是否可见
    private boolean isVisible = false;
    // 判断是否已加载
    private boolean isloaded = false;


    /**
     * Wraps the row adapter so headView occupies adapter position 0 and rows start at 1. Changes
     * are announced through this wrapper.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * The row adapter was given this exact list instance, so setGatherNews changes it in place
     * with clear and addAll and never assigns a new list.
     */
    private List<GlobalNewsBean> mDataList;//所有的新闻集合

    /**
     * Scratch flag shared by the branches of setGatherNews. Each branch that passes it to a row
     * assigns it first, so no value leaks from one item to the next.
     */
    private boolean hasPicture = false;
    /**
     * Rows converted from one setGatherNews response only; rebuilt on every call before being
     * merged into mDataList.
     */
    private List<GlobalNewsBean> indexList;

    /**
     * Paging cursor sent with each feed request. page starts at 1, and lastNewsId 0 with lastType
     * "0" are the reset values used by cache replay, reload and refresh.
     */
    private int page = 1;
    private int lastNewsId = 0;
    private String lastType = "0";


    private boolean isCache;

    @BindView(R.id.media_enter)
    ImageView mediaEnter;

    @BindView(R.id.listview)
    RecyclerView recyclerView;

    /**
     * setAdvBanner, setGatherNews and the three show methods each call both finishRefresh and
     * finishLoadMore, so whichever gesture started a request, its spinner stops on any of those
     * results.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * One dot per navigation page, rebuilt in setNavigation and switched by setIndicator when the
     * page changes.
     */
    private ImageView[] imgs;





    /**
     * Only a true hint is recorded; a false hint leaves isVisible unchanged. If the hint arrives
     * before onCreateView, lazyLoad returns early because isCreated is still false, and
     * onCreateView's own lazyLoad call does the loading later.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            lazyLoad();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before the presenter and initview because initview uses the bound
        // fields. initCache needs the header views and the wrapper that initview creates.
        // isCreated is set before lazyLoad, which checks it.
        if (view == null) {
            // Inflated with a null parent, so the container passed in is not used here.
            view = inflater.inflate(R.layout.fragment_home_tab, null);
            ButterKnife.bind(this, view);
            presenter = new HomeListPresenterImpl(this);
            initview();
            isCreated = true;
            // Cached content is drawn first, so the screen shows stored data while the fresh
            // requests run.
            initCache();
            lazyLoad();
        }
        return view;
    }

    /**
     * Replays stored home data through the same callbacks the presenter uses. Missing keys are
     * skipped, and empty banner or menu lists hide their views.
     */
    private void initCache() {
        if (Hawk.contains("home")) {
            HomeBean homeBean = Hawk.get("home");
            List<HomeBean.TopNews> bannerList = homeBean.getTopNews();
            List<HomeBean.SecMenus> navigationList = homeBean.getSecMenus();
            // Null and empty lists are both treated as absent. setBanner would call size() on the
            // list if passed true with null.
            if (bannerList == null || bannerList.size() == 0) {
                setBanner(false, null);
            } else {
                setBanner(true, bannerList);
            }
            if (navigationList == null || navigationList.size() == 0) {
                setNavigation(false, null);
            } else {
                setNavigation(true, navigationList);
            }
        }
        if (Hawk.contains("gather")) {
            // isCache is set only while the stored list is replayed. It is cleared straight after,
            // including when conversion throws.
            isCache = true;
            JsonGather gather = Hawk.get("gather");
            try {
                // False means replace, so the cached rows become the whole list rather than being
                // appended.
                setGatherNews(gather.getData(), false);
            } catch (Exception e) {
                // A cached feed that fails to convert is removed, so later launches do not replay
                // it again.
                Hawk.delete("gather");
            }

            isCache = false;
        }
        if (Hawk.contains("homeAdv")) {
            JsonHomeAdv homeAdv = Hawk.get("homeAdv");
            List<AdvHomeBean> advertiseBeanList = homeAdv.getData();
            // Passed true even when the stored groups hold no advertisements; setAdvBanner hides
            // the carousel itself when the flattened list is empty.
            setAdvBanner(true, advertiseBeanList);
        }

        // setGatherNews, during the replay above, moved the cursor to the cached last item.
        // Resetting it here makes the first network request start from the top of the feed instead
        // of continuing after stale cached data.
        page = 1;
        lastNewsId = 0;
        lastType = "0";
    }

    /**
     * 初始化
     */
    private void initview() {
        mediaEnter.setVisibility(View.GONE);

        // The mask shows its loading state until the first feed result or error arrives.
        loadingMask.setStatus(LoadingLayout.Loading);
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default);

        // Load-more is enabled, with a Material header for pull-to-refresh and a classic footer
        // for loading more.
        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));


        // The header is inflated without a parent; its four child views are looked up once and
        // kept in fields.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.header_homefragment2, null);
        mNavigation = headView.findViewById(R.id.navigation);
        mPointLayout = headView.findViewById(R.id.point_layout);
        mBanner = headView.findViewById(R.id.banner);
        mAdvBanner = headView.findViewById(R.id.adv_banner);


        // Must exist before the adapter is built, because the adapter is constructed around this
        // list.
        mDataList = new ArrayList<>();

        //添加头部
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration decor = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decor.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.item_news_divider));
        recyclerView.addItemDecoration(decor);


        //自由封装 添加样式
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(getContext(), mDataList);

        adapter.addItemViewDelegate(new ItemAdvCommon(getContext()));
        adapter.addItemViewDelegate(new ItemAdvGroup(getContext()));
        adapter.addItemViewDelegate(new ItemAdvLarge(getContext()));
        adapter.addItemViewDelegate(new ItemCatchNews(getContext()));
        adapter.addItemViewDelegate(new ItemCommonLarge(getContext()));
        adapter.addItemViewDelegate(new ItemCommonRight(getContext()));
        adapter.addItemViewDelegate(new ItemCommonLeft(getContext()));
        adapter.addItemViewDelegate(new ItemGoodLife(getContext()));
        adapter.addItemViewDelegate(new ItemNoPicture());
        adapter.addItemViewDelegate(new ItemPicture(getContext()));
        adapter.addItemViewDelegate(new ItemTitleNews(getContext()));
        adapter.addItemViewDelegate(new ItemTopNews(getContext()));
        adapter.addItemViewDelegate(new ItemTopNoPicture(getContext()));
        adapter.addItemViewDelegate(new ItemVideoLarge(getContext()));
        adapter.addItemViewDelegate(new ItemVideoLeft(getContext()));
        adapter.addItemViewDelegate(new ItemVideoRight(getContext()));
        adapter.addItemViewDelegate(new ItemSmallVideo(getContext()));
        adapter.addItemViewDelegate(new ItemUnion(getContext()));
        adapter.addItemViewDelegate(new ItemUnionLarge(getContext()));
        adapter.addItemViewDelegate(new ItemTeleText(getContext()));
        adapter.addItemViewDelegate(new ItemCommonThreePics(getContext()));
        adapter.addItemViewDelegate(new ItemCircleVideo(getContext()));
        adapter.addItemViewDelegate(new ItemCirclePicture(getContext()));
        adapter.addItemViewDelegate(new ItemCircleText());
        adapter.addItemViewDelegate(new ItemCircleTopic(getContext()));
        adapter.addItemViewDelegate(new ItemScoop());
        adapter.addItemViewDelegate(new ItemScoopTopic());
        adapter.addItemViewDelegate(new ItemScoopNew(getContext()));
        adapter.addItemViewDelegate(new ItemActivity(getContext()));
        // The one delegate given the activity rather than getContext().
        adapter.addItemViewDelegate(new ItemOtherAdv(getActivity()));


        // The wrapper, not the inner adapter, is set on the RecyclerView, so every position the
        // list reports counts the header.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        mHeaderAndFooterWrapper.addHeaderView(headView);
        recyclerView.setAdapter(mHeaderAndFooterWrapper);
        // Nothing is in mDataList yet; this first notify only lays out the header.
        mHeaderAndFooterWrapper.notifyDataSetChanged();

        // Converts the clicked position back to a row. With the header present the wrapper count
        // exceeds mDataList.size() by one, so position 3 maps to mDataList[2]. Position 0, the
        // header, leaves bean null, and that null is still passed to itemSkip.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //根据position判断条目类型进行点击适配
                GlobalNewsBean bean = null;
                if (position >= 0) {
                    if (recyclerView.getAdapter().getItemCount() != mDataList.size()) {
                        // 带头部时位置需减去头部
                        if (position != 0) {
                            bean = mDataList.get(position - 1);
                        }
                    } else {
                        bean = mDataList.get(position);
                    }
                }

                ItemSkipUtils.getInstance().itemSkip(bean, getContext(), view);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Called last, after every view the listeners touch has been created.
        setListener();
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        // Reload resets the cursor and repeats the same three requests as lazyLoad. The button
        // shows the loading text until a result resets it to the retry text.
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadingMask.setReloadButtonText("加载中...");
                page = 1;
                lastNewsId = 0;
                lastType = "0";
                presenter.getConfig();
                presenter.getAdvData();
                getData();
            }
        });

        // Pull-to-refresh uses the same reset and the same three requests as reload.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                lastNewsId = 0;
                lastType = "0";
                presenter.getConfig();
                presenter.getAdvData();
                getData();
            }
        });

        // Only page advances here. lastNewsId and lastType keep the values setGatherNews recorded
        // from the previous response, so the request continues after the last shown item.
        // showMessage steps page back if the request reports a message.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page = page + 1;
                getData();
            }
        });

        // Maps the top-news type to the style code that itemTopSkip receives. For example, type
        // "0" with activity type "1" gives "11", type "101" gives "10", and type "3" gives "9". A
        // type matching no case leaves style null. Some branches also log a flowScene event.
        mBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HomeBean.TopNews info = bannerList.get(position);
                String style = null;
                //0 新闻/互动活动 101 随手拍 2 微刊 3自定义 4视频直播 5微直播
                switch (info.getType()) {
                    case "0":
                        // Type "0" entries must carry activity JSON, since its type is read
                        // without a null check.
                        if ("1".equals(info.getActivityJson().getType())) {
                            style = "11";
                        } else {
                            style = "12";
                        }
                        // 新闻/互动活动
                        break;
                    case "101":
                        // 随手拍
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "topRecommendNews");
                        style = "10";
                        break;
                    case "2":
                        //微刊
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "topNews");
                        style = "2";
                        break;
                    case "3":
                        //自定义 外部连接
                        style = "9";
                        break;
                    case "4":
                        //视频 直播
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "topNews");
                        style = "8";
                        break;
                    case "5":
                        //新闻直播
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "topNews");
                        style = "3";
                        break;
                    case "1":
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "topNews");
                        //图集
                        style = "1";
                        break;
                    case "102":
                        //广荔点评
                        style = "7";
                        break;


                }

                // Builds a minimal row from the banner entry: count, cover style and picture flag
                // are fixed at 0, 0 and false, and the entry's own type goes in the type slot.
                GlobalNewsBean bean = new GlobalNewsBean(info.getArticleTitle(), info.getArticleID(), info.getArticleURL(), info.getArticleImg(), 0, null, info.getType(), 0, null, info.getCatalogID(), false, style, info.getLivetype());
                ItemSkipUtils.getInstance().itemTopSkip(bean, getContext());
            }
        });
        mAdvBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Index into the flattened advList, which is in the same order as the pages given
                // to mAdvBanner.
                final AdvertiseBean item = advList.get(position);//轮播图集合，根据下角标获取
                // An empty link means in-app navigation chosen by linkType. A non-empty link opens
                // the "adv" route with title, id and URL. Either way the "adv" event is logged
                // afterwards, and an unmatched linkType only logs.
                if (StringUtils.isEmpty(item.getLink()))//链接为空时按链接类型在应用内跳转
                {
                    switch (item.getLinkType()) {
                        case "1":
                            //图文链接类型 文章
                            if (item.getContentType().equals("0")) {
                                //文章
                                Router.build("teletext_detail").with("id", item.getLinkId()).go(getContext());
                            } else {
                                //直播视频
                                Router.build("teletext_video").with("id", item.getLinkId()).go(getContext());
                            }
                            break;
                        case "6":
                            //栏目
                            Router.build("classification_main").with("actId", Integer.parseInt(item.getLinkId())).with("title", item.getTitle()).with("hasComment", 1).with("isCompleted", false).with("actCover", item.getImageUrl()).go(getContext());
                            break;
                        case "2":
                            //爆料
                            Router.build("scoop_detail").with("id", Integer.parseInt(item.getLinkId())).go(getContext());
                            break;
                        case "3":
                            //新闻类型
                            switch (item.getContentType()) {
                                case "1":
                                    //新闻
                                    Router.build("news_normal").with("id", item.getLinkId()).go(getContext());
                                    break;
                                case "8":
                                    //直播
                                    Router.build("room_act").with("roomId", Integer.parseInt(item.getLinkId())).go(getContext());

                                    break;
                                case "5":
                                    //视频
                                    Router.build("news_video").with("id", item.getLinkId()).go(getContext());
                                    break;
                                case "2":
                                    //图集
                                    Router.build("news_picture").with("id", item.getLinkId()).with("section", item.getCatalogID()).go(getContext());
                                    break;
                                case "101":
                                    //随手拍
                                    Router.build("news_catch").with("id", item.getLinkId()).go(getContext());
                                    break;

                            }
                            break;
                        case "4":
                            //互动
                            Router.build("activity_newdetail").with("actId", Integer.parseInt(item.getLinkId())).go(getContext());
                            ActionLogUtils.getInstance().onEvent("flowScene", "home", "activityDetail");
                            break;
                        case "5":
                            //抽奖
                            Bundle bundle = new Bundle();
                            // The lottery route takes the user name read from the app's config
                            // values plus the numeric id, and goes through
                            // RouterManager.intercepterRouter with request code -1 instead of
                            // Router directly.
                            bundle.putString("userName", (String) AppContext.getApp().getConValue("userName"));
                            bundle.putInt("id", Integer.parseInt(item.getLinkId()));
                            RouterManager.intercepterRouter("nine_luck_draw", bundle, -1, getActivity());
                            ActionLogUtils.getInstance().onEvent("flowScene", "home", "lottery");
                            break;

                    }
                } else {
                    //如果需要跳出应用 应该是外链
                    Router.build("adv").with("title", item.getTitle()).with("id", "" + item.getId()).with("url", item.getLink()).go(getContext());

                }
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "adv");
            }
        });

        // Only page selection matters: it moves the highlighted indicator dot to the new page.
        mNavigation.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * All three conditions must hold. For example, if the visible hint comes first, isCreated is
     * still false and nothing is sent; the call from onCreateView then finds both flags true and
     * sends the requests. Setting isloaded first keeps a second call from repeating them.
     */
    private void lazyLoad() {
        if (isCreated && isVisible && !isloaded) {
            isloaded = true;
            presenter.getConfig();
            presenter.getAdvData();
            getData();
        }
    }

    /**
     * 设置轮播图
     *
     * @param hasBanner 是否显示轮播图
     * @param bannerLst 轮播图数据
     */
    @Override
    public void setBanner(boolean hasBanner, List<HomeBean.TopNews> bannerLst) {
        // The configured banner count caps how many entries are shown; 0 hides the banner even
        // when entries exist. The cast expects an Integer stored under "bannerNum".
        int topNum = (int) AppContext.getApp().getConValue("bannerNum");
        // hasBanner true requires a non-null list. The size check below dereferences it.
        if (hasBanner && topNum != 0) {
            bannerList = new ArrayList<>();
            // With 3 entries and a cap of 5 the incoming list is used as is. With 7 entries and a
            // cap of 5, the first five are copied into the fresh list.
            if (bannerLst.size() <= topNum) {
                bannerList = bannerLst;
            } else {
                for (int i = 0; i < topNum; i++) {
                    bannerList.add(bannerLst.get(i));
                }
            }
            mBanner.setVisibility(View.VISIBLE);
            // Titles collected in the same order as bannerList and passed as indicator text, so
            // title i belongs to page i.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                list.add(bannerList.get(i).getArticleTitle());
            }
            String[] res = new String[list.size()];
            list.toArray(res);

            // A single entry also gets the text banner call and has looping turned off; other
            // sizes leave looping as it was.
            if (bannerList.size() == 1) {
                mBanner.setTextBanner(res[0]);
                mBanner.setCanLoop(false);
            }

            // Each page is drawn by a BannerImageHolderView. Pages turn every 3000 ms, with the
            // indicator aligned to the right.
            mBanner.setPages(new SimpleHolderCreator() {
                @Override
                public Object createHolder() {
                    return new BannerImageHolderView();
                }
            }, bannerList).startTurning(3000)
                    .setPageIndicator(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, res)
                    .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        } else {
            mBanner.setVisibility(View.GONE);
        }

    }

    /**
     * 设置广告
     *
     * @param hasAdv         true 显示广告 false 不显示广告
     * @param advHomeBeanLst 广告的数据内容
     */

    @Override
    public void setAdvBanner(boolean hasAdv, List<AdvHomeBean> advHomeBeanLst) {

        // Both spinners stop here too, since this result may arrive before or after the feed.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Groups are flattened in order: groups holding 2 and 3 advertisements give 5 pages that
        // loop, a single advertisement gives one page without looping, and none hides the
        // carousel.
        if (hasAdv) {

            // A new list is assigned on each call, so the click handler always indexes the set
            // most recently passed to setPages.
            advList = new ArrayList<>();
            mAdvBanner.setVisibility(View.VISIBLE);
            for (int i = 0; i < advHomeBeanLst.size(); i++) {
                advList.addAll(advHomeBeanLst.get(i).getAdvertise());
            }
            if (advList.size() == 0) {
                mAdvBanner.setVisibility(View.GONE);
            } else if (advList.size() == 1) {
                mAdvBanner.setVisibility(View.VISIBLE);
                mAdvBanner.setCanLoop(false);
            } else {
                mAdvBanner.setVisibility(View.VISIBLE);
                mAdvBanner.setCanLoop(true);
            }


            // Pages turn every 4000 ms, with dots hidden, touch scrolling disabled and banner text
            // hidden, so the carousel only moves by itself.
            mAdvBanner.setPages(new SimpleHolderCreator() {
                @Override
                public Object createHolder() {
                    return new AdvsImageHolderView();
                }
            }, advList).startTurning(4000)
                    .setPointViewVisible(false)
                    .canTouchScroll(false)
                    .setPageTransformer(new ViewPager.PageTransformer() {
                        @Override
                        public void transformPage(View view, float position) {
                            int pageWidth = view.getWidth();
                            if (position < -1) {
                                //无动画
                                view.setAlpha(MIN_ALPHA);
                            } else if (position <= 1) {
                                //此页面可见
                                //position表示这些页面与这个页面的位置差
                                if (position < 0) {
                                    //当前页面的属性，前移动,
                                    view.setTranslationX(-pageWidth * position);
                                } else {
                                    view.setTranslationX(pageWidth);
                                    view.setTranslationX(-pageWidth
                                            * position);
                                }
                                // Alpha falls linearly from 1 at the centre to 0 at a full page
                                // away; Math.max keeps it from going negative.
                                float scale = Math.max(0, 1 - Math.abs(position));
                                view.setAlpha(scale);
                            } else {
                                // (1,+infinity] 无动画
                                view.setAlpha(MIN_ALPHA);
                            }
                        }
                    })
                    .hideBannerText(true);
        } else {
            mAdvBanner.setVisibility(View.GONE);
        }


    }


    @Override
    public void setGatherNews(List<GatherBean> newsList, boolean isUpData) {

        // Both spinners stop, the mask switches to Success, and the retry text is restored before
        // any conversion starts.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        indexList = new ArrayList<>();
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");
        // Style defaults used when the app config cannot be read.
        int commonStyle = 0;
        int videoStyle = 0;
        try {
            // If either read throws, for example when getActivity() returns null, both styles end
            // up 0. The catch resets commonStyle, and videoStyle is read second, so it stays 0
            // whenever a read fails.
            commonStyle = (int) ((AppContext) getActivity().getApplication()).getConValue("globalCommon");
            videoStyle = (int) ((AppContext) getActivity().getApplication()).getConValue("globalVideo");
        } catch (Exception e) {
            commonStyle = 0;
        }

        for (int i = 0; i < newsList.size(); i++) {

            // Only outer type "2" (regular news) receives the global styles. The conversion below
            // reads them back as the cover style for plain articles and videos.
            if ("2".equalsIgnoreCase((newsList.get(i).getType()))) {
                //正常流
                newsList.get(i).getNews().setCommonStyle(commonStyle);
                newsList.get(i).getNews().setVideoStyle(videoStyle);

            }
        }

        // Records the paging cursor from the last item of the response. Its outer type becomes
        // lastType, and lastNewsId comes from whichever field identifies that type. For example, a
        // final catalog item of type "6" with innercode "305" gives lastType "6" and lastNewsId
        // 305. An empty list throws inside the try, and the previous cursor is kept.
        try {
            lastType = newsList.get(newsList.size() - 1).getType();
            switch (newsList.get(newsList.size() - 1).getType()) {
                case "1":
                    lastNewsId = Integer.parseInt(newsList.get(newsList.size() - 1).getNews().getID());
                    break;
                case "2":
                    lastNewsId = Integer.parseInt(newsList.get(newsList.size() - 1).getNews().getID());
                    break;
                case "3":
                    lastNewsId = Integer.parseInt(newsList.get(newsList.size() - 1).getNews().getID());
                    break;
                case "4":
                    lastNewsId = Integer.parseInt(newsList.get(newsList.size() - 1).getNews().getID());
                    break;
                case "5":
                    // Advertisement, live news, topic, circle tag and scoop entries carry int ids
                    // used directly. The other types parse a string id or innercode.
                    lastNewsId = newsList.get(newsList.size() - 1).getAdv().getId();
                    break;
                case "6":
                    lastNewsId = Integer.parseInt(newsList.get(newsList.size() - 1).getCatalog().getInnercode());
                    break;
                case "7":
                    lastNewsId = Integer.parseInt(newsList.get(newsList.size() - 1).getCatalog().getInnercode());
                    break;
                case "8":
                    lastNewsId = Integer.parseInt(newsList.get(newsList.size() - 1).getCatalog().getInnercode());
                    break;
                case "9":
                    lastNewsId = newsList.get(newsList.size() - 1).getLiveNews().getId();
                    break;
                case "10":
                    lastNewsId = newsList.get(newsList.size() - 1).getTopicInfo().getId();
                    break;
                case "11":
                    lastNewsId = newsList.get(newsList.size() - 1).getCircleTag().getId();
                    break;
                case "12":
                    lastNewsId = newsList.get(newsList.size() - 1).getBrokeNewsPlate().getId();
                    break;
                case "13":
                    lastNewsId = newsList.get(newsList.size() - 1).getBrokeNews().getBrokeNews().getId();
                    break;
                default:
                    lastNewsId = Integer.parseInt(newsList.get(newsList.size() - 1).getNews().getID());
                    break;


            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Converts each feed entry into a GlobalNewsBean row by its outer type. An entry whose
        // type matches no case, or whose payload is null, adds no row.
        for (int i = 0; i < newsList.size(); i++) {
            switch (newsList.get(i).getType()) {
                case "1": {
                    //0为新闻/互动活动，101为圈子，2为微刊，3自定义，4视频直播，5微直播，1图集 102 是广荔点评
                    HomeBean.TopNews info = newsList.get(i).getTop();
                    String newsType = "";
                    int coverStyle = 1;
                    switch (info.getType()) {
                        case "0":
                            //正常新闻
                            newsType = "0";
                            coverStyle = 1;
                            break;
                        case "1":
                            //图集
                            newsType = "1";
                            coverStyle = 1;
                            break;
                        case "2":
                            newsType = "2";
                            coverStyle = 1;
                            //微刊
                            break;
                        case "3":
                            newsType = "9";
                            coverStyle = 1;
                            //自定义 自定义跳转网页
                            break;
                        case "4":
                            newsType = "8";
                            coverStyle = 1;
                            //视频直播
                            break;
                        case "5":
                            newsType = "3";
                            coverStyle = 1;
                            //微直播
                            break;
                        case "101":
                            //圈子
                            newsType = "10";
                            coverStyle = 1;
                            break;
                        case "JLVideoNews":
                            newsType = "13";
                            coverStyle = 2;
                            break;
                        case "JLCommonNews":
                            newsType = "13";
                            break;
                        case "JLOutNews":
                            newsType = "13";
                            coverStyle = 3;
                            break;
                        case "102":
                            //广荔点评
                            newsType = "7";
                            break;
                        case "8":
                            newsType = "5";
                            // Live-room entries use the room id as the article id, so the row
                            // carries the room identifier.
                            info.setArticleID(info.getRoomId());
                            //直播间
                            break;
                    }
                    // Code "0" is split further by the activity JSON: type "1" becomes "11",
                    // anything else "12". As in the banner handler, such entries must carry
                    // activity JSON.
                    if ("0".equals(newsType)) {
                        if ("1".equals(info.getActivityJson().getType())) {
                            newsType = "11";
                        } else {
                            newsType = "12";
                        }
                    }
                    //判断图片是否为空 不为空限制为 true
                    hasPicture = StringUtils.isPictureSuccess(info.getArticleImg());
                    // The row's own type slot is fixed at "0" for every top entry; the mapped code
                    // goes in the style slot.
                    indexList.add(new GlobalNewsBean(info.getArticleTitle(), info.getArticleID(), info.getArticleURL(), info.getArticleImg(), coverStyle, null, "0", 0, null, info.getCatalogID(), hasPicture, newsType, info.getLivetype()));

                    break;
                }
                case "2": {
                    NewsBean item = newsList.get(i).getNews();
                    String newsType = "";
                    String image01 = "";
                    String image02 = "";
                    String image03 = "";
                    int coverStyle = 0;

                    // The logo decides the picture flag unless a multi-image branch below
                    // overrides it.
                    hasPicture = StringUtils.isPictureSuccess(item.getLogo());
                    //0:文章，1:文章(纯图组),2:文章(组图轮播),3:文章(带图),4:文章(多图显示),
                    switch (StringUtils.isEmpty(item.getType()) ? "10000" : item.getType()) {
                        case "1":
                            newsType = "1";
                            // Image articles: flag 1 gives cover 4 with up to three image URLs,
                            // flag 2 gives cover 3, and any other flag uses the global common
                            // style stamped above. For example, with flag 1 and 5 images the first
                            // three fill the slots and the picture flag is true; with none it is
                            // false. Flag 1 requires a non-null image list.
                            int picsFlag = item.getPluralPicsFlag();

                            if (picsFlag == 1) {
                                //多图显示
                                hasPicture = false;
                                if (item.getImagess().size() == 1) {
                                    hasPicture = true;
                                    image01 = item.getImagess().get(0).getImageUrlString();
                                } else if (item.getImagess().size() == 2) {
                                    image01 = item.getImagess().get(0).getImageUrlString();
                                    image02 = item.getImagess().get(1).getImageUrlString();
                                    hasPicture = true;
                                } else if (item.getImagess().size() >= 3) {
                                    image01 = item.getImagess().get(0).getImageUrlString();
                                    image02 = item.getImagess().get(1).getImageUrlString();
                                    image03 = item.getImagess().get(2).getImageUrlString();
                                    hasPicture = true;
                                } else {
                                    hasPicture = false;
                                }
                                coverStyle = 4;
                            } else if (picsFlag == 2) {
                                coverStyle = 3;
                            } else {
                                coverStyle = item.getCommonStyle();
                            }
                            break;
                        case "2":
                            // An image-group article with no images produces no row: continue
                            // jumps to the next feed entry before anything is added.
                            if (item.getImagess() == null || item.getImagess().size() < 1) {
                                //没有图片时跳过该条
                                continue;
                            } else {
                                // Up to the first three image URLs are kept; the code is "2" in
                                // each case.
                                if (item.getImagess().size() == 1) {
                                    newsType = "2";
                                    hasPicture = true;
                                    image01 = item.getImagess().get(0).getImageUrlString();
                                } else if (item.getImagess().size() == 2) {
                                    image01 = item.getImagess().get(0).getImageUrlString();
                                    image02 = item.getImagess().get(1).getImageUrlString();
                                    hasPicture = true;
                                    newsType = "2";
                                } else if (item.getImagess().size() >= 3) {
                                    newsType = "2";
                                    image01 = item.getImagess().get(0).getImageUrlString();
                                    image02 = item.getImagess().get(1).getImageUrlString();
                                    image03 = item.getImagess().get(2).getImageUrlString();
                                    hasPicture = true;
                                } else {
                                    newsType = "2";
                                    hasPicture = false;
                                }
                            }

                            break;
                        case "3":
                            newsType = "9";
                            break;
                        case "4":
                            newsType = "8";
                            break;
                        case "5":
                            //视频
                            coverStyle = item.getVideoStyle();
                            newsType = "3";
                            break;
                        case "8":
                            // As with top entries, live-room news uses its room id as the row id.
                            item.setID(item.getRoomId());
                            newsType = "5";
                            break;
                        case "101":
                            newsType = "10";
                            break;

                    }
                    // An empty hitCount counts as 0; otherwise it must be a numeric string, since
                    // Integer.parseInt throws on text.
                    indexList.add(new GlobalNewsBean(item.getTitle(), item.getID(), item.getRedirectURL(), item.getLogo(), coverStyle, item.getPublishDate(), newsType, Integer.parseInt(StringUtils.isNotEmpty(item.getHitCount()) ? item.getHitCount() : "0"), item.getSource(), item.getCatalogID(), hasPicture, image01, image02, image03, item.getLivetype(), item.getCommentCount()));

                    break;
                }
                case "3":
                    // Type "3" uses the news link rather than the redirect URL, and passes the
                    // comment count in the count slot, under code "7".
                    NewsBean alertItem = newsList.get(i).getNews();
                    if (alertItem != null) {
                        indexList.add(new GlobalNewsBean(alertItem.getTitle(), alertItem.getID(), alertItem.getLink(), alertItem.getLogo(), 0, alertItem.getPublishDate(), "7", alertItem.getCommentCount(), alertItem.getSource(), alertItem.getCatalogID(), true, alertItem.getLivetype()));
                    }
                    break;

                case "4":
                    NewsBean voteItem = newsList.get(i).getNews();
                    if (voteItem != null) {
                        // Type "4" rows get code "6" and the hit count, with the same
                        // empty-means-zero rule as regular news.
                        indexList.add(new GlobalNewsBean(voteItem.getTitle(), voteItem.getID(), voteItem.getRedirectURL(), voteItem.getLogo(), 0, voteItem.getPublishDate(), "6", Integer.parseInt(StringUtils.isNotEmpty(voteItem.getHitCount()) ? voteItem.getHitCount() : "0"), voteItem.getSource(), voteItem.getCatalogID(), true, voteItem.getLivetype()));
                    }
                    break;
                case "5":
                    AdvertiseBean advertiseBean = newsList.get(i).getAdv();
                    if (advertiseBean != null) {
                        // Advertisement rows get code "4". The advertisement style string is
                        // parsed as the row's cover style, so it must be numeric.
                        indexList.add(new GlobalNewsBean(advertiseBean.getTitle(), advertiseBean.getId() + "", advertiseBean.getLink(), advertiseBean.getImageUrl(), Integer.parseInt(advertiseBean.getStyle()), advertiseBean.getCatalogID(), "4", 0, advertiseBean.getContentType(), advertiseBean.getLinkId(), true, advertiseBean.getLinkType()));
                    }
                    break;
                case "6":
                    UnionBean unionBeansingle = newsList.get(i).getCatalog();
                    if (unionBeansingle != null) {
                        // Catalog entries of types 6, 7 and 8 become codes "11", "12" and "13",
                        // using innercode as the row id. Only type 8 passes the entry's own style
                        // value instead of 0.
                        indexList.add(new GlobalNewsBean(unionBeansingle.getName(), unionBeansingle.getInnercode() + "", "", unionBeansingle.getLogo(), 0, null, "11", 0, null, unionBeansingle.getId(), true, null));
                    }
                    break;
                case "7":
                    UnionBean singleMenitem = newsList.get(i).getCatalog();
                    if (singleMenitem != null) {
                        indexList.add(new GlobalNewsBean(singleMenitem.getName(), singleMenitem.getInnercode() + "", "", singleMenitem.getLogo(), 0, null, "12", 0, null, singleMenitem.getId(), true, null));
                    }
                    break;
                case "8":
                    UnionBean plateshuang = newsList.get(i).getCatalog();
                    if (plateshuang != null) {
                        indexList.add(new GlobalNewsBean(plateshuang.getName(), plateshuang.getInnercode() + "", "", plateshuang.getLogo(), newsList.get(i).getPrejectStyle(), null, "13", 0, null, plateshuang.getId(), true, null));
                    }
                    break;
                case "9":
                    TeleTextBean teleitem = newsList.get(i).getLiveNews();
                    if (teleitem != null) {
                        // Live news rows get code "14". The hits string is parsed directly, so it
                        // must be a numeric string.
                        indexList.add(new GlobalNewsBean(teleitem.getTitle(), teleitem.getId() + "", teleitem.getType(), teleitem.getCoverPic(), 0, teleitem.getCreatetime(), "14", Integer.parseInt(teleitem.getHits()), teleitem.getStatus(), teleitem.getChatroomId(), true, null));
                    }
                    break;
                // Circle topic rows get code "15". The first tag's name labels the row, up to
                // three thumbnails fill the image slots, and pictureCount is the real image count,
                // for example 5 when five pictures exist. getUser() must be non-null.
                case "10":
                    CircleHomeBean item2 = newsList.get(i).getTopicInfo();
                    hasPicture = false;
                    if (item2 != null) {

                        String image111 = "";
                        String image222 = "";
                        String image333 = "";
                        int pictureCount = 0;
                        String tagsname = "";
                        if (item2.getTagList() != null && item2.getTagList().size() > 0) {
                            tagsname = item2.getTagList().get(0).getName();
                        }

                        if (item2.getPicList() != null && item2.getPicList().size() > 0) {
                            hasPicture = true;
                            if (item2.getPicList().size() == 1) {
                                image111 = item2.getPicList().get(0).getThumb();
                                pictureCount = 1;
                            } else if (item2.getPicList().size() == 2) {
                                image111 = item2.getPicList().get(0).getThumb();
                                image222 = item2.getPicList().get(1).getThumb();
                                pictureCount = 2;
                            } else if (item2.getPicList().size() == 3) {
                                image111 = item2.getPicList().get(0).getThumb();
                                image222 = item2.getPicList().get(1).getThumb();
                                image333 = item2.getPicList().get(2).getThumb();
                                pictureCount = 3;
                            } else {
                                image111 = item2.getPicList().get(0).getThumb();
                                image222 = item2.getPicList().get(1).getThumb();
                                image333 = item2.getPicList().get(2).getThumb();
                                pictureCount = item2.getPicList().size();
                            }
                        }

                        indexList.add(new GlobalNewsBean(
                                item2.getContent(),
                                item2.getId() + "",
                                item2.getVideo(),
                                item2.getVideoThumb(),
                                "", item2.getType(),
                                item2.getGmtCreate(),
                                "15",
                                item2.getPageview(),
                                tagsname,
                                item2.getUser().getNickName(),
                                hasPicture, "",
                                image111,
                                image222,
                                image333,
                                pictureCount));
                    }
                    break;
                case "11":
                    //圈子话题
                    CircleHomeBean.TagList concernItem = newsList.get(i).getCircleTag();
                    if (concernItem != null) {
                        // Circle tag rows get code "16" and carry the tag description.
                        indexList.add(new GlobalNewsBean(concernItem.getName(), concernItem.getId() + "", "", concernItem.getPic(), 0, "", "16", 0, concernItem.getDesc(), "", true, ""));
                    }
                    break;
                case "12":

                    //爆料板块
                    ScoopTopicBean brokeNewsPlate = newsList.get(i).getBrokeNewsPlate();
                    if (brokeNewsPlate != null) {
                        // Scoop plate rows get code "17" with no image and the picture flag false.
                        indexList.add(new GlobalNewsBean(brokeNewsPlate.getName(), brokeNewsPlate.getId() + "", "", "", 0, "", "17", 0, "", "", false, ""));
                    }


                    break;
                case "13":

                    //爆料
                    ScoopListBean allPlate = newsList.get(i).getBrokeNews();
                    hasPicture = false;
                    if (allPlate != null) {

                        String image11 = "";
                        String image22 = "";
                        String image33 = "";
                        int pictureCount = 0;

                        if (allPlate.getImages() != null && allPlate.getImages().size() > 0) {
                            hasPicture = true;
                            if (allPlate.getImages().size() == 1) {
                                image11 = allPlate.getImages().get(0).getUrl();
                            } else if (allPlate.getImages().size() == 2) {
                                image11 = allPlate.getImages().get(0).getUrl();
                                image22 = allPlate.getImages().get(1).getUrl();
                            } else if (allPlate.getImages().size() == 3) {
                                image11 = allPlate.getImages().get(0).getUrl();
                                image22 = allPlate.getImages().get(1).getUrl();
                                image33 = allPlate.getImages().get(2).getUrl();
                            } else {
                                image11 = allPlate.getImages().get(0).getUrl();
                                image22 = allPlate.getImages().get(1).getUrl();
                                image33 = allPlate.getImages().get(2).getUrl();
                                pictureCount = allPlate.getImages().size();
                            }
                        }

                        // A scoop of type 1 puts its cover image in the first slot and forces the
                        // picture flag on, whatever the image list held.
                        if (allPlate.getBrokeNews().getType() == 1) {
                            hasPicture = true;
                            image11 = allPlate.getBrokeNews().getCoverImgUrl();
                        }
                        indexList.add(new GlobalNewsBean(allPlate.getBrokeNews().getTitle(), allPlate.getBrokeNews().getId() + "", allPlate.getBrokeNews().getUrl(), allPlate.getBrokeNews().getCoverImgUrl(), allPlate.getBrokeNews().getStatus() + "", allPlate.getBrokeNews().getType(), allPlate.getBrokeNews().getCreatetime(), "18", allPlate.getBrokeNews().getClickAmount(), (allPlate.getBrokePlate() != null ? allPlate.getBrokePlate().getName() : ""), allPlate.getBrokeNews().getContent(), hasPicture, "", image11, image22, image33, pictureCount));
                    }


                    break;
                case "14":

                    //活动
                    ActDetailsBean activitiesSingle = newsList.get(i).getActivity();
                    // The page-view count is read inside a try, so a broken chain of nested
                    // activity objects leaves it 0 instead of throwing. The row itself is added
                    // only when the whole chain is present.
                    int clicknumber = 0;

                    try {
                        clicknumber = activitiesSingle.getActivity().getActivity().getPageViews();
                    } catch (Exception e) {

                    }

                    if (activitiesSingle != null && activitiesSingle.getActivity() != null && activitiesSingle.getActivity().getActivity() != null) {

                        indexList.add(new GlobalNewsBean(activitiesSingle.getActivity().getActivity().getActName(), activitiesSingle.getActivity().getActivity().getId() + "", "", activitiesSingle.getActivity().getActivity().getPosterUrl(), 0, activitiesSingle.getActivity().getActivity().getCreateTime(), "19", clicknumber, "", activitiesSingle.getActivity().getActivity().getDigest(), true, "19"));
                    }
                    break;
                case "15":
                    //自定义活动
                    ActivityBean concernItem10 = newsList.get(i).getTypeAct();
                    if (concernItem10 != null) {
                        indexList.add(new GlobalNewsBean(concernItem10.getActName(), concernItem10.getId() + "", "", concernItem10.getActCover(), concernItem10.getOpenComment(), concernItem10.getCreateTime(), "20", concernItem10.getActHits(), "", concernItem10.getActInfo(), true, "20"));
                    }
                    break;


            }


        }

            // True appends the new rows and false replaces the list. For example, a refresh of 20
            // rows followed by a load-more of 10 leaves 30. Skipped entries make indexList shorter
            // than the response.
            if (isUpData) {
                mDataList.addAll(indexList);
            } else {
                mDataList.clear();
                mDataList.addAll(indexList);
            }

            Log.i("http_result", indexList.toString());
            // The wrapper is notified, not the inner adapter, so row positions stay offset by the
            // header.
            mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * 请求失败
     *
     * @param message 请求错误时返回的错误信息字符串
     */
    @Override
    public void showError(String message) {
        // Stops both spinners, toasts the message and puts the mask into Error, which shows the
        // retry button. page is left unchanged.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        Toasty.normal(getContext(), message, Toast.LENGTH_SHORT).show();
        loadingMask.setStatus(LoadingLayout.Error);
        loadingMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showMessage(String message) {
        // A load-more that reports a message steps page back, so the next load-more asks for the
        // same page again. For example, a failed request at page 3 leaves page at 2. Page 1 is
        // never decremented, and the mask state is not touched.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (page > 1) {
            page = page - 1;
        }

        Toasty.normal(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 没有更多数据
     */
    @Override
    public void showEmpty(String message) {

        // No more data: spinners stop and the mask shows Success, so an empty result still reveals
        // the list. mDataList is left as it was.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setNavigation(boolean hasNavigation, List<HomeBean.SecMenus> navigationLst) {
        // Showing the grid stores the list and builds a paged 1×5 grid. Hiding it leaves
        // navigationList holding the previous list.
        if (hasNavigation) {
            mNavigation.setVisibility(View.VISIBLE);
            mPointLayout.setVisibility(View.VISIBLE);
            navigationList = navigationLst;
            mNavigation.setGridViewPagerDataAdapter(new GridViewPagerDataAdapter(navigationLst, ROWS_NUM, COLUMNS_NUM) {
                @Override
                public BaseAdapter getGridViewAdapter(List list, int position) {
                    return new MyGridViewAdapter(getContext(), list);
                }

                @Override
                public void onItemClick(AdapterView parent, View view, int position1, long id, int position2) {
                    // position2 is the page and position1 the cell within it. For example, page 1,
                    // cell 2 gives index 1 * 5 + 2 = 7.
                    HomeBean.SecMenus info = navigationList.get(position2 * COLUMNS_NUM + position1);
                    navigationSkip(info);
                }
            });

        } else {
            mNavigation.setVisibility(View.GONE);
            mPointLayout.setVisibility(View.GONE);

        }
        // Old dots are removed before any new ones are built.
        mPointLayout.removeAllViewsInLayout();
        // Dots are built only when the list is non-empty, the first menu has an image, and the
        // pager reports at least two pages; otherwise the dot layout is hidden.
        if (navigationList == null || navigationList.isEmpty() || StringUtils.isEmpty(navigationList.get(0).getMenuImg())) {
            mPointLayout.setVisibility(View.GONE);

        } else {
            try {
                imgs = new ImageView[mNavigation.getPageCount()];
                if (imgs.length < 2) {
                    mPointLayout.setVisibility(View.GONE);
                } else {
                    // The first dot starts on, matching the first page shown. Each dot gets 5 px
                    // of padding on the left and right.
                    for (int i = 0; i < mNavigation.getPageCount(); i++) {
                        imgs[i] = new ImageView(getActivity());

                        if (i == 0) {
                            imgs[i].setImageResource(R.drawable.navigation_indicator_on);
                        } else {
                            imgs[i].setImageResource(R.drawable.navigation_indicator_off);
                        }


                        imgs[i].setPadding(5, 0, 5, 0);
                        mPointLayout.addView(imgs[i]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 跳转
     *
     * @param info 导航菜单项
     */
    private void navigationSkip(HomeBean.SecMenus info) {
        switch (info.getTypeId()) {
            case 1:
                //新闻
                if (info.getStyleId() == 1) {
                    Router.build("info").with("title", info.getMenuName()).with("id", info.getSecondId() + "").with("type", "-1").go(getActivity());
                } else {
                    Router.build("program").with("title", info.getMenuName()).with("menuId", info.getSecondId() + "").with("type", "-1").go(getActivity());
                }
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "information");
                break;
            case 2:
                //互动
                Router.build("activity_list").with("title", info.getMenuName()).go(getActivity());
                break;

            case 3:
                //直播列表
                Router.build("liveList").with("title", info.getMenuName()).go(getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "liveList");

                break;
            case 33:
                //政务
                Router.build("town").with("title", info.getMenuName()).with("sectionId", info.getUrl()).with("type", 1).go(this);
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "townDetail");
                break;
            case 59:
                //扶贫商店
                Router.build("shop_home").with("title", info.getMenuName()).go(this);
                break;
            case 4:
                Router.build("adv").with("title", info.getMenuName()).with("url", info.getUrl()).with("id", "").go(getActivity());
                break;
            case 6:
                Router.build("newslist").with("title", info.getMenuName()).with("id", info.getUrl()).go(getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "sections");
                break;
            case 7:
                RouterManager.router("goodlife", getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "goodLife");
                break;
            case 8:
                Router.build("smallvideo").go(getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "smallvideo");
                break;
            case 28:
                Router.build("politician").with("title", info.getMenuName()).go(this);
                break;
            case 29:
                Router.build("practice_home").with("title", info.getMenuName()).with("id", info.getUrl()).go(this);
                break;
            case 9:
                // Type 9 picks one of four section screens by styleId, each passed the URL as
                // sectionId. Any other style only shows an error toast.
                switch (info.getStyleId()) {
                    case 1:
                        Router.build("town").with("title", info.getMenuName()).with("sectionId", info.getUrl()).go(getActivity());
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "townDetail");
                        break;
                    case 2:
                        Router.build("gov").with("title", info.getMenuName()).with("sectionId", info.getUrl()).go(getActivity());
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "govDetail");
                        break;
                    case 3:
                        Router.build("special").with("title", info.getMenuName()).with("sectionId", info.getUrl()).go(getActivity());
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "speciaDetail");
                        break;
                    case 4:
                        Router.build("union_town3").with("title", info.getMenuName()).with("sectionId", info.getUrl()).go(getActivity());
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "townDetail");
                        break;
                    default:
                        Toasty.normal(getContext(), "类型出错！", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            case 10:
                //图文直播
                Router.build("teletext_list").with("title", info.getMenuName()).go(getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "teletextList");
                break;
            case 11:
                //视频直播
                Router.build("newlive").with("title", info.getMenuName()).with("id", info.getUrl()).with("type", info.getStyleId()).go(getActivity());
                break;
            case 12:
                //混合直播
                Router.build("mix_live").with("title", info.getMenuName()).with("type", "").go(getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "mixLive");
                break;
            case 13:
                //广播
                Router.build("mix_live").with("title", info.getMenuName()).with("type", "2").go(getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "mixLive");


                break;
            case 14:
                //电视直播
                Router.build("mix_live").with("title", info.getMenuName()).with("type", "1").go(getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "mixLive");
                break;
            case 15:
                //专区
                Router.build("union_town2").with("title", info.getMenuName()).with("id", info.getUrl()).go(getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "townDetail");
                break;
            case 16:
                Router.build("activity_list_temp").with("title", info.getMenuName()).go(this.getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "activityList");
                break;
            case 17:
                Router.build("luck_draw").with("title", info.getMenuName()).with("id", "" + info.getSecondId()).go(this.getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "luckDrawHome");
                break;
            case 18:
                Router.build("city").with("title", info.getMenuName()).go(this.getActivity());
                //地市急料
                break;
            case 19:
                //爆料
                Router.build("scoop").with("title", info.getMenuName()).go(this.getActivity());
                break;
            case 5:
            case 20:
                // 不跳转
                break;
            case 21:
                //精选
                RouterManager.router("bestone_type",this);
                break;
            case 22:
                Router.build("newlive_list").with("title", info.getMenuName()).go(this);
                break;
            case 23:
                Router.build("info").with("title", info.getMenuName()).with("id", info.getSecondId() + "").with("type", "-1").go(getActivity());
                break;
            case 24:
                //新版新闻样式 视频
                Router.build("jl_list").with("title", info.getMenuName()).with("type", 0).go(this);
                break;
            case 25:
                //新版新闻样式 普通
                Router.build("jl_list").with("title", info.getMenuName()).with("type", 1).go(this);
                break;
            case 26:
                //新版新闻样式 多资讯
                Router.build("jl_multi_list").with("title", info.getMenuName()).go(this);
                break;
            default:
                Router.build("activity_default").with("title", info.getMenuName()).go(getActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment's own destroy runs.
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Requests one feed page using the current cursor. The caller sets page, lastNewsId and
     * lastType beforehand.
     */
    public void getData() {
        presenter.getGatherData(page, lastNewsId, lastType);
    }




    /**
     * 当前选择的pageIndex
     *
     * @param selectedIndex
     */
    private void setIndicator(int selectedIndex) {
        // imgs holds one dot per navigation page, built in setNavigation, and stays null when no
        // dots were built. The selected page's dot is switched on and all others off.
        if (imgs == null) {
            return;
        }
        for (int i = 0; i < imgs.length; i++) {
            if (i == selectedIndex) {
                imgs[i].setImageResource(R.drawable.navigation_indicator_on);
            } else {
                imgs[i].setImageResource(R.drawable.navigation_indicator_off);
            }

        }
    }







    /**
     * Inner class so it can use the fragment's shared options. Each holder creates one full-size
     * ImageView and loads the entry's article image into it.
     */
    class BannerImageHolderView implements SimpleHolder<HomeBean.TopNews> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, HomeBean.TopNews data) {

            // Glide receives the application context, so these loads follow the application's
            // lifecycle rather than this fragment's.
            Glide.with(context.getApplicationContext()).load(data.getArticleImg()).apply(options).into(imageView);


        }
    }

    /**
     * Same shape as the banner holder, but each load builds its own options with the advertisement
     * placeholder as both placeholder and error image.
     */
    class AdvsImageHolderView implements SimpleHolder<AdvertiseBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, AdvertiseBean data) {
            Glide.with(context.getApplicationContext())
                    .load(data.getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.adv_group_no_img).error(R.drawable.adv_group_no_img))
                    .into(imageView);

        }


    }


}

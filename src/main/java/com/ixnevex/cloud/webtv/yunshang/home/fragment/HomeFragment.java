/*
 * Home screen of the app: a pull-to-refresh RecyclerView feed whose single header holds a
 * focus-image banner, an advertisement banner, a paged menu grid with indicator dots and a few
 * special entry covers. onCreateView binds the views, builds the adapter, replays any Hawk-cached
 * config, feed and ad data, then lazyLoad asks HomeFragmentPresenter for config, ad slots and the
 * first feed page. Results come back through the overridden contract methods: setBanner,
 * setAdvBanner, setNavigation, setGatherNews, showError, showEmpty and showMessage. setGatherNews
 * converts each server GatherBean into a GlobalNewsBean by type code, writes it into mDataList,
 * which the adapter reads directly, and records page, lastNewsId and lastType as the cursor for
 * the next load-more request. When the home-ad switch allows it, one native express ad per batch
 * is loaded and inserted into mDataList at indexPosition once it renders; every adapter
 * notification adds 1 for the header.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgAdDislike;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.PtgFilterWord;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.adsdk.lib.utils.PtgToast;
import com.torvalia.ptgapi.component.DislikeDialog;
import com.torvalia.tt.config.TTDislikeConfig;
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
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.DoubleClickBackToContentTopListener;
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
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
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
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.view.expandableView.text.UIUtil;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPager;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPagerDataAdapter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements HomeFragmentContract.HomeFragmentView, DoubleClickBackToContentTopListener.IBackToContentTopView {
    @BindView(R.id.media_enter)
    ImageView mediaEnter;
    /**
     * Overlay that covers the list with a Loading, Success or Error state; its reload button
     * restarts the whole first-page load through setListener.
     */
    @BindView(R.id.loading_mask)
    LoadingLayout loadingMask;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    /**
     * Each result callback calls both finishRefresh and finishLoadMore, because a response may
     * answer either a pull-to-refresh or a load-more and the spinner for that gesture must stop.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Built once in initView and reused by every BannerImageHolderView: centre-cropped,
     * high-priority loads, with the same default drawable used as placeholder and as error image.
     */
    private RequestOptions options;// 图片设置

    /**
     * Set to true in onCreateView once views are bound; lazyLoad checks it so a visibility hint
     * that arrives before the view exists does not start a load.
     */
    private boolean mIsPrepared;
    /**
     * Shown-once flag for the "downloading" toast of ad app downloads; it is set on the first
     * progress callback and never cleared, so later downloads in the same fragment instance do not
     * repeat that toast.
     */
    private boolean mHasShowDownloadActive;
    /**
     * Created with this fragment as its view; all network requests go through it and its results
     * arrive in the contract methods below.
     */
    private HomeFragmentPresenter mPresenter;
    /**
     * Wraps the multi-type adapter and adds exactly one header view, so a list index i sits at
     * adapter position i + 1; every notify call on it adds that offset.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * The same list object is handed to MultiItemTypeAdapter in initView, so it must be changed in
     * place (clear, addAll, add, remove); assigning a new list would leave the adapter showing the
     * old one.
     */
    private List<GlobalNewsBean> mDataList;

    /**
     * Entry covers shown only when setNavigation finds the matching menu type; schoolEnter only
     * gets a click listener here and is never hidden by this code.
     */
    private RoundedImageView practiceEnter;
    private RoundedImageView schoolEnter;
    private RoundedImageView actCYCover;
    private RoundedImageView actWXCover;

    /**
     * Feed cursor sent by getData: page counts requests from 1, while lastNewsId and lastType
     * identify the last item of the previous batch. Reload, pull-to-refresh and the end of
     * initCache reset all three to 1, 0 and "0".
     */
    private int page = 1;// 默认第一页
    private int lastNewsId = 0;
    private String lastType = "0";

    /**
     * mBanner shows the focus images, mAdvBanner the ads; both live inside the list header
     * inflated in initView.
     */
    private SimpleBannerView mBanner;// 焦点图
    private SimpleBannerView mAdvBanner; // 广告栏
    /**
     * Menu grid paged ROWS_NUM × COLUMNS_NUM cells per page; mPointLayout holds one dot ImageView
     * per page, kept in imgs so setIndicator can switch them.
     */
    private GridViewPager mNavigation;
    private LinearLayout mPointLayout;
    private ImageView[] imgs;

    /**
     * Replaced on every successful setBanner; the banner click handler indexes it by banner
     * position, so it must hold exactly the pages given to mBanner.
     */
    private List<HomeBean.TopNews> bannerList; // 焦点图
    /**
     * Flattened advertisements of all groups; the same object is passed to mAdvBanner.setPages and
     * is indexed by position in the ad click handler.
     */
    private List<AdvertiseBean> advList; // 广告
    /**
     * Menus that are not shown as special covers; grid clicks index into it by page and cell.
     */
    private List<HomeBean.SecMenus> navigationList;// 菜单栏list
    /**
     * Rebuilt at the start of each setGatherNews call and holds only that batch's converted items
     * before they are merged into mDataList.
     */
    private List<GlobalNewsBean> indexList; // 单个页面内容list

    /**
     * True only while cached feed data is being replayed in initCache; setGatherNews then skips
     * the ad path, so no native ad is requested for cached content.
     */
    private boolean isCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent; the fragment framework attaches the returned
        // view.
        View view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        // Must be set before lazyLoad below, otherwise the first load would wait for a later
        // visibility change.
        mIsPrepared = true;
        mPresenter = new HomeFragmentPresenter(this);

        // initView creates the lists, adapter and header views that initCache writes into, so it
        // has to run first.
        initView();

        // If restoring cached data throws, the cached "home" config is deleted so a corrupt entry
        // is not replayed on the next start; the cached feed handles its own failure inside
        // initCache.
        try {
            initCache();
        } catch (Exception e) {
            if (Hawk.contains("home")) {
                Hawk.delete("home");
            }
        }

        // Shows cached content first, then starts the network load if the fragment is already
        // visible; otherwise setUserVisibleHint starts it later.
        lazyLoad();
        return view;
    }

    /**
     * Replays the last saved config ("home"), feed ("gather") and ad ("homeAdv") data from Hawk so
     * the screen has content before the network answers.
     */
    private void initCache() {
        if (Hawk.contains("home")) {
            HomeBean data = Hawk.get("home");
            // The presenter applies the cached config; which view callbacks that triggers is
            // decided in the presenter.
            mPresenter.setConfig(data);
        }

        // The media entry image is hidden unconditionally whenever the cache restore runs.
        mediaEnter.setVisibility(View.GONE);

        if (Hawk.contains("gather")) {
            // isCache brackets the replay so setGatherNews does not load an ad for cached items;
            // it is reset even when the replay throws.
            isCache = true;
            JsonGather gatherData = Hawk.get("gather");
            try {
                // isLoadMore is false, so the cached batch replaces the list instead of being
                // appended; a failure drops the cached feed entry.
                setGatherNews(gatherData.getData(), false);
            } catch (Exception e){
                Hawk.delete("gather");
            }
            isCache = false;
        }

        if (Hawk.contains("homeAdv")) {
            JsonHomeAdv advData = Hawk.get("homeAdv");
            // Besides filling the ad banner this also finishes any refresh or load-more in
            // progress.
            setAdvBanner(true, advData.getData());
        }

        // setGatherNews has just advanced the cursor from the cached batch's last item; resetting
        // it makes the first network request fetch page 1 instead of continuing after the cache.
        page = 1;
        lastNewsId = 0;
        lastType = "0";
    }

    /**
     * Creates the fragment without an arguments bundle; all state is loaded at runtime.
     */
    public static HomeFragment newInstance() {

        return new HomeFragment();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // The mask stays in Loading until setGatherNews, showError or showEmpty changes it.
        loadingMask.setStatus(LoadingLayout.Loading);
        bannerList = new ArrayList<>();
        navigationList = new ArrayList<>();
        advList = new ArrayList<>();
        mDataList = new ArrayList<>();
        // Inflated without a parent and added as the wrapper's only header, which is why list
        // positions are shifted by one.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_homefragment, null);

        mAdvBanner = header.findViewById(R.id.adv_banner);
        mBanner = header.findViewById(R.id.banner);
        mNavigation = header.findViewById(R.id.navigation);
        mPointLayout = header.findViewById(R.id.point_layout);

        actCYCover = header.findViewById(R.id.act_cy_cover);
        actWXCover = header.findViewById(R.id.act_wechat_cover);

        practiceEnter = header.findViewById(R.id.practice_enter);
        schoolEnter = header.findViewById(R.id.school_enter);

        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH);

        // Load-more is enabled once here; the footer appears when the list is pulled past its end.
        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Vertical divider drawn between all rows, using the app's news divider drawable instead
        // of the platform default.
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.item_news_divider));
        recyclerView.addItemDecoration(divider);

        // Each delegate is asked whether it handles a given GlobalNewsBean; the adapter uses the
        // first registered delegate that answers yes, so registration order matters if two
        // delegates could claim the same item.
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter<>(getContext(), mDataList);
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
        adapter.addItemViewDelegate(new ItemVideoLeft(getContext(), false));
        adapter.addItemViewDelegate(new ItemVideoRight(getContext()));
        adapter.addItemViewDelegate(new ItemSmallVideo(getContext()));// 小视频
        adapter.addItemViewDelegate(new ItemUnion(getContext()));
        adapter.addItemViewDelegate(new ItemUnionLarge(getContext()));
        adapter.addItemViewDelegate(new ItemTeleText(getContext()));
        adapter.addItemViewDelegate(new ItemCommonThreePics(getContext()));

        // 圈子
        adapter.addItemViewDelegate(new ItemCircleVideo(getContext()));// 圈子视频
        adapter.addItemViewDelegate(new ItemCirclePicture(getContext()));// 圈子图片
        adapter.addItemViewDelegate(new ItemCircleText());// 圈子文字
        adapter.addItemViewDelegate(new ItemCircleTopic(getContext()));// 圈子话题

        // 爆料
        adapter.addItemViewDelegate(new ItemScoop());
        adapter.addItemViewDelegate(new ItemScoopNew(getContext()));
        adapter.addItemViewDelegate(new ItemScoopTopic());// 爆料话题

        adapter.addItemViewDelegate(new ItemActivity(getContext()));// 活动
        adapter.addItemViewDelegate(new ItemOtherAdv(getActivity()));// 广告

        // The inner adapter is wrapped rather than set directly so the header scrolls with the
        // list.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        mHeaderAndFooterWrapper.addHeaderView(header);
        recyclerView.setAdapter(mHeaderAndFooterWrapper);
        // The click listener is set on the inner adapter but receives positions counted in the
        // wrapper, which includes the header.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                GlobalNewsBean itemBean = null;
                // When the wrapper counts one item more than mDataList (the header), the position
                // is shifted back: a click at position 3 opens mDataList.get(2), and position 0,
                // the header, gives no item. The equal-count branch uses the position as is.
                if (recyclerView.getAdapter().getItemCount() == mDataList.size()) {
                    itemBean = mDataList.get(position);
                } else {
                    if (position >= 1) {
                        itemBean = mDataList.get(position - 1);
                    }
                }
                if (itemBean != null) {
                    // ItemSkipUtils chooses the detail screen from the bean's fields; items are
                    // only opened when a bean was found.
                    ItemSkipUtils.getInstance().itemSkip(itemBean,getContext(),view);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        setListener();
    }

    private void setListener() {
        // 重新加载
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // While reloading the button text changes to a loading hint; showError sets it
                // back to the retry text.
                loadingMask.setReloadButtonText("加载中...");
                // A reload restarts from page 1 and requests config and ads again, just like the
                // first load; unlike pull-to-refresh it leaves idNum unchanged.
                page = 1;
                lastNewsId = 0;
                lastType = "0";
                mPresenter.getConfig(); // 请求app配置
                mPresenter.getAdvData(); // 请求广告位内容
                getData();
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Besides resetting the cursor, refresh sets idNum to 0 so the feed ads start
                // again from the first slot id in ChannelConfig.ADV_HOME.
                page = 1;
                lastNewsId = 0;
                lastType = "0";
                idNum = 0;
                mPresenter.getConfig(); // 请求app配置
                mPresenter.getAdvData(); // 请求广告位内容
                getData();
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; showMessage undoes it on failure, so a
                // failed page 3 is asked for again as page 3.
                page++;
                getData();
            }
        });

        // 焦点图点击事件
        mBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // bannerList is the list given to mBanner in setBanner, so the position maps
                // directly to the clicked item.
                HomeBean.TopNews item = bannerList.get(position);

                String source = "";
                // Maps the focus item's type to the source code that ItemSkipUtils uses: type "4"
                // gives "8", "5" gives "3", type "0" gives "11" or "12" depending on whether its
                // activity type is "1", and an unknown type gives null. Only the news types also
                // log a flow event.
                switch (item.getType()) {
                    case "0":
                        source = "1".equals(item.getActivityJson().getType()) ? "11" : "12";
                        break;
                    case "1":
                        source = "1";
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "topNews");
                        break;
                    case "2":
                        source = "2";
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "topNews");
                        break;
                    case "3":
                        source = "9";
                        break;
                    case "4":
                        source = "8";
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "topNews");
                        break;
                    case "5":
                        source = "3";
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "topNews");
                        break;
                    case "101":
                        source = "10";
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "topRecommendNews");
                        break;
                    case "102":
                        source = "7";
                        break;
                    default:
                        source = null;
                        break;
                }
                // Builds a minimal bean with style and counts set to 0 and the raw item type,
                // which itemTopSkip uses to open the detail screen.
                GlobalNewsBean itemBean = new GlobalNewsBean(item.getArticleTitle(), item.getArticleID(), item.getArticleURL(), item.getArticleImg(),
                        0, null, item.getType(), 0, null, item.getCatalogID(), false, source,item.getLivetype());

                ItemSkipUtils.getInstance().itemTopSkip(itemBean,getContext());
            }
        });

        // 广告栏点击事件
        mAdvBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // advList is the flattened list given to mAdvBanner, so the position selects the
                // clicked ad directly.
                AdvertiseBean item = advList.get(position);
                // An ad without a link opens an in-app screen chosen by linkType (and, for type
                // "3", by contentType); an ad with a link opens the "adv" web page. For linkType
                // "2", "4", "5", "6" and content type "8" the linkId must be numeric text, since
                // it is passed through Integer.parseInt.
                if (StringUtils.isEmpty(item.getLink())) {
                    switch (item.getLinkType()) {
                        case "2":
                            // Scoop detail screen opened with the numeric scoop id.
                            Router.build("scoop_detail").with("id", Integer.parseInt(item.getLinkId())).go(getContext());
                            break;
                        case "6":
                            Router.build("classification_main")
                                    .with("actId", Integer.parseInt(item.getLinkId()))
                                    .with("title", item.getTitle())// 标题
                                    .with("hasComment", 1)// 是否有评论区
                                    .with("isCompleted", false)// 是否结束
                                    .with("actCover", item.getImageUrl())
                                    .go(getContext());
                            break;
                        case "3":
                            // Only content types "1", "2", "5", "8" and "101" are routed; any
                            // other value does nothing.
                            switch (item.getContentType()) {
                                case "1":
                                    Router.build("news_normal").with("id", item.getLinkId()).go(getContext());
                                    break;
                                case "2":
                                    Router.build("news_picture").with("id", item.getLinkId()).with("section", item.getCatalogID()).go(getContext());
                                    break;
                                case "5":
                                    Router.build("news_video").with("id", item.getLinkId()).go(getContext());
                                    break;
                                case "8":
                                    Router.build("room_act").with("roomId", Integer.parseInt(item.getLinkId())).go(getContext());
                                    break;
                                case "101":
                                    Router.build("news_catch").with("id", item.getLinkId()).go(getContext());
                                    break;
                            }
                            break;
                        case "1":
                            // 图文直播（包含视频直播）
                            if (item.getContentType().equals("0")) {
                                Router.build("teletext_detail").with("id", item.getLinkId()).go(getContext());
                            } else {
                                Router.build("teletext_video").with("id", item.getLinkId()).go(getContext());
                            }
                            break;
                        case "4":
                            Router.build("activity_newdetail").with("actId", Integer.parseInt(item.getLinkId())).go(getContext());
                            ActionLogUtils.getInstance().onEvent("flowScene", "home", "activityDetail");
                            break;
                        case "5":
                            Bundle bundle = new Bundle();
                            // The user name comes from the app's config values and is passed in
                            // the bundle with the numeric draw id.
                            bundle.putString("userName", (String) AppContext.getApp().getConValue("userName"));
                            bundle.putInt("id", Integer.parseInt(item.getLinkId()));
                            // Goes through RouterManager.intercepterRouter with a bundle and -1
                            // rather than Router.build directly.
                            RouterManager.intercepterRouter("nine_luck_draw", bundle, -1, getActivity());
                            ActionLogUtils.getInstance().onEvent("flowScene", "home", "lottery");
                            break;
                    }
                } else {
                    // The ad id is converted to a string because the web page route takes it as
                    // text.
                    Router.build("adv").with("title", item.getTitle()).with("id", item.getId() + "").with("url", item.getLink()).go(HomeFragment.this);
                }
                // Logged for every ad click, whichever branch handled it.
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "adv");
            }
        });

        // 导航栏页面切换监听
        mNavigation.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Only the settled page matters, so the dots are updated in onPageSelected and the
            // scroll callbacks stay empty.
            @Override
            public void onPageSelected(int position) {
                // 当页面切换结束后，控制指示图标的切换
                setIndicator(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The school entry opens its home through RouterManager with this fragment as the caller.
        schoolEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterManager.router("school_home", HomeFragment.this);
            }
        });
    }

    /**
     * 首页回到顶部
     */
    @Override
    public void backToContentTop() {
        // Position 0 is the header, so this scrolls the list back to the very top, banners
        // included.
        recyclerView.scrollToPosition(0);
    }

    /**
     * 请求数据
     */
    private void getData() {
        // Sends the current cursor; callers set page, lastNewsId and lastType before calling.
        mPresenter.getGatherData(page, lastNewsId, lastType);
    }

    /**
     * 显示报错提示
     *
     * @param errorMessage
     */
    @Override
    public void showError(String errorMessage) {
        // Stops both spinners, shows the message and switches the mask to the error state with the
        // retry text, so the reload listener can start over.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        Toasty.normal(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        loadingMask.setStatus(LoadingLayout.Error);
        loadingMask.setReloadButtonText("点击重试~~");
    }

    /**
     * 空提示
     *
     * @param emptyMessage 提示文字
     */
    @Override
    public void showEmpty(String emptyMessage) {
        // Stops both spinners and switches the mask to Success, so the header and whatever list
        // content exists stay visible.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");
    }

    /**
     * 设置焦点图
     *
     * @param bannerData
     */
    @Override
    public void setBanner(boolean isSuccess, List<HomeBean.TopNews> bannerData) {
        // bannerNum from the app config caps the number of focus images; 0 hides the banner. With
        // 8 items and bannerNum 5 the first 5 are copied, while with 3 items bannerList becomes
        // bannerData itself.
        int bannerNum = (int) AppContext.getApp().getConValue("bannerNum");
        if (isSuccess && bannerNum != 0) {
            bannerList = new ArrayList<>();
            if (bannerData.size() <= bannerNum) {
                bannerList = bannerData;
            } else {
                for (int i = 0; i < bannerNum; i++) {
                    bannerList.add(bannerData.get(i));
                }
            }
            mBanner.setVisibility(View.VISIBLE);
            // Titles are collected in banner order because the page indicator shows the title of
            // the current page.
            List<String> titleList = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                titleList.add(bannerList.get(i).getArticleTitle());
            }
            String[] titleArr = new String[titleList.size()];
            titleList.toArray(titleArr);

            // A single focus image shows as a text banner and does not loop, so it does not cycle
            // onto itself.
            if (bannerList.size() == 1) {
                mBanner.setTextBanner(titleArr[0]);
                mBanner.setCanLoop(false);
            }

            // Each page gets its own BannerImageHolderView; the banner turns every 3000 ms with
            // off and on indicator drawables aligned to the right.
            mBanner.setPages(new SimpleHolderCreator() {
                @Override
                public Object createHolder() {
                    return new BannerImageHolderView();
                }
            }, bannerList)
                    .startTurning(3000)
                    .setPageIndicator(new int[]{
                            R.drawable.banner_indicator_off,
                            R.drawable.banner_indicator_on
                    }, titleArr)
                    .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

        } else {
            mBanner.setVisibility(View.GONE);
        }
    }

    /**
     * 设置广告栏
     *
     * @param data
     */
    @Override
    public void setAdvBanner(boolean isSuccess, List<AdvHomeBean> data) {
        // Ad results also stop both spinners, because a refresh requests ads together with the
        // feed.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (isSuccess) {
            mAdvBanner.setVisibility(View.VISIBLE);
            advList.clear();
            // All groups' ads are merged into one list: groups of 2 and 3 ads give 5 looping
            // pages.
            for (int i = 0; i < data.size(); i++) {
                advList.addAll(data.get(i).getAdvertise());
            }
            // No ads hides the banner, exactly one shows it without looping, and more than one
            // loops.
            if (advList.size() == 0) {
                mAdvBanner.setVisibility(View.GONE);
            } else if (advList.size() == 1) {
                mAdvBanner.setVisibility(View.VISIBLE);
                mAdvBanner.setCanLoop(false);
            } else {
                mAdvBanner.setVisibility(View.VISIBLE);
                mAdvBanner.setCanLoop(true);
            }
            mAdvBanner.setPages(new SimpleHolderCreator() {
                @Override
                public Object createHolder() {
                    return new AdvsImageHolderView();
                }
            }, advList)
                    .startTurning(4000)
                    .setPointViewVisible(false)
                    .canTouchScroll(false)
                    .setPageTransformer(new ViewPager.PageTransformer() {
                        // Pages in view are shifted back by -width × position, so they stay in
                        // place and cross-fade instead of sliding. Alpha is max(MIN_ALPHA, 1 −
                        // |position|): at position 0.25 the page is at 0.75 alpha, and pages
                        // beyond ±1 get MIN_ALPHA, which is fully transparent.
                        @Override
                        public void transformPage(View view, float position) {
                            int width = view.getWidth();
                            if (position < -1) {
                                view.setAlpha(MIN_ALPHA);
                            } else if (position <= 1) {
                                if (position < 0) {
                                    view.setTranslationX(-width * position);
                                } else {
                                    view.setTranslationX(width);
                                    view.setTranslationX(-width * position);
                                }
                                float factor = Math.max(MIN_ALPHA, 1 - Math.abs(position));
                                view.setAlpha(factor);
                            } else {
                                view.setAlpha(MIN_ALPHA);
                            }
                        }
                    })
                    .hideBannerText(true);
        } else {
            mAdvBanner.setVisibility(View.GONE);
        }
    }

    /**
     * The banner creates one holder per page, so imageView belongs to that page; createView must
     * run before UpdateUI fills it.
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
            // Images load through the application context, so the request is not tied to the
            // fragment's lifecycle; the no-image drawable covers both loading and failure.
            Glide.with(context.getApplicationContext())
                    .load(data.getImageUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.adv_group_no_img)
                            .error(R.drawable.adv_group_no_img))
                    .into(imageView);
        }
    }

    /**
     * Same pattern as the ad holder, but uses the shared options built in initView.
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
            Glide.with(context.getApplicationContext())
                    .load(data.getArticleImg())
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 设置菜单导航
     *
     * @param data
     */
    @Override
    public void setNavigation(boolean isSuccess, List<HomeBean.SecMenus> data) {
        // Menu types 41, 29 and 54 are shown as separate cover images, type 42 is dropped, and
        // every other menu goes into the paged grid in server order. The covers are hidden first
        // so a menu missing from new data does not leave an old cover visible.
        if (isSuccess) {
            mNavigation.setVisibility(View.VISIBLE);
            mPointLayout.setVisibility(View.VISIBLE);
            navigationList.clear();
            actCYCover.setVisibility(View.GONE);
            actWXCover.setVisibility(View.GONE);
            practiceEnter.setVisibility(View.GONE);
            // 部分菜单项单独处理，其余放入导航栏
            for (int i = 0; i < data.size(); i++) {
                // Type 41 opens its web page only for a logged-in user, without sharing; otherwise
                // a "not logged in" toast is shown and the login screen opens.
                if (data.get(i).getTypeId() == 41) {
                    actCYCover.setVisibility(View.VISIBLE);
                    final HomeBean.SecMenus bean = data.get(i);
                    Glide.with(this)
                            .load(bean.getMenuImg())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.cover_normal_default)
                                    .error(R.drawable.cover_normal_default))
                            .into(actCYCover);
                    actCYCover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The login check answers through a callback; its error case does
                            // nothing.
                            LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
                                @Override
                                public void login(boolean isLogin) {
                                    if (isLogin) {
                                        Router.build("adv").with("title", bean.getMenuName()).with("hasShare", false).with("url", bean.getUrl()).with("id", "").go(HomeFragment.this);
                                    } else {
                                        Toasty.normal(getActivity(), "尚未登录或登录已失效！").show();
                                        RouterManager.routerLogin(getActivity(), 0);
                                    }
                                }

                                @Override
                                public void error(String errorMessage) {

                                }
                            });

                        }
                    });
                } else if (data.get(i).getTypeId() == 29) {
                    // 实习通道
                    practiceEnter.setVisibility(View.VISIBLE);
                    // Type 29 opens the practice home with the menu's url as id, the same route
                    // navigationSkip uses for type 29.
                    final HomeBean.SecMenus bean = data.get(i);
                    Glide.with(this)
                            .load(bean.getMenuImg())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.cover_normal_default)
                                    .error(R.drawable.cover_normal_default))
                            .into(practiceEnter);

                    practiceEnter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Router.build("practice_home").with("title", bean.getMenuName()).with("id", bean.getUrl()).go(HomeFragment.this);
                        }
                    });
                } else if (data.get(i).getTypeId() == 54) {
                    // 微信小程序入口
                    actWXCover.setVisibility(View.VISIBLE);
                    // Type 54 launches a mini program through the IWXAPI: a request with the
                    // program's user name, a page path with its parameter, and the release program
                    // type.
                    final HomeBean.SecMenus bean = data.get(i);
                    Glide.with(this)
                            .load(bean.getMenuImg())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.cover_normal_default)
                                    .error(R.drawable.cover_normal_default))
                            .into(actWXCover);
                    actWXCover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A new API object is created on every click.
                            IWXAPI wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");

                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                            req.path = "voucher/pages/zhaoqing_direct/index?actid=act-0PM2ve8Ne4lZaMR0ckNAXKcn"; //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

                            wxApi.sendReq(req);
                        }
                    });
                } else if (data.get(i).getTypeId() != 42) {
                    // Type 42 is skipped here; it is neither a cover nor a grid cell.
                    navigationList.add(data.get(i));
                }
            }
            // 绑定数据
            mNavigation.setGridViewPagerDataAdapter(new GridViewPagerDataAdapter<HomeBean.SecMenus>(navigationList, ROWS_NUM, COLUMNS_NUM) {
                @Override
                public BaseAdapter getGridViewAdapter(List<HomeBean.SecMenus> pageList, int gridViewIndex) {
                    return new MyGridViewAdapter(getContext(), pageList);
                }

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l, int gridViewIndex) {
                    // Each grid page holds ROWS_NUM × COLUMNS_NUM = 5 cells, so the third cell (i
                    // = 2) on the second page (gridViewIndex = 1) maps to navigationList.get(7).
                    // The formula uses COLUMNS_NUM only, which matches the page size only while
                    // ROWS_NUM is 1.
                    HomeBean.SecMenus bean = navigationList.get(gridViewIndex * COLUMNS_NUM + i);
                    navigationSkip(bean);
                }
            });

        } else {
            mNavigation.setVisibility(View.GONE);
            mPointLayout.setVisibility(View.GONE);
        }
        // 添加指示图标
        mPointLayout.removeAllViewsInLayout();
        // Dots are shown only when the grid has items, its first menu has an image and there are
        // at least two pages: if getPageCount returns 3, three dots are added with the first one
        // on.
        if (navigationList == null || navigationList.size() < 1 || StringUtils.isEmpty(navigationList.get(0).getMenuImg())) {
            mPointLayout.setVisibility(View.GONE);
        } else {
            try {
                // imgs is replaced on every call; setIndicator reads it on page changes, and any
                // exception while building dots is only printed.
                imgs = new ImageView[mNavigation.getPageCount()];
                if (imgs.length < 2) {
                    mPointLayout.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < mNavigation.getPageCount(); i++) {
                        imgs[i] = new ImageView(getActivity());
                        if (i == 0) {
                            imgs[i].setImageResource(R.drawable.navigation_indicator_on);
                        } else {
                            imgs[i].setImageResource(R.drawable.navigation_indicator_off);
                        }
                        // The padding is in pixels, not dp.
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
     * Stops the spinners and takes back the page increment of a failed load-more, so the next
     * attempt asks for the same page; page 1 is never decremented. The message is toasted only if
     * non-empty, and the loading mask is left as it was.
     */
    @Override
    public void showMessage(String errorMessage) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (page > 1) {
            page--;
        }
        if (StringUtils.isNotEmpty(errorMessage)) {
            Toasty.normal(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置新闻列表
     *
     * @param data
     * @param isLoadMore true 时追加到列表末尾
     */
    @Override
    public void setGatherNews(List<GatherBean> data, boolean isLoadMore) {
        // Entries pointing to one fixed coupon page are removed: a type "1" top item of type "4"
        // with that article URL, or a type "4" news item with that redirect URL. index keeps the
        // last match, so one entry is removed per batch, and it goes before the cursor is read, so
        // the cursor comes from the remaining last item.
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType().equals("1") && data.get(i).getTop().getType().equals("4") && data.get(i).getTop().getArticleURL().equals("http://share.example/Coupon_CY/index.html")) {
                index = i;
            }
            if (data.get(i).getType().equals("4") && data.get(i).getNews().getRedirectURL().equals("http://share.example/Coupon_CY/index.html")) {
                index = i;
            }
        }
        if (index != -1) {
            // 移除指定链接的条目
            data.remove(index);
        }

        refresh.finishRefresh();
        refresh.finishLoadMore();

        // The loading mask switches to Success as soon as any batch arrives, even an empty one.
        indexList = new ArrayList<>();
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");

        // Common and video list styles come from the app config; if either read throws, both end
        // up 0, because the video read comes second and common is reset in the catch.
        int common = 0;
        int video = 0;
        try {
            common = (int) ((AppContext) getActivity().getApplication()).getConValue("globalCommon");
            video = (int) ((AppContext) getActivity().getApplication()).getConValue("globalVideo");
        } catch (Exception e) {
            common = 0;
        }
        // The styles are stored on type "2" news before conversion, because the conversion below
        // reads them back via getCommonStyle and getVideoStyle.
        for (int i = 0; i < data.size(); i++) {
            if (("2").equalsIgnoreCase(data.get(i).getType())) {
                data.get(i).getNews().setCommonStyle(common);
                data.get(i).getNews().setVideoStyle(video);
            }
        }

        // The cursor takes the last entry's type and an id that depends on it: type "5" uses the
        // ad id, "6" to "8" parse the catalog innercode (e.g. "1203" gives 1203), and unlisted
        // types parse the news ID. An empty batch throws on data.get(-1), which is caught and
        // printed, so the cursor keeps its old values.
        try {
            lastType = data.get(data.size() - 1).getType();
            switch (data.get(data.size() - 1).getType()) {
                case "5":
                    lastNewsId = data.get(data.size() - 1).getAdv().getId();
                    break;
                case "6":
                case "7":
                case "8":
                    lastNewsId = Integer.parseInt(data.get(data.size() - 1).getCatalog().getInnercode());
                    break;
                case "9":
                    lastNewsId = data.get(data.size() - 1).getLiveNews().getId();
                    break;
                case "10":
                    lastNewsId = data.get(data.size() - 1).getTopicInfo().getId();
                    break;
                case "11":
                    lastNewsId = data.get(data.size() - 1).getCircleTag().getId();
                    break;
                case "12":
                    lastNewsId = data.get(data.size() - 1).getBrokeNewsPlate().getId();
                    break;
                case "13":
                    lastNewsId = data.get(data.size() - 1).getBrokeNews().getBrokeNews().getId();
                    break;
                default:
                    lastNewsId = Integer.parseInt(data.get(data.size() - 1).getNews().getID());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Converts each entry by its type code into a GlobalNewsBean whose source code selects the
        // item view; types not listed are skipped.
        for (int i = 0; i < data.size(); i++) {
            switch (data.get(i).getType()) {
                case "1":
                    HomeBean.TopNews item = data.get(i).getTop();
                    String source = "";
                    // Top items map their type to a source code like the banner does; type "8"
                    // also replaces the article id with the room id, and an unlisted type leaves
                    // the source empty.
                    switch (item.getType()) {
                        case "0":
                            source = "0";
                            break;
                        case "1":
                            source = "1";
                            break;
                        case "2":
                            source = "2";
                            break;
                        case "3":
                            source = "9";
                            break;
                        case "4":
                            source = "8";
                            break;
                        case "5":
                            source = "3";
                            break;
                        case "8":
                            item.setArticleID(item.getRoomId());
                            source = "5";
                            break;
                        case "101":
                            source = "10";
                            break;
                        case "102":
                            source = "7";
                            break;
                    }

                    // Source "0" marks an activity top item and is resolved to "11" or "12" by its
                    // activity type, as in the banner click handler.
                    if ("0".equals(source)) {
                        source = "1".equals(item.getActivityJson().getType()) ? "11" : "12";
                    }

                    // Top items are always added with type "0" and a picture flag taken from
                    // checking the image URL.
                    boolean success = StringUtils.isPictureSuccess(item.getArticleImg());
                    indexList.add(new GlobalNewsBean(item.getArticleTitle(), item.getArticleID(), item.getArticleURL(), item.getArticleImg(), 0, null, "0", 0, null, item.getCatalogID(), success, source,item.getLivetype()));
                    break;
                case "2":
                    NewsBean newsItem = data.get(i).getNews();
                    boolean picSuccess = StringUtils.isPictureSuccess(newsItem.getLogo());
                    String newsSource = "";
                    String cover = "";
                    String secondPic = "";
                    String thirdPic = "";
                    int style = 0;
                    switch (newsItem.getType()) {
                        case "1":// 普通新闻
                            // For normal news, a plural-pictures flag of 1 copies up to three
                            // image URLs, sets style 4 and marks the picture as present; flag 2
                            // sets style 3; anything else uses the configured common style. Two
                            // images fill cover and secondPic and leave thirdPic empty.
                            switch (newsItem.getPluralPicsFlag()) {
                                case 1:
                                    // With flag 1 and an empty image list no branch matches, so
                                    // all three URLs stay empty.
                                    if (newsItem.getImagess().size() == 1) {
                                        cover = newsItem.getImagess().get(0).getImageUrlString();
                                    } else if (newsItem.getImagess().size() == 2) {
                                        cover = newsItem.getImagess().get(0).getImageUrlString();
                                        secondPic = newsItem.getImagess().get(1).getImageUrlString();
                                    } else if (newsItem.getImagess().size() >= 3) {
                                        cover = newsItem.getImagess().get(0).getImageUrlString();
                                        secondPic = newsItem.getImagess().get(1).getImageUrlString();
                                        thirdPic = newsItem.getImagess().get(2).getImageUrlString();
                                    }
                                    style = 4;
                                    picSuccess = true;
                                    break;
                                case 2:
                                    style = 3;
                                    break;
                                default:
                                    style = newsItem.getCommonStyle();
                                    break;
                            }

                            newsSource = "1";
                            break;
                        case "2":
                            // 没有图片的条目不显示
                            if (newsItem.getImagess() == null || newsItem.getImagess().size() < 1) {
                                // continue skips to the next data entry, not just out of the
                                // switch, so a picture news item without images is never added.
                                continue;
                            }

                            if (newsItem.getImagess().size() == 1) {
                                cover = newsItem.getImagess().get(0).getImageUrlString();
                            } else if (newsItem.getImagess().size() == 2) {
                                cover = newsItem.getImagess().get(0).getImageUrlString();
                                secondPic = newsItem.getImagess().get(1).getImageUrlString();
                            } else {
                                cover = newsItem.getImagess().get(0).getImageUrlString();
                                secondPic = newsItem.getImagess().get(1).getImageUrlString();
                                thirdPic = newsItem.getImagess().get(2).getImageUrlString();
                            }
                            newsSource = "2";
                            picSuccess = true;
                            break;
                        case "3":
                            newsSource = "9";
                            break;
                        case "4":
                            newsSource = "8";
                            break;
                        case "5":
                            // Video news uses the configured video style instead of the common
                            // style.
                            style = newsItem.getVideoStyle();
                            newsSource = "3";
                            break;
                        case "8":
                            // Live room news carries its room id as the ID for the detail screen.
                            newsItem.setID(newsItem.getRoomId());
                            newsSource = "5";
                            break;
                        case "101":
                            newsSource = "10";
                            break;
                    }
                    // An empty hit count counts as 0, as for type "4" entries below; otherwise it
                    // must be numeric text.
                    indexList.add(new GlobalNewsBean(newsItem.getTitle(), newsItem.getID(), newsItem.getRedirectURL(), newsItem.getLogo(), style, newsItem.getPublishDate(), newsSource, Integer.parseInt(StringUtils.isNotEmpty(newsItem.getHitCount()) ? newsItem.getHitCount() : "0"), newsItem.getSource(), newsItem.getCatalogID(), picSuccess, cover, secondPic, thirdPic, newsItem.getLivetype(), newsItem.getCommentCount()));
                    // Each news entry is converted exactly once; the three picture URLs stay empty
                    // for types that did not set them.
                    break;
                case "3":
                    NewsBean goodLifeItem = data.get(i).getNews();
                    if (goodLifeItem != null) {
                        // Good-life items use the link instead of the redirect URL, source "7" and
                        // the comment count in the count slot, and are always marked as having a
                        // picture.
                        indexList.add(new GlobalNewsBean(goodLifeItem.getTitle(), goodLifeItem.getID(), goodLifeItem.getLink(), goodLifeItem.getLogo(), 0, goodLifeItem.getPublishDate(), "7", goodLifeItem.getCommentCount(), goodLifeItem.getSource(), goodLifeItem.getCatalogID(), true,goodLifeItem.getLivetype()));
                    }
                    break;
                case "4":
                    NewsBean advItem = data.get(i).getNews();
                    if (advItem != null) {
                        indexList.add(new GlobalNewsBean(advItem.getTitle(), advItem.getID(), advItem.getRedirectURL(), advItem.getLogo(), 0, advItem.getPublishDate(), "6",
                                Integer.parseInt(StringUtils.isNotEmpty(advItem.getHitCount()) ? advItem.getHitCount() : "0"), advItem.getSource(), advItem.getCatalogID(), true,advItem.getLivetype()));
                    }
                    break;
                case "5":
                    AdvertiseBean adv = data.get(i).getAdv();
                    if (adv != null) {
                        // Feed ads reuse the generic constructor with style parsed from
                        // adv.getStyle(), which must be numeric text, and source "4"; the content
                        // type, link id and link type travel in the other slots.
                        indexList.add(new GlobalNewsBean(adv.getTitle(), adv.getId() + "", adv.getLink(), adv.getImageUrl(), Integer.parseInt(adv.getStyle()), adv.getCatalogID(), "4", 0, adv.getContentType(), adv.getLinkId(), true,adv.getLinkType()));
                    }
                    break;
                case "6":
                    // Types "6", "7" and "8" all wrap a catalog with sources "11", "12" and "13";
                    // only type "8" passes a per-entry style (getPrejectStyle).
                    UnionBean common1 = data.get(i).getCatalog();
                    if (common1 != null) {
                        indexList.add(new GlobalNewsBean(common1.getName(), common1.getInnercode() + "", "", common1.getLogo(), 0, null, "11", 0, null, common1.getId(), true, null));
                    }
                    break;
                case "7":
                    UnionBean pics1 = data.get(i).getCatalog();
                    if (pics1 != null) {
                        indexList.add(new GlobalNewsBean(pics1.getName(), pics1.getInnercode() + "", "", pics1.getLogo(), 0, null, "12", 0, null, pics1.getId(), true, null));
                    }
                    break;
                case "8":
                    UnionBean catalog = data.get(i).getCatalog();
                    if (catalog != null) {
                        indexList.add(new GlobalNewsBean(catalog.getName(), catalog.getInnercode() + "", "", catalog.getLogo(), data.get(i).getPrejectStyle(), null, "13", 0, null, catalog.getId(), true, null));
                    }
                    break;
                case "9":
                    TeleTextBean teleTextBean = data.get(i).getLiveNews();
                    if (teleTextBean != null) {
                        // Live text items need a numeric hits string, since it is parsed as the
                        // count; source is "14".
                        indexList.add(new GlobalNewsBean(teleTextBean.getTitle(), teleTextBean.getId() + "", teleTextBean.getType(), teleTextBean.getCoverPic(), 0, teleTextBean.getStarttime(), "14", Integer.parseInt(teleTextBean.getHits()), teleTextBean.getStatus(), teleTextBean.getChatroomId(), true, null));
                    }
                    break;
                case "10":
                    CircleHomeBean circleItem = data.get(i).getTopicInfo();
                    if (circleItem != null) {
                        String source1 = "";
                        // The first tag's name becomes the circle item's source label, or stays
                        // empty when there are no tags.
                        if (circleItem.getTagList() != null && circleItem.getTagList().size() > 0) {
                            source1 = circleItem.getTagList().get(0).getName();
                        }
                        boolean isPics = false;
                        String imgUrl = "";// 封面图
                        String imgUrl1 = "";
                        String imgUrl2 = "";
                        int imgCountNum = 0;
                        // Up to three thumbnails are copied; the count equals the picture total,
                        // so 1, 2 or 3 pictures give 1, 2 or 3, and 5 pictures give three URLs
                        // with count 5.
                        if (circleItem.getPicList() != null && circleItem.getPicList().size() > 0) {
                            isPics = true;
                            if (circleItem.getPicList().size() == 1) {
                                imgUrl = circleItem.getPicList().get(0).getThumb();
                                imgCountNum = 1;
                            } else if (circleItem.getPicList().size() == 2) {
                                imgUrl = circleItem.getPicList().get(0).getThumb();
                                imgUrl1 = circleItem.getPicList().get(1).getThumb();
                                imgCountNum = 2;
                            } else if (circleItem.getPicList().size() == 3) {
                                imgUrl = circleItem.getPicList().get(0).getThumb();
                                imgUrl1 = circleItem.getPicList().get(1).getThumb();
                                imgUrl2 = circleItem.getPicList().get(2).getThumb();
                                imgCountNum = 3;
                            } else {
                                imgUrl = circleItem.getPicList().get(0).getThumb();
                                imgUrl1 = circleItem.getPicList().get(1).getThumb();
                                imgUrl2 = circleItem.getPicList().get(2).getThumb();
                                imgCountNum = circleItem.getPicList().size();
                            }
                        }
                        // Circle items read the author's nick name, so they need a non-null user;
                        // source is "15".
                        indexList.add(new GlobalNewsBean(circleItem.getContent(), circleItem.getId() + "", circleItem.getVideo(), circleItem.getVideoThumb(), "", circleItem.getType(), circleItem.getGmtCreate(), "15", circleItem.getPageview(), source1, circleItem.getUser().getNickName(), isPics, "", imgUrl, imgUrl1, imgUrl2, imgCountNum));
                    }
                    break;
                case "11":// 话题内容
                    CircleHomeBean.TagList topicItem = data.get(i).getCircleTag();
                    if (topicItem != null) {
                        // Topic tags use source "16"; scoop plates below use "17" with only name
                        // and id.
                        indexList.add(new GlobalNewsBean(topicItem.getName(), topicItem.getId() + "", "", topicItem.getPic(), 0, "", "16", 0, topicItem.getDesc(), "", true, ""));
                    }
                    break;
                case "12"://话题专栏
                    ScoopTopicBean plateItem = data.get(i).getBrokeNewsPlate();
                    if (plateItem != null) {
                        indexList.add(new GlobalNewsBean(plateItem.getName(), plateItem.getId() + "", "", "", 0, "", "17", 0, "", "", true, ""));
                    }
                    break;
                case "13"://爆料内容
                    ScoopListBean scoopItem = data.get(i).getBrokeNews();
                    if (scoopItem != null) {
                        String scoopImg = "";// 封面图
                        String scoopImg1 = "";
                        String scoopImg2 = "";
                        int scoopImgCount = 0;
                        boolean scoopIsPics = false;
                        // Up to three scoop images are copied, but the count is 0 for one to three
                        // images and the real total only above three: 4 images give count 4.
                        if (scoopItem.getImages() != null && scoopItem.getImages().size() > 0) {
                            scoopIsPics = true;
                            if (scoopItem.getImages().size() == 1) {
                                scoopImg = scoopItem.getImages().get(0).getUrl();
                                scoopImgCount = 0;
                            } else if (scoopItem.getImages().size() == 2) {
                                scoopImg = scoopItem.getImages().get(0).getUrl();
                                scoopImg1 = scoopItem.getImages().get(1).getUrl();
                                scoopImgCount = 0;
                            } else if (scoopItem.getImages().size() == 3) {
                                scoopImg = scoopItem.getImages().get(0).getUrl();
                                scoopImg1 = scoopItem.getImages().get(1).getUrl();
                                scoopImg2 = scoopItem.getImages().get(2).getUrl();
                                scoopImgCount = 0;
                            } else {
                                scoopImg = scoopItem.getImages().get(0).getUrl();
                                scoopImg1 = scoopItem.getImages().get(1).getUrl();
                                scoopImg2 = scoopItem.getImages().get(2).getUrl();
                                scoopImgCount = scoopItem.getImages().size();
                            }
                        }
                        // A scoop of type 1 uses its cover image as the first picture and is
                        // always marked as having pictures.
                        if (scoopItem.getBrokeNews().getType() == 1) {
                            scoopImg = scoopItem.getBrokeNews().getCoverImgUrl();
                            scoopIsPics = true;
                        }
                        // Scoop content uses source "18"; the plate name is empty when no plate is
                        // attached.
                        indexList.add(new GlobalNewsBean(scoopItem.getBrokeNews().getTitle(), scoopItem.getBrokeNews().getId() + "", scoopItem.getBrokeNews().getUrl(), scoopItem.getBrokeNews().getCoverImgUrl(), scoopItem.getBrokeNews().getStatus() + "", scoopItem.getBrokeNews().getType(), scoopItem.getBrokeNews().getCreatetime(), "18", scoopItem.getBrokeNews().getClickAmount(), scoopItem.getBrokePlate() != null ? scoopItem.getBrokePlate().getName() : "", scoopItem.getBrokeNews().getContent(), scoopIsPics, "", scoopImg, scoopImg1, scoopImg2, scoopImgCount));
                    }
                    break;
                case "14"://新活动列表cell
                    ActDetailsBean actItem = data.get(i).getActivity();
                    int viewCount = 0;
                    // The view count is read inside a try so any missing level leaves it at 0; the
                    // item itself is added only when all three nested levels are non-null.
                    try {
                        viewCount = actItem.getActivity().getActivity().getPageViews();
                    } catch (Exception e) {

                    }
                    if (actItem != null && actItem.getActivity() != null && actItem.getActivity().getActivity() != null) {
                        indexList.add(new GlobalNewsBean(actItem.getActivity().getActivity().getActName(), actItem.getActivity().getActivity().getId() + "", "", actItem.getActivity().getActivity().getPosterUrl(), 0, actItem.getActivity().getActivity().getCreateTime(), "19", viewCount, "", actItem.getActivity().getActivity().getDigest(), true, "19"));
                    }
                    break;
                case "15":// 新版活动
                    ActivityBean typeActItem = data.get(i).getTypeAct();
                    if (typeActItem != null) {
                        // New-style activities use source "20", with the comment setting in the
                        // style slot and hits as the count.
                        indexList.add(new GlobalNewsBean(typeActItem.getActName(), typeActItem.getId() + "", "", typeActItem.getActCover(), typeActItem.getOpenComment(), typeActItem.getCreateTime(), "20", typeActItem.getActHits(), "", typeActItem.getActInfo(), true, "20"));
                    }
                    break;
            }
        }
        // The ad path needs the home-ad config switch to be "1", at least 6 converted items, live
        // (not cached) data and a remaining slot id (idNum < ADV_HOME.length); otherwise the batch
        // is just merged.
        String homeAdvSwitch = (String) AppContext.getApp().getConValue("homeAdv");
        if (homeAdvSwitch.equals("1") && indexList.size() >= 6 && !isCache && idNum < ChannelConfig.ADV_HOME.length) {
            // On load-more the ad target moves 11 further: from 6 to 17. Only the new range is
            // notified, starting at positionStart + 1 for the header, so rows already shown are
            // not redrawn.
            if (isLoadMore) {
                // 加载更多
                indexPosition += 11;
                int positionStart = mDataList.size();
                mDataList.addAll(indexList);
                mHeaderAndFooterWrapper.notifyItemRangeInserted(positionStart + 1, indexList.size());
            } else {
                // A first page resets the ad target to list index 6 and replaces the whole list;
                // loadExpressAd then inserts the ad when it renders.
                indexPosition = 6;
                mDataList.clear();
                mDataList.addAll(indexList);
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }
            // 信息流广告
            loadExpressAd();
        } else {
            // Without an ad the batch is appended or replaces the list, and the whole wrapper is
            // redrawn either way.
            if (isLoadMore) {
                // 加载更多
                mDataList.addAll(indexList);
            } else {
                mDataList.clear();
                mDataList.addAll(indexList);
            }
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }
    }

    /**
     * 绘制指示点
     *
     * @param selectItems
     */
    private void setIndicator(int selectItems) {
        // imgs is null until setNavigation has built the dots; each call marks only the selected
        // page's dot as on.
        if (imgs == null) {
            return;
        }
        for (int i = 0; i < imgs.length; i++) {
            if (i == selectItems) {
                imgs[i].setImageResource(R.drawable.navigation_indicator_on);
            } else {
                imgs[i].setImageResource(R.drawable.navigation_indicator_off);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page-start tracking here pairs with the page-end calls in onPause under the same page
        // name; video playback resumes with the fragment.
        StatService.onPageStart(getContext(), "首页");
        MobclickAgent.onPageStart("首页");
        MobclickAgent.onResume(getContext());
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page tracking begun in onResume and pauses any playing video.
        StatService.onPageEnd(getContext(), "首页");
        MobclickAgent.onPageEnd("首页");
        MobclickAgent.onPause(getContext());
        GSYVideoManager.onPause();
    }

    /**
     * 首页菜单项跳转
     *
     * @param bean
     */
    private void navigationSkip(HomeBean.SecMenus bean) {
        // Opens the screen for a menu type; types 1 and 9 also choose the screen by style id, and
        // an unknown style under type 9 only shows a type-error toast. Type 5 does nothing, and
        // any unlisted type opens the default activity screen.
        switch (bean.getTypeId()) {
            case 1:// 资讯
                if (bean.getStyleId() == 1) {
                    Router.build("info").with("title", bean.getMenuName()).with("id", bean.getSecondId() + "").with("type", "-1").go(this);
                } else {
                    Router.build("program").with("title", bean.getMenuName()).with("menuId", bean.getSecondId() + "").with("type", "-1").go(this);
                }
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "information");
                break;
            case 2:// 活动
                Router.build("activity_list").with("title", bean.getMenuName()).go(this);
                break;
            case 3:// 直播
                Router.build("liveList").with("title", bean.getMenuName()).go(this);
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "liveList");
                break;
            case 4:
                Router.build("adv").with("title", bean.getMenuName()).with("url", bean.getUrl()).with("id", "").go(this);
                break;
            case 5:
                break;
            case 6:
                Router.build("newslist").with("title", bean.getMenuName()).with("id", bean.getUrl()).go(this);
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "sections");
                break;
            case 7:// 生活
                RouterManager.router("goodlife", this);
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "goodLife");
                break;
            case 8:// 小视频
                Router.build("smallvideo").go(this);
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "smallvideo");
                break;
            case 9:
                switch (bean.getStyleId()) {
                    case 1:
                        Router.build("town").with("title", bean.getMenuName()).with("sectionId", bean.getUrl()).go(this);
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "townDetail");
                        break;
                    case 2:
                        Router.build("gov").with("title", bean.getMenuName()).with("sectionId", bean.getUrl()).go(this);
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "govDetail");
                        break;
                    case 3:
                        Router.build("special").with("title", bean.getMenuName()).with("sectionId", bean.getUrl()).go(this);
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "speciaDetail");
                        break;
                    case 4:
                        Router.build("union_town3").with("title", bean.getMenuName()).with("sectionId", bean.getUrl()).go(this);
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "townDetail");
                        break;
                    default:
                        Toasty.normal(getContext(), "类型出错！", Toast.LENGTH_SHORT).show();
                }
                break;
            case 10:// 图文直播
                Router.build("teletext_list").with("title", bean.getMenuName()).go(this);
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "teletextList");
                break;
            case 11:
                Router.build("newlive").with("title", bean.getMenuName()).with("id", bean.getUrl()).with("type", bean.getStyleId()).go(this);
                break;
            case 12:// 直播
                Router.build("mix_live").with("title", bean.getMenuName()).with("type", "").go(this);
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "mixLive");
                break;
            case 13:
                Router.build("mix_live").with("title", bean.getMenuName()).with("type", "2").go(this);
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "mixLive");
                break;
            case 14:
                Router.build("mix_live").with("title", bean.getMenuName()).with("type", "1").go(this);
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "mixLive");
                break;
            case 15:// 乡镇信息
                Router.build("union_town2").with("title", bean.getMenuName()).with("id", bean.getUrl()).go(this);
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "townDetail");
                break;
            case 16:
                Router.build("activity_list_temp").with("title", bean.getMenuName()).go(this.getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "activityList");
                break;
            case 17:// 抽奖
                Router.build("luck_draw").with("title", bean.getMenuName()).with("id", bean.getSecondId() + "").go(this.getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "luckDrawHome");
                break;
            case 18:// 城市频道
                Router.build("city").with("title", bean.getMenuName()).go(this.getActivity());
                break;
            case 19:// 爆料
                Router.build("scoop").with("title", bean.getMenuName()).go(this.getActivity());
                break;
            case 20:// 优惠券
                Router.build("coupon_home_activity").with("title", bean.getMenuName()).go(this.getActivity());
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "couponHome");
                break;
            case 21:
                RouterManager.router("bestone_type", this);
                break;
            case 22:
                Router.build("newlive_list").with("title", bean.getMenuName()).go(this);
                break;
            case 23:
                Router.build("info").with("title", bean.getMenuName()).with("id", bean.getSecondId() + "").with("type", "-1").go(this.getActivity());
                break;
            case 24:
                Router.build("jl_list").with("title", bean.getMenuName()).with("type", 0).go(this);
                break;
            case 25:
                Router.build("jl_list").with("title", bean.getMenuName()).with("type", 1).go(this);
                break;
            case 26:
                Router.build("jl_multi_list").with("title", bean.getMenuName()).go(this);
                break;
            case 28:// 问政频道
                Router.build("politician").with("title", bean.getMenuName()).go(this);
                break;
            case 29:// 实习通道
                Router.build("practice_home").with("title", bean.getMenuName()).with("id", bean.getUrl()).go(this);
                break;
            case 33:
                Router.build("town").with("title", bean.getMenuName()).with("sectionId", bean.getUrl()).with("type", 1).go(this);
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "townDetail");
                break;
            case 59:
                Router.build("shop_home").with("title", bean.getMenuName()).go(this);
                break;
            default:
                Router.build("activity_default").with("title", bean.getMenuName()).go(this.getActivity());
        }
    }

    /**
     * 首次加载
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When the tab becomes visible the first load may start and action logging resumes; when
        // it is hidden all videos are released and logging pauses.
        if (isVisibleToUser) {
            lazyLoad();
            ActionLogUtils.getInstance().onResume(getActivity(),"home");
        } else {
            GSYVideoManager.releaseAllVideos();
            ActionLogUtils.getInstance().onPause(getActivity(),"home");
        }
    }

    /**
     * Set in loadData, so lazyLoad loads once per fragment instance; later loads come only from
     * refresh, reload and load-more.
     */
    private boolean mIsInited;

    /**
     * 此方法中加载首页数据
     */
    public void lazyLoad() {
        // Called from onCreateView and setUserVisibleHint; whichever comes second, when the
        // fragment is both visible and has its views, starts the first load.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {   //使用上面定义的两个变量来进行判断
            loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void loadData() {
        // The flag is set before the requests so a second visibility change during loading does
        // not start them again.
        mIsInited = true;
        mPresenter.getConfig(); // 请求app配置
        mPresenter.getAdvData(); // 请求广告位内容
        getData();
    }

    /**
     * Five menus per row and one row per page give 5 cells per grid page; the grid click index
     * calculation relies on ROWS_NUM being 1.
     */
    private static final int COLUMNS_NUM = 5; // 导航栏一行
    private static final int ROWS_NUM = 1; // 导航栏一页
    /**
     * 0.0 makes ad pages fully transparent once they are a whole page away from the centre.
     */
    private static final float MIN_ALPHA = 0.0f;// 广告焦点图动画

    /**
     * List index in mDataList where the next rendered feed ad is inserted: 6 after a first page,
     * plus 11 for each load-more.
     */
    private int indexPosition = 6;
    /**
     * Index of the next slot id in ChannelConfig.ADV_HOME; it rises with each ad request,
     * successful or not, and only pull-to-refresh sets it back to 0.
     */
    private int idNum = 0;

    /**
     * 信息流广告
     */
    private void loadExpressAd() {
        // The accepted ad width is the screen width converted from pixels to dp; the height is
        // given as 0.
        final float expressViewWidth = StringUtils.px2dip(getActivity(), UIUtil.getScreenWidth(getActivity()));
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setPtgSlotId(ChannelConfig.ADV_HOME[idNum])
                .setExpressViewAcceptedDpSize(expressViewWidth, 0)
                .setConfig(new TTDislikeConfig() {
                    @Override
                    public void onConfigAdDislike(AdDislikeBuilder adDislikeBuilder) {
                        adDislikeBuilder.setInteractionCallback(getActivity(), new DislikeInteractionCallback() {
                            @Override
                            public void onSelected(int position, String value) {
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                })
                .build();

        // The result arrives asynchronously; a null ad is ignored. Listeners are bound before
        // render is called so the render-success callback can insert the ad, and render is only
        // called for a view without a parent.
        PtgAdSdk.get().loadNativeExpressAd(getActivity(), adSlot, new PtgAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(PtgNativeExpressAd ad) {
                if (ad == null) {
                    return;
                }
                bindAdListener(ad);
                View expressView = ad.getExpressAdView();
                if (expressView != null && expressView.getParent() == null) {
                    ad.render();
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        // idNum moves on right after issuing the request, so the next batch asks for the next slot
        // id even if this one fails.
        idNum++;
    }

    private void bindAdListener(final PtgNativeExpressAd ad) {
        ad.setExpressInteractionListener(new PtgNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // On render the ad is inserted at the current indexPosition if its view is
                // unattached and the list is long enough (appending at the very end is allowed);
                // the insertion is notified at indexPosition + 1 for the header.
                if (view.getParent() == null && indexPosition <= mDataList.size()) {
                    // The ad travels in the list as a GlobalNewsBean of type "101" that carries
                    // the ad object itself.
                    GlobalNewsBean global = new GlobalNewsBean("101", true, ad);
                    mDataList.add(indexPosition, global);
                    mHeaderAndFooterWrapper.notifyItemInserted(indexPosition + 1);
                }
            }

            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // Only ads whose getInteractionType() returns 0 get download callbacks; all others return
        // here.
        if (ad.getInteractionType() != 0) {
            return;
        }
        //绑定下载事件
        ad.setDownloadListener(new PtgAppDownloadListener() {
            @Override
            public void onIdle() {
                // Each download state shows a short toast from the ad SDK's toast helper.
                PtgToast.showToast(getActivity(), "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Progress callbacks repeat during a download, so the flag limits this toast to
                // the first one.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    PtgToast.showToast(getActivity(), "下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                PtgToast.showToast(getActivity(), "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                PtgToast.showToast(getActivity(), "下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                PtgToast.showToast(getActivity(), "安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                PtgToast.showToast(getActivity(), "点击安装");
            }
        });
    }

    private void bindDislike(final PtgNativeExpressAd ad, boolean customStyle) {
        // With customStyle the ad's filter words fill a DislikeDialog, and nothing is bound when
        // there are none; otherwise the SDK's own dislike callback is used. Both remove the ad's
        // row from the list.
        if (customStyle) {
            //使用自定义样式
            List<PtgFilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            DislikeDialog dislikeDialog = new DislikeDialog(getActivity(), words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(PtgFilterWord filterWord) {
                    GlobalNewsBean global = new GlobalNewsBean("101", true, ad);
                    // A fresh bean for the same ad is looked up with indexOf, so removal depends
                    // on GlobalNewsBean.equals matching it to the inserted bean; the removed row
                    // is notified at index + 1 for the header.
                    int index = mDataList.indexOf(global);
                    mDataList.remove(index);
                    mHeaderAndFooterWrapper.notifyItemRemoved(index + 1);
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        ad.setDislikeCallback(getActivity(), new PtgAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // Same removal as the custom dialog: locate the ad's bean, remove it and notify
                // the shifted adapter position.
                GlobalNewsBean global = new GlobalNewsBean("101", true, ad);
                int index = mDataList.indexOf(global);
                mDataList.remove(index);
                mHeaderAndFooterWrapper.notifyItemRemoved(index + 1);
            }

            @Override
            public void onCancel() {
                // Cancelling the dislike choice only shows a toast; the ad stays in the list.
                PtgToast.showToast(getActivity(), "点击取消 ");
            }
        });
    }
}

/*
 * Shows one news section as a scrolling list, with an optional image banner in a header above the
 * rows. Loading runs as a callback chain through the presenter: getHeaderNum leads to setHeaderNum
 * or setHeaderError, which fix how many leading items go to the banner; getAdvData then leads to
 * setAdvData or setAdvError, which store the ad groups; getDatas finally leads to setDatas.
 * setDatas splits the items between banner and list, and setNews styles each NewsBean from app
 * config, converts it into a GlobalNewsBean row and inserts ads. Pull-to-refresh and reload reset
 * the paging cursor (page, newsId, advPostion) and restart the whole chain, while load-more calls
 * getDatas directly with the current cursor. mDataList is the one list the adapter renders, so
 * every change goes through it followed by a notify on the header wrapper.
 */
package com.ixnevex.cloud.webtv.yunshang.news.newslist;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.ScreenUtils;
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
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemAdvCommon;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemAdvGroup;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemAdvLarge;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemCatchNews;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemCommonLarge;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemCommonLeft;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemCommonRight;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemCommonThreePics;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemGoodLife;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemNoPicture;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemOtherAdv;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemPicture;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemSkipUtils;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemSmallVideo;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemTitleNews;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemTopNews;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemTopNoPicture;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemUnion;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemUnionLarge;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemVideoLarge;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemVideoLeft;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemVideoRight;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvertiseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsStyleBean;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * View side of the news list contract: the presenter answers each request through the set and show
 * methods below, and each answer either advances the load chain or ends the refresh and load-more
 * indicators.
 */
public class NewsListActivity extends BaseActivity implements NewsListContract.NewsListView {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    RecyclerView recyclerView;

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Number of leading items of a fresh page that go to the banner; setHeaderNum caps it at the
     * configured sectionBannerNum, and 0 hides the banner.
     */
    private int topNum = 0;
    /**
     * Rows the adapter renders. The header occupies adapter position 0, so row i of this list
     * shows at adapter position i + 1.
     */
    private List<GlobalNewsBean> mDataList;
    private NewsListPresenter mPresenter;
    /**
     * Banner view that lives inside the inflated header; it is looked up in initView, so it stays
     * null until then.
     */
    SimpleBannerView mNewsListBanner;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private List<NewsBean> bannerList;
    private List<NewsBean> newsList;
    /**
     * Section id from the intent extra "id". Several methods pass it to Integer.parseInt, so it
     * must hold an integer string or those calls throw NumberFormatException.
     */
    private String sectionId;
    private String mTitle;
    private RequestOptions options;
    /**
     * One-based positions within a batch that take a configured style; initView builds it from
     * styleBeanList and isSpecial searches it.
     */
    private int[] pos;
    /**
     * Set by isSpecial to the index of the matching entry in pos; setNews uses it, plus one in
     * global mode, to index styleBeanList.
     */
    private int position;
    /**
     * Config value "HttpCodeUrl", passed along with every getHeaderNum request.
     */
    private String url;
    /**
     * Paging cursor for sections below 1000000: the ID of the last item of the previous batch. It
     * is "0" before the first page and becomes "-1" when a batch has no items.
     */
    private String newsId = "0";
    /**
     * Paging cursor for sections at or above 1000000; setNews adds one after each batch, and
     * refresh or reload puts it back to 1.
     */
    private int page = 1;

    private List<AdvHomeBean> advList;
    /**
     * Index of the next ad group in advList to draw from. Refresh, reload and load-more reset it
     * to 0, so each batch draws ads starting from the first group again.
     */
    private int advPostion = 0;

    /**
     * Rows built by the latest setNews call before they are appended to mDataList.
     */
    private List<GlobalNewsBean> indexList;
    private boolean hasPicture;

    /**
     * Scroll direction and the last row indexes over which a type "101" row was seen, written by
     * the scroll listener in initView.
     */
    boolean isUp = false;
    private int mFirst, mLast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newslist);
        // On API 23 and up the status bar turns white with dark icons; the light status bar flag
        // does not exist on earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Read from the application config before any request is made, because getHeaderNum needs
        // it.
        url = (String) ((AppContext)getApplication()).getConfData().get("HttpCodeUrl");
        // Binding must come before initView and setListenter, since both use the bound views.
        ButterKnife.bind(this);
        mPresenter = new NewsListPresenter(this);
        // If reading the extras throws, the empty state is shown at once, and sectionId stays null
        // so the check below does not start a load.
        try {
            sectionId = getIntent().getStringExtra("id");
            mTitle = getIntent().getStringExtra("title");
        } catch (Exception e) {
            setEmpty("\u6682\u65e0\u4efb\u4f55\u5185\u5bb9\uff01");
        }
        initView();
        setListenter();
        // The load chain starts only with a non-empty section id; without one the mask shows the
        // empty state and no request is made.
        if (StringUtils.isNotEmpty(sectionId))
            mPresenter.getHeaderNum(sectionId, url);
        else
            setEmpty("\u6682\u65e0\u4efb\u4f55\u5185\u5bb9\uff01");
    }

    private void initView() {

        // The mask stays in its loading state until setDatas or one of the error callbacks changes
        // it.
        loadMask.setStatus(LoadingLayout.Loading);
        // Falls back to a built-in title when the intent carries none.
        title.setText(null == mTitle ? "\u65b0\u95fb\u5217\u8868" : mTitle);
        mDataList = new ArrayList<>();
        advList = new ArrayList<>();

        bannerList = new ArrayList<>();
        newsList = new ArrayList<>();
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        // The list cannot be touched while a refresh or load-more runs, so the rows cannot change
        // under a tap.
        refresh.setDisableContentWhenLoading(true);
        refresh.setDisableContentWhenRefresh(true);
        options = new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default).priority(Priority.HIGH);
        // Each NewsStyleBean carries a one-based position in a batch and the styles to use there.
        List styleList = (List) ((AppContext)getApplication()).getConfData().get("styleBeanList");
        Boolean aBoolean = (Boolean) ((AppContext)getApplication()).getConValue("globalStyle");
        // In global mode entry 0 of styleBeanList is skipped and pos[k] comes from entry k + 1,
        // with entries whose position is 0 leaving a 0 that never matches. Example: positions [0,
        // 3, 7] give pos = [3, 7]; in non-global mode the same list gives pos = [0, 3, 7]. When
        // pos stays null, isSpecial returns false and every item takes the global styles.
        if (aBoolean) {
            if (styleList.size() > 0) {
                pos = new int[styleList.size() - 1];
                for (int i = 1; i < styleList.size(); i++) {
                    if (((NewsStyleBean)styleList.get(i)).getPosition() != 0)
                        pos[i - 1] = ((NewsStyleBean)styleList.get(i)).getPosition();
                }
            }
        } else {
            if (null != styleList && styleList.size() > 0) {
                pos = new int[styleList.size()];
                for (int i = 0; i < styleList.size(); i++)
                    pos[i] = ((NewsStyleBean)styleList.get(i)).getPosition();
            }
        }

        // Inflated without a parent; the wrapper below adds it as the list header, and it holds
        // the banner.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_infomation_layout, null);
        mNewsListBanner = headerView.findViewById(R.id.infomation_banner);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_news_divider));
        recyclerView.addItemDecoration(decoration);
        // setNews only changes mDataList and notifies the wrapper, so this adapter must read that
        // same list. For each row the adapter asks its registered delegates which one draws it.
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter<>(this, mDataList);
        ItemAdvCommon itemAdvCommon = new ItemAdvCommon(this);
        ItemAdvGroup itemAdvGroup = new ItemAdvGroup(this);
        ItemAdvLarge itemAdvLarge = new ItemAdvLarge(this);
        ItemCatchNews itemCatchNews = new ItemCatchNews(this);
        ItemCommonLarge itemCommonLarge = new ItemCommonLarge(this);
        ItemCommonRight itemCommonRight = new ItemCommonRight(this);
        ItemCommonLeft itemCommonLeft = new ItemCommonLeft(this);
        ItemGoodLife itemGoodLife = new ItemGoodLife(this);
        ItemNoPicture itemNoPicture = new ItemNoPicture();
        ItemPicture itemPicture = new ItemPicture(this);
        ItemTitleNews itemTitleNews = new ItemTitleNews(this);
        ItemTopNews itemTopNews = new ItemTopNews(this);
        ItemTopNoPicture itemTopNoPicture = new ItemTopNoPicture(this);
        ItemVideoLarge itemVideoLarge = new ItemVideoLarge(this);
        ItemVideoLeft itemVideoLeft = new ItemVideoLeft(this);
        ItemVideoRight itemVideoRight = new ItemVideoRight(this);
        ItemSmallVideo itemSmallVideo = new ItemSmallVideo(this);
        ItemUnion itemUnion = new ItemUnion(this);
        ItemUnionLarge itemUnionLarge = new ItemUnionLarge(this);
        ItemCommonThreePics itemCommonThreePics = new ItemCommonThreePics(this);
        ItemOtherAdv itemOtherAdv = new ItemOtherAdv(this);
        adapter.addItemViewDelegate(itemAdvCommon);
        adapter.addItemViewDelegate(itemAdvGroup);
        adapter.addItemViewDelegate(itemAdvLarge);
        adapter.addItemViewDelegate(itemCatchNews);
        adapter.addItemViewDelegate(itemCommonLarge);
        adapter.addItemViewDelegate(itemCommonRight);
        adapter.addItemViewDelegate(itemCommonLeft);
        adapter.addItemViewDelegate(itemGoodLife);
        adapter.addItemViewDelegate(itemNoPicture);
        adapter.addItemViewDelegate(itemPicture);
        adapter.addItemViewDelegate(itemTitleNews);
        adapter.addItemViewDelegate(itemTopNews);
        adapter.addItemViewDelegate(itemTopNoPicture);
        adapter.addItemViewDelegate(itemVideoLarge);
        adapter.addItemViewDelegate(itemVideoLeft);
        adapter.addItemViewDelegate(itemVideoRight);
        adapter.addItemViewDelegate(itemSmallVideo);
        adapter.addItemViewDelegate(itemUnion);
        adapter.addItemViewDelegate(itemUnionLarge);
        adapter.addItemViewDelegate(itemCommonThreePics);
        adapter.addItemViewDelegate(new ItemCommonThreePics(this));
        adapter.addItemViewDelegate(itemOtherAdv);
        // The wrapper puts headerView at adapter position 0 and shifts every row down by one.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
        mHeaderAndFooterWrapper.addHeaderView(headerView);
        recyclerView.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.notifyDataSetChanged();

        // Tracks the scroll direction over items of type "101"
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // the header view takes the first adapter position
                int lastItem = manager.findLastVisibleItemPosition() - 1;
                int firstItem = manager.findFirstVisibleItemPosition() - 1;
                // Nothing to track before the first batch arrives.
                if (null == mDataList || mDataList.size() == 0)
                    return;
                if (dy > 0) {
                    // With dy > 0 the content scrolls up toward later rows. Example: last visible
                    // adapter position 6 gives lastItem 5, so row 5 of mDataList is checked.
                    if ("101".equals(mDataList.get(lastItem).getType()) && lastItem > 0) {
                        if (!isUp || mLast != lastItem) {
                            isUp = true;
                            mLast = lastItem;
                        }
                    }
                }
                else {
                    // firstItem > 0 leaves out row 0 and the header, which gives -1.
                    if (firstItem > 0 && "101".equals(mDataList.get(firstItem).getType())) {
                        if (isUp || mFirst != firstItem) {
                            isUp = false;
                            mFirst = firstItem;
                        }
                    }
                }
            }
        });

        // Registered on the inner adapter, so the position it receives can be either a row index
        // or a wrapper position.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                GlobalNewsBean globalNewsBean = null;

                // When the counts match, the position indexes mDataList directly. Otherwise the
                // header is counted: position 0 leaves globalNewsBean null, and position p opens
                // row p - 1.
                if (recyclerView.getAdapter().getItemCount() == mDataList.size()) {
                    globalNewsBean = mDataList.get(position);
                    ItemSkipUtils.getInstance().itemSkip(globalNewsBean, NewsListActivity.this,view);
                }
                else if (position != 0) {
                    globalNewsBean = mDataList.get(position - 1);
                }

                ItemSkipUtils.getInstance().itemSkip(globalNewsBean,NewsListActivity.this,view);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void setListenter() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsListActivity.this.finish();
            }
        });

        // Pull-to-refresh resets all three cursors and restarts the chain at the header count, so
        // the banner size and the ad groups are fetched again too.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                page = 1;
                newsId = "0";
                advPostion = 0;
                mPresenter.getHeaderNum(sectionId, url);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Load-more skips the header-count and ad steps and asks for the next batch with
                // the cursor that setNews left behind.
                advPostion = 0;
                // Sections at or above 1000000 page by counter; the others page by the last item's
                // ID.
                if(Integer.parseInt(sectionId)>=1000000){
                    mPresenter.getDatas(sectionId,page+"");
                }else{
                    mPresenter.getDatas(sectionId, newsId);
                }
            }
        });

        // Reload does the same reset as pull-to-refresh; the button text changed here is set back
        // by setDatas or by any of the error callbacks.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("\u52a0\u8f7d\u4e2d...");
                    page = 1;
                    newsId = "0";
                    advPostion = 0;
                    mPresenter.getHeaderNum(sectionId, url);

            }
        });

        // Turns the tapped banner item into a GlobalNewsBean with the same mapping setNews uses
        // for rows, then opens it.
        mNewsListBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                NewsBean bean = bannerList.get(position);
                int commonStyle = 0;
                String type = "";
                String imgUrlOne = "", imgUrlTwo = "", imgUrlThree = "";
                hasPicture = StringUtils.isPictureSuccess(bean.getLogo());
                // Source types map as 1 to 1, 2 to 2, 3 to 9, 4 to 8, 5 to 3, 8 to 5 and 101 to
                // 10. Any other type leaves type empty and commonStyle 0.
                switch (bean.getType()) {
                    case "1":
                        int pluralPicsFlag = bean.getPluralPicsFlag();
                        // Flag 1 takes up to three image URLs from getImagess and forces style 4,
                        // and hasPicture is true only when at least one image exists. Flag 2
                        // forces style 3 and keeps the logo check. Any other flag keeps the item's
                        // own style.
                        if (pluralPicsFlag == 1) {
                            hasPicture = false;

                            // Example: two images fill imgUrlOne and imgUrlTwo and leave
                            // imgUrlThree empty.
                            if (bean.getImagess().size() == 1) {
                                imgUrlOne = bean.getImagess().get(0).getImageUrlString();
                                hasPicture = true;
                            }
                            else if (bean.getImagess().size() == 2) {
                                imgUrlOne = bean.getImagess().get(0).getImageUrlString();
                                imgUrlTwo = bean.getImagess().get(1).getImageUrlString();
                                hasPicture = true;
                            }
                            else if (bean.getImagess().size() >= 3) {
                                imgUrlOne = bean.getImagess().get(0).getImageUrlString();
                                imgUrlTwo = bean.getImagess().get(1).getImageUrlString();
                                imgUrlThree = bean.getImagess().get(2).getImageUrlString();
                                hasPicture = true;
                            }
                            else {
                                hasPicture = false;
                            }

                            commonStyle = 4;
                        }
                        else if (pluralPicsFlag == 2) {
                            commonStyle = 3;
                        }
                        else {
                            commonStyle = bean.getCommonStyle();
                        }
                        type = "1";
                        break;
                    case "2":
                        // Type 2 uses the same one-to-three image rule but keeps commonStyle 0.
                        if (bean.getImagess().size() == 1) {
                            imgUrlOne = bean.getImagess().get(0).getImageUrlString();
                            hasPicture = true;
                        }
                        else if (bean.getImagess().size() == 2) {
                            imgUrlOne = bean.getImagess().get(0).getImageUrlString();
                            imgUrlTwo = bean.getImagess().get(1).getImageUrlString();
                            hasPicture = true;
                        }
                        else if (bean.getImagess().size() >= 3) {
                            imgUrlOne = bean.getImagess().get(0).getImageUrlString();
                            imgUrlTwo = bean.getImagess().get(1).getImageUrlString();
                            imgUrlThree = bean.getImagess().get(2).getImageUrlString();
                            hasPicture = true;
                        }
                        else {
                            hasPicture = false;
                        }

                        type = "2";
                        break;
                    case "3":
                        type = "9";
                        break;
                    case "4":
                        type = "8";
                        break;
                    case "5":
                        // Video items take their video style as the row's common style.
                        commonStyle = bean.getVideoStyle();
                        type = "3";
                        break;
                    case "8":
                        // Live items swap their ID for the room ID; this changes the bean held in
                        // bannerList.
                        bean.setID(bean.getRoomId());
                        type = "5";
                        break;
                    case "101":
                        type = "10";
                        break;
                }

                // An empty getHitCount counts as 0; any other must hold an integer string, or
                // parseInt throws.
                ItemSkipUtils.getInstance().itemSkip(new GlobalNewsBean(bean.getTitle(),
                        bean.getID(),
                        bean.getRedirectURL(),
                        bean.getLogo(),
                        commonStyle,
                        bean.getPublishDate(),  type,
                        StringUtils.isEmpty(bean.getHitCount()) ? 0 : Integer.parseInt(bean.getHitCount()),
                        bean.getSource(),
                        bean.getCatalogID(),
                        hasPicture, imgUrlOne, imgUrlTwo, imgUrlThree,  bean.getLivetype()), NewsListActivity.this);

            }
        });
    }

    /**
     * With isLoadMore true the items are appended to the current rows. Otherwise this is a fresh
     * page: the banner is rebuilt and the rows are replaced.
     */
    @Override
    public void setDatas(List<NewsBean> rollModelList, boolean isLoadMore) {

        // Both indicators are finished whichever one started the request.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("\u70b9\u51fb\u91cd\u8bd5~~");
        if (isLoadMore) {
            setNews(rollModelList);
        }
        else {
            // The banner is rebuilt from scratch on every fresh page.
            bannerList.clear();
            if (topNum != 0) {
                // the first topNum items go to the banner, the rest to the list
                mNewsListBanner.setVisibility(View.VISIBLE);
                // Example: topNum 3 with 2 items puts both in the banner and leaves no rows;
                // topNum 3 with 10 items gives 3 banner pages and 7 rows.
                if (topNum >= rollModelList.size()) {
                    bannerList.addAll(rollModelList);
                    setBanner();
                    // setNews then gets an empty list, so in ID paging get(-1) throws inside its
                    // try and newsId becomes "-1".
                    newsList = new ArrayList<>();
                }
                else {
                    for (int i = 0; i < topNum; i++) {
                        bannerList.add(rollModelList.get(i));
                    }
                    // removeAll drops every element equal to a banner item, not only the first
                    // topNum, and it changes the list the presenter passed in.
                    rollModelList.removeAll(bannerList);
                    newsList.clear();
                    newsList.addAll(rollModelList);
                    setBanner();
                }
            }
            else {
                // With no banner count every item becomes a row.
                mNewsListBanner.setVisibility(View.GONE);
                newsList.clear();
                newsList.addAll(rollModelList);
            }
            // Clearing first makes a fresh page replace the old rows, where load-more appends to
            // them.
            mDataList.clear();
            setNews(newsList);
        }
    }

    private void setNews(List<NewsBean> rollModelList) {
        // These defaults stay in place when reading the config fails.
        int commonStyle = 0, videoStyle = 0;
        indexList = new ArrayList<>();
        boolean isGlobal;
        // A missing or wrongly typed config value makes a cast or unboxing throw; isGlobal and
        // commonStyle then fall back to false and 0, and videoStyle keeps its value at that point,
        // 0 if it was not read yet.
        try {
            isGlobal = (boolean) ((AppContext)getApplication()).getConValue("globalStyle");
            commonStyle = (int) ((AppContext)getApplication()).getConValue("globalCommon");
            videoStyle = (int) ((AppContext)getApplication()).getConValue("globalVideo");

        } catch (Exception e) {
            isGlobal = false;
            commonStyle = 0;
        }
        // First pass sets the styles. The index is the offset within this batch, so the entries in
        // pos match the same offsets on every loaded page.
        for (int i = 0; i < rollModelList.size(); i++) {
            if (isSpecial(i)) {
                // In global mode pos index k stands for styleBeanList entry k + 1, so position is
                // moved up by one. Example: with pos = [3, 7] the item at index 2 matches pos[0],
                // and styleBeanList entry 1 is used.
                if (isGlobal)
                    position++;
                List styleList = (List) ((AppContext)getApplication()).getConfData().get("styleBeanList");
                rollModelList.get(i).setCommonStyle(((NewsStyleBean)styleList.get(position)).getCommonStyle());
                rollModelList.get(i).setVideoStyle(((NewsStyleBean)styleList.get(position)).getVideoStyle());
            }
            else {
                // Items without a configured position take the global common and video styles.
                rollModelList.get(i).setCommonStyle(commonStyle);
                rollModelList.get(i).setVideoStyle(videoStyle);
            }
        }

            // The cursor moves after the styling pass. Example: if the last item has ID "5321",
            // the next load-more asks for items after "5321".
            if(Integer.parseInt(sectionId)>=1000000){
                page = page+1;
            }else{
                try {
                    newsId = rollModelList.get(rollModelList.size() - 1).getID();
                } catch (Exception e) {
                    newsId = "-1";
                }
            }


        // Second pass converts each item with the same type and image mapping as the banner click,
        // and also carries the comment count.
        for (int i = 0; i < rollModelList.size(); i++) {
            NewsBean bean = rollModelList.get(i);
            int commonStyle2 = 0;
            String type = "";
            String imgUrlOne = "", imgUrlTwo = "", imgUrlThree = "";
            hasPicture = StringUtils.isPictureSuccess(bean.getLogo());
            switch (bean.getType()) {
                case "1":
                    int pluralPicsFlag = bean.getPluralPicsFlag();
                    if (pluralPicsFlag == 1) {
                        hasPicture = false;

                        if (bean.getImagess().size() == 1) {
                            imgUrlOne = bean.getImagess().get(0).getImageUrlString();
                            hasPicture = true;
                        }
                        else if (bean.getImagess().size() == 2) {
                            imgUrlOne = bean.getImagess().get(0).getImageUrlString();
                            imgUrlTwo = bean.getImagess().get(1).getImageUrlString();
                            hasPicture = true;
                        }
                        else if (bean.getImagess().size() >= 3) {
                            imgUrlOne = bean.getImagess().get(0).getImageUrlString();
                            imgUrlTwo = bean.getImagess().get(1).getImageUrlString();
                            imgUrlThree = bean.getImagess().get(2).getImageUrlString();
                            hasPicture = true;
                        }
                        else {
                            hasPicture = false;
                        }

                        commonStyle2 = 4;
                    }
                    else if (pluralPicsFlag == 2) {
                        commonStyle2 = 3;
                    }
                    else {
                        commonStyle2 = bean.getCommonStyle();
                    }
                    type = "1";
                    break;
                case "2":
                    if (bean.getImagess().size() == 1) {
                        imgUrlOne = bean.getImagess().get(0).getImageUrlString();
                        hasPicture = true;
                    }
                    else if (bean.getImagess().size() == 2) {
                        imgUrlOne = bean.getImagess().get(0).getImageUrlString();
                        imgUrlTwo = bean.getImagess().get(1).getImageUrlString();
                        hasPicture = true;
                    }
                    else if (bean.getImagess().size() >= 3) {
                        imgUrlOne = bean.getImagess().get(0).getImageUrlString();
                        imgUrlTwo = bean.getImagess().get(1).getImageUrlString();
                        imgUrlThree = bean.getImagess().get(2).getImageUrlString();
                        hasPicture = true;
                    }
                    else {
                        hasPicture = false;
                    }

                    type = "2";
                    break;
                case "3":
                    type = "9";
                    break;
                case "4":
                    type = "8";
                    break;
                case "5":
                    commonStyle2 = bean.getVideoStyle();
                    type = "3";
                    break;
                case "8":
                    bean.setID(bean.getRoomId());
                    type = "5";
                    break;
                case "101":
                    type = "10";
                    break;
            }

            indexList.add(new GlobalNewsBean(bean.getTitle(),
                    bean.getID(),
                    bean.getRedirectURL(),
                    bean.getLogo(),
                    commonStyle2,
                    bean.getPublishDate(), type, StringUtils.isEmpty(bean.getHitCount()) ? 0 : Integer.parseInt(bean.getHitCount()),
                    bean.getSource(),
                    bean.getCatalogID(),
                    hasPicture, imgUrlOne, imgUrlTwo, imgUrlThree, bean.getLivetype(), bean.getCommentCount()));

            // after every fourth news item, insert a random advertisement of the next group
            int nub = i + 1;
            // Example: 10 items and 2 ad groups put an ad after item 4 from group 0 and one after
            // item 8 from group 1. advPostion moves on even when a group has no ads, so an empty
            // group uses up its turn without adding a row.
            if (nub % 4 == 0 && advPostion < advList.size()) {
                List<AdvertiseBean> advListChildList = advList.get(advPostion).getAdvertise();
                advPostion++;
                if(advListChildList != null && advListChildList.size() > 0){
                    Random rand = new Random();
                    // Each inserted ad is picked at random from its group.
                    int index = rand.nextInt(advListChildList.size());
                    AdvertiseBean advBean = advListChildList.get(index);
                    // Ad rows get type "4" and hasPicture true. getStyle must hold an integer
                    // string, or parseInt throws and the batch is never appended.
                    indexList.add(new GlobalNewsBean(advBean.getTitle(),
                            advBean.getId()+"",
                            advBean.getLink(), advBean.getImageUrl(),
                            Integer.parseInt(advBean.getStyle()), advBean.getCatalogID(), "4", 0,
                            advBean.getContentType(), advBean.getLinkId(),
                            true, advBean.getLinkType()));
                }
            }
        }

        String listAdv = (String) AppContext.getApp().getConValue("listAdv");
        // With listAdv "1" and at least five rows, the permission check below runs before the
        // rows are appended.
        if (listAdv.equals("1") && indexList.size() >= 5) {

            String[] PERMISSIONS = {
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            if (!MPermissionUtils.checkPermissions(this, PERMISSIONS)) {
                mDataList.addAll(indexList);
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            } else {
                mDataList.addAll(indexList);
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }
        }
        else {
            // Appends after any rows already shown and notifies the whole wrapper, header
            // included.
            mDataList.addAll(indexList);
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }

    }

    private void setBanner() {
        // The cast needs the banner's parent in the header layout to be a LinearLayout. The height
        // is half the screen width: a 1080 px wide screen gives a 540 px banner.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mNewsListBanner.getLayoutParams();
        params.height = (ScreenUtils.getScreenWidth(this) / 2) * 1;
        mNewsListBanner.setLayoutParams(params);
        // Titles are collected in banner order; they become the indicator labels.
        List<String> mListTitle = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            String bannerTitile = bannerList.get(i).getTitle();
            mListTitle.add(bannerTitile);
        }
        String[] mListTitleSuccess = new String[mListTitle.size()];
        mListTitle.toArray(mListTitleSuccess);
        // A single page does not loop and also shows its title as text; two or more pages loop.
        if (bannerList.size() == 1) {
            mNewsListBanner.setCanLoop(false);
            mNewsListBanner.setTextBanner(mListTitleSuccess[0]);
        } else {
            mNewsListBanner.setCanLoop(true);
        }

        // Each page shows its item's logo through BannerViewHolder; pages turn every 3000 ms, and
        // the indicator sits on the right with off and on drawables.
        mNewsListBanner.setPages(new SimpleHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createHolder() {
                return new BannerViewHolder();
            }
        }, bannerList).startTurning(3000).setPageIndicator(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, mListTitleSuccess).setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }

    /**
     * Checks whether the item at the given index has a configured style;
     * the index of the matching style is stored in {@code this.position}.
     */
    private boolean isSpecial(int position) {
        // Reset first so that a miss always leaves position at 0.
        this.position = 0;
        try {
            // When pos is null the loop throws, and the catch reports no match.
            for (int i = 0; i < pos.length; i++) {
                // The index is zero-based while pos holds one-based positions. Example: index 2
                // matches an entry of 3, and entries of 0 never match.
                if (pos[i] == position + 1) {
                    this.position = i;
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @Override
    public void setHeaderNum(int headerNum) {

        // Caps the banner count at the configured limit. Example: limit 5 with headerNum 8 gives
        // topNum 5; headerNum 3 gives 3.
        int sectionBannerNum = (Integer) AppContext.getApp().getConValue("sectionBannerNum");

        if (headerNum <= sectionBannerNum) {
            topNum = headerNum;
        }
        else {
            topNum = sectionBannerNum;
        }
        // Whatever the header count, the chain goes on to the ad groups.
        mPresenter.getAdvData(sectionId);
    }

    @Override
    public void setHeaderError() {
        // Without a header count there is no banner, but the chain still goes on so the rows load.
        topNum = 0;
        mPresenter.getAdvData(sectionId);
    }

    @Override
    public void setAdvData(List<AdvHomeBean> rollModelList) {
        // Replaces the ad groups, then requests the batch for the current cursor, which refresh
        // and reload set back to the first page.
        advList.clear();
        advList.addAll(rollModelList);
        if(Integer.parseInt(sectionId)>=1000000){
            mPresenter.getDatas(sectionId, page+ "");
        }else{
            mPresenter.getDatas(sectionId, newsId);
        }
    }

    @Override
    public void setAdvError(String errorMsg) {
        // Loading goes on without new ads; advList keeps the groups it already held, and on the
        // first load it is empty, so no ads are inserted.
        if(Integer.parseInt(sectionId)>=1000000){
            mPresenter.getDatas(sectionId, page+ "");
        }else{
            mPresenter.getDatas(sectionId, newsId);
        }
    }

    @Override
    public void setError(String message) {
        // Stops both indicators and switches the mask to its error state with the message.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setErrorText(message);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("\u70b9\u51fb\u91cd\u8bd5~~");

    }

    @Override
    public void setEmpty(String message) {
        // Stops both indicators and switches the mask to its empty state with the message.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setEmptyText(message);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("\u70b9\u51fb\u91cd\u8bd5~~");
    }

    @Override
    public void setNetError(String message) {
        // Stops both indicators and switches the mask to its no-network state with the message.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(message);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("\u70b9\u51fb\u91cd\u8bd5~~");
    }

    @Override
    public void showMessage(String message) {
        // Shows a toast and leaves the mask in whatever state it is in.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        Toasty.normal(this,message).show();
        loadMask.setReloadButtonText("\u70b9\u51fb\u91cd\u8bd5~~");

    }

    @Override
    public void showLog(String message) {
        // Only stops the indicators and resets the reload text; nothing is shown to the user.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setReloadButtonText("\u70b9\u51fb\u91cd\u8bd5~~");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each page start here has a matching page end in onPause with the same page name, for
        // both analytics libraries.
        StatService.onResume(this);
        StatService.onPageStart(this, "\u65b0\u95fb\u5217\u8868");
        MobclickAgent.onPageStart("\u65b0\u95fb\u5217\u8868");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "\u65b0\u95fb\u5217\u8868");
        MobclickAgent.onPageEnd("\u65b0\u95fb\u5217\u8868");
        MobclickAgent.onPause(this);
    }

    /**
     * Banner page holder: createView makes one full-bleed ImageView, and UpdateUI loads the item's
     * logo into it with the activity's Glide options (placeholder and error image, high priority),
     * using the application context.
     */
    class BannerViewHolder implements com.qinanyu.bannerview.holder.SimpleHolder<NewsBean> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, NewsBean data) {

            Glide.with(context.getApplicationContext()).load(data.getLogo()).apply(options).into(imageView);
        }
    }

}

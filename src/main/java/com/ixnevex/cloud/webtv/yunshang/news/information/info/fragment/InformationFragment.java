/*
 * Shows one news section as a list: a rotating banner of top stories as the list header, then news
 * rows with an ad row inserted after every fourth item. Loading is a callback chain through
 * InformationFragmentPresenter: getHeaderNum leads to setHeaderNum or setHeaderError, which
 * request ads; setAdvData or setAdvError then request news; setDatas splits the result into banner
 * and list rows. Pull-to-refresh and reload reset the paging cursor and restart the chain at
 * getHeaderNum, while load-more calls getDatas directly. setNews turns each NewsBean into a
 * GlobalNewsBean, whose type selects the row layout among the adapter's delegates.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.info.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.ScreenUtils;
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
import com.ixnevex.cloud.webtv.yunshang.base.ViewPageFragment;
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
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Description：图文Fragment
 */
public class InformationFragment extends ViewPageFragment implements InformationFragmentContract.InformationFragmentView {

    @BindView(R.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.listview)
    public RecyclerView recyclerView;
    /**
     * Section id used in every presenter request; it must parse as an int, because a value of
     * 1000000 or more switches paging from a newsId cursor to page numbers.
     */
    private String sectionId;
    SimpleBannerView mInfomationBanner;
    private List<NewsBean> bannerList;
    private List<NewsBean> newsList;
    private List<GlobalNewsBean> mDataList;
    /**
     * Rows built from the current batch only (news plus inserted ads); rebuilt on each setNews
     * call and then appended to mDataList.
     */
    private List<GlobalNewsBean> indexList;
    /**
     * Ad groups for this section, filled by setAdvData; advPostion indexes the next group to place
     * into the list.
     */
    private List<AdvHomeBean> advList;
    /**
     * How many leading items of a first load go to the banner, capped by the sectionBannerNum
     * config in setHeaderNum.
     */
    private int topNum = 0;
    /**
     * Cursor for id-paged sections: the ID of the last loaded item, "0" before the first load and
     * "-1" when a batch came back empty.
     */
    private String newsId = "0";
    /**
     * Next page number for sections paged by number; setNews increments it after each batch.
     */
    private int page = 1;
    /**
     * Reset to 0 on refresh, reload and every load-more, so each batch places ads starting again
     * from the first ad group.
     */
    private int advPostion = 0;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private RequestOptions options;
    private InformationFragmentPresenter mPresenter;
    /**
     * Written by isSpecial as the matching index into pos, then read by setNews (after a +1 shift
     * in global mode) to pick a style entry.
     */
    private int position;
    /**
     * 1-based item positions within a batch that get their own style from the configured style
     * list; built once in initView.
     */
    private int[] pos;
    /**
     * Shared scratch flag reset per item in setNews and in the banner click handler before it is
     * passed into GlobalNewsBean.
     */
    private boolean hasPicture;// 图集标识判断
    /**
     * mFirst, mLast and isUp record the first or last visible type "101" row and the scroll
     * direction, updated only by the scroll listener.
     */
    private int mFirst, mLast;
    boolean isUp = false;

    /**
     * The section id is kept in a field set by the setter, not in the fragment's arguments Bundle.
     */
    public static InformationFragment newInstance(String cataId) {
        InformationFragment fragment = new InformationFragment();
        fragment.setSectionId(cataId);
        return fragment;
    }

    protected void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    /**
     * The root view is inflated only once per instance; later calls return the same view without
     * rebinding or reloading.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_information, container, false);
            ButterKnife.bind(this, rootView);
            initView();
            setListenter();
            // An empty section id skips all requests and shows the empty state directly.
            if (StringUtils.isNotEmpty(sectionId)) {
                mPresenter.getHeaderNum(sectionId);
            } else {
                setEmpty("暂无任何内容！");
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onCreateView hands back the same cached rootView, so it is detached from its old parent
        // here to allow it to be attached again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    /**
     * Sets up the loading mask, refresh header and footer, style positions, the adapter with its
     * row delegates, the banner header and the scroll and click listeners. It must run before
     * setListenter, which uses mInfomationBanner created here.
     */
    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        mDataList = new ArrayList<>();
        advList = new ArrayList<>();
        bannerList = new ArrayList<>();
        newsList = new ArrayList<>();
        mPresenter = new InformationFragmentPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        options = new RequestOptions()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH)
        ;
        // The styleBeanList entries come from the app-wide config; their positions mark which
        // batch positions get a dedicated style.
        List<NewsStyleBean> list = (List<NewsStyleBean>) ((AppContext) getActivity().getApplication()).getConfData().get("styleBeanList");
        //判断是否开启全局
        if ((boolean) ((AppContext) getActivity().getApplication()).getConValue("globalStyle")) {
            // In global mode entry 0 of the style list is skipped, so pos[i-1] holds entry i's
            // position. For positions [x, 2, 5] pos becomes [2, 5], and setNews adds 1 back to
            // reach the right entry. A position of 0 leaves 0 in pos, which never matches because
            // isSpecial compares with p+1 >= 1.
            if (list.size() > 0) {
                pos = new int[list.size() - 1];
                for (int i = 1; i < list.size(); i++) {
                    if (list.get(i).getPosition() != 0) {
                        pos[i - 1] = list.get(i).getPosition();
                    }
                }
            }
        } else {
            // Without global style every entry maps straight across: positions [2, 5] give pos [2,
            // 5] and pos index i selects list entry i.
            if (list != null && list.size() > 0) {
                pos = new int[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    pos[i] = list.get(i).getPosition();
                }
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.item_news_divider));
        recyclerView.addItemDecoration(divider);
        // This inflated layout becomes the wrapper's single header, which shifts every adapter
        // position by one relative to mDataList.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_infomation_layout, null);
        mInfomationBanner = view.findViewById(R.id.infomation_banner);
        MultiItemTypeAdapter<GlobalNewsBean> multiItemTypeAdapter = new MultiItemTypeAdapter<>(getContext(), mDataList);
        multiItemTypeAdapter.addItemViewDelegate(new ItemAdvCommon(getContext())); // 加载广告1型
        multiItemTypeAdapter.addItemViewDelegate(new ItemAdvGroup(getContext()));// 加载广告3型
        multiItemTypeAdapter.addItemViewDelegate(new ItemAdvLarge(getContext()));// 加载广告2型
        multiItemTypeAdapter.addItemViewDelegate(new ItemCatchNews(getContext()));// 加载抓拍
        multiItemTypeAdapter.addItemViewDelegate(new ItemCommonLarge(getContext()));// 加载小图2型和小图无图1型
        multiItemTypeAdapter.addItemViewDelegate(new ItemCommonRight(getContext())); // 加载图片型1型
        multiItemTypeAdapter.addItemViewDelegate(new ItemCommonLeft(getContext()));// 加载图片型2型
        multiItemTypeAdapter.addItemViewDelegate(new ItemGoodLife(getContext()));// 加载生活无图1型
        multiItemTypeAdapter.addItemViewDelegate(new ItemNoPicture());// 加载无图文
        multiItemTypeAdapter.addItemViewDelegate(new ItemPicture(getContext()));// 加载图集
        multiItemTypeAdapter.addItemViewDelegate(new ItemTitleNews(getContext()));//标题头条组
        multiItemTypeAdapter.addItemViewDelegate(new ItemTopNews(getContext()));// 加载头条组
        multiItemTypeAdapter.addItemViewDelegate(new ItemTopNoPicture(getContext()));// 加载图文头条无图组
        multiItemTypeAdapter.addItemViewDelegate(new ItemVideoLarge(getContext()));// 加载一张图片大视频2型
        multiItemTypeAdapter.addItemViewDelegate(new ItemVideoLeft(getContext())); // 加载一张图片左视频1型
        multiItemTypeAdapter.addItemViewDelegate(new ItemVideoRight(getContext()));// 加载一张图片右视频3型
        multiItemTypeAdapter.addItemViewDelegate(new ItemSmallVideo(getContext()));//加载原生视频
        multiItemTypeAdapter.addItemViewDelegate(new ItemUnion(getContext()));//加载图文联盟1型
        multiItemTypeAdapter.addItemViewDelegate(new ItemUnionLarge(getContext()));//加载图文联盟2型
        multiItemTypeAdapter.addItemViewDelegate(new ItemCommonThreePics(getContext()));//加载3张图
        multiItemTypeAdapter.addItemViewDelegate(new ItemOtherAdv(getActivity()));
        // The wrapper adds the banner header in front of the multi-type adapter; later data
        // changes are signalled on the wrapper, not on the inner adapter.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(multiItemTypeAdapter);
        mHeaderAndFooterWrapper.addHeaderView(view);
        recyclerView.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Both visible positions subtract 1 for the header, so they index mDataList
                // directly.
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition() - 1;
                int firstPosition = linearLayoutManager.findFirstVisibleItemPosition() - 1;
                if (mDataList == null || mDataList.size() == 0) {
                    return;
                }
                // Scrolling down checks the last visible row and scrolling up the first. Only rows
                // whose type is "101" update the tracking fields, and only when the direction or
                // the position changed.
                if (dy > 0) {
                    String liveType = mDataList.get(lastPosition).getType();
                    if ("101".equals(liveType)) {
                        if (lastPosition <= 0) {
                            return;
                        }
                        if (!isUp || mLast != lastPosition) {
                            isUp = true;
                            mLast = lastPosition;
                        }
                    }
                } else {
                    // A first position of 0 or below means the header or the first row is at the
                    // top, and nothing is tracked.
                    if (firstPosition <= 0) {
                        return;
                    }
                    String liveType = mDataList.get(firstPosition).getType();
                    if ("101".equals(liveType)) {
                        if (isUp || mFirst != firstPosition) {
                            isUp = false;
                            mFirst = firstPosition;
                        }
                    }
                }
            }
        });
        // item点击监听
        multiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // When the adapter count equals the data size, no header offset applies. Otherwise
                // position 0 is the banner header and data row n sits at position n+1; for
                // example, a click at position 3 opens mDataList.get(2). Anything else shows an
                // error toast.
                if (recyclerView.getAdapter().getItemCount() == mDataList.size()) {
                    GlobalNewsBean item = mDataList.get(position);
                    ItemSkipUtils.getInstance().itemSkip(item, getContext(), view);
                } else if (position != 0 && mDataList.size() > 0) {
                    GlobalNewsBean item = mDataList.get(position - 1);
                    ItemSkipUtils.getInstance().itemSkip(item, getContext(), view);
                } else {
                    showToast("出错啦！", 4);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Wires pull-to-refresh, load-more, reload on the error mask and banner clicks; it must run
     * after initView because it uses the refresh layout, loadMask and banner created there.
     */
    private void setListenter() {
        //下拉刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets all paging state and restarts the full chain, so the banner count
                // and ads are fetched again before the news.
                page = 1;
                newsId = "0";
                advPostion = 0;
                mPresenter.getHeaderNum(sectionId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                advPostion = 0;
                // Load-more skips the header and ad requests and pages with whichever cursor
                // setNews left: the next page number or the last item's ID.
                if (Integer.parseInt(sectionId) >= 1000000) {
                    mPresenter.getDatas(sectionId, page + "");
                } else {
                    mPresenter.getDatas(sectionId, newsId);
                }
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload resets the same paging state as pull-to-refresh and restarts from the
                // header count.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                newsId = "0";
                advPostion = 0;
                mPresenter.getHeaderNum(sectionId);// 重新加载头条
            }
        });
        // Banner监听事件
        mInfomationBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The index comes from bannerList, which setDatas fills with the first topNum
                // items of a first load.
                NewsBean item = bannerList.get(position);
                hasPicture = StringUtils.isPictureSuccess(item.getLogo());
                String firstImg = "";
                String secondImg = "";
                String thirdImg = "";
                String type = "";
                int common = 0;
                // Uses the same server-type mapping as setNews, so a banner click opens the same
                // screen as the matching list row. This path builds GlobalNewsBean without the
                // comment count.
                switch (item.getType()) {
                    case "1":
                        type = "1";
                        switch (item.getPluralPicsFlag()) {
                            case 0:
                            default:
                                common = item.getCommonStyle();
                                break;
                            case 1:
                                // Multi-image items use style 4 and keep up to the first three
                                // image URLs; hasPicture is true only if at least one image
                                // exists.
                                hasPicture = false;
                                common = 4;
                                if (item.getImagess().size() == 1) {
                                    firstImg = item.getImagess().get(0).getImageUrlString();
                                    hasPicture = true;
                                } else if (item.getImagess().size() == 2) {
                                    firstImg = item.getImagess().get(0).getImageUrlString();
                                    secondImg = item.getImagess().get(1).getImageUrlString();
                                    hasPicture = true;
                                } else if (item.getImagess().size() >= 3) {
                                    firstImg = item.getImagess().get(0).getImageUrlString();
                                    secondImg = item.getImagess().get(1).getImageUrlString();
                                    thirdImg = item.getImagess().get(2).getImageUrlString();
                                    hasPicture = true;
                                } else {
                                    hasPicture = false;
                                }
                                break;
                            case 2:
                                common = 3;
                                break;
                        }
                        break;
                    case "2":
                        if (item.getImagess().size() == 1) {
                            firstImg = item.getImagess().get(0).getImageUrlString();
                            hasPicture = true;
                        } else if (item.getImagess().size() == 2) {
                            firstImg = item.getImagess().get(0).getImageUrlString();
                            secondImg = item.getImagess().get(1).getImageUrlString();
                            hasPicture = true;
                        } else if (item.getImagess().size() >= 3) {
                            firstImg = item.getImagess().get(0).getImageUrlString();
                            secondImg = item.getImagess().get(1).getImageUrlString();
                            thirdImg = item.getImagess().get(2).getImageUrlString();
                            hasPicture = true;
                        } else {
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
                        common = item.getVideoStyle();
                        type = "3";
                        break;
                    case "8":
                        type = "5";
                        // Live items use their room id as ID, and this changes the NewsBean held
                        // in bannerList.
                        item.setID(item.getRoomId());
                        break;
                    case "101":
                        type = "10";
                        break;
                }
                // An empty hitCount becomes 0; any other value must parse as an int.
                ItemSkipUtils.getInstance().itemSkip(new GlobalNewsBean(item.getTitle(), item.getID(), item.getRedirectURL(), item
                        .getLogo(), common, item.getPublishDate(), type, StringUtils.isEmpty(item.getHitCount()) ? 0 : Integer.parseInt(item.getHitCount()), item.getSource(),
                        item.getCatalogID(), hasPicture, firstImg, secondImg, thirdImg, item.getLivetype()), getContext());
            }
        });
    }

    /**
     * Called by the presenter with a batch of news. It always stops both refresh spinners and
     * shows the content first; then a load-more batch is appended, while a first load rebuilds the
     * banner and replaces the list.
     */
    @Override
    public void setDatas(List<NewsBean> newsList, boolean isLoadMore) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // 加载更多的时候
        if (isLoadMore) {
            // Load-more batches never feed the banner; all their items become list rows.
            setNews(newsList);
        } else {
            // On a first load, topNum leading items go to the banner and the rest to the list.
            // With topNum 3 and 10 items, items 0 to 2 go to the banner and 7 become rows; with
            // topNum 5 and 4 items, all 4 go to the banner and the list is empty.
            bannerList.clear();
            // 有头条新闻
            if (topNum != 0) {
                mInfomationBanner.setVisibility(View.VISIBLE);
                if (topNum >= newsList.size()) {
                    this.bannerList.addAll(newsList);
                    setBanner();
                    // 头条能填满
                    this.newsList = new ArrayList<>();
                } else {
                    // Assumes the batch is in the server's order, so the banner gets the first
                    // topNum items.
                    for (int i = 0; i < topNum; i++) {
                        this.bannerList.add(newsList.get(i));
                    }
                    // removeAll drops every element equal to a banner item from the incoming list,
                    // leaving only the remaining rows.
                    newsList.removeAll(this.bannerList);
                    this.newsList.clear();
                    this.newsList.addAll(newsList);
                    setBanner();
                }
            } else {// 没有头条新闻
                // With no top stories the banner header is hidden and the whole batch becomes list
                // rows.
                mInfomationBanner.setVisibility(View.GONE);
                this.newsList.clear();
                this.newsList.addAll(newsList);
            }
            // 不管有无头条都加载图文新闻
            mDataList.clear();
            // mDataList is cleared first so a refresh replaces the old rows instead of adding to
            // them.
            setNews(this.newsList);
        }
    }

    // 设置新闻列表
    private void setNews(List<NewsBean> newsList) {
        // Assigns each item a style, advances the paging cursor, converts items to GlobalNewsBean
        // rows with ads inserted, then appends the rows to mDataList. It changes the NewsBean
        // objects in the list it receives.
        indexList = new ArrayList<>();
        boolean isGlobal = (boolean) ((AppContext) getActivity().getApplication()).getConValue("globalStyle");
        int common = (int) ((AppContext) getActivity().getApplication()).getConValue("globalCommon");
        int video = (int) ((AppContext) getActivity().getApplication()).getConValue("globalVideo");
        //设置全局风格
        for (int i = 0; i < newsList.size(); i++) {
            // isSpecial uses the index within this batch, so configured positions apply to each
            // loaded page separately, not to the overall list.
            if (isSpecial(i)) {
                // In global mode pos was built from entries 1..n-1, so the matched index is
                // shifted by one. With pos [2, 5], item index 4 matches pos[1] and reads style
                // entry 2.
                if (isGlobal) {
                    position++;
                }
                List<NewsStyleBean> list = (List<NewsStyleBean>) ((AppContext) getActivity().getApplication()).getConfData().get("styleBeanList");
                newsList.get(i).setCommonStyle(list.get(position).getCommonStyle());
                newsList.get(i).setVideoStyle(list.get(position).getVideoStyle());
            } else {
                // Items without a dedicated position take the app-wide globalCommon and
                // globalVideo styles.
                newsList.get(i).setCommonStyle(common);
                newsList.get(i).setVideoStyle(video);
            }
        }
        // The cursor is advanced here, before rows are built, so the next load-more asks for what
        // follows this batch.
        if (Integer.parseInt(sectionId) >= 1000000) {
            page++;
        } else {
            try {
                // An empty batch makes get(-1) throw; the catch then sets newsId to "-1".
                newsId = newsList.get(newsList.size() - 1).getID();
            } catch (Exception e) {
                newsId = "-1";
            }
        }
        String firstImg;
        String secondImg;
        String thirdImg;
        String type;
        // The shared fields hasPicture and the image strings are reset for each item so values
        // from the previous item do not carry over.
        for (int i = 0; i < newsList.size(); i++) {
            NewsBean item = newsList.get(i);
            hasPicture = StringUtils.isPictureSuccess(item.getLogo());
            firstImg = "";
            secondImg = "";
            thirdImg = "";
            type = "";
            int commonStyle = 0;
            // Server types are mapped to list types: 1→1, 2→2, 3→9, 4→8, 5→3, 8→5, 101→10. Any
            // other value leaves type empty. An empty hitCount counts as 0; any other must parse as
            // an int.
            switch (item.getType()) {
                case "1": //普通新闻
                    type = "1";
                    // pluralPicsFlag 0 and unknown values keep the style assigned above, 1 forces
                    // style 4 with up to three image URLs, and 2 forces style 3.
                    switch (item.getPluralPicsFlag()) {
                        case 0: //只有一张图
                        default:
                            commonStyle = item.getCommonStyle();
                            break;
                        case 1: //多张图
                            hasPicture = false;
                            commonStyle = 4;
                            if (item.getImagess().size() == 1) {
                                firstImg = item.getImagess().get(0).getImageUrlString();
                                hasPicture = true;
                            } else if (item.getImagess().size() == 2) {
                                firstImg = item.getImagess().get(0).getImageUrlString();
                                secondImg = item.getImagess().get(1).getImageUrlString();
                                hasPicture = true;
                            } else if (item.getImagess().size() >= 3) {
                                firstImg = item.getImagess().get(0).getImageUrlString();
                                secondImg = item.getImagess().get(1).getImageUrlString();
                                thirdImg = item.getImagess().get(2).getImageUrlString();
                                hasPicture = true;
                            } else {
                                hasPicture = false;
                            }
                            break;
                        case 2: //展示三张图
                            commonStyle = 3;
                            break;
                    }
                    break;
                case "2": //图集
                    if (item.getImagess().size() == 1) {
                        firstImg = item.getImagess().get(0).getImageUrlString();
                        hasPicture = true;
                    } else if (item.getImagess().size() == 2) {
                        firstImg = item.getImagess().get(0).getImageUrlString();
                        secondImg = item.getImagess().get(1).getImageUrlString();
                        hasPicture = true;
                    } else if (item.getImagess().size() >= 3) {
                        firstImg = item.getImagess().get(0).getImageUrlString();
                        secondImg = item.getImagess().get(1).getImageUrlString();
                        thirdImg = item.getImagess().get(2).getImageUrlString();
                        hasPicture = true;
                    } else {
                        hasPicture = false;
                    }
                    type = "2";
                    break;
                case "3": //专题
                    type = "9";
                    break;
                case "4": //投票
                    type = "8";
                    break;
                case "5": //点播
                    type = "3";
                    commonStyle = item.getVideoStyle();
                    break;
                case "8": //直播
                    type = "5";
                    // Live items are opened by room id, so ID is overwritten on the NewsBean.
                    item.setID(item.getRoomId());
                    break;
                case "101":
                    type = "10";
                    break;
            }
            GlobalNewsBean bean = new GlobalNewsBean(item.getTitle(), item.getID(), item.getRedirectURL(), item
                    .getLogo(), commonStyle, item.getPublishDate(), type, StringUtils.isEmpty(item.getHitCount()) ? 0 : Integer.parseInt(item.getHitCount()), item.getSource(),
                    item.getCatalogID(), hasPicture, firstImg, secondImg, thirdImg, item.getLivetype(), item.getCommentCount());
            indexList.add(bean);
            // An ad follows every fourth item while ad groups remain. For 10 items and 2 groups,
            // ads follow items 3 and 7. A group with no ads still uses up its slot, and ads are
            // placed only where there is a group left to use.
            if (((i + 1) % 4) == 0 && advPostion < advList.size()) {// 到广告
                List<AdvertiseBean> adv = advList.get(advPostion).getAdvertise();
                advPostion++;
                if (adv != null && adv.size() > 0) {
                    // One ad is picked at random from the group. It becomes a type "4" row with
                    // hasPicture true, and its style string must parse as an int.
                    AdvertiseBean advBean = adv.get(new Random().nextInt(adv.size()));
                    indexList.add(new GlobalNewsBean(advBean.getTitle(), advBean.getId() + "", advBean.getLink(),
                            advBean.getImageUrl(), Integer.parseInt(advBean.getStyle()), advBean.getCatalogID(), "4",
                            0, advBean.getContentType(), advBean.getLinkId(), true, advBean.getLinkType()));
                }
            }
        }

        // Each branch appends this batch to mDataList and notifies the wrapper, so new rows appear
        // below the existing ones.
        if (((String) AppContext.getApp().getConValue("listAdv")).equals("1") && indexList.size() >= 5) {
            if (!MPermissionUtils.checkPermissions(getActivity(), Manifest.permission.READ_PHONE_STATE, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE)) {
                mDataList.addAll(indexList);
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            } else {
                mDataList.addAll(indexList);
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }
        } else {
            mDataList.addAll(indexList);
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }
    }

    // 设置Banner图片和Title
    private void setBanner() {
        // Assumes the banner sits in a LinearLayout, since the params are cast to
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mInfomationBanner.getLayoutParams();
        int screenwidth = ScreenUtils.getScreenWidth(getContext());
        // Height is half the screen width: a 1080-pixel-wide screen gives a 540-pixel-high banner.
        int screenheight = screenwidth / 2 * 1;
        params.height = screenheight;
        mInfomationBanner.setLayoutParams(params);
        List<String> infomationTitle = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            infomationTitle.add(bannerList.get(i).getTitle());
        }
        String[] stockArr = new String[infomationTitle.size()];
        infomationTitle.toArray(stockArr);
        // A single banner item does not loop and shows its title as text; with more items the
        // banner loops.
        if (bannerList.size() == 1) {
            mInfomationBanner.setCanLoop(false);
            mInfomationBanner.setTextBanner(stockArr[0]);
        } else {
            mInfomationBanner.setCanLoop(true);
        }
        // Pages are drawn by BannerViewHolder from bannerList, with auto-turning started at 3000,
        // off/on indicator drawables and the titles aligned right.
        mInfomationBanner.setPages(new SimpleHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerViewHolder();
            }
        }, bannerList).startTurning(3000).setPageIndicator(new int[]{R.drawable.banner_indicator_off, R.drawable
                .banner_indicator_on}, stockArr).setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }

    // 是否为特殊
    private boolean isSpecial(int p) {
        // Returns whether the 0-based batch index p is one of the 1-based positions in pos, and
        // stores the matching pos index in position. For pos [2, 5], p = 1 gives true with
        // position 0. position is reset to 0 on each call.
        position = 0;
        try {
            // If initView left pos unset, the exception is caught and the item counts as not
            // special.
            for (int i = 0; i < pos.length; i++) {
                if (pos[i] == p + 1) {
                    position = i;
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void setHeaderNum(int topNumModel) {
        // The banner count is the smaller of the server value and the sectionBannerNum config; a
        // server value of 8 with a config of 5 gives 5.
        int banner_num = (int) AppContext.getApp().getConValue("sectionBannerNum");
        if (topNumModel <= banner_num) {
            topNum = topNumModel;
        } else {
            topNum = banner_num;
        }
        // Next step of the load chain: the ads are requested before the news so setNews can insert
        // them.
        mPresenter.getAdvData(sectionId);
    }

    @Override
    public void setHeaderError() {
        // A failed header request still goes on to load the list, just with no banner items.
        topNum = 0;
        mPresenter.getAdvData(sectionId);
    }

    @Override
    public void setAdvData(List<AdvHomeBean> list) {
        advList.clear();
        advList.addAll(list);
        // Both ad callbacks pick the same paging cursor as load-more; on a fresh chain that is
        // page 1 or newsId "0".
        if (Integer.parseInt(sectionId) >= 1000000) {
            mPresenter.getDatas(sectionId, page + "");
        } else {
            mPresenter.getDatas(sectionId, newsId);
        }
    }

    @Override
    public void setAdvError(String message) {
        // A failed ad request keeps whatever advList already held and still loads the news.
        if (Integer.parseInt(sectionId) >= 1000000) {
            mPresenter.getDatas(sectionId, page + "");
        } else {
            mPresenter.getDatas(sectionId, newsId);
        }
    }

    /**
     * Each failure and message callback stops both refresh spinners so the refresh layout does not
     * stay in its busy state.
     */
    @Override
    public void setError(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setErrorText(message);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setErrorText(message);
        loadMask.setErrorImage(R.drawable.empty_content);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Network failures switch the mask to its No_Network status instead of Error.
     */
    @Override
    public void setNetError(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(message);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showMessage(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        Toasty.normal(getContext(), message, Toast.LENGTH_SHORT).show();
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showLog(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
    }

    // 图片加载类
    class BannerViewHolder implements SimpleHolder<NewsBean> {
        /**
         * Each holder keeps the one ImageView it created so UpdateUI can load into it.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, NewsBean item) {
            // Loads the item's logo with the shared options, which use the large cover drawable as
            // placeholder and error image.
            Glide.with(context.getApplicationContext())
                    .load(item.getLogo())
                    .apply(options)
                    .into(imageView);
        }
    }
}

/*
 * Shows the school home page: a title banner, a paged grid of schools with dot indicators, a
 * reporter activity card, two horizontal rows for highlights and vlogs, and a vertical live list,
 * each hidden when its data is empty. onActivityCreated builds the view, creating the three list
 * adapters and starting the presenter's request, and then wires the listeners. The presenter
 * reports back through setData or setError. setData copies each section into the fragment's own
 * lists and keeps the whole result in mBean, which the click handlers read later. Taps leave the
 * page through Router routes named by string.
 */
package com.ixnevex.cloud.webtv.yunshang.school.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qinanyu.bannerview.holder.SimpleHolder;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolMainBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextBean;
import com.ixnevex.cloud.webtv.yunshang.school.SchoolHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPager;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPagerDataAdapter;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives the presenter's results through the SchoolMainView callbacks; signResult has an empty
 * body here.
 */
public class SchoolMainFragment extends BaseFragment implements SchoolMainContract.SchoolMainView {

    @BindView(R.id.banner)
    SimpleBannerView banner;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.school_layout)
    CardView schoolLayout;
    @BindView(R.id.point_layout)
    LinearLayout mPointLayout;
    @BindView(R.id.school_navigation)
    GridViewPager schoolNavigation;
    @BindView(R.id.highlight_more)
    TextView highlightMore;
    @BindView(R.id.highlight_layout)
    RelativeLayout highlightLayout;
    @BindView(R.id.highlight_recycler)
    RecyclerView highlightRecycler;
    @BindView(R.id.reporter_layout)
    RelativeLayout reporterLayout;
    @BindView(R.id.reporter_cover)
    RoundedImageView reporterCover;
    @BindView(R.id.reporter_title)
    TextView reporterTitle;
    @BindView(R.id.reporter_address)
    TextView reporterAddress;
    @BindView(R.id.reporter_date)
    TextView reporterDate;
    @BindView(R.id.reporter_more)
    TextView reporterMore;
    @BindView(R.id.vlog_more)
    TextView vlogMore;
    @BindView(R.id.vlog_layout)
    RelativeLayout vlogLayout;
    @BindView(R.id.vlog_recycler)
    RecyclerView vlogRecycler;
    @BindView(R.id.live_more)
    TextView liveMore;
    @BindView(R.id.live_layout)
    RelativeLayout liveLayout;
    @BindView(R.id.live_recycler)
    RecyclerView liveRecycler;
    @BindView(R.id.school_more)
    TextView schoolMore;

    /**
     * Together these gate lazyLoad: prepared means the views are bound, and inited means loadData
     * already ran, so loadData runs at most once per instance.
     */
    private boolean mIsPrepared;//是否初始化完毕
    private boolean mIsInited;//是否初始化过
    /**
     * Latest result from setData; it is null until the first success, yet the highlight-more,
     * reporter-cover and live-item handlers read it.
     */
    private SchoolMainBean mBean;
    private CommonAdapter<NewsBean> highlightCommonAdapter;
    /**
     * The lists handed to the adapters are refilled in place with clear and addAll, so each
     * adapter keeps seeing the same list object.
     */
    private List<NewsBean> highlightList = new ArrayList<>();
    /**
     * One dot per grid page, rebuilt by setData and recoloured by setIndicator; it is null until a
     * school list has arrived.
     */
    private ImageView[] imgs;
    /**
     * Replaced by reference with the result's list in setData rather than refilled, because the
     * grid adapter is created anew on each load.
     */
    private List<SchoolListBean> schoolList = new ArrayList<>();
    private CommonAdapter<SchoolVlogBean> vlogCommonAdapter;
    private List<SchoolVlogBean> vlogList = new ArrayList<>();
    private CommonAdapter<TeleTextBean> liveCommonAdapter;
    private List<TeleTextBean> liveList = new ArrayList<>();
    private SchoolMainPresenter mPresenter;
    /**
     * The grid holds ROWS_NUM by COLUMNS_NUM, that is 2 by 4, so 8 schools per page; the grid's
     * item click handler uses this product to find the absolute index.
     */
    private static final int ROWS_NUM = 2;//行
    private static final int COLUMNS_NUM = 4;//列
    /**
     * Holds the carousel items in banner order, so a banner click position indexes directly into
     * it.
     */
    private List<NewsBean> bannerList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_school_main, null);
        ButterKnife.bind(this, root);
        // Marks the views as bound, one of lazyLoad's three conditions.
        mIsPrepared = true;
        // Created here, before onActivityCreated, because initView and the listeners call it.
        mPresenter = new SchoolMainPresenter(this);
        return root;
    }

    public static SchoolMainFragment newInstance() {
        return new SchoolMainFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before setListener: it creates the three adapters that setListener
        // attaches click handlers to, and it fires the first data request.
        initView();
        setListener();
        lazyLoad();
    }

    /**
     * Calls loadData only when the fragment is visible to the user, its views are bound and it has
     * not run before; loadData only sets mIsInited, and the request itself is started in initView.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }


    private void loadData() {
        mIsInited = true;
    }

    private void initView() {
        // The loading state stays until setData or setError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        // Only pull-to-refresh is used; the page loads everything in one request and has no
        // paging.
        refresh.setEnableLoadMore(false);
        highlightRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Adapters are kept in fields so setData can notify them and setListener can attach click
        // handlers.
        highlightRecycler.setAdapter(highlightCommonAdapter = new CommonAdapter<NewsBean>(getContext(), R.layout.item_school_main_highlight, highlightList) {
            @Override
            protected void convert(ViewHolder holder, NewsBean newsBean, int position) {
                RoundedImageView cover = holder.getView(R.id.cover);
                // The same default cover serves as placeholder while loading and as the image on
                // failure.
                Glide.with(SchoolMainFragment.this).load(newsBean.getLogo()).apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default)).into(cover);

                holder.setText(R.id.title, newsBean.getTitle());
            }
        });
        vlogRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        vlogRecycler.setAdapter(vlogCommonAdapter = new CommonAdapter<SchoolVlogBean>(getContext(), R.layout.item_school_main_vlog, vlogList) {
            @Override protected void convert(ViewHolder holder, SchoolVlogBean schoolVlogBean, int position) {
                RoundedImageView cover = holder.getView(R.id.cover);
                Glide.with(SchoolMainFragment.this).load(schoolVlogBean.getLogo()).apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default)).into(cover);
                // Vlog cards use the item's info text as their title.
                holder.setText(R.id.title, schoolVlogBean.getInfo());
            }
        });
        liveRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        liveRecycler.setAdapter(liveCommonAdapter = new CommonAdapter<TeleTextBean>(getContext(), R.layout.item_school_main_live, liveList) {
            @Override protected void convert(ViewHolder holder, TeleTextBean teleTextBean, int position) {
                RoundedImageView cover = holder.getView(R.id.cover);
                Glide.with(SchoolMainFragment.this).load(teleTextBean.getCoverPic()).apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default)).into(cover);
                holder.setText(R.id.title, teleTextBean.getTitle());
                // The status code picks the corner tag: "2" shows the live tag, "6" the forecast
                // tag, and any other value hides it; a null status would throw
                // NullPointerException in this string switch.
                switch (teleTextBean.getStatus()) {
                    case "2":
                        holder.setVisible(R.id.live_tag, true);
                        holder.setImageResource(R.id.live_tag, R.drawable.school_live_tag_live);
                        break;
                    case "6":
                        holder.setVisible(R.id.live_tag, true);
                        holder.setImageResource(R.id.live_tag, R.drawable.school_live_tag_forecast);
                        break;
                    default:
                        holder.setVisible(R.id.live_tag, false);
                        break;
                }
            }
        });
        // The first request starts only after all three adapters exist, because setData notifies
        // them.
        mPresenter.getData();
    }


    private void setListener() {
        // Keeps the dot indicators in step with the grid page the user swipes to.
        schoolNavigation.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text stays on the loading message until setData or setError sets it
                // back to the retry text.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getData();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reruns the same full request; setData and setError both end the
                // refresh animation.
                mPresenter.getData();
            }
        });

        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override public void onItemClick(int position) {
                // Banner positions match bannerList order, since setPages receives that same list.
                newsSkip(bannerList.get(position));
            }
        });

        highlightCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Highlight taps route like banner taps, by the item's news type.
                newsSkip(highlightList.get(position));
            }

            @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        vlogCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The whole vlog list goes with the tapped position and type 1; the cast to
                // Serializable holds because vlogList is the ArrayList created with the field.
                bundle.putSerializable("bean", (Serializable) vlogList);
                Router.build("school_vlog_play").with("list", bundle).with("position", position).with("type", 1).go(SchoolMainFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        liveCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Takes the id from mBean's live list rather than liveList; after setData both
                // hold the same items in the same order, and the id is sent as a string.
                Router.build("teletext_video").with("id", mBean.getLiveList().get(position).getId() + "").go(SchoolMainFragment.this);

            }

            @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    //设置控制点
    private void setIndicator(int index) {
        // Switches on only the dot at index and dims every other; the array and its views come
        // from setData.
        for (int j = 0; j < imgs.length; j++) {
            if (j == index) {
                imgs[j].setImageResource(R.drawable.school_navigation_indicator_on);
            } else {
                imgs[j].setImageResource(R.drawable.school_navigation_indicator_off);
            }
        }
    }

    @Override
    public void setData(SchoolMainBean bean) {
        // Success replaces the loading or error state and restores the retry text that a reload
        // changed.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        refresh.finishRefresh();
        mBean = bean;
        // Each section follows one rule: null or empty data hides it, otherwise it is shown and
        // refilled, so a refresh that drops a section hides it again.
        if (mBean.getCarousel() == null || mBean.getCarousel().size() <= 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            bannerList.clear();
            bannerList.addAll(mBean.getCarousel());
            // Titles are collected in bannerList order so each title lines up with its page.
            List<String> stringList = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                stringList.add(bannerList.get(i).getTitle());
            }
            String[] titles = new String[stringList.size()];
            stringList.toArray(titles);

            // With a single item the banner shows its one title as text and looping is turned off.
            if (bannerList.size() == 1) {
                banner.setTextBanner(titles[0]);
                banner.setCanLoop(false);
            }
            // Each page gets its own BannerImageHolderView, which loads that item's logo.
            banner.setPages(
                    new SimpleHolderCreator() {
                        @Override
                        public BannerImageHolderView createHolder() {
                            return new BannerImageHolderView();
                        }
                    }, bannerList).startTurning(3000)
                    .setPageIndicator(new int[]{R.drawable.banner_indicator_off, R.drawable.school_banner_indicator_on}, titles)
                    .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        }

        // Both the "more" link and the row are hidden together when there are no highlights.
        if (mBean.getHighLightList() == null || mBean.getHighLightList().size() <= 0) {
            highlightMore.setVisibility(View.GONE);
            highlightLayout.setVisibility(View.GONE);
        } else {
            highlightMore.setVisibility(View.VISIBLE);
            highlightLayout.setVisibility(View.VISIBLE);
            highlightList.clear();
            highlightList.addAll(mBean.getHighLightList());
            highlightCommonAdapter.notifyDataSetChanged();
        }

        // An id of 0 counts as no activity, so the card and its "more" link are hidden just as for
        // a null activity.
        if (mBean.getReportActivity() == null || mBean.getReportActivity().getId() == 0) {
            reporterLayout.setVisibility(View.GONE);
            reporterMore.setVisibility(View.GONE);
        } else {
            reporterLayout.setVisibility(View.VISIBLE);
            reporterMore.setVisibility(View.VISIBLE);
            reporterTitle.setText(mBean.getReportActivity().getTitle());
            reporterAddress.setText(mBean.getReportActivity().getAddress());
            // With an end date the card shows both dates joined by a dash, e.g. start A and end B
            // give "A—B"; without one it shows only the start date.
            if (StringUtils.isNotEmpty(mBean.getReportActivity().getEndDate())) {
                reporterDate.setText(mBean.getReportActivity().getStartDate() + "—" + mBean.getReportActivity().getEndDate());
            } else {
                reporterDate.setText(mBean.getReportActivity().getStartDate());
            }
            Glide.with(this).load(mBean.getReportActivity().getLogo()).apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default)).into(reporterCover);
        }

        if (mBean.getSchoolList() == null || mBean.getSchoolList().size() <= 0) {
            schoolLayout.setVisibility(View.GONE);
            schoolMore.setVisibility(View.GONE);
            mPointLayout.setVisibility(View.GONE);
        } else {
            schoolLayout.setVisibility(View.VISIBLE);
            schoolMore.setVisibility(View.VISIBLE);
            mPointLayout.setVisibility(View.VISIBLE);
            schoolList = mBean.getSchoolList();
            schoolNavigation.setGridViewPagerDataAdapter(new GridViewPagerDataAdapter<SchoolListBean>(schoolList, ROWS_NUM, COLUMNS_NUM) {
                @Override
                public BaseAdapter getGridViewAdapter(List<SchoolListBean> pageData, int position) {
                    return new SchoolGridViewAdapter(getContext(), pageData);
                }
                @Override
                public void onItemClick(AdapterView parent, View view, int postion, long id, int page) {
                    // Converts a page and in-page position to an index in schoolList: with 8 per
                    // page, position 3 on page 1 is 8 * 1 + 3 = 11.
                    SchoolListBean bean = schoolList.get(COLUMNS_NUM * ROWS_NUM * page + postion);
                    Router.build("school_column_detail").with("schoolId", bean.getId()).go(SchoolMainFragment.this);
                }
            });

            // Old dots are removed first so a refresh does not append a second set.
            mPointLayout.removeAllViewsInLayout();
            // One slot per page; with fewer than two pages the dots stay hidden and no views are
            // created.
            imgs = new ImageView[schoolNavigation.getPageCount()];
            if (imgs.length < 2) {
                mPointLayout.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < schoolNavigation.getPageCount(); i++) {
                    imgs[i] = new ImageView(getActivity());
                    // The first dot starts on, matching the grid's first page.
                    if (i == 0) {
                        imgs[i].setImageResource(R.drawable.school_navigation_indicator_on);
                    } else {
                        imgs[i].setImageResource(R.drawable.school_navigation_indicator_off);
                    }
                    imgs[i].setPadding(2, 0, 2, 0);
                    mPointLayout.addView(imgs[i]);
                }
            }
        }

        // Vlog and live sections refill their lists in place and notify their adapters, like
        // highlights.
        if (mBean.getVlogList() == null || mBean.getVlogList().size() <= 0) {
            vlogLayout.setVisibility(View.GONE);
            vlogMore.setVisibility(View.GONE);
        } else {
            vlogLayout.setVisibility(View.VISIBLE);
            vlogMore.setVisibility(View.VISIBLE);
            vlogList.clear();
            vlogList.addAll(mBean.getVlogList());
            vlogCommonAdapter.notifyDataSetChanged();
        }

        if (mBean.getLiveList() == null || mBean.getLiveList().size() <= 0) {
            liveMore.setVisibility(View.GONE);
            liveLayout.setVisibility(View.GONE);
        } else {
            liveMore.setVisibility(View.VISIBLE);
            liveLayout.setVisibility(View.VISIBLE);
            liveList.clear();
            liveList.addAll(mBean.getLiveList());
            liveCommonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setError(String error) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);
        refresh.finishRefresh();
        // Image and text are chosen in order: no network wins whatever the message; then a message
        // containing "暂无" (none yet) shows as empty content; anything else shows as a content
        // error. With the network up, error must not be null, because contains is called on it.
        if (!NetUtil.isNetworkAvalible(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (error.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(error);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(error);
        }
    }

    @Override
    public void signResult(boolean isSuccess, String message) {

    }

    /**
     * The highlight-more and reporter-cover cases read mBean, which exists only after a successful
     * load.
     */
    @OnClick({R.id.back_btn, R.id.highlight_more, R.id.reporter_cover, R.id.reporter_more, R.id.school_more, R.id.vlog_more, R.id.live_more, R.id.search_bar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.highlight_more:
                // The highlight catalog id is sent as a string together with a fixed title.
                Router.build("newslist").with("title", "精彩看点").with("id", mBean.getJckdCatalogId() + "").go(this);
                break;
            case R.id.live_more:
                Router.build("teletext_list").with("type", "4").with("title", "校园直播").go(this);
                break;
            case R.id.reporter_cover:
                Router.build("school_reporter_act_detail").with("actId", mBean.getReportActivity().getId()).go(this);
                break;
            case R.id.reporter_more:
                RouterManager.router("school_reporter_act_list", this);
                break;
            case R.id.vlog_more:
                RouterManager.router("school_vlog", this);
                break;
            case R.id.search_bar:
                RouterManager.router("school_search", this);
                break;
            case R.id.back_btn:
                // Back and more-schools act only when the host is SchoolHomeActivity; elsewhere
                // those taps do nothing.
                if (getActivity() instanceof SchoolHomeActivity)
                    ((SchoolHomeActivity)getActivity()).doFinish();
                break;
            case R.id.school_more:
                if (getActivity() instanceof SchoolHomeActivity)
                    ((SchoolHomeActivity)getActivity()).showMoreSchool();
                break;
        }
    }

    /**
     * Maps a news item's type code to its detail route and parameters; codes not listed do
     * nothing, and a null type would throw in the string switch.
     */
    private void newsSkip(NewsBean bean) {
        switch (bean.getType()) {
            case "1":
                Router.build("news_normal").with("id", bean.getID()).go(this);
                break;
            case "2":
                // Picture items also pass their catalog id as the section.
                Router.build("news_picture").with("id", bean.getID()).with("section", bean.getCatalogID()).go(this);
                break;
            case "3":
                Router.build("news_live").with("newsId", bean.getID()).with("liveType", bean.getLivetype()).go(this);
                break;
            case "4":
                // This type opens a page with the item's redirect URL and title.
                Router.build("adv").with("id", bean.getID()).with("title", bean.getTitle()).with("url", bean.getRedirectURL()).go(this);
                break;
            case "5":
                Router.build("news_video").with("id", bean.getID()).go(this);
                break;
            case "8":
                // The id is parsed to an int here, so a non-numeric id throws
                // NumberFormatException.
                Router.build("room_act").with("roomId", Integer.parseInt(bean.getID())).go(this);
                break;
            case "101":
                Router.build("news_catch").with("id", bean.getID()).go(this);
                break;
        }
    }

    /**
     * createView builds the holder's ImageView and UpdateUI loads an item's logo into it, so
     * createView must run first.
     */
    static class BannerImageHolderView implements SimpleHolder<NewsBean> {
        private ImageView imageView;

        public BannerImageHolderView() {
        }

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }
        @Override
        public void UpdateUI(Context context, int position, NewsBean data) {
            // Loads through the application context, so the request is tied to the application's
            // lifecycle rather than the fragment's.
            Glide.with(context.getApplicationContext())
                    .load(data.getLogo()).apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default))
                    .into(imageView);
        }
    }
}

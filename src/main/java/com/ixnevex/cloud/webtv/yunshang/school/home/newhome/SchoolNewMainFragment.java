/*
 * Shows a school home screen made of a banner, highlights, a school navigation grid, a reporter
 * activity card, a vlog cover flow and a live grid, each filled from one response. onCreateView
 * binds the views and creates the presenter. onActivityCreated then runs initView, which builds
 * the adapters and starts the first fetch, and after that setListener, which attaches click
 * handlers to those adapters. The presenter answers through setData, setError or signResult.
 * setData stores the response in mBean, refills the lists behind each adapter and shows or hides
 * every section. Click handlers route to other screens with ids taken from mBean or from those
 * lists.
 */
package com.ixnevex.cloud.webtv.yunshang.school.home.newhome;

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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolMainBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextBean;
import com.ixnevex.cloud.webtv.yunshang.school.SchoolHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.school.home.SchoolGridViewAdapter;
import com.ixnevex.cloud.webtv.yunshang.school.home.SchoolMainContract;
import com.ixnevex.cloud.webtv.yunshang.school.home.SchoolMainPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPager;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPagerDataAdapter;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of SchoolMainContract, and SchoolMainPresenter calls back into it with
 * results. The bound fields below are injected by ButterKnife.bind in onCreateView, so they are
 * null before that call.
 */
public class SchoolNewMainFragment extends BaseFragment implements SchoolMainContract.SchoolMainView {
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.highlight_cover)
    ImageView highlightCover;
    @BindView(R.id.highlight_title)
    TextView highlightTitle;
    @BindView(R.id.highlight_content)
    RelativeLayout highlightContent;
    @BindView(R.id.highlight_recycler)
    RecyclerView highlightRecycler;
    @BindView(R.id.highlight_layout)
    RelativeLayout highlightLayout;
    @BindView(R.id.school_navigation)
    GridViewPager schoolNavigation;
    @BindView(R.id.point_layout)
    LinearLayout mPointLayout;
    @BindView(R.id.school_layout)
    CardView schoolLayout;
    @BindView(R.id.reporter_cover)
    RoundedImageView reporterCover;
    @BindView(R.id.reporter_num)
    TextView reporterNum;
    @BindView(R.id.reporter_tag)
    ImageView reporterTag;
    @BindView(R.id.reporter_title)
    TextView reporterTitle;
    @BindView(R.id.reporter_sign)
    TextView reporterSign;
    @BindView(R.id.reporter_address)
    TextView reporterAddress;
    @BindView(R.id.reporter_date)
    TextView reporterDate;
    @BindView(R.id.reporter_layout)
    LinearLayout reporterLayout;
    @BindView(R.id.vlog_layout)
    RelativeLayout vlogLayout;
    @BindView(R.id.vlog_coverflow)
    RecyclerCoverFlow vlogCoverflow;
    @BindView(R.id.vlog_title)
    TextView vlogTitle;
    @BindView(R.id.vlog_divider)
    View divider;
    @BindView(R.id.column_layout)
    RelativeLayout columnLayout;
    @BindView(R.id.live_recycler)
    RecyclerView liveRecycler;
    @BindView(R.id.live_layout)
    RelativeLayout liveLayout;
    /**
     * Each navigation page holds ROWS_NUM × COLUMNS_NUM = 2 × 4 = 8 schools. The same product
     * turns a page and an in-page position back into a list index.
     */
    private static final int ROWS_NUM = 2;
    private static final int COLUMNS_NUM = 4;
    /**
     * mIsInited and mIsPrepared gate lazyLoad: the views must be bound, and loadData runs at most
     * once.
     */
    private boolean mIsInited;
    private boolean mIsPrepared;
    /**
     * Holds one indicator dot per navigation page; setData rebuilds it each time schools are
     * present.
     */
    private ImageView[] imgs;
    /**
     * setData clears and refills bannerList, highlightList, vlogList and liveList in place instead
     * of assigning new lists. schoolList is the exception and is replaced by the response's list.
     */
    private List<SchoolListBean> schoolList = new ArrayList<>();
    private List<NewsBean> highlightList = new ArrayList<>();
    private List<SchoolVlogBean> vlogList = new ArrayList<>();
    private List<TeleTextBean> liveList = new ArrayList<>();
    /**
     * Created in onCreateView before initView calls getData on it.
     */
    private SchoolMainPresenter mPresenter;
    private CommonAdapter<NewsBean> highlightCommonAdapter;
    private CoverFlowAdapter vlogCommonAdapter;
    private CommonAdapter<TeleTextBean> liveCommonAdapter;
    /**
     * Holds the last successful response and stays null until the first setData call.
     */
    private SchoolMainBean mBean;
    /**
     * Mirrors the carousel handed to the banner, so a click position indexes the same item.
     */
    private List<NewsBean> bannerList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_main_new, null);
        ButterKnife.bind(this, view);
        // Marks the views as bound, which is one of the conditions lazyLoad checks.
        mIsPrepared = true;
        mPresenter = new SchoolMainPresenter(this);
        return view;
    }

    public static SchoolNewMainFragment newInstance() {
        return new SchoolNewMainFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come first, because setListener registers listeners on
        // highlightCommonAdapter, vlogCommonAdapter and liveCommonAdapter, which only initView
        // creates.
        initView();
        setListener();
        lazyLoad();
    }

    /**
     * 懒加载实现
     */
    public void lazyLoad() {
        // All three conditions must hold. Once loadData sets mIsInited, later calls do nothing.
        if (getUserVisibleHint() && mIsPrepared && (!mIsInited)) {
            loadData();
        }
    }

    /*
     *  加载数据
     */

    private void loadData() {
        //加载完毕之后的设置
        mIsInited = true;
    }

    /*
     * 初始化View
     */
    private void initView() {
        // The mask stays in the loading state until setData switches it to Success or setError
        // switches it to Error.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        // Only pull-to-refresh is offered, with no paging at the bottom.
        refresh.setEnableLoadMore(false);
        highlightRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter renders highlightList, which setData fills with response items 1 to 4; item
        // 0 goes to the large cover.
        highlightRecycler.setAdapter(highlightCommonAdapter = new CommonAdapter<NewsBean>(getContext(), R.layout.item_school_new_home_highlight, highlightList) {
            @Override
            protected void convert(ViewHolder holder, NewsBean s, int position) {
                ImageView highlightCover = holder.getView(R.id.highlight_cover);
                // The large default cover is used both while loading and when the image fails.
                Glide.with(SchoolNewMainFragment.this).load(s.getLogo()).apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default)).into(highlightCover);
                holder.setText(R.id.highlight_title, s.getTitle());
            }
        });
        // Sets the cover flow to loop, show 3D items and use a 0.3 interval ratio. The adapter
        // gets its list later through setListBean in setData.
        vlogCoverflow.setLoop();
        vlogCoverflow.set3DItem(true);
        vlogCoverflow.setIntervalRatio(0.3f);
        vlogCoverflow.setAdapter(vlogCommonAdapter = new CoverFlowAdapter(getActivity()));
        liveRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        liveRecycler.setAdapter(liveCommonAdapter = new CommonAdapter<TeleTextBean>(getContext(), R.layout.item_school_new_home_live, liveList) {
            @Override
            protected void convert(ViewHolder holder, TeleTextBean s, int position) {
                RoundedImageView view = holder.getView(R.id.cover);
                Glide.with(SchoolNewMainFragment.this).load(s.getCoverPic()).apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default)).into(view);
                holder.setText(R.id.title, s.getTitle());
                // Status "2" shows the live tag and "7" shows the review tag. The default branch
                // hides the tag explicitly because holders are reused, so a tag left from an
                // earlier item would otherwise stay visible. A switch on a null String throws
                // NullPointerException, so getStatus must return a value.
                switch (s.getStatus()) {
                    case "2":
                        holder.setVisible(R.id.live_tag, true);
                        holder.setImageResource(R.id.live_tag, R.drawable.school_new_home_live_live);
                        break;
                    case "7":
                        holder.setVisible(R.id.live_tag, true);
                        holder.setImageResource(R.id.live_tag, R.drawable.school_new_home_live_review);
                        break;
                    default:
                        holder.setVisible(R.id.live_tag, false);
                        break;
                }
            }
        });
        // Starts the first request. The result comes back through setData or setError.
        mPresenter.getData();
    }

    /*
     * 设置监听事件
     */
    private void setListener() {
        schoolNavigation.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the highlighted dot to the selected page. imgs is built in setData.
                setIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows progress text on the reload button while retrying. setData and setError
                // both put "点击重试~" back.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getData();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reuses the same request. setData and setError call finishRefresh
                // to stop the header.
                mPresenter.getData();
            }
        });
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // position indexes bannerList, which setData refills from the same carousel list
                // it gives to banner.setData.
                newsSkip(bannerList.get(position));
            }
        });
        highlightCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // highlightList starts at response item 1, so grid position 0 here is the second
                // highlight.
                newsSkip(highlightList.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        vlogCommonAdapter.setOnClickListener(new CoverFlowAdapter.onItemClick() {
            @Override
            public void clickItem(int position) {
                Bundle bundle = new Bundle();
                // Passes the whole vlog list plus the tapped position so the player can start at
                // that item. The cast works because vlogList is an ArrayList. type 1 is forwarded
                // as is.
                bundle.putSerializable("bean", (Serializable) vlogList);
                Router.build("school_vlog_play").with("list", bundle).with("position", position).with("type", 1).go(SchoolNewMainFragment.this);
            }
        });
        liveCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads the id from mBean's live list rather than liveList. After setData both
                // hold the same items in the same order, so the positions match.
                Router.build("teletext_video").with("id", "" + mBean.getLiveList().get(position).getId()).go(SchoolNewMainFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        vlogCoverflow.setOnItemSelectedListener(new CoverFlowLayoutManger.OnSelected() {
            @Override
            public void onItemSelected(int position) {
                // Keeps the caption under the cover flow in step with the centred item.
                vlogTitle.setText(vlogList.get(position).getInfo());
            }
        });
    }

    /*
     * 设置指示点
     */
    private void setIndicator(int position) {
        // Exactly one dot, the one at position, gets the "on" image, and all others get the "off"
        // image.
        for (int i = 0; i < imgs.length; i++) {
            if (i == position) {
                imgs[i].setImageResource(R.drawable.school_navigation_indicator_on);
            } else {
                imgs[i].setImageResource(R.drawable.school_navigation_indicator_off);
            }
        }
    }

    @Override
    public void setData(SchoolMainBean bean) {
        // On success the mask is hidden, the retry text is restored for a later failure, and a
        // running refresh is stopped.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        refresh.finishRefresh();
        mBean = bean;
        // The banner appears only for a non-null, non-empty carousel; otherwise it is hidden.
        if (null != mBean.getCarousel() && mBean.getCarousel().size() > 0) {
            banner.setVisibility(View.VISIBLE);
            bannerList.clear();
            bannerList.addAll(mBean.getCarousel());
            banner.setPageTransformer(Transformer.Scale);
            // Shifts the banner's view down by 10 pixels.
            banner.offsetTopAndBottom(10);
            banner.setData(R.layout.item_school_new_home_banner, mBean.getCarousel(), null);
            // Each banner page loads its NewsBean logo into the cover view of
            // item_school_new_home_banner.
            banner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    RoundedImageView coverView = view.findViewById(R.id.cover);
                    Glide.with(SchoolNewMainFragment.this).load(((NewsBean) model).getLogo()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(coverView);
                }
            });
        } else {
            banner.setVisibility(View.GONE);
        }
        if (null != mBean.getHighLightList() && mBean.getHighLightList().size() > 0) {
            highlightContent.setVisibility(View.VISIBLE);
            highlightLayout.setVisibility(View.VISIBLE);
            // The first highlight fills the large cover, loaded with the application context.
            Glide.with(getActivity().getApplicationContext()).load(mBean.getHighLightList().get(0).getLogo()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(highlightCover);
            highlightTitle.setText(mBean.getHighLightList().get(0).getTitle());
            // The grid gets at most four items: indices 1 to 4. With 7 highlights it shows items
            // 1, 2, 3 and 4; with 3 it shows items 1 and 2.
            if (mBean.getHighLightList().size() > 1) {
                highlightList.clear();
                if (mBean.getHighLightList().size() > 5) {
                    for (int i = 1; i < 5; i++) {
                        highlightList.add(mBean.getHighLightList().get(i));
                    }
                } else {
                    for (int i = 1; i < mBean.getHighLightList().size(); i++) {
                        highlightList.add(mBean.getHighLightList().get(i));
                    }
                }
                highlightCommonAdapter.notifyDataSetChanged();
            }
        } else {
            highlightContent.setVisibility(View.GONE);
            highlightLayout.setVisibility(View.GONE);
        }
        if (mBean.getSchoolList() != null && mBean.getSchoolList().size() > 0) {
            schoolLayout.setVisibility(View.VISIBLE);
            columnLayout.setVisibility(View.VISIBLE);
            mPointLayout.setVisibility(View.VISIBLE);
            // The click handler below reads this reference, so it has to point at the same list
            // the pager adapter was built from.
            schoolList = mBean.getSchoolList();
            schoolNavigation.setGridViewPagerDataAdapter(new GridViewPagerDataAdapter<SchoolListBean>(schoolList, ROWS_NUM, COLUMNS_NUM) {
                @Override
                public BaseAdapter getGridViewAdapter(List<SchoolListBean> objects, int page) {
                    return new SchoolGridViewAdapter(getContext(), objects);
                }

                @Override
                public void onItemClick(AdapterView parent, View view, int position, long id, int currentPage) {
                    // Turns a page and a position on that page into a list index. For example,
                    // page 1, position 3 gives 1 × 2 × 4 + 3 = 11.
                    SchoolListBean bean = schoolList.get(currentPage * ROWS_NUM * COLUMNS_NUM + position);
                    Router.build("school_column_detail").with("schoolId", bean.getId()).go(SchoolNewMainFragment.this);
                }
            });
            // Clears old dots before rebuilding them for the new page count.
            mPointLayout.removeAllViewsInLayout();
            imgs = new ImageView[schoolNavigation.getPageCount()];
            // A single page needs no indicator, so the dot row is hidden and no dots are created.
            if (imgs.length < 2) {
                mPointLayout.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < schoolNavigation.getPageCount(); i++) {
                    imgs[i] = new ImageView(getActivity());
                    // Page 0 starts as the selected dot, which matches the pager's initial page.
                    if (i == 0) {
                        imgs[i].setImageResource(R.drawable.school_navigation_indicator_on);
                    } else {
                        imgs[i].setImageResource(R.drawable.school_navigation_indicator_off);
                    }
                    // Adds 2 pixels of horizontal padding on each side so the dots do not touch.
                    imgs[i].setPadding(2, 0, 2, 0);
                    mPointLayout.addView(imgs[i]);
                }
            }
        } else {
            schoolLayout.setVisibility(View.GONE);
            columnLayout.setVisibility(View.GONE);
            mPointLayout.setVisibility(View.GONE);
        }
        // An activity whose id is 0 is treated as absent, and the card is hidden.
        if (mBean.getReportActivity() != null && mBean.getReportActivity().getId() != 0) {
            reporterLayout.setVisibility(View.VISIBLE);
            reporterTitle.setText(mBean.getReportActivity().getTitle());
            reporterAddress.setText(mBean.getReportActivity().getAddress());
            reporterNum.setText(mBean.getReportActivity().getReportCount() + "个小伙伴");
            // The sign button is hidden in every case here.
            reporterSign.setVisibility(View.GONE);
            // The "over" check runs first, then "not started"; anything else gets the ongoing tag.
            if (mBean.getReportActivity().isReportOver()) {
                reporterTag.setImageResource(R.drawable.school_new_home_reporter_end_tag);
            } else if (mBean.getReportActivity().isReportNotStart()) {
                reporterTag.setImageResource(R.drawable.school_new_home_reporter_forecast_tag);
            } else {
                reporterTag.setImageResource(R.drawable.school_new_home_reporter_tag);
            }
            // Shows "start—end" when an end date exists, and only the start date otherwise.
            if (StringUtils.isNotEmpty(mBean.getReportActivity().getEndDate())) {
                reporterDate.setText(mBean.getReportActivity().getStartDate() + "—" + mBean.getReportActivity().getEndDate());
            } else {
                reporterDate.setText(mBean.getReportActivity().getStartDate());
            }
            Glide.with(this).load(mBean.getReportActivity().getLogo()).apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default)).into(reporterCover);
        } else {
            reporterLayout.setVisibility(View.GONE);
        }
        // The vlog layout, the cover flow and the divider are shown or hidden together.
        if (mBean.getVlogList() != null && mBean.getVlogList().size() > 0) {
            vlogLayout.setVisibility(View.VISIBLE);
            vlogCoverflow.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            vlogList.clear();
            vlogList.addAll(mBean.getVlogList());
            vlogCommonAdapter.setListBean(vlogList);
            vlogCommonAdapter.notifyDataSetChanged();
            // Starts the cover flow near the middle of the list. With 4 items it scrolls to 4 / 2
            // = 2; with 5 items it scrolls to 5 / 2 + 1 = 3.
            int listSize = mBean.getVlogList().size();
            if (listSize % 2 == 0) {
                vlogCoverflow.scrollToPosition(listSize / 2);
            } else {
                vlogCoverflow.scrollToPosition(listSize / 2 + 1);
            }
        } else {
            divider.setVisibility(View.GONE);
            vlogLayout.setVisibility(View.GONE);
            vlogCoverflow.setVisibility(View.GONE);
        }
        // Live items are copied into liveList, which the live grid adapter renders.
        if (mBean.getLiveList() != null && mBean.getLiveList().size() > 0) {
            liveRecycler.setVisibility(View.VISIBLE);
            liveLayout.setVisibility(View.VISIBLE);
            liveList.clear();
            liveList.addAll(mBean.getLiveList());
            liveCommonAdapter.notifyDataSetChanged();
        } else {
            liveRecycler.setVisibility(View.GONE);
            liveLayout.setVisibility(View.GONE);
        }

    }

    /**
     * On failure the mask switches to its error state and a running refresh is stopped. The error
     * image and text are then chosen in a set order.
     */
    @Override
    public void setError(String message) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);
        refresh.finishRefresh();
        // Lost connectivity is checked first and overrides the server message. Otherwise a message
        // containing "暂无" is shown as empty content, and anything else as a content error. message
        // must not be null once this branch is passed.
        if (!NetUtil.isNetworkAvalible(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (message.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(message);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(message);
        }
    }

    /**
     * Called after doSign finishes. It hides the loading dialog, shows the result text, and
     * re-enables the button that onClick disabled.
     */
    @Override
    public void signResult(boolean isSuccess, String s) {
        dismissLoading();
        showToast(s, 4);
        reporterSign.setEnabled(true);
    }

    /**
     * All listed view ids route through this single handler. Several branches read mBean, which
     * setData sets.
     */
    @OnClick({R.id.camera, R.id.scan, R.id.live_more, R.id.reporter_more, R.id.column_more, R.id.highlight_more, R.id.vlog_more, R.id.reporter_cover,
            R.id.search, R.id.highlight_cover, R.id.reporter_sign, R.id.back_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            // Scan and camera taps are accepted but do nothing.
            case R.id.scan:
            case R.id.camera:
                break;
            case R.id.search:
                RouterManager.router("school_search", SchoolNewMainFragment.this);
                break;
            case R.id.highlight_more:
                // Opens the news list for the highlight catalog id, converted to a string.
                Router.build("newslist").with("title", "精彩看点").with("id", mBean.getJckdCatalogId() + "").go(this);
                break;
            case R.id.highlight_cover:
                // The big cover always shows highlight 0, so its tap opens that same item.
                newsSkip(mBean.getHighLightList().get(0));
                break;
            case R.id.column_more:
                RouterManager.router("school_column", SchoolNewMainFragment.this);
                break;
            case R.id.reporter_more:
                Router.build("school_reporter_act_list").with("title", "小记者团活动").go(this);
                break;
            case R.id.vlog_more:
                RouterManager.router("school_vlog", SchoolNewMainFragment.this);
                break;
            case R.id.live_more:
                Router.build("teletext_list").with("type", "4").with("isHome", true).with("title", "校园直播").go(this);
                break;
            case R.id.reporter_cover:
                // Opens the detail screen with the same activity id that setData checked was
                // non-zero.
                Router.build("school_reporter_act_detail").with("actId", mBean.getReportActivity().getId()).go(this);
                break;
            case R.id.reporter_sign:
                // The button is disabled to block repeat taps. It is enabled again in signResult,
                // in the not-logged-in branch, or in error.
                reporterSign.setEnabled(false);
                LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
                    @Override
                    public void login(boolean result) {
                        if (result) {
                            showSimpleLoading();
                            // Sends the stored user name and the activity id to the presenter. The
                            // answer arrives in signResult.
                            String user = (String) AppContext.getApp().getConValue("userName");
                            mPresenter.doSign(user, mBean.getReportActivity().getId());
                        } else {
                            Toasty.normal(getContext(), "尚未登录或登录已失效！").show();
                            // Sends the user to login with request code 0 and re-enables the
                            // button so they can try again afterwards.
                            RouterManager.routerLogin(getActivity(), 0);
                            reporterSign.setEnabled(true);
                        }
                    }

                    @Override
                    public void error(String e) {
                        reporterSign.setEnabled(true);
                    }
                });
                break;
            case R.id.back_btn:
                // Back only does something when the host activity is a SchoolHomeActivity.
                if (getActivity() instanceof SchoolHomeActivity) {
                    ((SchoolHomeActivity) getActivity()).doFinish();
                }
                break;
        }
    }

    /*
     * 跳转处理
     */
    private void newsSkip(NewsBean bean) {
        // Chooses a target screen by news type; any type not listed does nothing. Type "8" parses
        // the id as an int, so a non-numeric id throws NumberFormatException. A null type throws
        // NullPointerException in the switch.
        switch (bean.getType()) {
            case "1":
                Router.build("news_normal").with("id", bean.getID()).go(this);
                break;
            case "2":
                Router.build("news_picture").with("id", bean.getID()).with("section", bean.getCatalogID()).go(this);
                break;
            case "3":
                // A live news item passes its live type along with the id.
                Router.build("news_live").with("newsId", bean.getID()).with("liveType", bean.getLivetype()).go(this);
                break;
            case "4":
                // An advert type opens the redirect URL with its title.
                Router.build("adv").with("id", bean.getID()).with("title", bean.getTitle()).with("url", bean.getRedirectURL()).go(this);
                break;
            case "5":
                Router.build("news_video").with("id", bean.getID()).go(this);
                break;
            case "8":
                Router.build("room_act").with("roomId", Integer.parseInt(bean.getID())).go(this);
                break;
            case "101":
                Router.build("news_catch").with("id", bean.getID()).go(this);
                break;
        }
    }

}

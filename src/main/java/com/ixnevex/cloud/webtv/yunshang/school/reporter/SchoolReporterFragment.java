/*
 * Shows the reporter home page and switches it between loading, success and error states.
 * onCreateView binds views, creates the presenter and resets the init flag. lazyLoad then runs
 * loadData once per view, which builds three list adapters, sends the first getHome request and
 * attaches listeners. The presenter answers through setHome, which refills each non-empty
 * section's backing list in place and hides empty sections, or through setError, which picks the
 * error image and text from network state and the message. Click handlers open detail pages by
 * item type or section, and the section pages take their catalog ids from the last home bean.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolReporterActBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolReporterHomeBean;
import com.ixnevex.cloud.webtv.yunshang.school.SchoolHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Reporter home page with a banner, featured activities, the yxgj article list and the xjzzxd
 * list. Data loads only once per created view; after that only reload and pull-to-refresh fetch it
 * again.
 */
public class SchoolReporterFragment extends BaseFragment implements SchoolReporterContract.SchoolReporterView{

    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.select_recyclerview)
    RecyclerView selectRecyclerview;
    @BindView(R.id.select_layout)
    LinearLayout selectLayout;
    @BindView(R.id.article_recyclerview)
    RecyclerView articleRecyclerview;
    @BindView(R.id.article_layout)
    LinearLayout articleLayout;
    @BindView(R.id.action_recyclerview)
    RecyclerView actionRecyclerview;
    @BindView(R.id.action_layout)
    LinearLayout actionLayout;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Set once ButterKnife has bound this view; lazyLoad checks it so setup never touches views
     * before onCreateView has run.
     */
    private boolean mIsPrepared;
    /**
     * True once loadData has run for the current view. It stops adapters and listeners from being
     * built a second time and getHome from being sent again on a later lazyLoad call.
     */
    private boolean mIsInited;
    /**
     * The last bean passed to setHome, and null until then; onClick reads the section catalog ids
     * from it.
     */
    private SchoolReporterHomeBean mBean;
    /**
     * Replaced by reference in setHome with the bean's carousel list, the same list passed to the
     * banner, so a banner click position indexes the matching item.
     */
    private List<NewsBean> bannerList = new ArrayList<>();
    /**
     * The three lists below back the adapters. setHome clears and refills these same instances,
     * which the adapters see after notifyDataSetChanged, and item clicks look items up in them by
     * position.
     */
    private List<SchoolReporterActBean> actList = new ArrayList<>();
    private List<NewsBean> articleList = new ArrayList<>();
    private List<NewsBean> actionList = new ArrayList<>();
    /**
     * Created in initView; setListener attaches click listeners to them, so initView must run
     * first.
     */
    private CommonAdapter<SchoolReporterActBean> actCommonAdapter;
    private CommonAdapter<NewsBean> articleCommonAdapter;
    private CommonAdapter<NewsBean> actionCommonAdapter;
    private SchoolReporterPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing a null parent means no parent's layout params are applied to the inflated root.
        View view = inflater.inflate(R.layout.fragment_school_reporter_home, null);
        ButterKnife.bind(this, view);
        mIsPrepared = true;
        // A new view needs its adapters, listeners and first fetch set up again.
        mIsInited = false;
        // A new presenter is made for each created view, with this fragment as its view.
        mPresenter = new SchoolReporterPresenter(this);
        return view;
    }

    public static SchoolReporterFragment newInstance() {
        return new SchoolReporterFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment that is already visible when its activity is created; without this
        // call nothing would load in that case.
        lazyLoad();
    }

    /**
     * Loads only when the fragment is visible to the user, its view is bound, and this view has
     * not been initialised. For example, visible=true, prepared=true and inited=false lead to
     * loadData; any later call sees inited=true and returns.
     */
    public void lazyLoad() {
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }
        loadData();
    }

    private void loadData() {
        // The flag is set before any setup work, so a lazyLoad call made during setup returns
        // early.
        mIsInited = true;
        // initView creates the adapters and sends the request, and setListener then hooks onto
        // those adapters, so this order is required.
        initView();
        setListener();
    }

    private void initView() {
        // The loading mask stays up until setHome or setError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        // Load-more is off; pull-to-refresh refetches the whole page, and paging is not used.
        refresh.setEnableLoadMore(false);
        selectRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        selectRecyclerview.setAdapter(actCommonAdapter = new CommonAdapter<SchoolReporterActBean>(getContext(), R.layout.item_school_reporter_act_home, actList) {
                    @Override
                    protected void convert(ViewHolder holder, SchoolReporterActBean bean, int position) {
                        RoundedImageView cover = holder.getView(R.id.cover);
                        Glide.with(SchoolReporterFragment.this)
                                .load(bean.getLogo())
                                .apply(new RequestOptions()
                                        .error(R.drawable.cover_large_default)
                                        .placeholder(R.drawable.cover_large_default))
                                .into(cover);
                        holder.setText(R.id.title, bean.getTitle());
                        holder.setText(R.id.address, bean.getAddress());
                        // Shows the report count followed by a fixed suffix.
                        holder.setText(R.id.num, bean.getReportCount() + "个小伙伴");
                        // An ended activity gets the end tag even if it also reports as not
                        // started. A not-started activity gets the forecast tag, and any other
                        // activity gets the default tag.
                        if (bean.isReportOver()) {
                            holder.setImageResource(R.id.tag, R.drawable.school_new_home_reporter_end_tag);
                        } else {
                            if (bean.isReportNotStart()) {
                                holder.setImageResource(R.id.tag, R.drawable.school_new_home_reporter_forecast_tag);
                            } else {
                                holder.setImageResource(R.id.tag, R.drawable.school_new_home_reporter_tag);
                            }
                        }
                        // The sign button in this shared item layout is hidden for every row in
                        // this list.
                        holder.setVisible(R.id.sign_btn,false);
                        // A non-empty end date gives "start—end"; otherwise only the start date is
                        // shown. For example, start "A" with end "" shows "A".
                        if (StringUtils.isNotEmpty(bean.getEndDate())) {
                            holder.setText(R.id.date, bean.getStartDate() + "—" + bean.getEndDate());
                        } else {
                            holder.setText(R.id.date, bean.getStartDate());
                        }
                    }
                }
        );

        articleRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        articleRecyclerview.setAdapter(articleCommonAdapter = new CommonAdapter<NewsBean>(getContext(), R.layout.item_school_report_catalog, articleList) {
                    @Override
                    protected void convert(ViewHolder holder, NewsBean bean, int position) {
                        RoundedImageView cover = holder.getView(R.id.cover);
                        Glide.with(SchoolReporterFragment.this)
                                .load(bean.getLogo())
                                .apply(new RequestOptions()
                                        .error(R.drawable.cover_large_default)
                                        .placeholder(R.drawable.cover_large_default))
                                .into(cover);
                        holder.setText(R.id.title, bean.getTitle());
                        ((TextView) holder.getView(R.id.title)).setMaxLines(2);
                        // In this list the tagName view holds the article summary; the action list
                        // hides it instead.
                        holder.setText(R.id.tagName, bean.getSummary());
                        holder.setText(R.id.scan_num, "观看量:" + bean.getHitCount());
                        // The writer view is hidden when the writer is empty, so a reused row does
                        // not keep the previous item's writer visible.
                        if (StringUtils.isNotEmpty(bean.getWriter())) {
                            holder.setText(R.id.writer, bean.getWriter());
                            holder.setVisible(R.id.writer, true);
                        } else {
                            holder.setVisible(R.id.writer, false);
                        }
                    }
                }
        );

        actionRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        actionRecyclerview.setAdapter(actionCommonAdapter = new CommonAdapter<NewsBean>(getContext(), R.layout.item_school_report_catalog, actionList) {
                    @Override
                    protected void convert(ViewHolder holder, NewsBean bean, int position) {
                        RoundedImageView cover = holder.getView(R.id.cover);
                        Glide.with(SchoolReporterFragment.this)
                                .load(bean.getLogo())
                                .apply(new RequestOptions()
                                        .error(R.drawable.cover_large_default)
                                        .placeholder(R.drawable.cover_large_default))
                                .into(cover);
                        holder.setText(R.id.title, bean.getTitle());
                        ((TextView) holder.getView(R.id.title)).setMaxLines(2);
                        // The tag text is set even though the view is hidden, so it only shows up
                        // if the visibility is changed.
                        holder.setVisible(R.id.tagName, false);
                        holder.setText(R.id.tagName, "#小记者在行动#");
                        holder.setText(R.id.scan_num, "观看量:" + bean.getHitCount());
                        if (StringUtils.isNotEmpty(bean.getWriter())) {
                            holder.setText(R.id.writer, bean.getWriter());
                            holder.setVisible(R.id.writer, true);
                        } else {
                            holder.setVisible(R.id.writer, false);
                        }
                    }
                }
        );

        // The first request is sent only after all three adapters exist, because setHome calls
        // notifyDataSetChanged on them.
        mPresenter.getHome();
    }

    private void setListener() {
        // While a reload is in flight the retry button shows the loading text; setHome and
        // setError both set it back to the retry text.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getHome();
            }
        });
        // A pull refetches the whole page; setHome and setError both call finishRefresh to stop
        // the header.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getHome();
            }
        });
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The position is looked up in bannerList, which setHome sets to the same list the
                // banner displays.
                skip(bannerList.get(position));
            }
        });
        actCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the activity detail page with the id of the activity at that position in
                // actList.
                Router
                        .build("school_reporter_act_detail")
                        .with("actId", actList.get(position).getId())
                        .go(SchoolReporterFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        articleCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                skip(articleList.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        actionCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                skip(actionList.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Chooses a route from the item's type string and passes the ids that page needs. A type not
     * listed here does nothing.
     */
    private void skip(NewsBean nb) {
        switch (nb.getType()) {
            case "1":
                Router.build("news_normal").with("id", nb.getID()).go(getContext());
                break;
            case "2":
                Router.build("news_picture").with("id", nb.getID()).with("section", nb.getCatalogID()).go(getContext());
                break;
            case "3":
                Router.build("news_live").with("newsId", nb.getID()).with("liveType", nb.getLivetype()).go(getContext());
                break;
            case "5":
                Router.build("news_video").with("id", nb.getID()).go(getContext());
                break;
            case "4":
                Router.build("adv").with("id", nb.getID()).with("title", nb.getTitle()).with("url", nb.getRedirectURL()).go(getContext());
                break;
            case "8":
                // This route needs the ID as an int; Integer.parseInt throws NumberFormatException
                // if the ID is not a decimal integer string.
                Router.build("room_act").with("roomId", Integer.parseInt(nb.getID())).go(getContext());
                break;
            case "101":
                Router.build("news_catch").with("id", nb.getID()).go(getContext());
                break;
            default:
                break;
        }
    }

    /**
     * One handler serves nine clickable views and dispatches on the view id.
     */
    @OnClick({R.id.back_btn, R.id.act_more, R.id.activity_enter, R.id.art_more, R.id.clue_enter, R.id.move_more, R.id.publish_enter, R.id.sign_enter, R.id.article_enter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // The back button finishes only when the host is a SchoolHomeActivity; in any
                // other host it does nothing.
                if (getActivity() instanceof SchoolHomeActivity) {
                    ((SchoolHomeActivity)getActivity()).doFinish();
                }
                break;
            case R.id.sign_enter://报名
                // Sign-up goes through the intercepting router with the activity, while publish
                // and clue use the plain router with this fragment.
                RouterManager.intercepterRouter("school_reporter_sign", null, -1, getActivity());
                break;
            case R.id.publish_enter://报料
                RouterManager.router("school_reporter_publish", this);
                break;
            case R.id.clue_enter://线索
                RouterManager.router("school_report_clue", this);
                break;
            case R.id.act_more://活动
                // The more button and the activity entry open the same list page and differ only
                // in the title passed.
                Router.build("school_reporter_act_list").with("title", "优选活动").go(this);
                break;
            case R.id.activity_enter:
                Router.build("school_reporter_act_list").with("title", "活动").go(this);
                break;
            case R.id.art_more:
            case R.id.article_enter:
                // The catalog id is turned into a string by concatenating it with "". It comes
                // from mBean, which setHome sets.
                Router.build("school_reporter_news").with("title", "优秀稿件").with("id", mBean.getYxgjCatalogId() + "").go(this);
                break;
            case R.id.move_more:
                Router.build("school_reporter_news").with("title", "小记者在行动").with("id", mBean.getXjzzxdCatalogId() + "").go(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void setHome(SchoolReporterHomeBean bean) {
        // The state switches to success first. The retry text is then set back, because a reload
        // had changed it to the loading text.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        refresh.finishRefresh();
        // Kept so onClick can read the catalog ids after loading.
        mBean = bean;
        // Each section follows the same rule. A non-empty list makes the section visible, replaces
        // its backing list and notifies the adapter. A null or empty list hides the section, and
        // its old items stay in the list out of sight.
        if (bean.getReporterActList() != null && bean.getReporterActList().size() > 0) {
            selectLayout.setVisibility(View.VISIBLE);
            actList.clear();
            actList.addAll(bean.getReporterActList());
            actCommonAdapter.notifyDataSetChanged();
        } else {
            selectLayout.setVisibility(View.GONE);
        }
        if (bean.getXjzzxdList() != null && bean.getXjzzxdList().size() > 0) {
            actionLayout.setVisibility(View.VISIBLE);
            actionList.clear();
            actionList.addAll(bean.getXjzzxdList());
            actionCommonAdapter.notifyDataSetChanged();
        } else {
            actionLayout.setVisibility(View.GONE);
        }
        if (bean.getYxgjList() != null && bean.getYxgjList().size() > 0) {
            articleLayout.setVisibility(View.VISIBLE);
            articleList.clear();
            articleList.addAll(bean.getYxgjList());
            articleCommonAdapter.notifyDataSetChanged();
        } else {
            articleLayout.setVisibility(View.GONE);
        }
        if (bean.getCarousel() != null && bean.getCarousel().size() > 0) {
            // bannerList points to the bean's list rather than a copy, so click positions match
            // the banner data set below from the same bean.
            bannerList = bean.getCarousel();
            banner.setVisibility(View.VISIBLE);
            banner.setPageTransformer(Transformer.Scale);
            banner.offsetTopAndBottom(10);
            // Each banner page inflates the banner item layout. The loader below casts each model
            // to NewsBean to load its logo.
            banner.setData(R.layout.item_school_new_home_banner, mBean.getCarousel(), null);
            banner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    RoundedImageView cover = view.findViewById(R.id.cover);
                    Glide.with(SchoolReporterFragment.this).load(((NewsBean) model).getLogo()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(cover);
                }
            });
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void setError(String error) {
        // The retry text is restored here too, since a reload may have set it to the loading text.
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);
        refresh.finishRefresh();
        // No network gives the network error. Otherwise a message containing "暂无" shows the
        // empty-content image with the message text, and any other message shows the content-error
        // image with the same text.
        if (!NetUtil.isNetworkAvalible(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            if(error.contains("暂无")){
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(error);
            }else{
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(error);
            }
        }
    }
}

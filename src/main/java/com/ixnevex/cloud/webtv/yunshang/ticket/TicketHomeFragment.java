/*
 * Shows the ticket-grabbing home screen: a banner and a news list built from one home response,
 * plus a horizontal list of ticket activities that appears only for a logged-in user whose
 * identity card is on record. Loading is lazy: onCreateView inflates the view once, and lazyLoad
 * runs initView and setListener the first time the fragment is both prepared and visible. The
 * presenter fetches data and calls back setData or setError; setData then requests user info, and
 * setUserSuccess or setUserError decides whether the activity list or a prompt panel shows.
 * Grabbing tickets goes through a count dialog, the presenter's takeTicket, then takeSuccess or
 * takeError, and both reload the home data.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketUserInfo;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.MyLoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.OtherDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 抢票首页
 */

public class TicketHomeFragment extends BaseFragment implements TicketHomeContract.TicketHomeView {

    /**
     * Shows the loading, success or error state of the whole page; its reload button calls getData
     * again.
     */
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.banner)
    SimpleBannerView banner;
    @BindView(R.id.act_more_btn)
    TextView actMoreBtn;
    @BindView(R.id.act_recycleView)
    RecyclerView actRecycleView;
    /**
     * Prompt panel shown in place of the activity list when the user is logged out, lacks an
     * identity card, or failed the user-info check.
     */
    @BindView(R.id.act_unauthorized_layout)
    RelativeLayout actUnauthorizedLayout;
    /**
     * Its visible text is set by setData, setUserSuccess and setUserError, and onViewClicked
     * chooses its action by matching that same text.
     */
    @BindView(R.id.improve_btn)
    TextView improveBtn;
    @BindView(R.id.act_empty_tips)
    TextView actEmptyTips;
    /**
     * Inflated view cached across onCreateView calls, so the layout, bindings and presenter are
     * created only once per fragment instance.
     */
    private View view;
    /**
     * Set once the view is inflated and bound; lazyLoad needs it because setUserVisibleHint can
     * arrive before onCreateView.
     */
    private boolean mIsPrepared;
    /**
     * Set by loadData so that initView and setListener run only once, even if visibility toggles
     * many times.
     */
    private boolean mIsInited;
    private TicketHomePresenter mPresenter;
    /**
     * Waiting dialog shown after a grab request is sent and dismissed in takeSuccess or takeError.
     */
    private MyLoadingDialog.Builder mMyBuilder;
    private CommonAdapter<NewsBean> newsAdapter;
    private List<NewsBean> newsList = new ArrayList<>();
    /**
     * Banner items from the home response; the banner click listener indexes into this list by
     * position, so it must match the pages passed to the banner.
     */
    private List<NewsBean> bannerList = new ArrayList<>();
    private CommonAdapter<TicketListBean> commonAdapter;
    /**
     * Backing list of commonAdapter; it stays empty until setUserSuccess copies the activities
     * from homeBean.
     */
    private List<TicketListBean> mDataList = new ArrayList<>();
    /**
     * Latest home response; setUserSuccess reads its activity list, so it must be set by setData
     * before user info arrives.
     */
    private TicketHomeBean homeBean;
    /**
     * Login name read from app config; an empty value means logged out, and it is re-read when a
     * login event arrives.
     */
    private String username;
    /**
     * Ticket count shared by the grab dialog's listeners; one dialog is open at a time, so a
     * single field serves every activity row.
     */
    private int ticketNum = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //只在首次创建视图时初始化
        if (view == null) {
            // Inflated without a parent, so the layout's root params are not applied against the
            // container.
            view = inflater.inflate(R.layout.fragment_ticket_home, null);
            ButterKnife.bind(this, view);
            mPresenter = new TicketHomePresenter(this);
            //初始化一次
            mIsPrepared = true;
            // Covers the case where the fragment is already visible when its view is created,
            // since setUserVisibleHint may have fired earlier while mIsPrepared was still false.
            lazyLoad();
        }
        return view;
    }

    public static TicketHomeFragment newInstance() {
        return new TicketHomeFragment();
    }

    /**
     * 判断是否可以加载数据
     */
    public void lazyLoad() {
        // All three checks are needed: the hint alone may arrive before the view exists, and
        // without mIsInited every return to visibility would rebuild adapters and re-register on
        // the bus.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            //防止多次加载
            loadData();
        }
    }

    /**
     * 初始化
     */
    private void loadData() {
        // Set first so that a nested lazyLoad call during initialization cannot start a second
        // load.
        mIsInited = true;
        initView();
        setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible can trigger loading; hiding the fragment does nothing here.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void initView() {

        // The mask stays in the loading state until setData or setError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);

        mMyBuilder = new MyLoadingDialog.Builder(getActivity());
        mMyBuilder.setTitle("系统正在为你分配座位\n请耐心等待…");
        mMyBuilder.setCover(R.drawable.ticket_take_waitting_icon);
        //点击屏幕不应该取消Dialog
        mMyBuilder.setCanceledOnTouchOutside(false);
        // Back can still close the waiting dialog even though outside touches cannot.
        mMyBuilder.setCancelable(true);

        // The home page loads everything in one request, so only pull-to-refresh is enabled, with
        // no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        // Registered here rather than in onCreateView so it happens once, guarded by mIsInited;
        // onDestroy unregisters it.
        BusFactory.getBus().register(this);
        username = (String) AppContext.getApp().getConValue("userName");

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration new_divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        new_divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.item_news_divider));
        recycleView.addItemDecoration(new_divider);

        newsAdapter = new CommonAdapter<NewsBean>(getContext(), R.layout.item_ticket_news, newsList) {

            @Override
            protected void convert(ViewHolder holder, NewsBean newsBean, int position) {

                holder.setText(R.id.title, newsBean.getTitle());

                if (StringUtils.isNotEmpty(newsBean.getSource())) {
                    holder.setVisible(R.id.source, true);
                    holder.setText(R.id.source, newsBean.getSource());
                } else {
                    holder.setVisible(R.id.source, false);
                }

                // The count is turned into text before the check, e.g. a hit count of 12 gives
                // "12" and shows "12 阅".
                if (StringUtils.isNotEmpty(newsBean.getHitCount() + "")) {
                    holder.setText(R.id.scan_num, newsBean.getHitCount() + " 阅");
                } else {
                    holder.setText(R.id.scan_num, "0 阅");
                }

                holder.setText(R.id.comment_num, newsBean.getCommentCount() + " 评");
                RoundedImageView imageView = holder.getView(R.id.cover);

                RequestOptions options = new RequestOptions()
                        .error(R.drawable.cover_large_default)
                        .placeholder(R.drawable.cover_large_default);
                // Glide shows the default cover while loading and also when the logo fails to
                // load.
                Glide.with(getContext())
                        .load(newsBean.getLogo())
                        .apply(options)
                        .into(imageView);

            }
        };

        recycleView.setAdapter(newsAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // The activity list scrolls sideways, unlike the vertical news list above it.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        actRecycleView.setLayoutManager(manager);
        commonAdapter = new CommonAdapter<TicketListBean>(getContext(),
                R.layout.item_ticket_home_act, mDataList) {
            @Override
            protected void convert(ViewHolder holder, final TicketListBean bean, int position) {

                ImageView ivCover = holder.getView(R.id.cover);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.cover_large_default)
                        .error(R.drawable.cover_large_default);
                Glide.with(getContext())
                        .load(bean.getCover())
                        .apply(options)
                        .into(ivCover);

                holder.setText(R.id.name, bean.getName());

                TextView statusBtn = holder.getView(R.id.status_btn);

                //抢票状态
                String ticketStatus = bean.getStatus();
                // Every case sets the status button's text, enabled flag and which status block is
                // visible, because rows are recycled; a status outside these four would keep
                // whatever the reused row showed before.
                switch (ticketStatus) {
                    case "TICKET_NOSTART":
                        //未开始
                        holder.setVisible(R.id.status_begin, false);
                        holder.setVisible(R.id.status_unstart_end, true);
                        // Shows the formatted start time and the total ticket count for
                        // not-yet-started activities.
                        holder.setText(R.id.time, DateUtils.practiceRecFormat(bean.getTicketStart()) + "开抢");
                        holder.setText(R.id.status_btn, "未开始");
                        holder.setTextColorRes(R.id.status_btn, R.color.global_black_lv1);
                        holder.setBackgroundRes(R.id.status_btn,R.drawable.ticket_act_list_status_unstart);
                        statusBtn.setEnabled(false);

                        holder.setVisible(R.id.ticket_total_num, true);
                        TextView totalNum = holder.getView(R.id.ticket_total_num);
                        SpanUtils spanUtils = new SpanUtils(getContext());
                        // Builds the total count with a larger number and a smaller unit, e.g. 50
                        // tickets renders "50" at size 17 followed by "张" at size 10.
                        spanUtils.append(bean.getSumTicket() + "").setFontSize(17, true)
                                .append("张").setFontSize(10, true);
                        totalNum.setText(spanUtils.create());
                        break;
                    case "TICKET_BEGIN":
                        //抢票开始
                        //抢票进度
                        holder.setVisible(R.id.status_begin, true);
                        holder.setVisible(R.id.status_unstart_end, false);
                        holder.setProgress(R.id.progress_bar, bean.getPercent());
                        holder.setText(R.id.progress_txt, "已抢" + bean.getPercent() + "%");
                        holder.setTextColorRes(R.id.progress_txt, R.color.global_base);
                        holder.setTextColorRes(R.id.status_btn, R.color.white);
                        // With isGrabbed true, the row reads sold out when no tickets remain
                        // (empty 0) or the percent has reached 100, and otherwise offers the grab
                        // button; with it false the button is disabled and reads either the
                        // already-seen message or the already-grabbed one.
                        if (bean.isGrabbed()) {
                            //未抢到票
                            if (bean.getEmpty() == 0 || bean.getPercent() == 100) {
                                //票已经被抢完
                                holder.setText(R.id.status_btn, "已抢光");
                                holder.setText(R.id.progress_txt, "已抢光");
                                holder.setTextColorRes(R.id.progress_txt, R.color.global_black_lv1);
                                holder.setBackgroundRes(R.id.status_btn,R.drawable.ticket_act_list_over);
                                statusBtn.setEnabled(false);

                            } else {
                                //票还可以抢
                                holder.setText(R.id.status_btn, "立即抢");
                                holder.setBackgroundRes(R.id.status_btn,R.drawable.ticket_act_list_begining);
                                statusBtn.setEnabled(true);
                            }
                        } else {
                            //已经抢到票
                            if (bean.isRelation()) {
                                holder.setText(R.id.status_btn, "您曾看过，不可再抢");
                            } else {
                                holder.setText(R.id.status_btn, "已抢");
                            }

                            holder.setBackgroundRes(R.id.status_btn,R.drawable.ticket_act_list_end);
                            statusBtn.setEnabled(false);
                        }

                        break;
                    case "TICKET_END":
                        //抢票结束
                        holder.setVisible(R.id.status_begin, false);
                        holder.setVisible(R.id.status_unstart_end, true);
                        holder.setVisible(R.id.ticket_total_num, false);
                        // Ended activities show the end time and hide the total count that the
                        // not-started case may have made visible on this recycled row.
                        holder.setText(R.id.time, DateUtils.practiceRecFormat(bean.getTicketEnd()) + "结束");
                        statusBtn.setEnabled(false);
                        holder.setText(R.id.status_btn, "抢票已结束");
                        holder.setTextColorRes(R.id.status_btn, R.color.white);
                        holder.setBackgroundRes(R.id.status_btn,R.drawable.ticket_act_list_end);
                        break;
                    case "ACTIVITY_END":
                        //活动结束
                        holder.setVisible(R.id.status_begin, false);
                        holder.setVisible(R.id.status_unstart_end, true);
                        holder.setVisible(R.id.ticket_total_num, false);
                        holder.setText(R.id.time, DateUtils.practiceRecFormat(bean.getTicketEnd()) + "结束");
                        statusBtn.setEnabled(false);
                        holder.setText(R.id.status_btn, "活动已结束");
                        holder.setTextColorRes(R.id.status_btn, R.color.white);
                        holder.setBackgroundRes(R.id.status_btn,R.drawable.ticket_act_list_end);
                        break;
                }


                // The listener is reset on every bind so it captures the bean of the row now
                // shown, not a recycled row's old bean.
                statusBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog opens with 1 ticket checked.
                        ticketNum = 1;
                        new OtherDialog.Builder(getActivity())
                                .setContentView(R.layout.dialog_ticket_detail_take)
                                .setCanceledOnTouchOutside(false)
                                .setWidth(0.8f)
                                .setOnCheckedChangeListener(R.id.ticket_group, new OtherDialog.CheckedChangeListener() {
                                    @Override
                                    public void checkedChange(int checkedId) {
                                        // ticketNum is one more than the index the group
                                        // reports, so a reported 0 gives 1 ticket.
                                        ticketNum = 1 + checkedId;
                                    }
                                })
                                .setOnClickListener(R.id.negative_btn, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog stays interactive after cancel; resetting the
                                        // count leaves no stale value if the confirm button
                                        // somehow fires later.
                                        ticketNum = 0;
                                    }
                                })
                                .setOnClickListener(R.id.positive_btn, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Sends the count chosen in the dialog, 1 unless the radio
                                        // group changed it; the waiting dialog then stays up until
                                        // the presenter reports back.
                                        mPresenter.takeTicket(username, bean.getId(), ticketNum);
                                        mMyBuilder.show();
                                    }
                                })
                                .show();
                    }
                });
            }
        };

        actRecycleView.setAdapter(commonAdapter);


        mPresenter.getData(username);
    }


    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows a loading label on the retry button until setData or setError resets it to
                // the retry text.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getData(username);
            }
        });

        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Banner positions index bannerList, which setData refills before handing the same
                // list to the banner.
                itemSkip(bannerList.get(position));
            }
        });

        newsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                itemSkip(newsList.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the activity detail route with the tapped activity's id; mDataList is the
                // adapter's own list, so positions match.
                Router.build("ticket_act_detail")
                        .with("id", mDataList.get(position).getId())
                        .go(TicketHomeFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A full reload; setData ends the refresh animation, and setError leaves it to the
                // error state on the mask.
                mPresenter.getData(username);
            }
        });

    }

    @OnClick({R.id.act_more_btn, R.id.improve_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_more_btn:
                RouterManager.router("ticket_act_list", this);
                break;
            case R.id.improve_btn:
                // Dispatches on the button text, so these literals must match exactly the ones set
                // in setData, setUserSuccess and setUserError.
                String btnTxt = improveBtn.getText().toString();
                switch (btnTxt) {
                    case "去完善":
                        RouterManager.router("ticket_improve", this);
                        break;
                    case "去登录":
                        RouterManager.routerLogin(getContext(), 0);
                        break;
                    case "去验证":
                        // Retries the user-info request; its callbacks update this same panel.
                        mPresenter.getUserInfo(username);
                        break;
                }
                break;
        }
    }

    @Override
    public void setData(TicketHomeBean ticketHomeBean) {
        homeBean = ticketHomeBean;
        // Reset after a successful load so the retry button no longer shows the loading label set
        // in onReload.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        refreshLayout.finishRefresh();

        bannerList.clear();
        // Cleared before refilling so repeated loads replace the sections instead of appending
        // duplicates.
        bannerList.addAll(homeBean.getSectionList());

        List<String> bannerTexts = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            bannerTexts.add(bannerList.get(i).getTitle());
        }
        String[] bannerTextsTemp = new String[bannerTexts.size()];
        bannerTexts.toArray(bannerTextsTemp);

        // A single item cannot loop and gets text mode with its title; with two or more items the
        // banner loops, and with none it is hidden below.
        if (bannerList.size() == 1) {
            banner.setCanLoop(false);
            //只有一个显示文字
            banner.setTextBanner(bannerTextsTemp[0]);
        } else {
            banner.setCanLoop(true);
        }

        if (bannerList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            // startTurning(3000) begins automatic paging, and the titles array supplies the text
            // that goes with each page indicator.
            banner.setPages(new SimpleHolderCreator<BannerImageHolderView>() {
                @Override
                public BannerImageHolderView createHolder() {
                    return new BannerImageHolderView();
                }
            }, bannerList)
                    .startTurning(3000)
                    .setPageIndicator(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on},
                            bannerTextsTemp)
                    .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

        } else {
            banner.setVisibility(View.GONE);
        }


        newsList.clear();
        newsList.addAll(homeBean.getNewsList());
        newsAdapter.notifyDataSetChanged();

        // Logged-out users get the login prompt and no user-info request; logged-in users get the
        // panel or list decided by the user-info callbacks.
        if (StringUtils.isEmpty(username)) {
            actMoreBtn.setVisibility(View.GONE);
            actRecycleView.setVisibility(View.GONE);
            actUnauthorizedLayout.setVisibility(View.VISIBLE);
            improveBtn.setText("去登录");
            actEmptyTips.setText("您尚未登录！\n将无法查看活动板块内容也无法在线抢票");
        } else {
            mPresenter.getUserInfo(username);
        }

    }

    @Override
    public void setError(String msg) {

        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");

        // Without network the mask shows the network error; otherwise a message containing "暂无" is
        // treated as empty content and any other message as a load error, both showing the message
        // text.
        if (!NetUtil.isNetworkAvalible(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }

    }

    @Override
    public void setUserSuccess(TicketUserInfo userInfo) {
        // A missing identity card keeps the activity list hidden and sets the button to the
        // profile-completion action.
        if (StringUtils.isEmpty(userInfo.getIdcard())) {
            actMoreBtn.setVisibility(View.GONE);
            actRecycleView.setVisibility(View.GONE);
            actUnauthorizedLayout.setVisibility(View.VISIBLE);
            improveBtn.setText("去完善");
            actEmptyTips.setText("您尚未完善身份信息！\n将无法查看活动板块内容也无法在线抢票");
        } else {
            actMoreBtn.setVisibility(View.VISIBLE);
            actRecycleView.setVisibility(View.VISIBLE);
            actUnauthorizedLayout.setVisibility(View.GONE);

            mDataList.clear();
            // Activities come from the home response stored by setData, so a user-info reply only
            // fills the list with data loaded earlier.
            mDataList.addAll(homeBean.getActivityList());
            commonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserError(String msg) {

        actMoreBtn.setVisibility(View.GONE);
        actRecycleView.setVisibility(View.GONE);
        actUnauthorizedLayout.setVisibility(View.VISIBLE);
        // The message shows as a toast while the panel switches to the verify prompt, whose button
        // retries getUserInfo.
        showToast(msg, 4);

        //验证失败需要去验证
        improveBtn.setText("去验证");
        actEmptyTips.setText("您尚未验证身份信息！\n将无法查看活动板块内容也无法在线抢票");
    }

    @Override
    public void takeSuccess(TicketBean bean) {
        // Closes the waiting dialog opened when the grab was confirmed, before the result dialog
        // opens.
        mMyBuilder.dismiss();
        StringBuilder builder = new StringBuilder();
        // Joins the granted ticket names one per line, e.g. names A, B and C give "A\nB\nC"; an
        // empty ticket list leaves the text empty.
        for (int i = 0; i < bean.getTickets().size(); i++) {
            if (i == 0) {
                builder.append(bean.getTickets().get(i).getName());
            } else {
                builder.append("\n");
                builder.append(bean.getTickets().get(i).getName());
            }
        }

        new OtherDialog.Builder(getContext())
                .setContentView(R.layout.dialog_ticket_take_success)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setText(R.id.content, builder.toString())
                .setOnClickListener(R.id.check_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leads to the user's own ticket list from the success dialog.
                        RouterManager.router("ticket_mine", TicketHomeFragment.this);
                    }
                })
                .show();

        //成功重新获取数据
        mPresenter.getData(username);

    }

    @Override
    public void takeError(String msg) {

        mMyBuilder.dismiss();
        showToast(msg, 4);
        //失败也重新获取数据
        mPresenter.getData(username);

    }


    /**
     * Banner page view: one full-stretch image per page, created once and then rebound with each
     * item's logo.
     */
    class BannerImageHolderView implements SimpleHolder<NewsBean> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, NewsBean data) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.cover_large_default)
                    .error(R.drawable.cover_large_default);
            // Uses the application context so the load request is not bound to the lifecycle of
            // the context passed in.
            Glide.with(context.getApplicationContext())
                    .load(data.getLogo())
                    .apply(options)
                    .into(imageView);
        }
    }

    private void itemSkip(NewsBean bean) {
        // Maps the item's type code to a route with the extras that screen reads; a code not
        // listed here does nothing on tap.
        switch (bean.getType()) {
            case "1":
                Router.build("news_normal")
                        .with("id", bean.getID())
                        .go(getContext());
                break;
            case "2":
                Router.build("news_picture")
                        .with("id", bean.getID())
                        .with("section", bean.getCatalogID())
                        .go(getContext());
                break;
            case "3":
                Router.build("news_live")
                        .with("newsId", bean.getID())
                        .with("liveType", bean.getLivetype())
                        .go(getContext());
                break;
            case "4":
                Router.build("adv")
                        .with("id", bean.getID())
                        .with("title", bean.getTitle())
                        .with("url", bean.getRedirectURL())
                        .go(getContext());
                break;
            case "5":
                Router.build("news_video")
                        .with("id", bean.getID())
                        .go(getContext());
                break;
            case "8":
                Router.build("room_act")
                        .with("roomId", Integer.parseInt(bean.getID()))
                        .go(getContext());
                break;
            case "101":
                Router.build("news_catch")
                        .with("id", bean.getID())
                        .go(getContext());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage event) {
        if (event != null) {
            // Runs on the main thread; the name is re-read because login changed it, and a full
            // reload rebuilds banner, news and activity sections.
            username = (String) AppContext.getApp().getConValue("userName");
            mPresenter.getData(username);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.TicketUserInfoRefresh event) {
        if (event != null) {
            // Only user info is re-requested; the activity list is refilled from the
            // already-stored homeBean.
            mPresenter.getUserInfo(username);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus stops delivering events to the
        // destroyed fragment.
        BusFactory.getBus().unregister(this);
    }
}

/*
 * Renders the live list: a header grid of up to ten traditional programs above a linear list of
 * section tags, live-news rooms and live rooms. onCreateView inflates and binds once, and lazyLoad
 * defers building adapters and listeners until the fragment is both prepared and visible;
 * setUserVisibleHint re-enters that check. initView ends by asking the presenter for the full
 * list, whose result arrives through setDataList or setError. Pull-to-refresh repeats that
 * request, while load-more passes the id cursor to getMore and setMore splices the returned rooms
 * in after the live-news section.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.newlivelist;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.LiveRoomBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewLiveListBean;
import com.ixnevex.cloud.webtv.yunshang.news.live.newlivelist.item.InteractionItemView;
import com.ixnevex.cloud.webtv.yunshang.news.live.newlivelist.item.OmnimediaItemView;
import com.ixnevex.cloud.webtv.yunshang.news.live.newlivelist.item.TagItemView;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideRoundTransform;
import com.ixnevex.cloud.webtv.yunshang.view.GridDividerItemDecoration;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 新直播列表页
 */
public class NewLiveListFragment extends BaseFragment implements NewLiveListContract.NewLiveListView {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.newlive_recycleview)
    RecyclerView newliveRecycleview;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.center)
    TextView center;
    /**
     * Header's "more" link, found in the inflated header view rather than bound; shown only when
     * more than ten programs arrive.
     */
    TextView traditionalMoreTv;
    private String title;
    /**
     * When true the back button is hidden and the user-centre entry shown instead.
     */
    private boolean isBottom;

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    /**
     * Title row of the traditional-live header, hidden when the response has no programs.
     */
    private RelativeLayout traditionalTitleLayout;
        /**
         * Root view cached across onCreateView calls so inflation, binding and presenter creation
         * happen once per instance.
         */
        private View view;

    /**
     * Backs the header grid; holds at most ten programs after each setDataList.
     */
    private List<LiveRoomBean> traditionalList = new ArrayList<>();
    /**
     * Backs the main list in order: optional live-news tag and rooms, then optional live tag and
     * rooms; wrapper position p maps to index p - 1 because of the header.
     */
    private List<LiveRoomBean> dataList = new ArrayList<>();
    private CommonAdapter<LiveRoomBean> commonAdapter;
    private MultiItemTypeAdapter<LiveRoomBean> multiItemTypeAdapter;
    private HeaderAndFooterWrapper headerAndFooterWrapper;

    /**
     * Load-more cursor: roomId of the last live-news entry received, sent to getMore; starts
     * empty.
     */
    private String id = "";

    /**
     * dataList index just after the live-news section, or -1 when that section is absent.
     */
    private int liveNewsEnd = -1;

    /**
     * Set once the view is bound; lazyLoad must not touch views before that.
     */
    private boolean mIsPrepared;
    /**
     * Guards initView and setListener so they run at most once even if visibility toggles
     * repeatedly.
     */
    private boolean mIsInited;

    private NewLiveListPresenter mPresenter;

    /**
     * Takes effect only if called before lazyLoad runs, and onCreateView overwrites it whenever an
     * arguments bundle is present.
     */
    public void setBottom(boolean bottom) {
        isBottom = bottom;
    }

    /**
     * Same rules as setBottom: read only by the first initView and overwritten by arguments when
     * present.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // Arguments win over values given through setTitle and setBottom; with the no-argument
            // newInstance the setter values stand.
            if (getArguments() != null) {
                title = getArguments().getString("title");
                isBottom = getArguments().getBoolean("isBottom");
            }
            view = inflater.inflate(R.layout.fragment_newlive_list, null);
            ButterKnife.bind(this, view);
            mIsPrepared = true;
            mPresenter = new NewLiveListPresenter(this);
            // Covers a fragment that is already visible when its view is created; otherwise the
            // next setUserVisibleHint(true) starts the load.
            lazyLoad();
        }
        return view;
    }

    /**
     * Title and bottom flag travel in the arguments bundle, which the fragment manager keeps
     * across recreation.
     */
    public static NewLiveListFragment newInstance(String title, boolean isBottom){
        NewLiveListFragment fragment = new NewLiveListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("isBottom", isBottom);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates a fragment with no arguments; title and bottom state then come only from the
     * setters.
     */
    public static NewLiveListFragment newInstance() {
        return new NewLiveListFragment();
    }

    public void lazyLoad() {
        // All three conditions are needed: visible to the user, views bound, and not yet
        // initialised.
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }
        loadData();
    }

    private void loadData() {
        // initView must precede setListener because the listeners attach to the adapters and
        // header views that initView creates.
        mIsInited = true;

        initView();

        setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Calling super keeps getUserVisibleHint in step, which lazyLoad reads.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void initView() {
        if (isBottom){
            backBtn.setVisibility(View.INVISIBLE);
            center.setVisibility(View.VISIBLE);
        }else {
            backBtn.setVisibility(View.VISIBLE);
            center.setVisibility(View.INVISIBLE);
        }
        // Material header for pull-to-refresh and a classic footer for load-more, which is enabled
        // from the start.
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setEnableLoadMore(true);


        // Shows the loading state until setDataList or setError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);

        // An empty title hides titleLayout entirely rather than showing a blank bar.
        if (StringUtils.isEmpty(title)){
            titleLayout.setVisibility(View.GONE);
        }else {
            titleLayout.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }
        // The three delegates pick a row layout per LiveRoomBean, so the tag rows inserted by
        // setDataList and the room rows share this one list.
        multiItemTypeAdapter = new MultiItemTypeAdapter<LiveRoomBean>(getContext(), dataList);
        multiItemTypeAdapter.addItemViewDelegate(new InteractionItemView(getContext()));
        multiItemTypeAdapter.addItemViewDelegate(new OmnimediaItemView(getContext()));
        multiItemTypeAdapter.addItemViewDelegate(new TagItemView(getContext()));
        // Wrapping puts the traditional grid at position 0, shifting every dataList row by one.
        headerAndFooterWrapper = new HeaderAndFooterWrapper(multiItemTypeAdapter);

        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_traditional_item, null);
        RecyclerView traditionalRecyclerView = headerView.findViewById(R.id.traditional_live_recycleview);
        traditionalTitleLayout = headerView.findViewById(R.id.traditional_live_title);
        traditionalMoreTv = headerView.findViewById(R.id.traditional_live_more);

        // Two-column grid with 20-unit gaps in the global background colour.
        traditionalRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        traditionalRecyclerView.addItemDecoration(new GridDividerItemDecoration(20, getResources().getColor(R.color.global_background)));
        traditionalRecyclerView.setAdapter(commonAdapter = new CommonAdapter<LiveRoomBean>(getContext(), R.layout.item_newlive_traditional, traditionalList) {
            @Override
            protected void convert(ViewHolder holder, LiveRoomBean liveRoomBean, int position) {
                holder.setText(R.id.title, liveRoomBean.getTitle());
                // An empty hit count shows as 0 participants rather than a bare suffix.
                if (!StringUtils.isEmpty(liveRoomBean.getHitcount()))
                holder.setText(R.id.person_num, liveRoomBean.getHitcount() + "人参与");
                else
                holder.setText(R.id.person_num, "0" + "人参与");
                ImageView imageView = holder.getView(R.id.cover);
                // Loads through the application context, so the request is not bound to this
                // fragment's lifecycle; failures show the default cover, and images get rounded
                // corners of 4.
                Glide.with(NewLiveListFragment.this.getContext().getApplicationContext())
                        .load(liveRoomBean.getLogo())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_normal_default)
                                .transform(new GlideRoundTransform(4)))
                        .into(imageView);

            }
        });

        headerAndFooterWrapper.addHeaderView(headerView);

        newliveRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        newliveRecycleview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 5, ContextCompat.getColor(getContext(), R.color.white)));
        newliveRecycleview.setAdapter(headerAndFooterWrapper);

        // First fetch; the result reaches setDataList or setError later through the presenter.
        mPresenter.getDataList();

    }

    private void setListener() {
        // Rows route on the live type: interactive opens the room screen, liveNews a teletext
        // screen, and any other type falls through the switch with no action.
        multiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                // position 0 is the traditional-live header
                switch (dataList.get(pos - 1).getLivetype()) {
                    case "interactive":
                        Router.build("room_act").with("roomId", dataList.get(pos - 1).getRoomId()).go(NewLiveListFragment.this);
                        break;
                    case "liveNews":
                        // Logged before the version check, so the event is recorded even when the
                        // screen cannot open.
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "teletextDetail");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // Status "6" goes to the detail screen whatever the type; otherwise
                            // type "1" opens the video variant and everything else the detail
                            // screen.
                            if ("6".equals(dataList.get(pos - 1).getStatus())) {
                                Router.build("teletext_detail").with("id", dataList.get(pos - 1).getRoomId() + "").go(NewLiveListFragment.this);
                            } else if ("1".equals(dataList.get(pos - 1).getType())) {
                                Router.build("teletext_video").with("id", dataList.get(pos - 1).getRoomId() + "").go(NewLiveListFragment.this);
                            } else {
                                Router.build("teletext_detail").with("id", dataList.get(pos - 1).getRoomId() + "").go(NewLiveListFragment.this);
                            }
                        } else {
                            Toasty.normal(getContext(), "此功能暂时不支持在当前手机系统版本上使用！").show();
                        }
                        break;

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                return false;
            }
        });

        // Grid positions index traditionalList directly because the inner grid has no header; type
        // "1" opens the video player, any other type the radio player.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                if ("1".equals(traditionalList.get(pos).getType())) {
                    Router.build("live_video").with("id", traditionalList.get(pos).getRoomId() + "").go(NewLiveListFragment.this);
                } else {
                    Router.build("live_radio").with("id", traditionalList.get(pos).getRoomId() + "").go(NewLiveListFragment.this);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                return false;
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text signals the retry; setDataList and setError both set it back.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDataList();
            }
        });

        traditionalMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("mix_live").with("title", "传统直播").go(NewLiveListFragment.this);
            }
        });

        // Refresh refetches everything, and setDataList clears both lists, so rows added by
        // load-more are dropped.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getDataList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the cursor held in id, which stays empty until a live-news entry has
                // arrived.
                mPresenter.getMore(id);
            }
        });
    }

    /**
     * Only one of these two views is visible at a time, per isBottom; back closes the host
     * activity and centre opens the user-centre route.
     */
    @OnClick({R.id.back_btn, R.id.center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                getActivity().finish();
                break;
            case R.id.center:
                RouterManager.router("user_center", getActivity());
        }
    }

    @Override
    public void setDataList(NewLiveListBean data) {

        // Ends the refresh animation whether this came from pull-to-refresh or the first load.
        refreshLayout.finishRefresh();

        traditionalList.clear();
        dataList.clear();
        // Reset so that a response without live news makes setMore append at the end instead of
        // inserting at an old index.
        liveNewsEnd = -1;

        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");



        // Example: 14 programs keep the first 10 and show the more link; 6 programs keep all 6 and
        // hide it.
        if (data.getProgramList() != null && data.getProgramList().size() > 0){
            traditionalTitleLayout.setVisibility(View.VISIBLE);
            if (data.getProgramList().size() > 10){
                traditionalMoreTv.setVisibility(View.VISIBLE);
                for (int i = 0; i < 10; i++) {
                    traditionalList.add(data.getProgramList().get(i));
                }
            }else {
                traditionalMoreTv.setVisibility(View.GONE);
                traditionalList.addAll(data.getProgramList());
                }
        }else {
            traditionalTitleLayout.setVisibility(View.GONE);
        }

        commonAdapter.notifyDataSetChanged();

        // Each section starts with a tag row whose second argument differs per section ("1" here,
        // "2" below) and whose flag is true when the section was cut to ten.
        if (data.getLiveNewsList() != null && data.getLiveNewsList().size() > 0){
            if (data.getLiveNewsList().size() > 10){
                dataList.add(new LiveRoomBean("tag", "1", true));
                for (int i = 0; i < 10; i++) {
                    dataList.add(data.getLiveNewsList().get(i));
                }
            }else {
                dataList.add(new LiveRoomBean("tag", "1", false));
                dataList.addAll(data.getLiveNewsList());
            }
            id = data.getLiveNewsList().get(data.getLiveNewsList().size() - 1).getRoomId() + "";
            // Example: 12 live-news rooms give a tag plus 10 rooms, so liveNewsEnd is 11, the
            // index where the live section's tag begins.
            liveNewsEnd = dataList.size();
        }


        if (data.getLiveList() != null && data.getLiveList().size() > 0){
            if (data.getLiveList().size() > 10){
                dataList.add(new LiveRoomBean("tag", "2", true));
                for (int i = 0; i < 10; i++) {
                    dataList.add(data.getLiveList().get(i));
                }
            }else {
                dataList.add(new LiveRoomBean("tag", "2", false));
                dataList.addAll(data.getLiveList());
            }
        }

        // One notify on the wrapper refreshes the header and rows together; the grid was notified
        // separately above.
        headerAndFooterWrapper.notifyDataSetChanged();

    }

    @Override
    public void setError() {
        // Only the refresh animation is stopped; dataList keeps whatever was shown before, under
        // the error state.
        refreshLayout.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText("获取失败！");
        loadMask.setReloadButtonText("点击重试~");
    }

    @Override
    public void setMore(List<LiveRoomBean> liveRoomBeanList) {
        // Stops the footer animation even for null or empty input, which otherwise leaves the list
        // untouched.
        refreshLayout.finishLoadMore();
        if (liveRoomBeanList != null && liveRoomBeanList.size() > 0){
            // Example: with liveNewsEnd 11 and 3 new rooms, they fill indices 11 to 13, the live
            // tag moves to 14 and liveNewsEnd becomes 14; without a live-news section they are
            // appended.
            if (liveNewsEnd >= 0) {
                dataList.addAll(liveNewsEnd, liveRoomBeanList);
                liveNewsEnd += liveRoomBeanList.size();
            } else {
                dataList.addAll(liveRoomBeanList);
            }
            // Advances the cursor so the next load-more continues after this page.
            id = liveRoomBeanList.get(liveRoomBeanList.size() - 1).getRoomId() + "";
            headerAndFooterWrapper.notifyDataSetChanged();
        }
    }
}

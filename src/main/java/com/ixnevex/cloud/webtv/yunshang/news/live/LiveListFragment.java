/*
 * Shows a paged list of live rooms in a ListView inside a pull-to-refresh layout, with each row
 * labelled by live type and clicks routed to a screen chosen by that type. The first load is lazy:
 * it starts only once the view is built and the fragment is visible, tracked by mIsPrepared and
 * mIsInited. Paging uses a cursor: liveId and liveType hold the room id and live type of the last
 * item received, and "0"/"0" asks for the first page. Refresh, reload and the first load reset the
 * cursor, while load-more reuses it. The success, empty and error callbacks get an isLoadmore flag
 * that decides whether the header or the footer is finished and whether mData is replaced or
 * appended to.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.LiveRoomBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveListFragment extends BaseFragment implements LivesListContract.LiveListView {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.live_recyclerView)
    ListView mLiveRecyclerView;
    @BindView(R.id.live_refresh)
    SmartRefreshLayout mLliveRefresh;
    @BindView(R.id.lives_loading)
    LoadingLayout mLoading;
    @BindView(R.id.title_layout)
    RelativeLayout title_layout;
    /**
     * Backs the adapter directly, so it is changed in place and followed by notifyDataSetChanged
     * rather than reassigned.
     */
    List<LiveRoomBean> mData = new ArrayList<>();
    private LivesListPresenter mPresenter;
    private CommonAdapter<LiveRoomBean> mAdatapter;
    /**
     * Paging cursor taken from the last row of the latest success; "0" for both means the first
     * page.
     */
    private String liveId = "0", liveType = "0";
    private String title;
    /**
     * Set once the view is inflated and bound; lazyLoad needs it so a visibility hint that arrives
     * before onCreateView does not reach the null presenter.
     */
    private boolean mIsPrepared;
    /**
     * Set when the first automatic load starts, so later visibility changes do not reload.
     */
    private boolean mIsInited;
    /**
     * Cached root view, so a later onCreateView returns it without rebinding or running init
     * again.
     */
    private View view;

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // Inflated with a null parent, so layout params from the container are not applied to
            // the root.
            view = inflater.inflate(R.layout.fragment_live_list, null);
            ButterKnife.bind(this, view);
            mIsPrepared = true;
            mPresenter = new LivesListPresenter(this);
            init();
        }
        return view;
    }

    /**
     * The title is only kept in a field and must be set before onCreateView, because init reads it
     * there.
     */
    public static LiveListFragment newInstance(String title) {
        LiveListFragment liveFragment = new LiveListFragment();
        liveFragment.setTitle(title);
        return liveFragment;
    }


    /**
     * Called from setUserVisibleHint and at the end of init. Whichever comes last, visibility or
     * view creation, triggers the single first load; the other call returns early.
     */
    public void lazyLoad() {
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }
        loadData();
    }

    private void loadData() {
        // Marked before the request so a second visibility hint while it is in flight does not
        // send a duplicate.
        mIsInited = true;
        liveId = "0";
        liveType = "0";
        mPresenter.getLiveList(liveId, liveType);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void init() {
        // An empty or null title hides the whole title bar, not just the text.
        if (TextUtils.isEmpty(title)) {
            title_layout.setVisibility(View.GONE);
        } else {
            mTitle.setText(title);
        }
        mLliveRefresh.setEnableLoadMore(true);
        mLliveRefresh.setDisableContentWhenRefresh(true);
        mLliveRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        mLliveRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Stays in the loading state until success, empty or error replaces it.
        mLoading.setStatus(LoadingLayout.Loading);
        mLiveRecyclerView.setAdapter(mAdatapter = new CommonAdapter<LiveRoomBean>(getContext(), R.layout.item_lives_list, mData) {
            @Override
            protected void convert(ViewHolder holder, LiveRoomBean liveRoomBean, int position) {
                holder.setText(R.id.item_live_title, liveRoomBean.getTitle());
                String conunt = liveRoomBean.getHitcount();
                TextView tv = holder.getView(R.id.item_live_friends);
                // A missing or empty hit count shows as 0 participants.
                if (!StringUtils.isEmpty(conunt)) {
                    tv.setText(conunt + "人参与");
                } else {
                    tv.setText("0" + "人参与");
                }
                RoundedImageView mLogo = holder.getView(R.id.item_live_logo);
                TextView mType = holder.getView(R.id.item_live_tagtype);
                ImageView mStatus = holder.getView(R.id.live_status);
                Glide.with(getContext()).load(liveRoomBean.getLogo()).apply(new RequestOptions().error(R.drawable.icon_live_no_img))
                        .into(mLogo);
                //2  直播中  3  已结束  6  预告  7  回顾
                mStatus.setVisibility(View.GONE);
                // The status badge is hidden just above this because rows are recycled; only
                // liveNews rows make it visible again.
                String type = liveRoomBean.getLivetype();
                if ("media".equals(type)) {
                    mType.setText("电视直播");
                } else if ("camera".equals(type)) {
                    //虚拟直播不显示标签
                } else if ("interactive".equals(type)) {
                    mType.setText("互动直播");
                } else if ("audio".equals(type)) {
                    mType.setText("电台直播");
                } else if ("program".equals(type)) {
                    // A program counts as TV when its type is "1" and as radio otherwise, the same
                    // rule the click handler uses.
                    if ("1".equals(liveRoomBean.getType())) {
                        mType.setText("电视直播");
                    } else {
                        mType.setText("电台直播");
                    }
                } else if ("liveNews".equals(type)) {
                    mType.setText("全媒体直播");
                    // The status string is parsed as an int and matched against the codes listed
                    // above; other values leave the badge hidden. Example: status "7" shows the
                    // review icon.
                    switch (Integer.parseInt(liveRoomBean.getStatus())) {
                        case 3:
                            mStatus.setVisibility(View.VISIBLE);
                            mStatus.setImageResource(R.drawable.icon_lives_end);
                            break;
                        case 6:
                            mStatus.setVisibility(View.VISIBLE);
                            mStatus.setImageResource(R.drawable.icon_lives_forecast);
                            break;
                        case 7:
                            mStatus.setVisibility(View.VISIBLE);
                            mStatus.setImageResource(R.drawable.icon_lives_review);
                            break;
                        case 2:
                            mStatus.setVisibility(View.VISIBLE);
                            mStatus.setImageResource(R.drawable.icon_lives_live);
                            break;
                    }
                }else {
                    // Any live type not matched above is labelled as having no status.
                    mType.setText("无状态");
                }
            }
        });
        mLliveRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting the cursor makes the request a first-page load, so success clears
                // mData instead of appending.
                liveId = "0";
                liveType = "0";
                mPresenter.getLiveList(liveId, liveType);
            }
        });
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Tapping reload in the error or empty state changes the button text and sends a
                // first-page request, like pull-to-refresh.
                mLoading.setReloadButtonText("加载中...");
                liveId = "0";
                liveType = "0";
                mPresenter.getLiveList(liveId, liveType);
            }
        });
        mLliveRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Reuses the cursor from the last success; since liveId is then no longer "0", the
                // result counts as load-more.
                mPresenter.getLiveList(liveId, liveType);
            }
        });
        mLiveRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes mData directly, which holds because this list adds no
                // header views.
                LiveRoomBean liveRoomBean = mData.get(position);
                String livetype = liveRoomBean.getLivetype();
                if ("media".equals(livetype)) {//电视直播
                    // TV and radio rooms are opened by getId, while program and liveNews rooms
                    // pass getRoomId.
                    Router.build("live_video").with("id", liveRoomBean.getId()).go(LiveListFragment.this);
                } else if ("camera".equals(livetype)) {//虚拟直播，不跳转
                } else if ("interactive".equals(livetype)) {//互动直播
                    ActionLogUtils.getInstance().onEvent("flowScene", "home", "interactivelive");  //互动直播
                    Router.build("room_act").with("roomId", liveRoomBean.getRoomId()).go(LiveListFragment.this);
                } else if ("audio".equals(livetype)) {//电台直播
                    Router.build("live_radio").with("id", liveRoomBean.getId()).go(LiveListFragment.this);
                } else if ("program".equals(livetype)) {//节目直播
                    ActionLogUtils.getInstance().onEvent("flowScene", "home", "teletextDetail");  // 图文详情
                    if ("1".equals(liveRoomBean.getType())) {
                        Router.build("live_video").with("id", liveRoomBean.getRoomId() + "").go(LiveListFragment.this);
                    } else {
                        Router.build("live_radio").with("id", liveRoomBean.getRoomId() + "").go(LiveListFragment.this);
                    }
                } else if ("liveNews".equals(livetype)) {//全媒体直播
                    ActionLogUtils.getInstance().onEvent("flowScene", "home", "teletextDetail");  // 图文详情
                    // Status "6" (a preview, per the code list above) always opens the detail
                    // page; otherwise type "1" opens the video page and anything else the detail
                    // page.
                    if ("6".equals(liveRoomBean.getStatus())) {
                        Router.build("teletext_detail").with("id", liveRoomBean.getRoomId() + "").go(LiveListFragment.this);
                    } else if ("1".equals(liveRoomBean.getType())) {
                        Router.build("teletext_video").with("id", liveRoomBean.getRoomId() + "").go(LiveListFragment.this);
                    } else {
                        Router.build("teletext_detail").with("id", liveRoomBean.getRoomId() + "").go(LiveListFragment.this);
                    }
                }
            }
        });
        lazyLoad();
    }

    @Override
    public void error(String error, boolean isLoadmore) {
        if (isLoadmore) {
            mLliveRefresh.finishLoadMore();
            showToast(error, 4);
        } else {
            mLliveRefresh.finishRefresh();
            errorLoad(error, mLoading);
        }
    }

    @Override
    public void success(List<LiveRoomBean> liveRoomBeans, boolean isLoadmore) {
        mLoading.setStatus(LoadingLayout.Success);
        if (isLoadmore) {
            mLliveRefresh.finishLoadMore();
        } else {
            mLliveRefresh.finishRefresh();
            mData.clear();
        }
        // Moves the cursor to the last received item. Example: if the last row has roomId 42 and
        // livetype "audio", the next load-more sends liveId "42" and liveType "audio".
        liveId = liveRoomBeans.get(liveRoomBeans.size() - 1).getRoomId() + "";
        liveType = liveRoomBeans.get(liveRoomBeans.size() - 1).getLivetype();
        mData.addAll(liveRoomBeans);
        mAdatapter.notifyDataSetChanged();
    }

    @Override
    public void empty(boolean isLoadmore) {
        if (isLoadmore) {
            mLliveRefresh.finishLoadMore();
        } else {
            mLliveRefresh.finishRefresh();
            emptyLoad(mLoading);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page statistics go to both StatService and MobclickAgent under the same alias; onPause
        // must end that same alias for each.
        StatService.onResume(getActivity());
        StatService.onPageStart(getContext(), "直播列表");//设置页面别名
        MobclickAgent.onPageStart("直播列表");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(getActivity());
        StatService.onPageEnd(getContext(), "直播列表");
        MobclickAgent.onPageEnd("直播列表");
        MobclickAgent.onPause(getContext());
    }
}

/*
 * Shows a pull-to-refresh list of activities inside a loading mask and opens a vote or offline
 * screen when a row is tapped. The view is inflated once and cached. The first fetch waits until
 * the fragment is both created and visible to the user, and lazyLoad runs it at most once. Later
 * fetches come only from the reload button or a pull to refresh. Results come back through
 * setData, showEmpty and showError, which each end any running refresh and switch the loading mask
 * to success, empty or no-network. setData refills the one list the adapter holds, so that list
 * object is never replaced. Page views go to two analytics services from onResume and onPause.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;
import com.ixnevex.cloud.webtv.yunshang.view.ItemActivityStateBar;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class ActivityListFragment extends BaseFragment implements ActivityListContract.ActivityListView {

    @BindView(R.id.loading_mask)
    LoadingLayout loadingMask;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.barlayout)
    RelativeLayout barlayout;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Backing list shared with commonAdapter; it is created once in initView and afterwards only
     * refilled in place.
     */
    private List<ActivityListBean> mList;
    private EmptyWrapper emptyWrapper;
    private CommonAdapter commonAdapter;
    private RequestOptions options;
    private ActivityListPresenter mPresenter;

    /**
     * Text for the title bar; when it is empty the whole bar is hidden instead.
     */
    private String title;

    /**
     * Sets the field only; on first creation onCreateView overwrites it with the "title" argument,
     * so before the view exists newInstance is the path that takes effect.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    private View view;
    /**
     * mIsPrepared becomes true once the views are bound, and mIsInited becomes true on the first
     * load so that lazyLoad fetches at most once.
     */
    private boolean mIsInited;
    private boolean mIsPrepared;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the cached view when the fragment's view is created again, so binding, listener
        // setup and the lazy load run only on the first call. Arguments must already be set, as
        // newInstance does, or getArguments() returns null here.
        if (view == null) {
            title = getArguments().getString("title");
            view = inflater.inflate(R.layout.fragment_activity_list, null);
            ButterKnife.bind(this, view);
            mIsPrepared = true;
            mPresenter = new ActivityListPresenter(this);
            initView();
            setListener();
            lazyLoad();
        }
        return view;
    }

    public static ActivityListFragment newInstance(String title) {
        ActivityListFragment mFragment = new ActivityListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        mFragment.setArguments(args);
        return mFragment;
    }

    /**
     * All three conditions must hold: visible to the user, views bound and no earlier load. Both
     * onCreateView and setUserVisibleHint call this, so whichever of the two comes last starts the
     * fetch. For example, a visible hint that arrives before the view exists is skipped here, and
     * onCreateView picks it up.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        // The flag is set before the request, so a second visibility change while the request is
        // running does not start another fetch.
        mIsInited = true;
        mPresenter.getDataList();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void initView() {
        // Stays in the loading state until one of the view callbacks below replaces it.
        loadingMask.setStatus(LoadingLayout.Loading);
        if (TextUtils.isEmpty(title)) {
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(title);
        }
        mList = new ArrayList<>();

        options = new RequestOptions().centerCrop().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default);

        // Content is blocked while refreshing, and only pull-down refresh is on, so the list has
        // no paging.
        refresh.setDisableContentWhenRefresh(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setEnableLoadMore(false);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        commonAdapter = new CommonAdapter<ActivityListBean>(getContext(), R.layout.item_activity_list, mList) {
            @Override
            protected void convert(ViewHolder holder, ActivityListBean bean, int position) {
                TextView mTitle = holder.getView(R.id.title);
                mTitle.setText(bean.getName() == null ? "" : bean.getName());
                ImageView mImageCover = holder.getView(R.id.cover);
                Glide.with(getContext()).load(bean.getPosterUrl()).apply(options).into(mImageCover);
                String status = bean.getStatus();

                ItemActivityStateBar mStateBar = holder.getView(R.id.statebar);
                // Status "2" passes false to the state bar and draws the title dark. Every other
                // status, null included, passes true and draws it gray. The end time is passed
                // only when a sign-up end time exists; otherwise an empty string is passed.
                if ("2".equals(status)) {
                    mStateBar.isOffLine("" + bean.getJoinNumber(), bean.getSignUpEndTime() != null ? bean.getEndTime() : "", false);
                    mTitle.setTextColor(getContext().getResources().getColor(R.color.global_black_lv1));
                } else {
                    mStateBar.isOffLine("" + bean.getJoinNumber(), bean.getSignUpEndTime() != null ? bean.getEndTime() : "", true);
                    mTitle.setTextColor(getContext().getResources().getColor(R.color.global_gray_lv2));
                }
            }
        };

        // The wrapper, not commonAdapter, is attached to the RecyclerView, so it can show the
        // common empty layout whenever mList has no rows.
        emptyWrapper = new EmptyWrapper(commonAdapter);
        emptyWrapper.setEmptyView(R.layout.layout_common_emptyview);
        recyclerView.setAdapter(emptyWrapper);
    }

    private void setListener() {

        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Fetches again without checking or changing mIsInited, the same way a pull to
                // refresh does.
                mPresenter.getDataList();
            }
        });

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ActivityListBean item = mList.get(position);
                // The item type picks the screen: "1" opens the vote screen, which also gets the
                // open sign-up flag, and "2" opens the offline screen. Any other type does
                // nothing.
                switch (item.getType()) {
                    case "1":
                        /**
                         * 跳转到投票：
                         * 1.title
                         * 2.type
                         * 3.cover
                         * 4.id --- 活动ID
                         * 5.person --- 参与人数
                         * 6.isopen --- 是否开放报名
                         */
                        Router.build("activity_vote")
                                .with("title", item.getName())
                                .with("type", item.getType())
                                .with("cover", item.getPosterUrl())
                                .with("id", "" + item.getID())
                                .with("person", "" + item.getJoinNumber())
                                .with("isopen", item.getOpenSignUp())
                                .go(ActivityListFragment.this);
                        break;
                    case "2":
                        /**
                         * 跳转到线下：
                         * 1.title
                         * 2.type
                         * 3.cover
                         * 4.id --- 活动ID
                         * 5.person --- 参与人数
                         */
                        Router.build("activity_offline")
                                .with("title", item.getName())
                                .with("type", item.getType())
                                .with("cover", item.getPosterUrl())
                                .with("id", "" + item.getID())
                                .with("person", "" + item.getJoinNumber())
                                .go(ActivityListFragment.this);
                        break;
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getDataList();
            }
        });
    }

    @Override
    public void setData(List<ActivityListBean> mList) {
        loadingMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        // Clears and copies into the existing list instead of assigning a new one, because
        // commonAdapter keeps a reference to this list. Notifying the wrapper lets it switch
        // between the rows and its empty layout.
        this.mList.clear();
        this.mList.addAll(mList);
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void showEmpty(String message) {
        refresh.finishRefresh();
        // Shows the activity_empty image with blank text; the message argument is not used for
        // display.
        loadingMask.setEmptyText("");
        loadingMask.setEmptyImage(R.drawable.activity_empty);
        loadingMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showError(String message) {
        refresh.finishRefresh();
        // The message is shown in the no-network state, whose reload button fetches again through
        // the listener set in setListener.
        loadingMask.setNoNetworkText(message);
        loadingMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end use the same page name in both analytics services, so each
        // resume is paired with the matching end in onPause.
        StatService.onResume(getActivity());
        //百度统计
        StatService.onPageStart(getContext(), "活动列表");
        MobclickAgent.onPageStart("活动列表");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(getActivity());
        //百度统计
        StatService.onPageEnd(getContext(), "活动列表");
        MobclickAgent.onPageEnd("活动列表");
        MobclickAgent.onPause(getContext());
    }
}

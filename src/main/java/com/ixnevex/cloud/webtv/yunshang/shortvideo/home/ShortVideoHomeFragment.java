/*
 * Shows a two-column grid of short videos for one activity, with pull-to-refresh, load-more and a
 * loading mask for empty and error states. Each request goes from this fragment through the
 * presenter to the model, and the model's asynchronous callback comes back through the presenter
 * to setData or setError here. The page counter is shared by every path: refresh and reload reset
 * it to 1, each success advances it by one, and load-more sends its current value. The first
 * request waits until the views are bound and the fragment is visible, and runs at most once per
 * instance.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.ShortVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.ShortVideoFragment;
import com.ixnevex.cloud.webtv.yunshang.view.GridDividerItemDecoration;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShortVideoHomeFragment extends BaseFragment implements ShortVideoHomeContract.ShortVideoHomeView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private String activityId;
    /**
     * Set once the views are bound; lazyLoad checks it so an early visibility signal cannot reach
     * unbound views or a presenter that does not exist yet.
     */
    private boolean mIsPrepared;
    /**
     * Set by loadData and never cleared, so the automatic first request runs at most once per
     * fragment instance, even if the view is recreated.
     */
    private boolean mIsInited;
    /**
     * Next page to request: after page n loads it holds n+1, and a failed request leaves it
     * unchanged, so the next load-more retries the same page.
     */
    private int page = 1;
    private ShortVideoHomePresenter mPresenter;
    /**
     * Outlives view recreation; only a first-page result clears it, and an item tap hands the
     * whole list to the player.
     */
    private List<ShortVideoBean> mDataList = new ArrayList<>();

    private CommonAdapter commonAdapter;

    /**
     * Only takes effect if no arguments are set, or if called after onCreateView, because
     * onCreateView overwrites activityId whenever an arguments Bundle is present.
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            activityId = getArguments().getString("activityId");
        }
        // With a null parent, the layout params on the XML root are not applied.
        View view = inflater.inflate(R.layout.fragment_short_video_home, null);
        ButterKnife.bind(this, view);
        mIsPrepared = true;
        // A new presenter, and with it a new model, is made on each view creation; every handler
        // that uses mPresenter relies on this having run.
        mPresenter = new ShortVideoHomePresenter(this);
        return view;
    }

    /**
     * Keeping the id in the arguments lets onCreateView read it back, including when the system
     * recreates the fragment.
     */
    public static ShortVideoHomeFragment newInstance(String activityId) {
        ShortVideoHomeFragment fragment = new ShortVideoHomeFragment();
        Bundle args = new Bundle();
        args.putString("activityId", activityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setListener();
        // If the fragment is not yet visible this does nothing, and a later lazyLoad call while
        // visible must start the first request.
        lazyLoad();
    }

    public void lazyLoad() {
        // All three must hold. Example: a fragment created while hidden has a false visibility
        // hint, so nothing is requested until lazyLoad is called again once it is visible.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        mIsInited = true;
        mPresenter.getData(activityId, page + "");
    }

    private void initView() {
        // When the first load has already run, lazyLoad will not request again, so the mask shows
        // the kept list instead of a spinner that would never stop.
        loadMask.setStatus(mIsInited ? LoadingLayout.Success : LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycleView.addItemDecoration(new GridDividerItemDecoration(4, getResources().getColor(R.color.short_video_bg)));
        // setData changes mDataList in place and then calls notifyDataSetChanged, which relies on
        // the adapter holding this same list.
        recycleView.setAdapter(commonAdapter = new CommonAdapter<ShortVideoBean>(getContext(), R.layout.item_short_video_home, mDataList) {

            @Override
            protected void convert(ViewHolder holder, ShortVideoBean bean, int position) {
                holder.setText(R.id.summary, bean.getTitle());
                holder.setText(R.id.user_nickname, bean.getUserNickName());
                holder.setText(R.id.hot_value, bean.getScore() + "");
                holder.setText(R.id.tagName, bean.getTagName());
                ImageView cover = holder.getView(R.id.cover);
                // The default cover serves as both the placeholder while loading and the fallback
                // when loading fails.
                Glide.with(getContext()).load(bean.getLogo()).apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(cover);
                RoundedImageView roundedImageView = holder.getView(R.id.user_avatar);
                Glide.with(getContext()).load(bean.getUserLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(roundedImageView);
            }

        });
    }

    private void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the model mark the result as not load-more, so setData
                // replaces the list instead of appending to it.
                page = 1;
                mPresenter.getData(activityId, page + "");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the counter as it stands, which after a success already points at the next
                // page; after page 1 loads, this requests page 2.
                mPresenter.getData(activityId, page + "");
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Both setData and setError restore the button text once the request ends.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                mPresenter.getData(activityId, page + "");
            }
        });
        // Scrolling shows or hides the bottom bar of whichever host contains this list
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getActivity() instanceof ShortVideoActivity) {
                    ((ShortVideoActivity) getActivity()).showHideBottombar(dy);
                } else if (getActivity() instanceof HomeActivity) {
                    if (getParentFragment() != null && getParentFragment() instanceof ShortVideoFragment) {
                        ((ShortVideoFragment) getParentFragment()).showHideBottombar(dy);
                    }
                }
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The cast works because ArrayList is Serializable; the player also receives the
                // tapped position and the next page number.
                bundle.putSerializable("bean", (Serializable) mDataList);
                Router.build("short_video_play")
                        .with("actId", activityId)
                        .with("list", bundle)
                        .with("position", position)
                        .with("page", page)
                        .with("type", 3)
                        .go(ShortVideoHomeFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }


    @Override
    public void setData(List<ShortVideoBean> data, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Advances on every success, refresh included: a refresh sets page to 1, loads page 1, and
        // leaves 2 for the next load-more.
        page++;
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // Clearing only on a first-page result makes refresh and reload replace the list,
            // while load-more appends to it.
            mDataList.clear();
        }
        mDataList.addAll(data);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String error, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more only stops the footer and keeps the loaded items on screen; only a
        // first-page failure covers the list with the error mask.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText(error);
            // Empty results also arrive here. The image is chosen by matching substrings of the
            // model's message texts, so their wording decides which image shows.
            if (error.contains("网络")) {
                loadMask.setErrorImage(R.drawable.error_network);
            } else if (error.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
            }
        }
    }

}

/*
 * Shows a two-column grid of one user's short videos and pages them in from the server through the
 * presenter and model. Requests come from onActivityCreated, pull-to-refresh, load-more and the
 * error mask's reload button. The model answers through setData or setError, each told whether the
 * page was the first. All of these requests share one page counter, which advances only on
 * success, so a failed load-more retries the same page. Tapping a cell opens the player with the
 * whole loaded list.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.user.fragment;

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
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.user.ShortVideoUserActivity;
import com.ixnevex.cloud.webtv.yunshang.view.GridDividerItemDecoration;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShortVideoUserFragment extends BaseFragment implements ShortVideoUserContract.ShortVideoUserView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Backs the adapter directly: setData changes it in place and then notifies, so the adapter
     * and this list must stay the same object.
     */
    private List<ShortVideoBean> mDataList = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * mIsPrepared is set once the view is inflated, and mIsInited records that lazyLoad passed its
     * gate, so the gate passes at most once.
     */
    private boolean mIsInited, mIsPrepared;
    /**
     * Next page to request, starting at 1. It rises in setData after each success and is reset to
     * 1 by refresh and reload. For example: 1, first load succeeds, 2, load-more sends "2" and
     * succeeds, 3.
     */
    private int page = 1;
    //  4、我的作品，其余为排行
    private int type;
    private String userPhone,activityId;

    public void setType(int type) {
        this.type = type;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    private ShortVideoUserPresenter mPresenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Values from the arguments bundle win over the setters. The framework keeps the bundle
        // when the fragment is recreated, while fields set only through the setters would be lost.
        if (getArguments() != null && getArguments().containsKey("type")) {
            type = getArguments().getInt("type");
            userPhone = getArguments().getString("userPhone");
            activityId = getArguments().getString("activityId");
        }
        View view = inflater.inflate(R.layout.fragment_short_video_user, null);
        ButterKnife.bind(this, view);
        mIsPrepared = true;
        // The presenter builds its own model, so it exists only once the view is created. The call
        // in onActivityCreated and the listeners rely on that order.
        mPresenter = new ShortVideoUserPresenter(this);
        return view;
    }

    public static ShortVideoUserFragment newInstance(String activityId, String userPhone, int type) {
        ShortVideoUserFragment fragment = new ShortVideoUserFragment();
        fragment.setUserPhone(userPhone);
        fragment.setType(type);
        fragment.setActivityId(activityId);
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("userPhone", userPhone);
        args.putString("activityId", activityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        initView();
        setListener();
        lazyLoad();

        // Sends the first request for the current page whether or not lazyLoad passed its gate.
        // The response replaces the Loading mask set in initView.
        mPresenter.getUserWorks(userPhone, page + "" ,type);
    }


    public void lazyLoad() {
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }
        loadData();
    }


    private void loadData() {
        mIsInited = true;
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        refresh.setNestedScrollingEnabled(true);
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        //间距
        recycleView.addItemDecoration(new GridDividerItemDecoration(4, getResources().getColor(R.color.short_video_bg)));
        // Each cell shows the title, hit count, tag name and cover. Glide shows the default cover
        // both while loading and when the image fails.
        commonAdapter = new CommonAdapter<ShortVideoBean>(getContext(), R.layout.item_short_video_user, mDataList) {
            @Override
            protected void convert(ViewHolder holder, ShortVideoBean shortVideoBean, int position) {
                holder.setText(R.id.summary, shortVideoBean.getTitle());
                holder.setText(R.id.hot_value, shortVideoBean.getHitCount() + "");
                holder.setText(R.id.tagName, shortVideoBean.getTagName());
                ImageView CoverImg = holder.getView(R.id.cover);
                Glide.with(getContext()).load(shortVideoBean.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_large_default)
                                .error(R.drawable.cover_large_default)).into(CoverImg);
            }
        };
        recycleView.setAdapter(commonAdapter);
    }

    private void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from page 1. The model reports page "1" as not load-more,
                // so setData then clears the list.
                page = 1;
                mPresenter.getUserWorks(userPhone, page + "",type);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the current counter, which already points one past the last page
                // that loaded.
                mPresenter.getUserWorks(userPhone, page + "",type);
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                mPresenter.getUserWorks(userPhone, page + "",type);
            }
        });
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ((ShortVideoUserActivity) getActivity()).showHideBottombar(dy);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                Bundle bundle = new Bundle();
                // Serializes the whole loaded list rather than the tapped item, and passes the
                // tapped position, the next page number and the type along with it.
                bundle.putSerializable("bean", (Serializable) mDataList);
                Router.build("short_video_play")
                        .with("actId", userPhone)
                        .with("id", activityId)
                        .with("list", bundle)
                        .with("position", position)
                        .with("page", page)
                        .with("type",type)
                        .go(ShortVideoUserFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void setData(List<ShortVideoBean> list, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Only success moves the page forward, because setError leaves it unchanged.
        page++;
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // A result that is not load-more is page 1, so it replaces the list instead of adding
            // to it.
            mDataList.clear();
        }
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String error, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more only closes the footer and keeps the items already shown. A failed
        // first page replaces the list with the error mask.
        if (isLoadMore) {
            refresh.finishLoadMore();
        }else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText(error);
            // The image is chosen by words in the model's messages: the network-failure text gets
            // the network image, the empty-result text gets the empty image, and anything else
            // gets the generic error image.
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

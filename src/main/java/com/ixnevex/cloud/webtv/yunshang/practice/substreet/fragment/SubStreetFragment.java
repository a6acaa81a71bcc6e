/*
 * Shows a paged, pull-to-refresh list of practice entries for one institution and type, and opens
 * a detail route when an entry is tapped. Setup is deferred: onCreateView and setUserVisibleHint
 * both call lazyLoad, which builds the list and its listeners once, when the view is bound and the
 * page is visible. Every fetch goes through the presenter's getList with the shared page counter.
 * The SubStreetView callbacks setList and setError then fill mDataList or switch the loading mask,
 * and close the refresh header or footer.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubStreetFragment extends BaseFragment implements SubStreetContract.SubStreetView {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private View view;
    private boolean mIsInited;
    /**
     * True once the layout is inflated and bound; lazyLoad waits for it because initView uses the
     * bound views.
     */
    private boolean mIsPrepared;
    private String instId;
    private String type;
    private String volId;
    private int volStatus;
    private List<PracticeListBean> mDataList = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * Next page to request, starting at 1; setList advances it after each successful response, and
     * reload and pull-to-refresh reset it to 1.
     */
    private int page = 1;
    private SubStreetPresenter mPresenter;

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    public void setVolStatus(int volStatus) {
        this.volStatus = volStatus;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system recreates fragments through the no-argument constructor, so values set by
        // newInstance would be lost; they are read back here under the keys onSaveInstanceState
        // writes.
        if (savedInstanceState != null) {
            instId = savedInstanceState.getString("instId");
            type = savedInstanceState.getString("type");
            volId = savedInstanceState.getString("volId");
            volStatus = savedInstanceState.getInt("volStatus");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("instId", instId);
        outState.putString("type", type);
        outState.putString("volId", volId);
        outState.putInt("volStatus", volStatus);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned as is when the view is recreated, so binding,
        // presenter creation and the lazy load happen once per instance; the presenter must exist
        // before lazyLoad because initView sends the first request through it.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_substreet, null);
            ButterKnife.bind(this, view);
            mIsPrepared = true;
            mPresenter = new SubStreetPresenter(this);
            lazyLoad();
        }
        return view;
    }

    public static SubStreetFragment newInstance(String volId, int volStatus, String instId, String type) {
        SubStreetFragment substreetFragment = new SubStreetFragment();
        substreetFragment.setInstId(instId);
        substreetFragment.setType(type);
        substreetFragment.setVolStatus(volStatus);
        substreetFragment.setVolId(volId);
        return substreetFragment;
    }

    public void lazyLoad() {
        // Example: an off-screen pager page is created with the hint false, so the call from
        // onCreateView stops here; when the user swipes to it, setUserVisibleHint(true) calls
        // again and the load runs.
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }
        loadData();
    }

    private void loadData() {
        // The flag is set first so any later lazyLoad returns early; initView must precede
        // setListener because the item click listener is attached to the adapter that initView
        // creates.
        mIsInited = true;
        initView();
        setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void initView() {
        // 初始化加载页面并显示加载
        loadMask.setStatus(LoadingLayout.Loading);

        // 设置下拉刷新上拉加载样式
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // 是否支持上拉加载
        refresh.setEnableLoadMore(true);

        // 初始化recyclerView，并配置适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        // The adapter is handed mDataList itself; setList edits that list in place and then
        // notifies the adapter.
        commonAdapter = new CommonAdapter<PracticeListBean>(getContext(), R.layout.item_practice_street_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeListBean practiceListBean, int position) {
                RoundedImageView roundedImageView = holder.getView(R.id.cover);
                Glide.with(getContext().getApplicationContext())
                        .load(practiceListBean.getLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default))
                        .into(roundedImageView);
                holder.setText(R.id.title, practiceListBean.getName());
                holder.setText(R.id.score, "爱心积分：" + practiceListBean.getScore() + "分");
                holder.setText(R.id.act, "活动：" + practiceListBean.getActTotal() + "场");
                holder.setText(R.id.vol, "志愿者：" + practiceListBean.getVolTotal() + "人");
                holder.setText(R.id.adress, practiceListBean.getAddress());
                holder.setText(R.id.phone, practiceListBean.getTelephoneNum());
                // Both branches set visibility because row views are recycled and may still carry
                // the previous row's state; the score row is hidden only when type is "2".
                if (type.equals("2")) {
                    holder.setVisible(R.id.score, false);
                } else {
                    holder.setVisible(R.id.score, true);
                }
            }
        };
        // Once the adapter is attached, page 1 is requested, and the mask stays in Loading until
        // setList or setError answers.
        recycleView.setAdapter(commonAdapter);

        // 初始化加载数据
        mPresenter.getList(instId, type, "" + page);
    }

    private void setListener() {
        // 重新加载按钮点击事件
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The text marks a request in progress until setList or setError restores the
                // retry text; reload restarts from page 1.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                mPresenter.getList(instId, type, "" + page);
            }
        });

        // 下拉刷新事件
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getList(instId, type, "" + page);
            }
        });

        // 上拉加载事件
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the counter as setList left it: after the first page it is 2, so
                // page 2 is asked for. A failed load-more leaves it unchanged, so the next attempt
                // repeats that page.
                mPresenter.getList(instId, type, "" + page);
            }
        });

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Router.build("practice_street_detail")
                    .with("instId", instId)
                    .with("streetId", "" + mDataList.get(position).getId())
                    .with("title", mDataList.get(position).getName())
                    .with("status", volStatus)
                    .with("volId", volId)
                    .go(SubStreetFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void setList(List<PracticeListBean> data, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");

        // A load-more appends to the list, while a first load or refresh clears it and switches
        // the mask to Success. Example: page 1 fills the list and sets the counter to 2; a
        // load-more then appends page 2 and sets it to 3.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            loadMask.setStatus(LoadingLayout.Success);
            refresh.finishRefresh();
            mDataList.clear();
        }

        // 下次加载页面+1
        page++;

        mDataList.addAll(data);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");

        // A failed load-more keeps the rows shown and only closes the footer, with a toast when
        // offline. A failed first load or refresh shows the error mask instead: the network image
        // when offline, the empty-content image for a message containing "暂无", otherwise the
        // generic error image.
        if (isLoadMore) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(getContext())) {
                showToast("网络异常，请检查您的网络！", 4);
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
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
    }
}

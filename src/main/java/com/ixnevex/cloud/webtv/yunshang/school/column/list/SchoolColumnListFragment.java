/*
 * Shows a paged, pull-to-refresh list of schools for one type and opens a detail route when an
 * item is tapped. The first request waits until the fragment is both visible and has bound its
 * views, then builds the adapter and listeners once per created view. Refresh and reload restart
 * from lastId 0, while load-more sends the id of the last item received. The presenter answers
 * with setSchoolList or setError, which use isLoadMore to choose between appending and replacing,
 * and which indicator to finish.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column.list;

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
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园专栏列表分页 Fragment
 */
public class SchoolColumnListFragment extends BaseFragment implements SchoolColumnListContract.SchoolColumnListView {

    /**
     * These three fields are set by the generated binding class when ButterKnife.bind runs in
     * onCreateView.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * mIsInited makes the list load only once per view; mIsPrepared marks that views are bound, because the
     * visibility hint can arrive before onCreateView.
     */
    private boolean mIsInited;
    private boolean mIsPrepared;
    /**
     * Backing list handed to the adapter by reference; setSchoolList clears or appends it before
     * notifying the adapter, and item clicks read ids from it by position.
     */
    private List<SchoolListBean> mDataList = new ArrayList<>();
    private SchoolColumnListPresenter mPresenter;
    private CommonAdapter<SchoolListBean> commonAdapter;
    private int type;
    /**
     * Paging cursor: 0 requests the first page; otherwise it holds the id of the last item of the
     * latest page, e.g. 57 after a page ending in id 57, and is sent as lastId on the next
     * load-more.
     */
    private int lastId = 0;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_column_list, null);
        ButterKnife.bind(this, view);
        // Marks views as bound and resets the load flag and cursor, so a recreated view loads its
        // first page again even if it was visible before.
        mIsPrepared = true;
        mIsInited = false;
        lastId = 0;
        mPresenter = new SchoolColumnListPresenter(this);
        // Handles a visibility hint that arrived before the views existed; if the fragment is not
        // yet visible, setUserVisibleHint triggers the load later.
        lazyLoad();
        return view;
    }

    public static SchoolColumnListFragment newInstance(int type) {
        SchoolColumnListFragment schoolColumnListFragment = new SchoolColumnListFragment();
        schoolColumnListFragment.setType(type);
        return schoolColumnListFragment;
    }

    /**
     * 懒加载
     */
    public void lazyLoad() {
        // All three must hold: visible to the user, views bound, and not yet loaded for this view.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        mIsInited = true;
        // initView must run before setListener, because setListener registers the click listener
        // on the adapter that initView creates.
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
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commonAdapter = new CommonAdapter<SchoolListBean>(getContext(), R.layout.item_school_column_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, SchoolListBean schoolListBean, int position) {
                holder.setText(R.id.title, schoolListBean.getName());
                holder.setText(R.id.summary, schoolListBean.getMotto());
                RoundedImageView imageView = holder.getView(R.id.cover);
                Glide.with(SchoolColumnListFragment.this)
                        .load(schoolListBean.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                .placeholder(R.drawable.cover_normal_default))
                        .into(imageView);
            }
        };
        recyclerView.setAdapter(commonAdapter);
        // The first request uses lastId 0, which the model reports back as a non-load-more result.
        mPresenter.getSchoolList(type, lastId);
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // This label stays until setSchoolList or setError sets the retry text again.
                loadMask.setReloadButtonText("加载中...");
                // Reload and refresh both restart paging at 0, so the response replaces the list
                // instead of appending to it.
                lastId = 0;
                mPresenter.getSchoolList(type, lastId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lastId = 0;
                mPresenter.getSchoolList(type, lastId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the current cursor; if it is still 0, the response is treated as a refresh
                // and replaces the list.
                mPresenter.getSchoolList(type, lastId);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes mDataList directly, which matches the adapter because the
                // adapter is built on that same list.
                Router.build("school_column_detail").with("schoolId", mDataList.get(position).getId()).go(SchoolColumnListFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void setSchoolList(List<SchoolListBean> schoolListBeans, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        // Advances the cursor to the last item's id; the model calls this only with a non-empty
        // list, so that element exists.
        lastId = schoolListBeans.get(schoolListBeans.size() - 1).getId();
        mDataList.addAll(schoolListBeans);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String error, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more keeps the current list, finishes the footer and shows a toast; a
        // failed first page finishes the header and shows the error mask instead.
        if (isLoadMore) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(getContext())) {
                showToast("网络异常，请检查您的网络！", 4);
            } else {
                // The model puts 暂无 in its text to mark an empty result, so during load-more it
                // means there is no further page.
                if (error.contains("暂无")) {
                    showToast("暂无更多主题！", 4);
                } else {
                    showToast(error, 4);
                }
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            // No network takes priority over the message text; otherwise 暂无 selects the
            // empty-content image and any other error selects the error-content image.
            if (!NetUtil.isNetworkAvalible(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (error.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(error);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(error);
                }
            }
        }
    }
}

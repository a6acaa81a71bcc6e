/*
 * Shows the logged-in user's list of reporter activities, with pull-to-refresh and paging.
 * onCreateView binds views, registers for login events and builds the presenter, but the list is
 * only set up when the fragment is both prepared and visible, and then only once per created view.
 * Requests go from the fragment through the presenter to the model, which answers through setList
 * or setError. lastId is state shared by every request path. Refresh, reload and login reset it to
 * 0, each loaded page moves it to that page's last id, and load more sends it unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.school.center.activity;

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
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolReporterActBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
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

public class SchoolCenterActFragment extends BaseFragment implements SchoolCenterActContract.SchoolCenterActView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * mIsPrepared is set once views are bound. mIsInited keeps initView and setListener to a
     * single run per created view.
     */
    private boolean mIsPrepared;
    private boolean mIsInited;//懒加载判断
    /**
     * Null or empty means no user is logged in; in that case no request is made and the mask asks
     * the user to log in.
     */
    private String username;

    /**
     * Given to the adapter by reference, so setList changes this list in place and then notifies
     * the adapter.
     */
    private List<SchoolReporterActBean> mDataList = new ArrayList<>();
    private CommonAdapter<SchoolReporterActBean> commonAdapter;
    private SchoolCenterActPresenter mPresenter;

    /**
     * 0 makes the model mark its answer as not load-more, so setList clears the old list before
     * adding.
     */
    private int lastId = 0;//当前最后一个ID

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_center_act, null);
        //绑定
        ButterKnife.bind(this, view);
        // Needed for getMessage to receive login changes; balanced by unregister in onDestroy.
        BusFactory.getBus().register(this);
        // Resetting these flags and the page cursor lets a re-created view go through lazyLoad and
        // fetch from the first page again.
        mIsPrepared = true;
        mIsInited = false;
        lastId = 0;
        mPresenter = new SchoolCenterActPresenter(this);
        // Covers the case where the fragment is already visible when its view is created;
        // setUserVisibleHint covers the opposite order.
        lazyLoad();//实现懒加载
        return view;
    }

    public static SchoolCenterActFragment newInstance() {
        return new SchoolCenterActFragment();
    }

    /**
     * 懒加载，第一次可见时，进行数据请求，
     * getUserVisibleHint()方法判断是否可见,
     * mIsInited 判断是否已经加载过数据,确保只执行一次数据定义的方法
     */
    public void lazyLoad() {
        // Example: if setUserVisibleHint(true) arrives before onCreateView, mIsPrepared is still
        // false and this returns; the later call from onCreateView then passes and loads.
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }
        loadData();
    }

    private void loadData() {
        // Set first so any later lazyLoad call returns early, even one made while initView is
        // running.
        mIsInited = true;
        initView();
        setListener();
    }

    // 懒加载重写这个方法,必须
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can run before the view exists; lazyLoad's mIsPrepared check keeps it from touching
        // unbound views.
        if (isVisibleToUser) {
            lazyLoad();//实现懒加载
        }
    }

    private void initView() {
        // Stays in the loading state until setList or setError changes it.
        loadMask.setStatus(LoadingLayout.Loading);
        // Read once here. Afterwards only a login or logout event updates it.
        username = (String) AppContext.getApp().getConValue("userName");
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(commonAdapter = new CommonAdapter<SchoolReporterActBean>(getContext(), R.layout.item_school_reporter_act_home, mDataList) {
            @Override
            protected void convert(ViewHolder holder, SchoolReporterActBean bean, int position) {
                RoundedImageView imageView = holder.getView(R.id.cover);
                // Tied to the fragment so the image load follows its lifecycle; the default cover
                // is shown while loading and on failure.
                Glide.with(SchoolCenterActFragment.this).load(bean.getLogo()).apply(new RequestOptions()
                        .error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default)).into(imageView);
                holder.setText(R.id.title, bean.getTitle());
                holder.setText(R.id.address, bean.getAddress());
                holder.setVisible(R.id.sign_btn, false);
                holder.setText(R.id.num, bean.getReportCount() + "个小伙伴");
                // Checked in order: registration over, then not yet started, otherwise the open
                // tag.
                if (bean.isReportOver()) {
                    //报名已经结束
                    holder.setImageResource(R.id.tag, R.drawable.school_new_home_reporter_end_tag);
                } else if (bean.isReportNotStart()) {
                    //报名还没开始
                    holder.setImageResource(R.id.tag, R.drawable.school_new_home_reporter_forecast_tag);
                } else {
                    holder.setImageResource(R.id.tag, R.drawable.school_new_home_reporter_tag);
                }
                // A range is shown only when there is an end date; otherwise only the start date.
                if (StringUtils.isNotEmpty(bean.getEndDate())) {
                    holder.setText(R.id.date, bean.getStartDate() + "—" + bean.getEndDate());
                } else {
                    holder.setText(R.id.date, bean.getStartDate());
                }
            }
        });

        // Without a user the adapter still exists, so setListener can attach its click listener,
        // but no request is sent.
        if (StringUtils.isEmpty(username)) {
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText("请先登录");
        } else {
            mPresenter.getList(username, lastId);
        }
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (StringUtils.isEmpty(username)) {
                    loadMask.setStatus(LoadingLayout.Error);
                    loadMask.setErrorText("请先登录");
                } else {
                    // The button text is restored to the retry text by setList or setError when
                    // the request finishes.
                    loadMask.setReloadButtonText("加载中...");
                    lastId = 0;
                    mPresenter.getList(username, lastId);
                }
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 0 makes the answer replace the list rather than append to it.
                lastId = 0;
                mPresenter.getList(username, lastId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the last id of the page loaded most recently, so the model returns the
                // items after it.
                mPresenter.getList(username, lastId);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes mDataList directly; the detail route gets the activity id
                // and isMine set to true.
                Router.build("school_reporter_act_detail").with("actId", mDataList.get(position).getId()).with("isMine", true).go(SchoolCenterActFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }
        });
    }

    /**
     * True appends the page; false ends the refresh and replaces the list.
     */
    @Override
    public void setList(List<SchoolReporterActBean> list, boolean isLoadMore) {
        // Any successful page hides the mask, including one that follows an earlier error.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        // Requires a non-empty list; the model calls setList only when data has at least one item.
        // Example: a page ending with id 57 makes the next load more send lastId 57.
        this.lastId = list.get(list.size() - 1).getId();
        mDataList.addAll(list);
        if (commonAdapter != null){
            commonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more keeps the list that is shown and reports by toast; a failed first
        // load covers the list with the error mask.
        if (isLoadMore) {
            refresh.finishLoadMore();
            // The network check comes first, so when offline the network message wins over
            // whatever msg says.
            if (!NetUtil.isNetworkAvalible(getContext())) {
                showToast("网络异常，请检查您的网络！", 4);
            } else if (msg.contains("暂无")) {
                showToast("暂无更多主题！", 4);
            } else {
                showToast(msg, 4);
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            if (!NetUtil.isNetworkAvalible(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (msg.contains("暂无")) {
                // An empty result gets the empty-content image, while other failures get the error
                // image.
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }

    /**
     * Delivered on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void getMessage(Event.LoginMessage message) {
        if (message != null) {
            if (message.isLogin()) {
                //如果现在是登录状态
                username = (String) AppContext.getApp().getConValue("userName");
                lastId = 0;
                mPresenter.getList(username, lastId);
            } else {
                // With the name cleared, reload shows the login prompt again until the next login
                // event; the old items stay in the list beneath the mask.
                username = null;
                loadMask.setStatus(LoadingLayout.Error);
                loadMask.setErrorText("请先登录");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }

}

/*
 * Shows a titled, pull-to-refresh list of entries loaded by ScoopHomeListPresenter, and opens a
 * different destination depending on the type of the tapped entry. When the activity is created,
 * initView binds the loading mask, the refresh layout and an adapter over mDataList, then asks the
 * presenter for the list. The presenter answers through setList or setError, which set the mask to
 * success or error and end any running pull-to-refresh. Pull-to-refresh and the mask's reload
 * button both call getList again. The title comes from the "titleName" argument set by
 * newInstance, or from setTitleName.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopHomeListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ScoopHomeListFragment extends BaseFragment implements ScoopHomeListContract.ScoopHomeListView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Created in initView, so it is null until onActivityCreated has run; every listener that
     * calls it is registered after that.
     */
    private ScoopHomeListPresenter mPresenter;
    private String titleName;
    private CommonAdapter<ScoopHomeListBean> commonAdapter;
    /**
     * The adapter is built over this same list instance, so updates must change its contents in
     * place rather than assign a new list.
     */
    private List<ScoopHomeListBean> mDataList = new ArrayList<>();
    private View view;

    /**
     * Set once the views are bound in onCreateView; mIsInited is set by loadData and keeps
     * lazyLoad from running it twice.
     */
    private boolean mIsPrepared;
    private boolean mIsInited;

    private void loadData() {
        // Only marks the fragment as initialised; the list request itself is sent from initView.
        mIsInited = true;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void lazyLoad() {
        // Runs loadData at most once, and only when the fragment is visible and its views are
        // bound. It is called from both setUserVisibleHint and onActivityCreated because either
        // may happen first.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //可见
            lazyLoad();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A titleName passed through newInstance overrides one set earlier with setTitleName; with
        // no arguments, the earlier value is kept.
        if (getArguments() != null) {
            titleName = getArguments().getString("titleName");
        }
        view = inflater.inflate(R.layout.fragment_scoop_home_list, null);
        ButterKnife.bind(this, view);
        mIsPrepared = true;
        return view;
    }

    public static ScoopHomeListFragment newInstance(String titleName) {
        ScoopHomeListFragment fragment = new ScoopHomeListFragment();
        Bundle args = new Bundle();
        args.putString("titleName", titleName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before setListener, because setListener attaches listeners to
        // commonAdapter and calls mPresenter, and initView creates both.
        initView();
        setListener();
        lazyLoad();
    }

    private void initView() {
        // The mask stays in the loading state until the presenter calls setList or setError.
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new ScoopHomeListPresenter(this);
        title.setText(titleName);

        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Only pull-down refresh is used, and each refresh reloads the whole list rather than
        // appending a page.
        refresh.setEnableLoadMore(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commonAdapter = new CommonAdapter<ScoopHomeListBean>(getContext(), R.layout.item_schoop_home_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, ScoopHomeListBean bean, int position) {
                holder.setText(R.id.title, bean.getName());
                ImageView cover = holder.getView(R.id.cover);
                // Glide is tied to this fragment so requests follow its lifecycle; the default
                // cover shows while the image loads and also if loading fails.
                Glide.with(ScoopHomeListFragment.this).load(bean.getCover()).
                        apply(new RequestOptions().error(R.drawable.cover_normal_default).
                                placeholder(R.drawable.cover_normal_default)).into(cover);
            }
        };
        recyclerView.setAdapter(commonAdapter);
        mPresenter.getList();
    }

    private void setListener() {
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Routes by entry type: "catalog" opens the news list for contentId, "broke" opens
                // a single scoop page for contentId, "brokeNews" opens the scoop page with
                // isSingle false and no id, and "applets" launches a WeChat mini program. Any
                // other type does nothing.
                switch (mDataList.get(position).getType()) {
                    case "catalog":
                        Router.build("newslist").
                                with("id", mDataList.get(position).getContentId()).
                                with("title", mDataList.get(position).getName()).go(ScoopHomeListFragment.this);
                        break;
                    case "broke":
                        Router.build("scoop").
                                with("title", mDataList.get(position).getName()).
                                with("id", mDataList.get(position).getContentId()).
                                with("isSingle", true).
                                with("isNew", true).go(ScoopHomeListFragment.this);
                        break;
                    case "brokeNews":
                        Router.build("scoop").
                                with("title", mDataList.get(position).getName()).
                                with("isSingle", false).
                                with("isNew", true).go(ScoopHomeListFragment.this);
                        break;
                    case "applets":
                        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        // For mini programs, contentId holds the program's user name and content
                        // holds the page path; the path is set only when content is not empty.
                        req.userName = mDataList.get(position).getContentId();
                        if (StringUtils.isNotEmpty(mDataList.get(position).getContent())) {
                            req.path = mDataList.get(position).getContent();
                        }
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                        api.sendReq(req);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Changes the button text while the request runs; setList and setError put the
                // retry text back.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getList();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getList();
            }
        });
    }

    @OnClick(R.id.center)
    public void onViewClicked() {
        RouterManager.router("user_center", getActivity());
    }

    @Override
    public void setList(List<ScoopHomeListBean> list) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        refresh.finishRefresh();

        // Replaces the list rather than appending to it, so a refresh that returns 3 items after 5
        // shows exactly those 3.
        mDataList.clear();
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String message) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        refresh.finishRefresh();
        // The checks run in order. No network connection wins over any message. Otherwise, a
        // message containing "暂无" gets the empty-content image, and any other message gets the
        // generic error image; both show the message as given.
        if (!NetUtil.isNetworkAvalible(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (message.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(message);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(message);
        }
    }
}

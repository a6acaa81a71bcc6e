/*
 * Shows a pull-to-refresh list of teletext live entries inside a fragment, takes its header title
 * from the arguments, and opens a detail or video screen when an entry is tapped. The view is
 * inflated, bound and cached once. After that, initView builds the adapter and asks
 * TeleTextListPresenter for the first page with cursor "0", and setListener wires up reload,
 * refresh and item taps. The presenter answers through setDatas, setError, setEmpty or
 * setNetError. These stop the refresh animation and update the shared mDataList and the sceneId
 * cursor. Load-more is switched off on the refresh layout here.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext;

import android.os.Build;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 全媒体首页的
 */

public class TeleTextFragment extends BaseFragment implements TeleTextListContract.TeleTextListView {


    private View view;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView mTitle;

    private CommonAdapter<TeleTextBean> mAdapter;
    private List<TeleTextBean> mDataList = new ArrayList<>();
    /**
     * Paging cursor passed to getDatas: "0" asks for the first page, and after each successful
     * load it holds the id of the last item received.
     */
    private String sceneId = "0";
    private String title;
    /**
     * Set as soon as loadData runs, so lazyLoad cannot build the list a second time.
     */
    private boolean mIsInited;
    /**
     * True once the view is bound, so lazyLoad never touches view fields before they exist.
     */
    private boolean mIsPrepared;

    @BindView(R.id.barlayout)
    RelativeLayout barlayout;

    private TeleTextListPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once, and later calls return the cached view without rebinding or
        // reloading. loadData already runs here, so mIsInited is true by the time the fragment
        // becomes visible and lazyLoad does nothing after that.
        if (view == null) {
            // getArguments() is expected to be non-null, which holds when the fragment is created
            // through newInstance.
            title = getArguments().getString("title");
            view = inflater.inflate(R.layout.fragment_teletext_list, null);
            ButterKnife.bind(this, view);
            mIsPrepared = true;
            mPresenter = new TeleTextListPresenter(this);
            loadData();
        }
        return view;
    }

    /**
     * Only changes the field. initView reads it once, so a call made after initView does not
     * update the header text.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public static TeleTextFragment newInstance(String title) {

        TeleTextFragment fragment = new TeleTextFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    public void lazyLoad() {
        // Loads only when visible, bound and not yet loaded. If the hint arrives before
        // onCreateView, mIsPrepared is still false and nothing happens here.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        mIsInited = true;
        // initView must come before setListener, because setListener attaches the click listener
        // to mAdapter, which initView creates.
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
        // With no title, the whole header bar is hidden instead of showing a default text.
        if (TextUtils.isEmpty(title)) {
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(StringUtils.isEmpty(title) ? "全媒体直播" : title);
        }
        refresh.setEnableLoadMore(false);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setDisableContentWhenRefresh(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given mDataList itself, so setDatas edits that same list and then calls
        // notifyDataSetChanged.
        mAdapter = new CommonAdapter<TeleTextBean>(getContext(), R.layout.item_teletext_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, TeleTextBean liveBean, int position) {
                holder.setText(R.id.item_live_title, liveBean.getTitle());
                // A missing hit count is shown as zero: hits "25" gives "25人参与", and an empty
                // value gives "0人参与".
                if (!StringUtils.isEmpty(liveBean.getHits())) {
                    holder.setText(R.id.item_live_friends, liveBean.getHits() + "人参与");
                } else {
                    holder.setText(R.id.item_live_friends, "0人参与");
                }
                ImageView logoView = holder.getView(R.id.item_live_logo);
                ImageView liveStatus = holder.getView(R.id.live_status);
                Glide.with(getContext()).load(liveBean.getCoverPic()).apply(new RequestOptions().error(R.drawable.icon_live_no_img)).into(logoView);


                // The status code picks the badge: 2 is live, 3 is ended, 6 is forecast and 7 is
                // review. Any other number hides the badge, which also clears a badge left over on
                // a recycled row.
                switch (Integer.parseInt(liveBean.getStatus())) {
                    case 2:
                        liveStatus.setVisibility(View.VISIBLE);
                        liveStatus.setImageResource(R.drawable.icon_lives_live);

                        break;
                    case 3:
                        liveStatus.setVisibility(View.VISIBLE);
                        liveStatus.setImageResource(R.drawable.icon_lives_end);
                        break;
                    case 6:
                        liveStatus.setVisibility(View.VISIBLE);
                        liveStatus.setImageResource(R.drawable.icon_lives_forecast);
                        break;
                    case 7:
                        liveStatus.setVisibility(View.VISIBLE);
                        liveStatus.setImageResource(R.drawable.icon_lives_review);
                        break;
                    default:
                        liveStatus.setVisibility(View.GONE);
                        break;
                }

            }
        };
        recyclerView.setAdapter(mAdapter);
        // The first request always starts from cursor "0".
        sceneId = "0";
        mPresenter.getDatas(sceneId);
    }

    private void setListener() {

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // A reload after a failed first load restarts from the first page.
                sceneId = "0";
                mPresenter.getDatas(sceneId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                sceneId = "0";
                mPresenter.getDatas(sceneId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the current cursor, so the next page continues after the last item already
                // shown.
                mPresenter.getDatas(sceneId);
            }
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "teletextDetail");
                // Below Android 5.0 no screen is opened, and a toast is shown instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Status "6" always opens the detail screen. Otherwise, type "1" opens the
                    // video screen and any other type opens the detail screen, with the id passed
                    // as a string.
                    if ("6".equals(mDataList.get(position).getStatus())) {
                        Router.build("teletext_detail").with("id", "" + mDataList.get(position).getId()).go(TeleTextFragment.this);
                    } else {
                        if ("1".equals(mDataList.get(position).getType())) {
                            Router.build("teletext_video").with("id", "" + mDataList.get(position).getId()).go(TeleTextFragment.this);
                        } else {
                            Router.build("teletext_detail").with("id", "" + mDataList.get(position).getId()).go(TeleTextFragment.this);
                        }

                    }
                } else {
                    Toasty.normal(getContext(), "此功能暂时不支持在当前手机系统版本上使用！").show();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    @Override
    public void setDatas(List<TeleTextBean> datas, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        sceneId = datas.get(datas.size() - 1).getId() + "";
        mDataList.addAll(datas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        if (isLoadMore) {
            refresh.finishLoadMore();
            showToast(msg, 4);
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~~");
            loadMask.setErrorText(msg);
        }
    }

    @Override
    public void setEmpty(String msg, boolean isLoadMore) {
        if (isLoadMore) {
            refresh.finishLoadMore();
            showToast(msg, 4);
        } else {
            refresh.finishRefresh();
            loadMask.setReloadButtonText("点击重试~~");
            loadMask.setStatus(LoadingLayout.Empty);
            loadMask.setEmptyText(msg);
        }
    }

    @Override
    public void setNetError(String msg, boolean isLoadMore) {
        if (isLoadMore) {
            refresh.finishLoadMore();
            showToast(msg, 4);
        } else {
            refresh.finishRefresh();
            loadMask.setReloadButtonText("点击重试~~");
            loadMask.setStatus(LoadingLayout.No_Network);
            loadMask.setNoNetworkText(msg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each page start here is paired with a page end under the same name in onPause, for both
        // Baidu and Umeng analytics.
        StatService.onResume(getActivity());
        StatService.onPageStart(getContext(), "底部全媒体列表");
        // 页面统计
        MobclickAgent.onPageStart("底部全媒体列表");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(getActivity());
        StatService.onPageEnd(getContext(), "底部全媒体列表");
        // 页面统计
        MobclickAgent.onPageEnd("底部全媒体列表");
        MobclickAgent.onPause(getContext());
    }

}

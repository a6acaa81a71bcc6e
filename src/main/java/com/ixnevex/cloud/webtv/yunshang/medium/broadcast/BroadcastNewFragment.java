/*
 * Shows a broadcast screen with a list of live rooms and a two-column grid of columns, filled from
 * the presenter and refreshed by pull or by the loading mask's retry button. Setup is deferred:
 * onCreateView binds views once, and the first time the fragment is also visible, loadData creates
 * the adapters and presenter, starts the first fetch and then attaches listeners. Every fetch ends
 * in setData or setError, and both of them end the pull refresh and set the mask's state. Taps
 * route to a detail screen using the item's id.
 */
package com.ixnevex.cloud.webtv.yunshang.medium.broadcast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.BroadcastBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LiveRoomBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BroadcastNewFragment extends BaseFragment implements BroadcastContract.BroadcastView {

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    @BindView(R.id.recycler_live)
    RecyclerView recyclerLive;
    @BindView(R.id.live_layout)
    RelativeLayout liveLayout;

    @BindView(R.id.column_layout)
    LinearLayout columnLayout;
    @BindView(R.id.recycler_column)
    RecyclerView recyclerColumn;


    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Cached so repeated onCreateView calls reuse the bound layout instead of inflating it again.
     */
    private View view;
    /**
     * Makes loadData run at most once per fragment instance.
     */
    private boolean mIsInited;
    private boolean mIsPrepared;
    /**
     * Created in initView; the first fetch, retry and pull refresh all go through it.
     */
    private BroadcastPresenter mPresenter;

    private CommonAdapter<LiveRoomBean> liveAdapter;
    private CommonAdapter<UnionBean> columnAdapter;

    /**
     * Both lists are handed to their adapters once, so updates must change their contents in place
     * rather than replace the lists.
     */
    private List<LiveRoomBean> liveData = new ArrayList<>();
    private List<UnionBean> columnData = new ArrayList<>();


    public BroadcastNewFragment() {
    }

    public static BroadcastNewFragment newInstance() {
        return new BroadcastNewFragment();
    }

    public void lazyLoad() {
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    /**
     * initView must run before setListenter because it creates the adapters the listeners are
     * attached to; in the other order the adapter fields would still be null.
     */
    private void loadData() {
        mIsInited = true;
        initView();
        setListenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) lazyLoad();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_broadcast, null);
            ButterKnife.bind(this, view);
            mIsPrepared = true;
            // Views become ready only here, and visibility may already have been reported, so the
            // lazy load is tried again.
            lazyLoad();
        }
        return view;
    }

    private void initView() {
        // The mask stays in the loading state until the first fetch calls setData or setError.
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new BroadcastPresenter(this);
        // Load-more is turned off, so only pull-to-refresh triggers a fetch from the refresh
        // layout.
        refresh.setEnableLoadMore(false);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        recyclerLive.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerLive.setAdapter(liveAdapter = new CommonAdapter<LiveRoomBean>(getContext(), R.layout.item_broadcast_live, liveData) {
            @Override
            protected void convert(ViewHolder holder, LiveRoomBean liveRoomBean, int position) {
                ImageView imageView = holder.getView(R.id.cover);
                Glide.with(BroadcastNewFragment.this)
                        .load(liveRoomBean.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                        .into(imageView);
                TextView textView = holder.getView(R.id.title);
                // Items typed liveNews get the video icon and every other type gets the radio
                // icon; the click listener splits on the same test.
                if (liveRoomBean.getType().equals("liveNews")) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.broadcast_video_icon), null);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.broadcast_radio_icon), null);
                }
                holder.setText(R.id.title, liveRoomBean.getTitle());
                holder.setText(R.id.scan_num, liveRoomBean.getHitcount() + "人参与");
            }
        });

        recyclerColumn.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerColumn.setAdapter(columnAdapter = new CommonAdapter<UnionBean>(getContext(), R.layout.item_broadcast_column, columnData) {
            @Override
            protected void convert(ViewHolder holder, UnionBean bean, int position) {
                ImageView imageView = holder.getView(R.id.cover);
                Glide.with(BroadcastNewFragment.this)
                        .load(bean.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                        .into(imageView);
                holder.setText(R.id.title, bean.getName());
            }
        });

        // Starts the first fetch; its answer arrives later through setData or setError.
        mPresenter.getData();
    }

    private void setListenter() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows a loading label during the retry; setData and setError restore
                // the retry text.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getData();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getData();
            }
        });

        liveAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The same type test as in convert picks the route, passing the room id. For
                // example, a liveNews room opens teletext_video and any other room opens
                // live_radio.
                if (liveData.get(position).getType().equals("liveNews")) {
                    Router.build("teletext_video").with("id", liveData.get(position).getId()).go(BroadcastNewFragment.this);
                } else {
                    Router.build("live_radio").with("id", liveData.get(position).getId()).go(BroadcastNewFragment.this);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        columnAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Columns open the news list route, passing the column's id and its name as the
                // title.
                Router.build("newslist").with("id", columnData.get(position).getId()).with("title", columnData.get(position).getName()).go(BroadcastNewFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void setData(BroadcastBean data) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        refresh.finishRefresh();
        if (data.getLives() != null && data.getLives().size() > 0) {
            liveLayout.setVisibility(View.VISIBLE);
            // Clear then addAll keeps the adapter's list reference while replacing its items.
            liveData.clear();
            liveData.addAll(data.getLives());
            liveAdapter.notifyDataSetChanged();
        } else {
            liveLayout.setVisibility(View.GONE);
        }

        if (data.getCatalogs() != null && data.getCatalogs().size() > 0) {
            columnLayout.setVisibility(View.VISIBLE);
            columnData.clear();
            columnData.addAll(data.getCatalogs());
            columnAdapter.notifyDataSetChanged();
        } else {
            columnLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setError(String errorMsg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        refresh.finishRefresh();
        if (!NetUtil.isNetworkAvalible(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            if (errorMsg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(errorMsg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(errorMsg);
            }
        }
    }
}

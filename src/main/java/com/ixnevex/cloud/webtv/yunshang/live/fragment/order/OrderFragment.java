/*
 * Lists one section's videos with pull-to-refresh and a loading mask, fetching only once the page
 * is both created and visible. onCreateView marks the views prepared, and onActivityCreated wires
 * the adapter and listeners and then tries lazyLoad. setUserVisibleHint tries again when the pager
 * shows the page, so whichever comes last triggers the first getData. Every reply goes through
 * showState, which ends the refresh and switches the mask, and a good reply replaces mDataList,
 * which the adapter and the click listener share.
 */
package com.ixnevex.cloud.webtv.yunshang.live.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonNotGather;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideRoundTransform;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * On-demand (点播) tab of the live list: the videos of one section, from the same section news list
 * the news list screens load, each opening as a video news page.
 */
public class OrderFragment extends ViewPageFragment {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Set by newInstance and also saved in the arguments, so it can be restored when the instance
     * did not come from the factory.
     */
    private String sectionId;
    /**
     * mIsInited means the first load has started, and mIsPrepared means the views are bound;
     * together they gate lazyLoad.
     */
    private boolean mIsInited;
    private boolean mIsPrepared;
    /**
     * Rendered by the adapter and indexed by the click listener; it changes only in onResponse,
     * just before notifyDataSetChanged.
     */
    private List<NewsBean> mDataList = new ArrayList<>();
    private CommonAdapter<NewsBean> mAdapter;

    public static OrderFragment newInstance(String sectionId) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString("sectionId", sectionId);
        fragment.setArguments(args);
        fragment.sectionId = sectionId;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newlive, container, false);
        ButterKnife.bind(this, view);
        mIsPrepared = true;
        // Reset for every new view, so a recreated view loads again once it is visible.
        mIsInited = false;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Falls back to the arguments when the field was never set, e.g. after the system
        // recreates the fragment.
        if (sectionId == null && getArguments() != null) {
            sectionId = getArguments().getString("sectionId");
        }
        // The mask shows loading until the first reply arrives.
        loadMask.setStatus(LoadingLayout.Loading);
        // Only pull-to-refresh is enabled; the list shows a single fetch.
        refresh.setEnableLoadMore(false);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        listview.setAdapter(mAdapter = new CommonAdapter<NewsBean>(getContext(), R.layout.item_mixlive_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, NewsBean bean, int position) {
                ImageView cover = holder.getView(R.id.cover);
                Glide.with(OrderFragment.this.getContext())
                        .load(bean.getLogo())
                        .apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)
                                .transform(new GlideRoundTransform(4)))
                        .into(cover);
                holder.setText(R.id.title, bean.getTitle());
                // An empty hit count is treated as "0" before StringUtils.transformNum formats it.
                holder.setText(R.id.scan_num, StringUtils.transformNum(StringUtils.isEmpty(bean.getHitCount()) ? "0" : bean.getHitCount()) + "人看过");
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight into mDataList because no header view is added to the
                // list.
                Router.build("news_video").with("id", mDataList.get(position).getID()).go(OrderFragment.this);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The retry button reads 加载中... until showState sets it back.
                loadMask.setReloadButtonText("加载中...");
                getData();
            }
        });
        lazyLoad();
    }

    public void lazyLoad() {
        // Skips when the page is not visible, when the views are not bound yet (the hint can
        // arrive before onCreateView), or when the first load has already started.
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }
        // Set before the request, so another visible hint while it is in flight does not start a
        // second load.
        mIsInited = true;
        getData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible matters; hiding the page does not stop a load.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void getData() {
        // Fetches the list for sectionId; tag(this) ties the call to this fragment for
        // cancellation by tag.
        OkHttpUtils.get().url("http://conf.tvportal.example/App_Config/app/homeNews")
                .addParams("siteId", "56")
                .addParams("InnerCode", sectionId)
                .addParams("ID", "0")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .tag(this)
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call leaves the mask and the refresh header as they are.
                        if (!call.isCanceled()) {
                            showState(LoadingLayout.No_Network, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonNotGather response, int id) {
                        // A non-empty 200 reply replaces the whole list, so a refresh never
                        // duplicates items.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            showState(LoadingLayout.Success, null);
                            mDataList.clear();
                            mDataList.addAll(response.getData());
                            mAdapter.notifyDataSetChanged();
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            showState(LoadingLayout.Empty, "暂无任何内容！");
                        } else {
                            showState(LoadingLayout.Error, "解析出错，加载失败！");
                        }
                    }
                });
    }

    private void showState(int status, String msg) {
        // Always stops the pull-to-refresh header and restores the retry label that onReload
        // changed.
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
        // Only the chosen state's text is set; Success passes null and sets none.
        if (status == LoadingLayout.No_Network) {
            loadMask.setNoNetworkText(msg);
        } else if (status == LoadingLayout.Empty) {
            loadMask.setEmptyText(msg);
        } else if (status == LoadingLayout.Error) {
            loadMask.setErrorText(msg);
        }
        // The state switches after its text is set, so the mask shows the new message at once.
        loadMask.setStatus(status);
    }
}

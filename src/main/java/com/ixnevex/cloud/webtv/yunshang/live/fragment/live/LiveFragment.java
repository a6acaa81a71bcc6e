/*
 * Tab page listing the programs of one category, given by a "type" string. It asks
 * LiveFragmentPresenter for data once, lazily: only when its views exist, the page is visible and
 * nothing has been loaded yet. Later reloads come from pull-to-refresh or the mask's retry button.
 * Results return through setData, setError, setEmpty or setNetError, which stop the refresh
 * indicator and switch the loading mask. Tapping an item opens a video or radio route chosen by
 * the item's type.
 */
package com.ixnevex.cloud.webtv.yunshang.live.fragment.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.ixnevex.cloud.webtv.yunshang.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ProgramBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideRoundTransform;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveFragment extends ViewPageFragment implements LiveFragmentContract.LiveFragmentView {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * mIsInited is set once the first load is requested; mIsPrepared is set once views are bound.
     * lazyLoad checks both flags together with the visibility hint.
     */
    private boolean mIsInited;
    private boolean mIsPrepared;
    private View view;
    /**
     * Passed unchanged to the presenter; the activity uses "1", "2" or "3".
     */
    private String type;
    private List<ProgramBean> mDataList;
    private LiveFragmentPresenter mPresenter;
    private CommonAdapter mAdapter;

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_newlive, null);

        ButterKnife.bind(this, view);
        mIsPrepared = true;
        // Reset for each new view, so a view recreated later triggers a fresh first load.
        mIsInited = false;
        return view;
    }

    public static LiveFragment newInstance(String index) {
        LiveFragment fragment = new LiveFragment();
        Bundle args = new Bundle();
        args.putString("type", index);
        fragment.setArguments(args);
        // Stored both in the field and in the arguments. When the system recreates the fragment,
        // only the arguments survive, and onActivityCreated restores type from them.
        fragment.setType(index);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (type == null && getArguments() != null) {
            type = getArguments().getString("type");
        }

        // Created before setListener and lazyLoad, because both call into it.
        mPresenter = new LiveFragmentPresenter(this);
        initView();
        setListener();
        // Covers a visibility hint that arrived before the views existed; that earlier lazyLoad
        // returned because mIsPrepared was still false.
        lazyLoad();
    }

    private void initView() {
        // Stays in Loading until one of the four result callbacks changes it.
        loadMask.setStatus(LoadingLayout.Loading);
        mDataList = new ArrayList<>();
        // Only pull-down refresh is enabled, and it reloads the whole list.
        refresh.setEnableLoadMore(false);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        // The adapter holds the mDataList reference itself, so setData must change that list in
        // place rather than assign a new one.
        listview.setAdapter(mAdapter = new CommonAdapter<ProgramBean>(getContext(), R.layout.item_mixlive_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, ProgramBean bean, int position) {
                ImageView view = holder.getView(R.id.cover);
                Glide.with(LiveFragment.this.getContext())
                        .load(bean.getCoverImg())
                        .apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)
                                .transform(new GlideRoundTransform(4)))
                        .into(view);
                ((TextView) holder.getView(R.id.title)).setText(bean.getName());
                TextView scanNum = holder.getView(R.id.scan_num);
                // Type 1 items read as "watched"; every other type reads as "listened".
                if (bean.getType() == 1) {
                    scanNum.setText(StringUtils.transformNum("" + bean.getHits()) + "人看过");
                } else {
                    scanNum.setText(StringUtils.transformNum("" + bean.getHits()) + "人听过");
                }
            }
        });
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows loading text on the button; each result callback sets the retry text back.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getData(type);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getData(type);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 1 opens the "live_video" route and any other type opens "live_radio", with
                // the id passed as a string.
                if (mDataList.get(position).getType()==1){
                    Router.build("live_video").with("id", "" + mDataList.get(position).getId()).go(LiveFragment.this);
                }else{
                    Router.build("live_radio").with("id", "" + mDataList.get(position).getId()).go(LiveFragment.this);
                }
            }
        });
    }

    private void loadData() {
        mIsInited = true;
        mPresenter.getData(type);
    }

    public void lazyLoad() {
        // Skips when the page is hidden, when views are not bound yet, or when a first load has
        // already been requested.
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }

        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager calls this on page changes, possibly before onCreateView; lazyLoad's checks
        // handle that order.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void setData(List<ProgramBean> list) {
        // Every result path stops the refresh animation and restores the retry label, whichever
        // request started it.
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        mDataList.clear();
        mDataList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg) {
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
    }

    @Override
    public void setEmpty(String msg) {
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText(msg);
    }

    @Override
    public void setNetError(String msg) {
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports under the fragment's own page name, separate from the activity's name.
        StatService.onResume(getActivity());
        //页面进入
        StatService.onPageStart(getContext(), "直播列表");

        MobclickAgent.onPageStart("直播列表");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(getActivity());
        //页面退出
        StatService.onPageEnd(getContext(), "直播列表");

        MobclickAgent.onPageEnd("直播列表");
        MobclickAgent.onPause(getContext());
    }
}

/*
 * Shows a pull-to-refresh list of towns for one section and opens a page for the tapped item.
 * onCreateView inflates and binds the layout once, creates the presenter and adapter, and asks
 * lazyLoad to fetch. The presenter then calls back setDatas, setError, setEmpty or setNetError,
 * and each of these ends the refresh animation and switches the loading mask. The adapter holds
 * mList itself, so results are copied into that list rather than replacing it. Analytics page
 * timing starts in onResume and ends in onPause.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideRoundTransform;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TownListFragment extends BaseFragment implements TownListContract.TownListView {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.barlayout)
    RelativeLayout barlayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private TownListPresenter mPresenter;
    /**
     * mIsPrepared is set once the views are bound and mIsInited after the first load, so lazyLoad
     * fetches at most once per fragment instance.
     */
    private boolean mIsPrepared;
    private boolean mIsInited;
    private List<UnionBean> mList;
    private View view;
    private String title;
    private int type; // 0: open the town detail directly; otherwise route by the item's child level
    private RequestOptions options;
    private String sectionId = "";
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and returned on later calls, so binding, listeners
        // and the first load happen only once per instance.
        if (null == view) {
            // Argument values overwrite anything set through setTitle or setType before this
            // point, and a missing key gives null or 0.
            if (getArguments() != null) {
                title = getArguments().getString("title");
                sectionId = getArguments().getString("sectionId");
                type = getArguments().getInt("type");
            }
            view = inflater.inflate(R.layout.fragment_union_town, null);
            ButterKnife.bind(this, view);
            mIsPrepared = true;
            mPresenter = new TownListPresenter(this);
            initView();
            setListener();
            lazyLoad();
        }
        return view;

    }

    /**
     * Type 0 means every tapped item opens the town detail page.
     */
    public static TownListFragment newInstance(String title, String sectionId) {
        TownListFragment fragment = new TownListFragment();
        // The values go in the arguments, so a fragment the system rebuilds gets them back.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("sectionId", sectionId);
        args.putInt("type", 0);
        fragment.setArguments(args);
        return fragment;
    }

    public static TownListFragment newInstance(String title, String sectionId, int type) {
        TownListFragment fragment = new TownListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("sectionId", sectionId);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void lazyLoad() {
        // Loads only when the fragment is visible, its views are bound and no load has run yet; a
        // setUserVisibleHint(true) that arrives before onCreateView returns here, and
        // onCreateView's own call then does the load.
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited)
            return;
        // Set before loading, so another visibility change while the request is in flight does not
        // start a second one.
        mIsInited = true;
        loadData();
    }

    private void loadData() {
        mPresenter.getDatas(sectionId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible can trigger the first load; hiding the fragment does nothing.
        if (isVisibleToUser) lazyLoad();
    }

    private void initView() {
        // Stays on Loading until a presenter callback sets another state.
        loadMask.setStatus(LoadingLayout.Loading);
        mList = new ArrayList<>();
        // An empty title hides the whole bar instead of showing an empty header.
        if (StringUtils.isEmpty(title)) {
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(StringUtils.isEmpty(title) ? "乡镇" : title);
        }
        // The same default cover shows while loading and on failure, and covers get a
        // rounded-corner transform with radius 4.
        options = new RequestOptions().
                placeholder(R.drawable.cover_normal_default).
                error(R.drawable.cover_normal_default).
                priority(Priority.HIGH).
                optionalTransform(new GlideRoundTransform(4));

        // Only pull-down refresh is used; the list is never paged.
        refresh.setEnableLoadMore(false);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        // Content ignores touches while refreshing, so items cannot be tapped during a reload.
        refresh.setDisableContentWhenRefresh(true);
        // The adapter receives mList itself, and setDatas relies on sharing this reference.
        listview.setAdapter(new CommonAdapter<UnionBean>(getContext(), R.layout.item_union_town, mList) {
            @Override
            protected void convert(ViewHolder holder, UnionBean bean, final int position) {
                TextView titleText = holder.getView(R.id.title);
                ImageView cover = holder.getView(R.id.cover);
                titleText.setText(bean.getName());
                Glide.with(TownListFragment.this).load(bean.getLogo()).apply(options).into(cover);
            }
        });
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload and pull-to-refresh call the presenter directly and skip lazyLoad's
                // one-time guard, so they refetch each time.
                mPresenter.getDatas(sectionId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                mPresenter.getDatas(sectionId);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, final int position, long id) {
                // Logged on every tap before routing, whichever page then opens.
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "townDetail");
                if (type == 0) {
                    Router.build("detail_town")
                            .with("id", mList.get(position).getId())
                            .with("title", mList.get(position).getName())
                            .with("cover", mList.get(position).getLogo())
                            .go(TownListFragment.this);
                } else {
                    // Example: with a non-zero type, an item whose child level is "0" opens a page
                    // built from its introduction text, "1" opens the same detail page as type 0,
                    // and any other value such as "2" opens another list keyed by the item's id.
                    switch (mList.get(position).getChildlevel()) {
                        case "0":
                            Router.build("town_qx_detail")
                                    .with("title", mList.get(position).getName())
                                    .with("cover", mList.get(position).getLogo())
                                    .with("content", mList.get(position).getIntroduction())
                                    .go(TownListFragment.this);
                            break;
                        case "1":
                            Router.build("detail_town")
                                    .with("id", mList.get(position).getId())
                                    .with("title", mList.get(position).getName())
                                    .with("cover", mList.get(position).getLogo())
                                    .go(TownListFragment.this);
                            break;
                        default:
                            Router.build("town_qx")
                                    .with("id", mList.get(position).getId())
                                    .with("title", mList.get(position).getName())
                                    .go(TownListFragment.this);
                            break;
                    }


                }
            }
        });
    }

    @Override
    public void setDatas(List<UnionBean> list) {
        // Each of the four callbacks stops the refresh header first, so a pull-to-refresh ends
        // whatever the outcome.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        // Clearing and refilling keeps the adapter's reference valid; assigning a new list would
        // leave the adapter showing the old one.
        mList.clear();
        mList.addAll(list);
        ((BaseAdapter) listview.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void setError(String er) {
        refresh.finishRefresh();
        loadMask.setErrorText(er);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void setEmpty(String er) {
        refresh.finishRefresh();
        loadMask.setEmptyText(er);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void setNetError(String er) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(er);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The start and end calls use the same page name for both analytics libraries and must
        // stay paired between onResume and onPause.
        StatService.onResume(getActivity());
        StatService.onPageStart(getContext(), "底部乡镇");
        MobclickAgent.onPageStart("底部乡镇");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(getActivity());
        StatService.onPageEnd(getContext(), "底部乡镇");
        MobclickAgent.onPageEnd("底部乡镇");
        MobclickAgent.onPause(getContext());
    }

}

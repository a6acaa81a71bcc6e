/*
 * Shows a four-column grid of section entries, each a name and a rounded logo, and opens a detail
 * route when one is tapped. The view is inflated once and cached; onCreateView binds it, creates
 * the presenter, sets up the grid and listeners and then tries lazyLoad(), which starts the first
 * request only once the fragment is both prepared and visible to the user. The presenter's results
 * come back through setDatas, setError, setEmpty or setNetError, each ending the pull-to-refresh
 * animation and switching the loading mask to the matching state. Pull-to-refresh and the mask's
 * reload button request again directly.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GovernmentListFragment extends BaseFragment implements GovernmentListContract.GovernmentListView {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.barlayout)
    RelativeLayout barlayout;
    private View view;

    /**
     * 标志位，标志已经初始化完成
     */
    private boolean mIsPrepared;
    /**
     * 标志位，fragment是否已经初始化
     */
    private boolean mIsInited;
    private GovernmentListPresenter mPresenter;
    /**
     * Chooses the detail route taken on item clicks; onCreateView overwrites it from the arguments
     * when they are present, replacing any value set earlier through setSunny.
     */
    private boolean isSunny;
    private String title;
    private String sectionId;
    private RequestOptions options;
    /**
     * Backs the adapter directly; it is cleared and refilled in place and never reassigned, so the
     * adapter keeps rendering the same list object.
     */
    private List<UnionBean> mDataList = new ArrayList<>();
    private CommonAdapter commonAdapter;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSunny(boolean sunny) {
        isSunny = sunny;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached view, so the bindings, presenter and adapter are kept and
        // nothing is requested again.
        if (view == null) {
            if (getArguments() != null) {
                title = getArguments().getString("title");
                sectionId = getArguments().getString("sectionId");
                isSunny = getArguments().getBoolean("isSunny");
            }
            view = inflater.inflate(R.layout.fragment_union_gov, null);
            ButterKnife.bind(this, view);
            // Set before lazyLoad below, which refuses to load until the views exist.
            mIsPrepared = true;
            mPresenter = new GovernmentListPresenter(this);
            initView();
            setListener();
            // A fragment's user-visible hint is true by default, so a fragment added directly, as
            // the activity does, loads right here; one whose hint was set to false waits for
            // setUserVisibleHint(true).
            lazyLoad();
        }
        return view;
    }

    public static GovernmentListFragment newInstance(String title, String id) {
        GovernmentListFragment fragment = new GovernmentListFragment();
        // The values go in the arguments, so a fragment the system rebuilds gets them back.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("sectionId", id);
        // This overload always passes false, which sends item clicks to the "detail_gov" route.
        args.putBoolean("isSunny", false);
        fragment.setArguments(args);
        return fragment;
    }

    public static GovernmentListFragment newInstance(String title, String id, boolean isSunny) {
        GovernmentListFragment fragment = new GovernmentListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("sectionId", id);
        args.putBoolean("isSunny", isSunny);
        fragment.setArguments(args);
        return fragment;
    }

    private void setSectionId(String id) {
        this.sectionId = id;
    }

    /**
     * 懒加载
     */
    public void lazyLoad() {
        // Both checks are needed: a visibility hint can arrive before onCreateView, when the
        // presenter does not exist yet, and mIsInited keeps later visibility changes from
        // repeating the first request.
        if (getUserVisibleHint() && mIsPrepared) {
            if (!mIsInited) {
                loadData();
            }
        }
    }

    /**
     * 加载数据
     *
     */
    private void loadData() {
        // Marked before the request, so a visibility change during a slow first load does not send
        // a second one; the flag is never reset, so later loads come only from refresh or reload.
        mIsInited = true;
        mPresenter.getDatas(sectionId);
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
        // Without a title the whole bar is hidden instead of showing an empty heading.
        if (StringUtils.isEmpty(title)) {
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(title);
        }
        options = new RequestOptions()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH);
        //设置图片圆角角度
        GlideRoundTransform roundedCorners = new GlideRoundTransform(4);
        // optionalTransform applies the rounded corners only to resource types Glide can
        // transform, ignoring other types instead of failing on them.
        options = options.optionalTransform(roundedCorners);
        refresh.setEnableLoadMore(false);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        // Content touches are blocked during a refresh, so items in a list about to be replaced
        // cannot be tapped.
        refresh.setDisableContentWhenRefresh(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(commonAdapter = new CommonAdapter<UnionBean>(getContext(), R.layout.item_union_gov, mDataList) {
            @Override
            protected void convert(ViewHolder holder, UnionBean item, int position) {
                TextView title = holder.getView(R.id.title);
                ImageView cover = holder.getView(R.id.cover);
                title.setText(item.getName());
                // Uses this fragment as Glide's lifecycle owner, so pending image loads follow the
                // fragment rather than the activity.
                Glide.with(GovernmentListFragment.this).load(item.getLogo()).apply(options).into(cover);
            }
        });
    }


    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload bypasses lazyLoad and mIsInited and always requests again.
                mPresenter.getDatas(sectionId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getDatas(sectionId);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "govDetail");
                // Both routes send the entry's id and name; only "detail_gov" also gets the logo
                // as "cover". position indexes mDataList, which matches the grid because the
                // adapter renders that same list.
                if (isSunny) {
                    Router.build("detail_gov_new")
                            .with("id", mDataList.get(position).getId())
                            .with("title", mDataList.get(position).getName())
                            .go(GovernmentListFragment.this);
                } else {
                    Router.build("detail_gov")
                            .with("id", mDataList.get(position).getId())
                            .with("title", mDataList.get(position).getName())
                            .with("cover", mDataList.get(position).getLogo())
                            .go(GovernmentListFragment.this);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void setDatas(List<UnionBean> list) {
        // Each of the four result callbacks ends the refresh animation, so a pull-to-refresh stops
        // on any reported outcome.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        // Replaces rather than appends: a result of [A, B] after [A, B, C] leaves two items.
        mDataList.clear();
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg) {
        refresh.finishRefresh();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void setEmpty(String msg) {
        refresh.finishRefresh();
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void setNetError(String msg) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(getActivity());
        StatService.onPageStart(getContext(), "底部政务");
        MobclickAgent.onPageStart("底部政务");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(getActivity());
        StatService.onPageEnd(getContext(), "底部政务");
        MobclickAgent.onPageEnd("底部政务");
        MobclickAgent.onPause(getContext());
    }
}

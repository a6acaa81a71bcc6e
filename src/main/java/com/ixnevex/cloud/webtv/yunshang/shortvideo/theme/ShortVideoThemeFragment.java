/*
 * Shows a pull-to-refresh list of short-video themes for one activity id, using a presenter that
 * answers with setList or setError. The id comes from the arguments bundle that newInstance fills,
 * or from setActivityId. onCreateView binds the views and creates the presenter. onActivityCreated
 * then sets up the loading mask, refresh header and adapter, wires the listeners and starts the
 * request. Results replace the contents of mDataList, which the adapter shares. Errors switch the
 * mask to its error state. Tapping an item opens the theme detail route, and scrolling passes dy
 * to the host's bottom bar.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.theme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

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
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoThemeBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.ShortVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.ShortVideoFragment;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoThemeFragment extends BaseFragment implements ShortVideoThemeContract.ShortVideoThemeView {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Set by loadData and never reset here, so lazyLoad starts at most one fetch.
     */
    private boolean mIsInited;
    /**
     * True once onCreateView has bound the views; lazyLoad refuses to run before that.
     */
    private boolean mIsPrepared;
    private String activityId;

    private List<ShortVideoThemeBean> mDataList = new ArrayList<>();
    private CommonAdapter commonAdapter;
    private ShortVideoThemePresenter mPresenter;

    /**
     * onCreateView overwrites activityId whenever arguments exist, so a value set here only lasts
     * for a fragment built without arguments.
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            activityId = getArguments().getString("activityId");
        }
        View rootView = inflater.inflate(R.layout.fragment_short_video_theme, null);
        ButterKnife.bind(this, rootView);
        mIsPrepared = true;
        // Every listener and lazyLoad call mPresenter, so it must exist before onActivityCreated
        // runs.
        mPresenter = new ShortVideoThemePresenter(this);
        return rootView;
    }

    /**
     * Stores the id under the same "activityId" key that onCreateView reads back.
     */
    public static ShortVideoThemeFragment newInstance(String activityId) {
        ShortVideoThemeFragment themeFragment = new ShortVideoThemeFragment();
        Bundle args = new Bundle();
        args.putString("activityId", activityId);
        themeFragment.setArguments(args);
        return themeFragment;
    }

    /**
     * initView must run before setListener, because setListener registers the item click listener
     * on commonAdapter, which initView creates.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setListener();
        lazyLoad();
        //正式获取数据
        mPresenter.getList(activityId);
    }

    /**
     * Fetches only when the fragment is visible to the user, its views are bound, and no fetch has
     * yet been started through here.
     */
    public void lazyLoad() {
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited)
            return;
        loadData();
    }

    private void loadData() {
        mIsInited = true;
        mPresenter.getList(activityId);
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setEnableLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        // The adapter holds mDataList itself, so setList must change that list in place and then
        // notify; assigning a new list to the field would leave the adapter showing the old one.
        commonAdapter = new CommonAdapter<ShortVideoThemeBean>(getContext(), R.layout.item_short_video_theme, mDataList) {
            @Override
            protected void convert(ViewHolder holder, ShortVideoThemeBean shortVideoThemeBean, int position) {
                ResizableImageView cover = holder.getView(R.id.cover);
                Glide.with(getContext()).load(shortVideoThemeBean.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(cover);
                // The name is wrapped in '#' on both sides, so a name "Travel" shows as
                // "#Travel#".
                holder.setText(R.id.title, "#" + shortVideoThemeBean.getName() + "#");
                holder.setText(R.id.summary, shortVideoThemeBean.getInformation());
            }
        };
        recycleView.setAdapter(commonAdapter);
    }

    private void setListener() {
        // The button shows a loading label while the request runs; setList and setError both
        // restore the retry label.
        loadMask.setOnReloadListener(v -> {
            ShortVideoThemeFragment.this.loadMask.setReloadButtonText("加载中...");
            mPresenter.getList(activityId);
        });
        // Pull-to-refresh repeats the same request; finishRefresh in both callbacks stops the
        // spinner whichever way the request ends.
        refresh.setOnRefreshListener(refreshLayout -> mPresenter.getList(activityId));
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The id is turned into a string by concatenation; position indexes mDataList,
                // which matches the rows because the adapter displays that same list.
                Router.build("short_video_theme_detail").with("id", "" + mDataList.get(position).getId()).with("actId", activityId).go(ShortVideoThemeFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // let the hosting screen show or hide its bottom bar depending on scroll direction
                if (getActivity() instanceof ShortVideoActivity) {
                    ((ShortVideoActivity) getActivity()).showHideBottombar(dy);
                } else if (getActivity() instanceof HomeActivity && getParentFragment() != null && getParentFragment() instanceof ShortVideoFragment) {
                    ((ShortVideoFragment) getParentFragment()).showHideBottombar(dy);
                }
            }
        });
    }

    /**
     * Clearing before addAll replaces the old rows instead of appending to them. The model only
     * calls this with a non-null, non-empty list.
     */
    @Override
    public void setList(List<ShortVideoThemeBean> list) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        mDataList.clear();
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * The error image is picked by keyword. The model's transport-failure message contains the
     * first keyword and shows the network image. Its two empty-result messages contain the second
     * keyword and show the empty image. The request-failed message matches neither and falls to
     * the generic image.
     */
    @Override
    public void setError(String msg) {
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        if (msg.contains("网络")) {
            loadMask.setErrorImage(R.drawable.error_network);
        } else if (msg.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
        }
    }
}

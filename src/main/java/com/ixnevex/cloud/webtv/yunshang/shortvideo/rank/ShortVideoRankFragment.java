/*
 * Shows a paged two-column grid of daily-ranked short videos for one activity id, with load-more
 * paging, a loading and error mask, and buttons that open the weekly or overall ranking. Every
 * data request goes through ShortVideoRankPresenter with type 2. Results arrive later through
 * setData or setError, which update the shared mDataList, the page counter and the mask. The page
 * counter only moves forward in setData. onCreateView has to run before onActivityCreated, because
 * the second one needs the bound views and the presenter that the first one creates.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.ShortVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.ShortVideoFragment;
import com.ixnevex.cloud.webtv.yunshang.view.GridDividerItemDecoration;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShortVideoRankFragment extends BaseFragment implements ShortVideoRankContract.ShortVideoRankView {

    /**
     * These three fields are filled by ShortVideoRankFragment_ViewBinding during ButterKnife.bind
     * and set back to null by its unbind.
     */
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Created in initView. setListener attaches the item click listener to it, so initView must
     * run first.
     */
    private CommonAdapter commonAdapter;
    private ShortVideoRankPresenter mPresenter;
    /**
     * This is the next page to request. It starts at 1 and goes back to 1 on reload or on the
     * refresh button. setData raises it after each successful response, so after the first page
     * arrives it is 2 and load-more asks for "2".
     */
    private int page = 1;
    /**
     * This same list instance backs the adapter, so it is changed in place with clear and addAll
     * and never replaced. The whole list is also handed to the player when an item is clicked.
     */
    private List<ShortVideoBean> mDataList = new ArrayList<>();
    /**
     * Together with the visibility hint, mIsPrepared and mIsInited guard lazyLoad. mIsPrepared
     * becomes true once the view is inflated, and mIsInited becomes true when loadData runs.
     */
    private boolean mIsPrepared;
    private boolean mIsInited;
    private String activityId;

    /**
     * If the fragment has an arguments bundle, onCreateView overwrites any value set here with the
     * "activityId" argument.
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            activityId = getArguments().getString("activityId");
        }
        // The layout is inflated without a parent, so the layout parameters on its root element
        // are not applied.
        View view = inflater.inflate(R.layout.fragment_short_video_rank, null);
        ButterKnife.bind(this, view);
        // The presenter keeps this fragment as its view and builds its own model, so results come
        // back to setData or setError here.
        mPresenter = new ShortVideoRankPresenter(this);
        // Marks the view as ready, so lazyLoad can now pass its check.
        mIsPrepared = true;
        return view;
    }

    /**
     * The id is stored in the arguments bundle, where onCreateView reads it again.
     */
    public static ShortVideoRankFragment newInstance(String activityId) {
        ShortVideoRankFragment fragment = new ShortVideoRankFragment();
        Bundle args = new Bundle();
        args.putString("activityId", activityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come before setListener, because setListener uses commonAdapter, which
        // initView creates.
        initView();
        setListener();
        lazyLoad();
        // This requests the current page (1 on first creation) without checking the lazyLoad
        // conditions above.
        mPresenter.getDataList(2, activityId, page + "");
    }

    /**
     * 懒加载之核心方法,只在第一次可见时执行
     */
    public void lazyLoad() {
        //Fragment对用户可见、视图已准备好且尚未加载过时才加载
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    /**
     * 懒加载的网络请求方法
     */
    private void loadData() {
        //防止多次请求，在第一次请求后置为true
        mIsInited = true;
        mPresenter.getDataList(2, activityId, page + "");
    }

    private void initView() {

        // The mask stays in the loading state until setData shows the content or a first-page
        // setError shows an error.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        // Pull-down refresh is off, so the list only reloads from page 1 through the mask's reload
        // action or the refresh button. Load-more at the bottom stays on.
        refresh.setEnableRefresh(false);
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycleView.addItemDecoration(new GridDividerItemDecoration(4, getResources().getColor(R.color.short_video_bg)));
        recycleView.setAdapter(commonAdapter = new CommonAdapter<ShortVideoBean>(getContext(), R.layout.item_short_video_home, mDataList) {
            @Override
            protected void convert(ViewHolder holder, ShortVideoBean t, final int position) {
                holder.setText(R.id.summary, t.getTitle());
                holder.setText(R.id.user_nickname, t.getUserNickName());
                holder.setText(R.id.hot_value, t.getScore() + "");
                holder.setText(R.id.tagName, t.getTagName());
                ImageView coverView = holder.getView(R.id.cover);
                ImageView rankTagView = holder.getView(R.id.rank_tag);
                // Holders are recycled, so the badge is cleared first. Without this, a row that
                // once showed a top-3 badge would keep it for an item with any other rank.
                rankTagView.setImageDrawable(null);

                // Only ranks 1 to 3 set a badge image. Any other rank leaves rank_tag empty.
                switch (t.getdRanking()){
                    case 1:
                        rankTagView.setImageResource(R.drawable.short_video_day_rank_top1);
                        break;
                    case 2:
                        rankTagView.setImageResource(R.drawable.short_video_day_rank_top2);
                        break;
                    case 3:
                        rankTagView.setImageResource(R.drawable.short_video_day_rank_top3);
                        break;
                }

                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.cover_large_default)
                        .error(R.drawable.cover_large_default);
                // If the cover URL fails to load, the default large cover is shown, and the same
                // image is used while loading.
                Glide.with(getContext()).load(t.getLogo()).apply(options).into(coverView);
                RoundedImageView avatarView = holder.getView(R.id.user_avatar);
                RequestOptions options2 = new RequestOptions()
                        .placeholder(R.drawable.comment_head_default)
                        .error(R.drawable.comment_head_default);
                Glide.with(getContext()).load(t.getUserLogo()).apply(options2).into(avatarView);
            }
        });
    }

    private void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 means the response is treated as a first page: setData clears the
                // list and then sets page to 2.
                page = 1;
                mPresenter.getDataList(2, activityId, page + "");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The current page is sent unchanged. setData raises it only on success, so after
                // a failed load-more the next attempt asks for the same page again.
                mPresenter.getDataList(2, activityId, page + "");
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows loading text on the reload button. Both setData and setError put the retry
                // text back.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                mPresenter.getDataList(2, activityId, page + "");
            }
        });
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The scroll delta goes to whichever host controls the bottom bar. That is
                // ShortVideoActivity directly, or the parent ShortVideoFragment when hosted in
                // HomeActivity. Any other host gets nothing.
                if (getActivity() instanceof ShortVideoActivity) {
                    ((ShortVideoActivity) getActivity()).showHideBottombar(dy);
                } else if (getActivity() instanceof HomeActivity && getParentFragment() != null
                        && getParentFragment() instanceof ShortVideoFragment) {
                    ((ShortVideoFragment) getParentFragment()).showHideBottombar(dy);
                }

            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The player gets the full loaded list, the clicked position and the next page
                // number, so it can continue paging from where this grid stopped. The cast works
                // because mDataList is an ArrayList.
                bundle.putSerializable("bean", (Serializable) mDataList);
                Router.build("short_video_play")
                        .with("actId",activityId)
                        .with("list", bundle)
                        .with("position", position)
                        .with("page", page)
                        .with("type", 2)
                        .go(ShortVideoRankFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }


    /**
     * The week and total buttons open another rank screen with the same activity id, using type 6
     * and type 7, the same codes the model maps to its weekly and overall endpoints. The refresh
     * button reloads page 1 on this screen.
     */
    @OnClick({R.id.week_rank, R.id.total_rank, R.id.refresh_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.total_rank:
                Router.build("short_video_rank").with("type", 7).with("id",activityId).go(this);
                break;
            case R.id.week_rank:
                Router.build("short_video_rank").with("type", 6).with("id",activityId).go(this);
                break;
            case R.id.refresh_btn:
                page = 1;
                mPresenter.getDataList(2, activityId, page + "");
                break;
        }
    }

    @Override
    public void setData(List<ShortVideoBean> list, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // After page 1 arrives, page becomes 2. After a load-more of page 2, it becomes 3.
        page++;
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // A first-page result replaces the list instead of appending to it, so a reload never
            // shows duplicate items.
            mDataList.clear();
        }
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more only stops the footer and keeps the list that is already shown. A
        // failed first page covers the grid with the error mask.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText(msg);
            // The image is chosen from text in the message. The model's transport-failure message
            // selects the network image, its no-content message selects the empty-content image,
            // and any other message selects the generic error image.
            if(msg.contains("网络")){
                loadMask.setErrorImage(R.drawable.error_network);
            }else if(msg.contains("暂无")){
                loadMask.setErrorImage(R.drawable.empty_content);
            }else{
                loadMask.setErrorImage(R.drawable.error_content);
            }
        }
    }
}

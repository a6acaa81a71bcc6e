/*
 * Shows one tab's items in a two-column grid with pull-to-refresh and load-more paging, and opens
 * an item's detail route on tap. Loading is lazy: the first request is sent only once the view
 * exists and the tab is visible. Requests go through the presenter to the model, which answers
 * with setList or setError and flags every page after the first as load-more. The shared page
 * counter and the adapter's backing list are the state these callbacks keep consistent.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop.fragment.list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeShopListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PracticeScoreShopListFragment extends BaseFragment implements PracticeScoreShopListContract.PracticeScoreShopListView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * The root view is cached so that later onCreateView calls return it without inflating,
     * binding or loading again.
     */
    private View view;

    private PracticeScoreShopListPresenter mPresenter;

    private boolean mIsPrepared;//页面是否准备完毕
    private boolean mIsInited;//保证仅执行一次loadData方法

    private CommonAdapter<PracticeShopListBean> commonAdapter;
    /**
     * The next page to request: 1 means the first page, and only a successful setList advances it.
     */
    private int page = 1;
    /**
     * This same list instance is the adapter's data; it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<PracticeShopListBean> mDataList = new ArrayList<>();
    private String volId;
    private String userName;
    /**
     * Used as the request's type filter; the activity passes 0 for its "全部" tab.
     */
    private int typeId;

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The arguments are kept in fields, set through these setters and restored from saved state.
     */
    public static PracticeScoreShopListFragment newInstance(String volId,String userName,int typeId){
        PracticeScoreShopListFragment fragment=new PracticeScoreShopListFragment();
        fragment.setVolId(volId);
        fragment.setUserName(userName);
        fragment.setTypeId(typeId);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment re-created by the system does not go through newInstance, so without these
        // reads its fields would stay null or zero.
        if (savedInstanceState != null) {
            volId = savedInstanceState.getString("shopListVolId");
            userName = savedInstanceState.getString("shopListUserName");
            typeId = savedInstanceState.getInt("shopListTypeId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("shopListVolId", volId);
        outState.putString("shopListUserName", userName);
        outState.putInt("shopListTypeId", typeId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pager can destroy and re-create this fragment's view while the instance lives on;
        // reusing the cached view avoids binding again, making a second presenter and reloading.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_practice_score_shop_list, null);
            ButterKnife.bind(this, view);
            mPresenter=new PracticeScoreShopListPresenter(this);
            mIsPrepared = true;
            // This call covers the case where the visibility hint arrived before the view existed
            // and could not load yet.
            lazyLoad();
        }
        return view;
    }

    public void lazyLoad() {
        // All three conditions must hold: for example, a tab made visible before inflation waits
        // for onCreateView, and a tab that is already loaded never loads twice.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        // The flag is set before loading starts, so a later visibility change cannot start a
        // second initial load.
        mIsInited = true;
        initView();
        setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible can trigger the deferred load; being hidden does nothing.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        commonAdapter = new CommonAdapter<PracticeShopListBean>(getContext(), R.layout.item_practice_score_shop_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeShopListBean t, int position) {
                ImageView imageView = holder.getView(R.id.cover);
                // Glide is tied to this fragment's lifecycle; the default cover is shown while
                // loading and if the image fails.
                Glide.with(PracticeScoreShopListFragment.this).load(t.getItemPic()).apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)).into(imageView);
                holder.setText(R.id.title, t.getItemName());
                holder.setText(R.id.score, t.getPoint() +"");
                holder.setText(R.id.exchange_num, t.getReceipt()+ "人已兑换");
            }
        };
        recyclerView.setAdapter(commonAdapter);
        // The first request uses page 1, so the model flags it as a refresh and its result
        // replaces the list.
        mPresenter.getList(page+"",typeId);
    }

    private void setListener() {

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mDataList, the same list the adapter displays, so it picks the
                // tapped item.
                Router.build("practice_score_shop_detail")
                        .with("userName",userName)
                        .with("id",mDataList.get(position).getId()+"")
                        .with("volId",volId)
                        .go(PracticeScoreShopListFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Resetting to page 1 makes the reply count as a refresh, which clears the list
                // before the new items are added.
                page=1;
                mPresenter.getList(page+"",typeId);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mPresenter.getList(page+"",typeId);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page already points past the last loaded page, because setList increments it
                // after each success.
                mPresenter.getList(page+"",typeId);
            }
        });
    }

    @Override
    public void setList(List<PracticeShopListBean> mList, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");

        // A refresh clears the old items before adding; a load-more keeps them and appends.
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            mDataList.clear();
        }
        // For example: the first load succeeds and page becomes 2, a pull-up fetches "2" and page
        // becomes 3, and a pull-down resets to 1, replaces the list and leaves page at 2.
        page += 1;
        mDataList.addAll(mList);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more keeps the list and the mask and only shows a toast; page is not
        // advanced, so the next pull-up retries the same page. An empty later page also arrives
        // here, as "暂无更多内容".
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(getContext())) {
                showToast("网络异常，请检查您的网络！", 4);
            } else {
                showToast(msg, 4);
            }
        } else {
            // A failed first page replaces the list area with the error mask, showing the network
            // image when offline and otherwise the empty or error image chosen by the message.
            refreshLayout.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isNetworkAvalible(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (msg.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                }
                loadMask.setErrorText(msg);
            }
        }
    }

    /**
     * @param isLoadMore 是否为上拉加载
     */
    public void getData(boolean isLoadMore) {
        // Only a non-load-more request resets paging; a load-more continues from the current page.
        if(!isLoadMore){
            page=1;
        }
        mPresenter.getList(page+"",typeId);
    }
}

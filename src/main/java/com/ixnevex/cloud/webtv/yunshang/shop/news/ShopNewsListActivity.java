/*
 * Shows a paged, pull-to-refresh list of shop news posts, each with shop name, date, expandable
 * text and a photo grid. The activity asks the presenter for a page, the presenter asks the model,
 * and the model's HTTP callback returns through the presenter to setList or setError here. The
 * shared field page always holds the next page to request. It starts at 1, returns to 1 on refresh
 * or reload, and goes up by one only after a non-empty page arrives. setList and setError both
 * read page to tell a first-page load from a load-more.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.news;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.view.expandableView.text.ExpandableTextView;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.ShopNinePhotoLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShopNewsListActivity extends NewBaseActivity implements ShopNewsListContract.ShopNewsListView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private ShopNewsListPresenter mPresenter;
    /**
     * Backing list of the adapter, so the code changes it in place and then calls
     * notifyDataSetChanged instead of swapping the list.
     */
    private List<ShopDetailNewsBean> mDataList = new ArrayList<>();
    private CommonAdapter<ShopDetailNewsBean> commonAdapter;
    /**
     * The page number to request next. After the first successful load it is 2, so a load-more
     * asks for page 2.
     */
    private int page = 1;


    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.fitsSystemWindows(true).keyboardEnable(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).init();
    }

    @Override
    protected void init() {
        // The mask shows a loading state until the first setList or setError call replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new ShopNewsListPresenter(this);

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commonAdapter = new CommonAdapter<ShopDetailNewsBean>(this, R.layout.shop_item_shop_detail_news, mDataList) {
            @Override
            protected void convert(ViewHolder holder, ShopDetailNewsBean shopDetailNewsBean, final int position) {
                holder.setVisible(R.id.shop_name, true);
                holder.setText(R.id.shop_name, shopDetailNewsBean.getShopName());
                holder.setText(R.id.date, shopDetailNewsBean.getCreateTime());
                ((ExpandableTextView) holder.getView(R.id.title)).setText(shopDetailNewsBean.getDetail(), position);
                ShopNinePhotoLayout shopNinePhotoLayout = holder.getView(R.id.photo_layout);
                // Each bind passes the photo grid a fresh copy of the bean's URL list.
                shopNinePhotoLayout.setData(new ArrayList<>(shopDetailNewsBean.getImageUrlList()));
                shopNinePhotoLayout.setDelegate(new ShopNinePhotoLayout.Delegate() {
                    @Override
                    public void onClickNinePhotoItem(ShopNinePhotoLayout shopNinePhotoLayout, View view, int position, String model, List<String> models) {
                        // Opens the image browser at the tapped photo, with the whole grid's URL
                        // list.
                        MNImageBrowser.showImageBrowser(ShopNewsListActivity.this,view,position,(ArrayList<String>)models);

                    }
                });
            }
        });


        // First request, for page 1. Its result arrives later through setList or setError.
        mPresenter.getList(page);
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // A reload always starts over from the first page, so setList will clear the old
                // rows.
                page = 1;
                mPresenter.getList(page);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mPresenter.getList(page);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No reset here: page already points one past the last page that loaded.
                mPresenter.getList(page);

            }
        });

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The clicked position indexes mDataList directly, which works because the adapter
                // renders mDataList one row per item, with no header rows.
                Router.build("shop_detail").with("shopId", mDataList.get(position).getShopId()).go(ShopNewsListActivity.this);
                ActionLogUtils.getInstance().onEvent("news", mDataList.get(position).getShopId());

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.shop_news_list;
    }

    @Override
    public void setList(List<ShopDetailNewsBean> list) {

        // Success is set before the null check. For an empty first page, setError then switches
        // the mask to its error state.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (list == null) {
            //暂无任何内容
            setError("暂无任何内容!");
            return;
        }
        // If page is not 1, this response answers a load-more and its rows are appended. If page
        // is 1, it answers a refresh, so the old rows are cleared first.
        if (page != 1) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }

        // Advances page only after a non-empty result. For example, page 1 arrives, page becomes
        // 2, and the next load-more asks for 2.
        page++;
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg) {

        // A failed load-more leaves the rows already shown and reports through a toast. Messages
        // with the empty marker are not toasted, because reaching the end is not an error.
        if (page != 1) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(this)) {
                showToast("网络异常，请检查您的网络！");
            } else {
                if (!msg.contains("暂无")) {
                    showToast(msg);
                }
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            // On the first page the mask image explains the failure: network down, empty content,
            // or other error, checked in that order.
            if (!NetUtil.isNetworkAvalible(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (msg.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(msg);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(msg);
                }
            }

        }
    }


    @OnClick(R.id.back_btn)
    public void onClick() {
        finish();
    }
}

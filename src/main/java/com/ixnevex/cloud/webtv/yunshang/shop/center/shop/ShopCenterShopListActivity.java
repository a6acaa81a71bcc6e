/*
 * Shows the current user's shops as a paged list with pull-to-refresh and load-more, backed by
 * ShopCenterShopListPresenter. init builds the adapter over mDataList and requests page 1.
 * Refresh, reload and a result returning from the detail screen all reset page to 1, while
 * load-more reuses the current value. The presenter answers through setList or setError, and each
 * branch uses page == 1 to choose between replacing and appending, and between the full-screen
 * mask and a toast. loadMask overlays the list for the loading, error and empty states.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.center.shop;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShopCenterShopListActivity extends NewBaseActivity implements ShopCenterShopListContract.ShopCenterShopListView {

    /**
     * Tags the shop detail launch so onActivityResult reloads only for results coming back from
     * that screen.
     */
    private static final int REQUEST_CODE = 100;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Displays mDataList by reference, so setList changes that list in place and then calls
     * notifyDataSetChanged instead of replacing it.
     */
    private CommonAdapter<ShopListBean> commonAdapter;
    private ShopCenterShopListPresenter mPresenter;

    private List<ShopListBean> mDataList=new ArrayList<>();
    /**
     * Next page to request. Refresh, reload and return reset it to 1, and setList adds one after
     * each non-null result, so page == 1 at callback time means the response replaces the list.
     * Example: the first load leaves it at 2, load-more requests page 2, and it becomes 3.
     */
    private int page=1;

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.fitsSystemWindows(true)
                .keyboardEnable(true)
                //状态栏字体颜色
                .statusBarDarkFont(true, 0.2f)
                //状态栏
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void init() {
        // The mask stays in the loading state until the first setList or setError callback.
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new ShopCenterShopListPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // commonAdapter is assigned inline here because setListener later attaches the item click
        // listener to it.
        recyclerView.setAdapter(commonAdapter=new CommonAdapter<ShopListBean>(ShopCenterShopListActivity.this, R.layout.shop_item_center_shop, mDataList) {
            @Override
            protected void convert(ViewHolder holder, ShopListBean shopListBean, int position) {
                RoundedImageView ivCover = holder.getView(R.id.cover);
                Glide.with(ShopCenterShopListActivity.this)
                        .load(shopListBean.getImageUrl())
                        .apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default))
                        .into(ivCover);
                holder.setText(R.id.title, shopListBean.getName());
                holder.setText(R.id.date, shopListBean.getCreateTime());
            }
        });
        // The user name from app config is sent as the model's phoneNum parameter.
        mPresenter.getList((String) AppContext.getApp().getConValue("userName"),page);
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The reload label shows the loading text while the request runs, and setList or
                // setError sets it back.
                loadMask.setReloadButtonText("加载中...");
                page=1;
                mPresenter.getList((String) AppContext.getApp().getConValue("userName"),page);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                mPresenter.getList((String) AppContext.getApp().getConValue("userName"),page);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is not reset here because it already holds the next page to fetch.
                mPresenter.getList((String) AppContext.getApp().getConValue("userName"),page);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The id is parsed to an Integer for the route, so a non-numeric id would throw
                // NumberFormatException.
                Router.build("shop_detail").with("shopId", Integer.valueOf(mDataList.get(position).getId())).requestCode(REQUEST_CODE).go(ShopCenterShopListActivity.this);
                ActionLogUtils.getInstance().onEvent("category",mDataList.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick(R.id.back_btn)
    public void onClick() {
        finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.shop_activity_center_shop;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result with data from the detail screen triggers a
        // full reload from page 1.
        if (requestCode == REQUEST_CODE&&data!=null) {
            page=1;
            mPresenter.getList((String) AppContext.getApp().getConValue("userName"),page);
        }
    }

    @Override
    public void setList(List<ShopListBean> entity) {
        // The mask is hidden before the null check, and setError below shows it again when the
        // list is empty.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // The presenter turns an empty list into null. The message contains "暂无", so setError
        // shows the empty-content image on page 1, or a toast when paging.
        if (entity==null){
            setError("暂无关注任何商铺!");
            return;
        }
        // page still holds the page just requested, so any value other than 1 means this result is
        // appended.
        if (page!=1) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        // page only advances after a non-null result, so an empty or failed load-more retries the
        // same page next time.
        page++;
        mDataList.addAll(entity);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String error) {
        // A load-more failure keeps the current list and only shows a toast. A first-page failure
        // switches the mask to an error state, with the image chosen first by network status, then
        // by whether the text contains "暂无".
        if (page!=1){
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(ShopCenterShopListActivity.this)) {
                showToast("网络异常，请检查您的网络！");
            } else if (error.contains("暂无")) {

                showToast(error);
            } else {
                showToast(error);
            }
        }else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            if (!NetUtil.isNetworkAvalible(ShopCenterShopListActivity.this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (error.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(error);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(error);
            }
        }
    }
}

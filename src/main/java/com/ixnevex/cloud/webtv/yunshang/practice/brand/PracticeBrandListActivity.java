/*
 * Lists an institution's brand projects with pull-to-refresh, load-more and a loading mask. The
 * page field always holds the next page to request. It starts at 1, goes back to 1 on refresh or
 * reload, and moves forward only after a page arrives, so a failed load-more asks for the same
 * page again. Results come back through setList and setError, where isLoadMore (page > 1 in the
 * model) chooses between appending with a load-more finish and replacing with a refresh finish.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeBrandBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌项目: the brand projects of a practice institution (extra instId), paged; a row opens
 * practice_brand_detail with the project.
 */
public class PracticeBrandListActivity extends NewBaseActivity implements PracticeBrandContract.PracticeBrandView {
    private SmartRefreshLayout refresh;
    private LoadingLayout loadMask;
    private PracticeBrandPresenter mPresenter;
    /**
     * Backing list shared with the adapter; changed only in setList, which then notifies the
     * adapter.
     */
    private List<PracticeBrandBean> mDataList = new ArrayList<>();
    private CommonAdapter<PracticeBrandBean> commonAdapter;
    private String instId;
    /**
     * Next one-based page to fetch.
     */
    private int page = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_brand_list;
    }

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void init() {
        instId = getIntent().getStringExtra("instId");
        String titleStr = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(StringUtils.isEmpty(titleStr) ? "品牌项目" : titleStr);
        refresh = findViewById(R.id.refresh);
        loadMask = findViewById(R.id.load_mask);
        RecyclerView recycleView = findViewById(R.id.recycle_view);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Rows show name, summary and logo; the adapter reads mDataList directly, so changes to it
        // are drawn after notifyDataSetChanged.
        recycleView.setAdapter(commonAdapter = new CommonAdapter<PracticeBrandBean>(this, R.layout.item_practice_brand, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeBrandBean bean, int position) {
                holder.setText(R.id.title, bean.getName());
                holder.setText(R.id.summary, bean.getSummary());
                Glide.with(PracticeBrandListActivity.this).load(bean.getLogo()).into((ImageView) holder.getView(R.id.cover));
            }
        });
        // The mask covers the list until the first page answers: setList clears it, and a
        // first-page setError turns it into an error view with a retry button.
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new PracticeBrandPresenter(this);
        mPresenter.getList(instId, page);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to 1 makes the model treat the answer as a replacement, not an
                // append.
                page = 1;
                mPresenter.getList(instId, page);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No increment here: page already points at the next page because setList moved it
                // forward.
                mPresenter.getList(instId, page);
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry from the error view starts over at page 1, the same as a pull-to-refresh.
                page = 1;
                mPresenter.getList(instId, page);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The whole bean is passed, so the detail screen needs no request of its own.
                Router.build("practice_brand_detail").with("bean", mDataList.get(position)).go(PracticeBrandListActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void setList(List<PracticeBrandBean> list, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        // Page 1 replaces the list and later pages append. Example: after pages 1 and 2 load, page
        // is 3; a refresh sets it to 1, and its answer clears the list and leaves page at 2.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        // Moves forward on every success, so the next load-more asks for the following page.
        page++;
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        // A failed load-more keeps the rows on screen and only shows a toast; the model also sends
        // its "no projects" text here, so scrolling past the last page shows that text as a toast.
        if (isLoadMore) {
            refresh.finishLoadMore();
            showToast(msg);
        } else {
            refresh.finishRefresh();
            // A failed or empty first page covers the list with an error view whose retry goes
            // back to page 1.
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText(msg);
            loadMask.setReloadButtonText("点击重试~");
        }
    }
}

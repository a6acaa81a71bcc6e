/*
 * Shows a paged list of vlog themes with pull-to-refresh and load-more, opening a theme's detail
 * screen when a row is tapped. The activity asks its presenter for a page by passing lastId; the
 * model answers through the presenter with setList or setError. lastId is the paging cursor: 0
 * asks for the first page, and any other value asks for the page after the item with that id.
 * mDataList is shared with the adapter and is replaced on refresh and appended on load-more.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.theme;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolThemeBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: vlog话题列表
 */
public class SchoolVlogThemeListActivity extends NewBaseActivity implements SchoolVlogThemeListContract.SchoolVlogThemeListView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Created in init() and used again in setListener(), so the base class must call init() before
     * setListener().
     */
    private CommonAdapter<SchoolThemeBean> commonAdapter;
    private SchoolVlogThemeListPresenter mPresenter;
    /**
     * The adapter's own backing list: it is changed in place, never reassigned, so the adapter
     * always sees the current items.
     */
    private List<SchoolThemeBean> mDataList = new ArrayList<>();
    /**
     * Paging cursor sent with every request. 0 means first page. After each successful page it
     * holds the id of that page's last item.
     */
    private int lastId = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_school_vlog_theme_list;
    }

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void init() {
        // The loading mask covers the list until the first setList or setError replaces its
        // status.
        loadMask.setStatus(LoadingLayout.Loading);
        setSupportActionBar(toolbar);
        // Must be created before any getList call below or in the listeners.
        mPresenter = new SchoolVlogThemeListPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commonAdapter = new CommonAdapter<SchoolThemeBean>(this, R.layout.item_school_vlog_theme_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, SchoolThemeBean schoolThemeBean, int position) {
                ImageView coverImage = holder.getView(R.id.cover);
                Glide.with(SchoolVlogThemeListActivity.this).load(schoolThemeBean.getImageUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(coverImage);
                holder.setText(R.id.tagName, "#" + schoolThemeBean.getName() + "#");
                holder.setText(R.id.summary, schoolThemeBean.getInfo());
                // Shows the theme's vlog count with a suffix; for example, a count of 12 displays
                // as "12参与".
                holder.setText(R.id.comment_num, schoolThemeBean.getVlogCount() + "参与");
            }
        });
        // The first request uses lastId 0, so the model reports the result as a refresh, not a
        // load-more.
        mPresenter.getList(lastId);
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Changes the retry button text while the new request is pending; setList and
                // setError both set it back.
                loadMask.setReloadButtonText("加载中...");
                // Reset to 0 so the reload is treated as a fresh first page, and setList clears
                // the old items.
                lastId = 0;
                mPresenter.getList(lastId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh also restarts from the first page by resetting the cursor.
                lastId = 0;
                mPresenter.getList(lastId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the current cursor, which is the last loaded item's id, so the server
                // returns the items that follow it.
                mPresenter.getList(lastId);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position indexes mDataList directly; this holds because the adapter renders that
                // same list with no header rows.
                Router.build("school_vlog_theme_detail")
                        .with("tagId", mDataList.get(position).getId())
                        .go(SchoolVlogThemeListActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returns false so a long press is not consumed.
                return false;
            }
        });
    }

    @Override
    public void setList(List<SchoolThemeBean> list, boolean isLoadMore) {
        // Only called with a non-empty list, because the model sends empty results to setError;
        // the index below depends on that.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // Stops whichever indicator started the request; only a refresh discards the old items
        // before the new page is added.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        // Moves the cursor to the last item of this page. For example, a page with ids 30, 25 and
        // 21 leaves lastId at 21 for the next load-more.
        lastId = list.get(list.size() - 1).getId();
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String error, boolean isLoadMore) {
        // Errors never change lastId or mDataList, so retrying a load-more asks for the same page
        // again.
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
            // Load-more failures keep the current list on screen and report only by toast; a lost
            // network connection takes priority over the server's message.
            if (!NetUtil.isNetworkAvalible(this)) {
                showToast("网络异常，请检查您的网络！");
            } else {
                // The marker matches the model's empty-result message, so an empty next page reads
                // as having no more themes instead of as an error.
                if (error.contains("暂无")) {
                    showToast("暂无更多主题！");
                } else {
                    showToast(error);
                }
            }
        } else {
            refresh.finishRefresh();
            // First-page failures replace the list with the error mask, and its image and text are
            // chosen in the same order: offline, then empty, then any other error.
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            if (!NetUtil.isNetworkAvalible(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (error.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(error);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(error);
                }
            }
        }
    }
}

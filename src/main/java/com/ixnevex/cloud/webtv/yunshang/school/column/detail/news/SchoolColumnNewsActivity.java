/*
 * Shows a scrollable list of news items for one column, taking the column's title and id from the
 * launching intent and loading batches through the reporter-news presenter. Results return through
 * setData and setError, each told whether the request was a pull-to-refresh or a load-more. That
 * flag decides whether the list is replaced or appended and which refresh indicator to stop. The
 * numeric column id picks one of two paging modes: ids of 1000000 and above send a page number,
 * and smaller ids send the id of the last item already shown. Tapping an item opens a screen
 * chosen by the item's type.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column.detail.news;

import android.view.View;
import android.widget.TextView;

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
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.school.reporter.news.SchoolReporterNewsContract;
import com.ixnevex.cloud.webtv.yunshang.school.reporter.news.SchoolReporterNewsPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：小记者团 - 栏目列表
 */
public class SchoolColumnNewsActivity extends NewBaseActivity implements SchoolReporterNewsContract.SchoolReporterNewsView {

    private SchoolReporterNewsPresenter mPresenter;
    /**
     * Read from the intent extra "id". It must parse as an integer, because every load compares it
     * with 1000000 to choose the paging mode.
     */
    private String sectionId;
    private String titleName;
    private CommonAdapter<NewsBean> mAdapter;
    /**
     * Cursor for columns below 1000000. "0" asks for the first batch; after that it holds the id
     * of the last loaded item, or "-1" once a batch came back empty.
     */
    private String newsId = "0";
    /**
     * Page number for columns of 1000000 and above. It starts at 1, a refresh sets it back to 1,
     * and each successful batch raises it by one, so it names the next page to request.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter. It is changed in place and the adapter is notified, so
     * the adapter keeps the same instance.
     */
    private List<NewsBean> mDataList = new ArrayList<>();
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    @Override
    protected int getContentView() {
        return R.layout.activity_school_reporter_news;
    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true).init();
    }

    @Override
    protected void init() {
        // The mask stays in its loading state until the first setData or setError call replaces
        // it.
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new SchoolReporterNewsPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        titleName = getIntent().getStringExtra("title");
        sectionId = getIntent().getStringExtra("id");
        title.setText(titleName);
        mAdapter = new CommonAdapter<NewsBean>(this, R.layout.item_school_column_detail_news, mDataList) {
            @Override
            protected void convert(ViewHolder viewHolder, final NewsBean data, int position) {
                viewHolder.setText(R.id.title, data.getTitle());
                viewHolder.setText(R.id.date, DateUtils.mTranslateDate(data.getPublishDate()));
                RoundedImageView mImageView = viewHolder.getView(R.id.cover);
                // The same default cover serves as the placeholder while the logo loads and as the
                // fallback when it fails.
                Glide.with(SchoolColumnNewsActivity.this).load(data.getLogo())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_large_default)
                                .placeholder(R.drawable.cover_large_default)).into(mImageView);
            }
        };
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);
        // Example: an id of "1000005" requests page "1", while "42" requests the newest batch with
        // cursor "0".
        if (Integer.parseInt(sectionId) >= 1000000) {
            mPresenter.getData(sectionId, "" + page);
        } else {
            mPresenter.getData(sectionId, newsId);
        }
    }

    @Override
    protected void setListener() {
        // Retry reuses the current page or cursor without resetting it.
        loadMask.setOnReloadListener(mReload -> {
            loadMask.setReloadButtonText("加载中...");
            if (Integer.parseInt(sectionId) >= 1000000) {
                mPresenter.getData(sectionId, "" + page);
            } else {
                mPresenter.getData(sectionId, newsId);
            }
        });
        // 列表刷新
        refresh.setOnRefreshListener(refreshLayout -> {
            // Refresh resets the paging state before asking, so the reply restarts the list from
            // the first page or the newest item.
            if (Integer.parseInt(sectionId) >= 1000000) {
                page = 1;
                mPresenter.getData(sectionId, "" + page);
            } else {
                newsId = "0";
                mPresenter.getData(sectionId, newsId);
            }
        });
        // 加载更多
        refresh.setOnLoadMoreListener(refreshLayout -> {
            // Load-more sends the current page or cursor unchanged, because the previous setData
            // already advanced it.
            if (Integer.parseInt(sectionId) >= 1000000) {
                mPresenter.getData(sectionId, "" + page);
            } else {
                mPresenter.getData(sectionId, newsId);
            }
        });

        // 新闻 - 列表点击事件
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                NewsBean data = mDataList.get(position);
                // Type codes not listed here fall through with no navigation. Type 8 passes its id
                // parsed as an integer room id, so that id must be numeric.
                switch (mDataList.get(position).getType()) {
                    case "1":
                        Router.build("news_normal").with("id", data.getID()).go(SchoolColumnNewsActivity.this);
                        break;
                    case "2":
                        Router.build("news_picture").with("id", data.getID()).with("section", data.getCatalogID()).go(SchoolColumnNewsActivity.this);
                        break;
                    case "3":
                        Router.build("news_live").with("newsId", data.getID()).with("liveType", data.getLivetype()).go(SchoolColumnNewsActivity.this);
                        break;
                    case "4":
                        Router.build("adv").with("id", data.getID()).with("title", data.getTitle()).with("url", data.getRedirectURL()).go(SchoolColumnNewsActivity.this);
                        break;
                    case "5":
                        Router.build("news_video").with("id", data.getID()).go(SchoolColumnNewsActivity.this);
                        break;
                    case "8":
                        Router.build("room_act").with("roomId", Integer.parseInt(data.getID())).go(SchoolColumnNewsActivity.this);
                        break;
                    case "101":
                        Router.build("news_catch").with("id", data.getID()).go(SchoolColumnNewsActivity.this);
                        break;
                }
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
    public void setData(List<NewsBean> dataList, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // Load-more appends to what is shown. A refresh or the first load clears the list first,
        // so the new batch replaces it.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        // Advances paging for the next load-more. Example: after page 1 arrives, page becomes 2.
        // In cursor mode, a batch ending with id "503" makes "503" the next cursor, and an empty
        // batch makes get(-1) throw, so the cursor becomes "-1".
        if (Integer.parseInt(sectionId) >= 1000000) {
            page++;
        } else {
            try {
                newsId = dataList.get(dataList.size() - 1).getID();
            } catch (Exception e) {
                newsId = "-1";
            }
        }
        mDataList.addAll(dataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String message, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A load-more failure keeps the current list and only shows a toast. A refresh or
        // first-load failure switches the mask to its error state instead. In both cases a missing
        // network connection takes precedence over the server message. A message containing the
        // no-content marker gets the empty-content image or toast instead of the error one.
        if (isLoadMore) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(this)) {
                showToast("网络异常，请检查您的网络！");
            } else {
                if (message.contains("暂无")) {
                    showToast("暂无更多小记者团活动！");
                } else {
                    showToast(message);
                }
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            if (!NetUtil.isNetworkAvalible(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (message.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(message);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(message);
                }
            }
        }
    }
}

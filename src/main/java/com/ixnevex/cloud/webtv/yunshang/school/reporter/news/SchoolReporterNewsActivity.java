/*
 * Shows one news section as a pull-to-refresh list. It reads the section title and id from the
 * launching intent, asks the presenter for the first batch, and gets the reply back through
 * setData or setError. The section id picks the paging scheme for every request: ids of 1000000
 * and above send a page number kept in page, and smaller ids send the ID of the last item
 * received, kept in newsId. Refresh resets that cursor, load-more reuses it, and each successful
 * batch advances it. Tapping a row opens a screen chosen by the item's type code.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.news;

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
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SchoolReporterNewsActivity extends NewBaseActivity implements SchoolReporterNewsContract.SchoolReporterNewsView {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.title)
    TextView title;
    private SchoolReporterNewsPresenter mPresenter;
    private CommonAdapter<NewsBean> mAdapter;
    private List<NewsBean> mDataList;
    /**
     * Section id from the intent extra "id"; it must parse as an int, because each request and
     * each successful batch calls Integer.parseInt on it.
     */
    private String sectionId;
    private String titleName;
    /**
     * Cursor for sections below 1000000: "0" asks for the first batch; after that it holds the ID
     * of the last item shown, or "-1" after a batch whose last item could not be read.
     */
    private String newsId = "0";
    /**
     * Page number for sections of 1000000 and above; it names the next page to fetch, so it is 2
     * once the first batch has loaded.
     */
    private int page = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_school_reporter_news;
    }


    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void init() {
        // The mask stays in the loading state until setData or setError answers the first request.
        loadMask.setStatus(LoadingLayout.Loading);
        mDataList = new ArrayList<>();
        mPresenter = new SchoolReporterNewsPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        // titleName must not be null, because the row binder compares it on every bind.
        titleName = getIntent().getStringExtra("title");
        sectionId = getIntent().getStringExtra("id");
        title.setText(titleName);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter = new CommonAdapter<NewsBean>(this, R.layout.item_school_report_catalog, mDataList) {
            @Override
            protected void convert(ViewHolder holder, NewsBean item, int position) {
                RoundedImageView cover = holder.getView(R.id.cover);
                Glide.with(SchoolReporterNewsActivity.this).load(item.getLogo())
                        .apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default)).into(cover);
                holder.setText(R.id.title, item.getTitle());
                TextView tvTitle = holder.getView(R.id.title);
                // The section titled 小记者在行动 hides the tag line and gives the title two lines;
                // every other section shows the summary as the tag with a one-line title.
                if (titleName.equals("小记者在行动")) {
                    holder.setVisible(R.id.tagName, false);
                    tvTitle.setMaxLines(2);
                } else {
                    tvTitle.setMaxLines(1);
                    holder.setVisible(R.id.tagName, true);
                    holder.setText(R.id.tagName, item.getSummary());
                }
                holder.setText(R.id.scan_num, "观看量:" + item.getHitCount());
                // The writer label is shown only when the item has a non-empty writer, and hidden
                // otherwise, so a recycled row does not keep an earlier item's name.
                if (StringUtils.isNotEmpty(item.getWriter())) {
                    holder.setText(R.id.writer, item.getWriter());
                    holder.setVisible(R.id.writer, true);
                } else {
                    holder.setVisible(R.id.writer, false);
                }
            }
        });
        // First request: page is 1 and newsId is "0" here, which are the first-page values the
        // model checks to report this as a refresh, not a load-more. For example, id "1000003"
        // sends "1" and id "12" sends "0".
        if (Integer.parseInt(sectionId) >= 1000000) {
            mPresenter.getData(sectionId, "" + page);
        } else {
            mPresenter.getData(sectionId, newsId);
        }
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry repeats the request for the current cursor, so after a failed load it asks
                // for the same batch again.
                loadMask.setReloadButtonText("加载中...");
                if (Integer.parseInt(sectionId) >= 1000000) {
                    mPresenter.getData(sectionId, "" + page);
                } else {
                    mPresenter.getData(sectionId, newsId);
                }
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh rewinds the cursor to its first-page value, so the model flags the reply
                // as a refresh and setData replaces the list instead of appending to it.
                if (Integer.parseInt(sectionId) >= 1000000) {
                    page = 1;
                    mPresenter.getData(sectionId, "" + page);
                } else {
                    newsId = "0";
                    mPresenter.getData(sectionId, newsId);
                }
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the cursor as the last successful batch left it; it is not
                // changed here, because setData advances it.
                if (Integer.parseInt(sectionId) >= 1000000) {
                    mPresenter.getData(sectionId, "" + page);
                } else {
                    mPresenter.getData(sectionId, newsId);
                }
            }
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The type code picks the route and the extras it needs; a type not listed here
                // does nothing on tap.
                NewsBean bean = mDataList.get(position);
                //固定不变的识别类型
                switch (mDataList.get(position).getType()) {
                    case "1": //普通图文
                        Router.build("news_normal").with("id", bean.getID()).go(SchoolReporterNewsActivity.this);
                        break;
                    case "2": //图集
                        Router.build("news_picture").with("id", bean.getID()).with("section", bean.getCatalogID()).go(SchoolReporterNewsActivity.this);
                        break;
                    case "3": //直播类型
                        Router.build("news_live").with("newsId", bean.getID()).with("liveType", bean.getLivetype()).go(SchoolReporterNewsActivity.this);
                        break;
                    case "4": //外链
                        Router.build("adv").with("id", bean.getID()).with("title", bean.getTitle()).with("url", bean.getRedirectURL()).go(SchoolReporterNewsActivity.this);
                        break;
                    case "5": //视频
                        Router.build("news_video").with("id", bean.getID()).go(SchoolReporterNewsActivity.this);
                        break;
                    case "101":
                        Router.build("news_catch").with("id", bean.getID()).go(SchoolReporterNewsActivity.this);
                        break;
                    case "8": //直播间
                        // The room route takes roomId as an int parsed from the item's ID.
                        Router.build("room_act").with("roomId", Integer.parseInt(bean.getID())).go(SchoolReporterNewsActivity.this);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    //返回
    @OnClick(R.id.back_btn)
    public void onClick() {
        finish();
    }

    @Override
    public void setData(List<NewsBean> list, boolean loadmore) {
        // Both refresh and load-more replies end here; the flag picks which spinner to stop and
        // whether the old rows are dropped first.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (loadmore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        // Advance the cursor for the next load-more. For example, a numeric section with page 2
        // moves to 3, and a cursor section whose batch ends with an item of ID 39 stores "39".
        if (Integer.parseInt(sectionId) >= 1000000) {
            page++;
        } else {
            // An empty list makes get(-1) throw, and newsId falls back to "-1".
            try {
                newsId = list.get(list.size() - 1).getID();
            } catch (Exception e) {
                newsId = "-1";
            }
        }
        // New rows are added after the clear above, so a refresh shows only the new batch.
        mDataList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String error, boolean loadmore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more keeps the rows already shown and reports only by toast; the message
        // depends first on connectivity, then on whether the text marks an empty result.
        if (loadmore) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(this)) {
                showToast("网络异常，请检查您的网络！");
            } else if (error.contains("暂无")) {
                showToast("暂无更多小记者团活动！");
            } else {
                showToast(error);
            }
        } else {
            // A failed refresh or first load switches the whole mask to its error state; the image
            // shows no network, no content (text containing 暂无, as the model sends for an empty
            // batch), or another failure.
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            if (!NetUtil.isNetworkAvalible(this)) {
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

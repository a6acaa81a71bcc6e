/*
 * Shows one theme's header and a two-column grid of its works, filled by two independent presenter
 * requests started in onCreate. The list is paged through the page field: every request asks for
 * page, and setVideoList both decides between replacing and appending (page == 1) and advances
 * page when more exist. Pull-to-refresh and the error mask's reload restart at page 1, and
 * load-more asks for the page already advanced to. First-page errors fill the loading mask, while
 * later ones only show a toast.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.theme.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoThemeBean;
import com.ixnevex.cloud.webtv.yunshang.view.GridDividerItemDecoration;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A theme (tag) of the short-video activity: its cover, name, participants and description over a
 * two-column grid of its works. A tap opens the player on this list (type 1, listByTag).
 * Extras: "id" the tag id, "actId" the activity id.
 */
public class ShortVideoThemeDetailActivity extends BaseActivity implements ShortVideoThemeDetailContract.ShortVideoThemeDetailView {

    private TextView title;
    private ImageView cover;
    private TextView tagName;
    private TextView personNum;
    private TextView summary;
    private SmartRefreshLayout refresh;
    private LoadingLayout loadMask;
    private CommonAdapter<ShortVideoBean> commonAdapter;
    /**
     * Backs the adapter and is sent whole to the player. It is only cleared and appended to, never
     * reassigned, so it stays the ArrayList that the Serializable cast relies on.
     */
    private List<ShortVideoBean> mDataList = new ArrayList<>();
    private ShortVideoThemeDetailPresenter mPresenter;
    private String tagId;
    private String activityId;
    /** Next page to request. */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_theme_detail);
        tagId = getIntent().getStringExtra("id");
        activityId = getIntent().getStringExtra("actId");
        mPresenter = new ShortVideoThemeDetailPresenter(this);
        initView();
        mPresenter.getDetail(tagId);
        mPresenter.getVideoList(tagId, page + "");
    }

    private void initView() {
        title = findViewById(R.id.title);
        cover = findViewById(R.id.cover);
        tagName = findViewById(R.id.tag_name);
        personNum = findViewById(R.id.person_num);
        summary = findViewById(R.id.summary);
        refresh = findViewById(R.id.refresh);
        loadMask = findViewById(R.id.load_mask);
        RecyclerView recycleView = findViewById(R.id.recycle_view);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The mask stays in Loading until the first list result or error arrives; detail results
        // do not change it.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new GridLayoutManager(this, 2));
        recycleView.addItemDecoration(new GridDividerItemDecoration(4, getResources().getColor(R.color.short_video_bg)));
        recycleView.setAdapter(commonAdapter = new CommonAdapter<ShortVideoBean>(this, R.layout.item_short_video_user, mDataList) {
            @Override
            protected void convert(ViewHolder holder, ShortVideoBean bean, int position) {
                holder.setText(R.id.summary, bean.getTitle());
                holder.setText(R.id.hot_value, bean.getHitCount() + "");
                holder.setText(R.id.tagName, bean.getTagName());
                Glide.with(ShortVideoThemeDetailActivity.this).load(bean.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default))
                        .into((ImageView) holder.getView(R.id.cover));
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads only the list from page 1; the header detail is not requested
                // again.
                page = 1;
                mPresenter.getVideoList(tagId, page + "");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page was already advanced by the last successful setVideoList, so this asks for
                // the following page.
                mPresenter.getVideoList(tagId, page + "");
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The same restart as refresh; the button text is set back to the retry text when
                // a result or error comes in.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                mPresenter.getVideoList(tagId, page + "");
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The player gets the whole loaded list, the tapped index and the next page
                // number, so it can keep paging where this grid stopped.
                bundle.putSerializable("bean", (Serializable) mDataList);
                // The player pages type 1 by tag, so the tag id is its list key; "id" is the
                // activity id its shoot button uses.
                Router.build("short_video_play")
                        .with("actId", tagId)
                        .with("id", activityId)
                        .with("list", bundle)
                        .with("position", position)
                        .with("page", page)
                        .with("type", 1)
                        .go(ShortVideoThemeDetailActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void setDetail(ShortVideoThemeBean bean) {
        // The name is wrapped in # for both the title bar and the header.
        title.setText("#" + bean.getName() + "#");
        tagName.setText("#" + bean.getName() + "#");
        personNum.setText(bean.getParticipateNumber() + "人参与");
        summary.setText(bean.getInformation());
        Glide.with(this).load(bean.getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default))
                .into(cover);
    }

    @Override
    public void setDetailError(String message) {
        showToast(message, 4);
    }

    @Override
    public void setVideoList(List<ShortVideoBean> list, boolean hasNextRecord) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // page still holds the requested page here, so 1 means a first load or refresh that
        // replaces the list, and anything higher means load-more that appends. Example: page 1
        // returns ten works with more available, so page becomes 2; the next load-more returns an
        // empty page, so the toast shows, load-more is switched off and page stays 2.
        if (page == 1) {
            refresh.finishRefresh();
            mDataList.clear();
        } else {
            refresh.finishLoadMore();
        }
        if (hasNextRecord) {
            page++;
        } else {
            showToast("暂无更多内容！", 4);
        }
        refresh.setEnableLoadMore(hasNextRecord);
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListError(String message, boolean isInit) {
        loadMask.setReloadButtonText("点击重试~");
        // A first-page error empties the grid and shows the mask, with its image picked from the
        // message text so the model's network and empty-content messages get their own pictures. A
        // later page keeps the list and only ends the load-more spinner with a toast.
        if (isInit) {
            refresh.finishRefresh();
            mDataList.clear();
            commonAdapter.notifyDataSetChanged();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText(message);
            if (message.contains("网络")) {
                loadMask.setErrorImage(R.drawable.error_network);
            } else if (message.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
            }
        } else {
            refresh.finishLoadMore();
            showToast(message, 4);
        }
    }
}

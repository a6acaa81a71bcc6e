/*
 * Lists a school's courses in a pull-to-refresh RecyclerView and opens course details on tap. The
 * activity creates the presenter, which owns the model. Requests go out through mPresenter.getList
 * and come back through setList or setError, whose loadMore flag says whether a page replaces or
 * extends the list. Paging uses a cursor, lastId and lastViewCount, copied from the last item of
 * each page. Refresh and reload reset the cursor to zero before requesting.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column.course;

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
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolCourseListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SchoolColumnCourseActivity extends NewBaseActivity implements SchoolColumnCourseContract.SchoolColumnCourseView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private SchoolColumnCoursePresenter mPresenter;
    /**
     * Paging cursor taken from the last loaded item. Values 0 and 0 request the first page, and
     * the model treats any non-zero lastId as a load-more request.
     */
    private int lastId = 0;
    private int lastViewCount = 0;
    private List<SchoolCourseListBean> mDataList = new ArrayList<>();
    private CommonAdapter<SchoolCourseListBean> commonAdapter;
    /**
     * Read from the "schoolId" intent extra; it is 0 when the extra is absent.
     */
    private int schoolId = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_school_course_list;
    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void init() {
        // The loading mask covers the list until the first setList or setError changes its status.
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new SchoolColumnCoursePresenter(this);

        schoolId = getIntent().getIntExtra("schoolId", 0);

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter renders mDataList directly, so edits to that list appear once
        // notifyDataSetChanged is called.
        recyclerView.setAdapter(commonAdapter = new CommonAdapter<SchoolCourseListBean>(this, R.layout.item_school_column_course, mDataList) {
            @Override
            protected void convert(ViewHolder holder, SchoolCourseListBean bean, int position) {
                RoundedImageView round = holder.getView(R.id.cover);
                // The placeholder and the error image are the same default cover.
                Glide.with(SchoolColumnCourseActivity.this).load(bean.getCover()).apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default)).into(round);
                holder.setText(R.id.title, bean.getTitle());
                holder.setText(R.id.summary, bean.getInfo());
            }
        });

        // Requests the first page with the cursor still at 0 and 0.
        mPresenter.getList(schoolId, lastId, lastViewCount);
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The reload button shows a loading label until setList or setError sets it back
                // to the retry text.
                loadMask.setReloadButtonText("加载中...");
                lastId = 0;
                lastViewCount = 0;
                mPresenter.getList(schoolId, lastId, lastViewCount);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the cursor makes the model report a first-page response, so setList
                // replaces the list instead of appending to it.
                lastId = 0;
                lastViewCount = 0;
                mPresenter.getList(schoolId, lastId, lastViewCount);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the current cursor. For example, after a page whose last item had id 57
                // and view count 120, the request carries 57 and 120.
                mPresenter.getList(schoolId, lastId, lastViewCount);
            }
        });

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the detail route with the tapped item's id as albumId. position indexes
                // mDataList, the list backing the adapter.
                Router.build("school_column_course_detail")
                        .with("albumId", mDataList.get(position).getId())
                        .go(SchoolColumnCourseActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Assumes data is non-empty, which the model checks before calling setList. A refresh clears
     * the old items first. In both cases the cursor moves to the last item of data, and then data
     * is appended.
     */
    @Override
    public void setList(List<SchoolCourseListBean> data, boolean loadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");

        if (loadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }

        lastId = data.get(data.size() - 1).getId();
        lastViewCount = data.get(data.size() - 1).getViewCount();
        mDataList.addAll(data);
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * A load-more failure keeps the list and shows a toast, while a first-page failure switches
     * the mask to its error state. When there is no network, the network message takes priority.
     * Messages containing "暂无", such as the model's empty-result message, get the empty-content
     * image or the no-more-courses toast.
     */
    @Override
    public void setError(String message, boolean loadMore) {
        loadMask.setReloadButtonText("点击重试~");

        if (loadMore) {
            refresh.finishLoadMore();

            if (!NetUtil.isNetworkAvalible(this)) {
                showToast("网络异常，请检查您的网络！");
            } else if (message.contains("暂无")) {
                showToast("暂无更多课程！");
            } else {
                showToast(message);
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");

            if (!NetUtil.isNetworkAvalible(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (message.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(message);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(message);
            }
        }
    }

    @OnClick(R.id.back_btn)
    public void onClick() {
        finish();
    }
}

/*
 * Shows a paged list of reporter activities in a pull-to-refresh RecyclerView, with a loading mask
 * that covers the first load and first-page errors. init builds the adapter over mDataList and
 * asks the presenter for the first page. The model then answers through setList or setError, which
 * append or replace rows and move lastId to the last item's id. Refresh and reload reset lastId to
 * 0 so the reply replaces the list, while load-more sends the current lastId so the reply is
 * appended. Sign-up requests go through the same presenter and end in signResult.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.list;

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
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolReporterActBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class SchoolReporterActListActivity extends NewBaseActivity implements SchoolReporterActListContract.SchoolReporterActListView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.title)
    TextView title;

    private SchoolReporterActListPresenter mPresenter;
    /**
     * The adapter shares this list by reference, so it is changed in place and followed by
     * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
     */
    private List<SchoolReporterActBean> mDataList = new ArrayList<>();
    private CommonAdapter<SchoolReporterActBean> commonAdapter;
    /**
     * Paging cursor: 0 asks for the first page, otherwise it holds the id of the last row shown.
     * The model reports isLoadMore as lastId != 0, so this value decides whether setList appends
     * or replaces. For example, after a page ending in id 37, load-more sends 37 and the reply is
     * appended.
     */
    private int lastId;

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_school_reporter_act_list;
    }

    @Override
    protected void init() {
        // The mask stays in the loading state until setList or setError changes it.
        loadMask.setStatus(LoadingLayout.Loading);
        // The presenter must exist before the getList call at the end of init and before any sign
        // click reaches mPresenter.
        mPresenter = new SchoolReporterActListPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);

        // The local variable shadows the bound view field, hence this.title below; a missing or
        // empty extra falls back to a fixed label.
        String title = getIntent().getStringExtra("title");
        if (StringUtils.isNotEmpty(title)) {
            this.title.setText(title);
        } else {
            this.title.setText("活动");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The assignment inside the call keeps a reference to the adapter, which setListener needs
        // in order to attach the item click listener.
        recyclerView.setAdapter(commonAdapter = new CommonAdapter<SchoolReporterActBean>(this, R.layout.item_school_reporter_act_home, mDataList) {
            @Override
            protected void convert(ViewHolder viewHolder, SchoolReporterActBean item, int position) {
                RoundedImageView cover = viewHolder.getView(R.id.cover);
                Glide.with(SchoolReporterActListActivity.this).load(item.getLogo()).apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default)).into(cover);
                viewHolder.setText(R.id.title, item.getTitle());
                viewHolder.setText(R.id.address, item.getAddress());
                viewHolder.setText(R.id.num, item.getReportCount() + "个小伙伴");
                // An ended activity takes precedence over not-started; every other activity gets
                // the ongoing tag.
                if (item.isReportOver()) {
                    viewHolder.setImageResource(R.id.tag, R.drawable.school_new_home_reporter_end_tag);
                } else {
                    if (item.isReportNotStart()) {
                        viewHolder.setImageResource(R.id.tag, R.drawable.school_new_home_reporter_forecast_tag);
                    } else {
                        viewHolder.setImageResource(R.id.tag, R.drawable.school_new_home_reporter_tag);
                    }
                }
                // The sign button is hidden on every row of this list.
                viewHolder.setVisible(R.id.sign_btn, false);
                // Shows a start–end range when an end date is present, otherwise the start date
                // alone.
                if (StringUtils.isNotEmpty(item.getEndDate())) {
                    viewHolder.setText(R.id.date, item.getStartDate() + "—" + item.getEndDate());
                } else {
                    viewHolder.setText(R.id.date, item.getStartDate());
                }
                viewHolder.setOnClickListener(R.id.sign_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On a successful login, showLoading is paired with the dismissLoading in
                        // signResult; otherwise a toast appears and the user is routed to login.
                        LoginUtils.checkLogin(SchoolReporterActListActivity.this, new LoginUtils.LoginCallBack() {
                            @Override
                            public void login(boolean succ) {
                                if (succ) {
                                    showLoading();
                                    // The user name is read from the app's stored config values
                                    // under "userName" and cast to String.
                                    String userName = (String) AppContext.getApp().getConValue("userName");
                                    mPresenter.doSign(userName, item.getId());
                                } else {
                                    Toasty.normal(SchoolReporterActListActivity.this, "尚未登录或登录已失效！").show();
                                    RouterManager.routerLogin(SchoolReporterActListActivity.this, 0);
                                }
                            }

                            @Override
                            public void error(String e) {

                            }
                        });
                    }
                });
            }
        });
        // lastId still holds its default of 0 here, so the first reply is handled as a refresh.
        mPresenter.getList(lastId);
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {

            @Override
            public void onReload(View v) {
                // The button text shows progress; setList and setError set it back to the retry
                // label.
                loadMask.setReloadButtonText("加载中...");
                // Resetting the cursor makes the reply replace the list instead of appending to
                // it.
                lastId = 0;
                mPresenter.getList(lastId);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {


            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lastId = 0;
                mPresenter.getList(lastId);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the current cursor unchanged, so the next page starts after the last row
                // shown.
                mPresenter.getList(lastId);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes mDataList, the same list the adapter displays.
                Router.build("school_reporter_act_detail").with("actId", mDataList.get(position).getId()).go(SchoolReporterActListActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void setList(List<SchoolReporterActBean> data, boolean isLoadMore) {
        // Any successful page clears the mask, including one that arrives after an earlier error.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // Stops the indicator that started the request; a fresh load also drops the old rows
        // before adding the new ones.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        // data is never empty here because the model sends empty replies to setError. The last
        // item's id becomes the next cursor: for ids 50, 49, 48, lastId becomes 48.
        lastId = data.get(data.size() - 1).getId();
        mDataList.addAll(data);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String desc, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(this)) {
                showToast("网络异常，请检查您的网络！");
            } else {
                // An empty reply during load-more means there are no further pages, so a fixed
                // toast replaces the model's message.
                if (desc.contains("暂无")) {
                    showToast("暂无更多小记者团活动！");
                } else {
                    showToast(desc);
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
                if (desc.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(desc);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(desc);
                }
            }
        }
    }

    @Override
    public void signResult(boolean success, String desc) {
        dismissLoading();
        showToast(desc);
    }

    /**
     * Bound to the back button through the binding class; it closes the screen.
     */
    @OnClick(R.id.back_btn)
    public void onClick() {
        finish();
    }
}

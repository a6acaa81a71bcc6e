/*
 * Shows a paged, pull-to-refresh list of practice sites for the institution id in the launching
 * intent, and opens a detail screen when a row is tapped. onCreate binds the views and builds a
 * SubStreetPresenter with this activity as its view. initView then sets up the adapter and asks
 * for page 1, and setListener wires up reload, refresh, load-more and item clicks. Results come
 * back through setList or setError. Both close the refresh or load-more spinner and update the
 * loading mask, and setList shares the page counter and mDataList with the adapter.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.show;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.style.TextAppearanceSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment.SubStreetContract;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment.SubStreetPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubStreetShowActivity extends BaseActivity implements SubStreetContract.SubStreetView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Read from the "id" intent extra, sent with every list request and passed on to the detail
     * screen.
     */
    private String instId;
    /**
     * Backing list shared with commonAdapter; setList only clears and refills it and never
     * replaces the object, so the adapter keeps reading the same list.
     */
    private List<PracticeListBean> mDataList = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * Next 1-based page to request; setList adds one after each result, so after page 1 loads, a
     * load-more asks for page 2.
     */
    private int page = 1;
    /**
     * Sent with every request; nothing in this activity changes it.
     */
    private String type = "1";
    private SubStreetPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_street_show);
        // Binding has to happen right after setContentView, because every @BindView field below is
        // used from here on.
        ButterKnife.bind(this);
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Built before initView, which already asks it for the first page.
        mPresenter = new SubStreetPresenter(this);
        instId = getIntent().getStringExtra("id");
        String where = getIntent().getStringExtra("title");

        setSupportActionBar(toolbar);
        if (StringUtils.isNotEmpty(where)) {
            title.setText(where);
        } else {
            title.setText("实践阵地");
        }
        initView();
        setListener();
    }

    private void initView() {

        // The mask stays in the loading state until setList switches it to Success or setError
        // switches it to Error.
        loadMask.setStatus(LoadingLayout.Loading);
        MaterialHeader header = new MaterialHeader(this);
        refresh.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(this);
        refresh.setRefreshFooter(footer);
        refresh.setEnableLoadMore(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        // Binds each PracticeListBean to a row; Glide shows the default cover both while the logo
        // loads and when it fails.
        commonAdapter = new CommonAdapter<PracticeListBean>(this, R.layout.item_practice_street_list_show, mDataList) {
            @Override
            protected void convert(ViewHolder holder, final PracticeListBean practiceListBean, int position) {
                RoundedImageView cover = holder.getView(R.id.cover);
                RequestOptions options = new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default);
                Glide.with(SubStreetShowActivity.this).load(practiceListBean.getLogo()).apply(options).into(cover);

                holder.setText(R.id.title, practiceListBean.getName());
                holder.setText(R.id.score, "爱心积分：" + practiceListBean.getScore() + "分");
                holder.setText(R.id.act, "服务项目：" + practiceListBean.getActTotal() + "场");
                holder.setText(R.id.vol, "志愿者：" + practiceListBean.getVolTotal() + "人");
                holder.setText(R.id.adress, practiceListBean.getAddress());
                holder.setText(R.id.phone, practiceListBean.getTelephoneNum());

                // The activity line and its divider show only when the item has an act with a
                // non-null status; the else branch hides them again on rows recycled from items
                // that had one.
                if (practiceListBean.getAct() != null && practiceListBean.getAct().getStatus() != null) {
                    holder.setVisible(R.id.activity, true);
                    holder.setVisible(R.id.divider_line, true);
                    TextView textView = holder.getView(R.id.activity);
                    SpanUtils spanUtils = new SpanUtils(SubStreetShowActivity.this);
                    // Each known status adds a styled label before the activity name; a status
                    // matching no case adds no label, so only the name is shown.
                    switch (practiceListBean.getAct().getStatus()) {
                        case "RECRUIT":// 招募中
                            spanUtils.append("招募中：").setSpans(new TextAppearanceSpan(SubStreetShowActivity.this, R.style.practice_activity_txt_on));
                            break;
                        case "SERVICE":// 服务中
                            spanUtils.append("服务中：").setSpans(new TextAppearanceSpan(SubStreetShowActivity.this, R.style.practice_activity_txt_on));
                            break;
                        case "NOT_BEGIN":// 未开始
                            spanUtils.append("未开始：").setSpans(new TextAppearanceSpan(SubStreetShowActivity.this, R.style.practice_activity_txt_on));
                            break;
                        case "BEGINNING":// 进行中
                            spanUtils.append("进行中：").setSpans(new TextAppearanceSpan(SubStreetShowActivity.this, R.style.practice_activity_txt_on));
                            break;
                        case "END":// 已结束
                            spanUtils.append("已结束：").setSpans(new TextAppearanceSpan(SubStreetShowActivity.this, R.style.practice_activity_txt_on));
                            break;
                    }
                    spanUtils.append(practiceListBean.getAct().getName()).setSpans(new TextAppearanceSpan(SubStreetShowActivity.this, R.style.practice_activity_txt_off));
                    textView.setText(spanUtils.create());
                } else {
                    holder.setVisible(R.id.activity, false);
                    holder.setVisible(R.id.divider_line, false);
                }
            }
        };
        recycleView.setAdapter(commonAdapter);
        // First request, page "1"; its result reaches setList with isLoadMore false and replaces
        // the list.
        mPresenter.getList(instId, type, page + "");
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text changes while the retry runs; setList and setError both set it
                // back to the retry text.
                loadMask.setReloadButtonText("加载中...");
                // Resetting to 1 makes the result replace the list instead of appending.
                page = 1;
                mPresenter.getList(instId, type, page + "");
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Same reset as reload, so a pull-to-refresh starts the paging over.
                page = 1;
                mPresenter.getList(instId, type, page + "");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page already points one past the last page that loaded, so it is sent as it is.
                mPresenter.getList(instId, type, page + "");
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mDataList directly, which matches the adapter because the
                // adapter was built on that same list. The institution id is passed along with the
                // tapped site's id and name.
                Router.build("practice_street_detail")
                        .with("id", instId)
                        .with("streetId", mDataList.get(position).getId() + "")
                        .with("title", mDataList.get(position).getName())
                        .go(SubStreetShowActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
    @Override
    public void setList(List<PracticeListBean> mDataList, boolean isLoadMore) {
        // Load-more results are appended to the list. Any other result replaces the list and marks
        // the mask as Success. For example, after a refresh returns 10 items, page goes from 1 to
        // 2 and the list holds exactly those 10; a later load-more of 10 makes 20 and page 3.
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            loadMask.setStatus(LoadingLayout.Success);
            refresh.finishRefresh();
            this.mDataList.clear();
        }
        // Counted after every result, whether it replaced the list or was appended to it.
        ++page;
        this.mDataList.addAll(mDataList);
        commonAdapter.notifyDataSetChanged();
    }
    @Override
    public void setError(String msg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(SubStreetShowActivity.this)) {
                showToast("网络异常，请检查您的网络！", 4);
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // Offline wins over the message: the network picture and text are shown whatever msg
            // says.
            if (!NetUtil.isNetworkAvalible(SubStreetShowActivity.this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                // A message containing "暂无" is shown with the empty-content picture; any other
                // message is shown with the error picture.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

/*
 * Shows a paged ranking list of practice units, ordered by one of three metrics chosen by the
 * launching intent. init reads the intent extras, sets up the refresh layout and the list adapter,
 * and requests page 1 through the presenter. setListener wires reload, pull-to-refresh, load-more
 * and item clicks, and all but item clicks ask the presenter again. Results come back through
 * setList or setError, which the model reaches via the presenter. The page field is shared by
 * these paths: each successful delivery advances it, and refresh or reload reset it to 1 before
 * asking again.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ranknew.ins;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 实践单位排行；
 */
public class PracticeInsRankActivity extends NewBaseActivity implements PracticeInsRankContract.PracticeInsRankView {

    @BindView(R.id.back_btn)
    TextView backBtn;

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Built in init over mDataList, so changing that list and calling notifyDataSetChanged is how
     * rows are updated; setListener dereferences it, so init has to have run first.
     */
    private CommonAdapter<PracticeListBean> commonAdapter;

    //数据列表；
    private List<PracticeListBean> mDataList = new ArrayList<>();

    /**
     * Both come from intent extras in init. sort picks the title, the value shown in each row and
     * the requested ordering, with 1, 2 and 3 as the handled values; type is passed to the request
     * unchanged.
     */
    private int type, sort;
    /**
     * Only used as the id extra when opening a unit's detail page; it is not sent with the list
     * request.
     */
    private String insId;

    private PracticeInsRankPresenter mPresenter;

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.fullScreen(true).statusBarDarkFont(false).init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_rank_team;
    }

    /**
     * Next page to request, starting at 1. It is sent as a string, and the model treats "1" as a
     * fresh load, so resetting it to 1 is what makes a reply replace the rows instead of
     * appending.
     */
    private int page = 1;

    /**
     * 初始化整个视图界面
     */
    @Override
    protected void init() {
        // The mask stays in its loading state until the first setList or setError.
        loadMask.setStatus(LoadingLayout.Loading);

        mPresenter = new PracticeInsRankPresenter(this);
        // With no extras, type is 1 and sort is 3, so the screen shows the 服务积分排行 title and the
        // score column.
        type = getIntent().getIntExtra("type", 1);
        sort = getIntent().getIntExtra("sort", 3);
        insId = getIntent().getStringExtra("insId");

        // A sort outside 1 to 3 leaves the back button text unchanged.
        switch (sort) {
            case 1:
                backBtn.setText("服务时长排行");
                break;
            case 2:
                backBtn.setText("服务次数排行");
                break;
            case 3:
                backBtn.setText("服务积分排行");
                break;
        }

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_news_divider));
        recycleView.addItemDecoration(itemDecoration);

        commonAdapter = new CommonAdapter<PracticeListBean>(PracticeInsRankActivity.this, R.layout.item_practice_rank_street, mDataList) {

            @Override
            protected void convert(ViewHolder holder, PracticeListBean practiceListBean, int position) {
                holder.setText(R.id.title, practiceListBean.getName());

                ImageView img = holder.getView(R.id.cover);
                Glide.with(PracticeInsRankActivity.this).load(practiceListBean.getLogo()).apply(new RequestOptions()
                        .placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default)).into(img);

                // Same sort switch as the title: 1 formats getActTimes with DateUtils, 2 shows
                // getActNums, 3 shows getScore; for any other value, value_num keeps whatever text
                // the recycled row had.
                switch (sort) {
                    case 1:
                        holder.setText(R.id.value_num, DateUtils.PracticeServiceTimeFormat(practiceListBean.getActTimes()));
                        break;
                    case 2:
                        holder.setText(R.id.value_num, practiceListBean.getActNums() + "");
                        break;
                    case 3:
                        holder.setText(R.id.value_num, practiceListBean.getScore() + "");
                        break;
                }
                // Both rank views are set in every branch because rows are recycled, and a row
                // that once showed a medal must hide it again. Positions 0 to 2 get the medal
                // icons; the rest show the 1-based rank, so position 3 shows No.4.
                switch (position) {
                    case 0:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no1_icon);
                        break;
                    case 1:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no2_icon);
                        break;
                    case 2:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no3_icon);
                        break;
                    default:

                        holder.setVisible(R.id.rank_num, true);
                        holder.setVisible(R.id.rank_num_tag, false);
                        holder.setText(R.id.rank_num, "No." + (position + 1));
                        break;
                }
            }
        };
        recycleView.setAdapter(commonAdapter);

        // The reply arrives asynchronously in setList or setError.
        mPresenter.getList(sort, page + "", type);
    }

    /**
     * 设置界面的监听事件
     */
    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // setList puts the retry prompt back after a successful reload.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                mPresenter.getList(sort, page + "", type);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With page at 1 the model flags the reply as not load-more, so setList clears the
                // old rows before adding the new ones.
                page = 1;
                mPresenter.getList(sort, page + "", type);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the current page without incrementing it. page only advances in setList, so
                // a failed load-more retries the same page.
                mPresenter.getList(sort, page + "", type);
            }
        });

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mDataList directly because the adapter renders that same list.
                Router.build("practice_street_detail")
                        .with("id", insId)
                        .with("streetId", mDataList.get(position).getId() + "")
                        .with("title", mDataList.get(position).getName())
                        .go(PracticeInsRankActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void setList(List<PracticeListBean> list, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);

        // Incremented on each success, including the first: after page 1 loads, page is 2, and
        // that is what the next load-more requests.
        page++;
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // Cleared only for a reply that is not load-more, so a refresh replaces the list while
            // a load-more appends to it.
            mDataList.clear();
        }
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();

    }

    @Override
    public void setError(String message, boolean isLoadMore) {
        // A failed load-more only stops the footer and keeps the current rows. A failed first
        // load, refresh or reload switches the mask to its error state.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);

            if (!NetUtil.isNetworkAvalible(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                // The model's empty-result message contains 暂无, so an empty ranking gets the
                // empty-content image rather than the error image; message must not be null here.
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

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}

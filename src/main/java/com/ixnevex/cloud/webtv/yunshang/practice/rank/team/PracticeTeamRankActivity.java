/*
 * Shows a paged, pull-to-refresh ranking of service teams, with the ranking kind taken from the
 * launching intent. init builds the list and requests page 1 through the presenter, and refresh,
 * reload and load-more send further requests. The presenter calls back into setList or setError.
 * The page counter is shared state: it advances only after a successful page, so a failed
 * load-more retries the same page, while refresh and reload reset it to 1. Tapping a row opens the
 * team detail route with that team's id plus the volId and instId received at launch.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.team;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PracticeTeamRankActivity extends NewBaseActivity implements PracticeTeamRankContract.PracticeTeamRankView {
    @BindView(R.id.back_btn)
    TextView backBtn;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Backing list handed to the adapter. setList clears it for a first page and appends to it
     * otherwise, then notifies the adapter.
     */
    private List<PracticeTeamBean> mDataList = new ArrayList<>();
    private CommonAdapter<PracticeTeamBean> commonAdapter;
    /**
     * Next page to request. It starts at 1 and is raised only by setList, so after the first
     * successful load it holds 2.
     */
    private int page = 1;
    private PracticeTeamRankPresenter mPresenter;
    /**
     * Rank kind from the intent, defaulting to 1. It picks the title here, the value column in
     * convert and the endpoint in the model.
     */
    private int type;
    private int volId;
    private String instId;

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.fullScreen(true).statusBarDarkFont(false).init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_rank_team;
    }

    @Override
    protected void init() {
        // The mask shows loading until the first setList or setError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new PracticeTeamRankPresenter(this);
        type = getIntent().getIntExtra("type", 1);
        instId = getIntent().getStringExtra("instId");
        volId = getIntent().getIntExtra("id", 0);
        switch (type) {
            case 1:
                backBtn.setText("团体服务时长排行");
                break;
            case 2:
                backBtn.setText("团体服务项目排行");
                break;
            case 3:
                backBtn.setText("团体服务积分排行");
                break;
        }

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_news_divider));
        recycleView.addItemDecoration(dividerItemDecoration);

        commonAdapter = new CommonAdapter<PracticeTeamBean>(this, R.layout.item_practice_rank_team, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeTeamBean item, int position) {
                holder.setText(R.id.title, item.getName());
                // The value column follows the same type: a duration formatted by DateUtils for
                // type 1, and plain numbers for types 2 and 3.
                switch (type) {
                    case 1:
                        holder.setText(R.id.value_num, DateUtils.PracticeServiceTimeFormat(item.getActTimes()));
                        break;
                    case 2:
                        holder.setText(R.id.value_num, "" + item.getActNums());
                        break;
                    case 3:
                        holder.setText(R.id.value_num, "" + item.getActScore());
                        break;
                }
                // Rows 0 to 2 show a medal image instead of a number, and later rows show "No."
                // plus one, so position 3 shows No.4. Both views are set on every bind because row
                // holders are recycled and may still carry the other state.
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

        // First request. The model derives isLoadMore from the page string, so page "1" is handled
        // as a refresh.
        mPresenter.getList("" + page, type);

    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Reload starts over from page 1, so its result replaces the list. setList later
                // restores the button text changed here.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                mPresenter.getList("" + page, type);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getList("" + page, type);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the current page without raising it. Only setList raises the
                // counter, on success, so after a failed load-more the next attempt asks for the
                // same page.
                mPresenter.getList("" + page, type);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes mDataList directly, which matches the rows because the
                // adapter was built on this same list.
                Router.build("practice_team_detail")
                        .with("orgId", "" + mDataList.get(position).getId())
                        .with("volId", "" + volId)
                        .with("instId", instId)
                        .go(PracticeTeamRankActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setList(List<PracticeTeamBean> mDataList, boolean isLoadMore) {
        // Undoes the loading text set by onReload and reveals the list.
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // For example, a successful page 1 leaves page at 2, so the next load-more asks for page
        // 2.
        page += 1;
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // Clearing before the append makes a refresh leave only the new first page.
            this.mDataList.clear();
        }
        this.mDataList.addAll(mDataList);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {

        // A failed load-more only stops the footer and keeps the current rows. The error mask is
        // shown only when a first page fails.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // The offline check comes before the message. Otherwise, a message containing 暂无, as
            // sent for an empty list or a 202, gets the empty-content image, and any other message
            // gets the generic error image.
            if (!NetUtil.isNetworkAvalible(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }
}

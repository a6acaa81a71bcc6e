/*
 * Shows a paged ranking of practice units for one institution, ordered by the type passed in the
 * intent, and opens a unit's detail on tap. init reads the intent, builds the list and asks the
 * presenter for page 1. Reload, pull-to-refresh and load-more all request through the same
 * presenter. Results return through setList and setError, whose isMore flag decides whether rows
 * are replaced or appended and which refresh indicator to finish. The page counter is shared by
 * all these paths and advances only after a successful load.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.street;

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
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PracticeStreetRankActivity extends NewBaseActivity implements PracticeStreetRankContract.PracticeStreetRankView {

    @BindView(R.id.back_btn)
    TextView backBtn;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Backing list for the adapter, changed in place by setList and shown after
     * notifyDataSetChanged.
     */
    private List<PracticeListBean> mDataList = new ArrayList<>();
    private CommonAdapter<PracticeListBean> commonAdapter;
    /**
     * Next page to request. It is reset to 1 before a full reload and incremented in setList, so
     * after the first success it is 2 and load-more asks for page 2.
     */
    private int page = 1;
    private String instId;
    private int type;
    private PracticeStreetRankPresenter mPresenter;

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.fullScreen(true).statusBarDarkFont(false).init();
    }

    @Override
    protected void init() {
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new PracticeStreetRankPresenter(this);
        // type defaults to 1 when absent. It picks the title here, the value column in each row
        // and the ranking the presenter fetches.
        type = getIntent().getIntExtra("type", 1);
        instId = getIntent().getStringExtra("instId");
        switch (type) {
            case 1:
                backBtn.setText("实践单位服务时长排行");
                break;
            case 2:
                backBtn.setText("实践单位服务项目排行");
                break;
            case 3:
                backBtn.setText("实践单位服务积分排行");
                break;
        }
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_news_divider));
        recycleView.addItemDecoration(itemDecoration);
        recycleView.setAdapter(commonAdapter = new CommonAdapter<PracticeListBean>(this, R.layout.item_practice_rank_street, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeListBean volunteerBean, int position) {
                holder.setText(R.id.title, volunteerBean.getName());
                ImageView view = holder.getView(R.id.cover);
                RequestOptions options = new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default);
                Glide.with(PracticeStreetRankActivity.this).load(volunteerBean.getLogo()).apply(options).into(view);
                // The value shown follows type: 1 formats activity time through DateUtils, while 2
                // and 3 print the count or score as plain text.
                switch (type) {
                    case 1:
                        holder.setText(R.id.value_num, DateUtils.PracticeServiceTimeFormat(volunteerBean.getActTimes()));
                        break;
                    case 2:
                        holder.setText(R.id.value_num, volunteerBean.getActNums() + "");
                        break;
                    case 3:
                        holder.setText(R.id.value_num, volunteerBean.getScore() + "");
                        break;
                }
                // Rows are reused, so every branch sets the visibility of both rank views. The top
                // three rows show a medal image and the rest a text rank, such as "No.4" for
                // position 3.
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
        });
        mPresenter.getList(instId, page + "", type);
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Reloading starts again at page 1, the same as pull-to-refresh below.
                page = 1;
                mPresenter.getList(instId, page + "", type);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                page = 1;
                mPresenter.getList(instId, page + "", type);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                // Load-more sends the current page without changing it. Because page advances only
                // when setList runs, a failed load-more asks for the same page next time.
                mPresenter.getList(instId, page + "", type);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Passes the institution id, the tapped unit's id as a string and its name to the
                // detail route. position indexes mDataList, which is the list the adapter shows.
                Router.build("practice_street_detail").with("id", instId).with("streetId", "" + mDataList.get(position).getId()).with("title", mDataList.get(position).getName()).go(PracticeStreetRankActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void setList(List<PracticeListBean> list, boolean isMore) {
        // Restores the retry text that the reload listener replaced.
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Counted before the branch so that both a refresh and a load-more advance the next page.
        page++;
        if (isMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // A first-page result clears the old rows first, so a refresh replaces the list. For
            // load-more, the new rows go after the existing ones.
            mDataList.clear();
        }
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String error, boolean isMore) {
        // A failed load-more only stops the footer and keeps the rows on screen. Only a first-page
        // failure switches the mask to its error state.
        if (isMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // Network state is checked first, so with no connection the network message wins over
            // the error text passed in.
            if (!NetUtil.isNetworkAvalible(PracticeStreetRankActivity.this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                // Messages containing "暂无" are treated as an empty result and get the
                // empty-content image, while others get the error image. Both show the given text.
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


    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getContentView() {
        // This layout must contain back_btn, recycle_view, refresh and load_mask, because the
        // binding requires all four.
        return R.layout.activity_practice_rank_team;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause uses the same "practiceRankInst" key, so the two calls pair up.
        ActionLogUtils.getInstance().onResume(this, "practiceRankInst");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(this, "practiceRankInst");
    }
}

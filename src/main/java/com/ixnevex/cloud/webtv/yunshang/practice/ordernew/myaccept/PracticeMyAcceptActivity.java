/*
 * Shows a paged list of the orders accepted by one volunteer, with pull-to-refresh and load-more.
 * The volunteer, institution and status come from the launching intent. Requests go through the
 * presenter, and results return through setList or setError. The shared page counter rises only
 * when a batch arrives, so a failed load-more asks for the same page again. Any
 * PracticeOrderDataRefresh event on the bus reloads the list from page 1 while the activity is
 * registered.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.myaccept;

import android.view.View;
import android.widget.TextView;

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
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class PracticeMyAcceptActivity extends NewBaseActivity implements PracticeMyAcceptContract.PracticeMyAcceptView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private PracticeMyAcceptPresenter mPresenter;
    private List<PracticeLoveListBean> mDataList = new ArrayList<>();
    private CommonAdapter<PracticeLoveListBean> commonAdapter;

    /**
     * Holds the page to request next, starting at 1. For example, after the first batch arrives it
     * is 2, so load-more asks for page 2.
     */
    private int page = 1;
    /**
     * volStatus and instId are not used for the request. They are only passed on to the detail
     * screen when an order is clicked.
     */
    private int volStatus;
    private String volId;
    private String instId;

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_my_order_new;
    }

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void init() {
        // The loading mask covers the list until the first setList or setError replaces its
        // status.
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new PracticeMyAcceptPresenter(this);
        // When the intent has no volStatus, it defaults to 0.
        volStatus = getIntent().getIntExtra("volStatus", 0);
        volId = getIntent().getStringExtra("volId");
        instId = getIntent().getStringExtra("instId");
        String pageTitle = getIntent().getStringExtra("title");

        // When no title is given, the default text "我的接单" is shown.
        if (StringUtils.isEmpty(pageTitle)) {
            title.setText("我的接单");
        } else {
            title.setText(pageTitle);
        }

        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter draws straight from mDataList, so setList changes that list in place and
        // then notifies the adapter.
        recycleView.setAdapter(commonAdapter = new CommonAdapter<PracticeLoveListBean>(this, R.layout.item_practice_order_accept, mDataList) {
            @Override
            protected void convert(ViewHolder holder, final PracticeLoveListBean bean, int position) {
                holder.setText(R.id.title, bean.getTitle());
                holder.setText(R.id.need_num, "需求人数：" + bean.getQuantityDemanded() + "人");
                // The taken count is the size of the volunteer list, and a null list counts as 0.
                holder.setText(R.id.current_num, "已接单人数：" + (bean.getVolList() == null ? 0 : bean.getVolList().size()) + "人");
                // The sign-in address is preferred, and the plain address is used when it is
                // empty.
                holder.setText(R.id.address, StringUtils.isNotEmpty(bean.getSignInAddr()) ? bean.getSignInAddr() : bean.getAddress());
                holder.setText(R.id.service_date, DateUtils.practiceOrderListFormat(bean.getServiceTime(), bean.getEndTime()));
                holder.setText(R.id.publish_date, "订单发布时间：" + DateUtils.originFormat(bean.getCreateTime()));
                holder.setText(R.id.accept_date, "我的接单时间：" + DateUtils.originFormat(bean.getRecOrderTime()));
                // The evaluation row is shown only when there is evaluation text to show.
                if (StringUtils.isEmpty(bean.getEvaluateText())) {
                    holder.setVisible(R.id.assess_layout, false);
                } else {
                    holder.setVisible(R.id.assess_layout, true);
                    holder.setText(R.id.assess, bean.getEvaluateText());
                }
                // The help button is hidden on every row of this list.
                holder.setVisible(R.id.help_btn, false);
            }
        });

        // The first request is for page 1. It is sent before registering on the bus.
        mPresenter.getList(volId, "" + page);
        // Registration here is paired with unregister in onDestroy, so events stop after the
        // screen is gone.
        BusFactory.getBus().register(this);
    }

    // Taking, joining or leaving an order elsewhere reloads the accepted orders.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(Event.PracticeOrderDataRefresh refresh) {
        page = 1;
        mPresenter.getList(volId, "" + page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // The button shows a loading text while retrying, and setList or setError sets it
                // back to "点击重试~".
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                mPresenter.getList(volId, "" + page);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 1 makes the model report more=false, so setList clears the old
                // rows before adding the new ones.
                page = 1;
                mPresenter.getList(volId, "" + page);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is not changed here, because setList has already moved it past the last
                // loaded page.
                mPresenter.getList(volId, "" + page);
            }
        });

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The order id is read by adapter position from mDataList, which holds the same
                // rows the adapter shows.
                Router.build("practice_love_detail")
                        .with("instId", instId)
                        .with("orderId", "" + mDataList.get(position).getId())
                        .with("volStatus", volStatus)
                        .with("isMine", false)
                        .with("volId", volId)
                        .go(PracticeMyAcceptActivity.this);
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
    public void setList(List<PracticeLoveListBean> mList, boolean more) {
        // Any batch, even a load-more batch, clears the loading mask.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (more) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // Only a first-page load replaces the rows; a load-more appends to them.
            mDataList.clear();
        }
        // page rises only on a successful batch, so after an error the next load-more asks for the
        // same page.
        page++;
        mDataList.addAll(mList);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String message, boolean more) {
        loadMask.setReloadButtonText("点击重试~");
        // When load-more fails, the rows already shown stay, and a toast appears only when the
        // device has no network.
        if (more) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(this)) {
                showToast("网络异常，请检查您的网络！");
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // For a first-page failure, a missing network takes priority over the message. The
            // message text then only chooses between the empty image and the error image.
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
}

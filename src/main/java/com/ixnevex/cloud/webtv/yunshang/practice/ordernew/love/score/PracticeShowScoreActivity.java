/*
 * Shows a paged list of score records for the user name stored in AppContext, with
 * pull-to-refresh, load-more and a report button on each row. The activity asks
 * PracticeShowScorePresenter for a page, and the presenter passes the request to
 * PracticeShowScoreModel. The model's HTTP result comes back through the presenter to setData or
 * setError. The page field is shared state: it is reset to 1 before each reload and advanced by
 * each successful load, and the model treats page 1 as "replace the list" and any other page as
 * "append". A login event and a return from the report screen both reload from page 1.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.score;

import android.content.Intent;
import android.view.View;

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
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeShowScoreBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeShowScoreActivity extends NewBaseActivity implements PracticeShowScoreContract.PracticeShowScoreView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private PracticeShowScorePresenter mPresenter;

    /**
     * Read from AppContext in init and again on each login event, and sent as the phone parameter
     * of every request; an empty value hides the report button in every row.
     */
    private String userName;

    /**
     * Next page to request. It only moves forward in setData, so a failed or empty load-more
     * leaves it unchanged and the same page is requested again next time.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter by reference; setData changes it in place and then
     * notifies the adapter.
     */
    private List<PracticeShowScoreBean> mDataList = new ArrayList<>();

    private CommonAdapter<PracticeShowScoreBean> commonAdapter;
    /**
     * Request code for the report screen; onActivityResult matches on it to trigger a reload.
     */
    private final int COMPLAIN_CODE = 100;

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void init() {
        // The mask stays in the loading state until the first setData or setError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        // Registration is what lets getMessage receive login events; onDestroy undoes it.
        BusFactory.getBus().register(this);
        mPresenter = new PracticeShowScorePresenter(this);

        // Must be read before the first request at the end of init, since it becomes the query
        // parameter.
        userName = (String) AppContext.getApp().getConValue("userName");

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(commonAdapter = new CommonAdapter<PracticeShowScoreBean>(this, R.layout.item_practice_show_score, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeShowScoreBean bean, int position) {
                holder.setText(R.id.content, bean.getOrderName());
                holder.setText(R.id.score, bean.getScore() + "积分");
                holder.setText(R.id.date, DateUtils.practiceTrendFormat(bean.getCreateTime()));
                holder.setText(R.id.name, bean.getVolName());
                // Types 1 and 2 get their own labels; every other value, including 0, falls
                // through to the third label.
                if (bean.getType() == 1) {
                    holder.setText(R.id.act_name, "服务积分");
                } else if (bean.getType() == 2) {
                    holder.setText(R.id.act_name, "评价积分");
                } else {
                    holder.setText(R.id.act_name, "评分记录");
                }

                // The button is shown only when a user name is known, and its text depends on
                // whether isReport is still 0.
                if (StringUtils.isNotEmpty(userName)) {
                    holder.setVisible(R.id.complain_btn, true);
                    if (bean.getIsReport() == 0) {
                        holder.setText(R.id.complain_btn, "举报");
                    } else {
                        holder.setText(R.id.complain_btn, "已举报");
                    }
                } else {
                    holder.setVisible(R.id.complain_btn, false);
                }

                // The listener is attached on every bind, even when the button is hidden, but acts
                // only for rows whose isReport is 0.
                holder.setOnClickListener(R.id.complain_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getIsReport() == 0) {
                            // The report screen opens only after the login check passes; otherwise
                            // a toast is shown and the login screen is opened with request code
                            // 300, which onActivityResult does not match.
                            LoginUtils.checkLogin(PracticeShowScoreActivity.this, new LoginUtils.LoginCallBack() {
                                @Override
                                public void login(boolean check_result) {
                                    if (check_result) {
                                        Router.build("practice_show_score_complain").with("id", bean.getId())
                                                .with("type", bean.getType())
                                                .requestCode(COMPLAIN_CODE)
                                                .go(PracticeShowScoreActivity.this);
                                    } else {
                                        showToast("尚未登录或登录已失效！");
                                        RouterManager.routerLogin(PracticeShowScoreActivity.this, 300);
                                    }

                                }

                                @Override
                                public void error(String statuCode) {

                                }
                            });
                        }

                    }
                });
            }
        });

        // The first request uses page 1, so the model reports it as a replace rather than an
        // append.
        mPresenter.getList(userName, page);
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Reset before requesting so the model treats the result as a fresh first page.
                page = 1;
                mPresenter.getList(userName, page);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getList(userName, page);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the current page without changing it; setData advances it only when rows
                // arrive.
                mPresenter.getList(userName, page);
            }
        });
    }

    @Override
    public void setData(List<PracticeShowScoreBean> dataList, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");

        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        page++;

        mDataList.addAll(dataList);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(this)) {
                showToast("网络异常，请检查您的网络！");
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isNetworkAvalible(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage event) {
        if (event != null) {
            userName = (String) AppContext.getApp().getConValue("userName");
            page = 1;
            mPresenter.getList(userName, page);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 whenever the report screen returns, whatever its result code, so each
        // row's report state is fetched again.
        if (requestCode == COMPLAIN_CODE) {
            page = 1;
            mPresenter.getList(userName, page);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_show_score;
    }
}

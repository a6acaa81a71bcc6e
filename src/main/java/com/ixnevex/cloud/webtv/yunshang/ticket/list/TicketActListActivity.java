/*
 * Shows a pull-to-refresh, pageable list of ticket activities and lets the user request tickets
 * for one of them. A request goes from this activity to TicketActListPresenter, then to
 * TicketActListModel, which posts it to the server. The results come back through the presenter to
 * setList, setError, takeSuccess or takeError. Paging is keyed by lastTime, and each row's status
 * string decides which views and which button state it shows. A successful or failed ticket
 * request always reloads the list from the first page, so the row statuses are fetched again.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.list;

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
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.OtherDialog;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TicketActListActivity extends NewBaseActivity implements TicketActListContract.TicketActListView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Paging cursor passed to every getList call. An empty string asks for the first page, and the
     * model also reads it to report isLoadMore as false. After each successful page it holds
     * getTicketStart() of the last item received. Every reload path sets it back to "".
     */
    private String lastTime = "";
    /**
     * Backing list of commonAdapter. setList is the only place that changes it; the item click
     * listener reads it by adapter position.
     */
    private List<TicketListBean> mDataList = new ArrayList<>();
    private CommonAdapter<TicketListBean> commonAdapter;
    private TicketActListPresenter mPresenter;
    /**
     * Read once in init and sent unchanged with every list and ticket request.
     */
    private String username;
    /**
     * Ticket count for the grab dialog that is currently open. Opening the dialog sets it to 1,
     * the radio group changes it, and the negative button sets it to 0. The positive button reads
     * it.
     */
    private int ticketNum = 0;

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_ticket_act_list;
    }

    @Override
    protected void init() {
        // The mask stays in its loading state until the first setList or setError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        // The presenter must exist before the first getList at the end of init and before any
        // listener in setListener fires.
        mPresenter = new TicketActListPresenter(this);
        username = (String) AppContext.getApp().getConValue("userName");

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_news_divider));
        recycleView.addItemDecoration(divider);
        // The adapter is stored as it is installed because setListener attaches the item click
        // listener to commonAdapter, so init must run before setListener.
        recycleView.setAdapter(commonAdapter = new CommonAdapter<TicketListBean>(this, R.layout.item_ticket_act_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, TicketListBean bean, int position) {
                ImageView coverView = holder.getView(R.id.cover);
                Glide.with(TicketActListActivity.this).load(bean.getCover())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.cover_large_default)
                                .error(R.drawable.cover_large_default))
                        .into(coverView);
                holder.setText(R.id.name, bean.getName());
                TextView statusButton = holder.getView(R.id.status_btn);
                switch (bean.getStatus()) {
                    case "TICKET_NOSTART":
                        holder.setVisible(R.id.status_begin, false);
                        holder.setVisible(R.id.status_unstart_end, true);
                        holder.setText(R.id.time, DateUtils.practiceRecFormat(bean.getTicketStart()) + "开抢");
                        holder.setText(R.id.status_btn, "未开始");
                        holder.setTextColorRes(R.id.status_btn, R.color.global_black_lv1);
                        holder.setBackgroundRes(R.id.status_btn, R.drawable.ticket_act_list_status_unstart);
                        statusButton.setEnabled(false);
                        holder.setVisible(R.id.ticket_total_num, true);

                        TextView totalNumView = holder.getView(R.id.ticket_total_num);
                        SpanUtils ticketTotalSpan = new SpanUtils(TicketActListActivity.this);
                        // The total count is shown larger than its unit. For example,
                        // getSumTicket() of 50 builds "50" at size 17 followed by "张" at size 10.
                        ticketTotalSpan.append(bean.getSumTicket() + "").setFontSize(17, true)
                                .append("张").setFontSize(10, true);
                        totalNumView.setText(ticketTotalSpan.create());
                        break;
                    case "TICKET_BEGIN":
                        holder.setVisible(R.id.status_begin, true);
                        holder.setVisible(R.id.status_unstart_end, false);
                        // One percent value drives both the bar and its label. For example, 45
                        // gives a bar at 45 and the text "已抢45%".
                        holder.setProgress(R.id.progress_bar, bean.getPercent());
                        holder.setText(R.id.progress_txt, "已抢" + bean.getPercent() + "%");

                        holder.setTextColorRes(R.id.status_btn, R.color.white);
                        // The button is enabled only when isGrabbed() is true and the stock is
                        // neither getEmpty() == 0 nor getPercent() == 100. When isGrabbed() is
                        // false, isRelation() picks one of two disabled labels.
                        if (bean.isGrabbed()) {
                            if (bean.getEmpty() == 0 || bean.getPercent() == 100) {
                                holder.setText(R.id.status_btn, "已抢光");
                                holder.setBackgroundRes(R.id.status_btn, R.drawable.ticket_act_list_over);
                                statusButton.setEnabled(false);
                            } else {
                                holder.setText(R.id.status_btn, "立即抢");
                                holder.setBackgroundRes(R.id.status_btn, R.drawable.ticket_act_list_begining);
                                statusButton.setEnabled(true);
                            }
                        } else {
                            if (bean.isRelation()) {
                                holder.setText(R.id.status_btn, "您曾看过，不可再抢");
                            } else {
                                holder.setText(R.id.status_btn, "已抢");
                            }
                            holder.setBackgroundRes(R.id.status_btn, R.drawable.ticket_act_list_end);
                            statusButton.setEnabled(false);
                        }
                        break;
                    case "TICKET_END":
                        holder.setVisible(R.id.status_begin, false);
                        holder.setVisible(R.id.status_unstart_end, true);
                        holder.setVisible(R.id.ticket_total_num, false);
                        // TICKET_END and ACTIVITY_END build the same layout from getTicketEnd()
                        // and differ only in the button text.
                        holder.setText(R.id.time, DateUtils.practiceRecFormat(bean.getTicketEnd()) + "结束");
                        statusButton.setEnabled(false);
                        holder.setText(R.id.status_btn, "抢票已结束");
                        holder.setTextColorRes(R.id.status_btn, R.color.white);
                        holder.setBackgroundRes(R.id.status_btn, R.drawable.ticket_act_list_end);
                        break;
                    case "ACTIVITY_END":
                        holder.setVisible(R.id.status_begin, false);
                        holder.setVisible(R.id.status_unstart_end, true);
                        holder.setVisible(R.id.ticket_total_num, false);
                        holder.setText(R.id.time, DateUtils.practiceRecFormat(bean.getTicketEnd()) + "结束");
                        statusButton.setEnabled(false);
                        holder.setText(R.id.status_btn, "活动已结束");
                        holder.setTextColorRes(R.id.status_btn, R.color.white);
                        holder.setBackgroundRes(R.id.status_btn, R.drawable.ticket_act_list_end);
                        break;
                }

                // The listener is replaced on every bind, so it always captures the bean bound at
                // this position. The branches above disable the button in every state except a
                // grabbable one.
                statusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reset on each open, so confirming without touching the radio group
                        // requests one ticket.
                        ticketNum = 1;
                        new OtherDialog.Builder(TicketActListActivity.this)
                                .setContentView(R.layout.dialog_ticket_detail_take)
                                .setCanceledOnTouchOutside(false)
                                .setWidth(0.8f)
                                .setOnCheckedChangeListener(R.id.ticket_group, new OtherDialog.CheckedChangeListener() {
                                    @Override
                                    public void checkedChange(int checked) {
                                        // The checked value is treated as a zero-based index: 0
                                        // asks for 1 ticket and 2 asks for 3.
                                        ticketNum = (checked + 1);
                                    }
                                })
                                .setOnClickListener(R.id.negative_btn, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ticketNum = 0;
                                    }
                                })
                                .setOnClickListener(R.id.positive_btn, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The count sent is whatever ticketNum holds at the moment
                                        // of the press. The loading overlay shown next is
                                        // dismissed in takeSuccess or takeError.
                                        mPresenter.takeTicket(username, bean.getId(), ticketNum);
                                        showMyLoading("系统正在为你分配座位\n请耐心等待…", R.drawable.ticket_take_waitting_icon);
                                    }
                                })
                                .show();
                    }
                });
            }
        });

        // First-page request, because lastTime is still "".
        mPresenter.getList(username, lastTime);
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Clearing lastTime makes the model treat the reply as a first page, so setError
                // can show the mask again on failure.
                loadMask.setReloadButtonText("加载中...");
                lastTime = "";
                mPresenter.getList(username, lastTime);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lastTime = "";
                mPresenter.getList(username, lastTime);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // lastTime is left unchanged here, so the model reports the reply as load-more and
                // setList appends to the list.
                mPresenter.getList(username, lastTime);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes mDataList directly, which matches the adapter because the
                // adapter shows that same list.
                Router.build("ticket_act_detail").with("id", mDataList.get(position).getId()).go(TicketActListActivity.this);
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
    public void setList(List<TicketListBean> datas, boolean isLoadMore) {
        // Restores the retry text after onReload replaced it with the loading text.
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // The model calls setList only with a non-empty list, so this index is always valid here.
        lastTime = datas.get(datas.size() - 1).getTicketStart();
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // A refresh replaces the list; a load-more keeps the existing rows and appends the new
            // ones.
            mDataList.clear();
        }
        mDataList.addAll(datas);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String error, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more only closes the footer and keeps the rows. This includes an empty
        // next page, which arrives as an error.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // Connectivity is checked first, so when the device is offline the network message
            // replaces any server message.
            if (!NetUtil.isNetworkAvalible(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                // Matches the empty-list message from TicketActListModel, so an empty result gets
                // the empty-content image instead of the error image.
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

    @Override
    public void takeSuccess(TicketBean bean) {
        dismissMyLoading();
        // Seat names are joined one per line. For example, tickets named "A" and "B" become
        // "A\nB".
        StringBuilder seatStr = new StringBuilder();
        for (int i = 0; i < bean.getTickets().size(); i++) {
            if (i == 0) {
                seatStr.append(bean.getTickets().get(i).getName());
            } else {
                seatStr.append("\n").append(bean.getTickets().get(i).getName());
            }
        }
        new OtherDialog.Builder(this)
                .setContentView(R.layout.dialog_ticket_take_success)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setText(R.id.content, seatStr.toString())
                .setOnClickListener(R.id.check_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RouterManager.router("ticket_mine", TicketActListActivity.this);
                    }
                })
                .show();
        // Reloads from the first page so that row statuses and percentages reflect the new ticket.
        lastTime = "";
        mPresenter.getList(username, lastTime);
    }

    @Override
    public void takeError(String error) {
        dismissMyLoading();
        showToast(error);
        // The list is also reloaded after a failure, because the stock may have changed since the
        // rows were drawn.
        lastTime = "";
        mPresenter.getList(username, lastTime);
    }
}

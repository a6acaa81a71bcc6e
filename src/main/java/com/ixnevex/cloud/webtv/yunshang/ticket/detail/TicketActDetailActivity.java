/*
 * Shows one ticket activity, chosen by the id extra of the launching intent, and lets the user
 * grab tickets for it. init asks the presenter for the detail. The reload button, pull to refresh
 * and every successful grab repeat that same request. setDetail then fills the page and sets the
 * grab button from the activity's status. Tapping the enabled button opens a dialog for choosing a
 * count; its confirm button sends takeTicket and shows a waiting overlay. takeSuccess or takeError
 * dismisses that overlay. mBean keeps the last loaded detail for the share button.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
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
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;
import com.weavey.loading.lib.LoadingLayout;

public class TicketActDetailActivity extends NewBaseActivity implements TicketActDetailContract.TicketActDetailView {

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cover)
    ResizableImageView cover;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.progress_layout)
    LinearLayout progressLayout;
    @BindView(R.id.progress_txt)
    TextView progressTxt;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.ticket_time)
    TextView ticketTime;
    @BindView(R.id.act_address)
    TextView actAddress;
    @BindView(R.id.act_time)
    TextView actTime;
    @BindView(R.id.ticket_total_num)
    TextView ticketTotalNum;
    @BindView(R.id.take_btn)
    TextView takeBtn;
    @BindView(R.id.summary)
    TextView summary;

    private TicketActDetailPresenter mPresenter;
    /**
     * Ticket count for the pending grab. It is set to 1 when the dialog opens, changed by the
     * radio group, and reset to 0 by the cancel button.
     */
    private int ticketNum = 0;
    /**
     * Null until the first setDetail, so sharing does nothing before the detail has loaded.
     */
    private TicketListBean mBean;
    private int activityId;
    private String username;

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_ticket_act_detail;
    }

    @Override
    protected void init() {
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new TicketActDetailPresenter(this);
        // Defaults to 0 when the intent has no id extra, and that 0 is still sent to getDetail.
        activityId = getIntent().getIntExtra("id", 0);
        // Read once here. Every later detail and grab request reuses this value.
        username = (String) AppContext.getApp().getConValue("userName");
        // Only pull to refresh is used, because load more is switched off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mPresenter.getDetail(activityId, username);
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text shows that a reload is under way. setDetail and setError both
                // set it back to the retry text.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(activityId, username);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getDetail(activityId, username);
            }
        });
    }

    @Override
    public void setDetail(TicketListBean data) {
        mBean = data;
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // Ends a pull to refresh started by the listener in setListener.
        refreshLayout.finishRefresh();
        Glide.with(this).load(data.getCover())
            .apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default))
            .into(cover);
        ticketTime.setText(DateUtils.practiceRecFormat(data.getTicketStart()) + "-" + DateUtils.practiceRecFormat(data.getTicketEnd()));
        actAddress.setText(data.getAddress());
        actTime.setText(DateUtils.practiceRecFormat(data.getStartTime()) + "-" + DateUtils.practiceRecFormat(data.getEndTime()));
        ticketTotalNum.setText(data.getSumTicket() + "");
        // The status string picks one of four layouts for the button and progress bar. An unknown
        // status matches no case and leaves both as the previous load set them. The fields above
        // and the summary below are still updated.
        switch (data.getStatus()) {
            case "ACTIVITY_END":
                progressLayout.setVisibility(View.GONE);
                name.setText(data.getName());
                takeBtn.setEnabled(false);
                takeBtn.setText("活动已结束");
                takeBtn.setTextColor(getResources().getColor(R.color.white));
                takeBtn.setBackgroundResource(R.drawable.ticket_act_list_end);
                break;
            case "TICKET_BEGIN":
                progressLayout.setVisibility(View.VISIBLE);
                progressTxt.setText("已抢" + data.getPercent() + "%");
                progressBar.setProgress(data.getPercent());
                // In the open state the name gets a tag icon and 10 units of space in front. The
                // other states show the plain name.
                SpanUtils spanUtils = new SpanUtils(this);
                spanUtils.appendImage(R.drawable.ticket_act_detail_tag_icon)
                    .appendSpace(10)
                    .append(data.getName());
                name.setText(spanUtils.create());
                takeBtn.setTextColor(getResources().getColor(R.color.white));
                // This is the only branch that can enable the button, and only while tickets
                // remain.
                if (data.isGrabbed()) {
                    // Counts as sold out when getEmpty() is 0 or the percent has reached 100. For
                    // example, a percent of 100 with an empty value of 3 still disables the
                    // button.
                    if (data.getEmpty() == 0 || data.getPercent() == 100) {
                        takeBtn.setEnabled(false);
                        takeBtn.setText("已抢光");
                        takeBtn.setBackgroundResource(R.drawable.ticket_act_list_over);
                    } else {
                        takeBtn.setEnabled(true);
                        takeBtn.setText("立即抢票");
                        takeBtn.setBackgroundResource(R.drawable.ticket_act_list_begining);
                    }
                } else {
                    // When isGrabbed is false, isRelation chooses between the two disabled
                    // messages.
                    if (data.isRelation()) {
                        takeBtn.setText("您曾看过，不可再抢");
                    } else {
                        takeBtn.setText("已抢");
                    }
                    takeBtn.setEnabled(false);
                    takeBtn.setBackgroundResource(R.drawable.ticket_act_list_end);
                }
                break;
            case "TICKET_END":
                progressLayout.setVisibility(View.GONE);
                name.setText(data.getName());
                takeBtn.setEnabled(false);
                takeBtn.setText("抢票已结束");
                takeBtn.setTextColor(getResources().getColor(R.color.white));
                takeBtn.setBackgroundResource(R.drawable.ticket_act_list_end);
                break;
            case "TICKET_NOSTART":
                progressLayout.setVisibility(View.GONE);
                name.setText(data.getName());
                takeBtn.setEnabled(false);
                takeBtn.setText("未开始");
                takeBtn.setTextColor(getResources().getColor(R.color.global_black_lv1));
                takeBtn.setBackgroundResource(R.drawable.ticket_act_list_status_unstart);
                break;
            default:
                break;
        }
        summary.setText(data.getDetail());

    }

    @Override
    public void setError(String s) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // Network state is checked first, so with no connection the presenter's message is
        // replaced. Otherwise a message containing 暂无 gets the empty-content image and any other
        // message gets the error image.
        if (!NetUtil.isNetworkAvalible(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (s.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(s);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(s);
        }
    }

    @Override
    public void takeSuccess(TicketBean data) {
        dismissMyLoading();
        StringBuilder sb = new StringBuilder();
        // Joins the ticket names one per line. Tickets A and B give "A\nB", and an empty list
        // leaves the dialog text empty.
        for (int i = 0; i < data.getTickets().size(); i++) {
            if (i == 0) {
                sb.append(data.getTickets().get(i).getName());
            } else {
                sb.append("\n").append(data.getTickets().get(i).getName());
            }
        }
        new OtherDialog.Builder(this)
            .setContentView(R.layout.dialog_ticket_take_success)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setText(R.id.content, sb.toString())
            .setOnClickListener(R.id.check_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the ticket_mine route on top of this screen.
                    RouterManager.router("ticket_mine", TicketActDetailActivity.this);
                }
            })
            .show();
        //刷新页面
        mPresenter.getDetail(activityId, username);
    }

    @Override
    public void takeError(String s) {
        // Removes the waiting overlay shown by the confirm button, then toasts the message.
        dismissMyLoading();
        showToast(s);
    }

    /**
     * The switch below acts on back_btn, take_btn and share_btn and ignores any other id.
     */
    @OnClick({R.id.back_btn, R.id.take_btn, 2131298459})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.take_btn:
                // Starts at 1, so confirming without touching the group requests one ticket.
                ticketNum = 1;
                new OtherDialog.Builder(this)
                    .setContentView(R.layout.dialog_ticket_detail_take)
                    .setCanceledOnTouchOutside(false)
                    .setWidth(0.8f)
                    .setOnCheckedChangeListener(R.id.ticket_group, new OtherDialog.CheckedChangeListener() {
                        @Override
                        public void checkedChange(int checkedId) {
                            // The count sent is checkedId plus one, so a checkedId of 1 requests 2
                            // tickets.
                            ticketNum = checkedId + 1;
                        }
                    })
                    .setOnClickListener(R.id.negative_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel only resets the count, and no request is sent.
                            ticketNum = 0;
                        }
                    })
                    .setOnClickListener(R.id.positive_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the current ticketNum. The overlay shown next stays until
                            // takeSuccess or takeError dismisses it.
                            mPresenter.takeTicket(username, activityId, ticketNum);
                            showMyLoading("系统正在为你分配座位\n请耐心等待…", R.drawable.ticket_take_waitting_icon);
                        }
                    })
                    .show();
                break;
            case R.id.share_btn:
                // Sharing needs the loaded name, cover and address, so before setDetail runs the
                // tap does nothing.
                if (mBean != null) {
                    new MShareBoard(this, activityId + "", mBean.getName(), mBean.getCover(), mBean.getAddress(), 38, false).showPopupWindow();
                }
                break;
            default:
                break;
        }
    }
}

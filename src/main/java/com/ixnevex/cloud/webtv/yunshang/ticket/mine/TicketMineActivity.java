/*
 * Shows the signed-in user's tickets as a paged, pull-to-refresh list, each row with a QR code, up
 * to two seat entries with refund buttons, and a status overlay. init builds the list and asks the
 * presenter for the first page. The presenter's model posts the request, and the results come back
 * through setList or setError, which fill mDataList and redraw the list. Paging state lives in
 * lastTime: an empty value means the first page, and any other value is the update time of the
 * last row loaded, which the model also uses to tell a refresh from a load-more. Refunds go
 * through the same presenter and, on success, reload from the first page.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.mine;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.OtherDialog;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TicketMineActivity extends NewBaseActivity implements TicketMineContract.TicketMineView {

    /**
     * Created in init before the first request; it builds its own model, so the activity,
     * presenter and model stay linked for the life of the screen.
     */
    private TicketMinePresenter mPresenter;

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Read once in init from the app-wide config value "userName" and sent with every list and
     * refund request; the cast assumes the stored value is a String.
     */
    private String username;
    /**
     * Backing list handed to the adapter by reference; only setList changes it, and it notifies
     * the adapter after each change.
     */
    private List<TicketBean> mDataList = new ArrayList<>();
    private CommonAdapter<TicketBean> commonAdapter;
    /**
     * Paging cursor sent as lastTime. Reload, pull-to-refresh and a successful refund reset it to
     * empty to fetch the first page. setList sets it to the last row's update time so the next
     * load-more continues after it. Example: a page whose last row has update time T leaves
     * lastTime = T, and the next load-more sends T.
     */
    private String lastTime = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_ticket_mine;
    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.global_base).statusBarDarkFont(false).fitsSystemWindows(true).init();
    }

    @Override
    protected void init() {
        // Keeps the loading state on screen until the first setList or setError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new TicketMinePresenter(this);
        username = (String) AppContext.getApp().getConValue("userName");

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);

        //列表
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.ticket_mine_item_divider));

        recycleView.addItemDecoration(dividerItemDecoration);
        // convert runs again for every recycled row view, so each branch below sets visibility and
        // colours explicitly instead of relying on the layout's defaults.
        commonAdapter = new CommonAdapter<TicketBean>(this, R.layout.item_ticket_mine, mDataList) {
            @Override
            protected void convert(ViewHolder holder, final TicketBean item, int position) {
                //门票编号
                holder.setText(R.id.order_num, "编号：" + item.getNum());
                //门票标题
                holder.setText(R.id.title, item.getActivityName());
                //活动时间
                holder.setText(R.id.date, "时间:  " + item.getActivityDate());
                //活动地点
                holder.setText(R.id.address, "地点:  " + item.getActivityAddress());
                //设置二维码
                if (StringUtils.isNotEmpty(item.getQrcode())) {
                    // 255 dp converted to pixels for this device, used as both width and height of
                    // the generated QR bitmap.
                    int size = StringUtils.dip2px(TicketMineActivity.this, 255);//二维码尺寸
                    holder.setImageBitmap(R.id.qr_img, (CodeUtils.createImage(item.getQrcode().trim(), size, size, null)));
                }
                //门票数
                if (item.getTickets() != null && item.getTickets().size() > 0) {
                    holder.setVisible(R.id.ticket_one, true);
                    holder.setVisible(R.id.ticket_refund_one, true);
                    holder.setText(R.id.ticket_one, StringUtils.isEmpty(item.getTickets().get(0).getName()) ? "座位号异常！" : item.getTickets().get(0).getName());
                    if (item.getTickets().size() == 1) {
                        holder.setVisible(R.id.ticket_two, false);
                        holder.setVisible(R.id.ticket_refund_two, false);
                    } else {
                        holder.setVisible(R.id.ticket_two, true);
                        holder.setVisible(R.id.ticket_refund_two, true);
                        holder.setText(R.id.ticket_two, StringUtils.isEmpty(item.getTickets().get(1).getName()) ? "座位号异常！" : item.getTickets().get(1).getName());
                    }
                } else {
                    holder.setVisible(R.id.ticket_two, false);
                    holder.setVisible(R.id.ticket_refund_two, false);
                    holder.setVisible(R.id.ticket_one, false);
                    holder.setVisible(R.id.ticket_refund_one, false);
                }

                // Runs after the ticket block, so every listed status except VALID hides both
                // refund buttons again, overriding what the ticket count set; VALID keeps the
                // visibility chosen above.
                switch (item.getOrderStatus()) {
                    case "VALID":
                        //隐藏遮罩层，恢复正常字色
                        holder.setVisible(R.id.cover_layout, false);
                        holder.setVisible(R.id.img_status, false);

                        holder.setTextColorRes(R.id.order_num, R.color.ticket_black);
                        holder.setTextColorRes(R.id.ticket_one, R.color.global_black_lv1);
                        holder.setTextColorRes(R.id.ticket_two, R.color.global_black_lv1);
                        holder.setTextColorRes(R.id.title, R.color.global_black_lv1);
                        holder.setTextColorRes(R.id.date, R.color.ticket_black);
                        holder.setTextColorRes(R.id.address, R.color.ticket_black);
                        break;
                    // EXPIRE, REFUND and USED apply the same overlay and grey text and differ only
                    // in the status icon.
                    case "EXPIRE":
                        //显示遮罩层，和底部字色
                        holder.setVisible(R.id.cover_layout, true);
                        holder.setVisible(R.id.ticket_refund_one, false);
                        holder.setVisible(R.id.ticket_refund_two, false);
                        holder.setVisible(R.id.img_status, true);
                        //显示已过期
                        holder.setImageResource(R.id.img_status, R.drawable.ticket_status_expired_icon);
                        holder.setTextColorRes(R.id.order_num, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.ticket_one, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.ticket_two, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.title, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.date, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.address, R.color.global_gray_lv2);
                        break;
                    case "REFUND":
                        //显示遮罩层，和底部字色
                        holder.setVisible(R.id.cover_layout, true);
                        holder.setVisible(R.id.ticket_refund_one, false);
                        holder.setVisible(R.id.ticket_refund_two, false);
                        holder.setVisible(R.id.img_status, true);
                        //显示退款
                        holder.setImageResource(R.id.img_status, R.drawable.ticket_status_refunded_icon);
                        holder.setTextColorRes(R.id.order_num, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.ticket_one, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.ticket_two, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.title, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.date, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.address, R.color.global_gray_lv2);
                        break;
                    case "USED":
                        //显示遮罩层，和底部字色
                        holder.setVisible(R.id.cover_layout, true);
                        holder.setVisible(R.id.ticket_refund_one, false);
                        holder.setVisible(R.id.ticket_refund_two, false);
                        holder.setVisible(R.id.img_status, true);
                        // 显示已使用
                        holder.setImageResource(R.id.img_status, R.drawable.ticket_status_usered_icon);

                        holder.setTextColorRes(R.id.order_num, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.ticket_one, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.ticket_two, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.title, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.date, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.address, R.color.global_gray_lv2);
                        break;
                }

                //退第一张票
                holder.setOnClickListener(R.id.ticket_refund_one, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new OtherDialog.Builder(TicketMineActivity.this)
                                .setContentView(R.layout.dialog_ticket_refund)
                                .setWidth(0.8f)
                                .setCanceledOnTouchOutside(true)
                                .setCancelable(true)
                                .setDismissButton(R.id.negative_btn)
                                .setOnClickListener(R.id.positive_btn, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mPresenter.refundTicket(username, item.getNum(), item.getTickets().get(0).getId());
                                    }
                                }).show();
                    }
                });
                //退第二张票
                holder.setOnClickListener(R.id.ticket_refund_two, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new OtherDialog.Builder(TicketMineActivity.this)
                                .setContentView(R.layout.dialog_ticket_refund)
                                .setWidth(0.8f)
                                .setCanceledOnTouchOutside(true)
                                .setCancelable(true)
                                .setDismissButton(R.id.negative_btn)
                                .setOnClickListener(R.id.positive_btn, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mPresenter.refundTicket(username, item.getNum(), item.getTickets().get(1).getId());
                                    }
                                }).show();
                    }
                });
            }
        };

        //适配器
        recycleView.setAdapter(commonAdapter);
        //获取数据
        mPresenter.getList(username, lastTime);
    }

    @Override
    protected void setListener() {
        // Reload from the error view starts again from the first page. It shows the busy text on
        // the button until setList or setError sets the retry text back.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                lastTime = "";
                mPresenter.getList(username, lastTime);
            }
        });

        //下拉刷新
        refresh.setOnRefreshListener( new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                lastTime = "";
                mPresenter.getList(username, lastTime);
            }
        });
        //加载更多
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps lastTime, so it continues after the last row already shown.
                mPresenter.getList(username, lastTime);
            }
        });
    }

    @Override
    public void setList(List<TicketBean> list, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        lastTime = list.get(list.size() - 1).getUpdateTime();

        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String str, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();

        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isNetworkAvalible(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (str.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(str);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(str);
            }
        }
    }

    @Override
    public void refundSuccess(String str) {
        showToast(str);
        lastTime = "";
        mPresenter.getList(username, "");
    }

    @Override
    public void refundError(String str) {
        showToast(str);
    }




    /**
     * Wired to the back button by TicketMineActivity_ViewBinding; closes the screen.
     */
    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }


}

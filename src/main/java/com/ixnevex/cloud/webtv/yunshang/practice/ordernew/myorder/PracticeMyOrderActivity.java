/*
 * Shows the signed-in user's own practice orders in a paged, pull-to-refresh list, and lets the
 * user open, edit or delete each one. init reads the intent extras and the stored userName, binds
 * the adapter to mDataList and requests page 1. The request goes through the presenter to the
 * model, and its HTTP callbacks come back through the presenter into setList, setError,
 * deleteSuccess or deleteError. The page field is the next page to request: every reload from
 * scratch sets it to 1, and only a successful setList advances it. mDataList is the same list the
 * adapter reads, so each change to it is followed by notifyDataSetChanged.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.myorder;

import android.content.Intent;
import android.text.style.TextAppearanceSpan;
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
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PracticeMyOrderActivity extends NewBaseActivity implements PracticeMyOrderContract.PracticeMyOrderView {
    /**
     * Passed when the edit screen is launched; onActivityResult reloads page 1 whenever this code
     * comes back, whatever the result code is.
     */
    private final static int REQUEST_CODE = 200;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private PracticeMyOrderPresenter mPresenter;

    /**
     * instId, volId and volStatus come from the launching intent and are only forwarded to the
     * edit and detail screens.
     */
    private String instId;
    private String volId;
    private int volStatus;
    /**
     * Sent with every list request; the model passes it as the phone parameter.
     */
    private String userName;

    private CommonAdapter<PracticeLoveListBean> commonAdapter;
    /**
     * The adapter holds this same list object, so it is only changed in place (clear, addAll,
     * remove) and never reassigned, or the adapter would keep showing the old rows.
     */
    private List<PracticeLoveListBean> mDataList = new ArrayList<>();

    /**
     * 1-based number of the next page to fetch. For example, after the first successful load it is
     * 2, so load-more asks for "2"; a failed request leaves it unchanged, so the same page is
     * asked for again next time.
     */
    private int page = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_my_order_new;
    }

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void init() {
        // The loading state stays until the first setList or setError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);

        mPresenter = new PracticeMyOrderPresenter(this);

        volStatus = getIntent().getIntExtra("volStatus", 0);
        volId = getIntent().getStringExtra("volId");
        instId = getIntent().getStringExtra("instId");
        userName = (String) AppContext.getApp().getConValue("userName");
        String pageTitle = getIntent().getStringExtra("title");
        // Uses the default title when the extra is missing or empty.
        if (StringUtils.isEmpty(pageTitle)) {
            title.setText("我的订单");
        } else {
            title.setText(pageTitle);
        }

        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(commonAdapter = new CommonAdapter<PracticeLoveListBean>(this, R.layout.item_practice_my_order_new,
                mDataList) {
            @Override
            protected void convert(ViewHolder holder, final PracticeLoveListBean bean, int position) {
                holder.setText(R.id.title, bean.getTitle());
                holder.setText(R.id.need_num, "需求人数：" + bean.getQuantityDemanded() + "人");
                // The accepted count is the size of the volunteer list, and 0 when that list is
                // null.
                holder.setText(R.id.current_num, "已接单人数：" + (bean.getVolList() == null ? 0 : bean.getVolList().size()) + "人");
                // Shows the sign-in address when it has text, otherwise the general address.
                holder.setText(R.id.address, StringUtils.isNotEmpty(bean.getSignInAddr()) ? bean.getSignInAddr() : bean.getAddress());

                holder.setText(R.id.service_date, DateUtils.practiceOrderListFormat(bean.getServiceTime(), bean.getEndTime()));
                holder.setText(R.id.publish_date, "订单发布时间：" + DateUtils.originFormat(bean.getCreateTime()));

                // Both optional areas are hidden first on every bind because holders are recycled;
                // without this, a reused row could still show another item's edit buttons or
                // refusal reason.
                holder.setVisible(R.id.edit_layout, false);
                holder.setVisible(R.id.reason_layout, false);

                // Only statuses 8 and 1 show the edit area, and status 1 also shows the refusal
                // reason.
                switch (bean.getStatus()) {
                    case 3:
                        //结束
                        holder.setImageResource(R.id.status, R.drawable.practice_order_mine_ending_icon);
                        break;

                    case 5:
                        //待评价
                        holder.setImageResource(R.id.status, R.drawable.practice_order_mine_assessment_icon);
                        break;

                    case 8:
                        //待审核
                        holder.setVisible(R.id.edit_layout, true);
                        holder.setImageResource(R.id.status, R.drawable.practice_order_mine_check_icon);
                        break;

                    case 1:
                        //未通过
                        holder.setVisible(R.id.edit_layout, true);
                        holder.setVisible(R.id.reason_layout, true);
                        holder.setImageResource(R.id.status, R.drawable.practice_order_mine_unpass_icon);

                        // Builds a two-part styled text: each setSpans applies to the text
                        // appended just before it, so the label and the reason get different
                        // appearances. An empty refuseInfo becomes "" so only the label shows.
                        SpanUtils builder = new SpanUtils(PracticeMyOrderActivity.this);
                        builder.append("审核未通过：")
                                .setSpans(new TextAppearanceSpan(PracticeMyOrderActivity.this, R.style.practice_order_unpass_reason_title))
                                .append(StringUtils.isEmpty(bean.getRefuseInfo()) ? "" : bean.getRefuseInfo())
                                .setSpans(new TextAppearanceSpan(PracticeMyOrderActivity.this, R.style.practice_order_unpass_reason_content));
                        ((TextView) holder.getView(R.id.reason)).setText(builder.create());
                        break;

                    case 6:
                        //进行中
                        holder.setImageResource(R.id.status, R.drawable.practice_order_mine_going_icon);
                        break;

                    case 0:
                        //发布中
                        holder.setImageResource(R.id.status, R.drawable.practice_order_mine_sending_icon);
                        break;

                    case 7:
                        //已接单
                        holder.setImageResource(R.id.status, R.drawable.practice_order_mine_accepted_icon);
                        break;
                }

                holder.setOnClickListener(R.id.edit_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the edit screen for a result so its return triggers a reload. The
                        // reason is passed as "" instead of null when refuseInfo is empty.
                        Router.build("practice_order_edit").with("orderId", bean.getId()).with("volId", volId)
                                .with("reason", StringUtils.isEmpty(bean.getRefuseInfo()) ? "" : bean.getRefuseInfo())
                                .requestCode(REQUEST_CODE)
                                .go(PracticeMyOrderActivity.this);
                    }
                });

                holder.setOnClickListener(R.id.delete_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing is sent to the server unless the positive button is pressed; the
                        // negative button only closes the dialog.
                        new CommonDialog.Builder(PracticeMyOrderActivity.this)
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .setTitle("提示", R.color.global_black_lv1)
                                .setMessage("是否确认删除该点单?")
                                .setPositiveButton("删除", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showLoading();
                                        // The loading indicator is dismissed in deleteSuccess or
                                        // deleteError. position is the adapter position captured
                                        // when this row was bound, and deleteSuccess removes that
                                        // index from mDataList.
                                        mPresenter.delete(bean.getId() + "", position);
                                    }
                                }, R.color.global_base)
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }, R.color.global_black_lv2)
                                .show();
                    }
                });
            }
        });

        // Starts the first fetch; the result arrives later through setList or setError.
        mPresenter.getList(userName, page + "");
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows progress here; setList and setError both set the retry text
                // back.
                loadMask.setReloadButtonText("加载中...");
                // Going back to page 1 makes the model report a fresh load, so setList replaces
                // the rows instead of appending.
                page = 1;
                mPresenter.getList(userName, page + "");
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getList(userName, page + "");
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the current page value without changing it; the model treats any page
                // other than "1" as load-more.
                mPresenter.getList(userName, page + "");
            }
        });

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the tapped order's detail with isMine set, forwarding the ids and
                // volStatus received at start.
                Router.build("practice_love_detail").with("instId", instId).with("orderId", mDataList.get(position).getId() + "")
                        .with("volStatus", volStatus).with("isMine", true).with("volId", volId).go(PracticeMyOrderActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    public void setList(List<PracticeLoveListBean> list, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);

        //重置重试按钮
        loadMask.setReloadButtonText("点击重试~");

        //结束刷新
        if (isLoadMore) {
            // Load-more keeps the existing rows; only a fresh load clears them before the new data
            // is added.
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }

        // Incremented only here, after a non-empty page arrives. So page 1 loaded gives 2, then
        // page 2 loaded gives 3.
        page++;
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        //重置重试按钮
        loadMask.setReloadButtonText("点击重试~");

        //结束刷新
        if (isLoadMore) {
            // On a load-more failure the existing rows stay visible; a toast appears only when
            // there is no network.
            refresh.finishLoadMore();

            if (!NetUtil.isNetworkAvalible(this)) {
                //网络出错
                showToast("网络异常，请检查您的网络！");
            }
        } else {
            refresh.finishRefresh();

            // On a fresh-load failure the whole mask switches to its error state, with the image
            // and text chosen by cause.
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isNetworkAvalible(this)) {
                //网络出错
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                //空数据或者接口请求出错
                if (msg.contains("暂无")) {
                    //空数据
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(msg);
                } else {
                    //接口请求出错
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(msg);
                }
            }
        }
    }

    @Override
    public void deleteSuccess(int position) {
        dismissLoading();

        //删除成功
        mDataList.remove(position);
        commonAdapter.notifyDataSetChanged();

        //刷新其他列表
        BusFactory.getBus().post(new Event.PracticeOrderDataRefresh());
    }

    @Override
    public void deleteError(String msg) {
        dismissLoading();

        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return from the edit screen refetches page 1, which clears and rebuilds the list.
        if (requestCode == REQUEST_CODE) {
            //重新获取数据
            page = 1;
            mPresenter.getList(userName, page + "");
        }
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}

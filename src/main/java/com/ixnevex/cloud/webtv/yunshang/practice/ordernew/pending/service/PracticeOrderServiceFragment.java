/*
 * Shows a volunteer's order list with a sort toggle, retry on error and row taps that open a
 * detail page. onCreateView inflates the layout once, binds views, creates the presenter and marks
 * the fragment prepared. lazyLoad starts setup only when the fragment is both prepared and
 * visible, and only once. It then builds the adapter, fetches the list and attaches listeners.
 * Every fetch goes fragment → presenter → model, and the result comes back through setList or
 * setError. The row layout and the contact column's behaviour depend on volStatus, which is shared
 * by all rows.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.pending.service;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PracticeOrderServiceFragment extends BaseFragment implements PracticeOrderServiceContract.PracticeOrderServiceView {

    @BindView(R.id.sort_btn)
    TextView sortBtn;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Cached root view; a later onCreateView returns it unchanged, so binding, presenter creation
     * and the first lazyLoad happen once per fragment instance.
     */
    private View view;
    private String volId;
    private String instId;
    /**
     * 1 shows each order's contact name and phone. 2 makes the contact tap show a "under review"
     * toast. Any other value sends a logged-in user to the sign-up route.
     */
    private int volStatus;
    private PracticeOrderServicePresenter mPresenter;
    /**
     * The adapter holds this same list object, so setList refills it in place instead of replacing
     * the reference.
     */
    private List<PracticeLoveListBean> mDataList = new ArrayList<>();
    private CommonAdapter<PracticeLoveListBean> commonAdapter;
    private int page = 1;
    /**
     * Set once the views are bound and the presenter exists; lazyLoad refuses to run before this.
     */
    private boolean mIsPrepared;
    /**
     * Set at the start of loadData so setup runs at most once, even if visibility toggles again.
     */
    private boolean mIsInited;
    /**
     * Either "0" or "1"; onViewClicked flips it and every fetch sends the current value.
     */
    private String sort = "0";

    public void setVolStatus(int volStatus) {
        this.volStatus = volStatus;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_practice_order_service, null);

            // Fills the @BindView fields; this must happen before lazyLoad, because initView uses
            // them.
            ButterKnife.bind(this, view);

            mPresenter = new PracticeOrderServicePresenter(this);

            // Set before lazyLoad so that an already visible fragment initializes now. Otherwise
            // setup waits for setUserVisibleHint(true).
            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }

    /**
     * Fills plain fields instead of an arguments bundle; the values feed every fetch and route in
     * this fragment.
     */
    public static PracticeOrderServiceFragment newInstance(String volId, String instId, int volStatus) {
        PracticeOrderServiceFragment fragment = new PracticeOrderServiceFragment();
        fragment.setInstId(instId);
        fragment.setVolId(volId);
        fragment.setVolStatus(volStatus);
        return fragment;
    }

    /**
     * Guards the one-time setup. Example: setUserVisibleHint(true) arrives before onCreateView, so
     * mIsPrepared is false and this returns. onCreateView then calls it again, and loadData runs.
     */
    public void lazyLoad() {
        //不可见不初始化
        if (!getUserVisibleHint()) {
            return;
        }
        //进行初始化操作
        if (!mIsPrepared || mIsInited) {
            return;
        }
        loadData();
    }

    private void loadData() {
        // Flag first, then views, then listeners; setListener needs the adapter that initView
        // creates.
        mIsInited = true;
        initView();
        setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible can trigger setup; hiding the fragment does nothing here.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void initView() {
        // The mask shows loading until setList or setError changes its status.
        loadMask.setStatus(LoadingLayout.Loading);
        //柔和的材料风格的刷新顶部
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        //经典的刷新底部
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Pull-up loading is switched off here even though setListener registers a load-more
        // handler.
        refresh.setEnableLoadMore(false);

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is stored in commonAdapter inside the same statement, so setListener and
        // setList can reach it later.
        recycleView.setAdapter(commonAdapter = new CommonAdapter<PracticeLoveListBean>(getContext(), R.layout.item_practice_love_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeLoveListBean practiceLoveListBean, int i) {
                holder.setText(R.id.title, practiceLoveListBean.getTitle());
                holder.setText(R.id.person_num, practiceLoveListBean.getQuantityDemanded() + "人");
                holder.setText(R.id.address, practiceLoveListBean.getSignInAddr());
                holder.setText(R.id.date, DateUtils.practiceOrderListFormat(practiceLoveListBean.getServiceTime(), practiceLoveListBean.getEndTime()));
                // Joins volunteer names with "、", e.g. names A, B, C become "A、B、C". A null or
                // empty list hides the whole accept row.
                if (practiceLoveListBean.getVolList() != null && practiceLoveListBean.getVolList().size() > 0) {
                    holder.setVisible(R.id.accept_layout, true);
                    StringBuilder volAccount = new StringBuilder();
                    for (int j = 0; j < practiceLoveListBean.getVolList().size(); j++) {
                        if (j == 0) {
                            volAccount.append(practiceLoveListBean.getVolList().get(j).getVolName());
                        } else {
                            volAccount.append("、").append(practiceLoveListBean.getVolList().get(j).getVolName());
                        }
                    }
                    holder.setText(R.id.accept_person, "接单人：" + volAccount.toString());
                } else {
                    holder.setVisible(R.id.accept_layout, false);
                }
                // Value 2 gets the community icon and 3 the business icon; any other value,
                // including 1, gets the person icon.
                switch (practiceLoveListBean.getServiceSubjection()) {
                    default:
                        holder.setImageResource(R.id.sub, R.drawable.practice_sub_person_icon);
                        break;
                    case 2:
                        holder.setImageResource(R.id.sub, R.drawable.practice_sub_community_icon);
                        break;
                    case 3:
                        holder.setImageResource(R.id.sub, R.drawable.practice_sub_business_icon);
                        break;
                }
                TextView helpBtn = holder.getView(R.id.help_btn);
                // Rows are recycled, so each branch sets the button and status visibility again.
                // Status 0 shows an active help button only while takeOrgId is 0. Statuses 3 and 5
                // share the ending icon; 6 and 7 get their own icons; any other status hides both
                // views.
                switch (practiceLoveListBean.getStatus()) {
                    case 0:
                        holder.setVisible(R.id.help_btn, true);
                        holder.setVisible(R.id.status, true);
                        holder.setImageResource(R.id.status, R.drawable.practice_love_status_sending_icon);
                        if (practiceLoveListBean.getTakeOrgId() == 0) {
                            helpBtn.setEnabled(true);
                            helpBtn.setText("我来帮");
                            helpBtn.setTextColor(getResources().getColor(R.color.global_base));
                        } else {
                            helpBtn.setEnabled(false);
                            helpBtn.setText("已接单");
                            helpBtn.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        }
                        break;
                    case 3:
                    case 5:
                        holder.setVisible(R.id.help_btn, false);
                        holder.setVisible(R.id.status, true);
                        holder.setImageResource(R.id.status, R.drawable.practice_love_status_ending_icon);
                        break;
                    case 6:
                        holder.setVisible(R.id.help_btn, false);
                        holder.setVisible(R.id.status, true);
                        holder.setImageResource(R.id.status, R.drawable.practice_love_status_going_icon);
                        break;
                    case 7:
                        holder.setVisible(R.id.help_btn, false);
                        holder.setVisible(R.id.status, true);
                        holder.setImageResource(R.id.status, R.drawable.practice_love_status_accepted_icon);
                        break;
                    default:
                        holder.setVisible(R.id.help_btn, false);
                        holder.setVisible(R.id.status, false);
                        break;
                }
                // Runs after the status switch, so isSign == 1 overrides the button's text, colour
                // and enabled state whatever the status was.
                if (practiceLoveListBean.getIsSign() == 1) {
                    helpBtn.setEnabled(false);
                    helpBtn.setText("已接单");
                    holder.setTextColorRes(R.id.help_btn, R.color.practice_normal_color);
                }
                // volStatus is one value for all rows, so every row takes the same branch. The
                // click listener is set only where contact details stay hidden.
                if (volStatus == 1) {
                    holder.setTextColorRes(R.id.contact, R.color.practice_love_text);
                    holder.setText(R.id.contact, practiceLoveListBean.getName() + "\t\t\t" + practiceLoveListBean.getPhone());
                } else {
                    holder.setTextColorRes(R.id.contact, R.color.practice_love_blue);
                    holder.setText(R.id.contact, "成为志愿者登录后可查看");
                    holder.setOnClickListener(R.id.contact, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
                                @Override
                                public void login(boolean isLogin) {
                                    if (isLogin) {
                                        // Only reached when volStatus is not 1. Value 2 shows a
                                        // toast, and any other value opens the sign-up route with
                                        // instId and an empty name and logo.
                                        if (volStatus == 2) {
                                            showToast("志愿者资格审核中！", 4);
                                        } else {
                                            Router.build("practice_sign").with("instId", instId)
                                                    .with("volName", "").with("volLogo", "")
                                                    .with("volStatus", volStatus).go(PracticeOrderServiceFragment.this);
                                        }
                                    } else {
                                        // A user who is not logged in gets a toast and is sent to
                                        // the login route.
                                        showToast("尚未登录或登录已失效！", 4);
                                        RouterManager.routerLogin(getContext(), 0);
                                    }
                                }

                                @Override
                                public void error(String message) {

                                }
                            });
                        }
                    });
                }
            }
        });
        // The first fetch comes after the adapter exists, so setList can notify it.
        mPresenter.getList(volId, sort);
    }

    /**
     * Needs commonAdapter to be non-null, so it must run after initView.
     */
    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows a loading label during the retry; setList and setError both set
                // the retry label back.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getList(volId, sort);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Repeats the same request with the current volId and sort; setList then replaces
                // the rows.
                mPresenter.getList(volId, sort);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes mDataList directly. The order id goes as a string, isMine
                // is always true, and instId, volStatus and volId are passed along.
                Router.build("practice_love_detail").with("instId", instId).with("orderId", mDataList.get(position).getId() + "").with("volStatus", volStatus).with("isMine", true).with("volId", volId).go(PracticeOrderServiceFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * The arrow drawable holds the sort state: index 2 of getCompoundDrawables is the right-hand
     * drawable. Its ConstantState is compared with the down arrow's. Down becomes up with sort
     * "1"; anything else becomes down with sort "0". A fresh fetch follows. requireNonNull throws
     * if the right drawable has no constant state.
     */
    @OnClick(R.id.sort_btn)
    public void onViewClicked() {
        Drawable.ConstantState currentState = sortBtn.getCompoundDrawables()[2].getConstantState();
        Objects.requireNonNull(currentState);
        if (currentState.equals(getResources().getDrawable(R.drawable.practice_arrow_down_icon).getConstantState())) {
            sortBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_up_icon), null);
            sort = "1";
        } else {
            sortBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);
            sort = "0";
        }
        mPresenter.getList(volId, sort);
    }

    /**
     * On success the mask is hidden, the retry label is reset and the refresh animation is
     * stopped. The rows are then swapped in place and the adapter is redrawn.
     */
    @Override
    public void setList(List<PracticeLoveListBean> list) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        refresh.finishRefresh();
        mDataList.clear();
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * Checks in priority order: no network first, whatever the message says. Next, a message
     * containing "暂无" gets the empty-content image; the model sends such a message for a 202 code
     * or for a 200 code with no data. Any other message gets the error image. The message text is
     * shown in both of the last two cases.
     */
    @Override
    public void setError(String str) {
        loadMask.setReloadButtonText("点击重试~");
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        if (!NetUtil.isNetworkAvalible(getContext())) {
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

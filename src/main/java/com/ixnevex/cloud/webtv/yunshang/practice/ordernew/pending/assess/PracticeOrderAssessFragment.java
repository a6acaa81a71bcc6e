/*
 * Shows the user's orders that await an assessment as a paged, pull-to-refresh list in which each
 * row can be rated and sent. The view is inflated once and reused. Setup waits until the tab is
 * both visible and inflated; it then registers on the event bus, builds the adapter and requests
 * page 1 through the presenter. Presenter callbacks update the shared page counter and mDataList,
 * which the adapter reads directly, so every list change must go through mDataList and be followed
 * by a notify.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.pending.assess;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeOrderAssessFragment extends BaseFragment implements PracticeOrderAssessContract.PracticeOrderAssessView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private PracticeOrderAssessPresenter mPresenter;
    /**
     * mIsPrepared becomes true once the view is bound and mIsInited once setup has run; together
     * they make lazyLoad a one-time step.
     */
    private boolean mIsPrepared;
    private boolean mIsInited;
    private String instId;
    private View view;
    private String userName;
    /**
     * The adapter receives this list by reference, so replacing the object, instead of clearing
     * and adding to it, would detach it from the adapter.
     */
    private List<PracticeLoveListBean> mDataList = new ArrayList<>();
    /**
     * Holds the next page to request. It starts at 1 and is raised only after a page arrives
     * successfully.
     */
    private int page = 1;
    private CommonAdapter<PracticeLoveListBean> commonAdapter;
    private int volStatus;
    private String volId;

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
        // The inflated view is cached in a field. When the pager asks for this fragment's view
        // again, the same view is returned, and binding, presenter creation and lazyLoad are not
        // repeated.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_practice_order_assess, null);
            ButterKnife.bind(this, view);
            mPresenter = new PracticeOrderAssessPresenter(this);
            mIsPrepared = true;
            lazyLoad();
        }
        return view;

    }

    /**
     * The three values go into plain fields through setters, not into a fragment arguments Bundle.
     */
    public static PracticeOrderAssessFragment newInstance(String volId, String instId, int volStatus) {
        PracticeOrderAssessFragment fragment = new PracticeOrderAssessFragment();
        fragment.setInstId(instId);
        fragment.setVolId(volId);
        fragment.setVolStatus(volStatus);
        return fragment;
    }

    // Loads only once, when the fragment is visible and its view is ready.
    public void lazyLoad() {
        // A visible hint that arrives before onCreateView is ignored because the view isn't ready;
        // onCreateView then calls lazyLoad itself. If the view comes first, the later visibility
        // call runs setup instead.
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }
        loadData();
    }

    private void loadData() {
        // Set first so that every later lazyLoad returns early.
        mIsInited = true;
        initView();
        setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        // Registration happens only here, after lazy setup, so refresh events are handled only
        // once the tab has been shown.
        BusFactory.getBus().register(this);
        // The user name read from app config is sent as the phone parameter of the list request.
        userName = (String) AppContext.getApp().getConValue("userName");
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(commonAdapter = new CommonAdapter<PracticeLoveListBean>(getContext(), R.layout.item_practice_order_assess, mDataList) {
            @Override
            protected void convert(ViewHolder holder, final PracticeLoveListBean practiceLoveListBean, int position) {
                holder.setText(R.id.title, practiceLoveListBean.getTitle());
                holder.setText(R.id.person_num, practiceLoveListBean.getQuantityDemanded() + "人");
                holder.setText(R.id.address, practiceLoveListBean.getSignInAddr());
                holder.setText(R.id.service_date, DateUtils.practiceOrderListFormat(practiceLoveListBean.getServiceTime(), practiceLoveListBean.getEndTime()));
                holder.setText(R.id.publish_date, "订单发布时间：" + DateUtils.originFormat(practiceLoveListBean.getCreateTime()));
                // Rows are recycled, so the radio selection is cleared on every bind; otherwise a
                // choice made on one order would show on another.
                final RadioGroup radioGroup = holder.getView(R.id.assess_group);
                radioGroup.clearCheck();
                final EditText editText = holder.getView(R.id.assessment);
                holder.setOnClickListener(R.id.commit_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A positive choice sends status "1" and any other checked button sends
                        // "2". With nothing checked the id is -1 and the click does nothing. The
                        // comment text is sent as typed, even if empty.
                        if (radioGroup.getCheckedRadioButtonId() == R.id.assess_positive) {
                            mPresenter.assess(practiceLoveListBean.getId() + "", editText.getText().toString(), "1");
                        } else if (radioGroup.getCheckedRadioButtonId() != -1) {
                            mPresenter.assess(practiceLoveListBean.getId() + "", editText.getText().toString(), "2");
                        }
                    }
                });
            }
        });
        // This is the first request of the fragment's life, and its result arrives with isLoadMore
        // false because page is 1.
        mPresenter.getList(userName, page + "");
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload and pull-to-refresh both restart at page 1, so their result replaces the
                // list. Load-more sends the current counter and appends.
                loadMask.setReloadButtonText("加载中...");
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
                mPresenter.getList(userName, page + "");
            }
        });

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the order detail with this tab's instId, volId and volStatus and isMine
                // true. position indexes mDataList, which is the adapter's own list.
                Router.build("practice_love_detail").with("instId", instId).with("orderId", mDataList.get(position).getId() + "").with("volStatus", volStatus).with("isMine", true).with("volId", volId).go(PracticeOrderAssessFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void setList(List<PracticeLoveListBean> list, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // Worked example: with page at 1, the first response clears and refills the list and page
        // becomes 2. Load-more then asks for "2", isLoadMore is true, the rows are appended and
        // page becomes 3.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        page++;
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String message, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(getContext())) {
                showToast("网络异常，请检查您的网络！", 4);
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isNetworkAvalible(getContext())) {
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

    @Override
    public void assessSuccess(String message) {
        // After a successful rating the list reloads from page 1, so it shows what the server now
        // returns.
        showToast(message, 4);
        page = 1;
        mPresenter.getList(userName, page + "");
    }

    @Override
    public void assessError(String message) {
        showToast(message, 4);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(Event.PracticeLoveListRefresh refreshList) {
        if (refreshList != null) {
            page = 1;
            mPresenter.getList(userName, page + "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus that initView registered with.
        BusFactory.getBus().unregister(this);
    }
}

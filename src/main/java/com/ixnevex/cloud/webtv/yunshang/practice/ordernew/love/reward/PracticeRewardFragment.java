/*
 * Shows a paged list of reward exchanges, each row holding a volunteer's name, phone, exchange
 * time, item and points spent. Loading starts lazily, once the view exists and the fragment is
 * visible. Pull-to-refresh and the mask's reload button reset to page 1, while load-more requests
 * the current page counter. The presenter answers with setList or setError, which close the
 * matching spinner and update the loading mask.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRewardBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PracticeRewardFragment extends BaseFragment implements PracticeRewardContract.PracticeRewardView {


    public static PracticeRewardFragment newInstance() {
        return new PracticeRewardFragment();
    }

    private com.zhy.adapter.recyclerview.CommonAdapter<PracticeRewardBean> commonAdapter;

    /**
     * Next page to request, starting at 1. Only setList advances it, so after page 1 loads it is 2
     * and load-more fetches page 2; an error leaves it unchanged, so a failed load-more retries
     * the same page.
     */
    private int page = 1;

    private PracticeRewardPresenter mPresenter;

    private View view;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private boolean mIsInited;//是否已经开始加载
    private boolean mIsPrepared;//是否可以开始加载

    private List<PracticeRewardBean> mDataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so binding, presenter creation and the lazy-load check run
        // only on the first call for this fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_practice_reward, null);
            ButterKnife.bind(this, view);

            mPresenter = new PracticeRewardPresenter(this);

            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }

    /**
     * Loads at most once, and only when the view is prepared and the fragment is visible. Both
     * onCreateView and setUserVisibleHint call this, so whichever of the two happens last starts
     * the load.
     */
    public void lazyLoad() {
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }
        loadData();
    }

    private void loadData() {
        // Set first so that any later lazyLoad call returns early.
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
        // The mask stays in the loading state until the first setList or setError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);

        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps a reference to mDataList, so setList changes that list in place and
        // then notifies the adapter.
        recyclerView.setAdapter(commonAdapter = new CommonAdapter<PracticeRewardBean>(getContext(), R.layout.item_practice_reward, mDataList) {

            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, PracticeRewardBean practiceReward, int position) {

                holder.setText(R.id.name, practiceReward.getVolunteerName());

                // Appending an empty string turns the phone value into a String whatever its type;
                // a null value becomes "null".
                holder.setText(R.id.phone, StringUtils.encodePhoneNum(practiceReward.getVolunteerPhone() + ""));

                holder.setText(R.id.exchange_date, "兑换时间:" + DateUtils.originFormat(practiceReward.getCreateTime()));

                holder.setText(R.id.title, "兑换:" + practiceReward.getItem().getItemName());

                holder.setText(R.id.score, "消耗:" + practiceReward.getPoint() + "积分");

            }
        });

        // The first request is always for page 1, because no response has advanced the counter
        // yet.
        mPresenter.getList(page);
    }

    private void setListener() {
        loadMask.setOnReloadListener(new com.weavey.loading.lib.LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Reset to 1 so the model reports isLoadMore false, which makes setList clear the
                // old rows.
                page = 1;
                mPresenter.getList(page);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mPresenter.getList(page);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Uses the counter as advanced by the last success, with no reset, so the model
                // reports isLoadMore true for any page above 1.
                mPresenter.getList(page);
            }
        });
    }

    @Override
    public void setList(List<PracticeRewardBean> list, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");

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
    public void setError(String errorStr, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");

        //分页错误
        if (isLoadMore) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(getContext())) {
                showToast("网络异常，请检查您的网络！", 4);
            }
        }
        //刷新错误
        else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isNetworkAvalible(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (errorStr.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(errorStr);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(errorStr);
            }
        }
    }

}

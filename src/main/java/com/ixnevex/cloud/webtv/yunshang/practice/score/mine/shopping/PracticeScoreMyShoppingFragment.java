/*
 * Shows the user's redeemed items as a paged, pull-to-refresh list and acts as the view for a
 * presenter that fetches pages for volId. Loading is lazy: onCreateView inflates the layout once,
 * binds views and creates the presenter, and the first request runs only when the view is ready
 * and the fragment is visible, guarded so it runs once. page, mDataList and the adapter are shared
 * by the refresh, load-more and reload listeners and by the presenter callbacks setList and
 * setError. Those callbacks also drive the loading mask and end the refresh animations. Rows open
 * PracticeScoreShoppingPop for the chosen item.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.shopping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeScoreMyShoppingBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PracticeScoreMyShoppingFragment extends BaseFragment implements PracticeScoreMyShoppingContract.PracticeScoreMyShoppingView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Next page number to request; it starts at 1, is reset to 1 by refresh and reload, and is
     * advanced by setList after each delivered page.
     */
    private int page;
    private List<PracticeScoreMyShoppingBean> mDataList;
    private CommonAdapter commonAdapter;
    private PracticeScoreMyShoppingPresenter mPresenter;
    private View view;
    /**
     * mIsPrepared turns true once the views are bound; mIsInited makes the setup and the first
     * request happen at most once per instance.
     */
    private boolean mIsPrepared;
    private boolean mIsInited;
    /**
     * Set through newInstance by the setter rather than through arguments, so onSaveInstanceState
     * and onCreate carry it across recreation.
     */
    private String volId;

    public PracticeScoreMyShoppingFragment() {
        this.page = 1;
        this.mDataList = new ArrayList();
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The inflated view is cached in the field, so a later onCreateView returns the same view
        // without rebinding or creating another presenter.
        if (this.view == null) {
            this.view = layoutInflater.inflate(R.layout.fragment_practice_score_my_shopping, null);
            ButterKnife.bind(this, this.view);
            this.mPresenter = new PracticeScoreMyShoppingPresenter(this);
            this.mIsPrepared = true;
            // onCreateView is one of two triggers for lazyLoad and setUserVisibleHint(true) is the
            // other, so the load starts on whichever of the two comes last.
            lazyLoad();
        }
        return this.view;
    }

    public static PracticeScoreMyShoppingFragment newInstance(String id) {
        PracticeScoreMyShoppingFragment fragment = new PracticeScoreMyShoppingFragment();
        fragment.setVolId(id);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            this.volId = bundle.getString("volId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("volId", this.volId);
    }

    public void lazyLoad() {
        // All three must hold (visible, views bound, not yet initialised); otherwise the call does
        // nothing and waits for the other trigger.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        // Marked first so that any later lazyLoad call returns without setting up again.
        mIsInited = true;
        initView();
        setListener();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //可见
            lazyLoad();
        }
    }


    private void initView() {
        // The mask shows a loading state until setList switches it to success or setError switches
        // it to error.
        this.loadMask.setStatus(LoadingLayout.Loading);
        this.refresh.setRefreshHeader(new MaterialHeader(getContext()));
        this.refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        this.refresh.setEnableLoadMore(true);

        this.recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter wraps mDataList itself, so setList only changes that list and calls
        // notifyDataSetChanged.
        this.recycleView.setAdapter(commonAdapter = new CommonAdapter<PracticeScoreMyShoppingBean>(getContext(), R.layout.item_practice_score_my_shopping, mDataList) {
            @Override
            protected void convert(final ViewHolder holder, final PracticeScoreMyShoppingBean bean, int i) {
                TextView state = holder.getView(R.id.state);
                // A true useState marks a collected item, so its state label is disabled and the
                // exchange button hidden; otherwise the button is shown and opens the detail popup
                // for this row's bean.
                if (bean.isUseState()) {
                    state.setEnabled(false);
                    state.setText("已领取");
                    holder.setVisible(R.id.exchange_btn, false);
                } else {
                    state.setEnabled(true);
                    state.setText("未领取");
                    holder.setVisible(R.id.exchange_btn, true);
                }

                ImageView cover = holder.getView(R.id.cover);
                Glide.with(PracticeScoreMyShoppingFragment.this).load(bean.getItem().getItemPic())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default)).into(cover);
                holder.setText(R.id.title, bean.getItem().getItemName());
                // Prefixing with an empty string turns the point value into a String so the text
                // overload of setText is used.
                holder.setText(R.id.score, "" + bean.getPoint());
                holder.setText(R.id.date, DateUtils.practiceShoppingFormat(bean.getCreateTime()));
                holder.setOnClickListener(R.id.exchange_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PracticeScoreShoppingPop pop = new PracticeScoreShoppingPop(getActivity(), bean);
                        pop.setDismissWhenTouchOuside(true);
                        pop.showPopupWindow();
                    }
                });
            }
        });

        // First request, for page 1; the reply arrives through setList or setError.
        this.mPresenter.getList(this.volId, "" + this.page);
    }

    private void setListener() {
        this.loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // setList or setError resets the button text when the reply arrives.
                PracticeScoreMyShoppingFragment.this.loadMask.setReloadButtonText("加载中...");
                PracticeScoreMyShoppingFragment.this.page = 1;
                PracticeScoreMyShoppingFragment.this.mPresenter.getList(volId, "" + page);
            }
        });
        this.refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again at page 1, and setList then replaces the list when the
                // reply is not flagged as a load-more.
                PracticeScoreMyShoppingFragment.this.page = 1;
                PracticeScoreMyShoppingFragment.this.mPresenter.getList(volId, "" + page);
            }
        });
        this.refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the current value of page, which setList has already moved
                // past the last delivered page: after page 1 arrives, page is 2, so this requests
                // page 2.
                PracticeScoreMyShoppingFragment.this.mPresenter.getList(volId, "" + page);
            }
        });

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Row taps open the popup only for collected items; unclaimed items are opened
                // through their exchange button instead.
                if (mDataList.get(position).isUseState()) {
                    PracticeScoreShoppingPop pop = new PracticeScoreShoppingPop(getActivity(), mDataList.get(position));
                    pop.setDismissWhenTouchOuside(true);
                    pop.showPopupWindow();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void setList(List<PracticeScoreMyShoppingBean> list, boolean isLoadMore) {
        this.loadMask.setReloadButtonText("点击重试~");
        // A load-more reply appends to the list; any other reply ends the refresh, marks the mask
        // successful and replaces the list.
        if (isLoadMore) {
            this.refresh.finishLoadMore();
        } else {
            this.loadMask.setStatus(LoadingLayout.Success);
            this.refresh.finishRefresh();
            this.mDataList.clear();
        }
        // page advances even when list is empty, so each successful reply moves to the next
        // number; replies for pages 1 and 2 leave page at 3.
        this.page++;
        this.mDataList.addAll(list);
        this.commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        this.loadMask.setReloadButtonText("点击重试~");
        // A failed load-more keeps the rows already shown and only shows a toast; a failed first
        // load or refresh covers the list with the error mask.
        if (isLoadMore) {
            this.refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvalible(getContext())) {
                showToast("网络异常，请检查您的网络！", 4);
            } else {
                showToast(msg, 4);
            }
        } else {
            this.refresh.finishRefresh();
            this.loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isNetworkAvalible(getContext())) {
                this.loadMask.setErrorImage(R.drawable.error_network);
                this.loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (msg.contains("暂无")) {
                this.loadMask.setErrorImage(R.drawable.empty_content);
                this.loadMask.setErrorText(msg);
            } else {
                this.loadMask.setErrorImage(R.drawable.error_content);
                this.loadMask.setErrorText(msg);
            }
        }
    }

}

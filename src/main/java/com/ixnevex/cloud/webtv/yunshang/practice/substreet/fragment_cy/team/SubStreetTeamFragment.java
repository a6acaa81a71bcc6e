/*
 * Lists the teams of one institution in a pull-to-refresh list with paging, and opens a team's
 * detail on tap. The page field is shared by all loaders: refresh and reload reset it to 1,
 * load-more sends it as it is, and each successful setList advances it. Results arrive from
 * PracticeTeamListPresenter as setList or setError. Their isLoadMore flag chooses between
 * appending and replacing rows, and between a toast and the full-screen error mask.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_cy.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;
import com.ixnevex.cloud.webtv.yunshang.practice.team.list.PracticeTeamListContract;
import com.ixnevex.cloud.webtv.yunshang.practice.team.list.PracticeTeamListPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 志愿团队 of a unit: the volunteer teams of the institution (org/listBySite with insId), paged;
 * a row opens the team detail.
 */
public class SubStreetTeamFragment extends BaseFragment implements PracticeTeamListContract.PracticeTeamListView {

    /**
     * Inflated once and kept, so returning to the fragment reuses the same views, adapter, rows
     * and presenter without a new request.
     */
    private View view;
    private RecyclerView recycleView;
    private SmartRefreshLayout refresh;
    private LoadingLayout loadMask;
    private PracticeTeamListPresenter mPresenter;
    private CommonAdapter<PracticeTeamBean> commonAdapter;
    /**
     * Backing list shared with the adapter; it is only changed in place, so the adapter keeps
     * seeing the same instance.
     */
    private List<PracticeTeamBean> mDataList = new ArrayList<>();
    private String instId;
    private String volId;
    /**
     * Next page to request, counted from 1.
     */
    private int page = 1;

    /**
     * instId scopes the team query; instId and volId are both forwarded to the team detail.
     */
    public static SubStreetTeamFragment newInstance(String instId, String volId) {
        SubStreetTeamFragment fragment = new SubStreetTeamFragment();
        fragment.instId = instId;
        fragment.volId = volId;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // view is null only on the first call; later calls return the cached view without
        // rebuilding or requesting.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_substreet, null);
            recycleView = view.findViewById(R.id.recycle_view);
            refresh = view.findViewById(R.id.refresh);
            loadMask = view.findViewById(R.id.load_mask);
            // The presenter must exist before initView, which sends the first request.
            mPresenter = new PracticeTeamListPresenter(this);
            initView();
        }
        return view;
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load-more stays enabled; this fragment never turns it off, even when a page comes back
        // empty or fails.
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row shows the team name, contact name and phone behind fixed label prefixes.
        commonAdapter = new CommonAdapter<PracticeTeamBean>(getContext(), R.layout.item_practice_street_detail_team, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeTeamBean bean, int position) {
                holder.setText(R.id.title, bean.getName());
                holder.setText(R.id.name, "负责人：" + bean.getContactName());
                holder.setText(R.id.contact, "联系方式：" + bean.getContactPhone());
            }
        };
        recycleView.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // getId() is turned into a string by appending the empty string; position indexes
                // mDataList, which is the same list the adapter draws from.
                Router.build("practice_team_detail")
                        .with("orgId", mDataList.get(position).getId() + "")
                        .with("volId", volId)
                        .with("instId", instId)
                        .go(SubStreetTeamFragment.this);
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Reload starts over at page 1, the same as pull-to-refresh.
                page = 1;
                mPresenter.getList("" + page, instId, false);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getList("" + page, instId, false);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is not reset here: after one successful load it is 2, so this asks for page
                // 2, and if that fails page stays 2 and the next try repeats it.
                mPresenter.getList("" + page, instId, false);
            }
        });
        // First request for page 1; the mask stays in Loading until setList or setError arrives.
        mPresenter.getList("" + page, instId, false);
    }

    @Override
    public void setList(List<PracticeTeamBean> list, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // A load-more reply only closes the footer and appends. A first-page reply closes the
        // header and clears the old rows first, so a refresh replaces rows instead of duplicating
        // them.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        // Advanced only on success, so page 1 loaded makes it 2; errors leave it unchanged, so a
        // retry asks for the same page.
        page++;
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * This tab has no search, so search results are ignored.
     */
    @Override
    public void setSearchList(List<PracticeTeamBean> list, boolean isLoadMore) {
    }

    /**
     * The is-volunteer answer is not used by this tab.
     */
    @Override
    public void setIsVolunteer(PracticeIsVolunteerBean bean) {
    }

    /**
     * A failed load-more keeps the rows already shown and only toasts the message; a failed first
     * page covers the list with the error mask.
     */
    @Override
    public void setError(String msg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
            showToast(msg, 4);
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // A missing network takes priority: its image and text are shown whatever msg says.
            // Otherwise a message containing 暂无 gets the empty-content image and any other message
            // the error image.
            if (!NetUtil.isNetworkAvalible(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }
}

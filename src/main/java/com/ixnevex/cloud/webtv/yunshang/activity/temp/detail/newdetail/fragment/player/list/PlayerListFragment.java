/*
 * Loads an activity's players into a RecyclerView, either by page number or by time with the last
 * shown player's id as cursor, and lets the user search, open a player's detail and vote. Lists,
 * searches and single votes go through PlayerListPresenter; the new style instead collects checked
 * player ids in mChecked and sends them together through ActNewVotePresenter. Loading is lazy: the
 * first refresh runs once the view is built and the fragment is visible. Every vote success, and a
 * detail screen returning result code 555, reloads from the start.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.newlist.ActNewVoteContract;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.newlist.ActNewVotePresenter;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.ActivityConstant;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 活动选手列表（活动详情、图文直播的"投票"页）：按票数分页或按时间加载、搜索、投票。
 * isNew 为新样式：勾选多个选手后一次投票（ActNewVote），旧样式每个选手单独投票。
 */
public class PlayerListFragment extends BaseFragment implements PlayerListContract.PlayerListView, ActNewVoteContract.ActNewVoteView {

    private View mRootView;
    private LoadingLayout mLoadMask;
    private SmartRefreshLayout mRefresh;
    private EditText mSearchEdit;
    private TextView mVoteBtn;
    private CommonAdapter<PlayerVOBean> mAdapter;
    /**
     * Backs the adapter directly; it is cleared and refilled in place, so notifyDataSetChanged
     * after each change is enough.
     */
    private List<PlayerVOBean> mPlayers = new ArrayList<>();
    /**
     * Ids of players checked for a multi-select vote, kept by id rather than by row so checks
     * survive view recycling and list reloads; cleared only after a successful vote.
     */
    private Set<Integer> mChecked = new HashSet<>();
    private PlayerListPresenter mPresenter;
    private ActNewVotePresenter mVotePresenter;

    private int actId;
    private int type;
    private int sort;
    private int voteStatus;
    private int actStatus;
    private boolean isNew;
    /**
     * Last page loaded in vote-count mode; advanced only after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * mIsPrepared means the views are built; mIsInited means the first refresh has already run.
     */
    private boolean mIsPrepared;
    private boolean mIsInited;

    /**
     * @param actId      活动id
     * @param time       活动倒计时（未使用）
     * @param type       选手列表类型，原样传给服务端
     * @param sort       0:按票数分页  1:按时间
     * @param voteStatus 投票状态 ActivityConstant.VOTE_*
     * @param actStatus  活动状态 ActivityConstant.STATUS_*
     * @param isNew      是否新样式（多选投票）
     */
    public static PlayerListFragment newInstance(int actId, long time, int type, int sort, int voteStatus, int actStatus, boolean isNew) {
        PlayerListFragment fragment = new PlayerListFragment();
        Bundle args = new Bundle();
        args.putInt("actId", actId);
        args.putLong("time", time);
        args.putInt("type", type);
        args.putInt("sort", sort);
        args.putInt("voteStatus", voteStatus);
        args.putInt("actStatus", actStatus);
        args.putBoolean("isNew", isNew);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up only once; later calls reuse it, so arguments,
        // presenters and listeners are not rebuilt.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_player_list, container, false);
            Bundle args = getArguments();
            actId = args.getInt("actId");
            type = args.getInt("type");
            sort = args.getInt("sort");
            voteStatus = args.getInt("voteStatus");
            actStatus = args.getInt("actStatus");
            isNew = args.getBoolean("isNew");
            mPresenter = new PlayerListPresenter(this);
            mVotePresenter = new ActNewVotePresenter(this);
            initView();
            mIsPrepared = true;
            // Outside a pager the visibility hint defaults to true, so this runs the first refresh
            // at once.
            lazyLoad();
        }
        return mRootView;
    }

    private void initView() {
        mLoadMask = mRootView.findViewById(R.id.load_mask);
        mRefresh = mRootView.findViewById(R.id.refresh);
        mSearchEdit = mRootView.findViewById(R.id.search_edit);
        mVoteBtn = mRootView.findViewById(R.id.vote_btn);
        RecyclerView recyclerView = mRootView.findViewById(R.id.recycle_view);
        // Starts in the loading state until the first result or error.
        mLoadMask.setStatus(LoadingLayout.Loading);
        // Reload from the error or empty state shows loading again and restarts from the first
        // page.
        mLoadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadMask.setStatus(LoadingLayout.Loading);
                refresh();
            }
        });
        mRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        mRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Time order pages by cursor: the last shown player's id is sent, so nothing is
                // requested while the list is empty.
                if (sort == 1) {
                    if (mPlayers.isEmpty()) {
                        refreshLayout.finishLoadMore();
                        return;
                    }
                    mPresenter.getPlayerListByTime("" + actId, "" + mPlayers.get(mPlayers.size() - 1).getPlayer().getId(), "" + type);
                } else {
                    // Asks for page + 1; page itself moves only in onSuccess, so a failed or empty
                    // load repeats the same page next time. Example: after page 2 has loaded,
                    // load-more asks for "3".
                    mPresenter.getPlayerList("" + actId, "" + (page + 1), "" + type);
                }
            }
        });
        mRootView.findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = mSearchEdit.getText().toString().trim();
                // An empty or blank key leaves search mode by reloading the normal list.
                if (StringUtils.isEmpty(key)) {
                    refresh();
                } else {
                    mPresenter.searchData("" + actId, key);
                }
            }
        });
        mVoteBtn.setVisibility(isNew ? View.VISIBLE : View.GONE);
        mVoteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection is rejected before the state and login checks run.
                if (mChecked.isEmpty()) {
                    showToast("请先选择选手", 2);
                    return;
                }
                String userName = checkVote();
                if (userName != null) {
                    // One entry per checked id with one vote each; checked ids 3 and 7 give
                    // [{playerId:3,number:1},{playerId:7,number:1}], in the set's iteration order.
                    JSONArray playVote = new JSONArray();
                    for (Integer id : mChecked) {
                        JSONObject object = new JSONObject();
                        object.put("playerId", id);
                        object.put("number", 1);
                        playVote.add(object);
                    }
                    mVotePresenter.doVote("" + actId, userName, playVote);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CommonAdapter<PlayerVOBean>(getContext(), R.layout.item_player_list, mPlayers) {
            @Override
            protected void convert(ViewHolder holder, final PlayerVOBean bean, int position) {
                holder.setText(R.id.player_name, bean.getPlayer().getPlayerName());
                holder.setText(R.id.player_vote_num, bean.getVoteNumber() + "票");
                holder.setText(R.id.player_rank, "第" + bean.getRanking() + "名");
                Glide.with(getContext()).load(bean.getPlayer().getApplyUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into((ImageView) holder.getView(R.id.player_cover));
                final Integer playerId = bean.getPlayer().getId();
                CheckBox check = holder.getView(R.id.player_check);
                check.setVisibility(isNew ? View.VISIBLE : View.GONE);
                // The old listener is cleared before setChecked, otherwise a recycled row would
                // fire it and add or remove the previous player's id.
                check.setOnCheckedChangeListener(null);
                check.setChecked(mChecked.contains(playerId));
                check.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        mChecked.add(playerId);
                    } else {
                        mChecked.remove(playerId);
                    }
                });
                // The old style shows a per-row vote button instead of the check box.
                holder.setVisible(R.id.player_vote_btn, !isNew);
                holder.setOnClickListener(R.id.player_vote_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String userName = checkVote();
                        if (userName != null) {
                            // A single vote goes through PlayerListPresenter and ends in
                            // onVoteSuccess or onVoteError.
                            mPresenter.vote(actId, userName, playerId);
                        }
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the player detail with this list's state; the returned result code
                        // decides in onActivityResult whether to reload.
                        Router.build("player_detail")
                                .with("playerId", playerId)
                                .with("actId", actId)
                                .with("applyImage", bean.getPlayer().getApplyUrl())
                                .with("voteStatus", voteStatus)
                                .with("actStatus", actStatus)
                                .with("isNew", isNew)
                                .requestCode(555)
                                .go(PlayerListFragment.this);
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 检查活动、投票状态与登录，可以投票时返回用户名，否则提示并返回 null
     */
    private String checkVote() {
        // Order matters: an ended activity or vote is reported first, so any remaining status
        // other than VOTE_ON reads as not started.
        if (actStatus == ActivityConstant.STATUS_END || voteStatus == ActivityConstant.VOTE_END) {
            showToast("投票已结束", 2);
            return null;
        }
        if (voteStatus != ActivityConstant.VOTE_ON) {
            showToast("投票未开始", 2);
            return null;
        }
        // Login is checked last; without a user name the login screen opens and no vote is sent.
        String userName = (String) AppContext.getApp().getConValue("userName");
        if (StringUtils.isEmpty(userName)) {
            showToast("尚未登录或登录已失效", 2);
            RouterManager.routerLogin(getContext(), 0);
            return null;
        }
        return userName;
    }

    private void refresh() {
        // Resets paging and re-enables load-more, which a search turns off; sort 1 sends cursor
        // "0", the other sorts send page "1".
        page = 1;
        mRefresh.setEnableLoadMore(true);
        if (sort == 1) {
            mPresenter.getPlayerListByTime("" + actId, "0", "" + type);
        } else {
            mPresenter.getPlayerList("" + actId, "1", "" + type);
        }
    }

    public void lazyLoad() {
        // Runs at most once per instance; later reloads call refresh directly.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            mIsInited = true;
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the result code, not the request code, so any returning screen that reports 555
        // triggers the reload.
        if (resultCode == 555) {
            refresh();
        }
    }

    @Override
    public void onSuccess(List<PlayerVOBean> list, String page) {
        // Both indicators are stopped because this answers either a refresh or a load-more.
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        // Page "1" or "0" counts as a first load, the values refresh sends, so the result replaces
        // the list instead of extending it.
        boolean first = "1".equals(page) || "0".equals(page);
        // An empty first load shows the empty state; an empty later page only toasts and keeps
        // both the list and the page number.
        if (list == null || list.isEmpty()) {
            if (first) {
                mPlayers.clear();
                mAdapter.notifyDataSetChanged();
                emptyLoad(mLoadMask);
            } else {
                showToast("没有更多啦！", 2);
            }
            return;
        }
        mLoadMask.setStatus(LoadingLayout.Success);
        if (first) {
            mPlayers.clear();
        } else if (sort != 1) {
            this.page = Integer.parseInt(page);
        }
        mPlayers.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String error) {
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        // The error page appears only when nothing is shown; otherwise a toast leaves the current
        // list visible.
        if (mPlayers.isEmpty()) {
            errorLoad(error, mLoadMask);
        } else {
            showToast(error, 2);
        }
    }

    @Override
    public void onSearchSuccess(List<PlayerVOBean> list) {
        // Search results are not paged, so load-more stays off until the next refresh.
        mRefresh.setEnableLoadMore(false);
        mPlayers.clear();
        if (list != null) {
            mPlayers.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        if (mPlayers.isEmpty()) {
            showToast("没有找到相关选手", 2);
        }
    }

    @Override
    public void onSearchError(String error) {
        showToast(error, 2);
    }

    @Override
    public void onVoteSuccess() {
        showToast("投票成功", 2);
        // Reloads from the first page so vote counts and rankings show the new totals.
        refresh();
    }

    @Override
    public void onVoteError(String error) {
        showToast(error, 2);
    }

    @Override
    public void voteSuccess(String data) {
        // "no_coin" gives a plain success message; any other data is appended to it.
        showToast("no_coin".equals(data) ? "投票成功" : "投票成功，" + data, 2);
        // Checks are cleared only on success; a failed vote keeps the selection for a retry.
        mChecked.clear();
        refresh();
    }

    @Override
    public void voteError(String error) {
        showToast(error, 2);
    }
}

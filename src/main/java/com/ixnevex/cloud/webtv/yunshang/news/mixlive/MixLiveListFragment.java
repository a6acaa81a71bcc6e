/*
 * Shows a pageable list of live programs and opens the radio or TV player for the tapped one.
 * onCreateView builds everything once, reads title and type from the arguments and requests the
 * first page with cursor "0". Pull-to-refresh and reload do the same; load more sends the id of
 * the last row as the cursor. MixLiveListPresenter replies through the MixLiveView callbacks. In
 * setList, isAdd decides whether rows are appended or replace the list. mList is the adapter's
 * backing list and only setList changes it.
 */
package com.ixnevex.cloud.webtv.yunshang.news.mixlive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.MixListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Traditional live programs (TV and radio) of one media type ("" all, "1" radio, "2" TV), paged by
 * the last program id; a tap opens the radio or TV player.
 */
public class MixLiveListFragment extends BaseFragment implements MixLiveListContract.MixLiveView {
    private String title;
    private String type;
    private View view;
    private SmartRefreshLayout refresh;
    private LoadingLayout loadMask;
    private final List<MixListBean> mList = new ArrayList<>();
    private CommonAdapter<MixListBean> mAdapter;
    private MixLiveListPresenter mPresenter;

    public static MixLiveListFragment newInstance(String title, String type) {
        MixLiveListFragment fragment = new MixLiveListFragment();
        fragment.title = title;
        // A null type becomes "", so the arguments and every getList call carry a non-null type.
        fragment.type = type == null ? "" : type;
        Bundle args = new Bundle();
        args.putString("title", fragment.title);
        args.putString("type", fragment.type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached: setup and the first request happen only while it is null.
        if (view == null) {
            if (getArguments() != null) {
                title = getArguments().getString("title");
                // The "" default keeps type non-null even if the key is missing.
                type = getArguments().getString("type", "");
            }
            view = inflater.inflate(R.layout.fragment_mix_live_list, container, false);
            TextView titleView = view.findViewById(R.id.title);
            // Without a title, the whole title_layout is hidden rather than shown empty.
            if (TextUtils.isEmpty(title)) {
                view.findViewById(R.id.title_layout).setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
            // The back button belongs to the list's own screen, not to a home tab.
            view.findViewById(R.id.back_btn).setVisibility(getActivity() instanceof MixLiveListActivity ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only reached when the button is visible, which happens inside
                    // MixLiveListActivity.
                    getActivity().finish();
                }
            });
            refresh = view.findViewById(R.id.refresh);
            loadMask = view.findViewById(R.id.load_mask);
            RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdapter = new CommonAdapter<MixListBean>(getContext(), R.layout.item_mix_live_list, mList) {
                @Override
                protected void convert(ViewHolder holder, MixListBean bean, int position) {
                    holder.setText(R.id.item_title, bean.getName());
                    // A null hit count is shown as zero, giving "0人观看".
                    holder.setText(R.id.item_hits, (bean.getHits() == null ? "0" : bean.getHits()) + "人观看");
                    // Only type "1" is labelled radio; any other value, null included, is labelled
                    // TV.
                    holder.setText(R.id.item_type, "1".equals(bean.getType()) ? "广播" : "电视");
                    ImageView cover = holder.getView(R.id.item_cover);
                    Glide.with(getContext()).load(bean.getCoverImg()).apply(new RequestOptions().error(R.drawable.icon_live_no_img)).into(cover);
                }
            };
            mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                    // The position indexes mList, the same list the adapter renders, so the tapped
                    // row and the bean match.
                    MixListBean bean = mList.get(position);
                    // The same "1" test as the label picks the radio player; every other type
                    // opens the video player.
                    Router.build("1".equals(bean.getType()) ? "live_radio" : "live_video").with("id", bean.getId()).go(MixLiveListFragment.this);
                }

                @Override
                public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
            recyclerView.setAdapter(mAdapter);
            refresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    mPresenter.getList("0", type);
                }
            });
            refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // The cursor is the last row's id: with a last id of "57" the next page is
                    // requested with "57". An empty list falls back to "0", which asks for the
                    // first page as a refresh does.
                    mPresenter.getList(mList.isEmpty() ? "0" : mList.get(mList.size() - 1).getId(), type);
                }
            });
            loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadMask.setStatus(LoadingLayout.Loading);
                    mPresenter.getList("0", type);
                }
            });
            // Created after the listeners are attached; those only call the presenter on user
            // action, so it exists before any of them can fire.
            mPresenter = new MixLiveListPresenter(this);
            loadMask.setStatus(LoadingLayout.Loading);
            mPresenter.getList("0", type);
        }
        return view;
    }

    @Override
    public void setList(List<MixListBean> list, boolean isAdd) {
        // A load-more reply appends and a refresh reply replaces: 10 rows plus a page of 10 gives
        // 20, while a refresh reply of 10 leaves 10.
        if (isAdd) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mList.clear();
        }
        // The list must be non-null; it is added as given.
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        loadMask.setStatus(LoadingLayout.Success);
    }

    @Override
    public void setNetError(String message) {
        // The error, empty and no-network callbacks only end a refresh; a pending load more is
        // ended by showMessage or showLog.
        refresh.finishRefresh();
        loadMask.setNoNetworkText(message);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void setError(String message) {
        refresh.finishRefresh();
        loadMask.setErrorText(message);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void setEmpty(String message) {
        refresh.finishRefresh();
        loadMask.setEmptyText(message);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showMessage(String message) {
        refresh.finishLoadMore();
        // Used for load-more failures; the rows already shown stay in place.
        showToast(message, 4);
    }

    @Override
    public void showLog(String message) {
        // Ends the load more without telling the user; the message is not shown.
        refresh.finishLoadMore();
    }
}

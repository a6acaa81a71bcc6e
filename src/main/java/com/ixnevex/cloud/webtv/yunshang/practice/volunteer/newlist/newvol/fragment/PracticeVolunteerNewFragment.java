/*
 * Shows one sorted page of volunteers in a two-column grid with pull-to-refresh and load-more,
 * with the sort chosen by type: 0 by activity, 1 by time, 2 by score. Setup runs lazily once the
 * fragment is both inflated and visible, builds the adapter and asks the presenter for the first
 * page. The presenter answers through setList or setError, which end the refresh or load-more
 * animation and update the list. Every request path shares page: refresh and reload reset it to 1,
 * load-more sends it unchanged, and each success advances it.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PracticeVolunteerNewFragment extends BaseFragment implements PracticeVolunteerNewContract.PracticeVolunteerNewView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private View view;
    private boolean mIsPrepared;
    private boolean mIsInited;
    /**
     * Backing list handed to the adapter by reference, so it is changed in place with clear and
     * addAll and is never replaced.
     */
    private List<PracticeVolunteerBean> mDataList = new ArrayList<>();
    private CommonAdapter<PracticeVolunteerBean> commonAdapter;
    private PracticeVolunteerNewPresenter mPresenter;
    /**
     * Next page to request, starting at 1. setList increments it after each success, so once the
     * first page arrives it is 2 and a load-more asks for page 2.
     */
    private int page = 1;
    /**
     * Sort kind. A value other than 0, 1 or 2 matches no switch case, so no request is sent.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * type is set through a setter rather than fragment arguments, so onSaveInstanceState and
     * onCreate carry it across recreation instead.
     */
    public static PracticeVolunteerNewFragment newInstance(int type) {
        PracticeVolunteerNewFragment fragment = new PracticeVolunteerNewFragment();
        fragment.setType(type);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the type saved in onSaveInstanceState when the system recreates the fragment,
        // because the recreated instance is not built through newInstance.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_practice_volunteer_new, null);
            ButterKnife.bind(this, view);
            // The presenter is created once, together with the cached view, before lazyLoad can
            // use it in initView.
            mPresenter = new PracticeVolunteerNewPresenter(PracticeVolunteerNewFragment.this);
            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }

    public void lazyLoad() {
        // Runs setup only once, at the first moment the view exists and the page is visible;
        // either onCreateView or setUserVisibleHint can reach that moment first.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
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
        // The loading mask stays up until setList or setError replaces its status.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        commonAdapter = new CommonAdapter<PracticeVolunteerBean>(getContext(), R.layout.item_practice_volunteer_new, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeVolunteerBean bean, int position) {
                // Both branches set visibility because holders are recycled; only the first item
                // shows the top tag.
                if (position == 0) {
                    holder.setVisible(R.id.top_tag,true);
                } else {
                    holder.setVisible(R.id.top_tag,false);
                }
                holder.setText(R.id.name, "姓名：" + bean.getName());
                // Team names are joined with commas, so teams A and B give "A,B"; a null or empty
                // team list shows the fallback text instead.
                if (bean.getOrgs() != null && bean.getOrgs().size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int q = 0; q < bean.getOrgs().size(); q++) {
                        if (q == 0) {
                            builder.append(bean.getOrgs().get(q).getName());
                        } else {
                            builder.append(",");
                            builder.append(bean.getOrgs().get(q).getName());
                        }
                    }
                    holder.setText(R.id.organization, "服务队：" + builder.toString());
                } else {
                    holder.setText(R.id.organization, "服务队：无");
                }
                RoundedImageView mImageCover = holder.getView(R.id.cover);
                // Glide ties the image load to this fragment's lifecycle, and the default icon
                // shows while loading and on failure.
                Glide.with(PracticeVolunteerNewFragment.this)
                        .load(bean.getLogo())
                        .apply(new RequestOptions().error(R.drawable.practice_vol_default_icon).placeholder(R.drawable.practice_vol_default_icon)).into(mImageCover);
                // Visibility is reset first because a recycled holder may still be hidden from a
                // level-0 item; levels 1 to 5 each pick their own icon.
                holder.setVisible(R.id.level_tag,true);
                switch (bean.getLevel()) {
                    case 0:
                        holder.setVisible(R.id.level_tag,false);
                        break;
                    case 1:
                        holder.setImageResource(R.id.level_tag,R.drawable.practice_vol_lv1_icon);
                        break;
                    case 2:
                        holder.setImageResource(R.id.level_tag,R.drawable.practice_vol_lv2_icon);
                        break;
                    case 3:
                        holder.setImageResource(R.id.level_tag,R.drawable.practice_vol_lv3_icon);
                        break;
                    case 4:
                        holder.setImageResource(R.id.level_tag,R.drawable.practice_vol_lv4_icon);
                        break;
                    case 5:
                        holder.setImageResource(R.id.level_tag,R.drawable.practice_vol_lv5_icon);
                        break;
                }
            }
        };
        recycleView.setAdapter(commonAdapter);
        // The first request uses page 1, since no success has advanced page yet.
        switch (type) {
            case 0:
                mPresenter.getListByAct("" + page);
                break;
            case 1:
                mPresenter.getListByTime("" + page);
                break;
            case 2:
                mPresenter.getListByScore("" + page);
                break;
        }
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload starts again from the first page.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                switch (type) {
                    case 0:
                        mPresenter.getListByAct("" + page);
                        break;
                    case 1:
                        mPresenter.getListByTime("" + page);
                        break;
                    case 2:
                        mPresenter.getListByScore("" + page);
                        break;
                }
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets page so that the request fetches page 1 again.
                page = 1;
                switch (type) {
                    case 0:
                        mPresenter.getListByAct("" + page);
                        break;
                    case 1:
                        mPresenter.getListByTime("" + page);
                        break;
                    case 2:
                        mPresenter.getListByScore("" + page);
                        break;
                }
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends page unchanged, because setList has already moved it past the
                // last page received.
                switch (type) {
                    case 0:
                        mPresenter.getListByAct("" + page);
                        break;
                    case 1:
                        mPresenter.getListByTime("" + page);
                        break;
                    case 2:
                        mPresenter.getListByScore("" + page);
                        break;
                }
            }
        });
    }

    @Override
    public void setList(List<PracticeVolunteerBean> beanList, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // A load-more result is appended, while any other result clears the list first, so a
        // refresh replaces the old items.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        // For example, after a refresh fetches page 1, page becomes 2, ready for the next
        // load-more.
        page++;
        mDataList.addAll(beanList);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        // A failed load-more keeps the list on screen and only shows a toast, while a failed first
        // page switches the mask to its error state.
        if (isLoadMore) {
            refresh.finishLoadMore();
            // The network check comes first, so an offline failure gets the network message
            // whatever msg says. A message containing the marker text gets its own fixed toast,
            // and any other message is shown as is.
            if (!NetUtil.isNetworkAvalible(getContext())) {
                showToast("网络异常，请检查您的网络！", 4);
            } else if (msg.contains("暂无")) {
                showToast("暂无更多志愿者！", 4);
            } else {
                showToast(msg, 4);
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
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

/*
 * Shows the logged-in user's vlogs in a two-column grid under a horizontal strip of theme tags,
 * building everything lazily the first time the fragment is both visible and has its view.
 * Requests go view → presenter → model, and results come back through the presenter into
 * setThemeList, setThemeError, setList or setError here. The theme request always comes first; its
 * result or failure picks tagId, resets lastId to 0 and fires the first vlog page. Each successful
 * page stores its last item's id in lastId as the cursor for load-more, and a login or logout
 * event on the bus swaps the user fields and restarts the chain or shows the login error.
 */
package com.ixnevex.cloud.webtv.yunshang.school.center.vlog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolThemeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SchoolCenterVlogFragment extends BaseFragment implements SchoolCenterVlogContract.SchoolCenterVlogView {

    @BindView(R.id.vlog_recycler)
    RecyclerView vlogRecycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Backs the header theme strip; each item carries its own selected flag, and the click handler
     * keeps at most one of them true.
     */
    private CommonAdapter<SchoolThemeBean> commonAdapter;
    private List<SchoolThemeBean> themeList = new ArrayList<>();

    /**
     * Binds vlogList; the wrapper below adds the theme strip as a header row, so the recycler's
     * item count is vlogList.size() + 1.
     */
    private CommonAdapter<SchoolVlogBean> vlogCommonAdapter;
    private HeaderAndFooterWrapper<SchoolVlogBean> mHeaderAndFooterWrapper;
    private List<SchoolVlogBean> vlogList = new ArrayList<>();

    private SchoolCenterVlogPresenter mPresenter;

    private String username;
    /**
     * Sent with every list request; it is 0 when no theme is selected or the theme request failed.
     */
    private int tagId = 0;
    /**
     * Paging cursor: 0 asks for the first page and makes the model report a refresh, otherwise it
     * holds the id of the last vlog loaded.
     */
    private int lastId = 0;

    /**
     * mIsPrepared is set once the view is bound, and mIsInited makes loadData run only once per
     * created view.
     */
    private boolean mIsInited, mIsPrepared;
    /**
     * headIcon and nickName belong to the current user and are drawn on every vlog item alike.
     */
    private String headIcon;
    private String nickName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_center_vlog, null);
        ButterKnife.bind(this, view);
        // Subscribes to login events; onDestroy does the matching unregister.
        BusFactory.getBus().register(this);
        mIsPrepared = true;
        // Reset here so a recreated view builds and loads again.
        mIsInited = false;
        mPresenter = new SchoolCenterVlogPresenter(this);
        // Also called here because the visibility hint can arrive before the view exists, and that
        // earlier call returns early on mIsPrepared.
        lazyLoad();
        return view;
    }

    public static SchoolCenterVlogFragment newInstance() {
        return new SchoolCenterVlogFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    public void lazyLoad() {
        // Proceeds only when visible, bound and not yet initialised.
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }
        loadData();
    }

    private void loadData() {
        // Set before the views are built so a repeated visibility call cannot build them twice.
        mIsInited = true;
        initView();
        // Must follow initView, because the listeners use commonAdapter and vlogCommonAdapter,
        // which initView creates.
        setListener();
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        // User fields come from app config; without a login username stays empty and the request
        // at the end of this method is skipped.
        username = (String) AppContext.getApp().getConValue("userName");
        headIcon = (String) AppContext.getApp().getConValue("headicon");
        nickName = (String) AppContext.getApp().getConValue("nickName");
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);

        // The theme strip lives inside this view, which becomes the header row of the vlog grid.
        View heardView = LayoutInflater.from(getContext()).inflate(R.layout.layout_school_center_vlog_header, null);
        RecyclerView themeRecycler = heardView.findViewById(R.id.theme_recycler);
        themeRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        themeRecycler.setAdapter(commonAdapter = new CommonAdapter<SchoolThemeBean>(getContext(), R.layout.item_school_center_vlog_theme, themeList) {
            @Override
            protected void convert(ViewHolder holder, SchoolThemeBean school, int position) {
                // Theme names are wrapped in hashes, so a name "Sports" is shown as "#Sports#".
                holder.setText(R.id.title, "#" + school.getName() + "#");
                if (school.isSelected()) {
                    holder.setTextColorRes(R.id.title, R.color.white);
                    holder.setBackgroundRes(R.id.title, R.drawable.school_reporter_home_act_sign);
                } else {
                    holder.setTextColorRes(R.id.title, R.color.global_black_lv1);
                    holder.setBackgroundRes(R.id.title, R.color.white);
                }
            }
        });

        vlogRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        vlogCommonAdapter = new CommonAdapter<SchoolVlogBean>(getContext(), R.layout.item_school_vlog_home, vlogList) {
            @Override
            protected void convert(ViewHolder holder, SchoolVlogBean schoolVlogBean, int position) {
                holder.setText(R.id.nickName, nickName);
                // The tag is optional; setting empty text stops a recycled holder from keeping the
                // previous item's tag.
                if (schoolVlogBean.getTag() != null) {
                    holder.setText(R.id.tagName, "#" + schoolVlogBean.getTag().getName() + "#");
                } else {
                    holder.setText(R.id.tagName, "");
                }
                holder.setText(R.id.description, schoolVlogBean.getInfo());
                RoundedImageView cover = holder.getView(R.id.cover);
                RoundedImageView headCover = holder.getView(R.id.head_cover);
                Glide.with(SchoolCenterVlogFragment.this)
                        .load(schoolVlogBean.getVideoUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.cover_large_default)
                                .error(R.drawable.cover_large_default))
                        .into(cover);

                Glide.with(SchoolCenterVlogFragment.this)
                        .load(headIcon)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.comment_head_default)
                                .error(R.drawable.comment_head_default))
                        .into(headCover);
            }
        };
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<SchoolVlogBean>(vlogCommonAdapter);
        mHeaderAndFooterWrapper.addHeaderView(heardView);
        vlogRecycler.setAdapter(mHeaderAndFooterWrapper);
        // Without a username no request is sent; the mask shows the login error, and the reload
        // listener checks again.
        if (!StringUtils.isNotEmpty(username)) {
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText("请先登录");
        } else {
            // The vlog list is requested only from the theme result or error callback, never
            // directly here.
            mPresenter.getThemeList(username);
        }
    }

    private void setListener() {
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Single selection: the clicked theme toggles and all others clear, so clicking
                // the selected one sends tagId 0. Either way lastId resets to 0, so the request is
                // a first page that replaces the grid.
                for (int i = 0; i < themeList.size(); i++) {
                    if (i == position) {
                        if (themeList.get(i).isSelected()) {
                            themeList.get(i).setSelected(false);
                            tagId = 0;
                            lastId = 0;
                        } else {
                            themeList.get(i).setSelected(true);
                            tagId = themeList.get(i).getId();
                            lastId = 0;
                        }
                    } else {
                        themeList.get(i).setSelected(false);
                    }
                }
                commonAdapter.notifyDataSetChanged();
                mPresenter.getList(username, tagId, lastId);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        vlogCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // the header view shifts the positions by one
                if (vlogRecycler.getAdapter().getItemCount() != vlogList.size()) {
                    // With one header the wrapper count is size + 1, so a click reported at
                    // position 3 maps to vlogList index 2, and position 0 clamps to 0.
                    if (position >= 1) {
                        position--;
                    } else {
                        position = 0;
                    }
                }
                Bundle bundle = new Bundle();
                // The whole list goes to the player with the start index; the cast holds because
                // vlogList is an ArrayList, which is Serializable.
                bundle.putSerializable("bean", (Serializable) vlogList);
                Router.build("school_vlog_play").with("list", bundle).with("position", position).with("type", 1).go(SchoolCenterVlogFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from the themes, which reselects the first theme,
                // resets lastId and reloads page one.
                mPresenter.getThemeList(username);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the stored cursor; a nonzero lastId makes the model report the result as
                // load-more.
                mPresenter.getList(username, tagId, lastId);
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The username is checked again at reload time; the button text set while loading
                // is restored by setList or setError.
                if (StringUtils.isEmpty(username)) {
                    loadMask.setStatus(LoadingLayout.Error);
                    loadMask.setErrorText("请先登录");
                } else {
                    loadMask.setReloadButtonText("加载中...");
                    mPresenter.getThemeList(username);
                }
            }
        });
    }

    @Override
    public void setThemeList(List<SchoolThemeBean> list) {
        themeList.clear();
        // The first theme is preselected and its id becomes tagId; with an empty list nothing is
        // selected and tagId keeps its previous value.
        for (int i = 0; i < list.size(); i++) {
            SchoolThemeBean theme = list.get(i);
            if (i == 0) {
                tagId = theme.getId();
                theme.setSelected(true);
            } else {
                theme.setSelected(false);
            }
            themeList.add(theme);
        }
        commonAdapter.notifyDataSetChanged();
        // Resetting the cursor makes this request a first page that replaces the grid.
        lastId = 0;
        mPresenter.getList(username, tagId, lastId);
    }

    @Override
    public void setThemeError(String msg) {
        showToast(msg, 4);
        // A theme failure still loads vlogs, with tagId 0 and from the first page.
        tagId = 0;
        lastId = 0;
        mPresenter.getList(username, tagId, lastId);
    }

    @Override
    public void setList(List<SchoolVlogBean> list, boolean loadmore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // A refresh replaces vlogList, while load-more appends to it.
        if (loadmore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            vlogList.clear();
        }
        // The model calls setList only with a non-empty list, so the last element exists. For
        // example, page ids 42, 40, 37 give lastId 37, which the next load-more sends.
        lastId = list.get(list.size() - 1).getId();
        vlogList.addAll(list);
        // The wrapper, not the inner adapter, is notified, so the header offset stays right.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg, boolean loadmore) {
        loadMask.setReloadButtonText("点击重试~");
        // A load-more failure only closes the footer and leaves the loaded grid in place.
        if (loadmore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // Network state is checked first; the substring test then matches the model's
            // empty-data message, so an empty result shows the empty-content image.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        if (message != null) {
            if (message.isLogin()) {
                username = (String) AppContext.getApp().getConValue("userName");
                headIcon = (String) AppContext.getApp().getConValue("headicon");
                nickName = (String) AppContext.getApp().getConValue("nickName");
                mPresenter.getThemeList(username);
            } else {
                username = null;
                loadMask.setStatus(LoadingLayout.Error);
                loadMask.setErrorText("请先登录");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreateView.
        BusFactory.getBus().unregister(this);
    }
}

/*
 * Shows one user list in a pager page: the follow list when type is 1, otherwise the fans list.
 * The page loads at most once, and only when it is both visible and has its views bound. Requests
 * go from the fragment through UserListPresenter to UserListModel. Replies come back through the
 * presenter into setDatas, setError or setNetError. Tapping a row's button follows or unfollows
 * that user. Either success posts a followNumRefresh event on the bus. mDataList is the one list
 * shared by the adapter, the row click handler and setDatas.
 */
package com.ixnevex.cloud.webtv.yunshang.user.userlist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideCircleTransform;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class UserListFragment extends ViewPageFragment implements UserListContract.UserListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private CommonAdapter commonAdapter;
    private EmptyWrapper emptyWrapper;

    private View view;
    /**
     * 1 selects the follow list, and any other value selects the fans list; it also picks the row
     * button images and the empty view.
     */
    private int type;
    /**
     * Created in onActivityCreated, so it is null until then.
     */
    private UserListPresenter mPresenter;
    /**
     * The same list object is handed to the adapter, so setDatas refills it in place instead of
     * replacing it.
     */
    private List<CircleHomeBean.User> mDataList;
    /**
     * 标志位，标志Fragment已经初始化完成
     */
    private boolean mIsPrepared;
    /**
     * 标志位，标志是否已经初始化数据
     */
    private boolean mIsInited;


    /**
     * newInstance also stores the type in the arguments, which onCreateView reads back.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading the type back from the arguments restores it when the fragment is created again
        // from its Bundle rather than through newInstance.
        if (getArguments() != null && getArguments().containsKey("type")) {
            type = getArguments().getInt("type");
        }
        view = inflater.inflate(R.layout.fragment_user_list, null);
        ButterKnife.bind(this, view);
        // Marks the views as bound, which is one of the three conditions lazyLoad checks.
        mIsPrepared = true;
        return view;
    }

    public static UserListFragment newInstance(int type) {
        UserListFragment fragment = new UserListFragment();
        fragment.setType(type);
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadData() {
        // The flag is set before the request so later visibility changes never repeat the first
        // load; pull-to-refresh and reload call the presenter directly instead.
        mIsInited = true;
        if (type == 1) {
            mPresenter.getFollow();
        } else {
            mPresenter.getFans();
        }
    }

    /**
     * Both setUserVisibleHint and onActivityCreated call this, because either one may come last: a
     * page already visible gets its views later, while an off-screen page is built first and shown
     * later.
     */
    public void lazyLoad() {
        if (this.getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before lazyLoad, and initView must run before setListener,
        // which registers a click listener on the adapter that initView creates.
        mPresenter = new UserListPresenter(this);
        initView();
        setListener();
        lazyLoad();
    }

    private void initView() {
        // The mask stays in the loading state until setDatas, setError or setNetError changes it.
        loadMask.setStatus(LoadingLayout.Loading);
        mDataList = new ArrayList<>();
        //禁止上拉加载
        refresh.setEnableLoadMore(false);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycleview_divider2));
        recyclerView.addItemDecoration(dividerItemDecoration);
        commonAdapter = new CommonAdapter<CircleHomeBean.User>(getContext(), R.layout.item_user_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, CircleHomeBean.User user, int position) {
                ImageView logo = holder.getView(R.id.head_icon);
                Glide.with(getContext()).load(user.getLogo()).apply(new RequestOptions().error(R.drawable.comment_head_default)
                        .placeholder(R.drawable.comment_head_default).transform(new GlideCircleTransform())).into(logo);
                ((TextView) holder.getView(R.id.nickName)).setText(user.getNickName());
                ImageView follow = holder.getView(R.id.follow_btn);
                // In the follow list a mutual user shows the both image and anyone else shows the
                // on image; in the fans list a mutual user shows both and anyone else shows off.
                if (type == 1) {
                    if (user.isBoth()) {
                        follow.setVisibility(View.VISIBLE);
                        follow.setImageResource(R.drawable.circle_follow_both);
                    } else {
                        follow.setVisibility(View.VISIBLE);
                        follow.setImageResource(R.drawable.circle_follow_on);
                    }
                } else {
                    if (user.isBoth()) {
                        follow.setVisibility(View.VISIBLE);
                        follow.setImageResource(R.drawable.circle_follow_both);
                    } else {
                        follow.setVisibility(View.VISIBLE);
                        follow.setImageResource(R.drawable.circle_follow_off);
                    }
                }
                follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the off image leads to a follow request; the on and both images
                        // lead to an unfollow, so every row in the follow list unfollows. The
                        // position is the one captured when the row was bound.
                        if (follow.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(getContext(), R.drawable.circle_follow_off).getConstantState())) {
                            //关注
                            mPresenter.doFollow(user.getUsername(), follow, position);
                        } else {
                            //取消关注
                            mPresenter.undoFollow(user.getUsername(), follow, position);
                        }
                    }
                });
            }
        };
        // The wrapper shows the empty view when mDataList is empty, so data changes are notified
        // on the wrapper, not on commonAdapter.
        emptyWrapper = new EmptyWrapper(commonAdapter);
        // Type 2 gets its own text and image on the empty view; other types use the layout as it
        // is.
        if (type == 2) {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_circleuser_emptyview, recyclerView, false);
            TextView text = emptyView.findViewById(R.id.empty_text);
            text.setText("暂无内容");
            ImageView img = emptyView.findViewById(R.id.empty_img);
            img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.empty_content));
            emptyWrapper.setEmptyView(emptyView);
        } else {
            emptyWrapper.setEmptyView(R.layout.layout_circleuser_emptyview);
        }
        recyclerView.setAdapter(emptyWrapper);
    }

    private void setListener() {
        // A pull reloads the same list; the header stops only when setDatas, setError or
        // setNetError calls finishRefresh.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //进行刷新操作
                if (type == 1) {
                    mPresenter.getFollow();
                } else {
                    mPresenter.getFans();
                }
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button label stays as set here until one of the result methods sets the
                // retry label again.
                loadMask.setReloadButtonText("加载中...");
                if (type == 1) {
                    mPresenter.getFollow();
                } else {
                    mPresenter.getFans();
                }
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter position indexes mDataList directly, and the user's username is
                // passed to the circle_user route.
                Router.build("circle_user").with("dstusername", mDataList.get(position).getUsername()).go(UserListFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void setDatas(List<CircleHomeBean.User> userList) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // Clearing before adding replaces the whole list, and an empty result leaves the wrapper
        // showing its empty view.
        mDataList.clear();
        mDataList.addAll(userList);
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void setError(String errorText) {
        refresh.finishRefresh();
        // A server error code ends here; a network failure goes to setNetError, because the
        // presenter routes on the code the model sends.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(errorText);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setNetError(String errorText) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(errorText);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void followSuccess(String msg, ImageView follow, int position) {
        //关注成功
        Toasty.normal(getContext(), msg).show();
        // The clicked button is updated in place instead of reloading the list: it shows on in the
        // follow list and both in the fans list. The row's bean is also marked as followed.
        if (type == 1) {
            follow.setImageResource(R.drawable.circle_follow_on);
        } else {
            follow.setImageResource(R.drawable.circle_follow_both);
        }
        mDataList.get(position).setFollow(true);
        BusFactory.getBus().post(new Event.followNumRefresh());
    }

    @Override
    public void followError(String msg) {
        Toasty.normal(getContext(), msg).show();
    }

    @Override
    public void unFollowSuccess(String msg, ImageView follow, int position) {
        //取关成功
        Toasty.normal(getContext(), msg).show();
        // After an unfollow the whole list is fetched again, so rows and button images come from
        // the new server data.
        if (type == 1) {
            //刷新关注列表
            mPresenter.getFollow();
        } else {
            //刷新粉丝列表
            mPresenter.getFans();
        }
        BusFactory.getBus().post(new Event.followNumRefresh());
    }

    @Override
    public void unFollowError(String msg) {
        Toasty.normal(getContext(), msg).show();
    }
}

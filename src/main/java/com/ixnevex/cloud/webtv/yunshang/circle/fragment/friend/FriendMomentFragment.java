/*
 * Shows a pull-to-refresh feed of posts that can page further, with a horizontal strip of
 * recommended users added as a list header, all fetched through FriendMomentPresenter. Loading
 * starts lazily, once the view is bound and the page is visible. Reload, refresh and login events
 * all reset the cursor lastId to "0" and refetch both the users and the posts. Comment taps from
 * post rows arrive on the event bus, record the target post and reply index, and open the edit
 * bar; a successful send is spliced into the stored post locally. Like events and circle refresh
 * events from the bus patch mDataList in place and redraw through the header wrapper.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.circle.itemview.ItemPictureView;
import com.ixnevex.cloud.webtv.yunshang.circle.itemview.ItemTextView;
import com.ixnevex.cloud.webtv.yunshang.circle.itemview.ItemVideoView;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideCircleTransform;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarOnClickListenerImpl;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Friends' posts (second tab of the circle home), headed by recommended users to follow. Comments
 * go through the edit bar like the latest-posts tab.
 */
public class FriendMomentFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.editbar)
    EditBar editbar;

    private FriendMomentPresenter mPresenter;
    private final List<CircleHomeBean> mDataList = new ArrayList<>();
    private final List<CircleHomeBean.User> recList = new ArrayList<>();
    private MultiItemTypeAdapter<CircleHomeBean> mAdapter;
    private HeaderAndFooterWrapper wrapper;
    private CommonAdapter<CircleHomeBean.User> recAdapter;
    private View recLayout;
    /**
     * Paging cursor, reset to "0" whenever the feed is fetched from the top; after each page it
     * holds the id of the last post received, so load-more continues from there.
     */
    private String lastId = "0";
    /**
     * mIsPrepared becomes true once the view is bound; mIsInited makes the initial fetch in
     * lazyLoad happen only once.
     */
    private boolean mIsPrepared;
    private boolean mIsInited;
    /**
     * False while a comment send is under way, so further send taps are ignored; every exit of
     * onSend and both comment results set it back to true.
     */
    private boolean editbarEnable = true;
    /**
     * The post being commented on and its index in mDataList, found by indexOf when the comment
     * tap arrives (-1 if not found, which commentSuccess's bounds check tolerates).
     */
    private CircleHomeBean mBean;
    private int postion;
    /**
     * Index, in mBean's post list, of the reply being answered, or -1 for a comment on the post
     * itself.
     */
    private int uPos;
    /**
     * Text and time of the comment just sent, kept so commentSuccess can build the local entry
     * without refetching.
     */
    private String content;
    private String date;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_friend, container, false);
        ButterKnife.bind(this, view);
        // Marks the view as bound so that lazyLoad may run from now on.
        mIsPrepared = true;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // lazyLoad below calls the presenter at once, so the presenter is created first; bus
        // registration comes before any bus event can target this fragment.
        mPresenter = new FriendMomentPresenter(this);
        BusFactory.getBus().register(this);
        initView();
        setListener();
        lazyLoad();
    }

    /**
     * Fetches only when the page is visible, the view is bound and nothing has been loaded yet.
     * Example: a visible hint that arrives before onCreateView does nothing, and the later call
     * from onActivityCreated does the load.
     */
    private void lazyLoad() {
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            mIsInited = true;
            mPresenter.getRecFriends();
            mPresenter.getContent(lastId);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        } else {
            // Leaving the page stops any playing video.
            GSYVideoManager.releaseAllVideos();
        }
        // The null check covers hints that arrive before the views are bound. On either change of
        // visibility the edit bar is closed and cleared, so a half-typed comment does not carry
        // over.
        if (editbar != null && editbar.getVisibility() == View.VISIBLE) {
            editbar.clearContent();
            editbar.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // Starts in the Loading state, which the result callbacks below replace.
        loadMask.setStatus(LoadingLayout.Loading);
        editbar.setActivity(getActivity());
        // Only the text-and-send part of the edit bar is used here.
        editbar.hideShare(true);
        editbar.hideCollect(true);
        editbar.hideComment(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MultiItemTypeAdapter<>(getContext(), mDataList);
        mAdapter.addItemViewDelegate(new ItemPictureView(getActivity(), true));
        mAdapter.addItemViewDelegate(new ItemTextView(getActivity(), true));
        mAdapter.addItemViewDelegate(new ItemVideoView(getActivity(), true));
        // The wrapper puts the recommendation header at position 0, so every later redraw notifies
        // the wrapper, not mAdapter.
        wrapper = new HeaderAndFooterWrapper(mAdapter);

        // Inflated with the list as parent but not attached; it stays hidden until setRecFriends
        // receives users.
        recLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_circle_friend_rec, recyclerView, false);
        RecyclerView recView = recLayout.findViewById(R.id.rec_recyclerView);
        recView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recAdapter = new CommonAdapter<CircleHomeBean.User>(getContext(), R.layout.item_circle_friend_rec, recList) {
            @Override
            protected void convert(ViewHolder holder, final CircleHomeBean.User user, final int position) {
                Glide.with(getContext()).load(user.getLogo()).apply(new RequestOptions()
                        .placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)
                        .transform(new GlideCircleTransform())).into((ImageView) holder.getView(R.id.head_icon));
                holder.setText(R.id.nickName, user.getNickName());
                final ImageView follow = holder.getView(R.id.follow_btn);
                follow.setImageResource(user.isFollow() ? R.drawable.circle_followed_icon : R.drawable.circle_follow_icon);
                follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a logged-in user name the login screen opens and no request is
                        // sent.
                        if (StringUtils.isEmpty((String) AppContext.getApp().getConValue("userName"))) {
                            RouterManager.routerLogin(getContext(), 0);
                            return;
                        }
                        // The button stays disabled until the follow or unfollow result re-enables
                        // it, so a second tap cannot send a duplicate request.
                        follow.setEnabled(false);
                        // The request is chosen by the user's current follow state; position is
                        // this row's index in recList and is used by the result callback to update
                        // that entry.
                        if (user.isFollow()) {
                            mPresenter.undoFollow(user.getUsername(), follow, position);
                        } else {
                            mPresenter.doFollow(user.getUsername(), follow, position);
                        }
                    }
                });
            }
        };
        recView.setAdapter(recAdapter);
        recLayout.setVisibility(View.GONE);
        wrapper.addHeaderView(recLayout);
        recyclerView.setAdapter(wrapper);
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // A reload from the error page starts again from the first page.
                lastId = "0";
                mPresenter.getRecFriends();
                mPresenter.getContent(lastId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lastId = "0";
                mPresenter.getRecFriends();
                mPresenter.getContent(lastId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more continues from the lastId left by the previous page.
                mPresenter.getContent(lastId);
            }
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Turns a position in the wrapped list into an index into mDataList. Example: with
                // the header, getHeadersCount is 1, so position 3 opens mDataList[2]. Out-of-range
                // results are ignored.
                int index = position - wrapper.getHeadersCount();
                if (index >= 0 && index < mDataList.size()) {
                    Router.build("circle_detail").with("id", "" + mDataList.get(index).getId()).go(getContext());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // This adapter has no header, so position indexes recList directly.
                Router.build("circle_user").with("dstusername", recList.get(position).getUsername()).go(getContext());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
            @Override
            public void onSend() {
                // Ignores taps while a send is under way; the flag is cleared before the login
                // check so the check cannot start twice.
                if (!editbarEnable) {
                    return;
                }
                editbarEnable = false;
                LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
                    @Override
                    public void login(boolean isLogin) {
                        if (!isLogin) {
                            Toasty.normal(getContext(), "尚未登录或登录已失效！").show();
                            RouterManager.routerLogin(getContext(), 0);
                            editbarEnable = true;
                            return;
                        }
                        content = editbar.getContent();
                        if (StringUtils.isEmpty(content)) {
                            Toasty.normal(getContext(), "评论不能为空！").show();
                            editbarEnable = true;
                            return;
                        }
                        // A reply index of -1 means a comment on the post, which has no reply
                        // target name.
                        String replyUserName = uPos == -1 ? "" : mBean.getPostList().get(uPos).getUser().getUsername();
                        // The time is taken at send so the local entry built in commentSuccess
                        // shows when it was written.
                        date = DateUtils.getCurrentTime();
                        mPresenter.sendComment(mBean.getId() + "", content, replyUserName);
                        // The field is cleared as soon as the request leaves; editbarEnable stays
                        // false until commentSuccess or commentError.
                        editbar.clearContent();
                    }

                    @Override
                    public void error(String msg) {
                        editbarEnable = true;
                    }
                });
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Starting to drag the list closes the edit bar and clears it.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && editbar.getVisibility() == View.VISIBLE) {
                    editbar.clearContent();
                    editbar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Replaces the recommended users and shows the header strip.
     */
    public void setRecFriends(List<CircleHomeBean.User> list) {
        recList.clear();
        recList.addAll(list);
        recLayout.setVisibility(View.VISIBLE);
        recAdapter.notifyDataSetChanged();
    }

    /**
     * Empties and hides the header strip when recommendations fail.
     */
    public void setRecError() {
        recList.clear();
        recLayout.setVisibility(View.GONE);
        recAdapter.notifyDataSetChanged();
    }

    /**
     * Stops both spinners, whichever one was running; isMore false replaces the list and true
     * appends to it. The list must be non-empty, because the cursor is read from its last element.
     */
    public void setContent(List<CircleHomeBean> list, boolean isMore) {
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Example: a page with ids 40, 39, 38 leaves lastId as "38".
        lastId = list.get(list.size() - 1).getId() + "";
        if (!isMore) {
            mDataList.clear();
        }
        mDataList.addAll(list);
        wrapper.notifyDataSetChanged();
    }

    public void setNetError(String message) {
        finish();
        loadMask.setNoNetworkText(message);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    public void setError(String message) {
        finish();
        loadMask.setErrorText(message);
        loadMask.setStatus(LoadingLayout.Error);
    }

    /**
     * Clears the posts, but keeps the Success state when recommended users are present, so the
     * header strip stays visible instead of an empty page.
     */
    public void setEmpty(String message) {
        finish();
        mDataList.clear();
        wrapper.notifyDataSetChanged();
        loadMask.setEmptyText(message);
        loadMask.setStatus(recList.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
    }

    public void setLog(String message) {
        finish();
        Log.i("info", message);
    }

    public void showMessage(String message) {
        finish();
        Toasty.normal(getContext(), message).show();
    }

    /**
     * Shared tidy-up for every result that is not content: restores the retry text and stops both
     * spinners.
     */
    private void finish() {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    /**
     * Updates the button and the stored follow state together, so a rebind of the row shows the
     * same icon; the bus event lets other listeners refresh follow counts.
     */
    public void followSuccess(ImageView view, int position) {
        view.setEnabled(true);
        recList.get(position).setFollow(true);
        view.setImageResource(R.drawable.circle_followed_icon);
        Toasty.normal(getContext(), "关注成功！").show();
        BusFactory.getBus().post(new Event.followNumRefresh());
    }

    public void followError(String message, ImageView view) {
        view.setEnabled(true);
        Toasty.normal(getContext(), message).show();
    }

    public void unFollowSuccess(ImageView view, int position) {
        view.setEnabled(true);
        recList.get(position).setFollow(false);
        view.setImageResource(R.drawable.circle_follow_icon);
        BusFactory.getBus().post(new Event.followNumRefresh());
    }

    public void unFollowError(String message, ImageView view) {
        view.setEnabled(true);
        Toasty.normal(getContext(), message).show();
    }

    /**
     * Adds the new comment locally instead of reloading. A status of 0 builds a type 1 entry
     * addressed to the post author; any other status builds a type 2 reply to the author of the
     * reply at uPos. The entry goes first and postCount rises by one, for example 4 to 5.
     */
    public void commentSuccess(int commentId, String message, int status) {
        Toasty.normal(getContext(), message).show();
        String nickName = (String) AppContext.getApp().getConValue("nickName");
        String username = (String) AppContext.getApp().getConValue("userName");
        String headicon = (String) AppContext.getApp().getConValue("headicon");
        CircleHomeBean.User me = new CircleHomeBean.User(nickName, headicon, username, false);
        CircleHomeBean.PostList post = status == 0
                ? new CircleHomeBean.PostList(date, commentId, 1, content, me, mBean.getUser())
                : new CircleHomeBean.PostList(date, commentId, 2, content, me, mBean.getPostList().get(uPos).getUser());
        // A post with no replies may have a null list, so one is created before the insert.
        if (mBean.getPostList() == null) {
            mBean.setPostList(new ArrayList<CircleHomeBean.PostList>());
        }
        mBean.getPostList().add(0, post);
        mBean.setPostCount(mBean.getPostCount() + 1);
        // The post is written back only if its index, taken when the comment tap arrived, is still
        // inside the list.
        if (postion >= 0 && postion < mDataList.size()) {
            mDataList.set(postion, mBean);
        }
        wrapper.notifyDataSetChanged();
        editbar.clearContent();
        editbar.setVisibility(View.GONE);
        editbarEnable = true;
    }

    public void commentError(String message) {
        Toasty.normal(getContext(), message).show();
        editbarEnable = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(Event.CommentEvent event) {
        // Handles the tap only while this page is visible, so a hidden page does not open its edit
        // bar.
        if (event != null && getUserVisibleHint()) {
            mBean = event.getBean();
            // The index and reply index are kept for sending and for commentSuccess; the hint
            // names the user being answered when uPos is 0 or more.
            postion = mDataList.indexOf(mBean);
            uPos = event.getuPos();
            editbar.setVisibility(View.VISIBLE);
            editbar.changeStateSend(getActivity());
            editbar.setEditTextHint(uPos < 0 ? "评论" : "回复:" + mBean.getPostList().get(uPos).getUser().getNickName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseMessage(Event.praiseRefreshEvent event) {
        for (CircleHomeBean bean : mDataList) {
            // Changes only posts whose like state differs from the event, so a repeated event is
            // not counted twice. Example: a post not liked with 5 likes gets type 1 and becomes
            // liked with 6; the same event again changes nothing.
            if (bean.getId() == event.getTopicId() && bean.isLove() != (event.getType() == 1)) {
                bean.setLove(event.getType() == 1);
                bean.setLoveCount(bean.getLoveCount() + (event.getType() == 1 ? 1 : -1));
            }
        }
        wrapper.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.circleRefresh event) {
        // Walks backwards so that removing an entry does not skip the next one.
        for (int i = mDataList.size() - 1; i >= 0; i--) {
            if (mDataList.get(i).getId() == event.getTopicId()) {
                mDataList.remove(i);
            }
        }
        wrapper.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        // After a login message the users and the feed are fetched again from the top.
        lastId = "0";
        mPresenter.getRecFriends();
        mPresenter.getContent(lastId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backToTop(Event.backToTopEvent event) {
        // Reacts only to back-to-top events of type 2.
        if (event != null && event.getType() == 2) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration done in onActivityCreated.
        BusFactory.getBus().unregister(this);
    }
}
